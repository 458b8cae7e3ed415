/*
 * Credit card payment behaviour for international flight orders, plugged into the shared credit
 * card pay screen. On create it reads the order and the cash-account options from the intent,
 * builds the order controller and shows the amount still due. next() submits the order with the
 * card and the cash account amount. Order-creation responses go to the controller before the
 * default handling runs.
 */
package com.velralio.flight.creditcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.MyElongAPI;
import com.velralio.flight.base.utils.MathUtils;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.CreditCardInfo;
import com.velralio.flight.entity.InternationalFlightPlaceOrderInfo;
import com.velralio.flight.utils.IFlightCreateOrderController;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;

/**
 * 信用卡引擎聚合实现 国际机票
 * 
 */
public class IFlightCreditCardPayImpl extends CreditCardPayDefaultImpl {
	
	private InternationalFlightPlaceOrderInfo mIflightOrderInfo;
	
	private IFlightCreateOrderController mIflightCreateOrderController;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initIFlightInfo();
		EventReportTools.sendPageOpenEvent("creditPayPage");
	}

	private void initIFlightInfo() {
		mIflightOrderInfo = (InternationalFlightPlaceOrderInfo) intent.getSerializableExtra("flightPlaceOrderInfo");
		mIflightCreateOrderController = new IFlightCreateOrderController(context, mIflightOrderInfo);
		double price = mIflightOrderInfo.getTotalPrices();
		double remainingAmount = intent.getDoubleExtra("remainingamount", 0);
		boolean openCA = intent.getBooleanExtra("useamount", false);
		// With the cash account on, the amount shown is the total minus the cash balance. For
		// example, a total of 1000 and a remaining balance of 300 gives 700, and both figures are
		// stored for next().
		if (openCA) {
			totalPrice = price;
			totalCashValue = remainingAmount;
			useCashAccount = true;
			price = price - remainingAmount;
		} else {
			useCashAccount = false;
		}
		((TextView) context.findViewById(R.id.flight_total_price)).setText("￥" + MathUtils.doubleFormat(price));
		((TextView) context.findViewById(R.id.creditcard_pay_next)).setText(R.string.next);
		((TextView) context.findViewById(R.id.hotel_order_room_pricetv_banner)).setText("金额:");
		((TextView) context.findViewById(R.id.hotel_order_room_price_banner)).setText("￥" + MathUtils.doubleFormat(price));
	}

	@Override
	public void next(final CreditCardInfo creditCardInfo) {
		// The cash account balance is sent only when it was enabled in initIFlightInfo; otherwise
		// 0 is sent.
		double useAmount = useCashAccount ? totalCashValue : 0;
		mIflightCreateOrderController.createIflightOrder(mIflightOrderInfo, useAmount, creditCardInfo);
	};

	@Override
	public void processOrderController(ElongRequest request, IResponse<?> t) {
		if (t != null) {
			JSONObject obj = null;
			try {
				obj = (JSONObject) JSONObject.parse(((StringResponse) t).getContent());
			} catch (JSONException e) {
				return;
			}
			if (request.getRequestOption().getHusky() == MyElongAPI.CreateGlobalFlightOrder) {
				mIflightCreateOrderController.handleCreateOrderResult(obj);
			}
			// Default handling runs for every parsed response, including order-creation responses
			// after the controller has processed them.
			super.processOrderController(request, t);
		}
	}

	@Override
	public void inflateBusinessView() {
		// Inflates the flight info layout and attaches it to the business container of the credit
		// card page.
		LayoutInflater.from(context).inflate(R.layout.creditcard_pay_flight_info, biztype_container, true);
	}

}
