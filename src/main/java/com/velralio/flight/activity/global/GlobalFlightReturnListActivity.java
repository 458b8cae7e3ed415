/*
 * Shows the flight list for the return leg of an international round trip. It inflates a header
 * that hides the leaving title and instead shows a one-line summary of the outbound flight, built
 * from the intent extras "depdate", "deptime", "arrtime" and "AirCorp". It also fills the
 * inherited date label with the return date taken from flightGlobalOrderInfo. Results use the
 * one-way row adapter, and a tapped flight opens the detail screen. Result codes coming back from
 * that screen either close this screen, reload the list, or hand the request back to the caller.
 */
package com.velralio.flight.activity.global;

import android.content.Intent;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.adapter.GlobalBaseIFlightListAdapter;
import com.velralio.flight.adapter.GlobalIFlightListOnewayAdapter;
import com.velralio.flight.entity.global.request.ReqGlobalFlightList;
import com.velralio.flight.entity.global.response.JourneyInfo;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.GlobalIFlightUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GlobalFlightReturnListActivity extends GlobalAbstractFlightListActivity {
	/**
	 * Header views looked up in setDateInfoView; they stay null until that method has run.
	 */
	LinearLayout global_flight_leaving_title;
	LinearLayout ll_global_flight_leave_info;
	TextView goInfoText;
	@Override
	protected View setDateInfoView(ViewGroup dateInfoSpan, ReqGlobalFlightList newmIFlightSearch) {
		View dateView = LayoutInflater.from(this).inflate(R.layout.global_leaving_dateview, dateInfoSpan);
		global_flight_leaving_title = (LinearLayout)dateView.findViewById(R.id.global_flight_leaving_title);
		global_flight_leaving_title.setVisibility(View.GONE);
		ll_global_flight_leave_info = (LinearLayout)dateView.findViewById(R.id.ll_global_flight_leave_info);
		ll_global_flight_leave_info.setVisibility(View.VISIBLE);
		// Sets the inherited date label to the return date before the outbound summary is built.
		updateDateInfoView();
		
		String depDate = getIntent().getStringExtra("depdate");
		String deptime = getIntent().getStringExtra("deptime");
		String arrtime = getIntent().getStringExtra("arrtime");
		String airCorp = getIntent().getStringExtra("AirCorp");
		
		goInfoText = (TextView)dateView.findViewById(R.id.goInfoText);
		// parseDate needs "depdate" in yyyy-MM-dd form; the pattern then gives month and day
		// followed by the 月 and 日 characters.
		String dateDay = DateFormat.format("M月d日", parseDate(depDate)).toString();
		String weekDay  = DateTimeUtils.getWeekDayFromCalendar(parseDate(depDate));
		// Takes the five characters after 'T' (HH:mm) from each timestamp, so both strings must
		// contain a 'T' followed by at least five characters; "...T08:30..." and "...T11:05..."
		// give "08:30-11:05".
		String goInfoTime = String.format("%s-%s", deptime.substring(deptime.indexOf("T")+1, deptime.indexOf("T") + 6),
				arrtime.substring(arrtime.indexOf("T")+1, arrtime.indexOf("T") + 6));
		// Joins date, weekday, time range and carrier with single spaces, e.g. "<date> <weekday>
		// 08:30-11:05 <carrier>".
		goInfoText.setText(String.format("%s %s %s %s", dateDay, weekDay, goInfoTime, airCorp));
		
		return dateView;
	}
	private void updateDateInfoView() {
        // The return date comes from the shared order info and is shown as yyyy-MM-dd.
        Calendar depDay = GlobalIFlightUtils.getReturnDate(flightGlobalOrderInfo);
        dateText.setText(DateFormat.format("yyyy-MM-dd", depDay.getTime()));
    }
	@Override
	protected GlobalBaseIFlightListAdapter getIFlightListAdapter(List<JourneyInfo> JourneyInfoList) {
		// Return-leg rows use the same one-way row adapter as a single journey.
		return new GlobalIFlightListOnewayAdapter(this,JourneyInfoList);
	}
	@Override
	protected Intent getDetailIntent() {
		Intent intent = new Intent(this,GlobalFlightDetailActivity.class);
		// Passes the inherited mSelectNumTip on to the detail screen.
		intent.putExtra("selectNumTip", mSelectNumTip);
		return intent;
	}
	/**
	 * Parses yyyy-MM-dd in the default locale; any failure, including a null input, is caught and
	 * yields null instead of an exception, so callers receive null for unparseable text.
	 */
	public static Calendar parseDate(String date){
		Calendar calendar;
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
			Date date1 = df.parse(date);
			calendar = Calendar.getInstance();
			calendar.setTime(date1);
		} catch (Exception e) {
			calendar=null;
		}
		return calendar;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -100 is passed on to this screen's caller and the screen closes, so the whole chain of
		// screens can unwind.
		if (resultCode == -100) {
			setResult(-100);
			finish();
		} else if (resultCode == 1001) {// 重新查询
			reloadFlightListData(newIFlightSearch);
		}else if (resultCode == 1002) {
			// 1002 returns this screen's own starting intent to the caller with the same code; any
			// other result code is ignored.
			setResult(1002,getIntent());// 重新回到适当的查询
			finish();
		}
	}

}
