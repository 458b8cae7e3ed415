/*
 * Binds the contact item's views for ButterKnife. bind looks up each id in the source and fails if
 * one is missing, casts the text views and the button, and sends SMS button clicks to the target's
 * onViewClick. unbind clears every bound field so the item lets go of its views.
 */
package com.velralio.flight.widget.item.impl;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

public class ContactItemView$$ViewBinder<T extends ContactItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only names the field in the error raised when the view is absent.
    view = finder.findRequiredView(source, R.id.telephone_wrapper, "field 'telephoneWrapper'");
    target.telephoneWrapper = view;
    view = finder.findRequiredView(source, R.id.mail_wrapper, "field 'mailWrapper'");
    target.mailWrapper = view;
    view = finder.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    target.dividerLine = view;
    view = finder.findRequiredView(source, R.id.tv_flight_telephone, "field 'tvFlightTelephone'");
    target.tvFlightTelephone = (TextView) finder.castView(view, R.id.tv_flight_telephone, "field 'tvFlightTelephone'");
    view = finder.findRequiredView(source, R.id.send_sms_button, "field 'sendSmsButton' and method 'onViewClick'");
    target.sendSmsButton = (Button) finder.castView(view, R.id.send_sms_button, "field 'sendSmsButton'");
    // Debouncing ignores rapid repeat clicks, so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_flight_mail, "field 'tvFlightMail'");
    target.tvFlightMail = (TextView) finder.castView(view, R.id.tv_flight_mail, "field 'tvFlightMail'");
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the click listener stays on the button.
    target.telephoneWrapper = null;
    target.mailWrapper = null;
    target.dividerLine = null;
    target.tvFlightTelephone = null;
    target.sendSmsButton = null;
    target.tvFlightMail = null;
  }
}
