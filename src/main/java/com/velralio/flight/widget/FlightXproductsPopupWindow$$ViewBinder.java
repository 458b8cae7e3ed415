/*
 * Butter Knife binder for the product popup: bind finds the two views by id in the inflated layout
 * and stores them in the popup's fields, and unbind sets those fields back to null.
 */
package com.velralio.flight.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class FlightXproductsPopupWindow$$ViewBinder<T extends com.velralio.flight.widget.FlightXproductsPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field name in its message if the id is missing, so a layout
    // without either view fails at bind time.
    view = finder.findRequiredView(source, R.id.info_wrapper, "field 'info_wrapper'");
    target.info_wrapper = finder.castView(view, R.id.info_wrapper, "field 'info_wrapper'");
    view = finder.findRequiredView(source, R.id.wrapper, "field 'wrapper'");
    target.wrapper = finder.castView(view, R.id.wrapper, "field 'wrapper'");
  }

  @Override
  public void unbind(T target) {
    // After this, the popup no longer holds references to its views.
    target.info_wrapper = null;
    target.wrapper = null;
  }
}
