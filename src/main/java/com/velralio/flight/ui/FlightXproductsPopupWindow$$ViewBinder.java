/*
 * Binds FlightXproductsPopupWindow's info_wrapper container and wrapper scroll view to the layout,
 * and nulls both on unbind. Unbinding happens when the popup's dismiss calls ButterKnife.unbind.
 */
package com.velralio.flight.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class FlightXproductsPopupWindow$$ViewBinder<T extends FlightXproductsPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks either id.
    view = finder.findRequiredView(source, R.id.info_wrapper, "field 'info_wrapper'");
    target.info_wrapper = finder.castView(view, R.id.info_wrapper, "field 'info_wrapper'");
    view = finder.findRequiredView(source, R.id.wrapper, "field 'wrapper'");
    target.wrapper = finder.castView(view, R.id.wrapper, "field 'wrapper'");
  }

  @Override public void unbind(T target) {
    target.info_wrapper = null;
    target.wrapper = null;
  }
}
