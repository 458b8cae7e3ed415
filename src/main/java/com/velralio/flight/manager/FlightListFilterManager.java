/*
 * Builds the filter panel model for a flight list and applies filters to flight results.
 * buildHotelSearchDataInfos turns airline and airport data into groups of selectable children,
 * which the panel toggles through updateSelected and clearCondition. buildSelectSearchChildInfo
 * snapshots the selected children, and updateSelectInfo marks the matching children of a freshly
 * built group list. Time slots are built from a string resource, and each slot is labeled with the
 * lowest price of a flight departing in it. Flight lists are pruned in place by bit flags, and the
 * single shared instance is created lazily from the first context passed in.
 */
package com.velralio.flight.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.adapter.BaseFlightFiltrateAdapter;
import com.velralio.flight.base.manager.BaseManager;
import com.velralio.flight.entity.AirPlaneFiltrateInfo;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.FlightSegmentInfo;
import com.velralio.flight.entity.FlightSelection;
import com.velralio.flight.entity.FlightSiteInfo;
import com.velralio.flight.entity.HotelSearchChildDataInfo;
import com.velralio.flight.entity.HotelSearchDataInfo;
import com.velralio.flight.entity.SelectSerchChildInfo;
import com.velralio.flight.entity.TimeSharedFilterData;
import com.velralio.flight.entity.request.BannerReq;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.GlobalFlightFilter.TimeSlot;
import com.velralio.flight.utils.Utils;
import com.velralio.infrastructure.entity.Group;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class FlightListFilterManager extends BaseManager {

	/**
	 * volatile is needed for the double-checked locking in getInstance, so another thread cannot
	 * see a half-constructed instance. The lint suppression applies because an object built from a
	 * Context is held in a static field.
	 */
	@SuppressLint("StaticFieldLeak")
	private volatile static FlightListFilterManager INSTANCE;

	/**
	 * Only the first call's context is used; later contexts are ignored. The outer null check
	 * skips locking once the instance exists, and the inner check stops two threads that both
	 * passed the first check from each creating one.
	 */
	public static FlightListFilterManager getInstance(Context context) {
		if (INSTANCE == null) {
			synchronized (FlightListFilterManager.class) {
				if (INSTANCE == null) {
					INSTANCE = new FlightListFilterManager(context);
				}
			}
		}
		return INSTANCE;
	}

	private FlightListFilterManager(Context context) {
		super(context);
	}

	/**
	 * The break only leaves the current group's loop, so the outer loop keeps scanning, but once
	 * true the result cannot turn back to false. An empty list yields false.
	 */
	public boolean isCheckedCondition(ArrayList<HotelSearchDataInfo> hotelSearchDataInfos){
		boolean isCheckedOne = false;
		for (HotelSearchDataInfo dataInfo : hotelSearchDataInfos) {
			for (HotelSearchChildDataInfo childDataInfo : dataInfo.getChildDataInfos()) {
				if (childDataInfo.isSelect()) {
					isCheckedOne = true;
					break;
				}
			}
		}
		return isCheckedOne;
	}

	/**
	 * Every child of every group is unselected; the groups themselves stay in place.
	 */
	public void clearCondition(ArrayList<HotelSearchDataInfo> hotelSearchDataInfos) {
		for (HotelSearchDataInfo dataInfo : hotelSearchDataInfos) {
			for (HotelSearchChildDataInfo info : dataInfo.getChildDataInfos()) {
				info.setSelect(false);
			}
		}
	}

	public void updateSelected(HotelSearchChildDataInfo childDataInfo) {
		childDataInfo.setSelect(!childDataInfo.isSelect());
	}

	/**
	 * Returns null when the input or any of its three source lists is null, whereas an empty
	 * source list only omits its group. Groups are appended in a fixed order: departure-time
	 * slots, airlines, departure airports, arrival airports, plane sizes.
	 */
	public ArrayList<HotelSearchDataInfo> buildHotelSearchDataInfos(AirPlaneFiltrateInfo airPlaneFiltrateInfo) {
		ArrayList<HotelSearchDataInfo> leftSearchDataInfos = null;
		if (null == airPlaneFiltrateInfo) {
			return leftSearchDataInfos;
		}
		leftSearchDataInfos = new ArrayList<>();
		ArrayList<FlightSegmentInfo> initairCompaniesData = airPlaneFiltrateInfo.getM_airCompaniesData();
		ArrayList<FlightSegmentInfo> departAirportsData = airPlaneFiltrateInfo.getM_departAirportsData();
		ArrayList<FlightSegmentInfo> m_arriveAirportsData = airPlaneFiltrateInfo.getM_arriveAirportsData();

		if(initairCompaniesData == null || departAirportsData == null || m_arriveAirportsData == null){
			leftSearchDataInfos = null;
			return leftSearchDataInfos;
		}

		leftSearchDataInfos.add(getDepTimeNode());

		initairCompaniesData(leftSearchDataInfos, initairCompaniesData);

		initAirportsData(leftSearchDataInfos, departAirportsData, m_arriveAirportsData);

		leftSearchDataInfos.add(getPlaneModel());

		return leftSearchDataInfos;
	}

	private HotelSearchDataInfo getPlaneModel() {
		HotelSearchDataInfo nodeDepTime = new HotelSearchDataInfo();
		nodeDepTime.setName("机型");
		nodeDepTime.getChildDataInfos().add(new HotelSearchChildDataInfo("大型机", nodeDepTime.getName(), false));
		nodeDepTime.getChildDataInfos().add(new HotelSearchChildDataInfo("中型机", nodeDepTime.getName(), false));
		nodeDepTime.getChildDataInfos().add(new HotelSearchChildDataInfo("小型机", nodeDepTime.getName(), false));
		return nodeDepTime;
	}

	/**
	 * The entry named 全部 is skipped, so it never becomes a selectable child. Each remaining child
	 * takes the airline code as its id and the group name as parentName, both of which
	 * updateSelectInfo matches on.
	 */
	private void initairCompaniesData(ArrayList<HotelSearchDataInfo> leftSearchDataInfos, ArrayList<FlightSegmentInfo> initairCompaniesData) {
		if (initairCompaniesData != null && initairCompaniesData.size() >= 1) {
			HotelSearchDataInfo flightDataInfo = new HotelSearchDataInfo();
			leftSearchDataInfos.add(flightDataInfo);
			flightDataInfo.setName("航空公司");
			Group<HotelSearchChildDataInfo> childDataInfos = new Group<>();
			flightDataInfo.setChildDataInfos(childDataInfos);
			for (FlightSegmentInfo segmentInfo : initairCompaniesData) {
				String name = segmentInfo.AirCorpName;
				if (!"全部".equals(name)) {
					HotelSearchChildDataInfo childDataInfo = new HotelSearchChildDataInfo();
					childDataInfo.setParentName(flightDataInfo.getName());
					childDataInfo.setName(name);
					childDataInfo.setId(segmentInfo.AirCorpCode);
					childDataInfos.add(childDataInfo);
				}
			}
		}
	}

	/**
	 * The departure group reads DepartAirport and DepartAirportCode, and the arrival group reads
	 * ArriveAirport and ArriveAirportCode. A group is appended only when its source has at least
	 * one entry, with departure before arrival.
	 */
	private void initAirportsData(ArrayList<HotelSearchDataInfo> leftSearchDataInfos, ArrayList<FlightSegmentInfo> departAirportsData, ArrayList<FlightSegmentInfo> arriveAirportsData) {
		HotelSearchDataInfo flightDataInfoDep = null;
		HotelSearchDataInfo flightDataInfoArr = null;
		if (departAirportsData != null && !departAirportsData.isEmpty()) {
			flightDataInfoDep = new HotelSearchDataInfo();
			flightDataInfoDep.setName("起飞机场");
			Group<HotelSearchChildDataInfo> childDataInfosDep = new Group<>();
			flightDataInfoDep.setChildDataInfos(childDataInfosDep);
			for (FlightSegmentInfo segmentInfo : departAirportsData) {
				HotelSearchChildDataInfo childDataInfo = new HotelSearchChildDataInfo();
				childDataInfo.setParentName(flightDataInfoDep.getName());
				childDataInfo.setName(segmentInfo.DepartAirport);
				childDataInfo.setId(segmentInfo.DepartAirportCode);
				childDataInfosDep.add(childDataInfo);
			}
		}

		if (arriveAirportsData != null && !arriveAirportsData.isEmpty()) {
			flightDataInfoArr = new HotelSearchDataInfo();
			flightDataInfoArr.setName("到达机场");
			Group<HotelSearchChildDataInfo> childDataInfosArr = new Group<>();
			flightDataInfoArr.setChildDataInfos(childDataInfosArr);
			for (FlightSegmentInfo segmentInfo : arriveAirportsData) {
				HotelSearchChildDataInfo childDataInfo = new HotelSearchChildDataInfo();
				childDataInfo.setParentName(flightDataInfoArr.getName());
				childDataInfo.setName(segmentInfo.ArriveAirport);
				childDataInfo.setId(segmentInfo.ArriveAirportCode);
				childDataInfosArr.add(childDataInfo);
			}
		}

		if (flightDataInfoDep != null) {
			leftSearchDataInfos.add(flightDataInfoDep);
		}
		if (flightDataInfoArr != null) {
			leftSearchDataInfos.add(flightDataInfoArr);
		}
	}

	/**
	 * Six fixed three-hour slots from 06:00 to 24:00, each unselected, with the group name as
	 * parentName; nothing before 06:00 is offered.
	 */
	private HotelSearchDataInfo getDepTimeNode() {
		HotelSearchDataInfo nodeDepTime = new HotelSearchDataInfo();
		nodeDepTime.setName("起飞时间");
		nodeDepTime.getChildDataInfos().add(new HotelSearchChildDataInfo("06:00—09:00", nodeDepTime.getName(), false));
		nodeDepTime.getChildDataInfos().add(new HotelSearchChildDataInfo("09:00—12:00", nodeDepTime.getName(), false));
		nodeDepTime.getChildDataInfos().add(new HotelSearchChildDataInfo("12:00—15:00", nodeDepTime.getName(), false));
		nodeDepTime.getChildDataInfos().add(new HotelSearchChildDataInfo("15:00—18:00", nodeDepTime.getName(), false));
		nodeDepTime.getChildDataInfos().add(new HotelSearchChildDataInfo("18:00—21:00", nodeDepTime.getName(), false));
		nodeDepTime.getChildDataInfos().add(new HotelSearchChildDataInfo("21:00—24:00", nodeDepTime.getName(), false));
		return nodeDepTime;
	}

	/**
	 * Items follow the flight_filter string array in order, plus one extra item after the last
	 * entry holding that entry's end hour. For an entry "21:00—24:00", splitting on the dash gives
	 * "24:00", and removing ":00" leaves "24". An empty array yields a group with no items.
	 */
	public TimeSharedFilterData getTimeSharedFiltrateInfo(Context context) {
		TimeSharedFilterData data = new TimeSharedFilterData();
		data.name = "起飞时间";
		String[] stringArray = context.getResources().getStringArray(R.array.flight_filter);
		int len = stringArray.length;
		for (int i = 0; i < len; i++) {
			String s = stringArray[i];
			TimeSharedFilterData item = new TimeSharedFilterData();
			item.name = s;
			item.parentName = data.name;
			item.isSelect = false;
			data.items.add(item);
			if (i == (len - 1)) {
				TimeSharedFilterData lastItem = new TimeSharedFilterData();
				lastItem.name = s.split("—")[1].replaceAll(":00", "");
				lastItem.parentName = data.name;
				lastItem.isSelect = false;
				data.items.add(lastItem);
				break;
			}
		}
		return data;
	}

	/**
	 * For each snapshot child, every child in the group list with the same parentName is marked
	 * selected if the names match (both non-empty) or, failing that, if the ids match (both
	 * non-empty). It only ever sets selection and never clears it, so to reproduce a snapshot
	 * exactly, clear the list first. A null childInfo leaves everything unchanged.
	 */
	public void updateSelectInfo(SelectSerchChildInfo childInfo, ArrayList<HotelSearchDataInfo> leftSearchDataInfos) {
		if (childInfo != null) {
			ArrayList<HotelSearchChildDataInfo> childDataInfos = childInfo.getChildDataInfos();
			for (HotelSearchChildDataInfo hotelSearchChildDataInfo : childDataInfos) {
				for (HotelSearchDataInfo hotelSearchDataInfo : leftSearchDataInfos) {
					for (HotelSearchChildDataInfo info : hotelSearchDataInfo.getChildDataInfos()) {
						if (hotelSearchChildDataInfo.getParentName().equals(info.getParentName())) {
							if (!TextUtils.isEmpty(hotelSearchChildDataInfo.getName()) && !TextUtils.isEmpty(info.getName())
									&& hotelSearchChildDataInfo.getName().equals(info.getName())) {
								info.setSelect(true);
								continue;
							}
							if (!TextUtils.isEmpty(hotelSearchChildDataInfo.getId()) && !TextUtils.isEmpty(info.getId())) {
								if (hotelSearchChildDataInfo.getId().equals(info.getId())) {
									info.setSelect(true);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * The result always wraps a list, which is empty when nothing is selected. Selected children
	 * are added as clones rather than references, and a child whose clone throws is left out.
	 */
	public SelectSerchChildInfo buildSelectSearchChildInfo(ArrayList<HotelSearchDataInfo> hotelSearchDataInfos) {
		ArrayList<HotelSearchChildDataInfo> childDataInfos = new ArrayList<>();
		SelectSerchChildInfo selectSerchChildInfo = new SelectSerchChildInfo(childDataInfos);
		// childDataInfos赋值；
		if (isCheckedCondition(hotelSearchDataInfos)) {
			for (HotelSearchDataInfo searchDataInfo : hotelSearchDataInfos) {
				for (HotelSearchChildDataInfo childDataInfo : searchDataInfo.getChildDataInfos()) {
					if (childDataInfo.isSelect()) {
						try {
							HotelSearchChildDataInfo child = childDataInfo.clone();
							childDataInfos.add(child);
						} catch (CloneNotSupportedException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		return selectSerchChildInfo;
	}

	/**
	 * Bit flags combined with OR: 1 drops codeshare flights, 2 drops flights with stops, 3 drops
	 * both, and 0 disables filtering.
	 */
	public static final int CONDITION_NO_SHARE = 1 << 0;
	public static final int CONDITION_NO_STOP = 1 << 1;

	/**
	 * Removal goes through the iterator so the list can shrink during the loop. The continue keeps
	 * a flight already removed from reaching the second check. Example: with flags 3, a direct
	 * codeshare flight and a one-stop non-codeshare flight are both removed.
	 */
	public void filterOtherConditionFlight(int otherCondition, List<FlightSelection> flightSelections) {
		if (flightSelections == null || flightSelections.isEmpty()) {
			return;
		}
		if (otherCondition == 0) {
			return;
		}
		Iterator<FlightSelection> iterator = flightSelections.iterator();
		while (iterator.hasNext()) {
			FlightSelection flightSelection = iterator.next();
			if ((otherCondition & CONDITION_NO_SHARE) == CONDITION_NO_SHARE) {
				if (flightSelection.IsShareFlight) {
					iterator.remove();
					continue;
				}
			}
			if ((otherCondition & CONDITION_NO_STOP) == CONDITION_NO_STOP) {
				if (flightSelection.StopNumber > 0) {
					iterator.remove();
				}
			}
		}
	}

	/**
	 * Returns a one-element list holding an unselected child with data's name and parentName, or
	 * an empty list for null data.
	 */
	public ArrayList<HotelSearchChildDataInfo> assembleTimeSharedFiltrate(TimeSharedFilterData data) {
		ArrayList<HotelSearchChildDataInfo> childDataInfos = new ArrayList<>();
		if (data != null) {
			HotelSearchChildDataInfo info = new HotelSearchChildDataInfo();
			info.setName(data.name);
			info.setParentName(data.parentName);
			info.setSelect(false);
			childDataInfos.add(info);
		}
		return childDataInfos;
	}

	/**
	 * Sorts the given list in place, cheapest first, then tests every flight against each slot. A
	 * slot's price is written only while it is empty, so each slot ends with the price of the
	 * cheapest flight departing inside it, taken from the first site of the first segment. Slots
	 * with no such flight keep whatever price they had. When a slot name makes TimeSlot throw, the
	 * exception is only logged and the remaining slots are still processed.
	 */
	public void getTimeSharedPrice(List<FlightSelection> flightSelections,
								   BaseFlightFiltrateAdapter<TimeSharedFilterData> adapter) {
		List<FlightSelection> timeSharedPrice = orderPrice(flightSelections);
		List<TimeSharedFilterData> items = adapter.getItems();
		if (items == null || items.isEmpty()) {
			return;
		}
		for (FlightSelection selection : timeSharedPrice) {
			for (TimeSharedFilterData data : items) {
				ArrayList<TimeSlot> depTimeSlotList = new ArrayList<>();
				try {
					TimeSlot timeSlot = new TimeSlot(data.name);
					depTimeSlotList.add(timeSlot);
					if (isInSlot(selection, depTimeSlotList)) {
						if (TextUtils.isEmpty(data.price)) {
							data.price = "" + selection.Segments.get(0).Sites.get(0).Price;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Route fields come from the JSON string when it is non-empty, otherwise from the order info;
	 * if the JSON fails to parse, they stay unset. isDomestic is copied as given, and the day is
	 * set only when a calendar is supplied.
	 */
	public BannerReq.RouteParams generateRouteInfo(String flightListDataJson, FlightPlaceOrderInfo flightPlaceOrderInfo,
												   Calendar currentCalendar, int isDemostic) {
		BannerReq.RouteParams routeParams = new BannerReq.RouteParams();
		if (!TextUtils.isEmpty(flightListDataJson)) {
			JSONObject parse = null;
			try {
				parse = (JSONObject) JSONObject.parse(flightListDataJson);
				routeParams.arriveCity = parse.getString("arriveCity");
				routeParams.arriveCityName = parse.getString("arriveCityName");
				routeParams.departCity = parse.getString("departCity");
				routeParams.leaveCityName = parse.getString("leaveCityName");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			if (flightPlaceOrderInfo != null) {
				routeParams.departCity = flightPlaceOrderInfo.getLeaveCityThreeLetter();
				routeParams.leaveCityName = flightPlaceOrderInfo.getS_departCity();
				routeParams.arriveCity = flightPlaceOrderInfo.getArriveCityThreeLetter();
				routeParams.arriveCityName = flightPlaceOrderInfo.getS_arriveCity();
			}
		}

		routeParams.isDomestic = isDemostic;
		if (currentCalendar != null) {
			routeParams.selectetDay = DateTimeUtils.formatCalendarToDateString(currentCalendar);
		}
		return routeParams;
	}

	/**
	 * Returns true if the first segment's departure time falls in any of the slots; an empty slot
	 * list gives false.
	 */
	private boolean isInSlot(FlightSelection selection, List<TimeSlot> depTimeSlotList) {
		for (TimeSlot timeSlot : depTimeSlotList) {
			/*获取航班的起飞时间*/
			Calendar dateTime = getDepTimeCalendar(selection);
			/*判断起飞时间，是否在所选时间段内*/
			boolean inTimeSlot = timeSlot.isInTimeSlot(dateTime);
			if (inTimeSlot) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Uses only the first segment, so a connecting flight is placed by its initial departure.
	 */
	private Calendar getDepTimeCalendar(FlightSelection flightSelection) {
		FlightSegmentInfo segmentItem = flightSelection.Segments.get(0);
		return Utils.parseDateString2Calendar(segmentItem.DepartTime);
	}

	/**
	 * Null or empty input is returned unchanged; otherwise the caller's own list is reordered and
	 * returned.
	 */
	private List<FlightSelection> orderPrice(List<FlightSelection> flightSelections) {
		if (flightSelections == null || flightSelections.isEmpty()) {
			return flightSelections;
		}
		Collections.sort(flightSelections, new Comparator<FlightSelection>() {
			@Override
			public int compare(FlightSelection h1, FlightSelection h2) {
				List<FlightSiteInfo> sitesData = getSites(h1);
				List<FlightSiteInfo> sitesData2 = getSites(h2);
				// Flights with no sites sort after all priced flights and compare equal to each
				// other.
				if (sitesData.isEmpty() || sitesData2.isEmpty()) {
					// Example: if only h1 has no sites, 1 - 0 = 1 places h1 after h2; if both have
					// none, 1 - 1 = 0.
					return (sitesData.isEmpty() ? 1 : 0) - (sitesData2.isEmpty() ? 1 : 0);
				}
				// Only the first site's price of each flight is compared, as the int returned by
				// getPrice.
				int p1 = getPrice(sitesData.get(0));
				int p2 = getPrice(sitesData2.get(0));
				return p1 - p2;
			}
		});
		return flightSelections;
	}

	private List<FlightSiteInfo> getSites(FlightSelection h1) {
		FlightSegmentInfo segmentItem = h1.Segments.get(0);
		return segmentItem.Sites;
	}

	private int getPrice(FlightSiteInfo sitesInfo) {
		return (int) sitesInfo.Price;
	}
}
