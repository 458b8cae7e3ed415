/*
 * Two steps of an Alipay payment for an order: requestPaymentUrl fills a payment-info request and
 * sends it through the activity's requestHttp, and processPaymentUrl takes the parsed response and
 * either opens AlipayActivity with the returned URL or shows an error dialog. The second expects a
 * fastjson JSONObject carrying "Url" and "IsSuccess".
 */
package com.velralio.flight.utils;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.BaseVolleyActivity;
import com.velralio.flight.entity.request.GetAlipayBefundInfoReq;
import com.velralio.flight.payment.AlipayActivity;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;

public class FlightAliPayUtils {
	public static void requestPaymentUrl(BaseVolleyActivity context,IHusky husky, String orderId, String orderCode,double doubleTotalPrice) {
		GetAlipayBefundInfoReq getAlipayBefundInfoReq = new GetAlipayBefundInfoReq();
		getAlipayBefundInfoReq.OrderID = orderId;
		getAlipayBefundInfoReq.OrderCode = orderCode;
		getAlipayBefundInfoReq.ReturnUrl = "alipay:back";
		// -1 表示不传总价
		if(doubleTotalPrice != -1) {
			getAlipayBefundInfoReq.TotalPrice = doubleTotalPrice;
		}
		// The card number comes from the User singleton; PayMethod is set to 1 on every request.
		getAlipayBefundInfoReq.CardNo = User.getInstance().getCardNo();
		getAlipayBefundInfoReq.PayMethod = 1;
		// Sent with a StringResponse type and a true flag, both passed on to requestHttp as given.
		context.requestHttp(getAlipayBefundInfoReq, husky, StringResponse.class, true);
	}
	
	public static void processPaymentUrl(BaseVolleyActivity context,Object result) {
		// A result of any other type makes this cast throw; a missing IsSuccess reads as false, so
		// the error dialog shows.
		JSONObject obj = (JSONObject) result;
    	String aliPaymentUrl = obj.getString("Url");
    	boolean isSuccess = obj.getBooleanValue("IsSuccess");
    	if (!isSuccess) {
    		DialogUtils.showInfo(context, context.getString(R.string.payment_tip), context.getString(R.string.cant_get_paymentpage));
		} else {
			Intent intent = new Intent(context,AlipayActivity.class);
			intent.putExtra("PaymentUrl", aliPaymentUrl);
			context.startActivity(intent);
		}
	}
}
