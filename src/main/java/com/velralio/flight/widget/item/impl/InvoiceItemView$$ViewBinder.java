/*
 * Generated ButterKnife binder that connects InvoiceItemView's annotated fields to views in its
 * inflated layout. bind looks up each id in source, casts the view to the field's type and stores
 * it on the target. The logistics button also gets a click listener that forwards to the target's
 * onViewClick. unbind nulls the same fields so the target stops holding those views.
 */
package com.velralio.flight.widget.item.impl;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

/**
 * ButterKnife finds this class by the target's class name plus "$$ViewBinder", so the name must
 * match InvoiceItemView exactly.
 */
public class InvoiceItemView$$ViewBinder<T extends InvoiceItemView>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup, so each cast and listener must use it before the
		// next findRequiredView overwrites it.
		View view;
		// findRequiredView fails when the id is absent from source, and the quoted description
		// names the field in that error, so the layout must contain every id listed here.
		view = finder.findRequiredView(source, R.id.tv_flight_travel_itinerary,
				"field 'tvFlightTravelItinerary'");
		target.tvFlightTravelItinerary = finder.castView(view,
				R.id.tv_flight_travel_itinerary, "field 'tvFlightTravelItinerary'");
		// This id feeds both a field and a click method, which is why the description names both.
		view = finder.findRequiredView(source, R.id.logistics_text,
				"field 'logisticsText' and method 'onViewClick'");
		target.logisticsText = finder.castView(view, R.id.logistics_text,
				"field 'logisticsText'");
		// The listener is attached here, while view still refers to the logistics button and
		// before the next lookup replaces it; the debouncing base class drops rapid repeat taps,
		// so one tap opens one page.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Passing the clicked view lets onViewClick switch on its id to pick the logistics
				// case.
				target.onViewClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.invoice_itinerary_wrapper,
				"field 'invoiceItineraryWrapper'");
		target.invoiceItineraryWrapper = finder.castView(view,
				R.id.invoice_itinerary_wrapper, "field 'invoiceItineraryWrapper'");
		view = finder.findRequiredView(source, R.id.tv_flight_invoice_title_type,
				"field 'tvFlightInvoiceTitleType'");
		target.tvFlightInvoiceTitleType = finder.castView(view,
				R.id.tv_flight_invoice_title_type, "field 'tvFlightInvoiceTitleType'");
		view = finder.findRequiredView(source, R.id.ll_flight_invoice_title_type_wrapper,
				"field 'llFlightInvoiceTitleTypeWrapper'");
		target.llFlightInvoiceTitleTypeWrapper = finder.castView(view,
				R.id.ll_flight_invoice_title_type_wrapper, "field 'llFlightInvoiceTitleTypeWrapper'");
		view = finder.findRequiredView(source, R.id.tv_flight_invoice_title,
				"field 'tvFlightInvoiceTitle'");
		target.tvFlightInvoiceTitle = finder.castView(view,
				R.id.tv_flight_invoice_title, "field 'tvFlightInvoiceTitle'");
		view = finder.findRequiredView(source, R.id.ll_flight_invoice_title,
				"field 'llFlightInvoiceTitle'");
		target.llFlightInvoiceTitle = finder.castView(view,
				R.id.ll_flight_invoice_title, "field 'llFlightInvoiceTitle'");
		view = finder.findRequiredView(source, R.id.tv_flight_invoice_tax,
				"field 'tvFlightInvoiceTax'");
		target.tvFlightInvoiceTax = finder.castView(view,
				R.id.tv_flight_invoice_tax, "field 'tvFlightInvoiceTax'");
		view = finder.findRequiredView(source, R.id.tax_id_wrapper,
				"field 'taxIdWrapper'");
		target.taxIdWrapper = finder.castView(view,
				R.id.tax_id_wrapper, "field 'taxIdWrapper'");
		view = finder.findRequiredView(source, R.id.tv_flight_invoice_contact,
				"field 'tvFlightInvoiceContact'");
		target.tvFlightInvoiceContact = finder.castView(view,
				R.id.tv_flight_invoice_contact, "field 'tvFlightInvoiceContact'");
		view = finder.findRequiredView(source, R.id.invoice_contact_wrapper,
				"field 'invoiceContactWrapper'");
		target.invoiceContactWrapper = finder.castView(view,
				R.id.invoice_contact_wrapper, "field 'invoiceContactWrapper'");
		view = finder.findRequiredView(source, R.id.tv_flight_invoice_address,
				"field 'tvFlightInvoiceAddress'");
		target.tvFlightInvoiceAddress = finder.castView(view,
				R.id.tv_flight_invoice_address, "field 'tvFlightInvoiceAddress'");
		view = finder.findRequiredView(source, R.id.invoice_address_wrapper,
				"field 'invoiceAddressWrapper'");
		target.invoiceAddressWrapper = finder.castView(view,
				R.id.invoice_address_wrapper, "field 'invoiceAddressWrapper'");
	}

	@Override
	public void unbind(T target) {
		// Clears exactly the thirteen fields that bind assigned, in the same order.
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
