/*
 * Shows the flight segments of one international itinerary as list rows, one per AirLineInfo,
 * numbered from 1. getView inflates the row layout only when there is no recycled view, and keeps
 * its child widgets in a ViewHolder stored as the view's tag. It then fills every widget from the
 * segment at that position. Date strings are parsed by getTimeCalendar with RESPDATE_PATTERN and
 * formatted by getTimeText, which other classes can also call because both are static. The airline
 * icon is loaded asynchronously by the shared ImageLoader using the options built once in the
 * constructor.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.global.response.AirLineInfo;
import com.velralio.flight.utils.DateTimeUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 国际机票列表航段详情Adapter
 * 
 */
public class GlobalFlightAirLineInfoAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Segments in display order; the list is read at bind time, so a row's trip number is its
	 * index plus one.
	 */
	private List<AirLineInfo> mAirLineInfos;

	/**
	 * Built once and reused for every icon load, so each row does not rebuild the options.
	 */
	private DisplayImageOptions m_options;

	/**
	 * Layout that DepartDate and ArrivalDate strings must follow for getTimeCalendar to turn them
	 * into a Calendar.
	 */
	public static final String RESPDATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

	public GlobalFlightAirLineInfoAdapter(Context context,
                                          List<AirLineInfo> airLineInfos) {
		mContext = context;
		mAirLineInfos = airLineInfos;
		// Null drawables mean no placeholder is shown for an empty URI or while loading.
		// EXACTLY_STRETCHED scales the icon to fill the ImageView's size. Memory and disk caching
		// let recycled rows show an icon again without downloading it.
		m_options = new DisplayImageOptions.Builder().showImageForEmptyUri(null) // resource
																// or drawable
				.showImageOnLoading(null).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.cacheInMemory(true).cacheOnDisk(true).build();
	}

	@Override
	public int getCount() {
		return mAirLineInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return mAirLineInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder comes either from a fresh inflate or from the tag of a recycled row, never
		// from both.
		ViewHolder holder = null;
		AirLineInfo airLineInfo = mAirLineInfos.get(position);
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.iflight_global_air_line_info_item, null);
			holder = new ViewHolder();
			// 行程序号
			holder.trip_type = (TextView) convertView
					.findViewById(R.id.trip_type);
			// 出发时间    出发城市-到达城市
			holder.title_describe = (TextView) convertView
					.findViewById(R.id.title_describe);
			// 出发时间
			holder.flight_dep_time = (TextView) convertView
					.findViewById(R.id.flight_dep_time);
			// 到达时间
			holder.flight_arr_time = (TextView) convertView
					.findViewById(R.id.flight_arr_time);
			// 出发城市
			holder.dep_city_name = (TextView) convertView
					.findViewById(R.id.dep_city_name);
			// 到达城市
			holder.arr_city_name = (TextView) convertView
					.findViewById(R.id.arr_city_name);
			// 出发机场
			holder.dep_airport = (TextView) convertView
					.findViewById(R.id.dep_airport);
			// 到达机场
			holder.arr_airport = (TextView) convertView
					.findViewById(R.id.arr_airport);
			// 航空公司和航班编号
			holder.flight_num = (TextView) convertView
					.findViewById(R.id.flight_num);
			// 航空公司icon
			holder.flight_icon = (ImageView) convertView
					.findViewById(R.id.flight_icon);

			// 机型
			holder.flight_model = (TextView) convertView
					.findViewById(R.id.flight_model);
			// 经停地
			holder.stopover_city = (TextView) convertView
					.findViewById(R.id.stopover_city);
			// 舱位
			holder.cabin = (TextView) convertView.findViewById(R.id.cabin);

			// "+1"
			holder.flight_arr_time_add = (TextView) convertView
					.findViewById(R.id.flight_arr_time_add);
			// Storing the holder in the tag is what lets the else branch below skip every
			// findViewById call when a row is recycled.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Trip numbers are 1-based, so position 0 shows "1".
		holder.trip_type.setText(String.valueOf(position + 1));

		String titleText = airLineInfo.DepartCity + " - "
				+ airLineInfo.ArrivalCity;
		String depTime = airLineInfo.DepartDate;
		// Mode 1 gives "MM-dd weekday". If the departure date is empty or cannot be parsed, the
		// title falls back to "DepartCity - ArrivalCity" alone, without a leading "null".
		String titleDate = getTimeText(depTime, 1);
		holder.title_describe.setText(titleDate == null ? titleText
				: String.format("%s %s", titleDate, titleText));

		// Mode 2 gives "HH:mm". A null result is passed to setText, which leaves the TextView
		// empty rather than keeping the recycled row's old time.
		String dep_time = getTimeText(depTime, 2);
		holder.flight_dep_time.setText(dep_time);
		String arr_time = getTimeText(airLineInfo.ArrivalDate, 2);// 2是 HH:mm
		holder.flight_arr_time.setText(arr_time);

		holder.dep_city_name.setText(airLineInfo.DepartCity);
		holder.arr_city_name.setText(airLineInfo.ArrivalCity);

		String depAirPort = airLineInfo.DepartAirPort;
		// The terminal is appended with no separator, so airport "X" and terminal "T2" become
		// "XT2". An empty terminal leaves the airport name unchanged.
		if (!TextUtils.isEmpty(airLineInfo.DepartTerminal))
			depAirPort += airLineInfo.DepartTerminal;
		holder.dep_airport.setText(depAirPort);

		String arriveAirPort = airLineInfo.ArrivalAirPort;
		if (!TextUtils.isEmpty(airLineInfo.ArriveTerminal))
			arriveAirPort += airLineInfo.ArriveTerminal;
		holder.arr_airport.setText(arriveAirPort);

        // Airline name and flight number are joined directly. For a shared flight, the flight that
        // is actually flown is added in parentheses after the label "实乘".
        String corpInfo = airLineInfo.AirCorpName + airLineInfo.FlightNumber;

		if (!TextUtils.isEmpty(airLineInfo.ShareFlight))
            corpInfo += "(实乘" + airLineInfo.ShareFlight + ")";

		holder.flight_num.setText(corpInfo);

		// Rows are recycled, so every branch must set the icon. With a URL the loader binds it to
		// this ImageView, replacing any earlier request for the same view.
		if (!TextUtils.isEmpty(airLineInfo.AirCorpIcon))
			ImageLoader.getInstance().displayImage(airLineInfo.AirCorpIcon,
					holder.flight_icon, m_options);
		else {
			// With no URL, any pending load started for a previous row is cancelled and the
			// drawable is cleared, so another segment's airline icon cannot show up here.
			ImageLoader.getInstance().cancelDisplayTask(holder.flight_icon);
			holder.flight_icon.setImageDrawable(null);
		}

		holder.flight_model.setText(String.format("机型%s", airLineInfo.PlaneType));

		// With a stop, the label reads "经停" or "经停 city". Without one, INVISIBLE hides the label
		// but keeps its space, so the row layout does not shift.
		if (airLineInfo.HasStop) {
			if (TextUtils.isEmpty(airLineInfo.stopCity))
				holder.stopover_city.setText("经停");
			else
				holder.stopover_city.setText(String.format("经停 %s", airLineInfo.stopCity));
			holder.stopover_city.setVisibility(View.VISIBLE);
		} else
			holder.stopover_city.setVisibility(View.INVISIBLE);

		holder.cabin.setText(airLineInfo.Cabin);

		// Day offset of the arrival compared with departure. Positive values get an explicit sign,
		// so 1 shows "+1". Negative values already carry their sign, so -1 shows "-1". Zero
		// removes the badge with GONE.
		if (airLineInfo.arrivalDays > 0) {
			holder.flight_arr_time_add.setVisibility(View.VISIBLE);
			// A fixed locale keeps the digits in %d as ASCII whatever the device locale is.
			holder.flight_arr_time_add.setText(String.format(Locale.CHINA, "+%d", airLineInfo.arrivalDays));
		} else if (airLineInfo.arrivalDays < 0) {
			holder.flight_arr_time_add.setVisibility(View.VISIBLE);
			holder.flight_arr_time_add.setText(String.valueOf(airLineInfo.arrivalDays));
		} else {
			holder.flight_arr_time_add.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * 根据dateStr返回格式化后的时间文本
	 * 
	 * @param dateStr
	 *            格式为 yyyy-MM-dd HH:mm:ss
	 * @param number
	 *            1: format to "05-23 周六" 2: format to "12:00" 3: format to
	 *            "12点00分" others: return null;
	 * @return 格式化后的文本，无法解析时为null
	 */
	public static String getTimeText(String dateStr, int number) {
		// Stays null for an empty or unparseable date, or for any mode other than 1, 2 or 3, so
		// callers must handle null.
		String dateText = null;
		Calendar dayDate = getTimeCalendar(dateStr);
		if (dayDate != null) {
			if (number == 1) {
                SimpleDateFormat dateformat = new SimpleDateFormat("MM-dd",
                        Locale.getDefault());
				String date = dateformat.format(dayDate.getTime());
				// The weekday text from DateTimeUtils is joined to the "MM-dd" part with a single
				// space.
				String weekend = DateTimeUtils.getWeekDayFromCalendar(dayDate);
				dateText = date + " " + weekend;
			} else if (number == 2) {
				SimpleDateFormat dateformat = new SimpleDateFormat("HH:mm",
						Locale.getDefault());
				dateText = dateformat.format(dayDate.getTime());
			} else if (number == 3) {
				SimpleDateFormat dateformat = new SimpleDateFormat("HH点mm分",
						Locale.getDefault());
				dateText = dateformat.format(dayDate.getTime());
			}
		}
		return dateText;
	}

	/**
	 * Null or empty input returns null without calling the parser. Otherwise parsing is handed to
	 * DateTimeUtils with RESPDATE_PATTERN, and its result is returned as-is.
	 */
	public static Calendar getTimeCalendar(String dateStr) {
		return TextUtils.isEmpty(dateStr) ? null : DateTimeUtils
				.getCalendarByPattern(dateStr, RESPDATE_PATTERN);
	}

	/**
	 * Caches the widgets of one inflated row; getView fills each field once per inflate and reads
	 * them on every later bind.
	 */
	static class ViewHolder {
		TextView trip_type;
		TextView title_describe;
		TextView flight_dep_time;
		TextView flight_arr_time;
		TextView dep_city_name;
		TextView arr_city_name;
		TextView dep_airport;
		TextView arr_airport;
		TextView flight_num;
		ImageView flight_icon;
		TextView flight_model;
		TextView stopover_city;
		TextView cabin;
		TextView flight_arr_time_add;
	}

}
