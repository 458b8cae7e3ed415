/*
 * Connects a CouponsDialog to its layout. bind finds the three text views and two image views by
 * id and stores them in the dialog's fields. It also gives the open and close images click
 * listeners that both call onViewClick, which tells them apart by view id. unbind clears the five
 * fields.
 */
package com.velralio.flight.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

public class CouponsDialog$$ViewBinder<T extends CouponsDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupons_title, "field 'couponsTitle'");
    target.couponsTitle = finder.castView(view, R.id.coupons_title, "field 'couponsTitle'");
    view = finder.findRequiredView(source, R.id.coupons_desc, "field 'couponsDesc'");
    target.couponsDesc = finder.castView(view, R.id.coupons_desc, "field 'couponsDesc'");
    view = finder.findRequiredView(source, R.id.coupons_amount, "field 'couponsAmount'");
    target.couponsAmount = finder.castView(view, R.id.coupons_amount, "field 'couponsAmount'");
    view = finder.findRequiredView(source, R.id.coupons_open, "field 'couponsOpen' and method 'onViewClick'");
    target.couponsOpen = finder.castView(view, R.id.coupons_open, "field 'couponsOpen'");
    // DebouncingOnClickListener drops further clicks until the main thread runs the re-enabling
    // task it posts, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.coupons_close, "field 'couponsClose' and method 'onViewClick'");
    target.couponsClose = finder.castView(view, R.id.coupons_close, "field 'couponsClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.couponsTitle = null;
    target.couponsDesc = null;
    target.couponsAmount = null;
    target.couponsOpen = null;
    target.couponsClose = null;
  }
}
