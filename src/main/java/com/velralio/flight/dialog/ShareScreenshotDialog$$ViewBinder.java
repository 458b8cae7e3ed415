/*
 * Looks up six views in a ShareScreenshotDialog's inflated layout, stores them in the dialog's
 * fields, and sends clicks on four of them to the dialog's single onViewClick method. bind must
 * run before the dialog reads those fields, and unbind clears them afterwards. Each listener
 * passes the clicked view straight through, so the dialog's handler has to tell the four click
 * sources apart by view id.
 */
package com.velralio.flight.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

public class ShareScreenshotDialog$$ViewBinder<T extends ShareScreenshotDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at bind time if the id is not in the layout, and the quoted text
        // names the field in that error. A renamed field or a removed view therefore shows up
        // here, not later as a null field.
        view = finder.findRequiredView(source, R.id.top_wrapper, "field 'topWrapper'");
        target.topWrapper = finder.castView(view, R.id.top_wrapper, "field 'topWrapper'");
        view = finder.findRequiredView(source, R.id.share_to_weixin, "field 'shareToWeixin' and method 'onViewClick'");
        target.shareToWeixin = finder.castView(view, R.id.share_to_weixin, "field 'shareToWeixin'");
        // The debouncing listener drops a click that arrives before it has re-enabled itself, so a
        // fast double tap on a share button calls onViewClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.share_to_qq, "field 'shareToQq' and method 'onViewClick'");
        target.shareToQq = finder.castView(view, R.id.share_to_qq, "field 'shareToQq'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.share_to_message, "field 'shareToMessage' and method 'onViewClick'");
        target.shareToMessage = finder.castView(view, R.id.share_to_message, "field 'shareToMessage'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.bottom_cancel, "field 'bottomCancel' and method 'onViewClick'");
        target.bottomCancel = finder.castView(view, R.id.bottom_cancel, "field 'bottomCancel'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClick(p0);
                    }
                });
        // The background image is stored in a field but gets no click listener.
        view = finder.findRequiredView(source, R.id.screenShotBg, "field 'screenShotBg'");
        target.screenShotBg = finder.castView(view, R.id.screenShotBg, "field 'screenShotBg'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay attached to the views.
        target.topWrapper = null;
        target.shareToWeixin = null;
        target.shareToQq = null;
        target.shareToMessage = null;
        target.bottomCancel = null;
        target.screenShotBg = null;
    }
}
