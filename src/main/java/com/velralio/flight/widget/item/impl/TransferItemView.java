/*
 * Shows a linked-order card with a description and a see-detail link, both read from the item's
 * transferInfo with fixed fallback text. Tapping the link reports a page event and opens the
 * info's URL in WebViewActivity for a result.
 */
package com.velralio.flight.widget.item.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.velralio.activity.others.WebViewActivity;
import com.velralio.android.flight.R;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.item.impl.TransferItem;
import com.velralio.flight.widget.item.BaseItemView;

public class TransferItemView extends BaseItemView<TransferItem> implements View.OnClickListener {

    @Bind(R.id.tv_desc)
    TextView tv_desc;

    @Bind(R.id.tv_see_detail)
    TextView tv_see_detail;

    public TransferItemView(Context context) {
        super(context);
    }

    @Override
    protected int getResLayout() {
        return R.layout.order_detail_item_transfer;
    }

    @Override
    protected void bindData(TransferItem data) {
        // Null or empty text falls back to a fixed string, so neither label is left blank;
        // transferInfo itself must be non-null here.
        if (!TextUtils.isEmpty(data.transferInfo.defaultTitle)) {
            tv_desc.setText(data.transferInfo.defaultTitle);
        } else {
            tv_desc.setText("已关联接送机订单");
        }
        if (!TextUtils.isEmpty(data.transferInfo.defaultBtnText)) {
            tv_see_detail.setText(data.transferInfo.defaultBtnText);
        } else {
            tv_see_detail.setText("查看详情");
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Only the see-detail link gets the click listener, so taps on the rest of the card do
        // nothing.
        tv_see_detail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_see_detail://查看详情
                EventReportTools.sendPageSpotEvent("FlightOrderDetailPage", "OrderDetailReserveCarList");
                // Request code 1 is the value the hosting activity receives back in
                // onActivityResult when the web page closes.
                gotoWebView(getContext(), data.transferInfo.defaultBtnUrl, "接送机订单", true, 1);
                break;
        }
    }

    public void gotoWebView(Context context, String url, String title,
                            boolean isNeedHead, int requestCode) {
        // An empty URL opens nothing. A context that is not an Activity makes the cast throw, and
        // the catch only prints the stack trace, so the tap has no visible effect.
        try {
            if (!TextUtils.isEmpty(url)) {
                Intent messageIntent = new Intent(context, WebViewActivity.class);
                // The title extra is added only when it is non-empty; isNeedHead and url are
                // always added.
                if (!TextUtils.isEmpty(title)) {
                    messageIntent.putExtra("title", title);
                }
                messageIntent.putExtra("isNeedHead", isNeedHead);
                messageIntent.putExtra("url", url);
                ((Activity) context).startActivityForResult(messageIntent, requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
