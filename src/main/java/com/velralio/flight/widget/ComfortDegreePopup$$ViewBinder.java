/*
 * Binds the views of a comfort-degree popup into the fields of a ComfortDegreePopup target and
 * clears them again. bind looks up each id under the given source and stores the result. unbind
 * nulls the same fields so the target no longer holds the view tree. ComfortDegreePopup calls bind
 * after inflating its content, and every rendering method there relies on these fields being set.
 */
package com.velralio.flight.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

/**
 * The type parameter lets one binder serve ComfortDegreePopup or any subclass, since it only
 * touches the package-visible fields declared on ComfortDegreePopup.
 */
public class ComfortDegreePopup$$ViewBinder<T extends ComfortDegreePopup> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife's findRequiredView throws when an id is missing from the source, and castView
   * throws when the view is not of the field's type. A layout that lacks any of these fifteen ids
   * therefore fails here rather than later during rendering. The quoted field name is only used in
   * those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_holder, "field 'header_holder'");
    // header_holder is declared as a plain View, so it is assigned without a cast.
    target.header_holder = view;
    view = finder.findRequiredView(source, R.id.service_holder, "field 'service_holder'");
    target.service_holder = finder.castView(view, R.id.service_holder, "field 'service_holder'");
    view = finder.findRequiredView(source, R.id.cabin_holder, "field 'cabin_holder'");
    target.cabin_holder = finder.castView(view, R.id.cabin_holder, "field 'cabin_holder'");
    view = finder.findRequiredView(source, R.id.service_top_title, "field 'service_top_title'");
    target.service_top_title = finder.castView(view, R.id.service_top_title, "field 'service_top_title'");
    view = finder.findRequiredView(source, R.id.flight_top_title, "field 'flight_top_title'");
    target.flight_top_title = finder.castView(view, R.id.flight_top_title, "field 'flight_top_title'");
    view = finder.findRequiredView(source, R.id.comfort_mark_flight, "field 'comfort_mark_flight'");
    target.comfort_mark_flight = finder.castView(view, R.id.comfort_mark_flight, "field 'comfort_mark_flight'");
    view = finder.findRequiredView(source, R.id.comfort_mark_service, "field 'comfort_mark_service'");
    target.comfort_mark_service = finder.castView(view, R.id.comfort_mark_service, "field 'comfort_mark_service'");
    view = finder.findRequiredView(source, R.id.comfort_mark, "field 'comfort_mark'");
    target.comfort_mark = finder.castView(view, R.id.comfort_mark, "field 'comfort_mark'");
    view = finder.findRequiredView(source, R.id.ontime_rate, "field 'ontime_rate'");
    target.ontime_rate = finder.castView(view, R.id.ontime_rate, "field 'ontime_rate'");
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = finder.castView(view, R.id.top_title, "field 'top_title'");
    view = finder.findRequiredView(source, R.id.delay_desc, "field 'delay_desc'");
    target.delay_desc = finder.castView(view, R.id.delay_desc, "field 'delay_desc'");
    view = finder.findRequiredView(source, R.id.cabin_parent_holder, "field 'cabin_parent_holder'");
    // cabin_parent_holder is also a plain View and skips the cast. The popup only changes its
    // visibility.
    target.cabin_parent_holder = view;
    view = finder.findRequiredView(source, R.id.ll_tab, "field 'll_tab'");
    target.ll_tab = finder.castView(view, R.id.ll_tab, "field 'll_tab'");
    view = finder.findRequiredView(source, R.id.comfort_list, "field 'comfort_list'");
    target.comfort_list = finder.castView(view, R.id.comfort_list, "field 'comfort_list'");
    view = finder.findRequiredView(source, R.id.comfort_list_other, "field 'comfort_list_other'");
    target.comfort_list_other = finder.castView(view, R.id.comfort_list_other, "field 'comfort_list_other'");
  }

  /**
   * Nulls exactly the fields that bind set. A popup used after this call would hit null views in
   * its render methods.
   */
  @Override public void unbind(T target) {
    target.header_holder = null;
    target.service_holder = null;
    target.cabin_holder = null;
    target.service_top_title = null;
    target.flight_top_title = null;
    target.comfort_mark_flight = null;
    target.comfort_mark_service = null;
    target.comfort_mark = null;
    target.ontime_rate = null;
    target.top_title = null;
    target.delay_desc = null;
    target.cabin_parent_holder = null;
    target.ll_tab = null;
    target.comfort_list = null;
    target.comfort_list_other = null;
  }
}
