/*
 * Shows the reimbursement voucher of a flight order: delivery type, invoice title, contact,
 * address, title type, taxpayer id and a link to delivery progress. initLocalData fills the order
 * fields from intent extras, and initContentView reads them to choose a path. For orders in the
 * new channel with orderType 0, it requests the mail info and renders it in onTaskPost. Otherwise
 * it renders the parcelled voucher right away. Cancelled or failed mail-info requests close the
 * screen.
 */
package com.velralio.flight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.entity.request.QueryMailInfoReq;
import com.velralio.flight.entity.response.OrderDetailDeliveryInfo;
import com.velralio.flight.interfaces.OnNetworkErrorListener;
import com.velralio.flight.utils.ToastUtils;
import com.velralio.flight.web.WebViewActivity;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;

public class ReimbursementActivity extends BaseVolleyActivity implements
		OnNetworkErrorListener {

	@Bind(R.id.ll_flight_invoice_title)
	LinearLayout llFlightInvoiceTitle;
	@Bind(R.id.invoice_contact_wrapper)
	LinearLayout invoiceContactWrapper;
	@Bind(R.id.invoice_address_wrapper)
	LinearLayout invoiceAddressWrapper;
	@Bind(R.id.tax_id_wrapper)
	LinearLayout taxIdWrapper;
	@Bind(R.id.tv_flight_travel_itinerary)
	TextView tvFlightTravelItinerary;
	@Bind(R.id.tv_flight_invoice_title)
	TextView tvFlightInvoiceTitle;
	@Bind(R.id.tv_flight_invoice_contact)
	TextView tvFlightInvoiceContact;
	@Bind(R.id.tv_flight_invoice_address)
	TextView tvFlightInvoiceAddress;
	@Bind(R.id.tv_flight_invoice_tax)
	TextView tvFlightInvoiceTax;
	@Bind(R.id.ll_flight_invoice_title_type_wrapper)
	LinearLayout llFlightInvoiceTitleTypeWrapper;
	@Bind(R.id.tv_flight_invoice_title_type)
	TextView tvFlightInvoiceTitleType;
	@Bind(R.id.progressbar_flight_order_lounge)
	View progressbar_flight_order_lounge;
	@Bind(R.id.logistics_text)
	View logisticsText;
	/**
	 * Starts as the parcelled "voucher" extra and is replaced by the server result on the request
	 * path; while null, updateView changes nothing, so the progress bar stays.
	 */
	private OrderDetailDeliveryInfo deliveryInfo;
	private String gorderId;
	private static final String LOGISTICS_URL = "http://m.travel.example/flight/logistics/?orderNo=%s";
	/**
	 * Defaults to 1 when the extra is absent; only the value 2 counts as the new order flow.
	 */
	private int orderChannelType;
	private int orderType;

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_flight_reimbursement);
		ButterKnife.bind(this);
		setHeader("报销凭证");
		// Example: channel 2 with orderType 0 sends the request; channel 2 with orderType 1, or
		// channel 1 with any type, renders the passed voucher at once.
		if (isNewOrder() && orderType == 0) {
			reqQueryMailInfo();
		} else {
			updateView();
		}

	}

	private void updateView() {
		if (deliveryInfo != null) {
			progressbar_flight_order_lounge.setVisibility(View.GONE);
			tvFlightTravelItinerary.setText(getDeliveryType());

			// Each row is hidden when its field is null or empty, so only the fields that are
			// present take space.
			if (!TextUtils.isEmpty(deliveryInfo.deliveryInvoiceTitle)) {
				llFlightInvoiceTitle.setVisibility(View.VISIBLE);
				tvFlightInvoiceTitle.setText(deliveryInfo.deliveryInvoiceTitle);
			} else {
				llFlightInvoiceTitle.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(deliveryInfo.deliveryPhone)) {
				invoiceContactWrapper.setVisibility(View.VISIBLE);
				tvFlightInvoiceContact.setText(deliveryInfo.deliveryPhone);
			} else {
				invoiceContactWrapper.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(deliveryInfo.deliveryAdress)) {
				invoiceAddressWrapper.setVisibility(View.VISIBLE);
				tvFlightInvoiceAddress.setText(deliveryInfo.deliveryAdress);
			} else {
				invoiceAddressWrapper.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(deliveryInfo.invoiceTitleType)) {
				llFlightInvoiceTitleTypeWrapper.setVisibility(View.VISIBLE);
				tvFlightInvoiceTitleType
						.setText(deliveryInfo.invoiceTitleType);
			} else {
				llFlightInvoiceTitleTypeWrapper.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(deliveryInfo.taxpayerId)) {
				taxIdWrapper.setVisibility(View.VISIBLE);
				tvFlightInvoiceTax.setText(deliveryInfo.taxpayerId);
			} else {
				taxIdWrapper.setVisibility(View.GONE);
			}

			// 新订单且orderType为1时不显示物流信息，否则显示
			if (orderType == 1 && isNewOrder()) {
				logisticsText.setVisibility(View.GONE);
			} else {
				logisticsText.setVisibility(View.VISIBLE);
			}

		}
	}

	/**
	 * 获取发票类型
	 */
	private String getDeliveryType() {
		String str;
		if (deliveryInfo == null) {
			str = "";
		} else {
			// On the request path the server text is shown unchanged; otherwise codes "1", "2" and
			// "3" map to itinerary, invoice and both, and any other value maps to the "none"
			// label.
			if (isNewOrder() && orderType == 0) {
				str = deliveryInfo.deliveryType;
			} else {
				// A null type becomes an empty string first, because switching on a null String
				// throws NullPointerException; it then falls to the default label.
				switch (deliveryInfo.deliveryType == null ? "" : deliveryInfo.deliveryType) {
				case "1":
					str = "行程单";
					break;
				case "2":
					str = "发票";
					break;
				case "3":
					str = "行程单+发票";
					break;
				default:
					str = "无";
					break;
				}
			}
		}
		return str;
	}

	private void reqQueryMailInfo() {
		QueryMailInfoReq req = new QueryMailInfoReq();
		req.OrderSerialid = gorderId;
		requestHttp(req, MyElongAPI.queryMailInfo, StringResponse.class);
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> response) {
		super.onTaskPost(request, response);
		// A null parse result means there is nothing to handle for this response.
		JSONObject bodyJson = parseResult(response);
		if (bodyJson == null)
			return;

		switch ((MyElongAPI) request.getRequestOption().getHusky()) {
		case queryMailInfo:
			try {
				// Passing this as the listener lets a failed result reach onNetWorkError, which
				// leaves the screen.
				if (checkNetworkResponse(bodyJson, this)) {
					// The body parses into a wrapper whose inner deliveryInfo replaces the field;
					// any exception here is only printed, so the view is not updated and the
					// progress bar stays.
					deliveryInfo = JSON.parseObject(bodyJson.toString(),
							OrderDetailDeliveryInfo.class);
					deliveryInfo = deliveryInfo.deliveryInfo;
					updateView();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		}
	}

	@Override
	public void onTaskCancel(ElongRequest request) {
		super.onTaskCancel(request);
		// Only the mail-info request closes the screen, since without it there is nothing to show.
		if (request.getRequestOption().getHusky() == MyElongAPI.queryMailInfo) {
			ToastUtils.showToast(this, "网络错误！");
			finish();
		}
	}

	@Override
	public void onTaskError(ElongRequest request, NetFrameworkError ex) {
		super.onTaskError(request, ex);
		if (request.getRequestOption().getHusky() == MyElongAPI.queryMailInfo) {
			ToastUtils.showToast(this, "网络错误！");
			finish();
		}
	}

	@Override
	public void onNetWorkError(Object... params) {
		back();
	}

	@Override
	protected synchronized void initLocalData(Bundle savedInstanceState) {
		deliveryInfo = getIntent().getParcelableExtra("voucher");
		gorderId = getIntent().getStringExtra("orderId");
		orderChannelType = getIntent().getIntExtra("orderChannelType", 1);
		orderType = getIntent().getIntExtra("orderType", 0);
	}

	@Override
	@OnClick({ R.id.logistics_text })
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.logistics_text:
			goToLogisticsPage();
			break;
		}
	}

	private void goToLogisticsPage() {
		// Nothing opens when the voucher is missing or logisticUrl is empty, and this check also
		// applies to orders outside the new channel, whose page URL comes from the template
		// instead.
		if (deliveryInfo != null
				&& !TextUtils.isEmpty(deliveryInfo.logisticUrl)) {
			Intent logisticsIntent = new Intent(this, WebViewActivity.class);
			// New-channel orders use the server-supplied URL; other orders get the template with
			// gorderId put in place of %s.
			if (isNewOrder()) { // 新的订单
				logisticsIntent.putExtra("url", deliveryInfo.logisticUrl);
			} else {
				logisticsIntent.putExtra("url",
						String.format(LOGISTICS_URL, gorderId));
			}
			logisticsIntent.putExtra("title", "报销凭证快递进度");
			startActivity(logisticsIntent);
		}
	}

	/**
	 * 判断是否是新订单流程
	 */
	private boolean isNewOrder() {
		return orderChannelType == 2;
	}
}
