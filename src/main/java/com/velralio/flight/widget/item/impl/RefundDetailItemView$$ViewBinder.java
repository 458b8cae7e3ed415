/*
 * Connects RefundDetailItemView to its layout. bind finds the title and time text views by ID and
 * stores them in the view's fields, and it routes clicks on the wrapper to onViewClick. unbind
 * clears both stored fields.
 */
package com.velralio.flight.widget.item.impl;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

public class RefundDetailItemView$$ViewBinder<T extends RefundDetailItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refund_progress_title, "field 'refundProgressTitle'");
    target.refundProgressTitle = finder.castView(view, R.id.refund_progress_title, "field 'refundProgressTitle'");
    view = finder.findRequiredView(source, R.id.refund_progress_time, "field 'refundProgressTime'");
    target.refundProgressTime = finder.castView(view, R.id.refund_progress_time, "field 'refundProgressTime'");
    // The wrapper itself is not stored; only its click listener is set, which debounces rapid
    // repeat taps, and unbind leaves that listener in place.
    view = finder.findRequiredView(source, R.id.item_refund_detail_wrapper, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.refundProgressTitle = null;
    target.refundProgressTime = null;
  }
}
