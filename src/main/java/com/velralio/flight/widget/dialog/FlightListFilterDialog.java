/*
 * Shows a filter panel for the flight list that slides in from the bottom: a list of condition
 * groups plus two checkboxes, with cancel, confirm and clear in a top bar. Builder hands over the
 * groups, the prior selection, the prior checkbox mask and a listener. renderConvertView then
 * sizes the panel, has FlightListFilterManager apply the prior selection, fills the list and
 * restores the checkboxes. Taps on list items, checkboxes and clear go through the manager or the
 * boxes and then recolor clear; confirm asks the manager for the selection, packs the checkboxes
 * into a mask, reports both and dismisses.
 */
package com.velralio.flight.widget.dialog;

import com.velralio.flight.base.dialog.BaseDialog;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.velralio.android.flight.R;
import com.velralio.flight.adapter.FlightListFilterAdapter;
import com.velralio.flight.entity.HotelSearchChildDataInfo;
import com.velralio.flight.entity.HotelSearchDataInfo;
import com.velralio.flight.entity.SelectSerchChildInfo;
import com.velralio.flight.manager.FlightListFilterManager;
import com.velralio.flight.utils.Utils;
import com.velralio.infrastructure.entity.Group;

/**
 * 机票列表页筛选
 */
public class FlightListFilterDialog extends
		BaseDialog<Group<HotelSearchDataInfo>> implements
		FlightListFilterAdapter.OnConditionClickedListener {

	private FlightListFilterAdapter adapter;
	private ConfirmClickedListener confirmClickedListener;
	private SelectSerchChildInfo selectSerchChildInfo;
	/**
	 * Bitmask of the two checkboxes: 0x01 is the no-share box and 0x02 the no-stop box, so both
	 * checked gives 0x03.
	 */
	private int otherCondition;

	@Bind(R.id.placeholder)
	View placeholder;

	@Bind(R.id.layout_wrapper)
	View layoutWrapper;

	@Bind(R.id.top_bar_cancel)
	TextView topBarCancel;
	@Bind(R.id.top_bar_confirm)
	TextView topBarConfirm;
	@Bind(R.id.top_bar_clear)
	TextView topBarClear;
	@Bind(R.id.fliter_condition_no_stop)
	CheckBox fliterConditionNoStop;
	@Bind(R.id.fliter_condition_no_share)
	CheckBox fliterConditionNoShare;
	@Bind(R.id.filter_item_list)
	ListView filterItemList;

	public static class Builder {
		private Context context;
		private Group<HotelSearchDataInfo> dataInfos;
		private ConfirmClickedListener confirmClickedListener;
		private SelectSerchChildInfo selectSerchChildInfo;
		private int otherCondition;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setDataInfos(Group<HotelSearchDataInfo> dataInfos) {
			this.dataInfos = dataInfos;
			return this;
		}

		public Builder setConfirmClickedListener(
				ConfirmClickedListener confirmClickedListener) {
			this.confirmClickedListener = confirmClickedListener;
			return this;
		}

		public Builder setSelectSerchChildInfo(
				SelectSerchChildInfo selectSerchChildInfo) {
			this.selectSerchChildInfo = selectSerchChildInfo;
			return this;
		}

		public Builder setOtherCondition(int otherCondition) {
			this.otherCondition = otherCondition;
			return this;
		}

		/**
		 * Each call returns a fresh dialog built from the current Builder values; unlike the
		 * coupon dialog's Builder, this one has no show shortcut.
		 */
		public FlightListFilterDialog create() {
			FlightListFilterDialog filerDialog = new FlightListFilterDialog(
					context);
			filerDialog.setData(this.dataInfos);
			filerDialog.setConfirmClickedListener(this.confirmClickedListener);
			filerDialog.setSelectSerchChildInfo(this.selectSerchChildInfo);
			filerDialog.setOtherCondition(this.otherCondition);
			return filerDialog;
		}
	}

	public interface ConfirmClickedListener {
		public void onConfirmClicked(SelectSerchChildInfo selectInfo,
				int otherCondition);
	}

	private FlightListFilterDialog(Context context) {
		super(context);
		setDismissEnable(true);
		setAnimation(AnimationUtils.loadAnimation(getContext(),
				R.anim.slide_bottom_in));
	}

	private void setConfirmClickedListener(
			ConfirmClickedListener confirmClickedListener) {
		this.confirmClickedListener = confirmClickedListener;
	}

	private void setSelectSerchChildInfo(
			SelectSerchChildInfo selectSerchChildInfo) {
		this.selectSerchChildInfo = selectSerchChildInfo;
	}

	private void setOtherCondition(int otherCondition) {
		this.otherCondition = otherCondition;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.flight_list_filter_dialog;
	}

	@Override
	protected void renderConvertView(View convertView,
			Group<HotelSearchDataInfo> hotelSearchDataInfos) {
		// An empty group skips all setup, leaving the list without an adapter and the checkboxes
		// unset, and a null group would throw here. updateClearButton runs last so clear is
		// colored from the final state.
		if (!hotelSearchDataInfos.isEmpty()) {
			resetLayout();
			FlightListFilterManager.getInstance(getContext()).updateSelectInfo(
					this.selectSerchChildInfo, t);
			renderFlightItemList(hotelSearchDataInfos);
			updateConditionCheckbox();
			updateClearButton();
		}
	}

	private void renderFlightItemList(Group<HotelSearchDataInfo> hotelSearchDataInfos) {
		adapter = new FlightListFilterAdapter(getContext());
		adapter.setItems(hotelSearchDataInfos);
		// Item taps come back to onConditionClicked, which therefore always finds adapter already
		// set.
		adapter.setOnConditionClickedListener(this);
		filterItemList.setAdapter(adapter);
	}

	private void updateConditionCheckbox() {
		// This only checks boxes and never unchecks them: for a mask of 0x03 both are checked, and
		// for 0 neither is touched.
		if ((otherCondition & 0x01) == 0x01) {
			fliterConditionNoShare.setChecked(true);
		}
		if ((otherCondition & 0x02) == 0x02) {
			fliterConditionNoStop.setChecked(true);
		}
	}

	@OnClick({ R.id.top_bar_cancel, R.id.top_bar_confirm, R.id.top_bar_clear })
	void onViewClick(View view) {
		switch (view.getId()) {
		case R.id.top_bar_cancel:
			dismiss();
			break;
		case R.id.top_bar_confirm:
			invokeConfirmClicked();
			break;
		case R.id.top_bar_clear:
			invokeClearClicked();
			break;
		default:
		}
	}

	@OnCheckedChanged({ R.id.fliter_condition_no_stop,
			R.id.fliter_condition_no_share })
	void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		updateClearButton();
	}

	/**
	 * otherCondition is reset even when nothing is checked. The manager, list and checkboxes are
	 * cleared only when isChecked reports something to clear. Each setChecked(false) that changes
	 * a box also triggers onCheckedChanged.
	 */
	private void invokeClearClicked() {
		otherCondition = 0;
		if (isChecked()) {
			FlightListFilterManager.getInstance(getContext()).clearCondition(t);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			fliterConditionNoStop.setChecked(false);
			fliterConditionNoShare.setChecked(false);
			updateClearButton();
		}
	}

	private void invokeConfirmClicked() {
		// The mask is rebuilt from the checkboxes, so the value given by Builder matters only for
		// the initial check state; for example, only no-stop checked yields 0x02.
		otherCondition = 0;
		if (fliterConditionNoStop.isChecked()) {
			otherCondition |= 0x02;
		}
		if (fliterConditionNoShare.isChecked()) {
			otherCondition |= 0x01;
		}
		SelectSerchChildInfo selectSerchChildInfo = FlightListFilterManager
				.getInstance(getContext()).buildSelectSearchChildInfo(t);
		if (null != confirmClickedListener) {
			confirmClickedListener.onConfirmClicked(selectSerchChildInfo,
					otherCondition);
		}
		dismiss();
	}

	/**
	 * 是否可以点击清空
	 */
	private void updateClearButton() {
		// ARGB colors: opaque white when something can be cleared, otherwise white at alpha 0x99,
		// about 60%.
		topBarClear.setTextColor(isChecked() ? 0xffffffff : 0x99ffffff);
	}

	private boolean isChecked() {
		boolean isChecked = FlightListFilterManager.getInstance(getContext())
				.isCheckedCondition(t);
		// True if the manager reports any list condition selected or either checkbox is checked.
		return isChecked || fliterConditionNoStop.isChecked()
				|| fliterConditionNoShare.isChecked();
	}

	private void resetLayout() {
		// The panel takes 60% of the screen height, for example 1152 px on a 1920 px screen, and
		// the placeholder's height is set to the status bar height.
		layoutWrapper
				.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils
								.getScreenHeight(getContext()) * 0.6)));
		int statusHeight = Utils.getStatusBarHeight(getContext());
		placeholder.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, statusHeight));
	}

	@Override
	public void onConditionClicked(HotelSearchDataInfo parent,
			HotelSearchChildDataInfo childDataInfo) {
		// The manager records the tapped child, then the list redraws and clear is recolored to
		// match.
		FlightListFilterManager.getInstance(getContext()).updateSelected(
				childDataInfo);
		adapter.notifyDataSetChanged();
		updateClearButton();
	}
}
