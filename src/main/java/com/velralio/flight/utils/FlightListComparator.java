/*
 * Orders flight selections so that those whose first segment is sold out come after the rest, and
 * treats two entries with the same sold-out state as equal.
 */
package com.velralio.flight.utils;

import com.velralio.flight.entity.FlightSegmentInfo;
import com.velralio.flight.entity.FlightSelection;

import java.util.Comparator;

/**
 * 机票列表排序，售罄的排在后面
 */
public class FlightListComparator implements Comparator<FlightSelection> {

	@Override
	public int compare(FlightSelection lhs, FlightSelection rhs) {
		// Each selection needs at least one segment, and the first must be a FlightSegmentInfo, or
		// get(0) or the cast throws.
		boolean isLhsSellOut = ((FlightSegmentInfo) lhs.getSegments().get(0)).isIsSellOut();
		boolean isRhsSellOut = ((FlightSegmentInfo) rhs.getSegments().get(0)).isIsSellOut();
		if (isLhsSellOut && isRhsSellOut || !isLhsSellOut && !isRhsSellOut)
			return 0;
		else
			return isLhsSellOut ? 1 : -1;
	}
}
