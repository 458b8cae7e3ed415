/*
 * Binds the red-packet rule dialog's list layout, remark text and top wrapper from its layout, and
 * sends clicks on the wrapper to the dialog's onClick. bind must run before those fields are used,
 * and unbind nulls all three.
 */
package com.velralio.flight.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

public class RedPacketRuleDialog$$ViewBinder<T extends RedPacketRuleDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.red_layout, "field 'redLayout'");
    target.redLayout = (LinearLayout) finder.castView(view, R.id.red_layout, "field 'redLayout'");
    view = finder.findRequiredView(source, R.id.coupon_remark, "field 'couponRemark'");
    target.couponRemark = (TextView) finder.castView(view, R.id.coupon_remark, "field 'couponRemark'");
    view = finder.findRequiredView(source, R.id.top_wrapper, "field 'topWrapper' and method 'onClick'");
    // No cast is needed because the field takes a plain View, so any view type carrying this id is
    // accepted.
    target.topWrapper = view;
    // The handler here is onClick, not onViewClick, and debouncing lets only one click through per
    // main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.redLayout = null;
    target.couponRemark = null;
    target.topWrapper = null;
  }
}
