/*
 * Binds the views of a FlightInfoDashboardView by resource id, so that the view's annotated fields
 * can be used once ButterKnife.bind has run. bind looks up each id under the source, casts it
 * where the field has a concrete type, and stores it on the target. It also gives the remark
 * wrapper a debounced click listener that calls the target's onViewClick. unbind nulls every field
 * that bind assigned.
 */
package com.velralio.flight.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

/**
 * The bound on T lets the same binder fill in subclasses of the dashboard view, because every
 * field is reached through the base type.
 */
public class FlightInfoDashboardView$$ViewBinder<T extends com.velralio.flight.widget.FlightInfoDashboardView> implements ButterKnife.ViewBinder<T> {
  /**
   * Here source is the view tree searched for the ids, and the target receives the results; in
   * this program both are the dashboard view itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not found under source, and the quoted text names the
    // missing field in that error.
    view = finder.findRequiredView(source, R.id.flight_info_dashboard_layout_root_linearlayout, "field 'flight_info_dashboard_layout_root_linearlayout'");
    // castView converts the found View to the field's declared type, such as LinearLayout here,
    // and fails with the same field name if the types don't match.
    target.flight_info_dashboard_layout_root_linearlayout = finder.castView(view, R.id.flight_info_dashboard_layout_root_linearlayout, "field 'flight_info_dashboard_layout_root_linearlayout'");
    view = finder.findRequiredView(source, R.id.dashboard_tips_wrapper, "field 'dashboard_tips_wrapper'");
    target.dashboard_tips_wrapper = finder.castView(view, R.id.dashboard_tips_wrapper, "field 'dashboard_tips_wrapper'");
    view = finder.findRequiredView(source, R.id.dashboard_tips_close_wrapper, "field 'dashboard_tips_close_wrapper'");
    target.dashboard_tips_close_wrapper = finder.castView(view, R.id.dashboard_tips_close_wrapper, "field 'dashboard_tips_close_wrapper'");
    view = finder.findRequiredView(source, R.id.dashboard_journey_wrapper, "field 'dashboard_journey_wrapper'");
    target.dashboard_journey_wrapper = finder.castView(view, R.id.dashboard_journey_wrapper, "field 'dashboard_journey_wrapper'");
    view = finder.findRequiredView(source, R.id.dashboard_tips_wrapper_detail, "field 'dashboard_tips_wrapper_detail'");
    target.dashboard_tips_wrapper_detail = finder.castView(view, R.id.dashboard_tips_wrapper_detail, "field 'dashboard_tips_wrapper_detail'");
    view = finder.findRequiredView(source, R.id.tip_short_info, "field 'tip_short_info'");
    target.tip_short_info = finder.castView(view, R.id.tip_short_info, "field 'tip_short_info'");
    view = finder.findRequiredView(source, R.id.view_bg_top, "field 'view_bg_top'");
    // Fields declared as plain View are assigned directly and need no cast.
    target.view_bg_top = view;
    view = finder.findRequiredView(source, R.id.tip_line, "field 'tipLine'");
    target.tipLine = view;
    // The description names both the field and the method because this one view serves both the
    // binding and the click handler.
    view = finder.findRequiredView(source, R.id.remark_wrapper, "field 'remarkWrapper' and method 'onViewClick'");
    target.remarkWrapper = finder.castView(view, R.id.remark_wrapper, "field 'remarkWrapper'");
    // DebouncingOnClickListener ignores further clicks until the main thread posts its next frame,
    // so a double tap opens or closes the popup only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.remark_placeholder, "field 'remarkPlaceholder'");
    target.remarkPlaceholder = view;
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
    target.view_bottom = view;
  }

  /**
   * The fields cleared here are the same eleven that bind assigned, which drops the target's
   * references to its child views.
   */
  @Override public void unbind(T target) {
    target.flight_info_dashboard_layout_root_linearlayout = null;
    target.dashboard_tips_wrapper = null;
    target.dashboard_tips_close_wrapper = null;
    target.dashboard_journey_wrapper = null;
    target.dashboard_tips_wrapper_detail = null;
    target.tip_short_info = null;
    target.view_bg_top = null;
    target.tipLine = null;
    target.remarkWrapper = null;
    target.remarkPlaceholder = null;
    target.view_bottom = null;
  }
}
