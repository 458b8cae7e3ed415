// Stand-in for the payment SDK's utilities.
package com.velralio.payment.utils;

import java.text.DecimalFormat;

public class PaymentUtil {
	public interface IValueSelectorListener {
		void onValueSelected(int id, Object... values);
	}

	/** Two decimals: 5 gives "5.00". */
	public static String doubleFormat(double value) {
		return new DecimalFormat("#0.00").format(((double) Math.round(value * 100)) / 100);
	}
}
