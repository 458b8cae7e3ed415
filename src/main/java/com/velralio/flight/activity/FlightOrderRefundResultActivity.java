/*
 * Shows whether the refund request succeeded and offers two ways out. initialData reads the flag
 * under KEY_REFUND_RESULT, defaulting to false so a missing extra shows the failure state. It also
 * reads the order number under "OrderNo". renderPage picks the icon and both texts from that flag,
 * and each button starts its target with FLAG_ACTIVITY_CLEAR_TOP and then finishes this screen.
 */
package com.velralio.flight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.flight.R;
import com.velralio.flight.base.activity.BaseVolleyActivity;

public class FlightOrderRefundResultActivity extends BaseVolleyActivity {

    /**
     * Shared with the confirm screen, which puts its success flag under this key.
     */
    public static final String KEY_REFUND_RESULT = "mRefundResult";

    @Bind(R.id.iv_refund_result_icon)
    ImageView ivRefundResultIcon;
    @Bind(R.id.tv_refund_result)
    TextView tvRefundResult;
    @Bind(R.id.tv_refund_result_tips)
    TextView tvRefundResultTips;
    
    private boolean mRefundResult;

    /**
     * Order number passed on to the order detail screen.
     */
    private String orderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        renderPage();
    }

    private void renderPage() {
        if (mRefundResult) {
            ivRefundResultIcon.setImageResource(R.drawable.order_success);
            tvRefundResult.setText(R.string.refund_result_success);
            tvRefundResultTips.setText(R.string.refund_result_success_tips);
        } else {
            ivRefundResultIcon.setImageResource(R.drawable.order_failure);
            tvRefundResult.setText(R.string.refund_result_failure);
            tvRefundResultTips.setText(R.string.refund_result_failure_tips);
        }
    }

    @Override
    protected void initialData() {
        mRefundResult = getIntent().getBooleanExtra(KEY_REFUND_RESULT, false);
        orderId = getIntent().getStringExtra("OrderNo");
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.refund_result);
        ButterKnife.bind(this);
        setHeader(getString(R.string.refund_result_title));
    }

    @OnClick({ R.id.tv_goto_orderlist, R.id.tv_goto_orderdetail })
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_goto_orderlist:
                Intent intent = new Intent(this, FlightOrderListNewActivity.class);
                // With CLEAR_TOP, an order list already in the task is brought forward and the
                // activities above it are removed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_goto_orderdetail:
                gotoOrderDetails();
                break;
            default:
                break;
        }
    }

    private void gotoOrderDetails() {
        Intent intent = new Intent(FlightOrderRefundResultActivity.this, FlightOrderDetailsNewActivity.class);
        // The detail screen is reopened for the same order number under the same "OrderNo" key it
        // arrived with.
        intent.putExtra("OrderNo", orderId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
