/*
 * Shows VIP lounge details for an order. onCreate binds the views and calls requestLoungeInfo,
 * which sends a getILounge request built from intent extras, or shows an error toast and leaves if
 * any of three required strings is empty. onTaskPost sorts responses: a null result or an error
 * without a message gives a toast and goes back, and an error with a message shows a dialog whose
 * button goes back. A good response is mapped to a typed object, and the first lounge product
 * fills the image gallery and the label rows. Network failures reported to onTaskError also toast
 * and go back.
 */
package com.velralio.flight.activity.global;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.request.GlobalFlightOrderLoungeRequest;
import com.velralio.flight.entity.response.GlobalFlightOrderLoungeResponse;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.ToastUtils;
import com.velralio.flight.widget.FlightGalleryViewPager;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;

/**
 * 贵宾休息室界面
 * 
 */
public class GlobalFlightOrderLoungeActivity extends BaseVolleyActivity {

	@Bind(R.id.flight_gallery_view)
	FlightGalleryViewPager galleryViewPager;
	@Bind(R.id.ll_lounges_info)
	LinearLayout loungesInfoLinearLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_global_flight_order_lounge);
		// Must follow setContentView so the bound fields find their views.
		ButterKnife.bind(this);
		setHeader("贵宾休息室");
		requestLoungeInfo();
		findViewById(R.id.common_head_back).setOnClickListener(this);
		EventReportTools.sendPageOpenEvent("OrderDetailYVIP");
	}

	/**
	 * Left empty because the layout is set in onCreate.
	 */
	@Override
	protected void initContentView() {

	}

	private void requestLoungeInfo() {
		String tcMemberID = getIntent().getStringExtra("tcMemberID");
		String vipOrders = getIntent().getStringExtra("vipOrders");
		String travels = getIntent().getStringExtra("travels");
		// segmentType falls back to 1 when the extra is absent; it is not validated like the
		// string extras.
		int segmentType = getIntent().getIntExtra("segmentType",1);
		if (!checkParamsNotNullOrEmpty(tcMemberID, vipOrders, travels)) {
			showErrorAndBack();
		} else {
			GlobalFlightOrderLoungeRequest request = new GlobalFlightOrderLoungeRequest();
			request.vipOrders = vipOrders;
			request.travels = travels;
			request.tcMemberID = tcMemberID;
			request.segmentType = segmentType;
			requestHttp(request, MyElongAPI.getILounge, StringResponse.class, true);
		}
	}


	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> t) {
		super.onTaskPost(request, t);

		JSONObject result = parseResult(t);

		// && binds tighter than ||, so this branch means a null result, or IsError with an empty
		// or missing ErrorMessage.
		if (result == null
				|| result.getBooleanValue("IsError") && TextUtils.isEmpty(result.getString("ErrorMessage"))) {
			ToastUtils.showToast(this, "网络错误！");
			back();
			return;
		} else if (result.getBooleanValue("IsError")) {
			DialogUtils.showInfo(this, result.getString("ErrorMessage"), null, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					back();
				}
			});
			return;
		}

		MyElongAPI type = (MyElongAPI) request.getRequestOption().getHusky();
		switch (type) {
			case getILounge:
				renderResult(result);
				break;

			default:
				break;
		}

	}

	private void renderResult(JSONObject result) {
		GlobalFlightOrderLoungeResponse responseData = null;
		try {
			// The JSON is serialised and parsed again to get the typed response. On failure
			// responseData stays null, so nothing is rendered after the error toast.
			responseData = JSONObject.parseObject(result.toJSONString(), GlobalFlightOrderLoungeResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			showErrorAndBack();
		}

		if (responseData != null) {
			setDataToView(responseData);
		}
	}

	private void setDataToView(@NonNull GlobalFlightOrderLoungeResponse responseData) {
		if (responseData.loungeProductList == null || responseData.loungeProductList.isEmpty()) {
			return;
		}
		// Only the first lounge product is shown; any further products are ignored.
		GlobalFlightOrderLoungeResponse.GlobalLoungeProduct product = responseData.loungeProductList.get(0);
		if (product.vipImage == null || product.vipImage.length == 0) {
			galleryViewPager.setVisibility(View.GONE);
			// With no images, the gallery is hidden; the label list is still rendered.
		} else {
			ViewGroup.LayoutParams layoutParams = galleryViewPager.getLayoutParams();
			// getWidth is 0 before layout, and then the layout height is kept. Otherwise the
			// height becomes 40% of the width, for example 1080 px wide gives 432 px.
			int width = galleryViewPager.getWidth();
			if (layoutParams != null && width > 0) {
				layoutParams.height = (int) (width * 0.4);
				galleryViewPager.setLayoutParams(layoutParams);
			}
			galleryViewPager.setData(product.vipImage);
		}

		if (product.lbTxtList == null || product.lbTxtList.isEmpty()) {
			return;
		}
		// Null labels are skipped. Each row is inflated with attachToRoot false so it takes the
		// container's layout params, then added explicitly.
		for (GlobalFlightOrderLoungeResponse.GlobalLoungeProduct.LabelText labelText : product.lbTxtList) {
			if (labelText == null) {
				continue;
			}
			View view = LayoutInflater.from(this).inflate(R.layout.flight_order_detail_lounge_item, loungesInfoLinearLayout, false);
			TextView title = (TextView) view.findViewById(R.id.lounge_title);
			TextView desc = (TextView) view.findViewById(R.id.lounge_describe);
			title.setText(labelText.title);
			desc.setText(labelText.text);
			loungesInfoLinearLayout.addView(view);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.common_head_back:
				back();
				break;
		}
	}

	@Override
	public void onTaskError(ElongRequest request, NetFrameworkError ex) {
		super.onTaskError(request, ex);
		showErrorAndBack();
	}

	private void showErrorAndBack() {
		ToastUtils.showToast(this, "网络错误！");
		back();
	}

	/**
	 * Returns false for no arguments or for any null or empty string, and true only when every
	 * string has content.
	 */
	private boolean checkParamsNotNullOrEmpty(String... params){
		if (params == null || params.length == 0){
			return false;
		}
		for (String param : params){
			if (TextUtils.isEmpty(param)){
				return false;
			}
		}
		return true;
	}


}
