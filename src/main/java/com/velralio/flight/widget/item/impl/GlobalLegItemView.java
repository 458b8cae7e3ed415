/*
 * Shows one leg of an international flight in the order detail. onCreate inflates the leg layout
 * through the base class, then pads the item. bindData fills the dashboard only when the leg has
 * at least one journey.
 */
package com.velralio.flight.widget.item.impl;

import android.content.Context;

import butterknife.Bind;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.item.impl.GlobalLegItem;
import com.velralio.flight.widget.FlightInfoDashboardView;
import com.velralio.flight.widget.item.BaseItemView;

/**
 * 国际航班类型时的节点信息。
 */
public class GlobalLegItemView extends BaseItemView<GlobalLegItem> {


    @Bind(R.id.dashboard_layout)
    FlightInfoDashboardView dashboardLayout;

    @Override
    protected void onCreate() {
        super.onCreate();
        // Left and right share the merge dimension, the top uses the divider height, and the
        // bottom is zero.
        setPadding(getResources().getDimensionPixelSize(R.dimen.order_detail_leg_merge),
                getResources().getDimensionPixelSize(R.dimen.order_detail_divider_height),
                getResources().getDimensionPixelSize(R.dimen.order_detail_leg_merge), 0);
    }

    public GlobalLegItemView(Context context) {
        super(context);
    }

    @Override
    protected int getResLayout() {
        return R.layout.order_detail_item_global_leg;
    }

    @Override
    protected void bindData(GlobalLegItem globalLegItem) {
        //有行程信息时绑定航班信息面板。
        if (globalLegItem.flightInfoDashboard != null && (globalLegItem.flightInfoDashboard.journeyInfos != null && !globalLegItem.flightInfoDashboard.journeyInfos.isEmpty())) {
            // Without journeys the dashboard keeps whatever it showed before.
            dashboardLayout.bindData(globalLegItem.flightInfoDashboard);
        }

    }
}
