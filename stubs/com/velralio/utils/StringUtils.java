// Stand-in for the maker's utility library: string checks.
package com.velralio.utils;

public class StringUtils {
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	/** Empty, or the JSON text "null". */
	public static boolean isEmptyJSONString(String s) {
		return isEmpty(s) || "null".equalsIgnoreCase(s.trim());
	}

	/** Masks an ID number, keeping its first 3 and last 4 characters: 110101199001011234 gives 110***********1234. */
	public static String asteriskCred(String s) {
		if (s == null || s.length() <= 7) {
			return s;
		}
		StringBuilder sb = new StringBuilder(s.substring(0, 3));
		for (int i = 3; i < s.length() - 4; i++) {
			sb.append('*');
		}
		return sb.append(s.substring(s.length() - 4)).toString();
	}
}
