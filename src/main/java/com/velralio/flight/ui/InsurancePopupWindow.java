/*
 * Shows a full-screen popup describing a flight insurance product: a title chosen by insurance
 * type, the product text split into lines, and, when a web address is present, a link that opens
 * it in the in-app web view. Views are bound through ButterKnife before any listener or text is
 * set. Tapping the backdrop or the close icon dismisses the window, but taps on the content panel
 * do not.
 */
package com.velralio.flight.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.FlightInsuranceInfo;
import com.velralio.flight.web.WebViewActivity;

public class InsurancePopupWindow extends PopupWindow {

	@Bind(R.id.iv_insurance_close)		ImageView ivInsuranceClose;
	@Bind(R.id.insurance_rules) 		TextView insuranceRules;
	@Bind(R.id.insurance_infos) 		TextView insuranceInfos;

	@Bind(R.id.ll_insurance_layout) 	LinearLayout llInsuranceLayout;
	@Bind(R.id.tv_insurance_title) 		TextView tvInsuranceTitle;

	public InsurancePopupWindow(final Context context, final FlightInsuranceInfo flightInsuranceInfo) {
		View insuranceWindow = LayoutInflater.from(context).inflate(R.layout.popup_insurance_rules, null);
		// Binding must come first, since every field used below stays null until this call fills
		// it from the inflated view.
		ButterKnife.bind(this, insuranceWindow);
		insuranceWindow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InsurancePopupWindow.this.dismiss();
			}
		});
		// This empty listener makes the content panel consume taps, so they don't fall through to
		// the root listener and close the window.
		llInsuranceLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		ivInsuranceClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InsurancePopupWindow.this.dismiss();
			}
		});

		// Type 0 selects the first title, and any other value selects the second.
		if(flightInsuranceInfo.getInsuranceType()==0){
			tvInsuranceTitle.setText("航空延误险说明");
		}else {
			tvInsuranceTitle.setText("航空意外险说明");
		}

		if (!TextUtils.isEmpty(flightInsuranceInfo.getInsureH5Url())) {
			insuranceInfos.setVisibility(View.VISIBLE);
			insuranceInfos.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, WebViewActivity.class);
					intent.putExtra("url", flightInsuranceInfo.getInsureH5Url());
					intent.putExtra("title", "保险细则");
					context.startActivity(intent);
					dismiss();
				}
			});
		} else {
			insuranceInfos.setVisibility(View.GONE);
		}
		// Each full-width semicolon in the product detail becomes a line break, so each clause
		// shows on its own line.
		String productDesc = flightInsuranceInfo.getInsureProductDetail().replaceAll("；", "\n");
		insuranceRules.setText(TextUtils.isEmpty(productDesc) ? "" : productDesc);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		// The window is made focusable so it receives the back key, and a non-null background lets
		// PopupWindow handle back presses and outside touches on older platform versions.
		setBackgroundDrawable(new BitmapDrawable());
		setContentView(insuranceWindow);
	}
}
