/*
 * Binds the price text and the "more" icon of an ExpressFeeView and clears them again. Missing ids
 * or wrong view types make bind throw. unbind nulls both fields, after which setData and
 * updateExpressFeeView would fail on null views.
 */
package com.velralio.flight.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class ExpressFeeView$$ViewBinder<T extends ExpressFeeView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_express_fee_price, "field 'tvExpressFeePrice'");
    target.tvExpressFeePrice = finder.castView(view, R.id.tv_express_fee_price, "field 'tvExpressFeePrice'");
    view = finder.findRequiredView(source, R.id.more, "field 'more'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
  }

  @Override public void unbind(T target) {
    target.tvExpressFeePrice = null;
    target.more = null;
  }
}
