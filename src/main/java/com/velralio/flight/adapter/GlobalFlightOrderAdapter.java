/*
 * Shows orders in a list, one row each with a status label, a "¥" total and one stacked sub-view
 * per flight segment. getView reuses recycled rows through a ViewHolder stored in the row's tag,
 * and because a recycled segment container still holds the previous order's segments, it empties
 * it before inflating the current ones. setData replaces or extends the shared list and then asks
 * the list to redraw. getData builds one map of display strings per segment of an order, keyed by
 * segment view-id names.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.FlightSegment;
import com.velralio.flight.entity.OrderInfo;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GlobalFlightOrderAdapter extends BaseAdapter {
	/**
	 * Held by reference; setData mutates this same list, so the caller's list changes too.
	 */
	private List<OrderInfo> mOrderInfoList;	
	private Context context;

	private LayoutInflater mInflater;

	public GlobalFlightOrderAdapter(Context context, List<OrderInfo> orderInfoList) {
		this.context = context;
		mOrderInfoList = orderInfoList;
		// One inflater serves both the rows and the per-segment sub-views.
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {		
		return mOrderInfoList.size();
	}

	@Override
	public Object getItem(int position) {		
		return mOrderInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {		
		// The id is just the position, so ids do not stay with an order when the list changes.
		return position;
	}
	
	/**
	 * With isAddMode true the new orders are appended; with false the list is cleared first.
	 * Example: 10 orders plus setData(5 orders, true) gives 15; setData(5 orders, false) gives 5.
	 */
	public void setData(List<OrderInfo> data, boolean isAddMode) {		
		if (!isAddMode) {		
			mOrderInfoList.clear();
		}
		mOrderInfoList.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are inflated and looked up only for a new row; a recycled row brings its holder in
		// its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.flights_global_order_list_item, parent, false);
			holder.flight_global_order_item_state = (TextView) convertView
					.findViewById(R.id.flight_global_order_item_state);
			holder.flight_global_order_item_price = (TextView) convertView
					.findViewById(R.id.flight_global_order_item_price);
			holder.flight_global_order_item_segment = (LinearLayout) convertView
					.findViewById(R.id.flight_global_order_item_segment);
			holder.flight_global_order_list_button = (TextView) convertView
					.findViewById(R.id.flight_global_order_list_button);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (mOrderInfoList != null) {
			// Status values 0 to 3 each map to their own label; any other value, such as 7, falls
			// to the default "未出票".
			switch (mOrderInfoList.get(position).getOrderStatus()) {
			case 0:
				holder.flight_global_order_item_state.setText("等待支付");
				break;
				
			case 1:
				holder.flight_global_order_item_state.setText("正在出票");
				break;
				
			case 2:
				holder.flight_global_order_item_state.setText("已出票");
				break;
				
			case 3:
				holder.flight_global_order_item_state.setText("已取消");
				break;

			default:
				holder.flight_global_order_item_state.setText("未出票");
				break;
			}
			// The total price is appended after "¥" as it comes, with no number formatting.
			holder.flight_global_order_item_price.setText("¥" + mOrderInfoList.get(position).getTotalPrice());
			// Clearing first matters: without it a recycled row would show its earlier order's
			// segments followed by the new ones.
			holder.flight_global_order_item_segment.removeAllViews();
			inflateFlightSegment(holder.flight_global_order_item_segment, mOrderInfoList.get(position).getSegments());
		}
		return convertView;
	}

	private void inflateFlightSegment(LinearLayout container, List<FlightSegment> flightSegmentList) {
		for (FlightSegment flightSegment : flightSegmentList) {
			// Inflated with no parent, so the segment root's own layout attributes from XML are
			// not applied and the container's defaults are used when it is added.
			LinearLayout llSegment = (LinearLayout) mInflater.inflate(R.layout.flights_global_order_flight_item, null);
			TextView leaveAir = (TextView) llSegment.findViewById(R.id.flight_global_order_item_leave_air);
			TextView arriveAir = (TextView) llSegment.findViewById(R.id.flight_global_order_item_arrive_air);
			TextView leaveDate = (TextView) llSegment.findViewById(R.id.flight_global_order_item_first_leave_date);
			TextView leaveTime = (TextView) llSegment.findViewById(R.id.flight_global_order_item_first_leave_time);
			TextView leaveNumber = (TextView) llSegment.findViewById(R.id.flight_global_order_item_first_leave_number);

			if (StringUtils.isEmpty(flightSegment.getStartingAirportName())) {
				leaveAir.setText("");
			} else {
				leaveAir.setText(flightSegment.getStartingAirportName());
			}
			if (StringUtils.isEmpty(flightSegment.getDestinationAirportName())) {
				arriveAir.setText("");
			} else {
				arriveAir.setText(flightSegment.getDestinationAirportName());
			}
			// The date needs only the start time, but the time range needs both start and arrival;
			// if either is empty the range is left blank rather than half filled.
			if (StringUtils.isEmpty(flightSegment.getStartingTime())) {
				leaveDate.setText("");
			} else {
				leaveDate.setText(DateTimeUtils.monthAndDay(flightSegment.getStartingTime()));
			}
			if (StringUtils.isEmpty(flightSegment.getStartingTime())|| StringUtils.isEmpty(flightSegment.getArrivalTime())) {
				leaveTime.setText("");
			} else {
				leaveTime.setText(DateTimeUtils.hourAndMinutes(flightSegment.getStartingTime()) 
						+ "-" + DateTimeUtils.hourAndMinutes(flightSegment.getArrivalTime()));
			}
			if (StringUtils.isEmpty(flightSegment.getAirLineNO())) {
				leaveNumber.setText("");
			} else {
				leaveNumber.setText(flightSegment.getAirLineNO());
			}
			container.addView(llSegment);
		}
	}

	/**
	 * For each segment of the order at position, stores the airports, the start date, the start
	 * and arrival times joined with "-", and the flight number under keys named after the segment
	 * item's view ids.
	 */
	private List<Map<String, Object>> getData(int position) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for(int i = 0; i < mOrderInfoList.get(position).getSegments().size(); i++ )
		{
			Map<String, Object> map = new HashMap<String, Object>();			
			map.put("flight_global_order_item_leave_air", mOrderInfoList.get(position).getSegments().get(i).getStartingAirportName());
			map.put("flight_global_order_item_arrive_air", mOrderInfoList.get(position).getSegments().get(i).getDestinationAirportName());
			map.put("flight_global_order_item_first_leave_date", DateTimeUtils.monthAndDay(mOrderInfoList.get(position).getSegments().get(i).getStartingTime()));
			map.put("flight_global_order_item_first_leave_time", DateTimeUtils.hourAndMinutes(mOrderInfoList.get(position).getSegments().get(i).getStartingTime()) +
					          "-"+DateTimeUtils.hourAndMinutes(mOrderInfoList.get(position).getSegments().get(i).getArrivalTime()));
			map.put("flight_global_order_item_first_leave_number", mOrderInfoList.get(position).getSegments().get(i).getAirLineNO());
			list.add(map);
		}
		return list;
	}

	/**
	 * Caches a row's views in its tag so a recycled row skips findViewById.
	 */
	static class ViewHolder {
		public TextView flight_global_order_item_state;
		public TextView flight_global_order_item_price;
		public LinearLayout flight_global_order_item_segment;
		public TextView flight_global_order_list_button;
	}
}
