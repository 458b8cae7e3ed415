/*
 * Fills the four @Bind fields of PassengerItemView (passenger row container, arrow icon, tip text
 * and tip wrapper) from the layout in source, and nulls them on unbind. The view's render methods
 * use all four without null checks, so bind must finish before data is rendered, and a missing id
 * or wrong view type fails here with the field name in the message.
 */
package com.velralio.flight.widget.item.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class PassengerItemView$$ViewBinder<T extends PassengerItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_flight_order_customers_parent, "field 'llFlightOrderCustomersParent'");
        target.llFlightOrderCustomersParent = (LinearLayout) finder.castView(view, R.id.ll_flight_order_customers_parent, "field 'llFlightOrderCustomersParent'");
        view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
        target.ivArrow = (ImageView) finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
        view = finder.findRequiredView(source, R.id.tv_passenger_tip, "field 'tvPassengerTip'");
        target.tvPassengerTip = (TextView) finder.castView(view, R.id.tv_passenger_tip, "field 'tvPassengerTip'");
        view = finder.findRequiredView(source, R.id.rl_tip_wrapper, "field 'rlTipWrapper'");
        target.rlTipWrapper = (RelativeLayout) finder.castView(view, R.id.rl_tip_wrapper, "field 'rlTipWrapper'");
    }

    /**
     * After this, any render call on the target would meet null fields until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.llFlightOrderCustomersParent = null;
        target.ivArrow = null;
        target.tvPassengerTip = null;
        target.rlTipWrapper = null;
    }
}
