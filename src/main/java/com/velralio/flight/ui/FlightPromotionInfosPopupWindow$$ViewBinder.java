/*
 * Binds FlightPromotionInfosPopupWindow's title, des and wrapper fields to views in the inflated
 * layout, and nulls them again on unbind. It runs when the popup's constructor calls
 * ButterKnife.bind.
 */
package com.velralio.flight.ui;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class FlightPromotionInfosPopupWindow$$ViewBinder<T extends FlightPromotionInfosPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is absent, so the layout must contain title, des and
    // wrapper. castView converts each view to the type of its field.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.des, "field 'des'");
    target.des = finder.castView(view, R.id.des, "field 'des'");
    view = finder.findRequiredView(source, R.id.wrapper, "field 'wrapper'");
    target.wrapper = finder.castView(view, R.id.wrapper, "field 'wrapper'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.des = null;
    target.wrapper = null;
  }
}
