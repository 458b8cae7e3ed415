// Stand-in for the maker's utility library: number formatting.
package com.velralio.utils;

import java.text.DecimalFormat;

public class MathUtils {
	/** Two decimals: 5 gives "5.00". */
	public static String doubleFormat(double value) {
		return new DecimalFormat("#0.00").format(((double) Math.round(value * 100)) / 100);
	}
}
