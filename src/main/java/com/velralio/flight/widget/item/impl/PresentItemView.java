/*
 * Shows a coupon's title as an order-detail item and, when tapped, opens a dialog explaining the
 * coupon. The view registers itself as its own click listener in onCreate. A click passes the
 * inherited data field to goToPresentExplainPage, which builds the dialog from the coupon's
 * description and title.
 */
package com.velralio.flight.widget.item.impl;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.velralio.android.flight.R;
import com.velralio.flight.dialog.CouponsExplainDialog;
import com.velralio.flight.entity.item.impl.PresentItem;
import com.velralio.flight.widget.item.BaseItemView;

public class PresentItemView extends BaseItemView<PresentItem> implements View.OnClickListener {
	@Bind(R.id.present_title)
	TextView presentTitle;
	public PresentItemView(Context context) {
		super(context);
	}

	@Override
	protected void onCreate() {
		// Makes the whole item tappable, with this class handling its own clicks.
		setOnClickListener(this);
	}
	@Override
	protected int getResLayout() {
		return R.layout.order_detail_item_present;
	}
	
	@Override
	public void bindData(PresentItem data) {
		// A null couponInfo leaves the title text unchanged.
		if(data.couponInfo!=null){
			presentTitle.setText(data.couponInfo.couponTitle);
		}
	}
	
	private void goToPresentExplainPage(PresentItem data) {
		// The null check matters because a click can arrive for an item that has no coupon.
		if (data.couponInfo != null) {// 优惠券说明以弹窗方式展示
			new CouponsExplainDialog.Builder(getContext())
			.setContent(data.couponInfo.couponDesc)
			.setTitle(data.couponInfo.couponTitle)
			.create()
			.show();
		}
	}

	@Override
	public void onClick(View v) {
		// Only clicks on the item itself open the dialog; the inherited data field must hold the
		// bound item at that point.
		if(v==this){
			goToPresentExplainPage(data);
		}
	}
}
