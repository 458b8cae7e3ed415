/*
 * Renders each leg of a flight journey as one row of a list. createViewHolder inflates the row
 * layout and binds its views through ButterKnife; bindViewHolder fetches the leg at the position
 * and hands holder and leg to renderItemView. That method fills the times with their dates and
 * weekdays, the airports and terminals, the carrier, the aircraft, the duration, the stopovers and
 * any transfer block. The row's position compared with the size of mItems decides the connector
 * lines and the bold labels, so the full list must already be set when a row is drawn.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.base.adapter.ElongBaseAdapter;
import com.velralio.flight.entity.response.FlightInfoDashboardJourneyLeg;
import com.velralio.flight.entity.response.StopOver;
import com.velralio.flight.utils.DateTimeConvertUtils;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.Utils;

import java.util.Calendar;

public class DashboardJourneyLegAdapter extends ElongBaseAdapter<FlightInfoDashboardJourneyLeg> {

    /**
     * These are shared by every row. setNormalTextView and setTitleTextView switch a label between
     * these two typefaces and the two sizes below, which setTextSize reads as scaled pixels.
     */
    private static Typeface BOLD_TYPE = Typeface.defaultFromStyle(Typeface.BOLD);
    private static Typeface NORMAL_TYPE = Typeface.defaultFromStyle(Typeface.NORMAL);
    private static int NORMAL_TEXTSIZE = 13;
    private static int TITLE_TEXTSIZE = 15;

    public DashboardJourneyLegAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindViewHolder(int position, ViewHolder viewHolder,View convertView,
                                  ViewGroup parent) {
        DashboardJourneyLegViewHolder holder = (DashboardJourneyLegViewHolder) viewHolder;
        FlightInfoDashboardJourneyLeg item = (FlightInfoDashboardJourneyLeg) getItem(position);
        renderItemView(position, holder, item);
    }

    @Override
    protected ViewHolder createViewHolder(int position, LayoutInflater inflater, ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.flight_info_dashboard_journey_leg_layout,parent,false);
        return new DashboardJourneyLegViewHolder(convertView);
    }

    /**
     * The generated ViewBinder fills these fields when the constructor calls ButterKnife.bind, so
     * each id must exist in the row layout or construction fails.
     */
    static class DashboardJourneyLegViewHolder extends ViewHolder {
        @Bind(R.id.depart_add_day_time)
        TextView departAddDayTime;
        @Bind(R.id.leg_depart_time)
        TextView legDepartTime;
        @Bind(R.id.depart_terminal)
        TextView departTerminal;
        @Bind(R.id.air_corp_name)
        TextView airCorpName;
        @Bind(R.id.shared_air_corp_name)
        TextView sharedAirCorpName;
        @Bind(R.id.plane_type)
        TextView planeType;
        @Bind(R.id.fly_duration)
        TextView flyDuration;
        @Bind(R.id.arrive_add_day_time)
        TextView arriveAddDayTime;
        @Bind(R.id.leg_arrive_time)
        TextView legArriveTime;
        @Bind(R.id.arrive_terminal)
        TextView arriveTerminal;
        @Bind(R.id.top_line)
        View topLine;
        @Bind(R.id.bottom_line)
        View bottomLine;
        @Bind(R.id.stop_wrapper)
        LinearLayout stopWrapper;
        @Bind(R.id.transfer_icon_text)
        TextView transferIconText;
        @Bind(R.id.transfer_item_text)
        TextView transferItemText;
        @Bind(R.id.transfer_different_airport)
        TextView transferDifferentAirport;
        @Bind(R.id.transfer_duration)
        TextView transferDuration;
        @Bind(R.id.transfer_wrapper)
        LinearLayout transferWrapper;

        DashboardJourneyLegViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this,convertView);
        }

    }

    /**
     * Rows are styled by position. Only row 0 hides its top line and its departure date, and only
     * the last row drops its bottom line, so consecutive rows join into one continuous line.
     */
    private void renderItemView(int position, DashboardJourneyLegViewHolder holder, FlightInfoDashboardJourneyLeg item) {
        holder.topLine.setVisibility(position == 0 ? View.INVISIBLE:View.VISIBLE);
        holder.bottomLine.setVisibility(position == mItems.size() - 1 ? View.GONE :View.VISIBLE);
        holder.departAddDayTime.setVisibility(position == 0 ? View.INVISIBLE:View.VISIBLE);

        // Times arrive as yyyy-MM-dd HH:mm and are reformatted twice: once to month-day for the
        // date label and once to hour-minute. A time part of 08:30 gives the label 08:30.
        String departAddDayTimeStr = DateTimeConvertUtils.formatStringDate("yyyy-MM-dd HH:mm",
                "MM-dd",item.departTime);
        String departTimeStr = DateTimeConvertUtils.formatStringDate("yyyy-MM-dd HH:mm",
                "HH:mm",item.departTime);
        String arriveTimeStr = DateTimeConvertUtils.formatStringDate("yyyy-MM-dd HH:mm",
                "HH:mm",item.arriveTime);

        // The weekday is appended only when the same text parses to a Calendar; otherwise the date
        // label keeps just the month-day.
        Calendar depWeakCalendar = Utils.parseDate(item.departTime, "yyyy-MM-dd HH:mm");
        if(depWeakCalendar != null) {
            String weak =Utils.getWeek(depWeakCalendar);
            departAddDayTimeStr =  departAddDayTimeStr + " " + weak;
        }

        String arriveAddDayTimeStr = DateTimeConvertUtils.formatStringDate("yyyy-MM-dd HH:mm",
                "MM-dd",item.arriveTime);
        Calendar arrWeakCalendar = Utils.parseDate(item.arriveTime, "yyyy-MM-dd HH:mm");
        if(arrWeakCalendar != null) {
            String weak=Utils.getWeek(arrWeakCalendar);
            arriveAddDayTimeStr = arriveAddDayTimeStr + " "+ weak;
        }

        holder.departAddDayTime.setText(departAddDayTimeStr);
        holder.arriveAddDayTime.setText(arriveAddDayTimeStr);
        // All four labels are reset to the normal style before the first or last row makes some of
        // them bold. A view styled as an end row therefore does not stay bold when bound to a
        // middle position. With a single leg both conditions below hold, and all four labels end
        // up bold.
        setNormalTextView(holder.departTerminal);
        setNormalTextView(holder.arriveTerminal);
        setNormalTextView(holder.legDepartTime);
        setNormalTextView(holder.legArriveTime);

        if(position == 0) {
            setTitleTextView(holder.departTerminal);
            setTitleTextView(holder.legDepartTime);
        }

        if(position == mItems.size() - 1 ) {
            setTitleTextView(holder.arriveTerminal);
            setTitleTextView(holder.legArriveTime);
        }
        holder.legDepartTime.setText(departTimeStr);
        holder.legArriveTime.setText(arriveTimeStr);

        String departTerminalStr =  item.departAirportName;
        // The terminal is appended after a space only when it is present, so a leg without one
        // shows only the airport name.
        if(!TextUtils.isEmpty(item.departTerminal)) {
            departTerminalStr = departTerminalStr + String.format(" %s",item.departTerminal);
        }
        holder.departTerminal.setText(departTerminalStr);

        String arriveTerminalStr = item.arriveAirportName;
        if(!TextUtils.isEmpty(item.arriveTerminal)) {
            arriveTerminalStr = arriveTerminalStr + String.format(" %s",item.arriveTerminal);
        }
        holder.arriveTerminal.setText(arriveTerminalStr);

        holder.airCorpName.setText(String.format("%s%s", item.airCorpName, item.flightNumber));
        // The operating-carrier line needs both a name and a number. If either is empty the view
        // is hidden, which also removes what an earlier binding showed.
        if(!TextUtils.isEmpty(item.sharedAirCorpName) && !TextUtils.isEmpty(item.sharedFlightNumber)) {
            holder.sharedAirCorpName.setVisibility(View.VISIBLE);
            holder.sharedAirCorpName.setText(String.format("实际乘坐 %s%s", item.sharedAirCorpName, item.sharedFlightNumber));
        } else {
            holder.sharedAirCorpName.setVisibility(View.GONE);
        }

        // The kind is added in parentheses after the type. The label is hidden only when the
        // combined text is empty.
        String planeTypeStr = item.flightType;
        if(!TextUtils.isEmpty(item.flightKind)) {
            planeTypeStr = planeTypeStr + "(" + item.flightKind+ ")";
        }
        if(!TextUtils.isEmpty(planeTypeStr)) {
            holder.planeType.setVisibility(View.VISIBLE);
            holder.planeType.setText(planeTypeStr);
        } else {
            holder.planeType.setVisibility(View.GONE);
        }
        holder.flyDuration.setText(DateTimeUtils.minute2TimeSecond(item.flyDuration));

        // removeAllViews runs before adding, so rebinding a row does not stack stopovers from a
        // previous leg. Null entries are skipped, and a null or empty list hides the wrapper.
        if(item.stopOvers != null && !item.stopOvers.isEmpty()) {
            holder.stopWrapper.setVisibility(View.VISIBLE);
            holder.stopWrapper.removeAllViews();
            for(StopOver stopOver: item.stopOvers) {
                if(stopOver != null) {
                    View stopOverItemView = createStopOverItemView(holder.stopWrapper,stopOver);
                    holder.stopWrapper.addView(stopOverItemView);
                }
            }
        }else {
            holder.stopWrapper.setVisibility(View.GONE);
        }

        // The wrapper is hidden first, and only a non-empty transfer city shows it again. Legs
        // without a transfer therefore never keep a block left from another leg.
        holder.transferWrapper.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(item.transferCityName)) {
            holder.transferWrapper.setVisibility(View.VISIBLE);
            holder.transferItemText.setText(String.format("%s 停留",item.transferCityName));
            // Gray is the default color and the duration text is cleared. A leg whose tip has no
            // time and whose transferDuration is not positive therefore shows an empty duration.
            int tipColor = Utils.getColor(mContext,R.color.common_gray);
            holder.transferDuration.setTextColor(tipColor);
            holder.transferDuration.setText("");
            if(item.transferTip != null) {
                // tipColor is parsed from the tip with gray passed as the fallback. It is applied
                // to the duration here only when timeTip is set and a color string is given.
                tipColor = Utils.parseColor(item.transferTip.tipColor,Utils.getColor(mContext,
                        R.color.common_gray));
                if(item.transferTip.timeTip && !TextUtils.isEmpty(item.transferTip.tipColor)) {
                    holder.transferDuration.setTextColor(tipColor);
                }
                // A transferTime from the tip takes priority. Otherwise a positive
                // transferDuration is formatted, and values under 3600 also get tipColor: 1200 is
                // colored, while 4000 keeps the color set before.
                if(TextUtils.isEmpty(item.transferTip.transferTime)) {
                    if(item.transferDuration > 0) {
                        if(item.transferDuration < 3600) {
                            holder.transferDuration.setTextColor(tipColor);
                        }
                        holder.transferDuration.setText(DateTimeUtils.minute2TimeSecond(item.transferDuration));
                    }
                } else {
                    holder.transferDuration.setText(item.transferTip.transferTime);
                }
                // The airport note is colored with tipColor whether or not timeTip is set.
                if(!TextUtils.isEmpty(item.transferTip.airportTip)) {
                    holder.transferDifferentAirport.setText(item.transferTip.airportTip);
                    holder.transferDifferentAirport.setVisibility(View.VISIBLE);
                    holder.transferDifferentAirport.setTextColor(tipColor);
                }else {
                    holder.transferDifferentAirport.setVisibility(View.GONE);
                }

            } else {
                holder.transferDifferentAirport.setVisibility(View.GONE);
                // Without a tip the duration keeps the gray set above.
                if(item.transferDuration > 0) {
                    holder.transferDuration.setText(DateTimeUtils.minute2TimeSecond(item.transferDuration));
                }
            }
        }

    }

    /**
     * The view is inflated against stopWrapper with attachToRoot false, so it gets that parent's
     * layout params while the caller decides when to add it. The label is filled only if the
     * inflated layout contains stop_textview.
     */
    private View createStopOverItemView(LinearLayout stopWrapper, StopOver stopOver) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.flight_info_dashboard_journey_leg_stop_item_layout, stopWrapper, false);
        TextView stopOverTextView = (TextView) view.findViewById(R.id.stop_textview);
        if(stopOverTextView != null) {
            String stopDuration = DateTimeUtils.minute2TimeSecond(stopOver.Duration);
            stopOverTextView.setText(String.format("经停 %s %s",stopOver.CityName,stopDuration));
        }
        return view;
    }


    /**
     * Every bind resets the labels with this method, which keeps the normal style the baseline for
     * every row.
     */
    private void setNormalTextView(TextView textView) {
        textView.setTypeface(NORMAL_TYPE);
        textView.setTextSize(NORMAL_TEXTSIZE);
    }

    private void setTitleTextView(TextView textView) {
        textView.setTypeface(BOLD_TYPE);
        textView.setTextSize(TITLE_TEXTSIZE);
    }

}
