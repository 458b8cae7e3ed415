/*
 * Binds FlightListActivity's view fields to views found by resource id, attaches their click and
 * item-click handlers, and clears those fields again on unbind. Each lookup goes through the
 * ButterKnife Finder, whose findRequiredView reports an error built from the description string
 * when the id is missing; castView then converts the view to the field's declared type. Every
 * click handler except the list's forwards to the single target.onViewClick, so the activity has
 * to tell the sources apart by view id. unbind nulls only the fields, and the listeners stay
 * attached to the views.
 */
package com.velralio.flight.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;
import com.velralio.flight.base.widget.SwipeUpDownListView;
import com.velralio.flight.widget.DateScrollView;

/**
 * The type bound T lets one binder serve FlightListActivity and its subclasses; the fields are
 * assigned directly, so they must be visible from this package.
 */
public class FlightListActivity$$ViewBinder<T extends FlightListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, and each listener is attached before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_goInfoText, "field 'goInfo'");
    target.goInfo = finder.castView(view, R.id.tv_goInfoText, "field 'goInfo'");
    view = finder.findRequiredView(source, R.id.tv_goInfoPrice, "field 'goInfoPrice'");
    target.goInfoPrice = finder.castView(view, R.id.tv_goInfoPrice, "field 'goInfoPrice'");
    // This view is both a field and a click source, so the description names both in case the
    // lookup fails.
    view = finder.findRequiredView(source, R.id.tv_re_select, "field 'tv_re_select' and method 'onViewClick'");
    target.tv_re_select = finder.castView(view, R.id.tv_re_select, "field 'tv_re_select'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_flight_leave_info, "field 'll_flight_leave_info' and method 'onViewClick'");
    // The field is a plain View, so no cast is needed.
    target.ll_flight_leave_info = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flight_list_filter_btn, "field 'flight_list_filter_btn' and method 'onViewClick'");
    target.flight_list_filter_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The parentLayout id fills the title_layout field, so taps on that area also reach
    // onViewClick.
    view = finder.findRequiredView(source, R.id.parentLayout, "field 'title_layout' and method 'onViewClick'");
    target.title_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flight_sortsymbol_time_texthint, "field 'flight_sortsymbol_time_texthint' and method 'onViewClick'");
    target.flight_sortsymbol_time_texthint = finder.castView(view, R.id.flight_sortsymbol_time_texthint, "field 'flight_sortsymbol_time_texthint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flight_sort_price_texthint, "field 'flight_sort_price_texthint' and method 'onViewClick'");
    target.flight_sort_price_texthint = finder.castView(view, R.id.flight_sort_price_texthint, "field 'flight_sort_price_texthint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Item clicks are not debounced; the parent, row view, position and row id are passed through
    // unchanged.
    view = finder.findRequiredView(source, R.id.flights_list_result, "field 'm_baseListView' and method 'onItemClick'");
    target.m_baseListView = finder.castView(view, R.id.flights_list_result, "field 'm_baseListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    // The views from here to the end of the field lookups get fields only, with no listeners.
    view = finder.findRequiredView(source, R.id.flightlist_listswitcher, "field 'switcher'");
    target.switcher = finder.castView(view, R.id.flightlist_listswitcher, "field 'switcher'");
    view = finder.findRequiredView(source, R.id.flight_list_loading, "field 'flight_list_loading'");
    target.flight_list_loading = view;
    view = finder.findRequiredView(source, R.id.ll_flight_list_error, "field 'll_flight_list_error'");
    target.ll_flight_list_error = finder.castView(view, R.id.ll_flight_list_error, "field 'll_flight_list_error'");
    view = finder.findRequiredView(source, R.id.tv_error_message, "field 'tv_error_message'");
    target.tv_error_message = finder.castView(view, R.id.tv_error_message, "field 'tv_error_message'");
    view = finder.findRequiredView(source, R.id.btn_error_left, "field 'btn_error_left'");
    target.btn_error_left = finder.castView(view, R.id.btn_error_left, "field 'btn_error_left'");
    view = finder.findRequiredView(source, R.id.btn_error_right, "field 'btn_error_right'");
    target.btn_error_right = finder.castView(view, R.id.btn_error_right, "field 'btn_error_right'");
    view = finder.findRequiredView(source, R.id.arrow_down, "field 'arrow_down'");
    target.arrow_down = view;
    view = finder.findRequiredView(source, R.id.bottom_wrapper, "field 'bottom_wrapper'");
    target.bottom_wrapper = view;
    view = finder.findRequiredView(source, R.id.tabView, "field 'mTabView'");
    target.mTabView = finder.castView(view, R.id.tabView, "field 'mTabView'");
    view = finder.findRequiredView(source, R.id.date_view, "field 'dateView'");
    target.dateView = view;
    view = finder.findRequiredView(source, R.id.tip_wrapper, "field 'mTipView'");
    target.mTipView = view;
    // more_date has no field, only a click handler, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.more_date, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Nulls each field that bind assigned so the activity stops holding the views; the listeners
   * remain on the views and still refer to the target.
   */
  @Override public void unbind(T target) {
    target.goInfo = null;
    target.goInfoPrice = null;
    target.tv_re_select = null;
    target.ll_flight_leave_info = null;
    target.flight_list_filter_btn = null;
    target.title_layout = null;
    target.flight_sortsymbol_time_texthint = null;
    target.flight_sort_price_texthint = null;
    target.m_baseListView = null;
    target.switcher = null;
    target.flight_list_loading = null;
    target.ll_flight_list_error = null;
    target.tv_error_message = null;
    target.btn_error_left = null;
    target.btn_error_right = null;
    target.arrow_down = null;
    target.bottom_wrapper = null;
    target.mTabView = null;
    target.dateView = null;
    target.mTipView = null;
  }
}
