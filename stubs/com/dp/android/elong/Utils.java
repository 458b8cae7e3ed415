// Stand-in for the host app's utilities.
package com.dp.android.elong;

public class Utils {
	/** Null, or empty once trimmed. */
	public static boolean isEmptyString(Object s) {
		return s == null || s.toString().trim().length() == 0;
	}
}
