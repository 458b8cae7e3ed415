/*
 * Binds the refund result screen's icon, result text and tips text into fields of the activity.
 * Taps on both the order list link and the order detail link are sent to the one onClick method.
 * As in any findRequiredView lookup, a missing id makes bind fail, and unbind nulls only the three
 * view fields.
 */
package com.velralio.flight.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

public class FlightOrderRefundResultActivity$$ViewBinder<T extends com.velralio.flight.activity.FlightOrderRefundResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_refund_result_icon, "field 'ivRefundResultIcon'");
        target.ivRefundResultIcon = finder.castView(view, R.id.iv_refund_result_icon, "field 'ivRefundResultIcon'");
        view = finder.findRequiredView(source, R.id.tv_refund_result, "field 'tvRefundResult'");
        target.tvRefundResult = finder.castView(view, R.id.tv_refund_result, "field 'tvRefundResult'");
        view = finder.findRequiredView(source, R.id.tv_refund_result_tips, "field 'tvRefundResultTips'");
        target.tvRefundResultTips = finder.castView(view, R.id.tv_refund_result_tips, "field 'tvRefundResultTips'");
        view = finder.findRequiredView(source, R.id.tv_goto_orderlist, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Both links call the same target.onClick, which receives the tapped view and so can tell
        // the links apart by id. Each link gets its own debouncing listener.
        view = finder.findRequiredView(source, R.id.tv_goto_orderdetail, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The listeners on the two links stay attached to those views. Clearing these fields only
        // stops the activity from reaching the three bound views.
        target.ivRefundResultIcon = null;
        target.tvRefundResult = null;
        target.tvRefundResultTips = null;
    }
}
