// Stand-in for the maker's utility library: number formatting (the same as the project's own MathUtils).
package com.velralio.utils;

public class MathUtils {
	/** Two decimals: 5 gives "5.00". */
	public static String doubleFormat(double value) {
		return com.velralio.flight.base.utils.MathUtils.doubleFormat(value);
	}
}
