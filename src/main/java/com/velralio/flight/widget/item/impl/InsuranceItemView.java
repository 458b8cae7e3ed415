/*
 * Lists the order's insurance products on the order detail screen, one inflated text row per
 * product inside insuranceWrapper. Tapping the block reports an analytics event and then opens
 * InsuranceActivity. That activity receives the order id, a channel flag, deyUrl and the full
 * product list from data.
 */
package com.velralio.flight.widget.item.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velralio.android.flight.R;
import com.velralio.flight.activity.FlightOrderDetailsNewActivity;
import com.velralio.flight.activity.InsuranceActivity;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.item.impl.InsuranceItem;
import com.velralio.flight.entity.response.OrderDetailInsuranceInfo;
import com.velralio.flight.widget.item.BaseItemView;

public class InsuranceItemView extends BaseItemView<InsuranceItem> {
    @Bind(R.id.insurance_wrapper)
    LinearLayout insuranceWrapper;

    public InsuranceItemView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setPadding(0, getResources().getDimensionPixelSize(R.dimen.order_detail_divider_height), 0, 0);
    }

    @Override
    protected int getResLayout() {
        return R.layout.order_detail_item_insurance;
    }

    @Override
    protected void bindData(InsuranceItem itemData) {
        // A null or empty list returns without touching the wrapper, so rows from an earlier bind
        // stay visible.
        if (itemData.orderInsuranceDetails != null && !itemData.orderInsuranceDetails.isEmpty()) {
            // The wrapper is cleared before rows are added, so a rebind does not duplicate them.
            insuranceWrapper.removeAllViews();
            for (OrderDetailInsuranceInfo subItem : itemData.orderInsuranceDetails) {
                View insuranceView = buildInsuranceView(subItem);
                insuranceWrapper.addView(insuranceView);
            }
        }
    }

    private View buildInsuranceView(OrderDetailInsuranceInfo insuranceInfo) {
        // Inflating with the wrapper as parent but attachToRoot false gives the row the wrapper's
        // layout params without attaching it, and bindData adds it afterwards. The cast requires
        // the layout's root to be a TextView.
        TextView tvInsurance = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.order_detail_insurance_sub_item_layout, insuranceWrapper, false);
        // A name X with sequenceDesc 1 shows as "X(1)". A null or empty sequenceDesc shows the
        // name alone.
        tvInsurance.setText(!TextUtils.isEmpty(insuranceInfo.sequenceDesc) ? String.format("%s(%s)", insuranceInfo.insuranceName, insuranceInfo.sequenceDesc) : insuranceInfo.insuranceName);
        return tvInsurance;
    }

    @Override
    @OnClick(R.id.item_insurance_wrapper)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.item_insurance_wrapper:
                // 订单详情页点击“保险信息”的埋点
                EventReportTools.sendPageSpotEvent(FlightOrderDetailsNewActivity.page, "OrderDetailInsure");
                goToInsurancePage();
                break;
        }
    }

    private void goToInsurancePage() {
        Intent intent = new Intent(getContext(), InsuranceActivity.class);
        // isNewOrder is true only when orderChannelType is 2, and false for any other value.
        intent.putExtra("isNewOrder", data.orderChannelType == 2);
        intent.putExtra("gorderId", data.gorderId);
        intent.putExtra("deyUrl", data.deyUrl);
        // The product list is passed whole as Parcelables, so the activity gets the same entries
        // shown in the rows.
        intent.putParcelableArrayListExtra("insuranceProductV2s", data.orderInsuranceDetails);
        getContext().startActivity(intent);
    }
}
