/*
 * Shows the signed-in user's international flight orders in a list and opens a detail screen when
 * a row is tapped. onCreate checks login: a signed-in user gets the list panel and an immediate
 * query, and anyone else gets a hint panel whose phone row opens a call dialog.
 * searchGlobalFlightOrderList sends the query through the base activity's requestHttp. The outcome
 * comes back in onTaskPost or onTaskError, and both act only on
 * MyElongAPI.globalFlightOrderQueryList. mFirstRequest links them: a parse failure, server error
 * flag or network error before the first good response closes the screen, while later failures
 * leave the current rows in place.
 */
package com.velralio.flight.activity.international;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.BaseVolleyActivity;
import com.velralio.flight.MyElongAPI;
import com.velralio.flight.activity.global.GlobalFlightOrderDetailActivity;
import com.velralio.flight.adapter.GlobalFlightOrderAdapter;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.countly.EventReportToolsNew;
import com.velralio.flight.entity.OrderInfo;
import com.velralio.flight.entity.OrderQueryResp;
import com.velralio.flight.entity.request.OrderQueryReq;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 国际机票订单列表
 */
public class InternationalFlightOrderListActivity extends BaseVolleyActivity
    implements AdapterView.OnItemClickListener
{

    /**
     * Request code matched in onActivityResult; a result carrying it triggers a reload once the
     * user is signed in.
     */
    private static final int ACTIVITY_LOGIN = 0;

    /**
     * Number of orders asked for in each query, sent as PageCount.
     */
    private static final int PAGESIZE = 50;

    private GlobalFlightOrderAdapter mGlobalFlightOrderAdapter;

    private ListView mGlobalOrderList;

    /**
     * Stays true until one response parses with no error flag; while it is true, failed loads
     * finish the activity instead of leaving a blank screen.
     */
    private boolean mFirstRequest = true;

    private ProgressBar flight_global_order_list_loading;

    private View flightOrderEmptyTip;

    /**
     * The same list object is handed to the adapter in onCreate; responses change it in place and
     * then call notifyDataSetChanged.
     */
    private List<OrderInfo> mOrderInfoList;

    /**
     * Page number sent with each query; a response that arrives while it is 1 replaces the rows,
     * and any other value appends to them.
     */
    private int pageIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHeader(R.string.flight_global_ordermanagelist);
        // A true isFromeOrderList extra hides this screen's header; missing extras keep the header
        // visible.
        if (getIntent() != null && getIntent().getExtras() != null) {
            boolean isFromeOrderList = getIntent().getBooleanExtra(
                "isFromeOrderList", false);
            if (isFromeOrderList) {
                findViewById(R.id.header_layout).setVisibility(View.GONE);
            }
        }
        mGlobalOrderList = (ListView) findViewById(R.id.flight_global_order_list);
        flight_global_order_list_loading = (ProgressBar) findViewById(R.id.flight_global_order_list_loading);
        flightOrderEmptyTip = findViewById(R.id.flightOrderEmptyTip);
        mOrderInfoList = new ArrayList<OrderInfo>();
        mGlobalFlightOrderAdapter = new GlobalFlightOrderAdapter(
            InternationalFlightOrderListActivity.this, mOrderInfoList);
        mGlobalOrderList.setAdapter(mGlobalFlightOrderAdapter);
        mGlobalOrderList.setOnItemClickListener(this);

        // Only a signed-in user triggers a query here; otherwise the list panel is hidden and the
        // hint panel with the phone row is shown.
        if (User.getInstance().isLogin()) {
            findViewById(R.id.ll_order_list).setVisibility(View.VISIBLE);
            findViewById(R.id.non_member_hint).setVisibility(View.GONE);
            searchGlobalFlightOrderList();
        }
        else {
            findViewById(R.id.ll_order_list).setVisibility(View.GONE);
            findViewById(R.id.non_member_hint).setVisibility(View.VISIBLE);
            findViewById(R.id.tel_reservation_layout).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    callCustomerPhone();
                }
            });
        }
        // Page-open events go out on both reporting paths whether or not the user is signed in.
        EventReportToolsNew.sendPageOpenEventNewGlobal("iFlightOrderlistPage", 10);
        EventReportTools.sendPageOpenEvent("iFlightOrderlistPage");
    }

    /**
     * 订票电话
     */
    private void callCustomerPhone()
    {
        // Shows a confirm dialog with cancel and confirm labels; Utils.callServerPhone runs only
        // when the click reports DialogInterface.BUTTON_NEGATIVE, and any other button does
        // nothing here.
        DialogUtils.showConfirmDialog(InternationalFlightOrderListActivity.this, "国际机票预订", "请拨打：400-123-4567",
            R.string.common_cancel, R.string.common_sure, true, new DialogInterface.OnClickListener()
            {

                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    if (which == DialogInterface.BUTTON_NEGATIVE)
                    {
                        Utils.callServerPhone(InternationalFlightOrderListActivity.this,
                            "4001234567");
                    }
                }
            });
    }

    @Override
    protected void initContentView()
    {
        // Supplies the layout whose ids onCreate looks up: list, progress bar, empty tip, header
        // and the two login panels.
        setContentView(R.layout.flights_global_order_list);
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response)
    {
        super.onTaskPost(request, response);
        // A null response is dropped without any message and leaves the progress bar as it was.
        if (response == null) {
            return;
        }
        JSONObject result;
        try {
            // The body is read as text and parsed to JSON; a JSONException hides the progress bar,
            // shows a network-error toast and, on the first load, closes the screen.
            result = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
        }
        catch (JSONException e) {
            flight_global_order_list_loading.setVisibility(View.GONE);
            Toast.makeText(InternationalFlightOrderListActivity.this, "网络错误！",
                Toast.LENGTH_SHORT).show();
            if (mFirstRequest) {
                InternationalFlightOrderListActivity.this.finish();
            }
            return;
        }
        // Nothing below runs unless the base-class check on the parsed object passes; a failed
        // check leaves the progress bar showing.
        if (checkNetworkResponse(result)) {

            switch ((MyElongAPI) request.getRequestOption().getHusky()) {
                case globalFlightOrderQueryList:
                {
                    flight_global_order_list_loading.setVisibility(View.GONE);
                    // If parsing throws, the response is set to null and handled like a null
                    // parse result.
                    OrderQueryResp orderResponse;
                    try {
                        // Turns the JSON object back into text and maps it onto OrderQueryResp.
                        orderResponse = JSON.parseObject(result.toString(), OrderQueryResp.class);
                    }
                    catch (JSONException e) {
                        orderResponse = null;
                    }
                    if (null == orderResponse) {
                        Toast.makeText(
                            InternationalFlightOrderListActivity.this,
                            "网络错误！", Toast.LENGTH_SHORT).show();
                        if (mFirstRequest) {
                            InternationalFlightOrderListActivity.this.finish();
                        }
                        return;
                    }
                    String isError = orderResponse.getIsError();
                    // The error flag is a string compared to "true" without regard to case; null
                    // or any other value counts as success, and on error the server's message is
                    // shown as the toast.
                    if (isError != null && isError.equalsIgnoreCase("true")) {
                        Toast.makeText(InternationalFlightOrderListActivity.this,
                            orderResponse.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        if (mFirstRequest) {
                            InternationalFlightOrderListActivity.this.finish();
                        }
                        return;
                    }
                    // Cleared only after the null and error-flag checks pass, so any later failure
                    // keeps the list open instead of finishing.
                    mFirstRequest = false;
                    List<OrderInfo> orderInfoList = orderResponse.getOrderInfoList();
                    // A null order list leaves the existing rows untouched; for example, a first
                    // good response with no list still ends at the empty tip because
                    // mOrderInfoList stays empty.
                    if (orderInfoList != null) {
                        if (pageIndex == 1) {
                            mOrderInfoList.clear();
                        }
                        mOrderInfoList.addAll(orderInfoList);
                        mGlobalFlightOrderAdapter.notifyDataSetChanged();
                        mGlobalOrderList.startLayoutAnimation();
                    }
                    // After the merge, an empty list swaps the list view for the empty tip, and a
                    // non-empty one does the reverse.
                    if (mOrderInfoList == null || mOrderInfoList.isEmpty() == true) {
                        flightOrderEmptyTip.setVisibility(View.VISIBLE);
                        mGlobalOrderList.setVisibility(View.GONE);
                    }
                    else {
                        mGlobalOrderList.setVisibility(View.VISIBLE);
                        flightOrderEmptyTip.setVisibility(View.GONE);
                    }
                }
                    break;
            }
        }
    }

    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError error)
    {
        super.onTaskError(request, error);
        // Only the order query is handled; once a good response has arrived, a network error is
        // not acted on here, so the shown list stays.
        if (((MyElongAPI) request.getRequestOption().getHusky()) == MyElongAPI.globalFlightOrderQueryList) {
            if (mFirstRequest) {
                Toast.makeText(InternationalFlightOrderListActivity.this, "网络错误！",
                    Toast.LENGTH_SHORT).show();
                InternationalFlightOrderListActivity.this.finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ACTIVITY_LOGIN:
                // Reloads only if sign-in succeeded; the result code itself is not examined.
                if (User.getInstance().isLogin()) {
                    searchGlobalFlightOrderList();
                }
                break;
        }
    }

    /**
     * Builds the query from the card number's string form, the current pageIndex and PAGESIZE; the
     * reply arrives later in onTaskPost or onTaskError.
     */
    private void searchGlobalFlightOrderList()
    {
        OrderQueryReq orderQueryReq = new OrderQueryReq();
        orderQueryReq.CardNo = String.valueOf(User.getInstance().getCardNo());
        orderQueryReq.PageNumber = pageIndex;
        orderQueryReq.PageCount = PAGESIZE;
        requestHttp(orderQueryReq, MyElongAPI.globalFlightOrderQueryList, StringResponse.class);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The item comes through the list's adapter; a null item means the tap is ignored.
        OrderInfo orderInfo = (OrderInfo) parent.getItemAtPosition(position);
        if (orderInfo != null) {
            // Order type 1 opens the international detail screen with the card number and
            // SalesOrderID, type 2 opens GlobalFlightOrderDetailActivity keyed by SalesOrderCode
            // under order_no, and any other type does nothing.
            if (orderInfo.getOrderType() == 1) {
                Intent intent = new Intent(InternationalFlightOrderListActivity.this,
                    InternationalFlightOrderDetailActivity.class);
                intent.putExtra("CardNo", User.getInstance()
                    .getCardNo());
                intent.putExtra("OrderNo",
                    orderInfo.getSalesOrderID());
                startActivity(intent);
            }
            else if (orderInfo.getOrderType() == 2) {
                Intent intent = new Intent(InternationalFlightOrderListActivity.this,
                    GlobalFlightOrderDetailActivity.class);
                intent.putExtra("order_no",
                    orderInfo.getSalesOrderCode());
                startActivity(intent);
            }
        }
    }

}
