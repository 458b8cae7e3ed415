/*
 * Makes the whole voucher row a button that opens ReimbursementActivity for the current order.
 * bindData shows nothing from the item. The data is read only when the row is tapped, when the
 * delivery info, order ID, channel type and order type go into the intent as extras.
 */
package com.velralio.flight.widget.item.impl;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velralio.android.flight.R;
import com.velralio.flight.activity.ReimbursementActivity;
import com.velralio.flight.entity.item.impl.VoucherItem;
import com.velralio.flight.widget.item.BaseItemView;

/**
 * 凭证item view
 *
 */
public class VoucherItemView extends BaseItemView<VoucherItem> implements View.OnClickListener {

    public VoucherItemView(Context context) {
        super(context);
    }

    @Override
    protected int getResLayout() {
        return R.layout.order_detail_item_voucher;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The listener is set on the row itself, so a tap anywhere on it opens the reimbursement
        // page.
        setOnClickListener(this);
    }
    @Override
    protected void bindData(VoucherItem data) {

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getContext(), ReimbursementActivity.class);
        intent.putExtra("voucher", data.deliveryInfo);
        intent.putExtra("orderId", data.gorderId);
        intent.putExtra("orderChannelType", data.orderChannelType);
        intent.putExtra("orderType", data.orderType);
        getContext().startActivity(intent);
    }
}
