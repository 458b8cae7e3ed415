// Stand-in for the payment SDK's utilities.
package com.velralio.payment.utils;

public class PaymentUtil {
	public interface IValueSelectorListener {
		void onValueSelected(int id, Object... values);
	}

	/** Two decimals: 5 gives "5.00". */
	public static String doubleFormat(double value) {
		return com.velralio.flight.base.utils.MathUtils.doubleFormat(value);
	}
}
