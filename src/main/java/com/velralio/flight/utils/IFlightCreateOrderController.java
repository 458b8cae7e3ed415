/*
 * Sends an international flight create-order request through the host activity. Once the response
 * passes the activity's JSON check, it opens the pay-success screen. The caller must call
 * createIflightOrder first and later pass the activity's response to handleCreateOrderResult.
 * Between those two calls the controller keeps only the activity and the order info given at
 * construction.
 */
package com.velralio.flight.utils;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.velralio.flight.BaseVolleyActivity;
import com.velralio.flight.MyElongAPI;
import com.velralio.flight.activity.international.IFlightPaySuccessActivity;
import com.velralio.flight.entity.CreditCardInfo;
import com.velralio.flight.entity.InternationalFlightPlaceOrderInfo;
import com.velralio.flight.entity.ReqCreateOrder;
import com.velralio.flight.entity.RespCreateOrder;
import com.velralio.framework.netmid.response.StringResponse;

public class IFlightCreateOrderController {

	private BaseVolleyActivity mBaseActivity;
	private InternationalFlightPlaceOrderInfo mOrderInfo;

	public IFlightCreateOrderController(BaseVolleyActivity activity, InternationalFlightPlaceOrderInfo info) {
		// Fails fast because every other method calls into the activity; info is not checked and
		// may be null.
		if (activity == null) {
			throw new IllegalArgumentException("activity can't be null.");
		}
		this.mBaseActivity = activity;
		this.mOrderInfo = info;
	}

	public void createIflightOrder(InternationalFlightPlaceOrderInfo info,
			double otherAmount, CreditCardInfo creditCardInfo) {
		ReqCreateOrder reqCreateOrder = IFlightUtils.getReqCreateOrder(info,
				otherAmount, creditCardInfo);
		// The reply comes back later through the activity rather than as a return value here.
		mBaseActivity.requestHttp(reqCreateOrder,
				MyElongAPI.CreateGlobalFlightOrder, StringResponse.class, true);
	}

	public void handleCreateOrderResult(Object data) {
		// When checkJSONResponse rejects the data nothing happens, so no screen is opened for a
		// failed order.
		if (mBaseActivity.checkJSONResponse(data)) {
			RespCreateOrder respCreateOrder = JSON.parseObject(data.toString(),
					RespCreateOrder.class);
			onPaySuccess(respCreateOrder);
		}
	}

	private void onPaySuccess(RespCreateOrder response) {
		Intent intent = new Intent(mBaseActivity,
				IFlightPaySuccessActivity.class);
		intent.putExtra("response_createorder", response);
		// Sends the info given to the constructor, not the info argument of createIflightOrder, so
		// the two can differ.
		intent.putExtra("internationalFlightPlaceOrderInfo", mOrderInfo);
		mBaseActivity.startActivity(intent);
	}
}
