/*
 * Attaches ReimbursementActivity's text fields, wrappers, progress view and logistics view to the
 * views in a source. bind finds each required view by resource id, failing with the quoted field
 * name if one is absent. It stores each view on the target and wires a click handler on the
 * logistics view. unbind nulls every field bind assigned. Views are looked up in source, so the
 * same binder works for whatever root the finder searches.
 */
package com.velralio.flight.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

public class ReimbursementActivity$$ViewBinder<T extends ReimbursementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts each found view to the declared field type. The description string names
    // the field in any failure message.
    view = finder.findRequiredView(source, R.id.tv_flight_travel_itinerary, "field 'tvFlightTravelItinerary'");
    target.tvFlightTravelItinerary = finder.castView(view, R.id.tv_flight_travel_itinerary, "field 'tvFlightTravelItinerary'");
    view = finder.findRequiredView(source, R.id.tv_flight_invoice_title_type, "field 'tvFlightInvoiceTitleType'");
    target.tvFlightInvoiceTitleType = finder.castView(view, R.id.tv_flight_invoice_title_type, "field 'tvFlightInvoiceTitleType'");
    view = finder.findRequiredView(source, R.id.ll_flight_invoice_title_type_wrapper, "field 'llFlightInvoiceTitleTypeWrapper'");
    target.llFlightInvoiceTitleTypeWrapper = finder.castView(view, R.id.ll_flight_invoice_title_type_wrapper, "field 'llFlightInvoiceTitleTypeWrapper'");
    view = finder.findRequiredView(source, R.id.tv_flight_invoice_title, "field 'tvFlightInvoiceTitle'");
    target.tvFlightInvoiceTitle = finder.castView(view, R.id.tv_flight_invoice_title, "field 'tvFlightInvoiceTitle'");
    view = finder.findRequiredView(source, R.id.ll_flight_invoice_title, "field 'llFlightInvoiceTitle'");
    target.llFlightInvoiceTitle = finder.castView(view, R.id.ll_flight_invoice_title, "field 'llFlightInvoiceTitle'");
    view = finder.findRequiredView(source, R.id.tv_flight_invoice_tax, "field 'tvFlightInvoiceTax'");
    target.tvFlightInvoiceTax = finder.castView(view, R.id.tv_flight_invoice_tax, "field 'tvFlightInvoiceTax'");
    view = finder.findRequiredView(source, R.id.tax_id_wrapper, "field 'taxIdWrapper'");
    target.taxIdWrapper = finder.castView(view, R.id.tax_id_wrapper, "field 'taxIdWrapper'");
    view = finder.findRequiredView(source, R.id.tv_flight_invoice_contact, "field 'tvFlightInvoiceContact'");
    target.tvFlightInvoiceContact = finder.castView(view, R.id.tv_flight_invoice_contact, "field 'tvFlightInvoiceContact'");
    view = finder.findRequiredView(source, R.id.invoice_contact_wrapper, "field 'invoiceContactWrapper'");
    target.invoiceContactWrapper = finder.castView(view, R.id.invoice_contact_wrapper, "field 'invoiceContactWrapper'");
    view = finder.findRequiredView(source, R.id.tv_flight_invoice_address, "field 'tvFlightInvoiceAddress'");
    target.tvFlightInvoiceAddress = finder.castView(view, R.id.tv_flight_invoice_address, "field 'tvFlightInvoiceAddress'");
    view = finder.findRequiredView(source, R.id.invoice_address_wrapper, "field 'invoiceAddressWrapper'");
    target.invoiceAddressWrapper = finder.castView(view, R.id.invoice_address_wrapper, "field 'invoiceAddressWrapper'");
    // Stored without castView, so this field takes the found view as a plain View whatever its
    // actual class.
    view = finder.findRequiredView(source, R.id.progressbar_flight_order_lounge, "field 'progressbar_flight_order_lounge'");
    target.progressbar_flight_order_lounge = view;
    view = finder.findRequiredView(source, R.id.logistics_text, "field 'logisticsText' and method 'onClick'");
    target.logisticsText = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // finished dispatching, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Forwards the clicked view, so the target's onClick can tell which bound view was tapped.
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The click listener set in bind stays on the logistics view
   * itself.
   */
  @Override public void unbind(T target) {
    target.tvFlightTravelItinerary = null;
    target.tvFlightInvoiceTitleType = null;
    target.llFlightInvoiceTitleTypeWrapper = null;
    target.tvFlightInvoiceTitle = null;
    target.llFlightInvoiceTitle = null;
    target.tvFlightInvoiceTax = null;
    target.taxIdWrapper = null;
    target.tvFlightInvoiceContact = null;
    target.invoiceContactWrapper = null;
    target.tvFlightInvoiceAddress = null;
    target.invoiceAddressWrapper = null;
    target.progressbar_flight_order_lounge = null;
    target.logisticsText = null;
  }
}
