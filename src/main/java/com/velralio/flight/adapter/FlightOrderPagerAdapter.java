/*
 * Builds one ViewPager page per flight leg of an order being filled in, and opens a full-screen
 * popup with that leg's refund, change and endorsement rules and its remark when the remark view
 * is tapped. instantiateItem inflates a page, fills it from the list entry at its position, adds
 * it to the container and returns the view itself as the page key; isViewFromObject and
 * destroyItem both rely on that key. The list is shared with the caller, so getCount and each new
 * page read whatever the list holds at that moment.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.FlightOrderFillinInfo;
import com.velralio.flight.utils.StringUtils;

import java.util.List;

/**
 * 机票订单预览航班详情ViewPager适配器<br>
 */
public class FlightOrderPagerAdapter extends PagerAdapter {

    /**
     * Used to inflate both the pages and the rules popup.
     */
    private Context mContext;

    /**
     * Held by reference, not copied; index 0 is treated as the outbound leg and every later index
     * as the return leg.
     */
    private List<FlightOrderFillinInfo> mFlightOrderList;

    public FlightOrderPagerAdapter(Context context, List<FlightOrderFillinInfo> flightOrderList) {
        this.mContext = context;
        this.mFlightOrderList = flightOrderList;
    }

    @Override
    public int getCount() {
        // Read from the shared list on each call, so the count follows whatever the caller has put
        // in it.
        return mFlightOrderList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root view, because instantiateItem returns the same view it
        // added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final FlightOrderFillinInfo flightOrder = mFlightOrderList.get(position);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // attachToRoot is false so the container's layout params are applied, but the view is only
        // added to the container at the end of this method.
        View view = inflater.inflate(R.layout.flight_order_fillin_order_item, container, false);

        TextView tvFlightOrderFlag = (TextView) view.findViewById(R.id.tv_flight_order_flag);
        TextView tvFlightOrderTakeOffAirport = (TextView) view
                .findViewById(R.id.tv_flight_order_take_off_airport);
        TextView tvFlightOrderTakeOffTime = (TextView) view
                .findViewById(R.id.tv_flight_order_take_off_time);
        TextView tvFlightOrderStopAirport = (TextView) view
                .findViewById(R.id.tv_flight_order_stop_airport);
        LinearLayout llFlightOrderStopAirportNormalLayout = (LinearLayout) view
                .findViewById(R.id.ll_flight_order_stop_airport_noraml_layout);
        LinearLayout llFlightOrderStopAirportLayout = (LinearLayout) view
                .findViewById(R.id.ll_flight_order_stop_airport_layout);
        TextView tvFlightOrderDepartDate = (TextView) view
                .findViewById(R.id.tv_flight_order_depart_date);
        TextView tvFlightOrderArriveAirport = (TextView) view
                .findViewById(R.id.tv_flight_order_arrive_airport);
        TextView tvFlightOrderArriveTime = (TextView) view
                .findViewById(R.id.tv_flight_order_arrive_time);
        TextView tvFlightOrderAirportCorp = (TextView) view
                .findViewById(R.id.tv_flight_order_airport_corp);
        TextView tvFlightOrderPlaneType = (TextView) view
                .findViewById(R.id.tv_flight_order_plane_type);
        TextView tvFlightOrderSpace = (TextView) view.findViewById(R.id.tv_flight_order_space);
        TextView tvFlightOrderRemark = (TextView) view.findViewById(R.id.tv_flight_order_remark);

        // With a single leg no direction label is shown; with two or more, page 0 reads "去程" and
        // every other page "返程". Example: a list of size 2 gives page 0 "去程" and page 1 "返程",
        // while size 1 hides the label.
        if (position == 0) {
            if (mFlightOrderList.size() > 1) {
                tvFlightOrderFlag.setVisibility(View.VISIBLE);
                tvFlightOrderFlag.setText("去程");
            } else {
                tvFlightOrderFlag.setVisibility(View.GONE);
            }
        } else {
            tvFlightOrderFlag.setText("返程");
        }

        // The terminal is appended only when an airport name is present, so a terminal never shows
        // on its own; airport "A" with terminal "T2" displays as "AT2", with no separator.
        if (TextUtils.isEmpty(flightOrder.getFlightOrderTakeOffAirport())) {
            tvFlightOrderTakeOffAirport.setText("");
        } else {
            tvFlightOrderTakeOffAirport.setText(flightOrder.getFlightOrderTakeOffAirport());
            // 起飞航站楼，如果T1、T2、T3
            if (!TextUtils.isEmpty(flightOrder.getFlightOrderTakeOffTerminal())) {
                tvFlightOrderTakeOffAirport.append(flightOrder.getFlightOrderTakeOffTerminal());
            }
        }
        tvFlightOrderTakeOffTime.setText(flightOrder.getFlightOrderTakeOffTime());

        if (TextUtils.isEmpty(flightOrder.getFlightOrderArriveAirport())) {
            tvFlightOrderArriveAirport.setText("");
        } else {
            tvFlightOrderArriveAirport.setText(flightOrder.getFlightOrderArriveAirport());
            // 到达航站楼，如果T1、T2、T3
            if (!TextUtils.isEmpty(flightOrder.getFlightOrderArriveTerminal())) {
                tvFlightOrderArriveAirport.append(flightOrder.getFlightOrderArriveTerminal());
            }
        }
        // 经停机场
        if (flightOrder.getStop() > 0) {
            llFlightOrderStopAirportLayout.setVisibility(View.VISIBLE);
            tvFlightOrderStopAirport.setText(flightOrder.getStopAirport());

            llFlightOrderStopAirportNormalLayout.setVisibility(View.GONE);
        } else {
            llFlightOrderStopAirportLayout.setVisibility(View.INVISIBLE);

            llFlightOrderStopAirportNormalLayout.setVisibility(View.VISIBLE);
        }
        tvFlightOrderDepartDate.setText(flightOrder.getFlightOrderDepartDate());
        tvFlightOrderArriveTime.setText(flightOrder.getFlightOrderArriveTime());
        // Airline name and flight number are joined with no separator, and the shared-flight text
        // is appended directly only when it is non-empty.
        if (TextUtils.isEmpty(flightOrder.getSharedFlight())) {
            tvFlightOrderAirportCorp.setText(flightOrder.getFlightOrderName()
                    + flightOrder.getFlightOrderFlightNumber());
        } else {
            tvFlightOrderAirportCorp.setText(flightOrder.getFlightOrderName()
                    + flightOrder.getFlightOrderFlightNumber() + flightOrder.getSharedFlight());
        }
        // A non-empty plane kind is wrapped in full-width parentheses after the type; type "320"
        // with kind "K" shows "机型 320（K）".
        String planeKind = flightOrder.getFlightOrderPlaneKind();
        if (TextUtils.isEmpty(planeKind)) {
            tvFlightOrderPlaneType.setText("机型 " + flightOrder.getFlightOrderPlaneType());
        } else {
            tvFlightOrderPlaneType.setText("机型 " + flightOrder.getFlightOrderPlaneType() + "（"
                    + planeKind + "）");
        }
        tvFlightOrderSpace.setText(flightOrder.getFlightOrderSpace());
        // The listener captures this page's own entry, so each page's popup shows the rules of its
        // own leg.
        tvFlightOrderRemark.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showSingleChoiceDialog(v, flightOrder);
            }
        });
        // The page must be added here; destroyItem later removes this same view.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    /**
     * 显示退改签规则及备注弹窗<br>
     *
     * @param view
     * @param fillinInfo
     */
    private void showSingleChoiceDialog(View view, FlightOrderFillinInfo fillinInfo) {
        // Inflated with no parent because the popup window hosts it and sizes it to fill the
        // screen.
        View layout = View.inflate(this.mContext, R.layout.alert_dialog_air_ticket_pay, null);
        final PopupWindow menuWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Focusable plus outside-touchable lets the window take the back key and outside touches,
        // and setting a background drawable is what lets PopupWindow dismiss on those events; the
        // empty BitmapDrawable provides that background.
        menuWindow.setFocusable(true);
        menuWindow.setOutsideTouchable(true);
        menuWindow.update();
        menuWindow.setBackgroundDrawable(new BitmapDrawable());

        TextView tv_agency_flight = (TextView) layout.findViewById(R.id.tv_agency_flight);
        ImageView iv_agency_flight = (ImageView) layout.findViewById(R.id.iv_agency_flight);

        // The agency-issued marker is shown only when the channel parses to 4; an empty channel or
        // any other number hides both the text and the icon.
        String ticketChannel = fillinInfo.getTicketChannel();
        if (StringUtils.isNotEmpty(ticketChannel)) {
            int ticketCh = Integer.parseInt(fillinInfo.getTicketChannel());

            if (ticketCh == 4) // 代理商出票
            {
                tv_agency_flight.setVisibility(View.VISIBLE);
                iv_agency_flight.setVisibility(View.VISIBLE);
            } else {
                tv_agency_flight.setVisibility(View.GONE);
                iv_agency_flight.setVisibility(View.GONE);
            }
        } else {
            tv_agency_flight.setVisibility(View.GONE);
            iv_agency_flight.setVisibility(View.GONE);
        }
        TextView remark = (TextView) layout.findViewById(R.id.remark);

        remark.setText(fillinInfo.getRemark());
        TextView tv_refund_conditions = (TextView) layout.findViewById(R.id.tv_refund_conditions);
        TextView tv_rescheduled_conditions = (TextView) layout
                .findViewById(R.id.tv_rescheduled_conditions);
        TextView tv_signrule_conditions = (TextView) layout
                .findViewById(R.id.tv_signrule_conditions);
        // Adult change, endorsement and refund rules are set unconditionally, even when the text
        // is empty.
        String changeRule = fillinInfo.getChangeRegulate();

        tv_rescheduled_conditions.setText(changeRule);
        tv_signrule_conditions.setText(fillinInfo.getSignRule());
        String ticketrefundRule = fillinInfo.getReturnRegulate();
        tv_refund_conditions.setText(ticketrefundRule);

        TextView children_refund_conditions = (TextView) layout.findViewById(R.id.children_refund_conditions);
        TextView children_rescheduled_conditions = (TextView) layout.findViewById(R.id.children_rescheduled_conditions);
        TextView children_signrule_conditions = (TextView) layout.findViewById(R.id.children_signrule_conditions);

        // Child rule rows appear only when the passenger type is exactly "1", and then each row
        // only if its own text is non-empty, prefixed with "儿童：". Any other type hides all three
        // rows.
        if ("1".equals(fillinInfo.getPassengerType())) {
            if (!TextUtils.isEmpty(fillinInfo.getChildren_returnRegulate())) {
                children_refund_conditions.setText("儿童：" + fillinInfo.getChildren_returnRegulate());
            } else {
                children_refund_conditions.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(fillinInfo.getChildren_changeRegulate())) {
                children_rescheduled_conditions.setText("儿童：" + fillinInfo.getChildren_changeRegulate());
            } else {
                children_rescheduled_conditions.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(fillinInfo.getChildren_signRule())) {
                children_signrule_conditions.setText("儿童：" + fillinInfo.getChildren_signRule());
            } else {
                children_signrule_conditions.setVisibility(View.GONE);
            }
        } else {
            children_refund_conditions.setVisibility(View.GONE);
            children_rescheduled_conditions.setVisibility(View.GONE);
            children_signrule_conditions.setVisibility(View.GONE);
        }
        final ScrollView rl_dialog_air_main = (ScrollView) layout
                .findViewById(R.id.rl_dialog_air_main);
        // A touch counts as a tap when the distance between down and up is under 10 px on each
        // axis. A tap closes the popup.
        rl_dialog_air_main.setOnTouchListener(new View.OnTouchListener() {

            // Down coordinates are kept between ACTION_DOWN and ACTION_UP of the same gesture.
            private float startX;
            private float startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float currentX = event.getX();
                        // Example: down at (100, 200) and up at (105, 195) differ by 5 on each
                        // axis and dismiss; up at (100, 215) differs by 15 vertically and counts
                        // as a scroll, leaving the popup open.
                        if (Math.abs(startX - currentX) < 10 && Math.abs(startY - event.getY()) < 10) {
                            menuWindow.dismiss();
                        }
                        break;
                }
                // Every event, including the one that dismisses, is still passed to the
                // ScrollView's own handler so scrolling keeps working, and its result becomes this
                // listener's return value.
                return rl_dialog_air_main.onTouchEvent(event);
            }
        });

        // Clicks that reach the popup's root view dismiss it as well.
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                menuWindow.dismiss();
            }
        });
        // The tapped view only supplies the window to attach to; with MATCH_PARENT size the popup
        // covers the screen.
        menuWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

}
