package com.velralio.flight.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

/**
 * Wires the coupon list and the "don't use" button of FlightCouponListActivity; the button calls onClick.
 */
public class FlightCouponListActivity$$ViewBinder<T extends FlightCouponListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flights_couponlist_result, "field 'redPacketListView'");
    target.redPacketListView = finder.<ListView>castView(view, R.id.flights_couponlist_result, "field 'redPacketListView'");
    view = finder.findRequiredView(source, R.id.no_use_redbag, "field 'noUseRedPacket' and method 'onClick'");
    target.noUseRedPacket = finder.<TextView>castView(view, R.id.no_use_redbag, "field 'noUseRedPacket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.redPacketListView = null;
    target.noUseRedPacket = null;
  }
}
