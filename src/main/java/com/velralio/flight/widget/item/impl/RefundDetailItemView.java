/*
 * Shows one refund or change progress entry with its step name and the time it happened. Tapping
 * the entry opens the refund progress screen for the order. bindData reformats the time to minute
 * precision and hides the time line when the conversion yields nothing. The click handler reads
 * the order id from the bound item.
 */
package com.velralio.flight.widget.item.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velralio.android.flight.R;
import com.velralio.flight.activity.RefundProgressDetailActivity;
import com.velralio.flight.entity.item.impl.RefundDetailItem;
import com.velralio.flight.utils.DateTimeConvertUtils;
import com.velralio.flight.widget.item.BaseItemView;

/**
 * 退改签详情区域的布局
 */
public class RefundDetailItemView extends BaseItemView<RefundDetailItem> {

    @Bind(R.id.refund_progress_title)
    TextView refundProgressTitle;
    @Bind(R.id.refund_progress_time)
    TextView refundProgressTime;

    public RefundDetailItemView(Context context) {
        super(context);
    }

    @Override
    protected int getResLayout() {
        return R.layout.order_detail_item_refund_detail;
    }

    @Override
    protected void bindData(RefundDetailItem data) {
        // With no refundDetailInfo the method returns before touching the views, so they keep
        // their layout text or whatever an earlier bind set.
        if (data.refundDetailInfo == null) {
            return;
        }
        refundProgressTitle.setText(data.refundDetailInfo.procedureName);
        // Converts from a pattern with seconds to one without, so only the date, hours and minutes
        // are shown.
        String formatStringDate = DateTimeConvertUtils.formatStringDate("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", data.refundDetailInfo.procedureTime);
        // An empty result hides the time row instead of leaving a blank line.
        if (!TextUtils.isEmpty(formatStringDate)) {
            refundProgressTime.setVisibility(View.VISIBLE);
            refundProgressTime.setText(formatStringDate);
        } else {
            refundProgressTime.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.item_refund_detail_wrapper})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // ButterKnife routes taps anywhere on the wrapper here.
            case R.id.item_refund_detail_wrapper://处理退改签
                goToRefundDetailPage();
                break;
        }
    }

    //去退票进度页面
    private void goToRefundDetailPage() {
        Intent intent = new Intent(getContext(), RefundProgressDetailActivity.class);
        // The order id comes from the inherited data field at tap time, and the progress screen
        // reads it under the orderNo key.
        intent.putExtra("orderNo", data.gorderId);
        getContext().startActivity(intent);
    }
}
