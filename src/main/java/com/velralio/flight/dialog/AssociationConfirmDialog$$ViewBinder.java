/*
 * Connects the four TextView fields of AssociationConfirmDialog to views found in a source through
 * ButterKnife's Finder. bind looks up each required id and casts the view into the matching field,
 * and unbind sets the same fields back to null.
 */
package com.velralio.flight.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class AssociationConfirmDialog$$ViewBinder<T extends com.velralio.flight.dialog.AssociationConfirmDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted description
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.confirm_info, "field 'confirm_info'");
    target.confirm_info = finder.castView(view, R.id.confirm_info, "field 'confirm_info'");
    view = finder.findRequiredView(source, R.id.confirm_tip, "field 'confirm_tip'");
    target.confirm_tip = finder.castView(view, R.id.confirm_tip, "field 'confirm_tip'");
    view = finder.findRequiredView(source, R.id.cancel_button, "field 'cancel_button'");
    target.cancel_button = finder.castView(view, R.id.cancel_button, "field 'cancel_button'");
    view = finder.findRequiredView(source, R.id.confirm_button, "field 'confirm_button'");
    target.confirm_button = finder.castView(view, R.id.confirm_button, "field 'confirm_button'");
  }

  /**
   * Clears exactly the four fields that bind set, so the dialog no longer holds the inflated
   * views.
   */
  @Override public void unbind(T target) {
    target.confirm_info = null;
    target.confirm_tip = null;
    target.cancel_button = null;
    target.confirm_button = null;
  }
}
