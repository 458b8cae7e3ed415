/*
 * Shows an order's insurance list taken from the Intent and, when a delay-claim URL is supplied, a
 * button that opens that URL in a web view. The activity acts as the list's item listener and the
 * button's click listener. Every click is passed on to the base class afterwards.
 */
package com.velralio.flight.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velralio.android.flight.R;
import com.velralio.flight.adapter.InsuranceAdapter;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.entity.response.OrderDetailInsuranceInfo;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.IntentUtils;

import java.util.ArrayList;

/**
 * 订单保险信息
 * Started by InsuranceItemView with "insuranceProductV2s" (the order's insurance), "deyUrl" (delay
 * insurance claim page), "gorderId" and "isNewOrder". Lists the insurance with its claim entries
 * (InsuranceAdapter opens a claim in the web page); tapping a product shows its detail.
 */
public class InsuranceActivity extends BaseVolleyActivity implements AdapterView.OnItemClickListener {

	private InsuranceAdapter mAdapter;
	private String mDelayClaimUrl;

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_flight_insurance);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeader(R.string.gfill_insurance_title);
		ArrayList<OrderDetailInsuranceInfo> insuranceInfos = getIntent()
				.getParcelableArrayListExtra("insuranceProductV2s");
		// A missing extra becomes an empty list, so the adapter is always given a non-null list.
		if (insuranceInfos == null) {
			insuranceInfos = new ArrayList<OrderDetailInsuranceInfo>();
		}
		ListView listView = (ListView) findViewById(R.id.gfill_insurance_list);
		mAdapter = new InsuranceAdapter(this);
		mAdapter.setItems(insuranceInfos);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(this);

		mDelayClaimUrl = getIntent().getStringExtra("deyUrl");
		// With no URL the delay-claim view keeps its layout visibility and gets no listener, so
		// onClick never sees its id.
		if (!TextUtils.isEmpty(mDelayClaimUrl)) {
			View delayClaim = findViewById(R.id.gfill_delay_claim);
			delayClaim.setVisibility(View.VISIBLE);
			delayClaim.setOnClickListener(this);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		OrderDetailInsuranceInfo insuranceInfo = mAdapter.getItem(position);
		// Products without a detail text do nothing when tapped; otherwise the insurance name is
		// used as the dialog title.
		if (!TextUtils.isEmpty(insuranceInfo.insureProductDetail)) {
			DialogUtils.showInfo(this, insuranceInfo.insuranceName, insuranceInfo.insureProductDetail);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.gfill_delay_claim) {
			IntentUtils.goToWebView(this, mDelayClaimUrl, getString(R.string.gfill_delay_claim));
		}
		// Runs for every click, after the delay-claim check, including the delay-claim click
		// itself.
		super.onClick(v);
	}
}
