/*
 * Renders one flight leg as a vertical list of rows, one inflated row per segment, added to the
 * header layout's flightInfo container. The constructor runs init, which for multi-segment legs
 * first precomputes leg-wide values into fields: final arrival, layover minutes, joined flight
 * numbers and total time. It then builds the rows in segment order while recording each arrival
 * time, so a row can read the previous segment's arrival to show its layover. itinerary_switch
 * decides whether every segment is shown in full or the first row summarises the whole leg and
 * later rows hide their container.
 */
package com.velralio.flight.widget.global;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.global.response.Leg;
import com.velralio.flight.entity.global.response.Segment;
import com.velralio.flight.entity.global.response.StopOver;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class GlobalItineraryLegView extends LinearLayout {

	private Context context;

	private Leg mLeg;
	private Segment segments;
	private LinearLayout flightInfo;
	private int size;
	/**
	 * When true, every row shows its own segment details and day offsets; when false, a
	 * multi-segment leg's first row carries the leg summary and the containers of later rows are
	 * hidden.
	 */
	private boolean itinerary_switch;
	private String arrCity_close;
	/**
	 * arrTime_close and arrAirport_close are non-null only for multi-segment legs with
	 * itinerary_switch false, and together with arrCity_close they decide whether the first row
	 * becomes the summary.
	 */
	private String arrTime_close;
	private String arrAirport_close;
	private String flightNum = "";
	/**
	 * Total layover minutes from getStopTime; it stays 0 for one-segment legs, so getTimeTotal
	 * then sums flight durations only.
	 */
	private int stopTimeTotal;
	private String time_totalText;
	private String transferCity_close;
	/**
	 * Arrival times with the space separator, appended in segment order just before each row is
	 * built, so while row i is built entry i-1 is the previous segment's arrival.
	 */
	private List<String> arrTimeList = new ArrayList<String>();
	private DisplayImageOptions m_options;
	public static final String RESPDATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
	/**
	 * isItinerary shows the trip_type badge; itineraryType 0 labels it 去 and any other value
	 * labels it 返.
	 */
	private boolean isItinerary=false;
	private int itineraryType = 0;

	public GlobalItineraryLegView(Context context, Leg mLeg, boolean itinerary_switch) {
		super(context);
		this.context = context;
		this.mLeg = mLeg;
		this.itinerary_switch = itinerary_switch;
		init();
	}

	public GlobalItineraryLegView(Context context, Leg mLeg, boolean itinerary_switch,boolean isItinerary,int itineraryType) {
		super(context);
		this.context = context;
		this.mLeg = mLeg;
		this.itinerary_switch = itinerary_switch;
		this.isItinerary=isItinerary;
		this.itineraryType=itineraryType;
		init();
	}

	private void init() {
		// Airline icons are cached in memory and on disk and stretched exactly to the ImageView,
		// with no placeholder while loading or for an empty URL.
		m_options = new DisplayImageOptions.Builder().showImageForEmptyUri(null).showImageOnLoading(null).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheInMemory(true).cacheOnDisk(true).build();
		setOrientation(LinearLayout.VERTICAL);
		View view = LayoutInflater.from(getContext()).inflate(R.layout.iflight_global_itineraryheader_leg, this);
		flightInfo = (LinearLayout) view.findViewById(R.id.flightInfo);
		size = mLeg.getSegments().size();
		// getStopTime must run before getTimeTotal, which adds stopTimeTotal to the summed
		// durations. A one-segment leg instead clears the closing fields, so its single row shows
		// its own segment.
		if (size > 1) {
			getArrDetails();
			getStopTime();
			getFlightNum();
			getTimeTotal();
		} else {
			arrTime_close = null;
			arrAirport_close = null;
			flightNum = null;
			transferCity_close = "";
		}

		// getArrTimeList runs before findAllView for the same index, so the list already holds the
		// arrival of every segment up to this one.
		for (int i = 0; i < size; i++) {
			segments = mLeg.getSegments().get(i);
			getArrTimeList(segments);
			findAllView(segments, i);
		}
	}

	private void findAllView(Segment segments, int index) {
		// Inflated without a parent and added to flightInfo at the end, so the margins of
		// content_item are set explicitly below.
		View item = LayoutInflater.from(getContext()).inflate(R.layout.iflight_global_itineraryheader_leg_item, null);
		LinearLayout itinerary_title_layout = (LinearLayout) item.findViewById(R.id.itinerary_title_layout);
		LinearLayout ll_container = (LinearLayout) item.findViewById(R.id.global_container);
		LinearLayout stopover_layout = (LinearLayout) item.findViewById(R.id.stopover_layout);
		LinearLayout content_item = (LinearLayout) item.findViewById(R.id.content_item);
		TextView trip_type = (TextView) item.findViewById(R.id.trip_type);
		TextView transfer_city = (TextView) item.findViewById(R.id.transfer_city);
		TextView transfer_time = (TextView) item.findViewById(R.id.transfer_time);
		TextView stopover_city = (TextView) item.findViewById(R.id.stopover_city);
		TextView title_describe = (TextView) item.findViewById(R.id.title_describe);
		TextView flight_time_total = (TextView) item.findViewById(R.id.flight_time_total);
		TextView flight_dep_time = (TextView) item.findViewById(R.id.flight_dep_time);
		TextView flight_arr_time = (TextView) item.findViewById(R.id.flight_arr_time);
		TextView dep_city_name = (TextView) item.findViewById(R.id.dep_city_name);
		TextView arr_city_name = (TextView) item.findViewById(R.id.arr_city_name);
		TextView dep_airport = (TextView) item.findViewById(R.id.dep_airport);
		TextView arr_airport = (TextView) item.findViewById(R.id.arr_airport);
		TextView flight_num = (TextView) item.findViewById(R.id.flight_num);
		ImageView flight_icon = (ImageView) item.findViewById(R.id.flight_icon);
		TextView flight_stop_time = (TextView) item.findViewById(R.id.flight_stop_time);
		TextView flight_model = (TextView) item.findViewById(R.id.flight_model);
		TextView flight_dep_arrive_days = (TextView) item.findViewById(R.id.flight_dep_arrive_days);
		TextView flight_arr_arrive_days = (TextView) item.findViewById(R.id.flight_arr_arrive_days);
		// trip_type is shown only when isItinerary is set.
		if(isItinerary){
			trip_type.setVisibility(VISIBLE);
			if(itineraryType == 0){
				trip_type.setText("去");	
			}else{
				trip_type.setText("返");
			}
		}else{
			trip_type.setVisibility(GONE);
		}
		if (itinerary_switch) {
			ll_container.setVisibility(View.VISIBLE);
		}else{
			if (index==0) {
				ll_container.setVisibility(View.VISIBLE);
			}else{
				ll_container.setVisibility(View.GONE);
			}
		}
		// Only the first row carries the leg title and its lines; every later row shows the
		// transfer block instead.
		if (index == 0) {
			item.findViewById(R.id.title_line).setVisibility(View.VISIBLE);
			item.findViewById(R.id.title_line2).setVisibility(View.VISIBLE);
			itinerary_title_layout.setVisibility(View.VISIBLE);
			stopover_layout.setVisibility(View.GONE);
		} else {
			item.findViewById(R.id.title_line).setVisibility(View.GONE);
			item.findViewById(R.id.title_line2).setVisibility(View.GONE);
			itinerary_title_layout.setVisibility(View.GONE);
			stopover_layout.setVisibility(View.VISIBLE);
		}
		String titleText;
		// For multi-segment legs the title runs from this segment's departure city to the leg's
		// final arrival city rather than to this segment's arrival.
		if (!TextUtils.isEmpty(arrCity_close)) {
			titleText = segments.getDepPort().getCityNameCn() + " - " + arrCity_close;
		} else {
			titleText = segments.getDepPort().getCityNameCn() + " - " + segments.getArrPort().getCityNameCn();
		}
		// Times carry a "T" between date and clock, which is replaced by a space so the string
		// matches RESPDATE_PATTERN for parsing.
		String depTime = segments.getDepTime().replace("T", " ");
		String titleDate = GlobalItineraryLegView.getTimeText(depTime, 1);
		title_describe.setText(titleDate + " " + titleText);
		String dep_time = GlobalItineraryLegView.getTimeText(depTime, 2);
		flight_dep_time.setText(dep_time);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		int num = Utils.dip2px(context, 8);
		// Under itinerary_switch, later rows get no top or bottom margin so they stack directly
		// under the first; otherwise every row gets 8dp on all sides.
		if (itinerary_switch) {
			if (index == 0) {
				layoutParams.setMargins(num, num, num, num);
				content_item.setLayoutParams(layoutParams);
			} else {
				layoutParams.setMargins(num, 0, num, 0);
				content_item.setLayoutParams(layoutParams);
			}
		} else {
			layoutParams.setMargins(num, num, num, num);
			content_item.setLayoutParams(layoutParams);
		}
		dep_city_name.setText(segments.getDepPort().getCityNameCn());
		transfer_city.setText(String.format("中转  %s", segments.getDepPort().getCityNameCn()));
		// The layover is the gap from the previous segment's arrival to this departure; for
		// example, an arrival at 10:20 and a departure at 12:05 give 105 minutes, shown as
		// "停留1小时45分".
		if (index > 0 && !arrTimeList.isEmpty()) {
			String stop = getTransitTime(arrTimeList.get(index - 1), depTime);
			transfer_time.setText(String.format("停留%s", stop));
		}

		dep_airport.setText(String.format("%s%s", segments.getDepPort().getNameCn(), segments.getDepPort().getTerminal()));
		if (!TextUtils.isEmpty(segments.getAirCorp().getFlightIconUrl()))
			ImageLoader.getInstance().displayImage(segments.getAirCorp().getFlightIconUrl(), flight_icon, m_options);

		// getTimeTotal also refreshes time_totalText. It is empty when a duration is missing or the
		// summed minutes are zero or less; the row then falls back to the gap between its own
		// departure and arrival.
		if (!TextUtils.isEmpty(getTimeTotal())) {
			flight_time_total.setText(getTimeTotal());
		} else {
			String arrTimeText = segments.getArrTime().replace("T", " ");
			String time_total = GlobalItineraryLegView.getTransitTime(depTime, arrTimeText);
			flight_time_total.setText(time_total);
		}

		// True only on the first row of a multi-segment leg with itinerary_switch false; that row
		// then shows the final arrival, the total time, the transfer cities and the joined flight
		// numbers, with the model left blank.
		if (!TextUtils.isEmpty(arrCity_close) && !TextUtils.isEmpty(arrTime_close) && !TextUtils.isEmpty(arrAirport_close) && index == 0) {
			flight_time_total.setText(getTimeTotal());
			arr_airport.setText(arrAirport_close);
			arr_city_name.setText(arrCity_close);
			flight_arr_time.setText(arrTime_close);
			flight_stop_time.setText(time_totalText);
			stopover_city.setText(transferCity_close);
			flight_model.setText("");
			flight_num.setText(flightNum);
		} else {
			// When an operating flight number exists, the marketing carrier and number are
			// followed by the operating carrier and number in parentheses.
			if (!TextUtils.isEmpty(segments.getOperatingFlightNumber())) {
				String flightNum = segments.getAirCorp().getNameCn() + segments.getFlightNumber() + "(实乘" + segments.getOperatingFlightCorp() + segments.getOperatingFlightNumber() + ")";
				flight_num.setText(flightNum);
			} else {
				flight_num.setText(String.format("%s%s", segments.getAirCorp().getNameCn(), segments.getFlightNumber()));
			}

			arr_airport.setText(String.format("%s%s", segments.getArrPort().getNameCn(), segments.getArrPort().getTerminal()));
			arr_city_name.setText(segments.getArrPort().getCityNameCn());
			String arrTime = segments.getArrTime().replace("T", " ");
			String arr_time = GlobalItineraryLegView.getTimeText(arrTime, 2);
			flight_arr_time.setText(arr_time);
			flight_model.setText(String.format("机型%s", segments.getEquipment()));

			if (!TextUtils.isEmpty(segments.getDuration())) {
				// The segment duration is whole minutes; a value that is not a whole number throws
				// NumberFormatException.
				flight_stop_time.setText(getFormatTimeString(Integer.valueOf(segments.getDuration())));
			}

			String stopover = "";
			// Stopover city names are concatenated with no separator, and entries without an
			// airport are skipped. A non-empty list always yields at least "经停", so the label
			// stays visible even if no airport is present.
			if (null != segments.getStopOvers() && !segments.getStopOvers().isEmpty()) {
				int size = segments.getStopOvers().size();
				String city = "";
				for (int i = 0; i < size; i++) {
					if (segments.getStopOvers().get(i).getAirport() != null)
						city = city + segments.getStopOvers().get(i).getAirport().getCityNameCn();
				}
				stopover = "经停" + city;
			}
			if (TextUtils.isEmpty(stopover)) {
				stopover_city.setVisibility(View.GONE);
			} else {
				stopover_city.setVisibility(View.VISIBLE);
			}
			stopover_city.setText(stopover);
		}

		// Positive day offsets get a "+" prefix, while negative ones keep their own sign, so -1
		// shows as "-1天". Zero leaves the label at its layout default. Without the switch, only
		// the leg's overall arrival offset is shown.
		if (itinerary_switch) {
			if (segments.getStopDays() != 0) {
				flight_dep_arrive_days.setVisibility(View.VISIBLE);
				flight_dep_arrive_days.setText(String.format(segments.getStopDays() > 0 ? "+%s天" : "%s天", segments.getStopDays()));
			}
			if (segments.getArrivalDays() != 0) {
				flight_arr_arrive_days.setVisibility(View.VISIBLE);
				flight_arr_arrive_days.setText(String.format(segments.getArrivalDays() > 0 ? "+%s天" : "%s天", segments.getArrivalDays()));
			}
		} else {
			if (mLeg.getArrivalDays() != 0) {
				flight_arr_arrive_days.setVisibility(View.VISIBLE);
				flight_arr_arrive_days.setText(String.format(mLeg.getArrivalDays() > 0 ? "+%s天" : "%s天", mLeg.getArrivalDays()));
			}
		}
		flightInfo.addView(item);

	}

	/**
	 * 获取时间
	 * 
	 * @param time
	 * @param type
	 *            1: 日期；2：时、分
	 */
	public static String getTimeText(String time, int type) {
		// Returns null when the time is empty or type is neither 1 nor 2; type 1 gives month-day
		// plus weekday, and type 2 gives hour:minute.
		String str = null;
		Calendar depTime = getTimeCalendar(time);
		if (depTime != null && type == 1) {
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.getDefault());
			String date = sdf.format(depTime.getTime());
			String weekend = DateTimeUtils.getWeekDayFromCalendar(depTime);
			str = date + " " + weekend;
		} else if (depTime != null && type == 2) {
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
			str = sdf.format(depTime.getTime());
		}
		return str;
	}

	/** 传入2个日期，算出时间差 */
	public static String getTransitTime(String depTime, String arrTime) {
		String str = null;
		long minCount;
		if (!TextUtils.isEmpty(depTime) && !TextUtils.isEmpty(arrTime)) {
			Calendar c1 = DateTimeUtils.getCalendarByPattern(depTime, RESPDATE_PATTERN);
			Calendar c2 = DateTimeUtils.getCalendarByPattern(arrTime, RESPDATE_PATTERN);
			// Whole minutes, truncated toward zero. For example, 08:00 to 10:30 gives 150, shown
			// as "2小时30分".
			minCount = (c2.getTimeInMillis() - c1.getTimeInMillis()) / 1000 / 60;
			str = getFormatTimeString((int) minCount);
		}
		return str;
	}

	private static String getFormatTimeString(int totalMin) {
		// Zero parts are omitted: 60 gives "1小时", 45 gives "45分", and 0 or any negative total
		// gives an empty string.
		int hour = totalMin / 60;
		int min = totalMin % 60;
		StringBuilder sb = new StringBuilder();
		if (hour > 0) {
			sb.append(hour).append("").append("小时");
		}
		if (min > 0) {
			sb.append(min).append("").append("分");
		}
		return sb.toString();
	}

	public static Calendar getTimeCalendar(String time) {
		if (!TextUtils.isEmpty(time))
			return DateTimeUtils.getCalendarByPattern(time, RESPDATE_PATTERN);
		else
			return null;
	}

	/**
	 * Uses the last segment as the leg's end point. transferCity_close lists the departure city of
	 * every segment after the first.
	 */
	public void getArrDetails() {
		// With itinerary_switch on, only the final city is kept and the arrival time and airport
		// stay null, so no row becomes the summary.
		arrCity_close = mLeg.getSegments().get(size - 1).getArrPort().getCityNameCn();
		if (!itinerary_switch) {
			arrTime_close = getTimeText(mLeg.getSegments().get(size - 1).getArrTime().replace("T", " "), 2);
			arrAirport_close = mLeg.getSegments().get(size - 1).getArrPort().getNameCn() + mLeg.getSegments().get(size - 1).getArrPort().getTerminal();
			transferCity_close = "中转";
			// For segments A→B, B→C and C→D this gives "中转 B C".
			for (int i = 1; i < size; i++) {
				transferCity_close += " " + mLeg.getSegments().get(i).getDepPort().getCityNameCn();
			}
		} else {
			arrTime_close = null;
			arrAirport_close = null;
		}
	}

	/**
	 * Sums every segment's duration plus stopTimeTotal, e.g. 120 + 90 minutes flying and 60
	 * minutes of layover gives "4小时30分". A missing duration gives "". A duration that is not a
	 * whole number throws NumberFormatException.
	 */
	public String getTimeTotal() {
		int time = 0;
		for (int i = 0; i < size; i++) {
			if (TextUtils.isEmpty(mLeg.getSegments().get(i).getDuration())) {
				time_totalText = "";
				return time_totalText;
			}
			int duration = Integer.valueOf(mLeg.getSegments().get(i).getDuration());
			time = time + duration;

		}
		// The result is also stored in time_totalText, which the summary row shows on its
		// stop-time label.
		time_totalText = String.valueOf(GlobalItineraryLegView.getFormatTimeString(time + stopTimeTotal));
		return time_totalText;
	}

	private void getArrTimeList(Segment segments) {
		String arrTime = segments.getArrTime().replace("T", " ");
		arrTimeList.add(arrTime);
	}

	private void getFlightNum() {
		// Flight numbers are joined with "/", and a carrier name is repeated only when it differs
		// from the previous segment's. Carriers X, X, Y with numbers 1, 2, 3 give "X1/2/Y3".
		for (int i = 0; i < size; i++) {
			String airCorp = mLeg.getSegments().get(i).getAirCorp().getNameCn();

			String num = mLeg.getSegments().get(i).getFlightNumber();

			if (i > 0) {
				if (airCorp.equals(mLeg.getSegments().get(i - 1).getAirCorp().getNameCn())) {
					flightNum = flightNum + "/" + num;
				} else {
					flightNum = flightNum + "/" + airCorp + num;
				}
			} else {
				flightNum = airCorp + num;
			}
		}
	}

	/**
	 * Counts the layover between segments 0 and 1 in minCount, and every later layover in
	 * minCount_two; both are included in stopTimeTotal.
	 */
	private void getStopTime() {
		long minCount = 0;
		long minCount_two = 0;
		for (int i = 0; i < size; i++) {
			// Each gap is the next departure minus the previous arrival in whole minutes. Gaps of
			// 90 and 45 minutes give a stopTimeTotal of 135.
			if (i == 1) {
				String arrTime = mLeg.getSegments().get(0).getArrTime().replace("T", " ");
				String depTime = mLeg.getSegments().get(1).getDepTime().replace("T", " ");
				Calendar c1 = DateTimeUtils.getCalendarByPattern(arrTime, RESPDATE_PATTERN);
				Calendar c2 = DateTimeUtils.getCalendarByPattern(depTime, RESPDATE_PATTERN);
				minCount = (c2.getTimeInMillis() - c1.getTimeInMillis()) / 1000 / 60;
			}
			if (i >= 2) {
				String arrTime = mLeg.getSegments().get(i - 1).getArrTime().replace("T", " ");
				String depTime = mLeg.getSegments().get(i).getDepTime().replace("T", " ");
				Calendar c1 = DateTimeUtils.getCalendarByPattern(arrTime, RESPDATE_PATTERN);
				Calendar c2 = DateTimeUtils.getCalendarByPattern(depTime, RESPDATE_PATTERN);
				minCount_two += (c2.getTimeInMillis() - c1.getTimeInMillis()) / 1000 / 60;
			}
		}
		stopTimeTotal = (int) minCount + (int) minCount_two;
	}
}
