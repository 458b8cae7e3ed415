/*
 * Shows the result of an international booking, taken from intent extras, and sends the user on
 * from there. initContentView inflates the layout and binds the title, reason and button views.
 * onCreate writes into those views right after super.onCreate, so they must already be bound by
 * then. The "next" extra chooses the mode: 0 means completed, and the button opens the order
 * details. Any other value means failed, including the default -1 when the extra is absent, and
 * the button returns home. The header back button and the system back key both return home and
 * finish.
 */
package com.velralio.flight.activity.global;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.BaseVolleyActivity;
import com.velralio.flight.constants.FlightConstants;
import com.velralio.flight.activity.FlightOrderDetailslActivity;

/**
 * [国际预订失败或完成Activity]<br/>
 * 
 */
public class GlobalFlightOrderFailureActivity extends BaseVolleyActivity {

	private TextView mTvTitle;
	private TextView mTvReason;
	private TextView mTvNext;
	/**
	 * Mode read once from the "next" extra: 0 is the completed state and every other value is the
	 * failed state; -1 is used when the extra is missing.
	 */
	private int mNext;
	private String mOrderId;

	@Override
	protected void initContentView() {

		setContentView(R.layout.activity_flight_order_failure);
		mTvTitle = (TextView) findViewById(R.id.title);
		mTvReason = (TextView) findViewById(R.id.reason);
		mTvNext = (TextView) findViewById(R.id.next);
		// The activity is its own click listener, so this button is dispatched through onClick
		// below by its view id.
		mTvNext.setOnClickListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String mTitle = getIntent().getStringExtra("title");
		String mReason = getIntent().getStringExtra("reason");
		mNext = getIntent().getIntExtra("next", -1);
		mOrderId = getIntent().getStringExtra("orderId");
		mTvTitle.setText(mTitle);
		mTvReason.setText(mReason);
		// Only an exact 0 picks the completed texts; for example next=1 or a missing extra (-1)
		// both show the failure header and the rebook button.
		if (mNext == 0) {
			setHeader("订单完成");
			mTvNext.setText("查看订单");
		} else {
			setHeader("订单失败");
			mTvNext.setText("重新预订");
		}

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.common_head_back) {
			back2HomeActivity();
			finish();

		} else if (v.getId() == R.id.next) {

			if (mNext == 0) {
				Intent it = new Intent(this, FlightOrderDetailslActivity.class);
				// orderId must hold a decimal number here; a null or non-numeric extra makes
				// Long.parseLong throw when the user taps the completed-order button.
				it.putExtra("OrderNo", Long.parseLong(mOrderId));
				it.putExtra("come_from", FlightConstants.FLIGHT_ORDER_DETAIL_COME_FROM_PAY);
				startActivity(it);
				finish();
			} else {
				back2HomeActivity();
				finish();
			}

		}
		// The superclass handler runs for every click after the branches above, including clicks
		// that have already called finish.
		super.onClick(v);
	}

	@Override
	public void onBackPressed() {
		back2HomeActivity();
		finish();
	}

}
