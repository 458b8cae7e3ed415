/*
 * Finds the required tab view by ID when TopButtonListItemView is bound and stores it in
 * topTabView. findRequiredView fails with the given field description if the layout lacks that ID,
 * and unbind sets the field back to null.
 */
package com.velralio.flight.widget.item.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.base.widget.TabView;

public class TopButtonListItemView$$ViewBinder<T extends TopButtonListItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topTabView, "field 'topTabView'");
    target.topTabView = finder.<TabView>castView(view, R.id.topTabView, "field 'topTabView'");
  }

  @Override public void unbind(T target) {
    target.topTabView = null;
  }
}
