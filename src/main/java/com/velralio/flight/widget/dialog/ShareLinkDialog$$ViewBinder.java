/*
 * Binds the link-share sheet's four buttons and its status-bar placeholder to the dialog's fields,
 * and routes clicks on the four buttons to the dialog's onViewClick. unbind clears the five fields
 * again.
 */
package com.velralio.flight.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

public class ShareLinkDialog$$ViewBinder<T extends ShareLinkDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If no view has this ID, findRequiredView fails with a message naming both the field and the
    // click method.
    view = finder.findRequiredView(source, R.id.share_to_weixin, "field 'shareToWeixin' and method 'onViewClick'");
    target.shareToWeixin = finder.castView(view, R.id.share_to_weixin, "field 'shareToWeixin'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself, so a fast double
    // tap gives one onViewClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_to_qq, "field 'shareToQq' and method 'onViewClick'");
    target.shareToQq = finder.castView(view, R.id.share_to_qq, "field 'shareToQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_to_message, "field 'shareToMessage' and method 'onViewClick'");
    target.shareToMessage = finder.castView(view, R.id.share_to_message, "field 'shareToMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_cancel, "field 'bottomCancel' and method 'onViewClick'");
    target.bottomCancel = finder.castView(view, R.id.bottom_cancel, "field 'bottomCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.placeholder, "field 'placeholder'");
    // The field is a plain View, so the found view is stored without a cast.
    target.placeholder = view;
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the dialog's references to its views.
    target.shareToWeixin = null;
    target.shareToQq = null;
    target.shareToMessage = null;
    target.bottomCancel = null;
    target.placeholder = null;
  }
}
