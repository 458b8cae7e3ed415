/*
 * Shows an order's invoice and itinerary delivery details and opens a logistics web page on
 * request. The generated binder fills the annotated fields from the layout named in getResLayout.
 * bindData turns the delivery type code into a label and shows each optional row only when its
 * value is present. A tap on the logistics button goes through onViewClick to goToLogisticsPage,
 * which starts WebViewActivity with a URL built from the current item's order id.
 */
package com.velralio.flight.widget.item.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.item.impl.InvoiceItem;
import com.velralio.flight.web.WebViewActivity;
import com.velralio.flight.widget.item.BaseItemView;

public class InvoiceItemView extends BaseItemView<InvoiceItem> {

	/**
	 * The %s is filled with the order id through String.format; a null id would be written as the
	 * text "null".
	 */
	private static final String LOGISTICS_URL = "http://m.travel.example/flight/logistics/?orderNo=%s";

	/**
	 * These fields are package-private so the generated binder in the same package can assign and
	 * clear them.
	 */
	@Bind(R.id.tv_flight_travel_itinerary)
	TextView tvFlightTravelItinerary;

	@Bind(R.id.logistics_text)
	Button logisticsText;

	@Bind(R.id.invoice_itinerary_wrapper)
	LinearLayout invoiceItineraryWrapper;

	@Bind(R.id.tv_flight_invoice_title_type)
	TextView tvFlightInvoiceTitleType;

	@Bind(R.id.ll_flight_invoice_title_type_wrapper)
	LinearLayout llFlightInvoiceTitleTypeWrapper;

	@Bind(R.id.tv_flight_invoice_title)
	TextView tvFlightInvoiceTitle;

	@Bind(R.id.ll_flight_invoice_title)
	LinearLayout llFlightInvoiceTitle;

	@Bind(R.id.tv_flight_invoice_tax)
	TextView tvFlightInvoiceTax;

	@Bind(R.id.tax_id_wrapper)
	LinearLayout taxIdWrapper;

	@Bind(R.id.tv_flight_invoice_contact)
	TextView tvFlightInvoiceContact;

	@Bind(R.id.invoice_contact_wrapper)
	LinearLayout invoiceContactWrapper;

	@Bind(R.id.tv_flight_invoice_address)
	TextView tvFlightInvoiceAddress;

	@Bind(R.id.invoice_address_wrapper)
	LinearLayout invoiceAddressWrapper;

	public InvoiceItemView(Context context) {
		super(context);
	}

	@Override
	protected int getResLayout() {
		// This layout must contain every id the binder requires, or binding fails at lookup.
		return R.layout.order_detail_item_invoice;
	}

	@Override
	@OnClick({ R.id.logistics_text })
	public void onViewClick(View view) {
		// Only logistics_text is wired through @OnClick, so any other id falls to the default and
		// does nothing.
		switch (view.getId()) {
		case R.id.logistics_text:
			goToLogisticsPage();
			break;
		default:
			break;
		}
	}

	private void goToLogisticsPage() {
		Intent intent = new Intent(getContext(), WebViewActivity.class);
		// Reads the inherited data field, not a parameter, so it depends on that field holding the
		// item shown when the button is tapped.
		intent.putExtra("url",
				String.format(LOGISTICS_URL, data.gorderId));
		// The page title is passed beside the URL as a second extra, under the key "title".
		intent.putExtra("title", "报销凭证快递进度");
		getContext().startActivity(intent);
	}

	@Override
	public void bindData(InvoiceItem data) {
		// When deliveryInfo is null nothing is touched, so every view keeps whatever text and
		// visibility it had before.
		if (data.deliveryInfo != null) {
			String deliveryName = null;
			// A switch on a null String throws NullPointerException, so deliveryType must be
			// non-null here; for example "3" shows the combined itinerary-plus-invoice label,
			// while any unlisted code such as "0" shows "无".
			switch (data.deliveryInfo.deliveryType) {
			case "1":
				deliveryName = "行程单";
				break;
			case "2":
				deliveryName = "发票";
				break;
			case "3":
				deliveryName = "行程单+发票";
				break;
			default:
				deliveryName = "无";
				break;
			}
			tvFlightTravelItinerary.setText(deliveryName);
			// Each optional row uses the same rule: TextUtils.isEmpty treats null and "" alike, so
			// a value of "" hides the whole wrapper rather than showing an empty row.
			if (!TextUtils.isEmpty(data.deliveryInfo.deliveryInvoiceTitle)) {
				llFlightInvoiceTitle.setVisibility(View.VISIBLE);
				tvFlightInvoiceTitle
						.setText(data.deliveryInfo.deliveryInvoiceTitle);
			} else {
				llFlightInvoiceTitle.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(data.deliveryInfo.deliveryPhone)) {
				invoiceContactWrapper.setVisibility(View.VISIBLE);
				tvFlightInvoiceContact.setText(data.deliveryInfo.deliveryPhone);
			} else {
				invoiceContactWrapper.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(data.deliveryInfo.deliveryAdress)) {
				invoiceAddressWrapper.setVisibility(View.VISIBLE);
				tvFlightInvoiceAddress.setText(data.deliveryInfo.deliveryAdress);
			} else {
				invoiceAddressWrapper.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(data.deliveryInfo.invoiceTitleType)) {
				llFlightInvoiceTitleTypeWrapper.setVisibility(View.VISIBLE);
				tvFlightInvoiceTitleType.setText(data.deliveryInfo.invoiceTitleType);
			} else {
				llFlightInvoiceTitleTypeWrapper.setVisibility(View.GONE);
			}
			// For example, a taxpayerId of "" sets taxIdWrapper to GONE and leaves
			// tvFlightInvoiceTax unchanged.
			if (!TextUtils.isEmpty(data.deliveryInfo.taxpayerId)) {
				taxIdWrapper.setVisibility(View.VISIBLE);
				tvFlightInvoiceTax.setText(data.deliveryInfo.taxpayerId);
			} else {
				taxIdWrapper.setVisibility(View.GONE);
			}
		}
	}

}
