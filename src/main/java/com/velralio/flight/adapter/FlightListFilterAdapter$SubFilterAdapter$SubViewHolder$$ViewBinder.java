/*
 * Binds the single checkbox of a sub-filter cell into a SubViewHolder. bind looks the view up by
 * id in source and casts it to CheckBox, failing with the quoted field description when the view
 * is absent or of another type. unbind clears the field again.
 */
package com.velralio.flight.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class FlightListFilterAdapter$SubFilterAdapter$SubViewHolder$$ViewBinder<T extends FlightListFilterAdapter.SubFilterAdapter.SubViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.sub_item_checkbox, "field 'subItemCheckbox'");
    target.subItemCheckbox = (CheckBox) finder.castView(view, R.id.sub_item_checkbox, "field 'subItemCheckbox'");
  }

  @Override public void unbind(T target) {
    target.subItemCheckbox = null;
  }
}
