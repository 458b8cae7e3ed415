/*
 * Shows the VIP lounges of an order, one inflated item per lounge product. The list comes from the
 * "lounges" parcelable extra or, when that is absent, from a getOrderLoungeInfo request built from
 * the "orderid" and "channel" extras. onTaskPost parses "loungeProductList" from the response to
 * that request. Both paths run through dataClearning, which drops products with repeated names and
 * then fills ll_lounges. Missing ids, a null parse result, a failed check, a null list and network
 * errors all close the screen through back(); all but the null parse result also show a toast.
 */
package com.velralio.flight.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.entity.OrderProduct;
import com.velralio.flight.entity.request.GetOrderLoungeInfoReq;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.ToastUtils;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * @file FlightOrderLoungeActivity.java
 * @brief 贵宾休息室
 */
public class FlightOrderLoungeActivity extends BaseVolleyActivity {

	/**
	 * The row and text fields below refer only to the most recently inflated item, because
	 * initData reassigns them on every loop pass.
	 */
	private LinearLayout ll_lounges;

	private RelativeLayout rl_lounge_name;
	private RelativeLayout rl_louge_location;
	private RelativeLayout rl_lounge_validity;
	private RelativeLayout rl_lounge_facility;
	private RelativeLayout rl_lounge_phone;

	private TextView lounge_name, lounge_duration, lounge_location_info,
			lounge_validity_info, lounge_facility_info;
	private List<OrderProduct.LoungeProduct> lounges;
	private FrameLayout progressbar_flight_Order_Lounge;

	private String orderId;
	private String channel;

	@Override
	protected void initContentView() {
		setContentView(R.layout.ordermanager_flight_lounge);
		setHeader(R.string.lounge_title);

		// Without extras, lounges stays null and the code falls through to the request path.
		if (getIntent() != null && getIntent().getExtras() != null) {
			lounges = getIntent().getParcelableArrayListExtra("lounges");
		}
		if (lounges == null) {
			orderId = getIntent().getStringExtra("orderid");
			channel = getIntent().getStringExtra("channel");
			// If either id is empty, the screen closes without sending a request.
			if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(channel)) {
				back();
			} else {
				getLoungesInfo();
			}
		} else {
			dataClearning();
		}
	}

	/**
	 * Keeps the first product of each productName and removes later ones in place. For example,
	 * [A, B, A] becomes [A, B]. HashMap accepts a null key, so a second product with a null name
	 * is removed too.
	 */
	private void dataClearning() {
		Iterator<OrderProduct.LoungeProduct> iterator = lounges.iterator();
		HashMap<String, OrderProduct.LoungeProduct> hm = new HashMap<String, OrderProduct.LoungeProduct>();
		while (iterator.hasNext()) {
			OrderProduct.LoungeProduct loungeProduct = iterator.next();
			if (hm.containsKey(loungeProduct.productName)) {
				iterator.remove();
			} else {
				hm.put(loungeProduct.productName, loungeProduct);
			}
		}
		// iniView must run before initData, because initData appends items to ll_lounges.
		iniView();
		initData();
	}

	private void getLoungesInfo() {
		GetOrderLoungeInfoReq Req = new GetOrderLoungeInfoReq();
		Req.orderId = orderId;
		Req.channel = channel;
		requestHttp(Req, MyElongAPI.getOrderLoungeInfo, StringResponse.class);
	}

	@Override
	public void onTaskPost(ElongRequest tag, IResponse<?> t) {
		super.onTaskPost(tag, t);
		// A null parse result closes the screen with no toast, unlike the failure branches below.
		JSONObject object = parseResult(t);
		if (object == null) {
			back();
		} else {
			MyElongAPI api = (MyElongAPI) tag.getRequestOption().getHusky();
			switch (api) {
			case getOrderLoungeInfo:
				if (checkNetworkResponse(object)) {
					List<OrderProduct.LoungeProduct> lounges = JSON
							.parseArray(
									object.get("loungeProductList").toString(),
									OrderProduct.LoungeProduct.class);

					if (lounges != null) {
						this.lounges = lounges;
						dataClearning();

					} else {
						back();
						ToastUtils.showToast(FlightOrderLoungeActivity.this,
								"网络错误！");
					}
				} else {
					back();
					ToastUtils.showToast(FlightOrderLoungeActivity.this,
							"网络错误！");
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onTaskError(ElongRequest tag, NetFrameworkError ex) {
		super.onTaskError(tag, ex);
		// Only errors from the lounge request are handled here; errors from other requests are
		// left to the base class.
		if (tag.getRequestOption().getHusky() == MyElongAPI.getOrderLoungeInfo) {
			ex.printStackTrace();
			ToastUtils.showToast(FlightOrderLoungeActivity.this, "网络错误！");
			back();
		}
	}

	@SuppressLint("StringFormatMatches")
	private void initData() {
		for (int i = 0; i < lounges.size(); i++) {
			// The item is inflated with ll_lounges as parent but not attached, so it takes the
			// parent's layout params; it is added explicitly at the end of the loop.
			View view = LayoutInflater.from(
					FlightOrderLoungeActivity.this).inflate(
					R.layout.ordermanager_flight_lounge_item, ll_lounges, false);
			rl_lounge_name = (RelativeLayout) view
					.findViewById(R.id.rl_lounge_name);
			rl_louge_location = (RelativeLayout) view
					.findViewById(R.id.rl_louge_location);
			rl_lounge_validity = (RelativeLayout) view
					.findViewById(R.id.rl_lounge_validity);
			rl_lounge_facility = (RelativeLayout) view
					.findViewById(R.id.rl_lounge_facility);
			rl_lounge_phone = (RelativeLayout) view
					.findViewById(R.id.rl_lounge_phone);
			lounge_name = (TextView) view.findViewById(R.id.lounge_name);
			lounge_duration = (TextView) view
					.findViewById(R.id.lounge_duration);
			lounge_location_info = (TextView) view
					.findViewById(R.id.lounge_location_info);
			lounge_validity_info = (TextView) view
					.findViewById(R.id.lounge_validity_info);
			lounge_facility_info = (TextView) view
					.findViewById(R.id.lounge_facility_info);

			// The progress overlay is hidden inside the loop, so an empty lounge list leaves it
			// visible.
			progressbar_flight_Order_Lounge = (FrameLayout) this
					.findViewById(R.id.progressbar_flight_order_lounge);
			progressbar_flight_Order_Lounge.setVisibility(View.GONE);
			OrderProduct.LoungeProduct gold = lounges.get(i);
			if (TextUtils.isEmpty(gold.productName)) {
				rl_lounge_name.setVisibility(View.GONE);
			} else {
				rl_lounge_name.setVisibility(View.VISIBLE);
				lounge_name.setText(gold.productName);
			}
			// A duration of zero or less hides the duration text; otherwise the value is formatted
			// through lounge_duration_unit.
			if (gold.duration <= 0) {
				lounge_duration.setVisibility(View.GONE);
			} else {
				lounge_duration.setVisibility(View.VISIBLE);
				lounge_duration.setText(getString(R.string.lounge_duration_unit,gold.duration));
			}
			if (TextUtils.isEmpty(gold.location)) {
				rl_louge_location.setVisibility(View.GONE);
			} else {
				rl_louge_location.setVisibility(View.VISIBLE);
				lounge_location_info.setText(gold.location);
			}
			// Both times must be present to be reformatted from "yyyy-MM-dd HH:mm:ss" to the
			// "yyyy年M月d日" pattern. If either is missing, both strings stay empty and the validity
			// row is hidden.
			String startTime = "", endTime = "";
			if (!TextUtils.isEmpty(gold.startTime)
					&& !TextUtils.isEmpty(gold.expireTime)) {
				startTime = DateTimeUtils.printCalendarByPattern(
						DateTimeUtils.getCalendarByPattern(gold.startTime,
								"yyyy-MM-dd HH:mm:ss"), "yyyy年M月d日");
				endTime = DateTimeUtils.printCalendarByPattern(
						DateTimeUtils.getCalendarByPattern(gold.expireTime,
								"yyyy-MM-dd HH:mm:ss"), "yyyy年M月d日");
			}
			if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
				rl_lounge_validity.setVisibility(View.GONE);
			} else {
				rl_lounge_validity.setVisibility(View.VISIBLE);

				lounge_validity_info.setText(getString(
						R.string.lounge_validity_range, startTime, endTime));
			}
			// When both texts exist, facilitiesDesc wins; description is used only when
			// facilitiesDesc is empty.
			if (TextUtils.isEmpty(gold.description) && TextUtils.isEmpty(gold.facilitiesDesc)) {
				rl_lounge_facility.setVisibility(View.GONE);
			} else {
				rl_lounge_facility.setVisibility(View.VISIBLE);
				
				if(TextUtils.isEmpty(gold.facilitiesDesc)){
					lounge_facility_info.setText(gold.description);
				}else{
					lounge_facility_info.setText(gold.facilitiesDesc);
				}
			}
			// Items are appended in list order, after duplicates have been removed.
			ll_lounges.addView(view);
		}
	}

	private void iniView() {
		ll_lounges = (LinearLayout) this.findViewById(R.id.ll_lounges);
	}
}
