/*
 * Binds CouponsDialog's title, description and amount text views and its open and close images,
 * looking each up by id as a required view and casting it. Both images also get a debouncing click
 * listener that forwards to the dialog's onViewClick, which tells them apart by view id. unbind
 * clears all five fields but leaves those listeners set on the views.
 */
package com.velralio.flight.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

public class CouponsDialog$$ViewBinder<T extends CouponsDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.coupons_title, "field 'couponsTitle'");
        target.couponsTitle = (TextView) finder.castView(view, R.id.coupons_title, "field 'couponsTitle'");
        view = (View) finder.findRequiredView(source, R.id.coupons_desc, "field 'couponsDesc'");
        target.couponsDesc = (TextView) finder.castView(view, R.id.coupons_desc, "field 'couponsDesc'");
        view = (View) finder.findRequiredView(source, R.id.coupons_amount, "field 'couponsAmount'");
        target.couponsAmount = (TextView) finder.castView(view, R.id.coupons_amount, "field 'couponsAmount'");
        // The description names both the field and the click method, so the error for a missing
        // view points at both uses.
        view = (View) finder.findRequiredView(source, R.id.coupons_open, "field 'couponsOpen' and method 'onViewClick'");
        target.couponsOpen = (ImageView) finder.castView(view, R.id.coupons_open, "field 'couponsOpen'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener drops a tap that follows one it just passed on, so a fast
            // double tap reaches onViewClick once.
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.coupons_close, "field 'couponsClose' and method 'onViewClick'");
        target.couponsClose = (ImageView) finder.castView(view, R.id.coupons_close, "field 'couponsClose'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The click listeners stay on the views; only the dialog's references are dropped.
        target.couponsTitle = null;
        target.couponsDesc = null;
        target.couponsAmount = null;
        target.couponsOpen = null;
        target.couponsClose = null;
    }
}
