/*
 * Connects an OrderStatusItemView to its layout: bind looks up four TextViews by id and stores
 * them in the target's fields, then forwards clicks on status_top_wrapper to onViewClick. unbind
 * nulls those four fields, so bind must run before the target reads them.
 */
package com.velralio.flight.widget.item.impl;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

public class OrderStatusItemView$$ViewBinder<T extends OrderStatusItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent, and
        // castView does the same for a wrong view type, so a layout mismatch surfaces here at bind
        // time.
        view = finder.findRequiredView(source, R.id.ordermanager_flight_status, "field 'ordermanagerFlightStatus'");
        target.ordermanagerFlightStatus = (TextView) finder.castView(view, R.id.ordermanager_flight_status, "field 'ordermanagerFlightStatus'");
        view = finder.findRequiredView(source, R.id.ordermanager_flight_status_sub, "field 'ordermanagerFlightStatusSub'");
        target.ordermanagerFlightStatusSub = (TextView) finder.castView(view, R.id.ordermanager_flight_status_sub, "field 'ordermanagerFlightStatusSub'");
        view = finder.findRequiredView(source, R.id.ordermanage_flight_amount, "field 'ordermanageFlightAmount'");
        target.ordermanageFlightAmount = (TextView) finder.castView(view, R.id.ordermanage_flight_amount, "field 'ordermanageFlightAmount'");
        view = finder.findRequiredView(source, R.id.ordermanage_flight_ordernum, "field 'ordermanageFlightOrdernum'");
        target.ordermanageFlightOrdernum = (TextView) finder.castView(view, R.id.ordermanage_flight_ordernum, "field 'ordermanageFlightOrdernum'");
        view = finder.findRequiredView(source, R.id.status_top_wrapper, "method 'onViewClick'");
        // The debouncing listener drops rapid repeat taps before calling doClick, and target is
        // final so the anonymous class can call back into it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the four field references are cleared here; the click listener set in bind stays on
        // its view.
        target.ordermanagerFlightStatus = null;
        target.ordermanagerFlightStatusSub = null;
        target.ordermanageFlightAmount = null;
        target.ordermanageFlightOrdernum = null;
    }
}
