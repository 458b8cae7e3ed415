/*
 * Renders the passenger section of an order detail: an optional tip strip followed by one inflated
 * row per passenger showing name, passenger type, certificate and up to two ticket numbers with
 * their status. bindData is the entry point; it first rebuilds the tip wrapper from
 * PassengerItem.tips, then clears and refills llFlightOrderCustomersParent from orderPassengers.
 * The @Bind fields are filled by the matching view binder, and tapping the tip wrapper opens
 * TipsPageActivity with the tips that carry content.
 */
package com.velralio.flight.widget.item.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.activity.TipsPageActivity;
import com.velralio.flight.entity.item.impl.PassengerItem;
import com.velralio.flight.entity.response.OrderDetailPassenger;
import com.velralio.flight.entity.response.OrderDetailPassengerTicket;
import com.velralio.flight.entity.response.TipItem;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.item.BaseItemView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The generic argument makes bindData receive a PassengerItem.
 */
public class PassengerItemView extends BaseItemView<PassengerItem> {

    /**
     * Container that receives one inflated row per passenger; emptied on every render.
     */
    @Bind(R.id.ll_flight_order_customers_parent)
    LinearLayout llFlightOrderCustomersParent;
    @Bind(R.id.iv_arrow)
    ImageView ivArrow;
    @Bind(R.id.tv_passenger_tip)
    TextView tvPassengerTip;
    /**
     * Clickable strip holding tvPassengerTip and ivArrow; hidden when no tip has a title.
     */
    @Bind(R.id.rl_tip_wrapper)
    RelativeLayout rlTipWrapper;

    public PassengerItemView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Adds a top gap equal to order_detail_divider_height, with zero padding on the other
        // sides.
        setPadding(0, getResources().getDimensionPixelSize(R.dimen.order_detail_divider_height), 0, 0);

    }

    @Override
    protected int getResLayout() {
        // Layout id supplied to BaseItemView for this item; it must contain the four ids bound
        // above.
        return R.layout.order_detail_item_passenger;
    }

    @Override
    protected void bindData(PassengerItem passengerItem) {
        // With no passengers nothing is touched, so tip and rows from an earlier bind stay on
        // screen as they were.
        if (null == passengerItem.orderPassengers || passengerItem.orderPassengers.isEmpty()) {
            return;
        }
        // Tips are rendered first because renderTipView may hide the wrapper and return early
        // without affecting the passenger rows.
        renderTipView(passengerItem);
        renderPassengerView(passengerItem);

    }

    private void renderTipView(PassengerItem passengerItem) {
        // Removes null tips and tips with empty titles from passengerItem.tips itself, so the
        // caller's list is changed, and later checks see only titled tips.
        if (null != passengerItem.tips) {
            Iterator<TipItem> iterator = passengerItem.tips.iterator();
            while (iterator.hasNext()) {
                TipItem item = iterator.next();
                if (null == item || TextUtils.isEmpty(item.title)) {
                    iterator.remove();
                }
            }
        }
        // A null list or one emptied by the filtering above hides the whole tip strip.
        if (passengerItem.tips == null || passengerItem.tips.isEmpty()) {
            rlTipWrapper.setVisibility(GONE);
            return;
        }
        final ArrayList<TipItem> tipItems;
        StringBuilder tipTitle = new StringBuilder();
        tipItems = new ArrayList<>();
        // Titles are joined with newlines only between entries: titles A, B, C give "A\nB\nC" with
        // no trailing break.
        final int size = passengerItem.tips.size();
        for (int i = 0; i < size; i++) {
            TipItem item = passengerItem.tips.get(i);
            if (item != null && !TextUtils.isEmpty(item.title)) {
                tipTitle.append(item.title);
                if (i < size - 1) {
                    tipTitle.append("\n");
                }
                // Only tips with a content body go to the detail page; a title-only tip is shown
                // in the strip but adds nothing to tipItems.
                if (!TextUtils.isEmpty(item.content)) {
                    tipItems.add(item);
                }
            }
        }
        tvPassengerTip.setText(tipTitle);
        // The arrow and click handler appear only when at least one tip has content, so the strip
        // is not tappable when there is nothing further to show.
        if (!tipItems.isEmpty()) {
            ivArrow.setVisibility(VISIBLE);
            rlTipWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentTip = new Intent(getContext(),
                            TipsPageActivity.class);
                    // The list is passed as an Intent extra under the key "tipItems", which
                    // TipsPageActivity reads.
                    intentTip.putExtra("tipItems", tipItems);
                    getContext().startActivity(intentTip);
                }
            });
        } else {
            ivArrow.setVisibility(GONE);
            // Clears any listener left from an earlier bind in which tips did have content.
            rlTipWrapper.setOnClickListener(null);
        }
        rlTipWrapper.setVisibility(VISIBLE);
    }


    private void renderPassengerView(PassengerItem passengerItem) {
        // Clearing first keeps repeated binds from appending duplicate rows.
        llFlightOrderCustomersParent.removeAllViews();
        ArrayList<OrderDetailPassenger> passengers = passengerItem.orderPassengers;
        int size = passengers.size();
        for (int i = 0; i < size; i++) {
            // Only the final row gets isLast true: with three passengers, index 2 hides its
            // divider and indices 0 and 1 show theirs.
            final View passengerView = buildPassengerView(passengers.get(i), i == (size - 1));
            llFlightOrderCustomersParent.addView(passengerView);
        }

    }

    /**
     * Builds one passenger row; the ticket list decides which ticket rows show: none hides both,
     * one shows a single row labelled 票号, two or more show outbound 去程 and return 返程 from the
     * first two entries and ignore the rest.
     */
    private View buildPassengerView(OrderDetailPassenger passenger, boolean isLast) {
        // Passing false uses the parent only for layout params; the row is attached later by
        // renderPassengerView.
        View passengerView = LayoutInflater.from(getContext()).inflate(
                R.layout.order_detail_leg_passenger_item,
                llFlightOrderCustomersParent, false);
        TextView tv_ordermanage_flight_passengers_name = (TextView) ButterKnife.findById(passengerView, R.id.tv_ordermanage_flight_passengers_name);
        TextView tv_ordermanage_flight_passengers_type = (TextView) ButterKnife.findById(passengerView, R.id.tv_ordermanage_flight_passengers_type);
        TextView tv_flight_passengers_cd = (TextView) ButterKnife.findById(passengerView, R.id.tv_flight_passengers_cd);
        View tv_ordermanage_flight_go_wrapper = ButterKnife.findById(passengerView, R.id.tv_ordermanage_flight_go_wrapper);
        TextView tv_ordermanage_flight_cod_go = (TextView) ButterKnife.findById(passengerView, R.id.tv_ordermanage_flight_cod_go);
        TextView tv_ordermanage_flight_status_go = (TextView) ButterKnife.findById(passengerView, R.id.tv_ordermanage_flight_status_go);
        View tv_ordermanage_flight_ret_wrapper = ButterKnife.findById(passengerView, R.id.tv_ordermanage_flight_ret_wrapper);
        TextView tv_ordermanage_flight_cod_ret = (TextView) ButterKnife.findById(passengerView, R.id.tv_ordermanage_flight_cod_ret);
        TextView tv_ordermanage_flight_status_ret = (TextView) ButterKnife.findById(passengerView, R.id.tv_ordermanage_flight_status_ret);
        View view_divider = ButterKnife.findById(passengerView, R.id.view_divider);
        tv_ordermanage_flight_passengers_name.setText(passenger.passengerName);
        // Type 1 shows 儿童 (child), type 2 shows 婴儿 (infant), any other value clears the label so a
        // reused text does not persist.
        if (passenger.passengerType == 1) {
            tv_ordermanage_flight_passengers_type.setText("(儿童)");
        } else if (passenger.passengerType == 2) {
            tv_ordermanage_flight_passengers_type.setText("(婴儿)");
        } else {
            tv_ordermanage_flight_passengers_type.setText("");
        }
        // An empty certificate name falls back to 其它; the number is passed through
        // Utils.encryptCertificateNumber before display, giving text like "Passport: <result>".
        tv_flight_passengers_cd.setText(String.format("%s: %s", TextUtils.isEmpty(passenger.certificateName) ? "其它" : passenger.certificateName, Utils.encryptCertificateNumber(passenger.certificateNumber)));
        // INVISIBLE rather than GONE keeps the last row's height the same as the others.
        view_divider.setVisibility((isLast) ? View.INVISIBLE : View.VISIBLE);
        // With no tickets the number and status views keep their layout defaults but are hidden
        // with their wrappers.
        if (passenger.passagerTikects == null || passenger.passagerTikects.isEmpty()) {
            tv_ordermanage_flight_go_wrapper.setVisibility(View.GONE);
            tv_ordermanage_flight_ret_wrapper.setVisibility(View.GONE);
        } else if (passenger.passagerTikects.size() == 1) {
            tv_ordermanage_flight_go_wrapper.setVisibility(View.VISIBLE);
            tv_ordermanage_flight_ret_wrapper.setVisibility(View.GONE);
            OrderDetailPassengerTicket ticket = passenger.passagerTikects.get(0);
            // A non-empty changedTicketNo wins over ticketNo, so a rebooked ticket shows its new
            // number.
            tv_ordermanage_flight_cod_go.setText(String.format("票号：%s", !TextUtils.isEmpty(ticket.changedTicketNo) ? ticket.changedTicketNo : ticket.ticketNo));

            // FULL_REFUND_TICKET shows 已退票 in common_gray, REBOOKED shows 改期后 in common_orenge,
            // any other status hides the label; the same mapping is repeated for each ticket
            // below.
            if ("FULL_REFUND_TICKET".equals(ticket.ticketStatus)) {
                tv_ordermanage_flight_status_go.setVisibility(View.VISIBLE);
                tv_ordermanage_flight_status_go.setText("(已退票)");
                tv_ordermanage_flight_status_go.setTextColor(getResources().getColor(R.color.common_gray));
            } else if ("REBOOKED".equals(ticket.ticketStatus)) {
                tv_ordermanage_flight_status_go.setVisibility(View.VISIBLE);
                tv_ordermanage_flight_status_go.setText("(改期后)");
                tv_ordermanage_flight_status_go.setTextColor(getResources().getColor(R.color.common_orenge));
            } else {
                tv_ordermanage_flight_status_go.setVisibility(View.GONE);
            }
        } else {
            tv_ordermanage_flight_go_wrapper.setVisibility(View.VISIBLE);
            tv_ordermanage_flight_ret_wrapper.setVisibility(View.VISIBLE);
            OrderDetailPassengerTicket goTicket = passenger.passagerTikects.get(0);
            // Index 1 is taken as the return leg; the list order decides which ticket is labelled
            // outbound and which return.
            OrderDetailPassengerTicket retTicket = passenger.passagerTikects.get(1);
            tv_ordermanage_flight_cod_go.setText(String.format("去程票号：%s", !TextUtils.isEmpty(goTicket.changedTicketNo) ? goTicket.changedTicketNo : goTicket.ticketNo));
            tv_ordermanage_flight_cod_ret.setText(String.format("返程票号：%s", !TextUtils.isEmpty(retTicket.changedTicketNo) ? retTicket.changedTicketNo : retTicket.ticketNo));

            if ("FULL_REFUND_TICKET".equals(goTicket.ticketStatus)) {
                tv_ordermanage_flight_status_go.setVisibility(View.VISIBLE);
                tv_ordermanage_flight_status_go.setText("(已退票)");
                tv_ordermanage_flight_status_go.setTextColor(getResources().getColor(R.color.common_gray));
            } else if ("REBOOKED".equals(goTicket.ticketStatus)) {
                tv_ordermanage_flight_status_go.setVisibility(View.VISIBLE);
                tv_ordermanage_flight_status_go.setText("(改期后)");
                tv_ordermanage_flight_status_go.setTextColor(getResources().getColor(R.color.common_orenge));
            } else {
                tv_ordermanage_flight_status_go.setVisibility(View.GONE);
            }
            // The return status is set independently, so the two legs can show different labels,
            // for example outbound refunded and return rebooked.
            if ("FULL_REFUND_TICKET".equals(retTicket.ticketStatus)) {
                tv_ordermanage_flight_status_ret.setVisibility(View.VISIBLE);
                tv_ordermanage_flight_status_ret.setText("(已退票)");
                tv_ordermanage_flight_status_ret.setTextColor(getResources().getColor(R.color.common_gray));
            } else if ("REBOOKED".equals(retTicket.ticketStatus)) {
                tv_ordermanage_flight_status_ret.setVisibility(View.VISIBLE);
                tv_ordermanage_flight_status_ret.setText("(改期后)");
                tv_ordermanage_flight_status_ret.setTextColor(getResources().getColor(R.color.common_orenge));
            } else {
                tv_ordermanage_flight_status_ret.setVisibility(View.GONE);
            }
        }
        return passengerView;
    }


}
