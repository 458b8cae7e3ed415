/*
 * Binds the telephone text view and SMS button of a TelephoneItemView to views looked up in the
 * given source, and sends that button's clicks through a debouncing listener to the target's
 * onViewClick; unbind drops both view references.
 */
package com.velralio.flight.widget.item.impl;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

public class TelephoneItemView$$ViewBinder<T extends TelephoneItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description strings only label the field in the finder's error message if the required
    // view is missing.
    view = finder.findRequiredView(source, R.id.tv_flight_telephone, "field 'tvFlightTelephone'");
    target.tvFlightTelephone = finder.castView(view, R.id.tv_flight_telephone, "field 'tvFlightTelephone'");
    view = finder.findRequiredView(source, R.id.send_sms_button, "field 'sendSmsButton' and method 'onViewClick'");
    target.sendSmsButton = finder.castView(view, R.id.send_sms_button, "field 'sendSmsButton'");
    // Both fields and the listener are set only once each view is found, so the click handler can
    // rely on them being set.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvFlightTelephone = null;
    target.sendSmsButton = null;
  }
}
