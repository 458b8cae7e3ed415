/*
 * Filters a list of international journeys by the user's choices: airline, departure airport,
 * arrival airport, transit city or direct-only, and departure time slots. The constructor sorts
 * the chosen items into these groups by their parent label. filter then keeps only journeys that
 * pass every non-empty group, checking the leg chosen by GlobalAbstractFlightListActivity.getLeg.
 */
package com.velralio.flight.utils;

import android.text.TextUtils;

import com.velralio.flight.activity.global.GlobalAbstractFlightListActivity;
import com.velralio.flight.entity.HotelSearchChildDataInfo;
import com.velralio.flight.entity.SelectSerchChildInfo;
import com.velralio.flight.entity.global.response.ArrPort;
import com.velralio.flight.entity.global.response.JourneyInfo;
import com.velralio.flight.entity.global.response.Leg;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class GlobalFlightFilter {

	private List<String> conditionAircorp;
	private List<String> conditionDepAirport;
	private List<String> conditionArrAirport;
	private List<TimeSlot> conditionDepTime;
	private List<String> conditionCity;
	private boolean isDirect;

	private GlobalFlightFilter(SelectSerchChildInfo filterInfo) {
		conditionAircorp = new ArrayList<String>();
		conditionDepAirport = new ArrayList<String>();
		conditionArrAirport = new ArrayList<String>();
		conditionDepTime = new ArrayList<TimeSlot>();
		conditionCity = new ArrayList<String>();
		if (filterInfo != null && filterInfo.getChildDataInfos() != null) {
			ArrayList<HotelSearchChildDataInfo> filterList = filterInfo
					.getChildDataInfos();
			for (HotelSearchChildDataInfo filter : filterList) {
				String parentName = filter.getParentName();
				if (!TextUtils.isEmpty(parentName)) {
					// Airlines and transit cities are matched by display name, while airports are
					// matched by id (code).
					if ("航空公司".equals(parentName)) {
						conditionAircorp.add(filter.getName());
					} else if ("起飞机场".equals(parentName)) {
						conditionDepAirport.add(filter.getId());
					} else if ("到达机场".equals(parentName)) {
						conditionArrAirport.add(filter.getId());
					} else if ("中转城市".equals(parentName)) {
						conditionCity.add(filter.getName());
					} else if ("起飞时间".equals(parentName)) {
						try {
							// A time label that cannot be parsed is dropped, so it never restricts
							// the result.
							conditionDepTime.add(new TimeSlot(filter.getName()));
						} catch (ParseException e) {
						}
					}
				}
			}
			for (String condition : conditionCity) {
				// The direct-only option arrives among the transit-city choices and is recorded in
				// the isDirect flag.
				if ("仅看直飞".equals(condition)) {
					isDirect = true;
					break;
				}
			}
		}
	}

	public static GlobalFlightFilter createFilter(SelectSerchChildInfo filterInfo) {
		return new GlobalFlightFilter(filterInfo);
	}

	public List<JourneyInfo> filter(List<JourneyInfo> globalData) {
		List<JourneyInfo> filterData = new ArrayList<JourneyInfo>();
		// A null input gives an empty list. Kept journeys keep their input order.
		if (globalData != null) {
			Leg journeyLeg = null;
			for (JourneyInfo journeyInfo : globalData) {
				journeyLeg = GlobalAbstractFlightListActivity.getLeg(journeyInfo);
				if (!conditionAircorp.isEmpty()) {
					ArrPort airCorp = GlobalIFlightUtils.getAirCorp(journeyLeg);
					if (airCorp == null || !conditionAircorp.contains(airCorp.nameCn)) {
						continue;
					}
				}
				
				if (!conditionDepAirport.isEmpty()) {
					ArrPort depAirPort = GlobalIFlightUtils.getDepAirport(journeyLeg);
					if (depAirPort == null || !conditionDepAirport.contains(depAirPort.Code)) {
						continue;
					}
				}
				
				if (!conditionArrAirport.isEmpty()) {
					ArrPort arrAirPort = GlobalIFlightUtils.getArrAirport(journeyLeg);
					if (arrAirPort == null || !conditionArrAirport.contains(arrAirPort.Code)) {
						continue;
					}
				}
				
				if (!conditionCity.isEmpty()) {
					if (conditionCity.contains("仅看直飞")) {//只看直飞
						// Direct-only removes connecting journeys only when the whole list holds
						// at least one direct journey. If no journey is direct, nothing is removed
						// by this rule. While the direct-only label is selected, chosen transit
						// city names are not checked.
						if (GlobalIFlightUtils.hasDirect(globalData) && !GlobalIFlightUtils.isDirect(journeyLeg)) {
							continue;
						}
					} else {//看中转地
						String transit = GlobalIFlightUtils.getTransit(journeyLeg);
						if (!conditionCity.contains(transit)) {
							continue;
						}
					}
				}
				
				// Repeats the direct-only rule from the isDirect flag, using the same whole-list
				// condition.
				if (isDirect) {
					if (GlobalIFlightUtils.hasDirect(globalData) && !GlobalIFlightUtils.isDirect(journeyLeg)) {
						continue;
					}
				}
				
				if (!conditionDepTime.isEmpty()) {
					boolean isIn = false;
					// A journey is kept when its departure falls inside at least one chosen slot.
					for (TimeSlot timeSlot : conditionDepTime) {
						if (timeSlot.isInTimeSlot(GlobalIFlightUtils.getDepTimeCalendar(journeyLeg))) {
							isIn = true;
						}
					}
					if (!isIn) {
						continue;
					}
				}
				filterData.add(journeyInfo);
			}
		}
		return filterData;
	}
	
	
	public boolean isFilterDirect(){
		return isDirect;
	}

	public static class TimeSlot {
		private Calendar startTime;
		private Calendar endTime;

		public TimeSlot(String timeSlot) throws ParseException {
			// Labels take the form "06:00—12:00", with an em dash between start and end. A label
			// without the dash fails at slotInfo[1] instead of with a ParseException.
			String[] slotInfo = timeSlot.split("—");
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm",Locale.getDefault());
			startTime = Calendar.getInstance();
			startTime.setTime(sdf.parse(slotInfo[0]));
			endTime = Calendar.getInstance();
			endTime.setTime(sdf.parse(slotInfo[1]));
		}

		public boolean isInTimeSlot(Calendar calendar){
			if (calendar != null) {
				// Only the date is replaced, so the parsed hour and minute are kept. The stored
				// calendars are reset on every call, so earlier calls leave no trace.
				startTime.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
				endTime.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
				// 结束时间为00:00时表示次日零点
				if (endTime.get(Calendar.HOUR_OF_DAY) == 0 && endTime.get(Calendar.MINUTE) == 0) {
					// For a slot such as "18:00—00:00", the end moves to midnight after the
					// candidate's date, so late-evening departures fall inside.
					endTime.add(Calendar.DATE, 1);
				}
				// Both ends are inclusive. Because the parsed times have zero seconds, an end of
				// "12:00" admits 12:00:00 but not a second later.
				if(calendar.compareTo(startTime) < 0 || calendar.compareTo(endTime) > 0){
					return false;
				}
			}else{
				return false;
			}
			return true;
		}
	}
}
