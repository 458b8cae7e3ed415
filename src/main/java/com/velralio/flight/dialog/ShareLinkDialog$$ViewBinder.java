/*
 * Binds four share choices (WeChat, QQ, message and cancel) from the share dialog's layout to
 * typed fields and sends each of their clicks to the dialog's onViewClick. That method receives
 * the clicked view and must branch on it to pick a share target or close. bind has to come before
 * the fields are read, and unbind nulls all four, though each view keeps its listener.
 */
package com.velralio.flight.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

public class ShareLinkDialog$$ViewBinder<T extends ShareLinkDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws at bind time, and the quoted text names the field and method in the
    // error message.
    view = finder.findRequiredView(source, R.id.share_to_weixin, "field 'shareToWeixin' and method 'onViewClick'");
    target.shareToWeixin = (TextView) finder.castView(view, R.id.share_to_weixin, "field 'shareToWeixin'");
    // Debouncing stops a fast double tap from starting two shares before the first click is
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.share_to_qq, "field 'shareToQq' and method 'onViewClick'");
    target.shareToQq = (TextView) finder.castView(view, R.id.share_to_qq, "field 'shareToQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.share_to_message, "field 'shareToMessage' and method 'onViewClick'");
    target.shareToMessage = (TextView) finder.castView(view, R.id.share_to_message, "field 'shareToMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The cancel button uses the same onViewClick handler as the share buttons, so closing the
    // dialog is decided inside that method.
    view = finder.findRequiredView(source, R.id.bottom_cancel, "field 'bottomCancel' and method 'onViewClick'");
    target.bottomCancel = (TextView) finder.castView(view, R.id.bottom_cancel, "field 'bottomCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.shareToWeixin = null;
    target.shareToQq = null;
    target.shareToMessage = null;
    target.bottomCancel = null;
  }
}
