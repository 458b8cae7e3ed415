/*
 * Shows the outcome page after an order, using title and reason text from the intent. The "next"
 * extra picks the mode: 0 means the order completed, and the button opens the order details; any
 * other value, including -1 when the extra is missing, means it failed, and the button returns
 * home. The header back and the system back both go home.
 */
package com.velralio.flight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.constants.FlightConstants;

public class FlightOrderFailureActivity extends BaseVolleyActivity {

    private TextView mTvTitle;
    private TextView mTvReason;
    private TextView mTvNext;
    private int mNext;
    private String mOrderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The text views are assigned only in initContentView, so it must have run before they are
        // used below.
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        String reason = getIntent().getStringExtra("reason");
        // A missing extra gives -1, which selects the failure wording.
        mNext = getIntent().getIntExtra("next", -1);
        mOrderId = getIntent().getStringExtra("orderId");
        mTvTitle.setText(title);
        mTvReason.setText(reason);
        if (mNext == 0) {
            setHeader("订单完成");
            mTvNext.setText("查看订单");
        } else {
            setHeader("订单失败");
            mTvNext.setText("重新预订");
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_flight_order_failure);
        mTvTitle = (TextView) this.findViewById(R.id.title);
        mTvReason = (TextView) this.findViewById(R.id.reason);
        mTvNext = (TextView) this.findViewById(R.id.next);
        mTvNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_head_back) {
            back2HomeActivity();
            finish();
        } else if (v.getId() == R.id.next) {
            if (mNext == 0) {
                // The order id is passed under "OrderNo", together with the pay come-from constant
                // and channel type 2.
                Intent it = new Intent(this, FlightOrderDetailsNewActivity.class);
                it.putExtra("OrderNo", mOrderId);
                it.putExtra("come_from", FlightConstants.FLIGHT_ORDER_DETAIL_COME_FROM_PAY);
                it.putExtra("orderChannelType", 2);
                startActivity(it);
                finish();
            } else {
                back2HomeActivity();
                finish();
            }
        }
        // The base handler still runs after this activity has handled the click and called finish.
        super.onClick(v);
    }

    /**
     * Replaces the default back behaviour so that it matches the header back button.
     */
    @Override
    public void onBackPressed() {
        back2HomeActivity();
        finish();
    }
}
