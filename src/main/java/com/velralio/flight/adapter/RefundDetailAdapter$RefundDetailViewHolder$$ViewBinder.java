/*
 * Binds the five views of a refund-detail row to the matching fields of its view holder, and
 * clears them again. bind looks up each id in the source through the Finder as a required view and
 * casts it to the field's type. unbind nulls the same five fields, so the holder no longer
 * references the row's views.
 */
package com.velralio.flight.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class RefundDetailAdapter$RefundDetailViewHolder$$ViewBinder<T extends RefundDetailAdapter.RefundDetailViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field name is passed along so that a missing or wrongly typed view can be
    // reported against the field that needed it.
    view = finder.findRequiredView(source, R.id.passenger, "field 'passenger'");
    target.passenger = finder.castView(view, R.id.passenger, "field 'passenger'");
    view = finder.findRequiredView(source, R.id.refund_header_arrow, "field 'refundHeaderArrow'");
    target.refundHeaderArrow = finder.castView(view, R.id.refund_header_arrow, "field 'refundHeaderArrow'");
    view = finder.findRequiredView(source, R.id.refund_header_wrapper, "field 'refundHeaderWrapper'");
    target.refundHeaderWrapper = finder.castView(view, R.id.refund_header_wrapper, "field 'refundHeaderWrapper'");
    view = finder.findRequiredView(source, R.id.dash_line, "field 'dashLine'");
    // dashLine is declared as a plain View, so the found view is assigned without a cast.
    target.dashLine = view;
    view = finder.findRequiredView(source, R.id.refund_progress_wrapper, "field 'refundProgressWrapper'");
    target.refundProgressWrapper = finder.castView(view, R.id.refund_progress_wrapper, "field 'refundProgressWrapper'");
  }

  @Override
  public void unbind(T target) {
    target.passenger = null;
    target.refundHeaderArrow = null;
    target.refundHeaderWrapper = null;
    target.dashLine = null;
    target.refundProgressWrapper = null;
  }
}
