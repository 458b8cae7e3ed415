/*
 * Helpers that read flight search results and build request objects for the international-flight
 * screens, over two parallel model families: the global response JourneyInfo/Leg/Segment, and the
 * older entity Itinerary/Leg/Segment. Throughout, leg index 0 is the outbound trip and index 1 the
 * return; a leg's first segment supplies its departure and its last segment its arrival. Response
 * times arrive with a "T" between date and time, which is replaced by a space before parsing with
 * RESPDATE_PATTERN. createRequest builds a list request with the outbound search in inboundJourney
 * and the return search in outbJourneySearch, and getReqInsuranceRule reads them back the same
 * way. The day-shift helpers change the date on the request they are given and return that same
 * object.
 */
package com.velralio.flight.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velralio.android.flight.R;
import com.velralio.cloud.download.utils.ValueUtils;
import com.velralio.flight.entity.AirCorp;
import com.velralio.flight.entity.AirLineInfo;
import com.velralio.flight.entity.AirPortInfo;
import com.velralio.flight.entity.CabinPriceInfoDetail;
import com.velralio.flight.entity.CabinPriceInfoSearch;
import com.velralio.flight.entity.CreditCardInfo;
import com.velralio.flight.entity.FlightGlobalOrderInfo;
import com.velralio.flight.entity.FlightInsuranceHolder;
import com.velralio.flight.entity.FlightInsuranceProduct;
import com.velralio.flight.entity.FlightPassengerInfo;
import com.velralio.flight.entity.GetFlightOrderDetailResp;
import com.velralio.flight.entity.IFlightDelivery;
import com.velralio.flight.entity.InsuranceOrder;
import com.velralio.flight.entity.InsuranceRecord;
import com.velralio.flight.entity.InternationalFlightPlaceOrderInfo;
import com.velralio.flight.entity.Itinerary;
import com.velralio.flight.entity.JourneyOption;
import com.velralio.flight.entity.JourneySearch;
import com.velralio.flight.entity.PassengerInfoForCreateOrder;
import com.velralio.flight.entity.PassengerTiket;
import com.velralio.flight.entity.ReqCabinRules;
import com.velralio.flight.entity.ReqCheckCabin;
import com.velralio.flight.entity.ReqCreateOrder;
import com.velralio.flight.entity.ReqIFlightDetail;
import com.velralio.flight.entity.ReqIFlightList;
import com.velralio.flight.entity.ReqInsuranceRule;
import com.velralio.flight.entity.SegmentCondition;
import com.velralio.flight.entity.Ticket;
import com.velralio.flight.entity.global.response.CabinPrice;
import com.velralio.flight.entity.global.response.JourneyInfo;
import com.velralio.flight.entity.global.response.Leg;
import com.velralio.flight.entity.global.response.Segment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class IFlightUtils {
	/** 请求 时间格式 */
	public final static String REQDATE_PATTERN = "yyyy-MM-dd";
	/**
	 * Pattern for response times only after their "T" separator has been replaced by a space, as
	 * getTimeCalendar and the global time getters do.
	 */
	public final static String RESPDATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 获得往程段
	 * 
	 * @param itinerary
	 * @return
	 */
	public static Leg getCtripGoLeg(JourneyInfo itinerary) {
		// getCtripLegAt returns null when the journey is null, has no leg list, or has no leg at
		// that index.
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
		// An out-of-range index, including a negative one, yields null rather than an exception.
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
		// Collects the Chinese cabin-class name at cabinPrices[index] for every segment of the
		// outbound leg and then the return leg, and joins the distinct names with "+". For
		// example, segment classes A, B, A give "A+B".
		Leg ilOut = getCtripGoLeg(ji);
		Leg ilIn = getCtripReturnLeg(ji);
		StringBuilder sb = new StringBuilder();
		if (ilOut != null && ilOut.getSegments() != null && !ilOut.getSegments().isEmpty()) {
			List<Segment> segments = ilOut.getSegments();
			for (Segment si : segments) {
				// The same index is applied to every segment's own cabin price list, so all
				// segments are expected to list their cabin prices in the same order.
				if (si.getCabinPrices() != null && !si.getCabinPrices().isEmpty() && ((CabinPrice) si.getCabinPrices().get(index)).getFareInfo() != null) {
					String c = ((CabinPrice) si.getCabinPrices().get(index)).getFareInfo().getCabinClassCn();
					// The first name is appended bare. A later name is added only if it is not
					// already a whole "+"-delimited token: for sb "Premium Economy" and c
					// "Economy", "+Premium Economy+" does not contain "+Economy+", so "Economy" is
					// still added.
					if (TextUtils.isEmpty(sb.toString()))
						sb.append(c);
					else if (!("+" + sb.toString() + "+").contains("+" + c + "+")) {
						sb.append("+").append(c);
					}
				}
			}
		}

		// The return leg writes into the same builder, so a class already seen on the outbound leg
		// is not repeated.
		if (ilIn != null && ilIn.getSegments() != null && !ilIn.getSegments().isEmpty()) {
			List<Segment> segments = ilIn.getSegments();
			for (Segment si : segments) {
				if (si.getCabinPrices() != null && !si.getCabinPrices().isEmpty() && ((CabinPrice) si.getCabinPrices().get(index)).getFareInfo() != null) {
					String c = ((CabinPrice) si.getCabinPrices().get(index)).getFareInfo().getCabinClassCn();
					if (TextUtils.isEmpty(sb.toString()))
						sb.append(c);
					else if (!("+" + sb.toString() + "+").contains("+" + c + "+")) {
						sb.append("+").append(c);
					}
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Plain mutable holder for a fare string, a tax amount and a promotion flag.
	 */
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
		// The first segment's departure is the leg's departure. Returns null when the leg or its
		// segment list is null or empty.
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
		// The last segment's arrival is the leg's arrival. For a direct leg this is the same
		// segment as the start segment.
		List<Segment> segments = getSegments(leg);
		if (segments != null && !segments.isEmpty()) {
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
			// A null or empty departure time yields null instead of reaching the parser.
			String time = segment.getDepTime() == null ? null : segment.getDepTime().replace("T", " ");
			if (TextUtils.isEmpty(time)) {
				return null;
			}
			return DateTimeUtils.getCalendarByPattern(time, RESPDATE_PATTERN);
		}
		return null;
	}

	public static String getGlobalDepTime(Leg leg) {
		// Returns the first segment's departure time as text with "T" replaced by a space, or ""
		// when the leg has no segment.
		Segment segment = IFlightUtils.getGlobalStartSegment(leg);
		if (segment != null) {
			return segment.getDepTime().replace("T", " ");
		}
		return "";
	}

	// 得到到达时间
	public static Calendar getGlobalArrTimeCalendar(Leg leg) {
		// The arrival time comes from the last segment, so for a connecting leg this is the final
		// arrival.
		Segment segment = IFlightUtils.getArrSegment(leg);
		if (segment != null) {
			String time = segment.getArrTime() == null ? null : segment.getArrTime().replace("T", " ");
			if (time == null) {
				return null;
			}
			return DateTimeUtils.getCalendarByPattern(time, RESPDATE_PATTERN);
		}
		return null;
	}

	/**
	 * Returns false as soon as one passenger's age on the departure date falls outside the fare's
	 * "min-max" age restriction. Returns true when every passenger fits, or when the order lacks
	 * the data needed to check.
	 */
	public static boolean isInAgeRange(FlightGlobalOrderInfo flightGlobalOrderInfo, List<FlightPassengerInfo> flightPassengerList) {
		boolean flag = true;
		// Any missing departure date, cabin price info or restriction means there is nothing to
		// check, so the passengers pass.
		if (TextUtils.isEmpty(flightGlobalOrderInfo.getDepartDate()) || flightGlobalOrderInfo.getCabinPriceInfo() == null || TextUtils.isEmpty(flightGlobalOrderInfo.getCabinPriceInfo().getAgeRestriction())) { return flag; }
		// 获取年龄段，如2-11
		String[] ageRestrict = flightGlobalOrderInfo.getCabinPriceInfo().getAgeRestriction().split("-");
		// A restriction such as "2-11" splits into two bounds. Any other shape, for example "12"
		// or "2-5-11", also counts as a pass.
		if (ageRestrict.length != 2) { return flag; }
		Calendar departCal = Utils.parseDate(flightGlobalOrderInfo.getDepartDate(), REQDATE_PATTERN);
		// 计算该乘机人的年龄
		for (FlightPassengerInfo flightPassengerInfo : flightPassengerList) {
			String birthdayStr;
			try {
				birthdayStr = Utils.formatJSONDateToString(REQDATE_PATTERN, flightPassengerInfo.getBirthDay());
			} catch (Exception e) {
				// A passenger whose birthday cannot be formatted is skipped, not failed.
				continue;
			}
			int age = Utils.getAge(departCal, birthdayStr);
			// Both bounds are inclusive. With "2-11", ages 2 and 11 pass, while a passenger aged
			// 12 at departure fails and stops the loop.
			if (!(age >= Integer.valueOf(ageRestrict[0]) && age <= Integer.valueOf(ageRestrict[1]))) {
				flag = false;
				break;
			}
		}
		return flag;
	}

	/* ---------- 旧版国际机票 (entity.Itinerary / entity.Leg / entity.Segment) ---------- */

	/**
	 * 由列表页的启动参数生成列表请求：城市与日期取自 "flightGlobalOrderInfo"，舱位取自 "classType"（舱位下标）。
	 * 去程放在 inboundJourney，回程放在 outbJourneySearch（列表、详情各页均按此读取）。
	 */
	public static ReqIFlightList createRequest(Intent intent) {
		// Returns null when the intent is null, or when its "flightGlobalOrderInfo" extra lacks
		// either city code or the departure date.
		if (intent == null) {
			return null;
		}
		FlightGlobalOrderInfo orderInfo = (FlightGlobalOrderInfo) intent.getSerializableExtra("flightGlobalOrderInfo");
		if (orderInfo == null || TextUtils.isEmpty(orderInfo.getDepartCityCode())
				|| TextUtils.isEmpty(orderInfo.getArriveCityCode()) || TextUtils.isEmpty(orderInfo.getDepartDate())) {
			return null;
		}
		ReqIFlightList req = new ReqIFlightList();
		JourneySearch go = new JourneySearch();
		go.setDepCityCode(orderInfo.getDepartCityCode());
		go.setArrCityCode(orderInfo.getArriveCityCode());
		go.setDepCityName(orderInfo.getDepartCityName());
		go.setArrCityName(orderInfo.getArriveCityName());
		go.setDepDate(orderInfo.getDepartDate());
		req.setInboundJourney(go);
		// The "isRound" extra wins when present. Otherwise the order info decides, with searchType
		// 1 meaning a round trip.
		boolean isRound = intent.getBooleanExtra("isRound", orderInfo.getSearchType() == 1);
		// A round trip also needs a return date. Without one the request is built as one-way even
		// if isRound is true.
		if (isRound && !TextUtils.isEmpty(orderInfo.getReturnDate())) {
			JourneySearch back = new JourneySearch();
			// The return search swaps the departure and arrival cities of the outbound search.
			back.setDepCityCode(orderInfo.getArriveCityCode());
			back.setArrCityCode(orderInfo.getDepartCityCode());
			back.setDepCityName(orderInfo.getArriveCityName());
			back.setArrCityName(orderInfo.getDepartCityName());
			back.setDepDate(orderInfo.getReturnDate());
			req.setOutbJourneySearch(back);
			req.setResolution("1_FlightNumber");
		} else {
			req.setResolution("0_JourneyNumber");
		}
		// "classType" is a string index into R.array.seat_types_global. A missing or non-numeric
		// value becomes 0, which getCabinType(Context, ReqIFlightList) shows as the array's first
		// entry.
		req.setCabinType(ValueUtils.intValueOf(intent.getStringExtra("classType"), 0));
		return req;
	}

	/**
	 * 获取当前请求的(去程)日期，无法解析时为今天
	 */
	public static Calendar getReqDate(ReqIFlightList req) {
		// Starts from the current time. It is replaced only when an outbound date exists and
		// parses with REQDATE_PATTERN.
		Calendar c = Calendar.getInstance();
		if (req != null && req.getInboundJourney() != null && !TextUtils.isEmpty(req.getInboundJourney().getDepDate())) {
			try {
				c = DateTimeUtils.getCalendarByPattern(req.getInboundJourney().getDepDate(), REQDATE_PATTERN);
			} catch (Exception e) {

			}
		}
		return c;
	}

	/**
	 * 获取前一天的请求
	 */
	public static ReqIFlightList getPreDayRequest(ReqIFlightList req) {
		return getAddDayRequest(req, -1);
	}

	/**
	 * 获取后一天的请求
	 */
	public static ReqIFlightList getNextDayRequest(ReqIFlightList req) {
		return getAddDayRequest(req, 1);
	}

	/**
	 * Shifts only the outbound (inboundJourney) date, and does so on the passed request itself;
	 * the return date stays as it was. Calendar.add carries across month and year ends, for
	 * example the last day of a month plus 1 gives the first of the next.
	 */
	private static ReqIFlightList getAddDayRequest(ReqIFlightList req, int addDays) {
		Calendar day = getReqDate(req);
		day.add(Calendar.DATE, addDays);
		if (req != null && req.getInboundJourney() != null) {
			req.getInboundJourney().setDepDate(Utils.formatDateString(REQDATE_PATTERN, day.getTime()));
		}
		return req;
	}

	/**
	 * 出发城市-到达城市
	 */
	public static String getDepToArrString(JourneySearch journey) {
		// Returns null unless both city names are non-empty.
		if (journey == null || TextUtils.isEmpty(journey.getDepCityName()) || TextUtils.isEmpty(journey.getArrCityName())) {
			return null;
		}
		return journey.getDepCityName() + "-" + journey.getArrCityName();
	}

	/**
	 * 详情页标题：单程中转为 出发-中转-到达，其余为 出发-到达
	 */
	public static String getFlightDetailTitle(JourneySearch journey, Itinerary itinerary) {
		String depCityName = journey != null ? journey.getDepCityName() : null;
		String arrCityName = journey != null ? journey.getArrCityName() : null;
		// Only a one-way, non-direct itinerary gets the transit city in its title. Round trips
		// always use the two-city form.
		if (isOneway(itinerary)) {
			com.velralio.flight.entity.Leg leg = getGoLeg(itinerary);
			if (!isDirect(leg)) {
				String transit = getTransit(leg);
				if (!TextUtils.isEmpty(transit)) {
					return depCityName + "-" + transit + "-" + arrCityName;
				}
			}
		}
		return depCityName + "-" + arrCityName;
	}

	/**
	 * 请求的舱位类型名称（seat_types_global 的下标）
	 */
	public static String getCabinType(Context context, ReqIFlightList req) {
		String[] cabinTypes = context.getResources().getStringArray(R.array.seat_types_global);
		int cabinType = req != null ? req.getCabinType() : 0;
		// A cabin index outside the array range falls back to the first entry.
		if (cabinType >= 0 && cabinType < cabinTypes.length) {
			return cabinTypes[cabinType];
		}
		return cabinTypes[0];
	}

	/**
	 * 为每个航段写入起飞时间的毫秒值，供排序与筛选使用
	 */
	public static void handleResultDepTime(List<Itinerary> itineraryList) {
		// Stores each segment's parsed departure time in milliseconds so later reads skip string
		// parsing. Null itineraries, legs and segment lists are skipped.
		if (itineraryList == null) {
			return;
		}
		for (Itinerary itinerary : itineraryList) {
			if (itinerary == null || itinerary.getLegs() == null) {
				continue;
			}
			for (com.velralio.flight.entity.Leg leg : itinerary.getLegs()) {
				if (leg == null || leg.getSegments() == null) {
					continue;
				}
				for (com.velralio.flight.entity.Segment segment : leg.getSegments()) {
					// A null segment or an unparsable time gives a null calendar, and that
					// segment's stamp is left unchanged.
					Calendar calendar = getTimeCalendar(segment != null ? segment.getDepTime() : null);
					if (calendar != null) {
						segment.setDepTimeStamp(calendar.getTimeInMillis());
					}
				}
			}
		}
	}

	private static Calendar getTimeCalendar(String time) {
		if (TextUtils.isEmpty(time)) {
			return null;
		}
		// Turns "yyyy-MM-ddTHH:mm:ss" into the space-separated form RESPDATE_PATTERN expects. Null
		// or empty input yields null.
		return DateTimeUtils.getCalendarByPattern(time.replace("T", " "), RESPDATE_PATTERN);
	}

	private static com.velralio.flight.entity.Leg getLegAt(Itinerary itinerary, int ind) {
		if (itinerary == null || itinerary.getLegs() == null)
			return null;
		List<com.velralio.flight.entity.Leg> legs = itinerary.getLegs();
		if (ind >= 0 && ind < legs.size())
			return legs.get(ind);
		return null;
	}

	/**
	 * 获得往程段
	 */
	public static com.velralio.flight.entity.Leg getGoLeg(Itinerary itinerary) {
		// Older-model counterpart of getCtripGoLeg: index 0, or null when absent.
		return getLegAt(itinerary, 0);
	}

	/**
	 * 获得回程段
	 */
	public static com.velralio.flight.entity.Leg getReturnLeg(Itinerary itinerary) {
		return getLegAt(itinerary, 1);
	}

	public static boolean isOneway(Itinerary itinerary) {
		// A null itinerary or one with no leg list also counts as one-way.
		return itinerary == null || itinerary.getLegs() == null || itinerary.getLegs().size() <= 1;
	}

	private static List<com.velralio.flight.entity.Segment> getSegments(com.velralio.flight.entity.Leg leg) {
		return leg != null ? leg.getSegments() : null;
	}

	// 获得起飞航段
	public static com.velralio.flight.entity.Segment getStartSegment(com.velralio.flight.entity.Leg leg) {
		List<com.velralio.flight.entity.Segment> segments = getSegments(leg);
		if (segments != null && !segments.isEmpty()) {
			return segments.get(0);
		}
		return null;
	}

	// 获得到达航段
	public static com.velralio.flight.entity.Segment getArrSegment(com.velralio.flight.entity.Leg leg) {
		List<com.velralio.flight.entity.Segment> segments = getSegments(leg);
		if (segments != null && !segments.isEmpty()) {
			return segments.get(segments.size() - 1);
		}
		return null;
	}

	/**
	 * 航段数不超过一个即为直飞
	 */
	public static boolean isDirect(com.velralio.flight.entity.Leg leg) {
		List<com.velralio.flight.entity.Segment> segments = getSegments(leg);
		// A null leg or a leg with no segment list also counts as direct.
		return segments == null || segments.size() <= 1;
	}

	public static boolean hasDirect(List<Itinerary> itineraryList) {
		if (itineraryList != null) {
			for (Itinerary itinerary : itineraryList) {
				// Only the outbound leg is checked. An itinerary whose return leg is direct but
				// whose outbound leg connects does not count.
				if (isDirect(getGoLeg(itinerary))) {
					return true;
				}
			}
		}
		return false;
	}

	public static long getDepTimeStamp(com.velralio.flight.entity.Leg leg) {
		com.velralio.flight.entity.Segment segment = getStartSegment(leg);
		// Returns 0 when there is no start segment or when handleResultDepTime has not stored a
		// stamp.
		return segment != null ? segment.getDepTimeStamp() : 0L;
	}

	// 得到起飞时间
	public static Calendar getDepTimeCalendar(com.velralio.flight.entity.Leg leg) {
		com.velralio.flight.entity.Segment segment = getStartSegment(leg);
		if (segment == null) {
			return null;
		}
		// A stamp of 0 means none was cached, so the departure time string is parsed instead.
		if (segment.getDepTimeStamp() != 0) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(segment.getDepTimeStamp());
			return calendar;
		}
		return getTimeCalendar(segment.getDepTime());
	}

	/**
	 * 起飞日期与星期，如 "03-15 周五"
	 */
	public static String getDepTimeAndWeekend(com.velralio.flight.entity.Leg leg) {
		Calendar depTime = getDepTimeCalendar(leg);
		if (depTime == null) {
			return null;
		}
		// Month-day plus the weekday text from DateTimeUtils, separated by a space.
		return DateTimeUtils.printCalendarByPattern(depTime, "MM-dd") + " " + DateTimeUtils.getWeekDayFromCalendar(depTime);
	}

	public static String getDepTime(com.velralio.flight.entity.Leg leg) {
		return getDepTime(getStartSegment(leg));
	}

	public static String getDepTime(com.velralio.flight.entity.Segment segment) {
		// Time formatting for the older model is delegated to GlobalIFlightUtils.
		return GlobalIFlightUtils.getDepTime(segment);
	}

	public static String getArrTime(com.velralio.flight.entity.Leg leg) {
		return getArrTime(getArrSegment(leg));
	}

	public static String getArrTime(com.velralio.flight.entity.Segment segment) {
		return GlobalIFlightUtils.getArrTime(segment);
	}

	public static AirPortInfo getDepAirport(com.velralio.flight.entity.Leg leg) {
		com.velralio.flight.entity.Segment segment = getStartSegment(leg);
		return segment != null ? segment.getDepPort() : null;
	}

	public static AirPortInfo getArrAirport(com.velralio.flight.entity.Leg leg) {
		com.velralio.flight.entity.Segment segment = getArrSegment(leg);
		return segment != null ? segment.getArrPort() : null;
	}

	public static String getDepAirportName(com.velralio.flight.entity.Leg leg) {
		return getDepAirportName(getStartSegment(leg));
	}

	public static String getDepAirportName(com.velralio.flight.entity.Segment segment) {
		return segment != null && segment.getDepPort() != null ? segment.getDepPort().getCnName() : null;
	}

	public static String getArrAirportName(com.velralio.flight.entity.Leg leg) {
		return getArrAirportName(getArrSegment(leg));
	}

	public static String getArrAirportName(com.velralio.flight.entity.Segment segment) {
		return segment != null && segment.getArrPort() != null ? segment.getArrPort().getCnName() : null;
	}

	public static String getDepTermial(com.velralio.flight.entity.Leg leg) {
		return getDepTermial(getStartSegment(leg));
	}

	public static String getDepTermial(com.velralio.flight.entity.Segment segment) {
		return segment != null ? segment.getDepTerminal() : null;
	}

	public static String getArrTermial(com.velralio.flight.entity.Leg leg) {
		return getArrTermial(getArrSegment(leg));
	}

	public static String getArrTermial(com.velralio.flight.entity.Segment segment) {
		return segment != null ? segment.getArrTerminal() : null;
	}

	public static String getFlightNo(com.velralio.flight.entity.Leg leg) {
		return getFlightNo(getStartSegment(leg));
	}

	public static String getFlightNo(com.velralio.flight.entity.Segment segment) {
		return segment != null ? segment.getFlightNo() : null;
	}

	// 获取机型
	public static String getPlanType(com.velralio.flight.entity.Leg leg) {
		return getPlanType(getStartSegment(leg));
	}

	public static String getPlanType(com.velralio.flight.entity.Segment segment) {
		return segment != null ? segment.getPlaneType() : null;
	}

	// 取航空公司
	public static AirCorp getAirCorp(com.velralio.flight.entity.Leg leg) {
		com.velralio.flight.entity.Segment segment = getStartSegment(leg);
		return segment != null ? segment.getAirCorp() : null;
	}

	public static String getAirCorpName(com.velralio.flight.entity.Segment segment) {
		return segment != null && segment.getAirCorp() != null ? segment.getAirCorp().getCnShortName() : null;
	}

	/**
	 * 中转城市：第一航段的到达城市
	 */
	public static String getTransit(com.velralio.flight.entity.Leg leg) {
		// Only the first segment's arrival city is used, so a leg with two stops still names just
		// the first.
		com.velralio.flight.entity.Segment segment = getStartSegment(leg);
		if (segment != null && segment.getArrPort() != null) {
			return segment.getArrPort().getCityChineseName();
		}
		return null;
	}

	/**
	 * 中转停留时间：前一航段到达至后一航段起飞
	 */
	public static String getTransitTime(com.velralio.flight.entity.Segment arrSegment, com.velralio.flight.entity.Segment depSegment) {
		Calendar arrTime = getTimeCalendar(arrSegment != null ? arrSegment.getArrTime() : null);
		Calendar depTime = getTimeCalendar(depSegment != null ? depSegment.getDepTime() : null);
		if (arrTime == null || depTime == null) {
			return null;
		}
		// The interval is counted in minutes (60000 ms units) and cast to int before formatting.
		// Returns null if either time is missing or unparsable.
		return DateTimeUtils.minute2TimeSecond((int) DateTimeUtils.getIntervalTimes(arrTime, depTime, 60000L));
	}

	/**
	 * 历时：各航段飞行时长(分钟)加中转停留时间
	 */
	public static String getTakeTime(com.velralio.flight.entity.Leg leg) {
		List<com.velralio.flight.entity.Segment> segments = getSegments(leg);
		if (segments == null || segments.isEmpty()) {
			return null;
		}
		// Sums each segment's flight minutes plus every layover. For example, segments with
		// flyTime "120" and "90", where the first lands at 10:00 and the second leaves at 11:30,
		// give 120 + 90 + 90 = 300 minutes.
		int min = 0;
		for (int i = 0; i < segments.size(); i++) {
			// A missing or non-numeric flyTime counts as 0 minutes.
			min += ValueUtils.intValueOf(segments.get(i).getFlyTime(), 0);
			if (i > 0) {
				Calendar arrTime = getTimeCalendar(segments.get(i - 1).getArrTime());
				Calendar depTime = getTimeCalendar(segments.get(i).getDepTime());
				if (arrTime != null && depTime != null) {
					// A layover is counted only when both times parse; otherwise that gap adds
					// nothing.
					min += (int) DateTimeUtils.getIntervalTimes(arrTime, depTime, 60000L);
				}
			}
		}
		return DateTimeUtils.minute2TimeSecond(min);
	}

	/**
	 * 到达日期比起飞日期多出的天数
	 */
	public static int getDaysAdd(com.velralio.flight.entity.Leg leg) {
		com.velralio.flight.entity.Segment depSegment = getStartSegment(leg);
		com.velralio.flight.entity.Segment arrSegment = getArrSegment(leg);
		Calendar depTime = getTimeCalendar(depSegment != null ? depSegment.getDepTime() : null);
		Calendar arrTime = getTimeCalendar(arrSegment != null ? arrSegment.getArrTime() : null);
		if (depTime == null || arrTime == null) {
			return 0;
		}
		// Day difference between first departure and final arrival as
		// DateTimeUtils.getIntervalDays computes it, or 0 when either time is missing.
		return DateTimeUtils.getIntervalDays(depTime, arrTime);
	}

	private static CabinPriceInfoSearch getShowCabinPriceInfoSearch(com.velralio.flight.entity.Leg leg) {
		com.velralio.flight.entity.Segment segment = getStartSegment(leg);
		if (segment != null && segment.getCabinPriceInfoSearchList() != null && !segment.getCabinPriceInfoSearchList().isEmpty()) {
			// The first cabin entry on the outbound leg's first segment is the one that list
			// prices and names are taken from.
			return segment.getCabinPriceInfoSearchList().get(0);
		}
		return null;
	}

	// 舱位名称
	public static String getCabinType(com.velralio.flight.entity.Leg leg) {
		CabinPriceInfoSearch cabin = getShowCabinPriceInfoSearch(leg);
		return cabin != null ? cabin.getCnName() : null;
	}

	/**
	 * FarePricesStr 的成人部分 "成人票价$成人税费:儿童票价;..." ，票价可带 "+促销Key"；返回 {票价, 税费}
	 */
	private static String[] getAdultFare(Itinerary itinerary) {
		CabinPriceInfoSearch cabin = getShowCabinPriceInfoSearch(getGoLeg(itinerary));
		if (cabin == null || TextUtils.isEmpty(cabin.getFarePricesStr())) {
			return null;
		}
		// Takes the adult part before the first ":", ";" or "/". For example,
		// "1200+P1$350:900$200" gives "1200+P1$350", which splits on "$" into price "1200+P1" and
		// tax "350".
		String adult = cabin.getFarePricesStr().split("[:;/]")[0];
		String[] parts = adult.split("\\$");
		// Anything after "+" is dropped from the price, so "1200+P1" becomes "1200".
		String price = parts[0].split("\\+")[0].trim();
		// With no "$" in the adult part, the tax is null.
		String tax = parts.length > 1 ? parts[1].trim() : null;
		return new String[] { price, tax };
	}

	// 获取价格
	public static String getPrice(Itinerary itinerary) {
		String[] fare = getAdultFare(itinerary);
		return fare != null ? fare[0] : null;
	}

	// 获取税费
	public static String getTaxation(Itinerary itinerary) {
		String[] fare = getAdultFare(itinerary);
		return fare != null ? fare[1] : null;
	}

	public static int getTotalPrice(Itinerary itinerary) {
		// A missing or unparsable price or tax counts as 0. The sum is truncated, so 1200.5 +
		// 350.4 gives 1550.
		return (int) (ValueUtils.doubleValueOf(getPrice(itinerary), 0) + ValueUtils.doubleValueOf(getTaxation(itinerary), 0));
	}

	/**
	 * 余票张数，-1 表示没有舱位
	 */
	public static int getRemainCount(Itinerary itinerary) {
		CabinPriceInfoSearch cabin = getShowCabinPriceInfoSearch(getGoLeg(itinerary));
		return cabin != null ? cabin.getTicketCount() : -1;
	}

	/**
	 * 详情的舱位列表：去程第一航段的舱位价格明细
	 */
	public static List<CabinPriceInfoDetail> getCabinInfoList(Itinerary itinerary) {
		com.velralio.flight.entity.Segment segment = getStartSegment(getGoLeg(itinerary));
		return segment != null ? segment.getCabinPriceInfoDetailList() : null;
	}

	/**
	 * 可能需要过境签证的中转城市，以 "、" 分隔
	 */
	public static String getCitysNeedVisa(Itinerary itinerary) {
		StringBuilder sb = new StringBuilder();
		if (itinerary != null && itinerary.getLegs() != null) {
			for (com.velralio.flight.entity.Leg leg : itinerary.getLegs()) {
				List<com.velralio.flight.entity.Segment> segments = getSegments(leg);
				if (segments == null) {
					continue;
				}
				// The loop stops before the last segment, because that segment arrives at the
				// destination, not at a transfer city.
				for (int i = 0; i < segments.size() - 1; i++) {
					AirPortInfo port = segments.get(i).getArrPort();
					String city = port != null ? port.getCityChineseName() : null;
					// A city is skipped if its name already appears anywhere in the text built so
					// far, across all legs.
					if (!TextUtils.isEmpty(city) && !sb.toString().contains(city)) {
						if (sb.length() > 0) {
							sb.append("、");
						}
						sb.append(city);
					}
				}
			}
		}
		return sb.toString();
	}

	private static String getDate(String time) {
		Calendar calendar = getTimeCalendar(time);
		// Reduces a response time to its "yyyy-MM-dd" date, or null if it cannot be parsed.
		return calendar != null ? Utils.formatDateString(REQDATE_PATTERN, calendar.getTime()) : null;
	}

	/**
	 * 退改签规则请求
	 */
	public static ReqCabinRules getCabinRulesRequest(Itinerary itinerary, CabinPriceInfoDetail cabinPriceInfo) {
		// Cabin fields come from the chosen cabin. Then one segment condition is added per segment
		// of every leg, outbound first, in list order.
		ReqCabinRules req = new ReqCabinRules();
		if (cabinPriceInfo != null) {
			req.setCabinCode(cabinPriceInfo.getCode());
			req.setCabinType(cabinPriceInfo.getCabinType());
			req.setRuleNo(cabinPriceInfo.getRuleNo());
		}
		List<SegmentCondition> conditions = new ArrayList<SegmentCondition>();
		if (itinerary != null) {
			req.setJourneyNumber(itinerary.getNo());
			if (itinerary.getLegs() != null) {
				for (com.velralio.flight.entity.Leg leg : itinerary.getLegs()) {
					List<com.velralio.flight.entity.Segment> segments = getSegments(leg);
					if (segments == null) {
						continue;
					}
					for (com.velralio.flight.entity.Segment segment : segments) {
						SegmentCondition condition = new SegmentCondition();
						// The flight date is the segment's departure date only, without its time.
						condition.setFlightDate(getDate(segment.getDepTime()));
						condition.setFromStation(segment.getDepPort() != null ? segment.getDepPort().getCode() : null);
						condition.setToStation(segment.getArrPort() != null ? segment.getArrPort().getCode() : null);
						conditions.add(condition);
					}
				}
			}
		}
		req.setSegmentConditions(conditions);
		return req;
	}

	/**
	 * 订单详情中某一航段的退改签规则请求
	 */
	public static ReqCabinRules getCabinRulesRequest(AirLineInfo airLineInfo) {
		ReqCabinRules req = new ReqCabinRules();
		List<SegmentCondition> conditions = new ArrayList<SegmentCondition>();
		if (airLineInfo != null) {
			req.setCabinCode(airLineInfo.getCabin());
			req.setRuleNo(airLineInfo.getRuleNo());
			SegmentCondition condition = new SegmentCondition();
			// the order detail's dates are epoch milliseconds
			condition.setFlightDate(Utils.formatDateString(REQDATE_PATTERN, new Date(Long.parseLong(airLineInfo.getDepartDate()))));
			condition.setFromStation(airLineInfo.getDepartAirCode());
			condition.setToStation(airLineInfo.getArrivalAirCode());
			conditions.add(condition);
		}
		req.setSegmentConditions(conditions);
		return req;
	}

	private static JourneyOption getJourneyOption(com.velralio.flight.entity.Leg leg) {
		if (leg == null) {
			return null;
		}
		JourneyOption option = new JourneyOption();
		AirPortInfo depPort = getDepAirport(leg);
		AirPortInfo arrPort = getArrAirport(leg);
		// Uses the leg's first departure and last arrival city codes, so connecting cities are not
		// sent.
		option.setDepartureCity(depPort != null ? depPort.getCityCode() : null);
		option.setArrivalCity(arrPort != null ? arrPort.getCityCode() : null);
		return option;
	}

	/**
	 * 预订前校验舱位的请求
	 */
	public static ReqCheckCabin getCheckCabinRequest(Itinerary itinerary, CabinPriceInfoDetail cabinPriceInfo) {
		ReqCheckCabin req = new ReqCheckCabin();
		if (cabinPriceInfo != null) {
			req.setOrderKey(cabinPriceInfo.getOrderKey());
		}
		// Here the outbound leg goes into the outbound field and the return leg into the inbound
		// field. For a one-way itinerary the inbound journey is null.
		req.setOutboundJourney(getJourneyOption(getGoLeg(itinerary)));
		req.setInboundJourney(getJourneyOption(getReturnLeg(itinerary)));
		return req;
	}

	/**
	 * 保险规则请求
	 */
	public static ReqInsuranceRule getReqInsuranceRule(ReqIFlightDetail reqIFlightDetail, Itinerary itinerary) {
		ReqInsuranceRule req = new ReqInsuranceRule();
		// Reads the outbound search from inboundJourney and the return from outbJourneySearch, the
		// layout createRequest writes.
		JourneySearch go = reqIFlightDetail != null ? reqIFlightDetail.getInboundJourney() : null;
		JourneySearch back = reqIFlightDetail != null ? reqIFlightDetail.getOutbJourneySearch() : null;
		if (go != null) {
			req.setFromCityCode(go.getDepCityCode());
			req.setArrivalCityCode(go.getArrCityCode());
			req.setStartDate(go.getDepDate());
		}
		if (back != null) {
			req.setReturnDate(back.getDepDate());
		}
		// Trip type 0 means one-way and 1 round trip, as decided by isOneway.
		req.setTripType(isOneway(itinerary) ? 0 : 1);
		return req;
	}

	public static String getCityInfo(AirLineInfo airLineInfo) {
		if (airLineInfo == null || TextUtils.isEmpty(airLineInfo.getStartingCityName())
				|| TextUtils.isEmpty(airLineInfo.getDestinationCityName())) {
			return null;
		}
		return airLineInfo.getStartingCityName() + "-" + airLineInfo.getDestinationCityName();
	}

	/**
	 * 订单的机票信息(航段)：取第一位乘机人的第一张票
	 */
	public static Ticket getTicketInfo(GetFlightOrderDetailResp orderResponse) {
		if (orderResponse != null && orderResponse.getPassengerTikets() != null) {
			// Passengers with no tickets are skipped, so the result is the first ticket of the
			// first passenger who has any.
			for (PassengerTiket passengerTiket : orderResponse.getPassengerTikets()) {
				if (passengerTiket != null && passengerTiket.getTickets() != null && !passengerTiket.getTickets().isEmpty()) {
					return passengerTiket.getTickets().get(0);
				}
			}
		}
		return null;
	}

	public static int getAge(Calendar day, String birthday) {
		// A null day means the age is computed as of now.
		return Utils.getAge(day != null ? day : Calendar.getInstance(), birthday);
	}

	/**
	 * 创建订单请求
	 */
	public static ReqCreateOrder getReqCreateOrder(InternationalFlightPlaceOrderInfo info, double otherAmount,
			CreditCardInfo creditCardInfo) {
		ReqCreateOrder req = new ReqCreateOrder();
		// The card number, cash amount and credit card are set before the null check, so a null
		// info still returns a request carrying these three.
		req.setCardNo(com.velralio.myelong.usermanager.User.getInstance().getCardNo());
		req.setCashAmount(otherAmount);
		req.setCreditCard(creditCardInfo);
		if (info == null) {
			return req;
		}
		req.setContactMobile(info.getContactPhoneNum());
		req.setContactEmail(info.getContactEmail());
		if (info.getCabinPriceInfoDetail() != null) {
			req.setOrderKey(info.getCabinPriceInfoDetail().getOrderKey());
		}
		if (info.getAddressInfo() != null) {
			req.setDeliveryInfo(new IFlightDelivery(info.getAddressInfo()));
		}
		// Without an insurance rules record, no insurance orders are built even for passengers who
		// chose insurance.
		InsuranceRecord record = info.getInsuranceRules() != null ? info.getInsuranceRules().getRecord() : null;
		List<PassengerInfoForCreateOrder> passengers = new ArrayList<PassengerInfoForCreateOrder>();
		List<InsuranceOrder> insuranceOrders = new ArrayList<InsuranceOrder>();
		if (info.getSelectFlightPassengerInfos() != null) {
			for (FlightPassengerInfo p : info.getSelectFlightPassengerInfos()) {
				PassengerInfoForCreateOrder passenger = new PassengerInfoForCreateOrder();
				passenger.Name = p.getName();
				passenger.FirstName = p.getFirstName();
				passenger.LastName = p.getLastName();
				passenger.Birthday = p.getBirthDay();
				passenger.Sex = p.getSex();
				passenger.Country = p.getCountry();
				passenger.PassengerType = p.getGuestType();
				passenger.CertificateType = p.getIdType();
				passenger.CertificateNumber = p.getIdNumber();
				passenger.CertificatePeriod = p.getCertificatePeriod();
				passengers.add(passenger);
				// Each passenger who chose insurance gets one separate order with quantity 1,
				// built from the same record's product and prices.
				if (p.isBuyInsure() && record != null) {
					FlightInsuranceHolder holder = new FlightInsuranceHolder();
					holder.setName(p.getName());
					holder.setFirstName(p.getFirstName());
					holder.setLastName(p.getLastName());
					holder.setBirthday(p.getBirthDay());
					// The holder takes the certificate and passenger types as strings, while the
					// passenger entry keeps them in their original form.
					holder.setCertificateType(String.valueOf(p.getIdType()));
					holder.setCertificateNumber(p.getIdNumber());
					holder.setPassengerType(String.valueOf(p.getGuestType()));
					FlightInsuranceProduct product = new FlightInsuranceProduct();
					product.setProductCode(record.getProductCode());
					product.setProductId(record.getProductID());
					product.setBasePrice(record.getBasePrice());
					product.setSalePrice(record.getSalePrice());
					InsuranceOrder insuranceOrder = new InsuranceOrder();
					insuranceOrder.setHolder(holder);
					insuranceOrder.setProduct(product);
					insuranceOrder.setNumber(1);
					insuranceOrders.add(insuranceOrder);
				}
			}
		}
		req.setPassengerList(passengers);
		req.setInsuranceOrders(insuranceOrders);
		return req;
	}

}
