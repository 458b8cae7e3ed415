/*
 * Array search helpers.
 */
package com.velralio.flight.utils;

public class CollectionUtils {

	public final static String TAG = "CollectionUtils";
	
	/**
	 * Linear scan that returns the index of the first match. It returns -1 when the array is null
	 * or the value is absent; for example, indexOf({4, 7, 7}, 7) returns 1.
	 */
	public static int indexOf(final int[] ints, final int value) {
		if (ints != null) {
			final int size = ints.length;
			for (int i = 0; i < size; i++) {
				if (value == ints[i]) {
					return i;
				}
			}
		}
		return -1;
	}

}
