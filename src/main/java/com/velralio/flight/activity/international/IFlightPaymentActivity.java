/*
 * Payment counter screen for an international flight order. initExtra reads the order from the
 * intent, sets payFrom to 2 and builds the order-creation controller around it. initProDescription
 * then fills the summary area from that order. For payMethod 0, onNextClick either creates the
 * order at once with the cash account, or opens CreditCardPayActivity with type 5 after
 * registering IFlightCreditCardPayImpl for that type. Responses to CreateGlobalFlightOrder are
 * parsed as JSON and passed to the controller.
 */
package com.velralio.flight.activity.international;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.MyElongAPI;
import com.velralio.flight.activity.BasePaymentCounterActivity;
import com.velralio.flight.creditcard.CreditCardPayActivity;
import com.velralio.flight.creditcard.CreditCardPayManager;
import com.velralio.flight.creditcard.IFlightCreditCardPayImpl;
import com.velralio.flight.entity.FlightPassengerInfo;
import com.velralio.flight.entity.InternationalFlightPlaceOrderInfo;
import com.velralio.flight.utils.IFlightCreateOrderController;
import com.velralio.flight.widget.IflightPaymentPassengerView;
import com.velralio.flight.widget.ItineraryView;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;

import java.util.List;

/**
 * 
 * 国际机票 -- 支付页面
 * 
 */
public class IFlightPaymentActivity extends BasePaymentCounterActivity {

	private IFlightCreateOrderController mCreateOrderController;

	private InternationalFlightPlaceOrderInfo mOrderInfo;
	
	private final static int REQUESTCODE_PAYMENTCREDITCARD = 100;

	@Override
	protected void initExtra(Intent intent) {
		super.initExtra(intent);
		if (intent != null) {
			mOrderInfo = (InternationalFlightPlaceOrderInfo) intent.getSerializableExtra("flightPlaceOrderInfo");
		}
		payFrom = 2;
		// The controller is built from whatever order was read above, so onNextClick and
		// onTaskPost depend on initExtra having run first.
		mCreateOrderController = new IFlightCreateOrderController(this, mOrderInfo);
		isLimit = true;
	}

	@Override
	protected void toastOpenCA() {
	}

	@Override
	protected void initProDescription() {
		super.initProDescription();
		if (mOrderInfo != null) {
			// Sets the base class's totalPrice from the order, and also shows it formatted as the
			// order total.
			totalPrice = mOrderInfo.getTotalPrices();
			((TextView) findViewById(R.id.order_totalprice)).setText(getString(R.string.iflight_price, mOrderInfo.getTotalPrices()));
			findViewById(R.id.payment_counter_description).setVisibility(View.GONE);

			// inflate
			LayoutInflater.from(this).inflate(R.layout.iflight_payment_content, (ViewGroup) findViewById(R.id.contentContainer));

			// 行程信息
			if (mOrderInfo.getItinerary() != null) {
				// Itinerary view is shown expanded-capable. The cabin name is added only when
				// cabin price details exist.
				ViewGroup iteraryInfoSpan = (ViewGroup) findViewById(R.id.iteraryInfoSpan);

				ItineraryView itineraryView = new ItineraryView(this);
				itineraryView.setExpandable(true);
				itineraryView.setItinerary(mOrderInfo.getItinerary());
				if (mOrderInfo.getCabinPriceInfoDetail() != null) {
					itineraryView.setCabinName(mOrderInfo.getCabinPriceInfoDetail().getCnName());
				}
				iteraryInfoSpan.addView(itineraryView);
			}

			// 手机号
			if (!TextUtils.isEmpty(mOrderInfo.getContactPhoneNum())) {
				TextView tvPhone = (TextView) findViewById(R.id.infoPhone);
				tvPhone.setText(mOrderInfo.getContactPhoneNum());
			}

			// 乘机人
			if (mOrderInfo.getFlightPassengerInfos() != null && !mOrderInfo.getSelectFlightPassengerInfos().isEmpty()) {
				// The list is built from the selected passengers only, with one
				// IflightPaymentPassengerView added per selected passenger.
				ViewGroup passengerSpan = (ViewGroup) findViewById(R.id.passengerSpan);
				List<FlightPassengerInfo> passengerInfos = mOrderInfo.getSelectFlightPassengerInfos();
				for (FlightPassengerInfo flightPassengerInfo : passengerInfos) {
					IflightPaymentPassengerView passengerView = new IflightPaymentPassengerView(this, flightPassengerInfo);
					passengerSpan.addView(passengerView);
				}
			}

			// 是否需要发票
			TextView tvNeedInvoice = (TextView) findViewById(R.id.infoNeedInvoice);
			// Invoice text depends only on whether an address is attached to the order.
			tvNeedInvoice.setText(mOrderInfo.getAddressInfo() == null ? getString(R.string.iflight_payment_noneedInvoice) : getString(R.string.iflight_payment_needInvoice));
		}
	}
	
	@Override
	protected void initPayMethod() {
		super.initPayMethod();
		// Called after the base class sets up its pay methods, so the credit card option's
		// visibility is applied on top of that setup.
		setCreditCardVisible();
	}

	@Override
	protected void onNextClick() {
		super.onNextClick();
		switch (payMethod) {
		case 0:
			// When only the cash account is used, the order is created directly for the full total
			// with no card (null).
			if (isOnlyUseCA) {
				mCreateOrderController.createIflightOrder(mOrderInfo, mOrderInfo.getTotalPrices(), null);
			} else {
				Intent intent = new Intent(this, CreditCardPayActivity.class);
				intent.putExtras(myBundle);
				intent.putExtra("remainingamount", remainingAmount);
				intent.putExtra("flightPlaceOrderInfo", mOrderInfo);
				intent.putExtra("useamount", isOpenCA);
				intent.putExtra("type", 5);
				// The same type 5 is passed in the intent and registered here with this
				// implementation's class name, tying the credit card screen to the international
				// flight flow.
				CreditCardPayManager.getInstance().register(5, IFlightCreditCardPayImpl.class.getName());
				startActivityForResult(intent, REQUESTCODE_PAYMENTCREDITCARD);
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> t) {
		super.onTaskPost(request, t);
		if (t != null) {
			JSONObject obj = null;
			try {
				// The response content is parsed as a JSON object. If parsing fails, the method
				// returns without handling anything further.
				obj = (JSONObject) JSONObject.parse(((StringResponse) t).getContent());
			} catch (JSONException e) {
				return;
			}
			MyElongAPI husky = (MyElongAPI) request.getRequestOption().getHusky();
			// Only order-creation responses reach the controller, and all other requests are left
			// to the base class call above.
			if (MyElongAPI.CreateGlobalFlightOrder == husky) {
				mCreateOrderController.handleCreateOrderResult(obj);
			}
		}
	}

}
