/*
 * Connects the filter dialog's views to its fields and listeners. bind looks up each required view
 * by id in source and stores it in the matching field of target. It also attaches listeners that
 * send clicks to onViewClick and check changes to onCheckedChanged. unbind clears the same six
 * fields, so it belongs after a bind on the same target. The clear button is both stored and given
 * a click listener, while the cancel and confirm buttons only get listeners.
 */
package com.velralio.flight.dialog;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

public class GlobalFlightListFilterDialog$$ViewBinder<T extends GlobalFlightListFilterDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method that need this view, so a missing id
    // can be reported against both.
    view = finder.findRequiredView(source, R.id.top_bar_clear, "field 'topBarClear' and method 'onViewClick'");
    target.topBarClear = finder.castView(view, R.id.top_bar_clear, "field 'topBarClear'");
    // The debouncing listener calls doClick, which passes the clicked view on so that onViewClick
    // can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Both checkboxes share one handler, which tells them apart by the button's id; the cast
    // assumes the view is a CompoundButton.
    view = finder.findRequiredView(source, R.id.fliter_condition_no_stop, "field 'fliterNoStopFlightOnly' and method 'onCheckedChanged'");
    target.fliterNoStopFlightOnly = finder.castView(view, R.id.fliter_condition_no_stop, "field 'fliterNoStopFlightOnly'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckedChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.fliter_condition_no_share, "field 'filterConditionNoShare' and method 'onCheckedChanged'");
    target.filterConditionNoShare = finder.castView(view, R.id.fliter_condition_no_share, "field 'filterConditionNoShare'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckedChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.filter_item_list, "field 'filterItemList'");
    target.filterItemList = finder.castView(view, R.id.filter_item_list, "field 'filterItemList'");
    view = finder.findRequiredView(source, R.id.layout_wrapper, "field 'layoutWrapper'");
    // layoutWrapper and conditionWrapper are plain View fields, so no cast is needed.
    target.layoutWrapper = view;
    view = finder.findRequiredView(source, R.id.condition_wrapper, "field 'conditionWrapper'");
    target.conditionWrapper = view;
    // Cancel and confirm have no field; only their clicks are used.
    view = finder.findRequiredView(source, R.id.top_bar_cancel, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_bar_confirm, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled, and the listeners stay attached to the views.
    target.topBarClear = null;
    target.fliterNoStopFlightOnly = null;
    target.filterConditionNoShare = null;
    target.filterItemList = null;
    target.layoutWrapper = null;
    target.conditionWrapper = null;
  }
}
