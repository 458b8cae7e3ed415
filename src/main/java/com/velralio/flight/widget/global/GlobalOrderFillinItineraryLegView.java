/*
 * Renders one flight leg as a vertical list, with one inflated item per segment added into the
 * header layout's flightInfo container. The constructors store the leg and display flags, then
 * call init. When the leg has more than one segment, init first computes leg-wide summaries into
 * fields: final arrival, connection cities, combined flight number, total layover and total travel
 * time. It then loops over the segments, and findAllView mixes those fields with each segment's
 * own data. itinerary_switch chooses between every segment shown in full and a collapsed view,
 * where only the first item carries a summary of the whole leg.
 */
package com.velralio.flight.widget.global;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GlobalOrderFillinItineraryLegView extends LinearLayout {
	/**
	 * Segment times arrive with a 'T' between date and time. Every caller replaces it with a space
	 * before parsing with this pattern.
	 */
	public static final String RESPDATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
	private Segment segments;
	private int size;
	private int stopTimeTotal;
	private String flightNum = "";
	/**
	 * Arrival times in segment order, filled inside the init loop before each item is built, so
	 * entry index-1 already exists when segment index needs the previous arrival.
	 */
	private List<String> arrTimeList = new ArrayList<String>();
	private Context context;

	/**
	 * These leg summary fields are filled only by getArrDetails and getTimeTotal. For a
	 * single-segment leg they stay null or empty, which keeps findAllView off the summary branch.
	 */
	private String arrTime_close;
	private String arrAirport_close;
	private String arrCity_close;
	private String arrCityInfo;
	private String transferCity_close;
	private String time_totalText;


	private Leg mLeg;

	/**
	 * True means expanded, with every segment's details visible. False means collapsed, with only
	 * the first item's container shown.
	 */
	private boolean itinerary_switch;
	private DisplayImageOptions m_options;
	private LinearLayout flightInfo;
	private boolean isItinerary = false; // 是否是多程
	private int itineraryType = 0; // 行程类型

	@SuppressWarnings("deprecation")
	private void init() {
		// Icons are cached in memory and on disk and stretched to the ImageView bounds. No
		// placeholder is drawn while loading or for an empty URL.
		m_options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(null).showImageOnLoading(null)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.cacheInMemory(true).cacheOnDisk(true).build();

		setOrientation(LinearLayout.VERTICAL);
		// 初始化总出行信息View ——title
		flightInfo = (LinearLayout) LayoutInflater.from(getContext())
				.inflate(R.layout.iflight_global_orderfillin_itineraryheader_leg, this)
				.findViewById(R.id.flightInfo);
		// 获取航段数量。
		size = mLeg.getSegments().size();
		// Order matters here: getStopTime must run before getTimeTotal, because the total adds
		// stopTimeTotal.
		if (size > 1) {
			getArrDetails();
			getStopTime();
			getFlightNum();
			getTimeTotal();
		} else {
			// With one segment arrCityInfo also stays null, so the title falls back to the
			// segment's own arrival port.
			arrTime_close = null;
			arrAirport_close = null;
			flightNum = null;
			transferCity_close = "";
		}
		// 一共多少段
		for (int i = 0; i < size; i++) {
			segments = mLeg.getSegments().get(i);
			// The arrival time is recorded before the item is built, so the arrival list and the
			// segment index stay aligned.
			this.getArrTimeList(segments);
			findAllView(segments, i);
		}
	}

	/**
	 * 构造一段行程的view（xml）
	 */
	private void findAllView(Segment segments, int index) {

		View flightseg = LayoutInflater.from(getContext()).inflate(
				R.layout.iflight_global_fillinitineraryheader_leg_item, null);
		LinearLayout itinerary_title_layout = (LinearLayout) flightseg
				.findViewById(R.id.itinerary_title_layout);
		LinearLayout ll_container = (LinearLayout) flightseg
				.findViewById(R.id.global_container);
		LinearLayout stopover_layout = (LinearLayout) flightseg.findViewById(R.id.stopover_layout);
		LinearLayout content_item = (LinearLayout) flightseg.findViewById(R.id.content_item);
		TextView trip_type = (TextView) flightseg.findViewById(R.id.trip_type); //去/返
		TextView transfer_city = (TextView) flightseg.findViewById(R.id.transfer_city); //中转城市
		TextView transfer_time = (TextView) flightseg.findViewById(R.id.transfer_time); //停留时间
		TextView stopover_city = (TextView) flightseg.findViewById(R.id.stopover_city); //经停城市
		ImageView legsInfo_button = (ImageView) flightseg.findViewById(R.id.legsInfo_button);
		TextView title_describe = (TextView) flightseg
				.findViewById(R.id.title_describe);
		TextView flight_time_total = (TextView) flightseg
				.findViewById(R.id.flight_time_total);
		TextView flight_dep_time = (TextView) flightseg
				.findViewById(R.id.flight_dep_time);
		TextView flight_arr_time = (TextView) flightseg
				.findViewById(R.id.flight_arr_time);
		TextView dep_city_name = (TextView) flightseg
				.findViewById(R.id.dep_city_name);
		TextView arr_city_name = (TextView) flightseg
				.findViewById(R.id.arr_city_name);
		TextView dep_airport = (TextView) flightseg
				.findViewById(R.id.dep_airport);
		TextView arr_airport = (TextView) flightseg
				.findViewById(R.id.arr_airport);
		TextView flight_num = (TextView) flightseg
				.findViewById(R.id.flight_num);
		ImageView flight_icon = (ImageView) flightseg
				.findViewById(R.id.flight_icon);
		TextView flight_stop_time = (TextView) flightseg
				.findViewById(R.id.flight_stop_time);
		TextView flight_model = (TextView) flightseg
				.findViewById(R.id.flight_model);

		TextView flight_dep_arrive_days = (TextView) flightseg
				.findViewById(R.id.flight_dep_arrive_days);
		TextView flight_arr_arrive_days = (TextView) flightseg
				.findViewById(R.id.flight_arr_arrive_days);
		// Only the two-leg case passes isItinerary true. itineraryType 0 labels the item as
		// outbound ("去"), and any other value labels it as return ("返").
		if (isItinerary) {
			trip_type.setVisibility(View.VISIBLE);
			if (itineraryType == 0) {
				trip_type.setText("去");
			} else {
				trip_type.setText("返");
			}
		} else {
			trip_type.setVisibility(View.GONE);
		}
		// 是否折叠
		if (itinerary_switch) {
			ll_container.setVisibility(View.VISIBLE);
			legsInfo_button.setVisibility(View.GONE);
		} else {
			if (index == 0) {
				ll_container.setVisibility(View.VISIBLE);
			} else {
				ll_container.setVisibility(View.GONE);

			}
			if (itineraryType == 0) {
				android.widget.LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				int position = Utils.dip2px(context, 25);
				lp.setMargins(0, 0, position, 0);
				if (isItinerary) {
					lp.gravity = Gravity.BOTTOM;
					legsInfo_button.setLayoutParams(lp);
				} else {
					lp.gravity = Gravity.CENTER;
					legsInfo_button.setLayoutParams(lp);
				}
				legsInfo_button.setVisibility(View.VISIBLE);
			} else {
				legsInfo_button.setVisibility(View.GONE);
			}
		}
		
		// The first item carries the leg title. Later items instead show the stopover bar with the
		// connection city and the waiting time.
		if (index == 0) {
			itinerary_title_layout.setVisibility(View.VISIBLE);
			stopover_layout.setVisibility(View.GONE);
		} else {
			itinerary_title_layout.setVisibility(View.GONE);
			stopover_layout.setVisibility(View.VISIBLE);
		}
		// 航班抬头信息
		String titleText = segments.getDepPort().getNameCn()
				+ segments.getDepPort().getTerminal();
		// arrCityInfo is set only for multi-segment legs. In that case every item's title shows
		// the leg's final arrival port rather than the segment's own.
		if (!TextUtils.isEmpty(arrCityInfo)) {
			titleText += " - " + arrCityInfo;

		} else {
			titleText += " - "
					+ segments.getArrPort().getNameCn()
					+ segments.getArrPort().getTerminal();
		}

		String depTime = segments.getDepTime().replace("T", " ");
		String titleDate = DateTimeUtils.getTimeText(depTime, 1);

		title_describe.setText(titleDate + " " + titleText);
		// 航班起飞时间
		String dep_time = DateTimeUtils
				.getTimeText(depTime, 2);
		flight_dep_time.setText(dep_time);

		// 航班信息 --父布局
		LinearLayout.LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		int num = Utils.dip2px(context, 8);
		
		// The 8dp side margins always apply. Top and bottom margins are added only to the first
		// expanded item and to collapsed items.
		if (itinerary_switch) {
			content_item.setVisibility(View.VISIBLE);
			if (index == 0) {
				layoutParams.setMargins(num, num, num, num);
				content_item.setLayoutParams(layoutParams);
			} else {
				layoutParams.setMargins(num, 0, num, 0);
				content_item.setLayoutParams(layoutParams);
			}
		} else {
			content_item.setVisibility(View.GONE);
			flight_time_total.setVisibility(View.GONE);
			layoutParams.setMargins(num, num, num, num);
			content_item.setLayoutParams(layoutParams);
		}

		// 出发城市
		dep_city_name.setText(segments.getDepPort().getCityNameCn());
		//中转
		transfer_city.setText(String.format("中转  %s", segments.getDepPort().getCityNameCn()));
		//停留时间
		if (index > 0 && !arrTimeList.isEmpty()) {
			String stop = getTransitTime(arrTimeList.get(index - 1), depTime);
			transfer_time.setText(String.format("停留%s", stop));
		}
		// 航站
		dep_airport.setText(segments.getDepPort().getNameCn());
		// 航班logo
		if (!TextUtils.isEmpty(segments.getAirCorp().getFlightIconUrl())) {
			ImageLoader.getInstance().displayImage(
					segments.getAirCorp().getFlightIconUrl(), flight_icon,
					m_options);
		}
		// 飞行时长
		if (!TextUtils.isEmpty(getTimeTotal())) {
			flight_time_total.setText(getTimeTotal());
		} else {
			String arrTimeText = segments.getArrTime().replace("T", " ");
			String time_total = getTransitTime(segments.getDepTime().replace(
					"T", " "), arrTimeText);
			flight_time_total.setText(time_total);
		}
		// 返程多程行程信息
		if (!TextUtils.isEmpty(arrCity_close)
				&& !TextUtils.isEmpty(arrTime_close)
				&& !TextUtils.isEmpty(arrAirport_close) && index == 0) {
			// 总飞行时长
			flight_time_total.setText(getTimeTotal());
			// 到达航站
			arr_airport.setText(arrAirport_close);
			// 到达城市
			arr_city_name.setText(arrCity_close);
			// 到达时间
			flight_arr_time.setText(arrTime_close);
			// 停留飞行时长
			flight_stop_time.setText(time_totalText);
			// 机型根据输出内容可定义
			flight_model.setText("");
			// 经停城市
			stopover_city.setText(transferCity_close);
			// 航班号
			flight_num.setText(flightNum);

		} else {
			// 单程行程信息
			if (!TextUtils.isEmpty(segments.getOperatingFlightNumber())) {
				String flightNum = segments.getAirCorp().getNameCn()
						+ segments.getFlightNumber() + "(实乘"
						+ segments.getOperatingFlightCorp()
						+ segments.getOperatingFlightNumber() + ")";
				flight_num.setText(flightNum);
			} else {
				flight_num
						.setText(String.format("%s%s", segments.getAirCorp()
								.getNameCn(), segments.getFlightNumber()));
			}
			// 到达航站
			arr_airport.setText(String.format("%s%s", segments.getArrPort()
					.getNameCn(), segments.getArrPort().getTerminal()));
			// 到达城市
			arr_city_name.setText(segments.getArrPort().getCityNameCn());

			String arrTime = segments.getArrTime().replace("T", " ");
			// 到达时间
			String arr_time = DateTimeUtils
					.getTimeText(arrTime, 2);
			flight_arr_time.setText(arr_time);
			// 机型
			flight_model.setText(String.format("机型%s", segments.getEquipment()));
			// 飞行时长
			if (!TextUtils.isEmpty(segments.getDuration())) {
				// Duration is parsed as whole minutes; for example, "135" shows "2h15m".
				flight_stop_time.setText(getFormatTimeString(Integer
						.valueOf(segments.getDuration())));
			}
			// 经停城市
			String stopover = "";
			if ((segments.getStopOvers() != null) && !segments.getStopOvers().isEmpty()) {
				int size = segments.getStopOvers().size();
				String city = "";
				// Stopover cities are concatenated with no separator, and stopovers with a null
				// airport are skipped. If all are null, the text is just "经停" and is still shown.
				for (int i = 0; i < size; i++) {
					if(segments.getStopOvers().get(i).getAirport()!=null){
						city += segments.getStopOvers().get(i).getAirport().getCityNameCn();
					}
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

		// Expanded items show each segment's own day offsets. Collapsed items show only the leg's
		// arrival-day offset on the arrival side.
		if (itinerary_switch) {
			if (segments.getStopDays() != 0) {
				flight_dep_arrive_days.setVisibility(View.VISIBLE);
				flight_dep_arrive_days.setText(String.format("+%s天",
						segments.getStopDays()));
			}
			if (segments.getArrivalDays() != 0) {
				flight_arr_arrive_days.setVisibility(View.VISIBLE);
				flight_arr_arrive_days.setText(String.format("+%s天",
						segments.getArrivalDays()));
			}
		} else {
			if (mLeg.getArrivalDays() != 0) {
				flight_arr_arrive_days.setVisibility(View.VISIBLE);
				flight_arr_arrive_days.setText(String.format("+%s天",
						mLeg.getArrivalDays()));
			}
		}
		// 添加进来
		flightInfo.addView(flightseg);
	}

	/**
	 * 停留时间（到达后）
	 * 
	 * @return
	 */
	public static String getTransitTime(String depTime, String arrTime) {
		// Returns the gap in whole minutes, truncated by integer division, formatted by
		// getFormatTimeString. It returns null if either time is empty. For example, from 08:00:00
		// to 09:45:30 is 105 minutes, giving "1h45m".
		String s = null;
		if (!TextUtils.isEmpty(depTime) && !TextUtils.isEmpty(arrTime)) {
			Calendar c1 = DateTimeUtils.getCalendarByPattern(depTime,
					RESPDATE_PATTERN);
			Calendar c2 = DateTimeUtils.getCalendarByPattern(arrTime,
					RESPDATE_PATTERN);
			long minCount = (c2.getTimeInMillis() - c1.getTimeInMillis()) / 1000 / 60;
			s = getFormatTimeString((int) minCount);
		}
		return s;
	}

	/**
	 * 时长转化成h&m
	 * 
	 * @param totalMin
	 * @return
	 */
	@SuppressWarnings("boxing")
	private static String getFormatTimeString(int totalMin) {
		// For example, 150 gives "2h30m", 60 gives "1h" and 5 gives "5m". Zero or a negative total
		// produces an empty string.
		int hour = totalMin / 60;
		int min = totalMin % 60;
		StringBuilder sb = new StringBuilder();
		if (hour > 0) {
			sb.append(hour).append("").append("h");
		}
		if (min > 0) {
			sb.append(min).append("").append("m");
		}
		return sb.toString();
	}

	/**
	 * Leaves isItinerary false and itineraryType 0, so no trip label is shown and a collapsed
	 * arrow is centred.
	 */
	public GlobalOrderFillinItineraryLegView(Context context, Leg leg,
			boolean itinerary_switch) {

		super(context);

		this.context = context;

		this.mLeg = leg;

		this.itinerary_switch = itinerary_switch;

		// init must follow the assignments, since it reads mLeg and both flags while building the
		// items.
		init();

	}

	public GlobalOrderFillinItineraryLegView(Context context, Leg leg,
			boolean itinerary_switch, boolean isItinerary, int itineraryType) {

		super(context);

		this.context = context;

		this.mLeg = leg;

		this.itinerary_switch = itinerary_switch;

		this.isItinerary = isItinerary;

		this.itineraryType = itineraryType;

		init();

	}

	/*
	 * 到达城市 到达机场 到达时间 返程中多程的经停城市 字符串拼接
	 */
	public void getArrDetails() {
		// Taken from the last segment. arrCityInfo is set whether or not the view is expanded, so
		// titles always show the final destination.
		arrCity_close = mLeg.getSegments().get(size - 1).getArrPort()
				.getCityNameCn();
		arrCityInfo = mLeg.getSegments().get(size - 1).getArrPort()
				.getNameCn()
				+ mLeg.getSegments().get(size - 1).getArrPort().getTerminal();
		if (!itinerary_switch) {
			arrTime_close = DateTimeUtils.getTimeText(mLeg.getSegments()
					.get(size - 1).getArrTime().replace("T", " "), 2);
			arrAirport_close = mLeg.getSegments().get(size - 1).getArrPort()
					.getNameCn()
					+ mLeg.getSegments().get(size - 1).getArrPort()
							.getTerminal();

			// Lists the departure city of every segment after the first. For example, segments
			// A→B, B→C, C→D give "中转 B C".
			transferCity_close = "中转";
			for (int i = 1; i < size; i++) {
				transferCity_close += " "
						+ mLeg.getSegments().get(i).getDepPort()
								.getCityNameCn();
			}
		} else {
			arrTime_close = null;
			arrAirport_close = null;
		}
	}

	/*
	 * 计算总飞行时长
	 */
	public String getTimeTotal() {
		// Sums segment durations in minutes plus stopTimeTotal. For example, 120 + 90 with a
		// 45-minute layover is 255, giving "4h15m". A missing duration on any segment yields an
		// empty string.
		int time = 0;
		for (int i = 0; i < size; i++) {
			if (TextUtils.isEmpty(mLeg.getSegments().get(i).getDuration())) {
				time_totalText = "";
				return time_totalText;
			}
			int duration = Integer
					.valueOf(mLeg.getSegments().get(i).getDuration());
			time += duration;
		}

		time_totalText = String.valueOf(getFormatTimeString(time
				+ stopTimeTotal));
		return time_totalText;
	}

	/*
	 * 记录各段到达时间
	 */
	private void getArrTimeList(Segment segments) {
		String arrTime = segments.getArrTime().replace("T", " ");
		arrTimeList.add(arrTime);
	}

	/*
	 * 计算总航班号
	 */
	private void getFlightNum() {
		// The carrier name is repeated only when it differs from the previous segment's. For
		// example, AirA 101, AirA 202, AirB 303 give "AirA101/202/AirB303".
		for (int i = 0; i < size; i++) {
			String airCorp = mLeg.getSegments().get(i).getAirCorp()
					.getNameCn();
			String num = mLeg.getSegments().get(i).getFlightNumber();
			if (i > 0) {
				if (airCorp.equals(mLeg.getSegments().get(i - 1).getAirCorp()
						.getNameCn())) {
					flightNum += "/" + num;
				} else {
					flightNum += "/" + airCorp + num;
				}
			} else {
				flightNum = airCorp + num;
			}
		}
	}

	/*
	 * 计算总停留时长
	 */
	private void getStopTime() {
		// Both branches measure a previous arrival to the next departure, in whole minutes.
		// Together they sum every layover; for example, gaps of 60 and 95 minutes make
		// stopTimeTotal 155.
		long minCount = 0l;
		long minCount_two = 0l;
		// 计算1、到达时间 和第2段出发时间差 2、计算之后各段的到达时间和下一段出发时间差
		for (int i = 0; i < size; i++) {
			if (i == 1) {
				String arrTime = mLeg.getSegments().get(0).getArrTime()
						.replace("T", " ");
				String depTime = mLeg.getSegments().get(1).getDepTime()
						.replace("T", " ");
				Calendar c1 = DateTimeUtils.getCalendarByPattern(arrTime,
						RESPDATE_PATTERN);
				Calendar c2 = DateTimeUtils.getCalendarByPattern(depTime,
						RESPDATE_PATTERN);

				minCount = (c2.getTimeInMillis() - c1.getTimeInMillis()) / 1000 / 60;
			}
			if (i >= 2) {
				String arrTime = mLeg.getSegments().get(i - 1).getArrTime()
						.replace("T", " ");

				String depTime = mLeg.getSegments().get(i).getDepTime()
						.replace("T", " ");
				Calendar c1 = DateTimeUtils.getCalendarByPattern(arrTime,
						RESPDATE_PATTERN);
				Calendar c2 = DateTimeUtils.getCalendarByPattern(depTime,
						RESPDATE_PATTERN);

				minCount_two += (c2.getTimeInMillis() - c1.getTimeInMillis()) / 1000 / 60;
			}
		}
		stopTimeTotal = (int) minCount + (int) minCount_two;

	}

	/**
	 * A static pass-through to DateTimeUtils.getTimeText with the same arguments.
	 */
	public static String getTimeText(String time, int type) {
		return DateTimeUtils.getTimeText(time, type);
	}
}
