/*
 * Turns a list of FlightOrderInfo records into order rows for a list view, each with route, flight
 * legs, status colour, creation time, price and an optional pay button. getView reuses row views
 * through a ViewHolder kept as the view's tag. It first clears the leg text fields, then fills
 * them from the order's first and second AirLineInfo entries. The trip type decides whether the
 * return-leg views show, and a pay click goes to the OnClickPayListener given at construction.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.AirLineInfo;
import com.velralio.flight.entity.response.GetFlightOrderList4CtripResp.FlightOrderInfo;
import com.velralio.flight.utils.Utils;

import java.util.ArrayList;

public class FlightOrderListAdapter extends BaseAdapter
{
    /**
     * Used to inflate rows and to resolve the status colours.
     */
    private Context mContext;

    /**
     * The caller's list is kept by reference, so getCount and getView read its current contents.
     */
    private ArrayList<FlightOrderInfo> mOrderListData;

    /**
     * May be null, in which case pay clicks are ignored.
     */
    private OnClickPayListener mOnClickPayListener;

    public FlightOrderListAdapter(Context context, ArrayList<FlightOrderInfo> data, OnClickPayListener onClickPayListener)
    {
        this.mContext = context;
        this.mOrderListData = data;
        this.mOnClickPayListener = onClickPayListener;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount()
    {
        // A null list, whether from the constructor or the setter, makes this throw
        // NullPointerException.
        return mOrderListData.size();
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position)
    {
        return mOrderListData.get(position);
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position)
    {
        // The position doubles as the row id.
        return position;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder = null;
        // A reused row already carries its ViewHolder as its tag; a new row is inflated without
        // attaching it to parent, because the list view adds it, and gets a fresh holder.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        else {

            LayoutInflater inflate = LayoutInflater.from(mContext);
            convertView = inflate.inflate(R.layout.ordermanager_flightllist_item, parent, false);
            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        }
        // Declared final so the pay click listener below can capture this row's order.
        final FlightOrderInfo orderInfo = mOrderListData.get(position);
        // 订单状态
        if (orderInfo.status == 0) {
            // Only the status colour depends on status: 0 is grey, 1 green, 2 or 3 orange,
            // anything else grey; the status text comes from OrderStatus.
            viewHolder.order_status.setTextColor(mContext.getResources().getColor(
                R.color.order_status_grey));
        }
        else if (orderInfo.status == 1) {
            viewHolder.order_status.setTextColor(mContext.getResources().getColor(
                R.color.order_status_green));
        }
        else if (orderInfo.status == 2
            || orderInfo.status == 3) {
            viewHolder.order_status.setTextColor(mContext.getResources().getColor(
                R.color.order_status_orange));
        }
        else {
            viewHolder.order_status.setTextColor(mContext.getResources().getColor(
                R.color.order_status_grey));
        }
        // Clears the leg fields first because a reused row would otherwise keep the previous
        // order's cities, times and flight numbers; for example, a one-leg order shown in a row
        // that last held a two-leg order gets blank return fields.
        viewHolder.start_city.setText("");
        viewHolder.return_city.setText("");
        viewHolder.ordermanager_departtime.setText("");
        viewHolder.ordermanager_flightlist_date.setText("");
        viewHolder.ordermanager_flightlist_name.setText("");
        viewHolder.ordermanager_returntime.setText("");
        viewHolder.ordermanager_flightlist_returndate.setText("");
        viewHolder.ordermanager_flightlist_returnname.setText("");
        if (orderInfo.AirLineInfos != null && orderInfo.AirLineInfos.size() > 0) {
            // Entry 0 is the outbound leg; a null or empty AirLineInfos leaves every leg field
            // blank.
            AirLineInfo airLineInfo = orderInfo.AirLineInfos.get(0);
            // start_city的显示
            viewHolder.start_city.setText(airLineInfo.getStartingCityName());
            // return_city的显示
            viewHolder.return_city.setText(airLineInfo.getDestinationCityName());
            String departDate = Utils
                .formatJSONDate("MM-dd", airLineInfo.getDepartDate());
            String departTime = Utils
                .formatJSONDate("kk:mm", airLineInfo.getDepartDate());
            String arriveTime = Utils
                .formatJSONDate("kk:mm", airLineInfo.getArrivalDate());
            // Departure and arrival times are joined with " 至 ", and the date is shown separately
            // as month-day.
            viewHolder.ordermanager_departtime.setText(departTime + " 至 " + arriveTime);
            viewHolder.ordermanager_flightlist_date.setText(departDate);
            viewHolder.ordermanager_flightlist_name.setText(airLineInfo.getFlightNumber());
            // A second entry, index 1, fills the return fields; entries past index 1 are not
            // shown.
            if (orderInfo.AirLineInfos.size() > 1) {
                AirLineInfo returnAirLineInfo = orderInfo.AirLineInfos.get(1);
                String returnDepartDate = Utils.formatJSONDate("MM-dd",
                    returnAirLineInfo.getDepartDate());
                String returnDepartTime = Utils.formatJSONDate("kk:mm",
                    returnAirLineInfo.getDepartDate());
                String returnArriveTime = Utils.formatJSONDate("kk:mm",
                    returnAirLineInfo.getArrivalDate());
                viewHolder.ordermanager_returntime.setText(returnDepartTime + " 至 "
                    + returnArriveTime);
                viewHolder.ordermanager_flightlist_returndate.setText(returnDepartDate);
                viewHolder.ordermanager_flightlist_returnname.setText(returnAirLineInfo
                    .getFlightNumber());
            }
        }

        // 订单状态的显示
        viewHolder.order_status.setText(orderInfo.OrderStatus);

        // 创建时间的显示
        String formatDate = Utils.formatJSONDate("yyyy-MM-dd kk:mm",
            orderInfo.CreateTime);
        // The creation time gets the order-time label in front; the next line puts TotalPrice
        // after the U+00A5 sign without further formatting.
        viewHolder.ordermanager_flightlist_time.setText("下单时间 " + formatDate);
        // 订单总价格
        viewHolder.ordermanager_flight_price.setText("\u00a5" + orderInfo.TotalPrice);
        // 单程往返的显示
        if (orderInfo.TravalType == 3 || orderInfo.TravalType == 5) {
            // TravalType 3 or 5 shows the one-way icon and hides the return parts, and any other
            // value shows round trip; return texts may still be filled from a second leg while
            // hidden.
            viewHolder.flight_type.setBackgroundResource(R.drawable.flight_oneway);
            viewHolder.flightlist_return_layout.setVisibility(View.GONE);
            viewHolder.ordermanager_return_text.setVisibility(View.GONE);
            viewHolder.ordermanager_oneway.setVisibility(View.GONE);
            viewHolder.tv_round_way.setVisibility(View.GONE);
        }
        else {
            viewHolder.flight_type.setBackgroundResource(R.drawable.flight_return);
            viewHolder.flightlist_return_layout.setVisibility(View.VISIBLE);
            viewHolder.ordermanager_return_text.setVisibility(View.VISIBLE);
            viewHolder.ordermanager_oneway.setVisibility(View.VISIBLE);
            viewHolder.tv_round_way.setVisibility(View.VISIBLE);
        }
        if (orderInfo.IsAllowContinuePay == true) {
            // 继续支付的显示
            viewHolder.order_button_layout.setVisibility(View.VISIBLE);
            // A new listener is set on each getView so it captures the current row's order; it
            // forwards only when OrderNo is non-empty and a listener was given.
            viewHolder.pay_button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (TextUtils.isEmpty(orderInfo.OrderNo) == false) {
                        if (mOnClickPayListener != null) {
                            mOnClickPayListener.onClickPay(orderInfo);
                        }
                    }
                }
            });
        }
        else {
            // The hidden button keeps its earlier listener but cannot be tapped while gone.
            viewHolder.order_button_layout.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds a row's views so reused rows skip the id lookups; the fields are filled through
     * FlightOrderListAdapter$ViewHolder$$ViewBinder.
     */
    static class ViewHolder
    {
        @Bind(R.id.start_city)
        TextView start_city;

        @Bind(R.id.flight_type)
        ImageView flight_type;

        @Bind(R.id.return_city)
        TextView return_city;

        @Bind(R.id.tv_round_way)
        TextView tv_round_way;

        @Bind(R.id.order_status)
        TextView order_status;

        @Bind(R.id.ordermanager_oneway)
        TextView ordermanager_oneway;

        @Bind(R.id.ordermanager_flightlist_date)
        TextView ordermanager_flightlist_date;

        @Bind(R.id.ordermanager_departtime)
        TextView ordermanager_departtime;

        @Bind(R.id.ordermanager_flightlist_name)
        TextView ordermanager_flightlist_name;

        @Bind(R.id.flightlist_return_layout)
        LinearLayout flightlist_return_layout;

        @Bind(R.id.ordermanager_return_text)
        TextView ordermanager_return_text;

        @Bind(R.id.ordermanager_flightlist_returndate)
        TextView ordermanager_flightlist_returndate;

        @Bind(R.id.ordermanager_returntime)
        TextView ordermanager_returntime;

        @Bind(R.id.ordermanager_flightlist_returnname)
        TextView ordermanager_flightlist_returnname;

        @Bind(R.id.ordermanager_flightlist_time)
        TextView ordermanager_flightlist_time;

        @Bind(R.id.ordermanager_flight_price)
        TextView ordermanager_flight_price;

        @Bind(R.id.order_button_layout)
        RelativeLayout order_button_layout;

        @Bind(R.id.pay_button)
        TextView pay_button;

        public ViewHolder(View view)
        {
            // Every @Bind id must exist in the row layout, or this call throws.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Swaps the list reference without notifying; the caller must call notifyDataSetChanged for
     * the list view to pick up the new count and rows.
     */
    public void setmOrderListData(ArrayList<FlightOrderInfo> mOrderListData)
    {
        this.mOrderListData = mOrderListData;
    }

    /**
     * Receives the whole order whose pay button was tapped, but only when that order's OrderNo is
     * non-empty.
     */
    public interface OnClickPayListener
    {
        void onClickPay(FlightOrderInfo orderInfo);
    }

}
