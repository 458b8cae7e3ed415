/*
 * Connects the views of a BaseBottomItemListDialog to its fields: bind looks up each required id
 * in the source and casts it into the matching field, and unbind clears those same fields again.
 */
package com.velralio.flight.base.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class BaseBottomItemListDialog$$ViewBinder<T extends BaseBottomItemListDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the layout must hold all five ids with these view types or
    // binding fails for that field.
    view = finder.findRequiredView(source, R.id.close_btn, "field 'closeBtn'");
    target.closeBtn = (TextView) finder.castView(view, R.id.close_btn, "field 'closeBtn'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn'");
    target.submitBtn = (TextView) finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
    view = finder.findRequiredView(source, R.id.dialog_title, "field 'dialog_title'");
    target.dialog_title = (TextView) finder.castView(view, R.id.dialog_title, "field 'dialog_title'");
    view = finder.findRequiredView(source, R.id.item_list, "field 'itemList'");
    target.itemList = (LinearLayout) finder.castView(view, R.id.item_list, "field 'itemList'");
    view = finder.findRequiredView(source, R.id.name_list_scrollview, "field 'itemListScrollView'");
    target.itemListScrollView = (ScrollView) finder.castView(view, R.id.name_list_scrollview, "field 'itemListScrollView'");
  }

  /**
   * Clears every field that bind set, so the dialog no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.closeBtn = null;
    target.submitBtn = null;
    target.dialog_title = null;
    target.itemList = null;
    target.itemListScrollView = null;
  }
}
