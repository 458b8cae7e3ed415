package com.velralio.flight.widget.item.impl;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

/**
 * Binds every InvoiceItemView field by id and attaches the logistics click handler.
 */
public class InvoiceItemView$$ViewBinder<T extends InvoiceItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws if the inflated layout lacks the id, so every id here must
    // exist in order_detail_item_invoice. The quoted description names the field, and for
    // logistics_text also the method, in that error.
    view = finder.findRequiredView(source, R.id.tv_flight_travel_itinerary, "field 'tvFlightTravelItinerary'");
    target.tvFlightTravelItinerary = finder.castView(view, R.id.tv_flight_travel_itinerary, "field 'tvFlightTravelItinerary'");
    view = finder.findRequiredView(source, R.id.logistics_text, "field 'logisticsText' and method 'onViewClick'");
    target.logisticsText = finder.castView(view, R.id.logistics_text, "field 'logisticsText'");
    // The handler goes on the same view found for logisticsText. DebouncingOnClickListener drops
    // clicks that arrive while a previous click is still being handled. Each click is forwarded to
    // onViewClick, which switches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    // The wrapper is bound but never changed by bindData, so its visibility comes from the layout
    // alone.
    view = finder.findRequiredView(source, R.id.invoice_itinerary_wrapper, "field 'invoiceItineraryWrapper'");
    target.invoiceItineraryWrapper = finder.castView(view, R.id.invoice_itinerary_wrapper, "field 'invoiceItineraryWrapper'");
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
  }

  /**
   * Clears every view reference. Any access to these fields after unbinding, including bindData or
   * the logistics click, meets null.
   */
  @Override public void unbind(T target) {
    target.tvFlightTravelItinerary = null;
    target.logisticsText = null;
    target.invoiceItineraryWrapper = null;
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
  }
}
