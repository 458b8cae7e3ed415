/*
 * Shows the one-way international flight list, with a date bar for stepping to the previous or
 * next day. setDateInfoView fills the span the base class hands over, keeps the three date views,
 * and labels them from the request. A previous- or next-day click builds a request shifted from
 * getRequest(), relabels the bar, and reloads the list through the base class's getIFlightList.
 * The adapter and detail intent are supplied for the base class to use.
 */
package com.velralio.flight.activity.international;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.adapter.BaseIFlightListAdapter;
import com.velralio.flight.adapter.IFlightListOnewayAdapter;
import com.velralio.flight.entity.Itinerary;
import com.velralio.flight.entity.ReqIFlightList;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.IFlightUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class OnewayIFlightListActivity extends AbstractIFlightListActivity {

	TextView tvPreDay;
	TextView tvNextDay;
	TextView tvDepDay;
	
	@Override
	protected View setDateInfoView(ViewGroup dateInfoSpan,
			ReqIFlightList reqIFlightList) {
		// With a non-null root, inflate attaches the layout and returns that root, so dateView is
		// dateInfoSpan itself and the lookups below search the whole span.
		View dateView = LayoutInflater.from(this).inflate(R.layout.iflightlist_onewaydateview, dateInfoSpan);
		tvPreDay = (TextView)dateView.findViewById(R.id.preDay);
		tvNextDay = (TextView)dateView.findViewById(R.id.nextDay);
		tvDepDay = (TextView)dateView.findViewById(R.id.depDay);
		updateDateInfoView(reqIFlightList);
		return dateView;
	}
	
	private void updateDateInfoView(ReqIFlightList req) {
		Calendar reqDate = IFlightUtils.getReqDate(req);
		//如果选择过往日期 
		if (DateTimeUtils.compareCalendar(Calendar.getInstance(), reqDate) >= 0) {
			tvPreDay.setEnabled(false);
		}
		else {
			tvPreDay.setEnabled(true);
		}
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.getDefault());
		// The label is month-day followed by two spaces and the weekday name.
		tvDepDay.setText(sdf.format(reqDate.getTime()) + "  " + DateTimeUtils.getWeekDayFromCalendar(reqDate));
	}

	@Override
	protected BaseIFlightListAdapter getIFlightListAdapter(
			List<Itinerary> itineraryList) {
		return new IFlightListOnewayAdapter(this, itineraryList);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.preDay:
			// A refresh still running is cancelled before the adjacent day is requested; the
			// second check starts a request only while isFlightListLoading() reports false.
			if (isOnRefresh) {
				isOnRefresh = false;
				getIFlightListRequest.cancel();
				getIFlightListWithReq(IFlightUtils.getPreDayRequest(getRequest()));
			}
			if (!isFlightListLoading()) {
				getIFlightListWithReq(IFlightUtils.getPreDayRequest(getRequest()));
			}
			break;
		case R.id.nextDay:
			if (isOnRefresh) {
				isOnRefresh = false;
				getIFlightListRequest.cancel();
				getIFlightListWithReq(IFlightUtils.getNextDayRequest(getRequest()));
			}
			if (!isFlightListLoading()) {
				getIFlightListWithReq(IFlightUtils.getNextDayRequest(getRequest()));
			}
			break;
		}
	}
	
	private void getIFlightListWithReq(ReqIFlightList reqIFlightList) {
		// The bar is relabelled before loading starts, so it shows the day being fetched.
		updateDateInfoView(reqIFlightList);
		getIFlightList(reqIFlightList);
	}

	@Override
	protected Intent getDetailIntent(Itinerary itinerary) {
		return new Intent(this, OnewayFlightDetailActivity.class);
	}

}
