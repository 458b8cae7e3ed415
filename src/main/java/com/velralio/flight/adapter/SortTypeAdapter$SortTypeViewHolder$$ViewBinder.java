/*
 * Binds the sort-type text and check icon of a sort-option row to its view holder fields, finding
 * each id as a required view and casting it to the field's type. unbind nulls both fields again.
 */
package com.velralio.flight.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class SortTypeAdapter$SortTypeViewHolder$$ViewBinder<T extends SortTypeAdapter.SortTypeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sort_type_text, "field 'sortTypeText'");
    target.sortTypeText = finder.castView(view, R.id.sort_type_text, "field 'sortTypeText'");
    view = finder.findRequiredView(source, R.id.checked_icon, "field 'checkedIcon'");
    target.checkedIcon = finder.castView(view, R.id.checked_icon, "field 'checkedIcon'");
  }

  @Override
  public void unbind(T target) {
    target.sortTypeText = null;
    target.checkedIcon = null;
  }
}
