/*
 * Connects the five views of a passenger refund row to the matching fields of
 * RefundCustomerHolder, and disconnects them again. bind looks up each resource id under source
 * and casts the view to the field's type, such as CheckBox or TextView. unbind sets the same five
 * fields back to null, so the holder keeps no view references. Every field that bind fills, unbind
 * clears, so a field added to one method needs the matching line in the other.
 */
package com.velralio.flight.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class FlightRefundCustomerAdapter$RefundCustomerHolder$$ViewBinder<T extends FlightRefundCustomerAdapter.RefundCustomerHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: if the id is missing from the row layout, findRequiredView
        // throws, and the quoted field description appears in the error.
        view = finder.findRequiredView(source, R.id.refund_check_box, "field 'refund_check_box'");
        target.refund_check_box = finder.castView(view, R.id.refund_check_box, "field 'refund_check_box'");
        view = finder.findRequiredView(source, R.id.refund_state, "field 'refund_state'");
        target.refund_state = finder.castView(view, R.id.refund_state, "field 'refund_state'");
        view = finder.findRequiredView(source, R.id.refund_customer_name, "field 'refund_customer_name'");
        target.refund_customer_name = finder.castView(view, R.id.refund_customer_name, "field 'refund_customer_name'");
        view = finder.findRequiredView(source, R.id.refund_customer_type, "field 'refund_customer_type'");
        target.refund_customer_type = finder.castView(view, R.id.refund_customer_type, "field 'refund_customer_type'");
        view = finder.findRequiredView(source, R.id.refund_identify_type, "field 'refund_identify_type'");
        target.refund_identify_type = finder.castView(view, R.id.refund_identify_type, "field 'refund_identify_type'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields in the same order as bind makes it easy to check that no view is
        // left referenced.
        target.refund_check_box = null;
        target.refund_state = null;
        target.refund_customer_name = null;
        target.refund_customer_type = null;
        target.refund_identify_type = null;
    }
}
