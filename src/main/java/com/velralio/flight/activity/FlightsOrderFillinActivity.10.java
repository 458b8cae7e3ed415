package com.velralio.flight.activity;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import com.velralio.android.flight.R;
import com.velralio.flight.adapter.FlightMealAdapter;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.base.widget.Switch;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.dialog.FillinInterceptDialog;
import com.velralio.flight.entity.Customer;
import com.velralio.flight.entity.FillinIntercept;
import com.velralio.flight.entity.FlightInsuranceInfo;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.request.AugmentedProductItemInfo;
import com.velralio.flight.entity.response.AncillaryResp;
import com.velralio.flight.entity.response.ExpressFeeInfo;
import com.velralio.flight.entity.response.OrderPassenger;
import com.velralio.flight.entity.response.RedPacket;
import com.velralio.flight.entity.response.TipsResp;
import com.velralio.flight.entity.response.TpciProductDetailInfoDTO;
import com.velralio.flight.manager.PassengerManager;
import com.velralio.flight.utils.MyURLSpan;
import com.velralio.flight.utils.PreferencesUtil;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.AncillaryDetailPopupWindow;
import com.velralio.flight.widget.AncillaryHorizontalView;
import com.velralio.flight.widget.BaseHorizontalNavigationBar;
import com.velralio.flight.widget.FlightMealDetailPopup;
import com.velralio.flight.widget.FlightOneWayInfoView;
import com.velralio.flight.widget.FlightOrderPriceDetailPopupWindow;
import com.velralio.flight.widget.FlightVoyageFillinDetailView;
import java.util.ArrayList;
import java.util.List;

public class FlightsOrderFillinActivity extends BaseVolleyActivity implements AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener, BaseHorizontalNavigationBar.OnHorizontalNavigationSelectListener, AncillaryDetailPopupWindow.OnConfirmClickListener,FlightMealAdapter.MealClickListener,FlightMealDetailPopup.OnMealSureClickListener,FlightOneWayInfoView.OnClickHeadFlightInfoListener {

	@Bind(R.id.customer_email)
	EditText customer_email;
	@Bind(R.id.customer_email_clear)
	ImageView customer_email_clear;
	@Bind(R.id.customer_phoneno)
	EditText customer_phoneno;
	@Bind(R.id.customer_phoneno_clear)
	ImageView customer_phoneno_clear;
	@Bind(R.id.ll_flight_info_view)
	LinearLayout ll_flight_info_view;
	@Bind(R.id.flight_price_detail_logo)
	TextView flight_price_detail_logo;
	@Bind(R.id.rl_invoice_switch)
	RelativeLayout rl_invoice_switch;
	@Bind(R.id.is_used)
	Switch is_used;
	@Bind(R.id.ancillary_container)
	AncillaryHorizontalView ancillary_container;
	@Bind(R.id.flights_order_fillin_bottom)
	LinearLayout flights_order_fillin_bottom;
	@Bind(R.id.tv_flight_notices)
	TextView tv_flight_notices;
	@Bind(R.id.ll_flight_voyage_detail)
	FlightVoyageFillinDetailView ll_flight_voyage_detail;

	private int m_adultCustomer = 0;
	private int m_childCustomer;
	private int m_babyCustomer;
	private boolean mIsRoundWay;
	private ArrayList<OrderPassenger> mOrderPassengers = new ArrayList<OrderPassenger>();
	private FlightPlaceOrderInfo flightPlaceOrderInfo;
	private List<Customer> mCustomers;
	private String type;
	private String name;
	private FlightOrderPriceDetailPopupWindow mPriceDetailPopupWindow;
	private FlightMealAdapter mMealAdapter;
	private RedPacket mSelectRedPacket;
	/**
	 * 航意险
	 */
	private FlightInsuranceInfo mFlightInsuranceAccidentInfo = new FlightInsuranceInfo();
	/**
	 * 延误险补充保险
	 */
	private FlightInsuranceInfo mFlightInsuranceDelayInfo;
	private boolean mIsClosed;
	/**
	 * 快递费用
	 */
	private ExpressFeeInfo mExpressFeeInfo;
	/**
	 * 免责声明
	 */
	private TipsResp mDisclaimerDesc;

	/**
	 * Sums the price of items with itemType 1 or 6 and returns 0 for a null list. For example,
	 * items (1, 20), (6, 10) and (2, 30) give 30.
	 */
	private int getInsureIntegralUnitPrice(
			List<AugmentedProductItemInfo> augmentedProductItemInfos) {
		int unitPrice = 0;
		if (augmentedProductItemInfos != null) {
			for (AugmentedProductItemInfo augmentedProductItemInfo : augmentedProductItemInfos) {
				if (augmentedProductItemInfo.itemType == 1||augmentedProductItemInfo.itemType == 6) {
					unitPrice += augmentedProductItemInfo.price;
				}
			}
		}
		return unitPrice;
	}

	private boolean checkCardType() {
		int size = flightPlaceOrderInfo.getCardType().size();
		type = "";
		name = "";
		for (int i = 0; i < mOrderPassengers.size(); i++) {
			// Returns true as soon as any passenger's type appears in the allowed card types. If
			// none match, type and name are left holding the last passenger checked.
			for (int j = 0; j < size; j++) {
				if (mOrderPassengers.get(i).passengerType == (Integer) flightPlaceOrderInfo
						.getCardType().get(j)) {
					return true;
				}
			}
			if (mOrderPassengers.get(i) != null) {
				type = cardType[mOrderPassengers.get(i).passengerType];
				name = mOrderPassengers.get(i).name;
			}
		}
		return false;
	}

	private void showPriceDetailPopupWindow(boolean isShow) {
		if (isShow) {
		    ExpressFeeInfo expressFeeInfo = null;
		    // The express fee is shown only when an invoice is supported, and the coupon only when
		    // the selected red packet can be used. Otherwise each contributes null or 0.
		    if(isSupportInvoice()){
                expressFeeInfo = mExpressFeeInfo;
            }
            int couponPrice = 0;
            if(isRedPacketCanUse()){
                couponPrice = mSelectRedPacket.amount;
            }
			mPriceDetailPopupWindow = new FlightOrderPriceDetailPopupWindow(
					this, flightPlaceOrderInfo, mIsRoundWay,
					m_adultCustomer, m_childCustomer, m_babyCustomer,
					mOrderPassengers, mFlightInsuranceAccidentInfo,
					mFlightInsuranceDelayInfo, flight_price_detail_logo,
					expressFeeInfo, true,couponPrice,ancillary_container.getLoungeAncillary(),
                    ancillary_container.getHotelTicket(),ancillary_container.getTransferTicket(),mMealAdapter.getItems()
                    );
			// The popup fills the space between the status bar and the bottom bar. For example,
			// 1920 - 150 - 60 = 1710.
			int mHeight = Utils.getScreenHeight(this)
					- flights_order_fillin_bottom.getHeight()
					- Utils.getStatusBarHeight(this);
			mPriceDetailPopupWindow.show(getWindow().getDecorView(), mHeight,
					flights_order_fillin_bottom.getHeight(), false);
		} else {
			// Dismissing assumes the window was created by an earlier show. back() checks this
			// before calling.
			mPriceDetailPopupWindow.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		// Only checked customers are saved. This runs before super.onDestroy, while the views are
		// still bound.
		if (mCustomers != null) {
			ArrayList<Customer> mCustomersChecked = new ArrayList<Customer>();
			for (Customer customer : mCustomers) {
				if (customer.isChecked()) {
					mCustomersChecked.add(customer);
				}
			}
			PassengerManager.getInstance(this).saveDomesticPassengers(
					mCustomersChecked);
		}

		// The phone number is remembered only if it passes verification.
		if (verifyPhoneNoSuccess()) {
			PreferencesUtil.setStringByName(this, "user_phoneNo",
					customer_phoneno.getText().toString());
		}
		// The invoice switch is remembered only when its row was visible.
		if(rl_invoice_switch.getVisibility() == View.VISIBLE){
			PreferencesUtil.setBooleanByName(this, "invoice_switch",
					is_used.isChecked());
		}
		super.onDestroy();
	}

	private void setNoticeText() {
		if (mDisclaimerDesc == null) {
			return;
		}
		if (!TextUtils.isEmpty(mDisclaimerDesc.content)) {
			tv_flight_notices.setText(Html.fromHtml(mDisclaimerDesc.content));
			tv_flight_notices.setClickable(true);
			tv_flight_notices
					.setMovementMethod(LinkMovementMethod.getInstance());

			CharSequence text = tv_flight_notices.getText();
			if (text instanceof Spannable) {
				int end = text.length();
				Spannable sp = (Spannable) tv_flight_notices.getText();
				URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
				// The copy keeps the text but its spans are cleared. URL positions are therefore
				// read from sp, which still holds the spans parsed from the HTML.
				SpannableStringBuilder style = new SpannableStringBuilder(text);
				style.clearSpans();// should clear old spans
				// Each link becomes a MyURLSpan over the same range, carrying its own visible
				// text, and is colored blue.
				for (URLSpan url : urls) {
					MyURLSpan myURLSpan = new MyURLSpan(url.getURL(),
							tv_flight_notices.getText().toString()
									.substring(sp.getSpanStart(url),
											sp.getSpanEnd(url)), this);
					style.setSpan(myURLSpan, sp.getSpanStart(url),
							sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					style.setSpan(new ForegroundColorSpan(getResources()
							.getColor(R.color.common_blue)), sp
							.getSpanStart(url), sp.getSpanEnd(url),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				tv_flight_notices.setText(style);
				// A transparent highlight keeps a tapped link from being tinted.
				tv_flight_notices
						.setHighlightColor(getResources().getColor(
								android.R.color.transparent));
			}
		} else {
			// Empty content hides the notice. A null mDisclaimerDesc leaves the view as it was.
			tv_flight_notices.setVisibility(View.GONE);
		}

	}


	@Override
	public void back() {
		if (mPriceDetailPopupWindow != null
				&& mPriceDetailPopupWindow.isShowing()) {
			showPriceDetailPopupWindow(false);
			flight_price_detail_logo.setCompoundDrawablesWithIntrinsicBounds(
					null,
					getResources().getDrawable(
							R.drawable.order_fillin_price_detail_up), null,
					null);
		} else if (!fillinIntercept()) {
			super.back();
		}
	}

	/**
	 * 拦截
	 */
	private boolean fillinIntercept() {
		boolean hasdialog = false;
		int count = PassengerManager.getInstance(this).getTicketCount(
				flightPlaceOrderInfo, mIsRoundWay);
		boolean isLowestPrice = PassengerManager.getInstance(this)
				.getLowestPrice(flightPlaceOrderInfo);

		FillinIntercept fillinIntercept = new FillinIntercept();
		fillinIntercept.isLowestPrice = isLowestPrice;
		fillinIntercept.lastTicket = count;

		// The first prompt (type 0) is used when 9 or fewer tickets remain. Otherwise a one-way
		// lowest-price fare gets type 1. Once the user closes either dialog, mIsClosed stops both
		// for good.
		if (!mIsClosed && count <= 9) {
			if (!isFinishing()) {
				fillinIntercept.type = 0;
				FillinInterceptDialog dialog = new FillinInterceptDialog.Builder(
						this)
						.setFillinIntercept(fillinIntercept)
						.setInterceptListener(
								new FillinInterceptDialog.FillinInterceptListener() {

									@Override
									public void onInterceptFinish() {
										finish();
									}

									@Override
									public void onInterceptClose() {
										mIsClosed = true;
									}
								}).create();
				// The dialog cannot be cancelled, so the user must pick finish or close.
				dialog.setCancelable(false);
				dialog.show();
			}
			// Set even when the activity is finishing and no dialog was shown, so back is still
			// consumed.
			hasdialog = true;
		} else if (!mIsClosed && !mIsRoundWay && isLowestPrice) {
			if (!isFinishing()) {
				fillinIntercept.type = 1;
				FillinInterceptDialog dialog = new FillinInterceptDialog.Builder(
						this)
						.setFillinIntercept(fillinIntercept)
						.setInterceptListener(
								new FillinInterceptDialog.FillinInterceptListener() {

									@Override
									public void onInterceptFinish() {
										finish();
									}

									@Override
									public void onInterceptClose() {
										mIsClosed = true;
									}
								}).create();
				dialog.setCancelable(false);
				dialog.show();
			}
			hasdialog = true;
		}
		return hasdialog;
	}

	class PhoneNumberTextWatcher implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
			if (s != null && s.length() != 0) {
				StringBuilder builder = new StringBuilder();
				for (int i = 0; i < s.length(); i++) {
					// Rebuilds the number as "XXX XXXX XXXX": a character at index 3 or 8 is kept
					// even if it is a space, and every other space is dropped. For example,
					// "13812345678" becomes "138 1234 5678".
					if (i == 3 || i == 8 || s.charAt(i) != ' ') {
						builder.append(s.charAt(i));
						// When the builder reaches length 4 or 9 and its last character is not a
						// space, a space is inserted before that character. Pasted or mid-string
						// edits are therefore split at the same places.
						if (builder.length() == 4
								|| builder.length() == 9) {
							if (builder.charAt(builder.length() - 1) != ' ') {
								builder.insert(builder.length() - 1, ' ');
							}
						}
					}
				}
				// setText below fires this watcher again. The second pass builds the same string,
				// so this check ends the recursion.
				if (!builder.toString().equals(s.toString())) {
					// The cursor starts just after the edit. It moves past a space that was
					// inserted while typing, and back over a space that was removed by a delete.
					int index = start + 1;
					if (index < builder.length()) {
						if (builder.charAt(start) == ' ') {
							if (before == 0) {
								index++;
							} else {
								index--;
							}
						} else {
							if (before == 1) {
								index--;
							}
						}
						customer_phoneno.setText(builder.toString());
						customer_phoneno.setSelection(index);
					} else {
						customer_phoneno.setText(builder.toString());
						customer_phoneno.setSelection(builder.length());
					}
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s != null && s.length() != 0
					&& customer_phoneno.isFocused()) {
				customer_phoneno_clear.setVisibility(View.VISIBLE);
			} else {
				customer_phoneno_clear.setVisibility(View.GONE);
			}
		}

	}

	class ShowClearTextWatch implements TextWatcher {

		EditText editText;
		ImageView ivClear;

		public ShowClearTextWatch(EditText editText, ImageView ivClear) {
			this.editText = editText;
			this.ivClear = ivClear;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s == null || s.length() == 0) {
				ivClear.setVisibility(View.GONE);
				return;
			}
			// The clear icon shows only while the field is focused and not empty.
			if (editText.isFocused()) {
				ivClear.setVisibility(View.VISIBLE);
			} else {
				ivClear.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
			case R.id.customer_phoneno:
				// Applies on focus change the same rule the text watchers apply on edits.
				if (hasFocus && customer_phoneno.getText().length() > 0) {
					customer_phoneno_clear.setVisibility(View.VISIBLE);
				} else {
					customer_phoneno_clear.setVisibility(View.GONE);
				}
				break;
			case R.id.customer_email:
				if (hasFocus && customer_email.getText().length() > 0) {
					customer_email_clear.setVisibility(View.VISIBLE);
				} else {
					customer_email_clear.setVisibility(View.GONE);
				}
				break;
		}
	}



    @Override
    public void select(View view, int position) {
        // Does nothing when the list or the selected item is null.
        if (ancillary_container.getItems() == null || ancillary_container.getItems().get(position) == null) {
            return;
        }
        AncillaryResp selectAncillaryResp = (AncillaryResp) ancillary_container.getItems()
				.get(position);
        ancillary_container.updateView(position);
        ancillary_container.notifyViewData();
        // Price is refreshed before invoice data, the same order used in every selection handler
        // here.
        updatePrice();
		setupInvoiceData();
        String clickSpot = "";
        // Types other than 1 to 3 still send the event, with an empty spot name.
        switch (selectAncillaryResp.type){
            case 1 :
                clickSpot = "XAddVIPRoomCheck";
                break;
            case 2:
                clickSpot = "XAddHotelCouponCheck";
                break;
            case 3:
                clickSpot = "AddCarCouponCheck";
                break;
        }
        EventReportTools.sendPageSpotEvent("FlightOrderFillPage",clickSpot);
    }

    @Override
    public void onConfirmClick() {
        if (ancillary_container.getItems() == null) {
            return;
        }
        ancillary_container.notifyViewData();
        updatePrice();
		setupInvoiceData();
    }

    @Override
    public void mealSelect(TpciProductDetailInfoDTO item) {
        // Toggles between 0 and 1 whatever the previous count was, so a count of 3 goes to 0. The
        // event is sent only when the meal is turned on.
        if(item.mealCount >0){
            item.mealCount = 0;
        }else{
            item.mealCount = 1;
        }
        mMealAdapter.notifyDataSetChanged();
        updatePrice();
		setupInvoiceData();

        if(item.mealCount >0){
            EventReportTools.sendPageSpotEvent("FlightOrderFillPage","DiningCheck");
        }
    }

    @Override
    public void mealAdd(TpciProductDetailInfoDTO item) {
        // Capped at saleMaxCount. At the cap nothing refreshes and no event is sent.
        if(item.mealCount < item.controlInfo.saleMaxCount){
            item.mealCount++;
            mMealAdapter.notifyDataSetChanged();
            updatePrice();
			setupInvoiceData();
            EventReportTools.sendPageSpotEvent("FlightOrderFillPage","DiningPlus");
        }
    }

	@Override
	public void mealDel(TpciProductDetailInfoDTO item) {
		// Never goes below 0.
		if(item.mealCount>0){
			item.mealCount--;
			mMealAdapter.notifyDataSetChanged();
			updatePrice();
			setupInvoiceData();
			EventReportTools.sendPageSpotEvent("FlightOrderFillPage","DiningMinus");
		}

	}

    @Override
    public void mealSureClick(TpciProductDetailInfoDTO infoDTO, int count) {
        // An unchanged count skips the refresh.
        if(infoDTO!=null&&infoDTO.mealCount!=count){
            infoDTO.mealCount=count;
            mMealAdapter.notifyDataSetChanged();
            updatePrice();
			setupInvoiceData();
        }
    }

    @Override
    public void onClickHead() {
		// The transition is set up before the visibility swap so the change animates over 200 ms.
		Utils.flightTransitionSetSimultaneously((ViewGroup) findViewById(R.id.scroll_wrapper), 200L);
		ll_flight_voyage_detail.setVisibility(View.VISIBLE);
		ll_flight_info_view.setVisibility(View.GONE);
    }
}
