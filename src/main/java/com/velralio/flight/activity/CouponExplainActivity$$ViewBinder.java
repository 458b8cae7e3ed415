/*
 * Wires CouponExplainActivity's title and content TextViews to their layout ids in bind and drops
 * both references in unbind. bind needs the layout already set, or the lookups fail.
 */
package com.velralio.flight.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class CouponExplainActivity$$ViewBinder<T extends CouponExplainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required under its id and then cast to the field's type. The quoted
   * field name ends up in the error raised when an id is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_coupon_explain_title, "field 'tvCouponExplainTitle'");
    target.tvCouponExplainTitle = finder.castView(view, R.id.tv_coupon_explain_title, "field 'tvCouponExplainTitle'");
    view = finder.findRequiredView(source, R.id.tv_coupon_explain_content, "field 'tvCouponExplainContent'");
    target.tvCouponExplainContent = finder.castView(view, R.id.tv_coupon_explain_content, "field 'tvCouponExplainContent'");
  }

  @Override public void unbind(T target) {
    target.tvCouponExplainTitle = null;
    target.tvCouponExplainContent = null;
  }
}
