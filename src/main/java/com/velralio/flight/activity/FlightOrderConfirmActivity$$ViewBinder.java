/*
 * Connects the confirm-order screen's layout to its activity through ButterKnife's ViewBinder
 * contract. bind looks up each view by resource id in the supplied source and stores it in a field
 * of the target, then wires click listeners that all forward to the target's single
 * onViewClick(View). unbind nulls the same stored fields so the activity drops its view
 * references. bind must run after the layout exists in source, and the fields are null until bind
 * runs and again once unbind has run.
 */
package com.velralio.flight.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

public class FlightOrderConfirmActivity$$ViewBinder<T extends FlightOrderConfirmActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Runs the lookups in a fixed order. The first id that cannot be found or cast aborts the
     * whole bind, leaving the fields after it unassigned.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each castView and setOnClickListener acts on
        // whatever the preceding findRequiredView just returned, so a lookup and its use must stay
        // adjacent.
        View view;
        // findRequiredView fails instead of returning null when the id is absent, and the quoted
        // description names the field in that failure message.
        view = finder.findRequiredView(source, R.id.flv_confirm_people_detail, "field 'flv_confirm_people_detail'");
        // castView converts the found View to the field's declared type and reports the same
        // description if the view is of another class.
        target.flv_confirm_people_detail = finder.castView(view, R.id.flv_confirm_people_detail, "field 'flv_confirm_people_detail'");
        view = finder.findRequiredView(source, R.id.tv_order_confirm_contect, "field 'tv_order_confirm_contect'");
        target.tv_order_confirm_contect = finder.castView(view, R.id.tv_order_confirm_contect, "field 'tv_order_confirm_contect'");
        view = finder.findRequiredView(source, R.id.rl_confirm_delivery_title, "field 'rl_confirm_delivery_title'");
        target.rl_confirm_delivery_title = finder.castView(view, R.id.rl_confirm_delivery_title, "field 'rl_confirm_delivery_title'");
        view = finder.findRequiredView(source, R.id.rl_confirm_invoice_title, "field 'rl_confirm_invoice_title'");
        target.rl_confirm_invoice_title = finder.castView(view, R.id.rl_confirm_invoice_title, "field 'rl_confirm_invoice_title'");
        view = finder.findRequiredView(source, R.id.ll_flight_number_parent, "field 'll_flight_number_parent'");
        target.ll_flight_number_parent = finder.castView(view, R.id.ll_flight_number_parent, "field 'll_flight_number_parent'");
        view = finder.findRequiredView(source, R.id.tv_confirm_delivery_itinerary, "field 'tv_confirm_delivery_itinerary'");
        target.tv_confirm_delivery_itinerary = finder.castView(view, R.id.tv_confirm_delivery_itinerary, "field 'tv_confirm_delivery_itinerary'");
        view = finder.findRequiredView(source, R.id.tv_confirm_invoice_title, "field 'tv_confirm_invoice_title'");
        target.tv_confirm_invoice_title = finder.castView(view, R.id.tv_confirm_invoice_title, "field 'tv_confirm_invoice_title'");
        view = finder.findRequiredView(source, R.id.tv_confirm_mailaddress, "field 'tv_confirm_mailaddress'");
        target.tv_confirm_mailaddress = finder.castView(view, R.id.tv_confirm_mailaddress, "field 'tv_confirm_mailaddress'");
        view = finder.findRequiredView(source, R.id.tv_order_confirm_price, "field 'tv_order_confirm_price'");
        target.tv_order_confirm_price = finder.castView(view, R.id.tv_order_confirm_price, "field 'tv_order_confirm_price'");
        view = finder.findRequiredView(source, R.id.tv_order_confirm_price_detail, "field 'tv_order_confirm_price_detail'");
        target.tv_order_confirm_price_detail = finder.castView(view, R.id.tv_order_confirm_price_detail, "field 'tv_order_confirm_price_detail'");
        view = finder.findRequiredView(source, R.id.ll_order_confirm_bottom, "field 'll_order_confirm_bottom'");
        // Stored without castView, so the field receives the found View exactly as returned, with
        // no type check.
        target.ll_order_confirm_bottom = view;
        view = finder.findRequiredView(source, R.id.ll_confirm_delivery_info, "field 'll_confirm_delivery_info'");
        target.ll_confirm_delivery_info = view;
        // The description names both the field and the handler because this one lookup serves both
        // the field assignment and the click wiring below.
        view = finder.findRequiredView(source, R.id.btn_order_sumbit, "field 'btn_order_sumbit' and method 'onViewClick'");
        target.btn_order_sumbit = finder.castView(view, R.id.btn_order_sumbit, "field 'btn_order_sumbit'");
        // ButterKnife's DebouncingOnClickListener drops a click that follows one it has just
        // handled, so a fast double tap on submit reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // target is final in bind's signature so these anonymous listeners can capture it;
                // each forwards the clicked view, which is the only thing telling onViewClick
                // which of the three wired views fired.
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.tv_confirm_tax_number, "field 'tvConfirmTaxNumber'");
        target.tvConfirmTaxNumber = finder.castView(view, R.id.tv_confirm_tax_number, "field 'tvConfirmTaxNumber'");
        view = finder.findRequiredView(source, R.id.rl_confirm_tax_number, "field 'rlConfirmTaxNumber'");
        target.rlConfirmTaxNumber = finder.castView(view, R.id.rl_confirm_tax_number, "field 'rlConfirmTaxNumber'");
        view = finder.findRequiredView(source, R.id.tv_confirm_invoice_title_type, "field 'tvConfirmInvoiceTitleType'");
        target.tvConfirmInvoiceTitleType = finder.castView(view, R.id.tv_confirm_invoice_title_type, "field 'tvConfirmInvoiceTitleType'");
        view = finder.findRequiredView(source, R.id.rl_confirm_invoice_title_type, "field 'rlConfirmInvoiceTitleType'");
        target.rlConfirmInvoiceTitleType = finder.castView(view, R.id.rl_confirm_invoice_title_type, "field 'rlConfirmInvoiceTitleType'");
        view = finder.findRequiredView(source, R.id.tv_discounts_price, "field 'tv_discounts_price'");
        target.tv_discounts_price = finder.castView(view, R.id.tv_discounts_price, "field 'tv_discounts_price'");
        // This view is only wired for clicks and kept in no field, so unbind has nothing to clear
        // for it and its listener stays attached.
        view = finder.findRequiredView(source, R.id.ll_order_confirm_price_detail, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_flight_order_remark, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    /**
     * Nulls exactly the fields that bind assigned. The listeners set in bind are not removed, so
     * they still hold a reference to target through their captured variable.
     */
    @Override
    public void unbind(T target) {
        // The order mirrors bind. A field added to bind needs a matching line here, or the
        // activity keeps that view after unbinding.
        target.flv_confirm_people_detail = null;
        target.tv_order_confirm_contect = null;
        target.rl_confirm_delivery_title = null;
        target.rl_confirm_invoice_title = null;
        target.ll_flight_number_parent = null;
        target.tv_confirm_delivery_itinerary = null;
        target.tv_confirm_invoice_title = null;
        target.tv_confirm_mailaddress = null;
        target.tv_order_confirm_price = null;
        target.tv_order_confirm_price_detail = null;
        target.ll_order_confirm_bottom = null;
        target.ll_confirm_delivery_info = null;
        target.btn_order_sumbit = null;
        target.progressBar = null;
        target.tvConfirmTaxNumber = null;
        target.rlConfirmTaxNumber = null;
        target.tvConfirmInvoiceTitleType = null;
        target.rlConfirmInvoiceTitleType = null;
        target.tv_discounts_price = null;
    }
}
