/*
 * Shows a dialog with the names of an order's passengers. Callers must go through Builder because
 * the constructor is private, and create passes the stored list to setData from BaseDialog.
 * renderConvertView joins the usable names with 、 and writes them, under a heading line, into
 * passengerName.
 */
package com.velralio.flight.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.velralio.android.flight.R;
import com.velralio.flight.base.dialog.BaseDialog;
import com.velralio.flight.entity.response.OrderDetailPassenger;

import java.util.ArrayList;

/**
 * 订单详情-旅客信息弹框
 */

public class OrderDetailPassengersDialog extends BaseDialog<ArrayList<OrderDetailPassenger>> {

    private OrderDetailPassengersDialog(Context context) {
        super(context);
        setDismissEnable(true);
        setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dialog_in));
    }

    @Bind(R.id.passenger_name)
    TextView passengerName;

    @Override
    protected int getLayoutResId() {
        return R.layout.order_detail_passengers_dialog;
    }

    @Override
    protected void renderConvertView(View convertView, ArrayList<OrderDetailPassenger> orderDetailPassengers) {
        // An empty list leaves the text untouched, and a null list throws here.
        if (!orderDetailPassengers.isEmpty()) {
            String name = "";
            for (OrderDetailPassenger orderDetailPassenger : orderDetailPassengers) {
                // Null entries and empty names are skipped, so they add no stray separators.
                if (orderDetailPassenger != null && !TextUtils.isEmpty(orderDetailPassenger.passengerName)) {
                    name += String.format("%s、", orderDetailPassenger.passengerName);
                }
            }
            // drop the trailing separator, if any name was appended
            int end = name.lastIndexOf("、");
            // For names A and B the loop builds "A、B、", the last 、 sits at index 3, and the text
            // becomes the heading plus "A、B". If every entry was skipped, end is -1 and only the
            // heading shows.
            name = String.format("乘坐该改期后航班的乘机人：\n%s", end >= 0 ? name.substring(0, end) : name);
            passengerName.setText(name);
        }
    }


    public static class Builder {
        private Context context;
        private ArrayList<OrderDetailPassenger> orderDetailPassengers;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOrderDetailPassengers(ArrayList<OrderDetailPassenger> orderDetailPassengers) {
            this.orderDetailPassengers = orderDetailPassengers;
            return this;
        }

        /**
         * Each call makes a new dialog given the same list reference; without a
         * setOrderDetailPassengers call that value is null.
         */
        public OrderDetailPassengersDialog create() {
            OrderDetailPassengersDialog orderDetailPassengersDialog = new OrderDetailPassengersDialog(context);
            orderDetailPassengersDialog.setData(orderDetailPassengers);
            return orderDetailPassengersDialog;
        }
    }
}
