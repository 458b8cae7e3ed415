/*
 * Shows the order header: status text in a color supplied with the data, an optional sub-status,
 * the total price and the order number. bindData copies these from an OrderStatusItem. Tapping the
 * header area reports an analytics event and opens a price breakdown dialog built from the same
 * bound item.
 */
package com.velralio.flight.widget.item.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velralio.android.flight.R;
import com.velralio.flight.activity.FlightOrderDetailsNewActivity;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.dialog.OrderDetailPriceInfoDialog;
import com.velralio.flight.entity.item.impl.OrderStatusItem;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.item.BaseItemView;

/**
 * 头部的订单状态信息（所有状态通用界面）
 */
public class OrderStatusItemView extends BaseItemView<OrderStatusItem> {
    @Bind(R.id.ordermanager_flight_status)
    TextView ordermanagerFlightStatus;// 状态
    @Bind(R.id.ordermanager_flight_status_sub)
    TextView ordermanagerFlightStatusSub;// 小状态
    @Bind(R.id.ordermanage_flight_amount)
    TextView ordermanageFlightAmount;// 价格
    @Bind(R.id.ordermanage_flight_ordernum)
    TextView ordermanageFlightOrdernum;// 单号

    public OrderStatusItemView(Context context) {
        super(context);
    }

    @Override
    protected int getResLayout() {
        return R.layout.order_detail_item_status;
    }

    @Override
    public void bindData(OrderStatusItem data) {
        // bindData expects data and data.priceCountInfo to be non-null, as both are dereferenced
        // without checks.
        ordermanagerFlightStatus.setText(data.orderStatusDesc);
        // The sub-status is wrapped in plain parentheses, so abc shows as (abc), and its view is
        // hidden when empty so no bare () appears.
        if (!TextUtils.isEmpty(data.orderStatusSubDesc)) {
            ordermanagerFlightStatusSub.setVisibility(View.VISIBLE);
            ordermanagerFlightStatusSub.setText(String.format("(%s)", data.orderStatusSubDesc));
        } else {
            ordermanagerFlightStatusSub.setVisibility(View.GONE);
        }
        // #333333 is passed as the default color for parseColor to use when orderStatusColor
        // cannot supply one.
        int color = Utils.parseColor(data.orderStatusColor, "#333333");
        ordermanagerFlightStatus.setTextColor(color);
        ordermanageFlightAmount.setText(data.priceCountInfo.orderTotalPrice);
        ordermanageFlightOrdernum.setText(String.format("订单号：%s", data.gorderId));
    }

    /**
     * ButterKnife binds this method to clicks on status_top_wrapper, the only id the switch
     * handles.
     */
    @Override
    @OnClick({R.id.status_top_wrapper})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.status_top_wrapper:
                EventReportTools.sendPageSpotEvent(FlightOrderDetailsNewActivity.page, "OrderDetailPrice");
                // data is the inherited field set by binding, so the dialog reflects the most
                // recently bound item.
                showPriceDetailInfo(data);
                break;
        }
    }

    private void showPriceDetailInfo(OrderStatusItem data) {
        // The dialog receives the price info plus the order id, time and type, and a new one is
        // built on every tap.
        OrderDetailPriceInfoDialog dialog = new OrderDetailPriceInfoDialog.Builder(getContext())
                .setOrderDetailPriceInfo(data.priceCountInfo)
                .setOrderId(data.gorderId)
                .setOrderTime(data.orderTime)
                .setOrderType(data.orderType)
                .create();
        dialog.show();
    }
}
