// Stand-in for the maker's cloud library: parsing numbers with a default (decimals as the project's Utils).
package com.velralio.cloud.download.utils;

public class ValueUtils {
	public static int intValueOf(Object value, int def) {
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		try {
			return Integer.parseInt(String.valueOf(value).trim());
		} catch (Exception e) {
			return def;
		}
	}

	public static double doubleValueOf(Object value, double def) {
		return com.velralio.flight.utils.Utils.convertToDouble(value, def);
	}
}
