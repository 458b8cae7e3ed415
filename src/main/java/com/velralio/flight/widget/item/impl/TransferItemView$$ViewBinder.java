/*
 * Binds TransferItemView to its layout by finding the description and see-detail text views by ID
 * and storing them in tv_desc and tv_see_detail. If either view is missing, findRequiredView
 * fails, and unbind clears both fields.
 */
package com.velralio.flight.widget.item.impl;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class TransferItemView$$ViewBinder<T extends TransferItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc = finder.<TextView>castView(view, R.id.tv_desc, "field 'tv_desc'");
    view = finder.findRequiredView(source, R.id.tv_see_detail, "field 'tv_see_detail'");
    target.tv_see_detail = finder.<TextView>castView(view, R.id.tv_see_detail, "field 'tv_see_detail'");
  }

  @Override public void unbind(T target) {
    target.tv_desc = null;
    target.tv_see_detail = null;
  }
}
