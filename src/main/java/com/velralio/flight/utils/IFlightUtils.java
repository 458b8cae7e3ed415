package com.velralio.flight.utils;

import android.text.TextUtils;

import com.velralio.flight.entity.FlightGlobalOrderInfo;
import com.velralio.flight.entity.FlightPassengerInfo;
import com.velralio.flight.entity.global.response.CabinPrice;
import com.velralio.flight.entity.global.response.JourneyInfo;
import com.velralio.flight.entity.global.response.Leg;
import com.velralio.flight.entity.global.response.Segment;

import java.util.Calendar;
import java.util.List;

/**
 * Helpers for reading international journeys: leg 0 is the outbound leg and leg 1 the return leg.
 */
public class IFlightUtils {
	/** 请求 时间格式 */
	public final static String REQDATE_PATTERN = "yyyy-MM-dd";
	/**
	 * Response times arrive with a "T" between date and time, which is replaced by a space before
	 * parsing with this pattern.
	 */
	public final static String RESPDATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 获得往程段
	 * 
	 * @param itinerary
	 * @return
	 */
	public static Leg getCtripGoLeg(JourneyInfo itinerary) {
		return getCtripLegAt(itinerary, 0);
	}

	/**
	 * 获得回程段
	 * 
	 * @param itinerary
	 * @return
	 */
	public static Leg getCtripReturnLeg(JourneyInfo itinerary) {
		return getCtripLegAt(itinerary, 1);
	}

	/**
	 * 获得行程
	 **/
	private static Leg getCtripLegAt(JourneyInfo itinerary, int ind) {
		if (itinerary == null || itinerary.getLegs() == null)
			return null;
		List<Leg> legs = itinerary.getLegs();
		// Returns null instead of throwing when the journey has fewer legs than asked for, so a
		// one-way journey yields a null return leg.
		if (ind >= 0 && ind < legs.size())
			return legs.get(ind);
		return null;
	}

	/**
	 * 得到往返程多个舱位类型的中文描述
	 * 
	 * @param ji
	 * @param index
	 *            cabinPrice 下标
	 * @return
	 */
	public static String getAllCabinClassName(JourneyInfo ji, int index) {
		// Cabin names are gathered from the outbound segments first, then the return segments, all
		// at the same cabinPrice index.
		Leg ilOut = getCtripGoLeg(ji);
		Leg ilIn = getCtripReturnLeg(ji);
		StringBuilder sb = new StringBuilder();
		if (ilOut != null && ilOut.getSegments() != null && !ilOut.getSegments().isEmpty()) {
			List<Segment> segments = ilOut.getSegments();
			for (Segment si : segments) {
				if (si.getCabinPrices() != null && !si.getCabinPrices().isEmpty() && ((CabinPrice) si.getCabinPrices().get(index)).getFareInfo() != null) {
					String c = ((CabinPrice) si.getCabinPrices().get(index)).getFareInfo().getCabinClassCn();
					if (TextUtils.isEmpty(sb.toString()))
						sb.append(c);
					else if (!sb.toString().contains(c)) {
						sb.append("+").append(c);
					}
				}
			}
		}

		if (ilIn != null && ilIn.getSegments() != null && !ilIn.getSegments().isEmpty()) {
			List<Segment> segments = ilIn.getSegments();
			for (Segment si : segments) {
				if (si.getCabinPrices() != null && !si.getCabinPrices().isEmpty() && ((CabinPrice) si.getCabinPrices().get(index)).getFareInfo() != null) {
					String c = ((CabinPrice) si.getCabinPrices().get(index)).getFareInfo().getCabinClassCn();
					if (TextUtils.isEmpty(sb.toString()))
						sb.append(c);
					else if (!sb.toString().contains(c)) {
						sb.append("+").append(c);
					}
				}
			}
		}
		return sb.toString();
	}

	public static class PriceInfo {
		public String fareprice;
		public Double taxtion;
		public boolean isPromote;
	}

	public static List<Segment> getSegments(Leg leg) {
		if (leg != null) {
			return leg.getSegments();
		}
		return null;
	}

	private static List<Segment> getGlobalSegments(Leg leg) {
		if (leg != null) {
			return leg.getSegments();
		}
		return null;
	}

	// 获得起飞航段
	public static Segment getGlobalStartSegment(Leg leg) {
		List<Segment> segments = getGlobalSegments(leg);
		if (segments != null && !segments.isEmpty()) {
			Segment segment = segments.get(0);
			if (segment != null) {
				return segment;
			}
		}
		return null;
	}

	/**
	 * 获得到达航段
	 * 
	 * @param leg
	 * @return
	 */
	public static Segment getArrSegment(Leg leg) {
		List<Segment> segments = getSegments(leg);
		if (segments != null && !segments.isEmpty()) {
			// The last segment is where the leg arrives, because connections sit between the first
			// and last segments.
			Segment segment = segments.get(segments.size() - 1);
			if (segment != null) {
				return segment;
			}
		}
		return null;
	}

	// 得到起飞时间
	public static Calendar getGlobalDepTimeCalendar(Leg leg) {
		Segment segment = IFlightUtils.getGlobalStartSegment(leg);
		if (segment != null) {
			String time = segment.getDepTime().replace("T", " ");
			if (TextUtils.isEmpty(time)) {
				return null;
			}
			Calendar calendar = DateTimeUtils.getCalendarByPattern(time, RESPDATE_PATTERN);
			return calendar;
		}
		return null;
	}

	public static String getGlobalDepTime(Leg leg) {
		Segment segment = IFlightUtils.getGlobalStartSegment(leg);
		if (segment != null) {
			return segment.getDepTime().replace("T", " ");
		}
		return "";
	}

	// 得到到达时间
	public static Calendar getGlobalArrTimeCalendar(Leg leg) {
		Segment segment = IFlightUtils.getArrSegment(leg);
		if (segment != null) {
			String time = segment.getArrTime().replace("T", " ");
			if (time == null) {
				return null;
			}
			Calendar calendar = DateTimeUtils.getCalendarByPattern(time, RESPDATE_PATTERN);
			return calendar;
		}
		return null;
	}

	/**
	 * Returns true unless a passenger's age on the departure date falls outside the cabin's age
	 * restriction.
	 */
	public static boolean isInAgeRange(FlightGlobalOrderInfo flightGlobalOrderInfo, List<FlightPassengerInfo> flightPassengerList) {
		boolean flag = true;
		// With no departure date or no age restriction, every passenger is accepted.
		if (TextUtils.isEmpty(flightGlobalOrderInfo.getDepartDate()) || flightGlobalOrderInfo.getCabinPriceInfo() == null || TextUtils.isEmpty(flightGlobalOrderInfo.getCabinPriceInfo().getAgeRestriction())) { return flag; }
		// 获取年龄段，如2-11
		String[] ageRestrict = flightGlobalOrderInfo.getCabinPriceInfo().getAgeRestriction().split("-");
		// Only a two-part "min-max" restriction is checked; any other shape accepts everyone.
		if (ageRestrict.length != 2) { return flag; }
		Calendar departCal = Utils.parseDate(flightGlobalOrderInfo.getDepartDate(), REQDATE_PATTERN);
		// 计算该乘机人的年龄
		for (FlightPassengerInfo flightPassengerInfo : flightPassengerList) {
			String birthdayStr;
			try {
				birthdayStr = Utils.formatJSONDateToString(REQDATE_PATTERN, flightPassengerInfo.getBirthDay());
			} catch (Exception e) {
				// A passenger whose birthday cannot be formatted is skipped, not rejected.
				continue;
			}
			int age = Utils.getAge(departCal, birthdayStr);
			// Both bounds are inclusive: with "2-11", ages 2 and 11 pass and 12 fails.
			if (!(age >= Integer.valueOf(ageRestrict[0]) && age <= Integer.valueOf(ageRestrict[1]))) {
				flag = false;
				break;
			}
		}
		return flag;
	}

}
