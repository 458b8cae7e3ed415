/*
 * Attaches RefundProgressDetailActivity's list and progress overlay to its views. bind looks up
 * each view by resource id in the source, casts it to the field's type and stores it on the
 * target, failing if either id is missing. unbind clears both fields again.
 */
package com.velralio.flight.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class RefundProgressDetailActivity$$ViewBinder<T extends RefundProgressDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_listView, "field 'contentListView'");
    target.contentListView = finder.castView(view, R.id.content_listView, "field 'contentListView'");
    view = finder.findRequiredView(source, R.id.progressbar_flight_order_list, "field 'progressbarFlightOrderList'");
    target.progressbarFlightOrderList = finder.castView(view, R.id.progressbar_flight_order_list, "field 'progressbarFlightOrderList'");
  }

  /**
   * Clears exactly the fields bind set, so the target keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.contentListView = null;
    target.progressbarFlightOrderList = null;
  }
}
