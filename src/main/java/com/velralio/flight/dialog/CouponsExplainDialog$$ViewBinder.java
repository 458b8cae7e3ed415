/*
 * Wires CouponsExplainDialog's views to its fields by id, requiring each view to be present in the
 * inflated layout. The back button's clicks go to onViewClick through a debouncing listener that
 * ignores rapid repeats. unbind releases the three text views.
 */
package com.velralio.flight.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

public class CouponsExplainDialog$$ViewBinder<T extends com.velralio.flight.dialog.CouponsExplainDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_coupon_explain_title, "field 'tvCouponExplainTitle'");
        target.tvCouponExplainTitle = finder.castView(view, R.id.tv_coupon_explain_title, "field 'tvCouponExplainTitle'");
        view = finder.findRequiredView(source, R.id.tv_coupon_explain_content, "field 'tvCouponExplainContent'");
        target.tvCouponExplainContent = finder.castView(view, R.id.tv_coupon_explain_content, "field 'tvCouponExplainContent'");
        view = finder.findRequiredView(source, R.id.common_head_title, "field 'commonHeadTitle'");
        target.commonHeadTitle = finder.castView(view, R.id.common_head_title, "field 'commonHeadTitle'");
        view = finder.findRequiredView(source, R.id.common_head_back, "method 'onViewClick'");
        // The listener captures target, so clicks reach the dialog that was bound.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared; the click listener stays on the back button.
        target.tvCouponExplainTitle = null;
        target.tvCouponExplainContent = null;
        target.commonHeadTitle = null;
    }
}
