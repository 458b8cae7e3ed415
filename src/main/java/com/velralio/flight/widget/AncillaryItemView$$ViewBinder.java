/*
 * Fills AncillaryItemView's five child-view fields by id when ButterKnife.bind runs in its
 * constructor, and clears them again on unbind. findRequiredView fails if the view hierarchy lacks
 * any of these ids, and castView checks each found view against its field's type.
 */
package com.velralio.flight.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class AncillaryItemView$$ViewBinder<T extends com.velralio.flight.widget.AncillaryItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.<TextView>castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.origin_price, "field 'origin_price'");
    target.origin_price = finder.<TextView>castView(view, R.id.origin_price, "field 'origin_price'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.<TextView>castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.select_icon, "field 'select_icon'");
    target.select_icon = finder.<ImageView>castView(view, R.id.select_icon, "field 'select_icon'");
    view = finder.findRequiredView(source, R.id.ancillary_tag, "field 'ancillary_tag'");
    target.ancillary_tag = finder.<TextView>castView(view, R.id.ancillary_tag, "field 'ancillary_tag'");
  }

  /**
   * Nulls the fields so the item view no longer holds references to its children.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.origin_price = null;
    target.price = null;
    target.select_icon = null;
    target.ancillary_tag = null;
  }
}
