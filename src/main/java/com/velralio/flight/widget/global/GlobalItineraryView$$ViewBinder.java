/*
 * Generated ButterKnife binder that looks up four child views of a GlobalItineraryView by resource
 * id and stores them in its package-visible fields. bind is called when the view binds itself
 * after inflating its layout, and unbind clears the same fields again.
 */
package com.velralio.flight.widget.global;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.widget.FlightInfoDashboardView;

public class GlobalItineraryView$$ViewBinder<T extends GlobalItineraryView>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing one of these ids makes binding fail
   * with the quoted field description, and castView does the same on a type mismatch.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tip_wrapper, "field 'tipWrapper'");
    target.tipWrapper = (RelativeLayout) finder.castView(view, R.id.tip_wrapper, "field 'tipWrapper'");
    view = finder.findRequiredView(source, R.id.view_divider, "field 'view_divider'");
    target.view_divider = view;
    view = finder.findRequiredView(source, R.id.dashboard_layout, "field 'dashboardLayout'");
    target.dashboardLayout = (FlightInfoDashboardView) finder.castView(view, R.id.dashboard_layout, "field 'dashboardLayout'");
    view = finder.findRequiredView(source, R.id.tv_select_num_tip, "field 'tv_select_num_tip'");
    target.tv_select_num_tip = (TextView) finder.castView(view, R.id.tv_select_num_tip, "field 'tv_select_num_tip'");
  }

  /**
   * Nulls exactly the four fields assigned in bind, so the widget stops holding its children.
   */
  @Override public void unbind(T target) {
    target.tipWrapper = null;
    target.view_divider = null;
    target.dashboardLayout = null;
    target.tv_select_num_tip = null;
  }
}
