/*
 * Connects the trip-type label and title text of a flight header row to
 * RefundCustomerTitleHolder's fields. Both ids must exist in the header layout, or binding fails.
 * unbind nulls both fields so the holder releases the views.
 */
package com.velralio.flight.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class FlightRefundCustomerAdapter$RefundCustomerTitleHolder$$ViewBinder<T extends FlightRefundCustomerAdapter.RefundCustomerTitleHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refund_icon_type, "field 'refund_icon_type'");
        target.refund_icon_type = finder.castView(view, R.id.refund_icon_type, "field 'refund_icon_type'");
        view = finder.findRequiredView(source, R.id.titleText, "field 'titleText'");
        target.titleText = finder.castView(view, R.id.titleText, "field 'titleText'");
    }

    @Override
    public void unbind(T target) {
        target.refund_icon_type = null;
        target.titleText = null;
    }
}
