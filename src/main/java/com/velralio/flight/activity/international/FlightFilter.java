/*
 * Builds the condition groups once from the chosen filter items, then filter returns a new list of
 * the itineraries whose go leg passes each active group, in their input order. The constructor
 * sorts every item into a group by its parent name; filter checks airline, departure airport,
 * arrival airport, direct and departure time in turn and drops an itinerary at the first group it
 * fails. An empty group imposes nothing, so with no selections every itinerary passes.
 */
package com.velralio.flight.activity.international;

import android.text.TextUtils;

import com.velralio.flight.entity.AirCorp;
import com.velralio.flight.entity.AirPortInfo;
import com.velralio.flight.entity.HotelSearchChildDataInfo;
import com.velralio.flight.entity.Itinerary;
import com.velralio.flight.entity.Leg;
import com.velralio.flight.entity.SelectSerchChildInfo;
import com.velralio.flight.utils.GlobalFlightFilter.TimeSlot;
import com.velralio.flight.utils.IFlightUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Filter of the international flight list (the Itinerary model): keeps an itinerary only if its
 * go leg passes every non-empty condition group; within a group any single match suffices. The
 * groups are those AbstractIFlightListActivity builds: airline and airports by Chinese name,
 * direct only, departure time slots.
 */
public class FlightFilter {

	private List<String> conditionAircorp;
	private List<String> conditionDepAirport;
	private List<String> conditionArrAirport;
	private List<TimeSlot> conditionDepTime;
	private boolean isDirect;

	/**
	 * A null info or null child list leaves every group empty and isDirect false; items with an
	 * empty or unmatched parent name are skipped, and a repeated name only adds a duplicate that
	 * contains still finds.
	 */
	private FlightFilter(SelectSerchChildInfo filterInfo) {
		conditionAircorp = new ArrayList<String>();
		conditionDepAirport = new ArrayList<String>();
		conditionArrAirport = new ArrayList<String>();
		conditionDepTime = new ArrayList<TimeSlot>();
		if (filterInfo != null && filterInfo.getChildDataInfos() != null) {
			ArrayList<HotelSearchChildDataInfo> filterList = filterInfo
					.getChildDataInfos();
			for (HotelSearchChildDataInfo filter : filterList) {
				String parentName = filter.getParentName();
				if (!TextUtils.isEmpty(parentName)) {
					if ("航空公司".equals(parentName)) {
						conditionAircorp.add(filter.getName());
					} else if ("起飞机场".equals(parentName)) {
						conditionDepAirport.add(filter.getName());
					} else if ("到达机场".equals(parentName)) {
						conditionArrAirport.add(filter.getName());
					} else if ("直达".equals(parentName)) {
						isDirect = true;
					} else if ("起飞时间".equals(parentName)) {
						try {
							// A name TimeSlot cannot parse adds no slot; if every one fails, the
							// time group stays empty and passes all itineraries.
							conditionDepTime.add(new TimeSlot(filter.getName()));
						} catch (ParseException e) {
						}
					}
				}
			}
		}
	}

	public static FlightFilter createFilter(SelectSerchChildInfo filterInfo) {
		return new FlightFilter(filterInfo);
	}

	public List<Itinerary> filter(List<Itinerary> data) {
		List<Itinerary> filterData = new ArrayList<Itinerary>();
		if (data != null) {
			// Computed once over the whole input, so whether direct-only applies depends on the
			// list given, not on each itinerary.
			boolean hasDirect = IFlightUtils.hasDirect(data);
			Leg leg;
			for (Itinerary itinerary : data) {
				leg = IFlightUtils.getGoLeg(itinerary);
				if (!conditionAircorp.isEmpty()) {
					AirCorp airCorp = IFlightUtils.getAirCorp(leg);
					// A go leg with no airline fails the group instead of passing it; the two
					// airport checks below do the same.
					if (airCorp == null || !conditionAircorp.contains(airCorp.getChineseName())) {
						continue;
					}
				}

				if (!conditionDepAirport.isEmpty()) {
					AirPortInfo depAirPort = IFlightUtils.getDepAirport(leg);
					if (depAirPort == null || !conditionDepAirport.contains(depAirPort.getCnName())) {
						continue;
					}
				}

				if (!conditionArrAirport.isEmpty()) {
					AirPortInfo arrAirPort = IFlightUtils.getArrAirport(leg);
					if (arrAirPort == null || !conditionArrAirport.contains(arrAirPort.getCnName())) {
						continue;
					}
				}

				// Direct-only is enforced only when the list holds at least one direct itinerary,
				// as in GlobalFlightFilter; the screen then shows its no-direct tip.
				if (isDirect) {
					// With three itineraries and none direct, hasDirect is false and all three
					// pass this step; with one of them direct, the other two are dropped.
					if (hasDirect && !IFlightUtils.isDirect(leg)) {
						continue;
					}
				}

				if (!conditionDepTime.isEmpty()) {
					boolean isIn = false;
					for (TimeSlot timeSlot : conditionDepTime) {
						// The loop does not stop at the first matching slot, but one match is
						// enough to keep the itinerary.
						if (timeSlot.isInTimeSlot(IFlightUtils.getDepTimeCalendar(leg))) {
							isIn = true;
						}
					}
					if (!isIn) {
						continue;
					}
				}
				filterData.add(itinerary);
			}
		}
		// A null input gives an empty list, never null.
		return filterData;
	}

	/**
	 * Reports that direct-only was chosen, even when filter did not apply it because the list had
	 * no direct itinerary.
	 */
	public boolean isFilterDirect() {
		return isDirect;
	}
}
