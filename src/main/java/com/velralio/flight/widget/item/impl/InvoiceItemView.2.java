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

/**
 * Order-detail row for the reimbursement document type, invoice title, tax id, contact phone and
 * delivery address. It also has a button that opens delivery tracking.
 */
public class InvoiceItemView extends BaseItemView<InvoiceItem> {

    /**
     * %s takes the order id. String.format writes "null" if the id is null.
     */
    private static final String LOGISTICS_URL = "http://m.travel.example/flight/logistics/?orderNo=%s";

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
        return R.layout.order_detail_item_invoice;
    }

    /**
     * Wired by the generated binder through a debouncing listener, so rapid repeat taps are
     * ignored.
     */
    @Override
    @OnClick({R.id.logistics_text})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.logistics_text:
                goToLogisticsPage();
                break;
        }
    }

    /**
     * Reads the inherited data field, not the bindData argument. Opens WebViewActivity with the
     * "url" and "title" extras. The title reads "reimbursement voucher delivery progress".
     */
    private void goToLogisticsPage() {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url", String.format(LOGISTICS_URL, data.gorderId));
        intent.putExtra("title", "报销凭证快递进度");
        getContext().startActivity(intent);
    }

    @Override
    public void bindData(InvoiceItem data) {
        // With no deliveryInfo nothing is touched, so the rows keep whatever they showed before.
        if (data.deliveryInfo != null) {
            String invoiceTypeName;
            // Type 1 is itinerary, 2 is invoice, 3 is both. Any other value shows "none".
            switch (data.deliveryInfo.deliveryType) {
                case 1:
                    invoiceTypeName = "行程单";
                    break;
                case 2:
                    invoiceTypeName = "发票";
                    break;
                case 3:
                    invoiceTypeName = "行程单+发票";
                    break;
                default:
                    invoiceTypeName = "无";
                    break;
            }
            tvFlightTravelItinerary.setText(invoiceTypeName);
            // Each optional row below is hidden when its text is null or empty, and shown with
            // that text otherwise. This resets rows reused from earlier data.
            if (!TextUtils.isEmpty(data.deliveryInfo.deliveryInvoiceTitle)) {
                llFlightInvoiceTitle.setVisibility(VISIBLE);
                tvFlightInvoiceTitle.setText(data.deliveryInfo.deliveryInvoiceTitle);
            } else {
                llFlightInvoiceTitle.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(data.deliveryInfo.deliveryPhone)) {
                invoiceContactWrapper.setVisibility(VISIBLE);
                tvFlightInvoiceContact.setText(data.deliveryInfo.deliveryPhone);
            } else {
                invoiceContactWrapper.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(data.deliveryInfo.deliveryAdress)) {
                invoiceAddressWrapper.setVisibility(VISIBLE);
                tvFlightInvoiceAddress.setText(data.deliveryInfo.deliveryAdress);
            } else {
                invoiceAddressWrapper.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(data.deliveryInfo.invoiceTitleType)) {
                llFlightInvoiceTitleTypeWrapper.setVisibility(VISIBLE);
                tvFlightInvoiceTitleType.setText(data.deliveryInfo.invoiceTitleType);
            } else {
                llFlightInvoiceTitleTypeWrapper.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(data.deliveryInfo.taxpayerId)) {
                taxIdWrapper.setVisibility(VISIBLE);
                tvFlightInvoiceTax.setText(data.deliveryInfo.taxpayerId);
            } else {
                taxIdWrapper.setVisibility(GONE);
            }
        }
    }
}
