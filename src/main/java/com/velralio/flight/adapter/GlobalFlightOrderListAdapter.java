/*
 * Fills each row of a flight order list from a list of OrderInfo and forwards pay-button taps to a
 * listener supplied by the caller. getView inflates the row layout only when no recycled row is
 * passed in. It caches the child views in a ViewHolder stored as the view's tag and reuses both on
 * later calls. bindData then sets the row from one order: colours by status, the pay bar only for
 * status 0, and one-way or round-trip details by segment count. The adapter keeps the list
 * reference it was given, so getCount and getItem always read that same list.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.FlightSegment;
import com.velralio.flight.entity.OrderInfo;
import com.velralio.flight.utils.Utils;

import java.util.List;

public class GlobalFlightOrderListAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Held by reference as passed in; getCount, getItem and getView index it directly, so it must
	 * not be null.
	 */
	private List<OrderInfo> mOrderInfoList;
	/**
	 * May be null; the pay button's click handler checks for null before calling it.
	 */
	private OnButtonClickListener mOnButtonClickListener;
	
	/**
	 * Callback for the row's pay button, handed the OrderInfo of the row that was tapped.
	 */
	public interface OnButtonClickListener {
		void onPay(OrderInfo orderInfo);
	}
	
	public GlobalFlightOrderListAdapter(Context context, List<OrderInfo> orderInfoList, OnButtonClickListener onButtonClickListener) {
		this.mContext = context;
		this.mOrderInfoList = orderInfoList;
		mOnButtonClickListener = onButtonClickListener;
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
		// The position doubles as the id, so an order's id changes if the list is reordered.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder holder;
		// A null convertView means no recycled row is available, so the layout is inflated and
		// every findViewById lookup is done once and kept in the holder; a recycled row brings its
		// holder back through getTag.
		if(convertView == null) {
			view = View.inflate(mContext, R.layout.item_iflight_order_list, null);
			holder = new ViewHolder();
			holder.iflight_order_status = (TextView) view.findViewById(R.id.iflight_order_status);
			holder.iflight_order_price = (TextView) view.findViewById(R.id.iflight_order_price);
			holder.iflight_order_depart_city = (TextView) view.findViewById(R.id.iflight_order_depart_city);
			holder.iflight_order_type = (ImageView) view.findViewById(R.id.iflight_order_type);
			holder.iflight_order_arrive_city = (TextView) view.findViewById(R.id.iflight_order_arrive_city);
			holder.iflight_order_round = (TextView) view.findViewById(R.id.iflight_order_round);
			holder.iflight_order_leave_mark = (TextView) view.findViewById(R.id.iflight_order_leave_mark);
			holder.iflight_order_leave_date = (TextView) view.findViewById(R.id.iflight_order_leave_date);
			holder.iflight_order_leave_time = (TextView) view.findViewById(R.id.iflight_order_leave_time);
			holder.iflight_order_leave_number = (TextView) view.findViewById(R.id.iflight_order_leave_number);
			holder.iflight_order_return_layout = (LinearLayout) view.findViewById(R.id.iflight_order_return_layout);
			holder.iflight_order_return_mark = (TextView) view.findViewById(R.id.iflight_order_return_mark);
			holder.iflight_order_return_date = (TextView) view.findViewById(R.id.iflight_order_return_date);
			holder.iflight_order_return_time = (TextView) view.findViewById(R.id.iflight_order_return_time);
			holder.iflight_order_return_number = (TextView) view.findViewById(R.id.iflight_order_return_number);
			holder.iflight_order_btn_layout_split = view.findViewById(R.id.iflight_order_btn_layout_split);
			holder.iflight_order_btn_layout = (RelativeLayout) view.findViewById(R.id.iflight_order_btn_layout);
			holder.iflight_order_pay = (Button) view.findViewById(R.id.iflight_order_pay);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) convertView.getTag();
		}
		final OrderInfo orderInfo = mOrderInfoList.get(position);
		// Binding runs on both paths because a recycled row still shows the previous order's data
		// until it is overwritten.
		bindData(orderInfo, holder);
		return view;
	}

	/**
	 * Each property set in one branch is set again in the other, since a row reused from a
	 * cancelled order would otherwise keep grey text or a hidden pay bar. Requires getSegments()
	 * to hold at least one FlightSegment; with an empty list get(0) throws.
	 */
	private void bindData(final OrderInfo orderInfo, ViewHolder holder) {
		
		// status 3: cancelled
		if(orderInfo.getOrderStatus() == 3) {
			// Cancelled orders get a grey price, grey times and flight numbers, and the up mark
			// background; all other statuses get the price colour, black text and the down
			// background.
			holder.iflight_order_price.setTextColor(mContext.getResources().getColor(R.color.common_dark_gray));
			
			holder.iflight_order_leave_mark.setBackgroundResource(R.drawable.flight_order_manage_list_return_button_up);
			holder.iflight_order_return_mark.setBackgroundResource(R.drawable.flight_order_manage_list_return_button_up);

			holder.iflight_order_leave_date.setTextColor(mContext.getResources().getColor(R.color.common_dark_gray));
			holder.iflight_order_leave_time.setTextColor(mContext.getResources().getColor(R.color.common_dark_gray));
			holder.iflight_order_leave_number.setTextColor(mContext.getResources().getColor(R.color.common_dark_gray));

			holder.iflight_order_return_date.setTextColor(mContext.getResources().getColor(R.color.common_dark_gray));
			holder.iflight_order_return_time.setTextColor(mContext.getResources().getColor(R.color.common_dark_gray));
			holder.iflight_order_return_number.setTextColor(mContext.getResources().getColor(R.color.common_dark_gray));
		} else {
			holder.iflight_order_price.setTextColor(mContext.getResources().getColor(R.color.price));
			
			holder.iflight_order_leave_mark.setBackgroundResource(R.drawable.flight_order_manage_list_return_button_down);
			holder.iflight_order_return_mark.setBackgroundResource(R.drawable.flight_order_manage_list_return_button_down);

			holder.iflight_order_leave_date.setTextColor(mContext.getResources().getColor(R.color.common_black));
			holder.iflight_order_leave_time.setTextColor(mContext.getResources().getColor(R.color.common_black));
			holder.iflight_order_leave_number.setTextColor(mContext.getResources().getColor(R.color.common_black));

			holder.iflight_order_return_date.setTextColor(mContext.getResources().getColor(R.color.common_black));
			holder.iflight_order_return_time.setTextColor(mContext.getResources().getColor(R.color.common_black));
			holder.iflight_order_return_number.setTextColor(mContext.getResources().getColor(R.color.common_black));
		}
		
		// status 0: waiting for payment, the pay button is shown
		if(orderInfo.getOrderStatus() == 0) {
			// Any status other than 0, including unknown values, uses GONE, so the divider and
			// button bar take no space in the row.
			holder.iflight_order_btn_layout_split.setVisibility(View.VISIBLE);
			holder.iflight_order_btn_layout.setVisibility(View.VISIBLE);
		} else {
			holder.iflight_order_btn_layout_split.setVisibility(View.GONE);
			holder.iflight_order_btn_layout.setVisibility(View.GONE);
		}
		
        // Statuses 0 to 3 map to fixed labels; any other value clears the label so a recycled row
        // does not keep an older status.
        if(orderInfo.getOrderStatus() == 0) {
        	holder.iflight_order_status.setText("等待支付");
		} else if(orderInfo.getOrderStatus() == 1) {
			holder.iflight_order_status.setText("正在出票");
		} else if(orderInfo.getOrderStatus() == 2) {
			holder.iflight_order_status.setText("已出票");
		} else if(orderInfo.getOrderStatus() == 3) {
			holder.iflight_order_status.setText("已取消");
		} else {
			holder.iflight_order_status.setText("");
		}

		// The price is the yen sign (U+00A5) followed by the string form of getTotalPrice().
		holder.iflight_order_price.setText("\u00a5" + orderInfo.getTotalPrice());
        // The first segment is always treated as the outbound leg: its cities fill the row header
        // and its flight number, date and times fill the leave row.
        FlightSegment segment = (FlightSegment) orderInfo.getSegments().get(0);
        holder.iflight_order_depart_city.setText(segment.getStartingCityName());
        holder.iflight_order_arrive_city.setText(segment.getDestinationCityName());
        holder.iflight_order_leave_number.setText(segment.getAirLineNO());
        
        // Date, departure time and arrival time are formatted separately, then the two times are
        // joined with 至 between them; departure 08:05 and arrival 10:30 give "08:05至10:30".
        String date = Utils.formatJSONDate("yyyy-MM-dd", segment.getStartingTime());
        String dept = Utils.formatJSONDate("kk:mm", segment.getStartingTime());
        String arr = Utils.formatJSONDate("kk:mm", segment.getArrivalTime());
        String time = dept + "至" + arr;
        holder.iflight_order_leave_date.setText(date);
        holder.iflight_order_leave_time.setText(time);
        
        int count = orderInfo.getSegments().size();
        // Any count other than two is shown as one-way and the return views are hidden. Two
        // segments are shown as a round trip, with the second one as the return leg.
        if(count != 2) {
        	// The leave and return marks are hidden too, since a one-way row has no second leg;
        	// the return texts keep whatever they held but are not visible.
        	holder.iflight_order_leave_mark.setVisibility(View.GONE);
        	holder.iflight_order_return_mark.setVisibility(View.GONE);
        	holder.iflight_order_return_layout.setVisibility(View.GONE);
        	holder.iflight_order_round.setVisibility(View.GONE);
        	holder.iflight_order_type.setImageResource(R.drawable.flight_oneway);
        } else {
        	holder.iflight_order_leave_mark.setVisibility(View.VISIBLE);
        	holder.iflight_order_return_mark.setVisibility(View.VISIBLE);
        	holder.iflight_order_return_layout.setVisibility(View.VISIBLE);
        	holder.iflight_order_round.setVisibility(View.VISIBLE);
        	holder.iflight_order_type.setImageResource(R.drawable.flight_return);
        	// Index 1 is taken as the return leg; its flight number, date and time range are built
        	// the same way as the outbound leg's.
        	FlightSegment segmentBack = (FlightSegment) orderInfo.getSegments().get(1);
        	holder.iflight_order_return_number.setText(segmentBack.getAirLineNO());
        	String dateArr = Utils.formatJSONDate("yyyy-MM-dd", segmentBack.getStartingTime());
        	String deptArr = Utils.formatJSONDate("kk:mm", segmentBack.getStartingTime());
        	String arrArr = Utils.formatJSONDate("kk:mm", segmentBack.getArrivalTime());
        	String timeArr = deptArr + "至" + arrArr;
        	holder.iflight_order_return_date.setText(dateArr);
        	holder.iflight_order_return_time.setText(timeArr);
        }
        
        // A new listener is set on each bind so the click captures this row's orderInfo; on a
        // recycled row it replaces the listener bound to the earlier order.
        holder.iflight_order_pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mOnButtonClickListener != null) {
					mOnButtonClickListener.onPay(orderInfo);
				}
			}
		});
	}
	
	/**
	 * Holds the row's child views so findViewById runs only when a row is first inflated; the
	 * fields are package-private and filled directly by getView.
	 */
	static class ViewHolder {
		TextView iflight_order_status, iflight_order_price, iflight_order_depart_city, iflight_order_arrive_city,
				iflight_order_round, iflight_order_leave_mark, iflight_order_leave_date, iflight_order_leave_time,
				iflight_order_leave_number, iflight_order_return_mark, iflight_order_return_date, iflight_order_return_time,
				iflight_order_return_number;
		ImageView iflight_order_type;
		LinearLayout iflight_order_return_layout;
		View iflight_order_btn_layout_split;
		RelativeLayout iflight_order_btn_layout;
		Button iflight_order_pay;
	}

}
