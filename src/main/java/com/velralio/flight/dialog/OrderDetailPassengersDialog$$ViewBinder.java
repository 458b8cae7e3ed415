/*
 * Binds OrderDetailPassengersDialog's passenger_name view to its passengerName field in bind and
 * nulls it in unbind, under ButterKnife's ViewBinder contract.
 */
package com.velralio.flight.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class OrderDetailPassengersDialog$$ViewBinder<T extends OrderDetailPassengersDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Throws if the layout has no passenger_name view.
        view = finder.findRequiredView(source, R.id.passenger_name, "field 'passengerName'");
        target.passengerName = finder.castView(view, R.id.passenger_name, "field 'passengerName'");
    }

    @Override public void unbind(T target) {
        target.passengerName = null;
    }
}
