/*
 * Shows a list of FlightSelection items as flight rows. createViewHolder inflates
 * flight_list_item, and the holder constructor binds its views through ButterKnife. bindViewHolder
 * then casts the holder back and hands it to renderItem. renderItem reads almost everything from
 * the first segment and that segment's first site: times, airports with terminals, airline name
 * and icon, flight number, plane type, prices, duration and day offset. It also shows a gradient
 * mark for matchCard and two label views that are hidden whenever the configured isBaby string is
 * non-empty. Rows are reused, so every optional view has its visibility set in both branches.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.base.adapter.ElongBaseAdapter;
import com.velralio.flight.entity.FlightSegmentInfo;
import com.velralio.flight.entity.FlightSelection;
import com.velralio.flight.entity.FlightSiteInfo;
import com.velralio.flight.manager.FlightConfigManager;
import com.velralio.flight.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The row type is FlightSelection, and getItem(position) returns the item that renderItem draws.
 */
public class FlightListAdapter extends ElongBaseAdapter<FlightSelection> {

	/**
	 * One options object shared by every airline icon load. It shows no placeholder while loading
	 * or for an empty URI, stretches the image to the view, and caches in memory and on disk.
	 */
	private DisplayImageOptions m_options;

	public FlightListAdapter(Context context) {
		super(context);
		m_options = new DisplayImageOptions.Builder().showImageForEmptyUri(null)
				.showImageOnLoading(null).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.cacheInMemory(true).cacheOnDisk(true).build();
	}

	/**
	 * The cast only holds because createViewHolder always returns a FlightListViewHolder.
	 */
	@Override
	protected void bindViewHolder(int position, ViewHolder viewHolder,
			View convertView, ViewGroup parent) {
		final FlightSelection item = getItem(position);
		FlightListViewHolder holder = (FlightListViewHolder) viewHolder;
		renderItem(convertView, holder, item);
	}

	@Override
	protected ViewHolder createViewHolder(int position, LayoutInflater mInflater,
			ViewGroup parent) {
		
		// Passing false for attachToRoot lets the parent supply layout params while the list adds
		// the row to itself.
		return new FlightListViewHolder(mInflater.inflate(
				R.layout.flight_list_item, parent, false));
	}

	static class FlightListViewHolder extends ViewHolder {
		@Bind(R.id.mark)
		TextView markText;
		
		@Bind(R.id.redpacket_mark)
		TextView legislationLabel;
		
		@Bind(R.id.tv_flightlist_item_price_icon)
		TextView tv_flightlist_item_price_icon;
		
		@Bind(R.id.flightlist_item_planetype)
		 TextView flightlist_item_planetype;

		@Bind(R.id.flightlist_item_aircropsign)
		 ImageView flightlist_item_aircropsign;

		@Bind(R.id.flightlist_item_flightnumber)
		 TextView flightlist_item_flightnumber;

		@Bind(R.id.flightlist_item_aircropname)
		 TextView flightlist_item_aircropname;

		@Bind(R.id.flightlist_item_arriveairport)
		 TextView flightlist_item_arriveairport;

		@Bind(R.id.flightlist_item_arrivetime)
		 TextView flightlist_item_arrivetime;

		@Bind(R.id.flightlist_item_departairport)
		 TextView flightlist_item_departairport;

		@Bind(R.id.flightlist_item_departtime)
		 TextView flightlist_item_departtime;

		@Bind(R.id.flightlist_item_price)
		 TextView flightlist_item_price;

		@Bind(R.id.tv_child_price)
		 TextView tv_child_price;
		
		@Bind(R.id.tv_baby_price)
		 TextView tv_baby_price;
		
		@Bind(R.id.tv_redPacket_price)
		 TextView tv_redPacket_price;

		@Bind(R.id.flightlist_item_share)
		 TextView flightlist_item_share;

		@Bind(R.id.flightlist_item_across_day)
		 TextView flightlist_item_across_day;

		@Bind(R.id.flightlist_item_stop)
		 TextView flightlist_item_stop;

		@Bind(R.id.flightlist_item_elapsed_time)
		 TextView flightlist_item_elapsed_time;
		
		@Bind(R.id.flight_list_item_wrapper)
		 View flight_list_item_wrapper;
		
		@Bind(R.id.split)
		 View split;

		FlightListViewHolder(View convertView) {
			super(convertView);
			// Runs after super so the holder is complete before its view fields are filled.
			ButterKnife.bind(this,convertView);
		}

	}

	/**
	 * Requires item.Segments and the first segment's Sites to be non-empty, because get(0) on an
	 * empty list throws. Only index 0 of either list is ever shown.
	 */
	private void renderItem(View convertView, FlightListViewHolder holder,
			FlightSelection item) {
		// The selected flag drives the row's selected state, so a reused row loses the previous
		// item's highlight.
		holder.flight_list_item_wrapper.setSelected(item.isSelected);
		
		FlightSegmentInfo  lhsSegment= item.Segments.get(0);
		
		// A direct flight uses INVISIBLE rather than GONE, so the stop marker keeps its space and
		// the layout does not shift.
		holder.flightlist_item_stop.setVisibility(getIsStop(item) ? View.VISIBLE  : View.INVISIBLE);

		holder.flightlist_item_share.setVisibility(item.IsShareFlight ? View.VISIBLE : View.GONE);
		
		FlightSiteInfo sitesInfo = getSites(item).get(0);
		
		// getPrice casts to int, which drops the fraction: a price of 899.9 displays as 899.
		holder.flightlist_item_price.setText(String.valueOf(getPrice(sitesInfo)));
		
		// Covers the four combinations of child and infant prices. If only the infant price is
		// present (for example "300"), it is written into tv_child_price as 婴儿¥300 and
		// tv_baby_price is hidden, so the first slot is always the one filled.
		if(!TextUtils.isEmpty(sitesInfo.childPrice) && !TextUtils.isEmpty(sitesInfo.infantPrice)){
			holder.tv_child_price.setVisibility(View.VISIBLE);
			holder.tv_baby_price.setVisibility(View.VISIBLE);
			holder.tv_child_price.setText(String.format("儿童¥%s", sitesInfo.childPrice));
			holder.tv_baby_price.setText(String.format("婴儿¥%s", sitesInfo.infantPrice));
		}else if(!TextUtils.isEmpty(sitesInfo.childPrice) && TextUtils.isEmpty(sitesInfo.infantPrice)){
			holder.tv_child_price.setVisibility(View.VISIBLE);
			holder.tv_baby_price.setVisibility(View.GONE);
			holder.tv_child_price.setText(String.format("儿童¥%s", sitesInfo.childPrice));
		}else if(TextUtils.isEmpty(sitesInfo.childPrice) && !TextUtils.isEmpty(sitesInfo.infantPrice)){
			holder.tv_child_price.setVisibility(View.VISIBLE);
			holder.tv_baby_price.setVisibility(View.GONE);
			holder.tv_child_price.setText(String.format("婴儿¥%s", sitesInfo.infantPrice));
		}else{
			holder.tv_child_price.setVisibility(View.GONE);
			holder.tv_baby_price.setVisibility(View.GONE);
		}
		
		holder.flightlist_item_departtime.setText(Utils.formatJSONDate("kk:mm",
				getDepartTimeByString(item)));

		holder.flightlist_item_departairport.setText(String.format("%s%s", getDepartAirport(item),
				getDepartAirportTerminal(item)));

		holder.flightlist_item_arrivetime.setText(Utils.formatJSONDate("kk:mm",
				item.Segments.get(0).ArriveTime));
		
		// Both calendars are parsed fresh here. calDaysBetween advances departTimeCalendar, so
		// getIntervalTime has to run before it, or the duration would be measured from the shifted
		// date.
		Calendar departTimeCalendar = Utils.parseJSONDate(getDepartTimeByString(item));
		Calendar arriveTimeCalendar = Utils.parseJSONDate(item.Segments.get(0).ArriveTime);
		
		String elapsedTime = getIntervalTime(departTimeCalendar, arriveTimeCalendar);
		holder.flightlist_item_elapsed_time.setText(elapsedTime);
		
		// Counts calendar days crossed, not 24-hour spans. A departure at 23:30 with an arrival at
		// 00:40 the next day gives 1, which is shown as +1天.
		int days = calDaysBetween(departTimeCalendar,arriveTimeCalendar);

		if (days > 0) {
			holder.flightlist_item_across_day.setVisibility(View.VISIBLE);
			holder.flightlist_item_across_day
					.setText(String.format(Locale.getDefault(), "+%d天", days));
		} else {
			holder.flightlist_item_across_day.setVisibility(View.GONE);
		}

		String arriveAirport = getArriveAirport(item);
		String getArriveTerminal = getArriveTerminal(item);
		holder.flightlist_item_arriveairport.setText(String.format("%s%s", arriveAirport, getArriveTerminal));

		holder.flightlist_item_aircropname.setText(getAirCorpName(item));

		String flightNumber = getFlightNumber(item);
		
		String planeKind = getFlightPlaneKind(item);
		
		holder.flightlist_item_flightnumber.setText(flightNumber);

		// A missing icon uses INVISIBLE, which keeps the logo's space so the airline name stays
		// aligned.
		if (!TextUtils.isEmpty(lhsSegment.IconUrl)) {
			holder.flightlist_item_aircropsign.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(lhsSegment.IconUrl,
					holder.flightlist_item_aircropsign, m_options);
		} else {
			holder.flightlist_item_aircropsign.setVisibility(View.INVISIBLE);
		}
		
		String planeType  = getPlaneType(item);
		
		// With an empty planeKind only the plane type shows. Otherwise the two are joined by a
		// space.
		holder.flightlist_item_planetype.setText(TextUtils.isEmpty(planeKind) ? String.format("%s", planeType) : String.format("%s %s", planeType, planeKind));
		
		
		// The separator shows whenever either plane text is non-empty.
		if(!TextUtils.isEmpty(planeKind) || !TextUtils.isEmpty(planeType)){
			holder.split.setVisibility(View.VISIBLE);
		}else{
			holder.split.setVisibility(View.GONE);
		}
		
		// The corner array holds x,y radius pairs for top-left, top-right, bottom-right and
		// bottom-left. With {d,d,0,0,d,d,0,0}, only the top-left and bottom-right corners are
		// rounded, behind a left-to-right two-colour gradient.
		if(item.matchCard !=null){
			holder.markText.setVisibility(View.VISIBLE);
			holder.markText.setText(item.matchCard.content);
			holder.markText.setTextColor(Utils.parseColor(item.matchCard.contentColor,"#ffffff"));
			int [] colors=new int[2];
			colors[0]=Utils.parseColor(item.matchCard.color1,"#ff22ff");
			colors[1] =Utils.parseColor(item.matchCard.color2,"#ff22ff");
			float dimension = mContext.getResources().getDimension(R.dimen.flight_mark_bg_corner_radius);
			GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
			gd.setCornerRadii(new float[]{dimension,dimension,0,0,dimension,dimension,0,0});
			holder.markText.setBackground(gd);
		}else{
			holder.markText.setVisibility(View.GONE);
		}
		
		// A non-empty isBaby value from the config manager hides both the legislation label and
		// the red-packet label.
		String ischild = FlightConfigManager.getInstance(mContext).isBaby;
		//添加政策角标
		if(TextUtils.isEmpty(ischild)&&item.legislationLabel!=null&&!TextUtils.isEmpty(item.legislationLabel.content)){
			holder.legislationLabel.setVisibility(View.VISIBLE);
			holder.legislationLabel.setText(item.legislationLabel.content);
			holder.legislationLabel.setTextColor(Utils.parseColor(item.legislationLabel.color,"#FD7266"));
			 holder.legislationLabel.setBackgroundDrawable(
				     Utils.getGDDrawable(Utils.dip2px(convertView.getContext(), 10),
						        Utils.parseColor(item.legislationLabel.color,"#FF5B5B"),item.legislationLabel.borderTransparency));
		}else{
			holder.legislationLabel.setVisibility(View.GONE);
		}
		// The red-packet view is used only when the label's type is 4. Its text is the title
		// followed by ¥ and the price.
		if (TextUtils.isEmpty(ischild)&&item.redPacketLabel != null && item.redPacketLabel.type == 4) {
			holder.tv_redPacket_price.setVisibility(View.VISIBLE);
			holder.tv_redPacket_price.setText(item.redPacketLabel.title+"¥"+item.redPacketLabel.price);
			holder.tv_redPacket_price.setTextColor(Utils.parseColor(item.redPacketLabel.color,"#FD7266"));
			holder.tv_redPacket_price.setBackgroundDrawable(
				     Utils.getGDDrawable(Utils.dip2px(convertView.getContext(), 10),
						        Utils.parseColor(item.redPacketLabel.color,"#FF5B5B"),item.redPacketLabel.borderTransparency));
		}else {
			holder.tv_redPacket_price.setVisibility(View.GONE);
		}
	}

	/**
	 * This and the getters that follow all read from Segments.get(0), so they share renderItem's
	 * precondition of a non-empty segment list.
	 */
	private String getFlightNumber(FlightSelection item) {
		FlightSegmentInfo segmentItem = item.Segments.get(0);
		return segmentItem.FlightNumber;
	}
	
	private String getFlightPlaneKind(FlightSelection item) {
		FlightSegmentInfo segmentItem = item.Segments.get(0);
		return segmentItem.planeKind;
	}

	private String getAirCorpName(FlightSelection item) {
		FlightSegmentInfo segmentItem = item.Segments.get(0);
		return segmentItem.AirCorpName;
	}

	private String getArriveAirport(FlightSelection item) {
		FlightSegmentInfo segmentItem = item.Segments.get(0);
		return segmentItem.ArriveAirport;
	}

	private String getArriveTerminal(FlightSelection item) {
		FlightSegmentInfo segmentItem = item.Segments.get(0);
		return segmentItem.DestinationTerminal;
	}
	
	private String getPlaneType(FlightSelection item) {
		FlightSegmentInfo segmentItem = item.Segments.get(0);
		return segmentItem.PlaneType;
	}

	private String getDepartTimeByString(FlightSelection item) {
		FlightSegmentInfo segmentItem = item.Segments.get(0);
		return segmentItem.DepartTime;
	}

	private String getDepartAirport(FlightSelection item) {
		FlightSegmentInfo segmentItem = item.Segments.get(0);
		return segmentItem.DepartAirport;
	}

	private String getDepartAirportTerminal(FlightSelection item) {
		FlightSegmentInfo segmentItem = item.Segments.get(0);
		return segmentItem.DepartureTerminal;
	}
	
	/**
	 * A plain narrowing cast, which rounds toward zero rather than to the nearest unit.
	 */
	private int getPrice(FlightSiteInfo sitesInfo) {
		return (int) sitesInfo.Price;
	}
	

	private List<FlightSiteInfo> getSites(FlightSelection item) {
		FlightSegmentInfo segmentItem = item.Segments.get(0);
		return segmentItem.Sites;
	}

	/**
	 * Any positive stop count marks the flight as having stops.
	 */
	private boolean getIsStop(FlightSelection item){
		return  item.StopNumber > 0;
	}

	// Counts calendar days from c1 to c2; advances c1 in place.
	private int calDaysBetween(Calendar c1, Calendar c2) {
		int days = 0;
		// If c1 is not before c2, the result is 0 and c1 is not changed. Otherwise the loop stops
		// once year and day-of-year match, so 31 Dec 22:00 to 1 Jan 01:00 counts 1.
		if (c1.before(c2)) {
			while(!(c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR))){
				c1.add(Calendar.DAY_OF_MONTH, 1);
				days++;
			}
		} 
		return days;
	}

	/**
	 * Builds a duration label from the millisecond difference. Under a minute it shows seconds,
	 * under an hour minutes, under a day hours and minutes, and from a day up only days and hours.
	 */
	public String getIntervalTime(Calendar departDateTime, Calendar arriveDateTime) {
		long departTime = departDateTime.getTime().getTime();
		long arriveTime = arriveDateTime.getTime().getTime();

		String useTime;
		// useM holds whole seconds, and the later /60 is long division, so useMinute is always
		// whole. A negative difference also falls through to the seconds branch.
		long useM = (arriveTime - departTime) / 1000;
		if (useM >= 60) {
			double useMinute = useM / 60;
			if (useMinute >= 60) {
				// Here the division is a double division, so useHour can be fractional: 150
				// minutes gives 2.5, and the output is 2小时30分.
				double useHour = useMinute / 60;
				if (useHour >= 24) {
					double useDay = useHour / 24;
					// 1500 minutes gives useHour 25.0 and 1天1小时. At 1530 minutes the remainder 1.5
					// truncates to 1, so leftover minutes are not shown.
					if (useHour % 24 == 0) {
						useTime = (int) useDay + "天";
					} else {
						useTime = (int) useDay + "天" + (int) (useHour % 24) + "小时";
					}
				} else {
					if (useMinute % 60 == 0) {
						useTime = (int) useHour + "小时";
					} else {
						useTime = (int) useHour + "小时" + (int) (useMinute % 60) + "分";
					}
				}
			} else {
				useTime = (int) useMinute + "分";
			}
		} else {
			useTime = (int) useM + "秒";
		}

		return useTime;
	}

}
