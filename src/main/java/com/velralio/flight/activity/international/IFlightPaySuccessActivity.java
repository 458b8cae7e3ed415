/*
 * Shows the result screen after an international flight order is paid. It reads the created-order
 * response and the placed-order info from the launching intent, then fills in the title, order
 * code and total price, and flags a failed insurance order. The header back button and the
 * hardware back key both go to the home screen rather than the previous page. Order details open
 * only for logged-in users, passing the order number and card number.
 */
package com.velralio.flight.activity.international;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velralio.android.flight.R;
import com.velralio.flight.BaseVolleyActivity;
import com.velralio.flight.entity.InternationalFlightPlaceOrderInfo;
import com.velralio.flight.entity.RespCreateOrder;
import com.velralio.flight.utils.IFlightUtils;
import com.velralio.myelong.usermanager.User;

public class IFlightPaySuccessActivity extends BaseVolleyActivity {

	// 支付成功界面UI
	private TextView tvOrderNum;
	private TextView tvTotalPrice;
	private View vOrderDetail;
	private TextView tvInsuranceOrderFailedTip;//保险失败提示
	private TextView tvInsuranceOrderFailed;//保险失败原因

	RespCreateOrder mRespCreateOrder;

	InternationalFlightPlaceOrderInfo mOrderInfo;

	private View backView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mRespCreateOrder = (RespCreateOrder) getIntent().getSerializableExtra(
				"response_createorder");
		mOrderInfo = (InternationalFlightPlaceOrderInfo) getIntent()
				.getSerializableExtra("internationalFlightPlaceOrderInfo");
		// Both extras are needed; without either, a toast reports an invalid payment result and
		// the screen leaves for home.
		if (mRespCreateOrder != null && mOrderInfo != null) {
			updateDataView();
		} else {
			Toast.makeText(this, "无效的订单支付结果", Toast.LENGTH_SHORT).show();
			back2HomeActivity();
		}
	}

	/**
	 * Relies on the text views bound in initContentView, which must have run first, or the setText
	 * calls hit null fields.
	 */
	private void updateDataView() {
		backView = findViewById(R.id.common_head_back);
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back2HomeActivity();
			}
		});
		TextView tvTitle = (TextView) findViewById(R.id.common_head_title);
		if (mOrderInfo != null && mOrderInfo.getReqIFlightDetail() != null
				&& mOrderInfo.getItinerary() != null) {
			tvTitle.setText(IFlightUtils.getFlightDetailTitle(mOrderInfo.getReqIFlightDetail().getInboundJourney(),mOrderInfo.getItinerary()));
		} else {
			tvTitle.setText("");
		}		
		if (mRespCreateOrder != null) {
			tvOrderNum.setText("" + mRespCreateOrder.getOrderCode());
			tvTotalPrice.setText(getString(R.string.iflight_price,
					mOrderInfo.getTotalPrices()));

			// An insurance price with an insurance order id of 0 means the insurance was not
			// booked, so its amount is taken off the shown total and both failure texts become
			// visible: a total of 1000 with 30 of insurance shows 970.
			if (mOrderInfo.getInsurancePrice() > 0
					&& mRespCreateOrder.getInsuranceOrderId() == 0) {		
				tvTotalPrice.setText(getString(R.string.iflight_price,
						mOrderInfo.getTotalPrices()
								- mOrderInfo.getInsurancePrice()));
				tvInsuranceOrderFailedTip.setVisibility(View.VISIBLE);
				tvInsuranceOrderFailed.setVisibility(View.VISIBLE);
			} else {
				tvInsuranceOrderFailedTip.setVisibility(View.GONE);
				tvInsuranceOrderFailed.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_iflight_pay_success);
		tvOrderNum = (TextView) findViewById(R.id.iflight_order_no);
		tvTotalPrice = (TextView) findViewById(R.id.iflight_total_price);
		vOrderDetail = findViewById(R.id.iflightorder_success_ordermanagelink);
		tvInsuranceOrderFailedTip = (TextView) findViewById(R.id.insuranceOrderFailedTip);
		tvInsuranceOrderFailed = (TextView) findViewById(R.id.insuranceOrderFailed);

		// Guests get no order-detail link and no split line beside it.
		if (!User.getInstance().isLogin()) {
			vOrderDetail.setVisibility(View.GONE);
			findViewById(R.id.flightorder_success_split).setVisibility(
					View.GONE);
		}

		vOrderDetail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(IFlightPaySuccessActivity.this,
						InternationalFlightOrderDetailActivity.class);
				intent.putExtra("OrderNo", "" + mRespCreateOrder.getOrderNo());
				intent.putExtra("CardNo", User.getInstance().getCardNo());
				startActivity(intent);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back2HomeActivity();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		// The back key is consumed here, so the default back handling does not also close the
		// screen.
		return true;
	}
}
