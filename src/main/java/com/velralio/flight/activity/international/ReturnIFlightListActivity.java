/*
 * Shows the round-trip international flight list. The date bar is filled from the request's two
 * journey searches: the first date, the second date, each followed by its weekday, and the day
 * count between them. Each helper returns null when its data is missing, and the bar then keeps
 * whatever text the layout already holds. The adapter and detail intent are supplied for the base
 * class.
 */
package com.velralio.flight.activity.international;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.adapter.BaseIFlightListAdapter;
import com.velralio.flight.adapter.IFlightListReturnAdapter;
import com.velralio.flight.entity.Itinerary;
import com.velralio.flight.entity.JourneySearch;
import com.velralio.flight.entity.ReqIFlightList;
import com.velralio.flight.utils.DateTimeUtils;

import java.util.List;

public class ReturnIFlightListActivity extends AbstractIFlightListActivity {

	@Override
	protected BaseIFlightListAdapter getIFlightListAdapter(
			List<Itinerary> itineraryList) {
		return new IFlightListReturnAdapter(this, itineraryList);
	}

	@Override
	protected View setDateInfoView(ViewGroup dateInfoSpan,
			ReqIFlightList reqIFlightList) {
		View dateView = LayoutInflater.from(this).inflate(R.layout.iflightlist_return_dateview, dateInfoSpan);
		// The lookups in initDateView go through the activity's view tree, so the layout must
		// already be attached, which inflate with a non-null root does.
		initDateView(dateView);
		return dateView;
	}
	
	private void initDateView(View dateView) {
		TextView tvDays = (TextView)findViewById(R.id.betweenDays);
		TextView goDate = (TextView)findViewById(R.id.goDate);
		TextView returnDate = (TextView)findViewById(R.id.returnDate);
		ReqIFlightList reqIFlightList = getRequest();
		// With no request, all three views keep the layout's text.
		if (reqIFlightList != null) {
			String depDate = getDateString(reqIFlightList.getInboundJourney());
			if (!TextUtils.isEmpty(depDate)) {
				goDate.setText(depDate);
			}
			String backDate = getDateString(reqIFlightList.getOutbJourneySearch());
			if (!TextUtils.isEmpty(backDate)) {
				returnDate.setText(backDate);
			}
			String days = getDaysBetween(reqIFlightList.getInboundJourney(), reqIFlightList.getOutbJourneySearch());
			if (!TextUtils.isEmpty(days)) {
				tvDays.setText(days);
			}
		}
	}

	/**
	 * Both journeys and both departure dates must be present. Otherwise it returns null, and the
	 * caller leaves the day count untouched.
	 */
	private String getDaysBetween(JourneySearch in, JourneySearch out) {
		if (in != null && out != null) {
			String inDate = in.getDepDate();
			String outDate = out.getDepDate();
			if (inDate != null && outDate != null) {
				// Both dates are parsed with the yyyy-MM-dd pattern, and the interval is put into
				// the iflight_dayscount string.
				int dayCount = DateTimeUtils.getIntervalDays(inDate, outDate, "yyyy-MM-dd");
				return getString(R.string.iflight_dayscount, dayCount);
			}
		}
		return null;
	}

	/**
	 * Gives the date string with the weekday name appended directly, with no separator, or null
	 * when the journey or its date is missing.
	 */
	private String getDateString(JourneySearch journeySearch) {
		if (journeySearch != null && journeySearch.getDepDate() != null) {
			StringBuilder sb = new StringBuilder();
			
			String weekDay = DateTimeUtils.getWeekDayFromCalendar(DateTimeUtils.getCalendarByPattern(journeySearch.getDepDate(), "yyyy-MM-dd"));
			sb.append(journeySearch.getDepDate()).append(weekDay);
			return sb.toString();
		}
		return null;
	}

	@Override
	protected Intent getDetailIntent(Itinerary itinerary) {
		return new Intent(this, ReturnFlightDetailActivity.class);
	}

}
