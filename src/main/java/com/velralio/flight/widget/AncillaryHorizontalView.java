/*
 * Shows ancillary products (lounge, hotel coupon, transfer coupon) as a horizontal row of
 * selectable AncillaryItemView cells on top of BaseHorizontalNavigationBar, which holds the item
 * list and calls builderItemView and renderingItemView for each cell. Selection lives in each
 * AncillaryResp's hasSelect flag: updateView toggles it, and the getters read it back. Tapping a
 * cell's name sends an analytics spot and opens AncillaryDetailPopupWindow, whose confirm callback
 * comes back here and is forwarded to the listener from setOnConfirmClickListener.
 */
package com.velralio.flight.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.velralio.flight.activity.FlightsOrderFillinActivity;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.response.AncillaryResp;
import com.velralio.flight.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AncillaryHorizontalView extends BaseHorizontalNavigationBar<AncillaryResp, AncillaryItemView> implements AncillaryDetailPopupWindow.OnConfirmClickListener {

	public static final int LOUNGE_TYPE = 1;
	public static final int HOTEL_TICKET_TYPE = 2;
	public static final int TRANSFER_TICKET_TYPE = 3;

	/**
	 * isGlobal changes the lounge fallback label and lets several lounges stay selected;
	 * customerCount multiplies free-content prices and is passed to the detail popup.
	 */
	private boolean isGlobal = false;
	private int customerCount = 1;

	public AncillaryHorizontalView(Context context) {
		this(context, null);
	}

	private AncillaryDetailPopupWindow.OnConfirmClickListener onConfirmClickListener;

	public AncillaryHorizontalView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AncillaryHorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {

	}

	@Override
	public AncillaryItemView builderItemView() {
		return new AncillaryItemView(getContext());
	}

	@Override
	public void renderingItemView(final AncillaryItemView itemView, final int index, final int currentPosition) {
		final AncillaryResp item = getItem(index);
		if (item != null) {
			itemView.setName(item.name);
			// Global lounge items with no original-price text fall back to a fixed lounge label
			// without strike-through.
			if (isGlobal && item.type == 1 && TextUtils.isEmpty(item.originPriceName)) {
				itemView.setOriginPrice("贵宾休息室", false);
			} else {
				itemView.setOriginPrice(item.originPriceName, item.delLine);
			}
			// auxType "0" shows a paid price per unit from item.price. Any other value shows free
			// content, once when freeMode is "0" and otherwise once per customer, e.g. freeContent
			// "Pass" with customerCount 3 gives "Passx3".
			if (TextUtils.equals("0", item.auxType)) {

				itemView.setPrice(String.format(Locale.getDefault(),"¥%d/份",item.price));
			} else {
				if (TextUtils.equals("0", item.freeMode)) {
					itemView.setPrice(String.format("%sx1", item.freeContent));
				} else {
					itemView.setPrice(String.format(Locale.getDefault(),"%sx%d", item.freeContent, customerCount));
				}
			}
			// 设置标签信息
			itemView.setTag(item.tag);
			itemView.setChecked(item.hasSelect);
			itemView.setOnDetailClick(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final Activity activity = (Activity) itemView.getContext();
					// Spot names depend on the host activity; other hosts also send a detail-page
					// spot, but only for lounges, because spot stays empty for every other type.
					if (activity instanceof FlightsOrderFillinActivity) {
						String spot = "";
						switch (item.type) {
							case LOUNGE_TYPE:
								spot = "XAddVIPRoomDesc";
								break;
							case HOTEL_TICKET_TYPE:
								spot = "XAddHotelCouponDesc";
								break;
							case TRANSFER_TICKET_TYPE:
								spot = "AddCarCouponDesc";
								break;
						}
						EventReportTools.sendPageSpotEvent("FlightOrderFillPage",spot);
					} else {
						String spot = "";
						EventReportTools.sendPageSpotEvent("iFlightOrderFillPage",(item.type == LOUNGE_TYPE) ? "YAddVIPRoomDesc":"YAddHotelCouponDesc");
						switch (item.type){
							case HOTEL_TICKET_TYPE:
								break;
							case LOUNGE_TYPE:
								spot = "AddYVIPRoomDesc";
								break;
						}
						if(!TextUtils.isEmpty(spot))
							EventReportTools.sendPageSpotEvent("iFlightDetailPage",spot);
					}
					AncillaryDetailPopupWindow detailPopup = new AncillaryDetailPopupWindow(activity, getItems(), index, isGlobal, customerCount);
					// Popup height is 70% of screen minus status bar, rounded down to tenths
					// first: 1840 px gives 184 * 7 = 1288. The window is dimmed to 0.6 here and
					// BasePopupWindow.dismiss restores it to 1.
					int pH = Utils.getScreenHeight(activity) - Utils.getStatusBarHeight(activity);
					detailPopup.show(activity.getWindow().getDecorView(), (pH / 10) * 7, 0, true);
					Utils.windowToAlpha(activity, 0.6f);
					detailPopup.setOnConfirmClickListener(AncillaryHorizontalView.this);
				}
			});
		}
	}

	/**
	 * 重置酒店券状态
	 */
	public void resetHotelTicket(int type) {
		// Global lounges are exempt so several can stay selected; in every other case all items of
		// the type are cleared.
		if (isGlobal) {
			if (type == LOUNGE_TYPE) {
				return;
			}
		}
		ArrayList<AncillaryResp> items = getItems();
		if (items == null || items.isEmpty()) {
			return;
		}
		for (AncillaryResp item : items) {
			if (item.type == type) {
				item.hasSelect = false;
			}
		}
	}

	/**
	 * 更新控件信息
	 */
	public void updateView(int position) {
		if (getItems() == null || getItems().get(position) == null)
			return;
		// Tapping a selected item deselects it; tapping an unselected one first clears the other
		// selections of its type, so it becomes the only one, except for global lounges.
		if (getItems().get(position).hasSelect)
			getItems().get(position).hasSelect = false;
		else {
			//如果点击时，不是全球航第一项时，重置该类型辅营条目状态为false
			resetHotelTicket(getItems().get(position).type);
			getItems().get(position).hasSelect = true;
		}
	}

	/**
	 * 设置默认index
	 */
	public void setDefaultIndex() {
		ArrayList<AncillaryResp> list = getItems();
		if (list == null || list.isEmpty()) {
			return;
		}
		// Keeps the last selected index, or 0 when nothing is selected.
		int position = 0;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) != null && list.get(i).hasSelect) {
				position = i;
			}
		}
		setCurrentChannelItem(position);
	}

	public AncillaryResp getLoungeAncillary() {
		return getAncillary(LOUNGE_TYPE);
	}

	public AncillaryResp getHotelTicket() {
		return getAncillary(HOTEL_TICKET_TYPE);
	}

	public AncillaryResp getTransferTicket() {
		return getAncillary(TRANSFER_TICKET_TYPE);
	}

	public AncillaryResp getAncillary(int type) {
		ArrayList<AncillaryResp> list = getItems();
		AncillaryResp resp = null;
		if (list == null || list.isEmpty()) {
			return null;
		}
		// First selected item of the type, or null when none is selected or the list is empty.
		for (AncillaryResp info : list) {
			if (info.type == type && info.hasSelect) {
				resp = info;
				break;
			}
		}
		return resp;
	}

	/**
	 * Collects every selected lounge, possibly several in global mode; returns an empty list,
	 * never null, when nothing matches.
	 */
	public List<AncillaryResp> getGlobalLoungeAncillary() {
		ArrayList<AncillaryResp> list = getItems();
		List<AncillaryResp> ancillaryResps;
		if (list == null || list.isEmpty()) {
			ancillaryResps = new ArrayList<>();
		} else {
			ancillaryResps = new ArrayList<>();
			for (AncillaryResp resp : list) {
				if (resp.type == LOUNGE_TYPE && resp.hasSelect) {
					ancillaryResps.add(resp);
				}
			}
		}
		return ancillaryResps;
	}

	@Override
	public void onConfirmClick() {
		onConfirmClickListener.onConfirmClick();
	}

	public void setOnConfirmClickListener(AncillaryDetailPopupWindow.OnConfirmClickListener listener) {
		this.onConfirmClickListener = listener;
	}

	public void setIsGlobal(boolean isGlobal) {
		this.isGlobal = isGlobal;
		// Re-renders so the lounge fallback label follows the new flag.
		notifyViewData();
	}

	public void setCustomerCount(int customerCount) {
		// Only stored here; it is read when cells are next rendered and when a detail popup opens.
		this.customerCount = customerCount;
	}
}
