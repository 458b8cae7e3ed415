// Stand-in for the payment SDK's credit card payment (billing stand-in): refuses to pay; the screen
// ends unpaid (RESULT_CANCELED).
package com.velralio.payment.paymethod.creditcard;

import android.app.Activity;
import android.widget.Toast;

import com.velralio.payment.entity.CreditCardInfo;

public class CreditCardPayUtil {
	public static void requestPay(Activity activity, String orderId, double caAmount, String notifyUrl,
			String tradeToken, int bizType, CreditCardInfo creditCardInfo, double totalPrice, boolean isOpenCA,
			double caPayAmount, int categoryId) {
		Toast.makeText(activity, "未接入支付，订单未支付", Toast.LENGTH_SHORT).show();
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
}
