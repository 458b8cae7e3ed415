/*
 * Connects the views of the refund confirmation layout to fields of the activity and sends taps on
 * the confirm button to its onViewClick method. bind needs the layout to be present in source
 * already, because findRequiredView fails when an id is missing. The quoted string passed with
 * each id names the field or method it fills, for the error that failure reports. unbind later
 * clears the same eight fields, so the activity no longer holds those views.
 */
package com.velralio.flight.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

public class FlightOrderRefundConfirmActivity$$ViewBinder<T extends com.velralio.flight.activity.FlightOrderRefundConfirmActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair finds a view by id and then casts it to the declared type of the field. The
        // local view is reused for every lookup and only holds each view until it is assigned.
        view = finder.findRequiredView(source, R.id.flight_price_refund_customer_list, "field 'customerList'");
        target.customerList = finder.castView(view, R.id.flight_price_refund_customer_list, "field 'customerList'");
        view = finder.findRequiredView(source, R.id.refund_counter_fee, "field 'refund_counter_fee'");
        target.refund_counter_fee = finder.castView(view, R.id.refund_counter_fee, "field 'refund_counter_fee'");
        view = finder.findRequiredView(source, R.id.refund_total_fee, "field 'refund_total_fee'");
        target.refund_total_fee = finder.castView(view, R.id.refund_total_fee, "field 'refund_total_fee'");
        view = finder.findRequiredView(source, R.id.tv_invoice_name, "field 'tvInvoiceName'");
        target.tvInvoiceName = finder.castView(view, R.id.tv_invoice_name, "field 'tvInvoiceName'");
        view = finder.findRequiredView(source, R.id.tv_invoice_phone, "field 'tvInvoicePhone'");
        target.tvInvoicePhone = finder.castView(view, R.id.tv_invoice_phone, "field 'tvInvoicePhone'");
        view = finder.findRequiredView(source, R.id.tv_invoice_address, "field 'tvInvoiceAddress'");
        target.tvInvoiceAddress = finder.castView(view, R.id.tv_invoice_address, "field 'tvInvoiceAddress'");
        view = finder.findRequiredView(source, R.id.ll_refund_invoice_address, "field 'llRefundInvoiceAddress'");
        target.llRefundInvoiceAddress = finder.castView(view, R.id.ll_refund_invoice_address, "field 'llRefundInvoiceAddress'");
        view = finder.findRequiredView(source, R.id.tv_special_note_content, "field 'tvSpecialNoteContent'");
        target.tvSpecialNoteContent = finder.castView(view, R.id.tv_special_note_content, "field 'tvSpecialNoteContent'");
        view = finder.findRequiredView(source, R.id.refund_apply_confirm, "method 'onViewClick'");
        // DebouncingOnClickListener passes a click to doClick but drops further clicks that arrive
        // in quick succession, so rapid repeat taps on the confirm button reach onViewClick only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the eight stored views are cleared. The confirm button's listener stays attached to
        // that view, which is never kept in a field.
        target.customerList = null;
        target.refund_counter_fee = null;
        target.refund_total_fee = null;
        target.tvInvoiceName = null;
        target.tvInvoicePhone = null;
        target.tvInvoiceAddress = null;
        target.llRefundInvoiceAddress = null;
        target.tvSpecialNoteContent = null;
    }
}
