/*
 * Binds CouponsReceivedDialog's confirm text, message text and close image by id as required
 * views. Only confirm gets a debouncing listener forwarding to onViewClick; the close image gets
 * its click handling from the dialog when it renders. unbind nulls the three fields.
 */
package com.velralio.flight.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

public class CouponsReceivedDialog$$ViewBinder<T extends CouponsReceivedDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.coupons_confirm, "field 'couponsConfirm' and method 'onViewClick'");
        target.couponsConfirm = (TextView) finder.castView(view, R.id.coupons_confirm, "field 'couponsConfirm'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            // Debouncing keeps a quick double tap from running the confirm path twice.
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.coupons_message, "field 'couponsMessage'");
        target.couponsMessage = (TextView) finder.castView(view, R.id.coupons_message, "field 'couponsMessage'");
        // Field only, with no listener, unlike confirm.
        view = (View) finder.findRequiredView(source, R.id.coupons_close, "field 'couponsClose'");
        target.couponsClose = (ImageView) finder.castView(view, R.id.coupons_close, "field 'couponsClose'");
    }

    @Override
    public void unbind(T target) {
        target.couponsConfirm = null;
        target.couponsMessage = null;
        target.couponsClose = null;
    }
}
