/*
 * Shows the red packets passed in the launching intent, marks which ones can be used at the passed
 * face price, and returns the one the user picks. initLocalData copies and re-flags the list
 * before initContentView binds the views and hands the list to the adapter. With the action
 * "flightSearchActivity" the list is view-only: the no-use button is hidden and tapping an item
 * just goes back. Otherwise, tapping an item returns it as the "redPacket" extra, and the no-use
 * button clears all selections and returns without a packet.
 */
package com.velralio.flight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.velralio.android.flight.R;
import com.velralio.flight.adapter.FlightRedPacketAdapter;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.response.RedPacket;
import com.velralio.flight.manager.RedPacketManager;

import java.util.ArrayList;
import java.util.Collections;

public class FlightCouponListActivity extends BaseVolleyActivity {

	/**
	 * 红包列表
	 */
	@Bind(R.id.flights_couponlist_result)
	ListView redPacketListView;

	/**
	 * 不使用红包
	 */
	@Bind(R.id.no_use_redbag)
	TextView noUseRedPacket;

	private double mFacePrice;

	/**
	 * 红包list
	 */
	private ArrayList<RedPacket> redPackets;

	/**
	 * 红包Adapter
	 */
	private FlightRedPacketAdapter redPacketAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected synchronized void initLocalData(Bundle savedInstanceState) {
		super.initLocalData(savedInstanceState);
		this.redPackets = new ArrayList<RedPacket>();
		this.redPackets.addAll((ArrayList<RedPacket>) getIntent().getSerializableExtra("redPackets"));
		mFacePrice = getIntent().getDoubleExtra("facePrice", 0);
		for (RedPacket redPacket : redPackets) {
			// A packet keeps available = 1 only if it was already 1, the face price reaches its
			// smallAmount and isLimit is true; for example, a price of 500 against a smallAmount
			// of 600 gives 0.
			redPacket.available = (redPacket.available == 1) && (mFacePrice >= redPacket.smallAmount)
					&& redPacket.isLimit ? 1 : 0;
		}
		// The sort uses RedPacket's own ordering, so the adapter shows the packets in that order.
		Collections.sort(redPackets);
	}

	protected void initContentView() {
		setContentView(R.layout.flight_coupon_list);
		ButterKnife.bind(this);
		setHeader(getString(R.string.flight_coupon));
		// This has to come after ButterKnife.bind, because updateTopView uses the bound
		// noUseRedPacket view.
		updateTopView();
		redPacketAdapter = new FlightRedPacketAdapter(this);
		redPacketAdapter.setFacePrice(mFacePrice); // 设置机票面价
		redPacketAdapter.setItems(redPackets);
		redPacketListView.setAdapter(redPacketAdapter);
	}

	private void updateTopView() {
		if ("flightSearchActivity".equals(getIntent().getAction())) {
			noUseRedPacket.setVisibility(View.GONE);
		} else {
			int availableRedPacketSize = RedPacketManager.getInstance(this).getAvailableRedPacketNum(redPackets);
			// The no-use button shows only when RedPacketManager counts at least one available
			// packet.
			noUseRedPacket.setVisibility(availableRedPacketSize != 0 ? View.VISIBLE : View.GONE);
		}
	}

	@OnItemClick(R.id.flights_couponlist_result)
	void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if ("flightSearchActivity".equals(getIntent().getAction())) {
			back();
		} else {
			RedPacket redPacket = (RedPacket) parent.getItemAtPosition(position);
			if (redPacket != null) {
				// Clearing every flag first keeps at most one packet selected, and the adapter
				// refresh then redraws the marks.
				for (RedPacket pack : redPackets) {
					pack.isSelected = false;
				}
				redPacket.isSelected = true;
				redPacketAdapter.notifyDataSetChanged();
				Intent intent = getIntent();
				// The launching intent is reused as the result, so its other extras go back to the
				// caller as well.
				intent.putExtra("redPacket", redPacket);
				setResult(RESULT_OK, intent);
				back();
			}
		}
	}

	@OnClick(R.id.no_use_redbag)
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.no_use_redbag:
			for (RedPacket pack : redPackets) {
				pack.isSelected = false;
			}
			// 机票优惠券页 — 不使用优惠券
			EventReportTools.sendPageSpotEvent("iFlightOrderFillPage", "YOrderCouponOff");
			redPacketAdapter.notifyDataSetChanged();
			// No data intent is passed here, so the caller gets RESULT_OK with no "redPacket"
			// extra, unlike after a selection.
			setResult(RESULT_OK);
			back();
			break;
		}
	}
}
