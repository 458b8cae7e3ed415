/*
 * Binds the two views of a filter row into a FilterViewHolder and releases them again. bind looks
 * up each view by id in source, fails with the quoted field description if the view is missing or
 * of the wrong type, and stores it in the holder. unbind nulls both fields so the holder stops
 * referencing the views.
 */
package com.velralio.flight.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.base.widget.MyGridView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class FlightListFilterAdapter$FilterViewHolder$$ViewBinder<T extends FlightListFilterAdapter.FilterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.condition_text, "field 'conditionText'");
    target.conditionText = (TextView) finder.castView(view, R.id.condition_text, "field 'conditionText'");
    view = (View) finder.findRequiredView(source, R.id.fliter_sub_items_gridview, "field 'fliterSubItemsGridview'");
    target.fliterSubItemsGridview = (MyGridView) finder.castView(view, R.id.fliter_sub_items_gridview, "field 'fliterSubItemsGridview'");
  }

  @Override public void unbind(T target) {
    target.conditionText = null;
    target.fliterSubItemsGridview = null;
  }
}
