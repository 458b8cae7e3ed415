/*
 * Binds FillinInterceptDialog to a layout through ButterKnife. Three required views are cast into
 * the dialog's header image, title and content fields, and two more required views, the finish and
 * close buttons, send their clicks to the dialog's onClick(View). Each click handler is wrapped in
 * a DebouncingOnClickListener to guard against repeated rapid taps.
 */
package com.velralio.flight.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

public class FillinInterceptDialog$$ViewBinder<T extends FillinInterceptDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_intercept_header, "field 'iv_intercept_header'");
    target.iv_intercept_header = finder.castView(view, R.id.iv_intercept_header, "field 'iv_intercept_header'");
    view = finder.findRequiredView(source, R.id.tv_fillin_intercept_title, "field 'tv_fillin_intercept_title'");
    target.tv_fillin_intercept_title = finder.castView(view, R.id.tv_fillin_intercept_title, "field 'tv_fillin_intercept_title'");
    view = finder.findRequiredView(source, R.id.tv_fillin_intercept_content, "field 'tv_fillin_intercept_content'");
    target.tv_fillin_intercept_content = finder.castView(view, R.id.tv_fillin_intercept_content, "field 'tv_fillin_intercept_content'");
    // Both buttons call the same target.onClick, so the dialog must switch on the view id to tell
    // finish from close.
    view = finder.findRequiredView(source, R.id.tv_fillin_intercept_finish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fillin_intercept_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.iv_intercept_header = null;
    target.tv_fillin_intercept_title = null;
    target.tv_fillin_intercept_content = null;
  }
}
