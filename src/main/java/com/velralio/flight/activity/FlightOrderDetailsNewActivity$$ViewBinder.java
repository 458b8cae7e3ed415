/*
 * Binds the order-detail screen's views to FlightOrderDetailsNewActivity fields and routes taps on
 * the cancel and continue-pay buttons to target.onClick, which must tell the two apart by view id.
 */
package com.velralio.flight.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;
import com.velralio.flight.base.widget.SuperListView;
import com.velralio.flight.base.widget.TabView;

public class FlightOrderDetailsNewActivity$$ViewBinder<T extends FlightOrderDetailsNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_listView, "field 'content_listView'");
    target.content_listView = finder.castView(view, R.id.content_listView, "field 'content_listView'");
    view = finder.findRequiredView(source, R.id.progressbar_flight_order_detail, "field 'progressbar_flight_order_detail'");
    target.progressbar_flight_order_detail = view;
    view = finder.findRequiredView(source, R.id.bottomTabView, "field 'bottomTabView'");
    target.bottomTabView = finder.castView(view, R.id.bottomTabView, "field 'bottomTabView'");
    view = finder.findRequiredView(source, R.id.common_head_home, "field 'common_head_home'");
    target.common_head_home = finder.castView(view, R.id.common_head_home, "field 'common_head_home'");
    // The count_down_text id fills the countDownText field, and continue_pay_wrapper fills
    // continuePayWrapper.
    view = finder.findRequiredView(source, R.id.count_down_text, "field 'countDownText'");
    target.countDownText = finder.castView(view, R.id.count_down_text, "field 'countDownText'");
    view = finder.findRequiredView(source, R.id.continue_pay_wrapper, "field 'continuePayWrapper'");
    target.continuePayWrapper = finder.castView(view, R.id.continue_pay_wrapper, "field 'continuePayWrapper'");
    // This button is both a field and a debounced click source.
    view = finder.findRequiredView(source, R.id.cancel_order_button, "field 'cancel_order_button' and method 'onClick'");
    target.cancel_order_button = finder.castView(view, R.id.cancel_order_button, "field 'cancel_order_button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // continue_pay_button gets a click handler but no field.
    view = finder.findRequiredView(source, R.id.continue_pay_button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the seven fields; the two click listeners stay on their buttons.
   */
  @Override public void unbind(T target) {
    target.content_listView = null;
    target.progressbar_flight_order_detail = null;
    target.bottomTabView = null;
    target.common_head_home = null;
    target.countDownText = null;
    target.continuePayWrapper = null;
    target.cancel_order_button = null;
  }
}
