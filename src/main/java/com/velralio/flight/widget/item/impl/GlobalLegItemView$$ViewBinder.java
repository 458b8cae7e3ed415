/*
 * Looks up the dashboard_layout view in the source, failing if it is missing, and casts it into
 * the leg item's dashboardLayout field; unbind sets that field back to null.
 */
package com.velralio.flight.widget.item.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.widget.FlightInfoDashboardView;

public class GlobalLegItemView$$ViewBinder<T extends GlobalLegItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dashboard_layout, "field 'dashboardLayout'");
    target.dashboardLayout = (FlightInfoDashboardView) finder.castView(view, R.id.dashboard_layout, "field 'dashboardLayout'");
  }

  @Override public void unbind(T target) {
    target.dashboardLayout = null;
  }
}
