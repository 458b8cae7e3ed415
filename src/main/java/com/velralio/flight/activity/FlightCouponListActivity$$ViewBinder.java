/*
 * Binds FlightCouponListActivity's coupon list and its no-red-packet button. Row taps are
 * forwarded to the activity's onItemClick and button taps to its onClick, and unbind clears both
 * fields.
 */
package com.velralio.flight.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

/**
 * Wires the coupon list (a row calls onItemClick) and the "don't use" button (onClick) of FlightCouponListActivity.
 */
public class FlightCouponListActivity$$ViewBinder<T extends FlightCouponListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The row listener is a plain AdapterView.OnItemClickListener, so unlike the button it is not
    // debounced. All four arguments pass through unchanged.
    view = finder.findRequiredView(source, R.id.flights_couponlist_result, "field 'redPacketListView' and method 'onItemClick'");
    target.redPacketListView = finder.<ListView>castView(view, R.id.flights_couponlist_result, "field 'redPacketListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = finder.findRequiredView(source, R.id.no_use_redbag, "field 'noUseRedPacket' and method 'onClick'");
    target.noUseRedPacket = finder.<TextView>castView(view, R.id.no_use_redbag, "field 'noUseRedPacket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the two fields bind set, so the activity drops its references to these views.
   */
  @Override public void unbind(T target) {
    target.redPacketListView = null;
    target.noUseRedPacket = null;
  }
}
