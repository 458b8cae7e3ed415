/*
 * Shows the customer-service block of the order detail screen. bindData fills a grid with the
 * item's questions. Tapping the contact button or one of the questions reports an analytics event
 * and then calls goToCustomerPage, which opens the online chat plugin activity for the order held
 * in data. A tapped question is forwarded as faqQuestion. The button passes an empty string, so
 * that extra is left out.
 */
package com.velralio.flight.widget.item.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.android.flight.R;
import com.velralio.flight.activity.FlightOrderDetailsNewActivity;
import com.velralio.flight.adapter.QuestionListAdapter;
import com.velralio.flight.base.widget.MyGridView;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.item.impl.CustomerItem;
import com.velralio.flight.widget.item.BaseItemView;

public class CustomerItemView extends BaseItemView<CustomerItem> {
    @Bind(R.id.gv_questions)
    MyGridView gvQuestions;

    public CustomerItemView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setPadding(0, getResources().getDimensionPixelSize(R.dimen.order_detail_divider_height), 0, 0);
    }

    @Override
    protected int getResLayout() {
        return R.layout.order_detail_item_customer;
    }

    @Override
    public void bindData(CustomerItem itemData) {
        // A new adapter is built on every bind, so a rebind replaces the earlier question list
        // instead of adding to it.
        QuestionListAdapter questionListAdapter = new QuestionListAdapter(getContext());
        questionListAdapter.setItems(itemData.quesitons);
        gvQuestions.setAdapter(questionListAdapter);
    }

    @OnClick(R.id.tv_order_detail_service_online)
    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_order_detail_service_online://联系客服
                // 订单详情页点击“联系客服”的埋点
                EventReportTools.sendPageSpotEvent(FlightOrderDetailsNewActivity.page, "OrderDetailService");
                goToCustomerPage(data, "");
                break;
        }
    }

    @OnItemClick(R.id.gv_questions)
    public void onItemViewClick(AdapterView<?> parent, View view, int position, long id) {
        // 订单详情页点击“联系客服”下面的问题的埋点
        EventReportTools.sendPageSpotEvent(FlightOrderDetailsNewActivity.page, "OrderDetailQuestion");
        // The cast assumes the adapter items are strings, which holds because bindData gives the
        // adapter the item's question list.
        String question = (String) parent.getItemAtPosition(position);
        goToCustomerPage(data, question);
    }

    private void goToCustomerPage(CustomerItem item, String question) {
        try {
            // The intent comes from the Mantis plugin lookup. A failure here or in any later step
            // lands in the catch and is logged, and no screen opens. Such failures include a
            // gorderId that parseLong rejects and a null priceCountInfo.
            Intent intent = Mantis.getPluginMainIntent(getContext(), RouteConfig.OnlineChatingActivity.getPackageName(), RouteConfig.OnlineChatingActivity.getAction());
            intent.putExtra("initQuery", "\u91a7\u4302\u341b");
            // An orderType of 0 maps to busLine 5, and any other value maps to 6.
            intent.putExtra("busLine", item.orderType == 0 ? 5 : 6);
            intent.putExtra("orderNo", Long.parseLong(item.gorderId));
            intent.putExtra("orderPrice", item.priceCountInfo.orderTotalPrice);
            intent.putExtra("isFlightOrderFaq", true);
            intent.putExtra("sourceCode", "1003");
            // The empty string passed by the contact button fails this check, so only a tapped
            // grid question adds faqQuestion.
            if (!TextUtils.isEmpty(question)) {
                intent.putExtra("faqQuestion", question);
            }
            getContext().startActivity(intent);
        } catch (Exception e) {
            Log.e("CustomerItemView", "Failed to open customer chat page", e);
        }
    }
}
