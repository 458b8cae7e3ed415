/*
 * Connects CouponsReceivedDialog to its inflated layout. bind looks up the confirm text, the
 * message text and the close image by id, stores each in the dialog's field, and routes confirm
 * clicks to onViewClick. unbind clears the same three fields.
 */
package com.velralio.flight.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

public class CouponsReceivedDialog$$ViewBinder<T extends CouponsReceivedDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is absent, so the layout
        // must contain all three views.
        view = finder.findRequiredView(source, R.id.coupons_confirm, "field 'couponsConfirm' and method 'onViewClick'");
        target.couponsConfirm = finder.castView(view, R.id.coupons_confirm, "field 'couponsConfirm'");
        // Only the confirm view gets a listener here; the close image's listener is attached later
        // in renderConvertView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.coupons_message, "field 'couponsMessage'");
        target.couponsMessage = finder.castView(view, R.id.coupons_message, "field 'couponsMessage'");
        view = finder.findRequiredView(source, R.id.coupons_close, "field 'couponsClose'");
        target.couponsClose = finder.castView(view, R.id.coupons_close, "field 'couponsClose'");
    }


    @Override
    public void unbind(final T target) {
        target.couponsConfirm = null;
        target.couponsMessage = null;
        target.couponsClose = null;
    }



}
