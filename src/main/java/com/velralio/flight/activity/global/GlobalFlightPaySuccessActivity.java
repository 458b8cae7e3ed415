/*
 * Shows the payment result after an international order. onCreate stores the order id and the
 * source flag from the intent and reports page-open events. initContentView sets the layout and
 * shows the order-detail button only to logged-in users. Leaving by the header back button or the
 * system back first returns home, but only when the source is order fill-in, and then finishes.
 * The detail button opens the order details for the stored order number and closes this screen.
 */
package com.velralio.flight.activity.global;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velralio.android.flight.R;
import com.velralio.flight.activity.FlightOrderDetailsNewActivity;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.constants.FlightConstants;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.myelong.usermanager.User;

/**
 * 国际 支付成功界面
 */
public class GlobalFlightPaySuccessActivity extends BaseVolleyActivity {
    /**
     * 参数 来源
     */
    public static final String ARGS_COME_FROM = "come_from";
    /**
     * 来源填写订单
     */
    public static final int FROM_ORDER_FILLIN = 0;

    private String mOrderId;
    /**
     * Stays -1 when the extra is absent, so back only finishes without going home.
     */
    private int mComeFrom = -1;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_iflight_pay_success);
        findViewById(R.id.btn_back_home).setOnClickListener(this);
        findViewById(R.id.btn_order_detail).setOnClickListener(this);
        if (User.getInstance().isLogin()) {
            findViewById(R.id.btn_order_detail).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout for logged-out
            // users.
            findViewById(R.id.btn_order_detail).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeader("支付结果");
        mOrderId = getIntent().getStringExtra("orderid");
        mComeFrom = getIntent().getIntExtra(ARGS_COME_FROM, -1);
        EventReportTools.sendPageOpenEvent("TCYSuccessPage");
        EventReportTools.sendPageOpenEvent("iflightPaysuccessPage");
        EventReportTools.tjpPagerEvent("YSuccessPage");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_head_back) {
            // Only a visit coming from order fill-in goes home first; every other source just
            // finishes.
            if (mComeFrom == FROM_ORDER_FILLIN) {
                back2HomeActivity();
            }
            finish();
        } else if (v.getId() == R.id.btn_back_home) {
            back2HomeActivity();
            finish();
        } else if (v.getId() == R.id.btn_order_detail) {
            Intent intent = new Intent(this, FlightOrderDetailsNewActivity.class);
            intent.putExtra("OrderNo", mOrderId);
            intent.putExtra(ARGS_COME_FROM, FlightConstants.FLIGHT_ORDER_DETAIL_COME_FROM_PAY);
            // The details screen receives the order number with fixed type values and a flag
            // marking that it was opened from payment.
            intent.putExtra("orderType", 1);
            intent.putExtra("orderChannelType", 2);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (mComeFrom == FROM_ORDER_FILLIN) {
            back2HomeActivity();
        }
        finish();
    }
}
