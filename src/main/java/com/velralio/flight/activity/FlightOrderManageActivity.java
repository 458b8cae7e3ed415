/*
 * Requests the logged-in user's flight orders starting twelve months back, shows them in a paged
 * list, and lets the user filter by status, open an order's details, pay an order or call a
 * booking line. Pages are requested through requestHttp and arrive in onTaskPost, which appends
 * them to mAllOrderListData, copies that into mOrderListData (the list the adapter shows) and
 * advances mPageIndex. The next page loads either when scrolling stops at the bottom (onScroll
 * sets isLastRow, then onScrollStateChanged fires the request) or when the footer view is tapped,
 * and scroll loading runs only while the all-orders filter is selected. Paying first fetches a
 * token, then opens the payment counter, and a successful return reloads from page one and shows
 * the pay-success screen.
 */
package com.velralio.flight.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.BaseVolleyActivity;
import com.velralio.flight.constants.FlightConstants;
import com.velralio.flight.MyElongAPI;
import com.velralio.flight.adapter.FlightOrderListAdapter;
import com.velralio.flight.countly.EventReportToolsNew;
import com.velralio.flight.entity.AirLineInfo;
import com.velralio.flight.entity.request.GetFlightOrderList4CtripReq;
import com.velralio.flight.entity.request.GetFlightPayToken4CtripReq;
import com.velralio.flight.entity.request.GetFlightPayToken4CtripResp;
import com.velralio.flight.entity.response.GetFlightOrderList4CtripResp;
import com.velralio.flight.entity.response.GetFlightOrderList4CtripResp.FlightOrderInfo;
import com.velralio.flight.utils.CalendarUtils;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.ToastUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import paymentimpl.FlightsPaymentCounterImpl;

public class FlightOrderManageActivity extends BaseVolleyActivity implements AbsListView.OnScrollListener {
    /**
     * ACTIVITY_PAYMENT 返回支付页面是返回值.
     */
    public static final int ACTIVITY_PAYMENT = 0;

    /**
     * 每页表单的总数.
     */
    public final int ORDER_LIST_PAGESIZE = 10;

    @Bind(R.id.ordermanager_flight_list)
    ListView mListView;

    @Bind(R.id.non_member_hint)
    LinearLayout nonMemberHint;
    @Bind(R.id.ll_order_list)
    LinearLayout llOrderList;
    @Bind(R.id.rg_order_list_filter)
    RadioGroup rgOrderListFilter;

    /**
     * One-based index of the next page to request; onTaskPost increments it after each non-empty
     * page and onActivityResult resets it to 1 to reload.
     */
    private int mPageIndex = 1;
    private TextView mFooterTextView;
    /**
     * Read from the "backto" extra, defaulting to 0; when it equals FLIGHT_ORDER_LIST_BACK_HOME,
     * pressing back also returns to the home screen.
     */
    private int mBackTo;
    /**
     * Total order count reported by the last successful list response; hasMoreItems compares it
     * with the pages already fetched.
     */
    private int mTotalCount;
    /**
     * The list the adapter displays: either a copy of every loaded order or only the orders
     * matching the selected status.
     */
    protected ArrayList<GetFlightOrderList4CtripResp.FlightOrderInfo> mOrderListData;
    /**
     * Every order loaded so far across all pages, unfiltered; it is the source for filtering and
     * for item clicks in all-orders mode.
     */
    protected ArrayList<GetFlightOrderList4CtripResp.FlightOrderInfo> mAllOrderListData;
    private FlightOrderListAdapter mFlightOrderListAdapter;
    /**
     * True while a scroll-triggered page request is pending, so onScroll cannot arm another load;
     * cleared when the order-list response arrives.
     */
    private boolean isRefresing = false;
    /**
     * Set by onScroll when the bottom is visible and more pages exist; consumed by
     * onScrollStateChanged once scrolling goes idle.
     */
    private boolean isLastRow = false;
    private String mStartTime;
    /**
     * When true, this screen is embedded in another screen: the header is hidden and the payment
     * activity is started through getParent().
     */
    private boolean isFromeOrderList;
    /**
     * m_orderNo, m_totalPrice and mLineInfos hold the order last tapped for payment, because
     * startPayment and onActivityResult need them after the token request returns.
     */
    private long m_orderNo;
    /**
     * True while the filter whose tag is 4 (all statuses) is selected; paging and the load-more
     * footer apply only in this mode.
     */
    private boolean isAllOrders = true;
    private double m_totalPrice = 0;
    private List<AirLineInfo> mLineInfos;
    private View mFooterView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventReportToolsNew.sendPageOpenEventNewDomestic("FlightOrderlistPage", 10);
        mBackTo = getIntent().getIntExtra("backto", 0);
        setHeader(R.string.flight_ordermanagelist);

        if (getIntent() != null && getIntent().getExtras() != null) {
            isFromeOrderList = getIntent().getBooleanExtra("isFromeOrderList", false);
            if(isFromeOrderList) {
                findViewById(R.id.header_layout).setVisibility(View.GONE);
            }
        }
        // Computed once, so every page requested in this session uses the same start date.
        mStartTime = getStartTime();
        mAllOrderListData = new ArrayList<GetFlightOrderList4CtripResp.FlightOrderInfo>();
        mOrderListData = new ArrayList<GetFlightOrderList4CtripResp.FlightOrderInfo>();
        // Pay button on a row: the order's number, price and segments are saved, then a payment
        // token is requested, and the token response in onTaskPost continues to startPayment.
        // OrderNo must be numeric for Long.parseLong.
        mFlightOrderListAdapter = new FlightOrderListAdapter(this, mOrderListData, new FlightOrderListAdapter.OnClickPayListener() {
            @Override
            public void onClickPay(GetFlightOrderList4CtripResp.FlightOrderInfo orderData) {
                m_orderNo = Long.parseLong(orderData.OrderNo);
                m_totalPrice = orderData.TotalPrice;
                mLineInfos = orderData.AirLineInfos;
                getFlightPayToken4CtripReq(orderData.OrderNo);

            }
        });

        mListView.setAdapter(mFlightOrderListAdapter);

        // Guests see only the non-member hint, and no list request is sent.
        if (User.getInstance().isLogin()) {
            llOrderList.setVisibility(View.VISIBLE);
            nonMemberHint.setVisibility(View.GONE);
            getFlightOrderList();
        } else {
            llOrderList.setVisibility(View.GONE);
            nonMemberHint.setVisibility(View.VISIBLE);
        }

        ((RadioButton)rgOrderListFilter.getChildAt(0)).setChecked(true);
        rgOrderListFilter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio button's tag holds its status code as a string, and tag 4 means all
                // orders; for example, tag "2" keeps only loaded orders whose status is 2.
                int filter = Integer.valueOf((String) ButterKnife.<RadioButton>findById(group, checkedId).getTag());
                // Filtering covers only pages already loaded, and the footer is removed so that no
                // further pages are fetched while a status filter is active.
                if (filter != 4) {
                    isAllOrders = false;
                    mOrderListData.clear();
                    for(FlightOrderInfo orderInfo : mAllOrderListData) {
                        if (orderInfo.status ==  filter) {
                            mOrderListData.add(orderInfo);
                        }
                    }
                    mFlightOrderListAdapter.setmOrderListData(mOrderListData);
                    mFlightOrderListAdapter.notifyDataSetChanged();
                    if(mOrderListData.size()>0)
                    mListView.setSelection(0);
                    try {
                        mListView.removeFooterView(mFooterView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // Restores the full loaded list and re-adds the load-more footer only if
                    // hasMoreItems reports further pages.
                    isAllOrders = true;
                    mOrderListData.clear();
                    mOrderListData.addAll(mAllOrderListData);
                    mFlightOrderListAdapter.setmOrderListData(mOrderListData);
                    mFlightOrderListAdapter.notifyDataSetChanged();
                    if(mOrderListData.size()>0)
                        mListView.setSelection(0);
                    if (hasMoreItems()) {
                        try {
                            mListView.addFooterView(mFooterView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

            }
        });
    }

    @OnItemClick(R.id.ordermanager_flight_list)
    public void onItemClick(int position) {
        // position indexes whichever list the current mode shows; a position at or past that
        // list's size, such as the footer row, is ignored.
        if (isAllOrders && mAllOrderListData == null || !isAllOrders && mOrderListData == null) {
            return;
        }
        if (isAllOrders && position >= mAllOrderListData.size()) {
            return;
        }
        if (!isAllOrders && position >= mOrderListData.size()) {
            return;
        }
        FlightOrderInfo info;

        if (isAllOrders) {
            info = mAllOrderListData.get(position);
        } else {
            info = mOrderListData.get(position);
        }
        if (info == null) {
            return;
        }
        String orderDetail = info.OrderNo;
        // The concatenation yields a non-empty string, so the isEmpty check in
        // jumpToFlightOrderDetails always passes.
        String orderType = "" + info.OrderType;
        if (User.getInstance().isLogin()) {
            jumpToFlightOrderDetails(orderDetail, orderType);
        }
    }

    @Override
    protected void initContentView() {
        // ButterKnife.bind must follow setContentView so the annotated views can be found; the
        // footer is inflated once here, reused for every page, and its clicks go to onClick(View).
        setContentView(R.layout.ordermanager_flightllist);
        ButterKnife.bind(this);
        mListView.setOnScrollListener(this);
        mFooterView = getListFooter();
        mFooterTextView = ButterKnife.findById(mFooterView, R.id.list_footer);
        mFooterView.setOnClickListener(this);
    }

    @OnClick(R.id.tel_reservation_layout)
    public void onClick() {
        callCustomerPhone();
    }


    /**
     * Shows a confirmation dialog first; the number is dialed only when the dialog reports
     * BUTTON_NEGATIVE.
     */
    private void callCustomerPhone() {
        DialogUtils.showConfirmDialog(this, "国内机票预订", "请拨打：400-555-0100", R.string.common_cancel,
                R.string.common_sure, true, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            Utils.callServerPhone(FlightOrderManageActivity.this, "4005550100");
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A tap on the footer loads the next page; every other view is left to the superclass.
        if (v == mFooterView) {
            getFlightOrderList();
        }
    }

    protected View getListFooter() {
        // Inflated with the list as the parent but not attached, so the list supplies the layout
        // params while addFooterView decides when the footer appears.
        return LayoutInflater.from(this).inflate(R.layout.list_footer, mListView, false);
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // The load fires only after scrolling settles at the bottom, so one fling sends one
        // request; isRefresing then blocks onScroll until the response arrives.
        if (isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && isAllOrders) {
            getFlightOrderList();
            isLastRow = false;
            isRefresing = true;
        }

    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Reaching totalItemCount means the last row, including the footer, is on screen; for
        // example, with 11 rows, first 0 plus 11 visible gives 11 >= 11.
        if (hasMoreItems() && totalItemCount > 0 && (firstVisibleItem + visibleItemCount) >= totalItemCount && !isRefresing && isAllOrders) {
            isLastRow = true;
        }
    }

    /**
     * Besides answering, this sets the footer text to the "more orders" string when true.
     * (mPageIndex - 1) * 10 is the number of orders already requested: with a total of 25 it is
     * true at mPageIndex 2 (15 left) and 3 (5 left) and false at 4 (-5); a total of 10 or less is
     * never paged.
     */
    protected boolean hasMoreItems() {
        boolean hasMoreItems = false;
        if (mTotalCount > ORDER_LIST_PAGESIZE && mTotalCount - (mPageIndex - 1) * ORDER_LIST_PAGESIZE > 0) {
            setFooterViewText(R.string.more_flight_order);
            hasMoreItems = true;
        }
        return hasMoreItems;
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> t) {
        super.onTaskPost(request, t);
        // isRefresing is cleared before any early return, so a null, unparsable or error response
        // still allows another scroll-triggered load.
        if (request.getRequestOption().getHusky() == MyElongAPI.getFlightOrderList4Ctrip) {
            isRefresing = false;
        }

        // A null response, unparsable JSON or a failed checkNetworkResponse ends handling without
        // a message from here.
        if (t == null) {
            return;
        }
        JSONObject result;
        try {
            result = (JSONObject) JSONObject.parse(((StringResponse) t).getContent());
        } catch (JSONException e) {
            return;
        }
        if (!checkNetworkResponse(result)) {
            return;
        }
        switch ((MyElongAPI) request.getRequestOption().getHusky()) {
            case getFlightOrderList4Ctrip:
                GetFlightOrderList4CtripResp resp = (GetFlightOrderList4CtripResp) JSON.parseObject(result.toString(),
                        GetFlightOrderList4CtripResp.class);
                // An error or an empty page shows the server's ErrorMessage and leaves the data
                // and mPageIndex unchanged.
                if (resp.IsError || resp.orders == null || resp.orders.size() <= 0) {
                    ToastUtils.showToast(this, resp.ErrorMessage);
                    return;
                }
                mTotalCount = resp.totalCount;
                // 第一页时清空已有数据
                if (mPageIndex == 1) {
                    mAllOrderListData.clear();
                    try {
                        mListView.removeFooterView(mFooterView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Pages are appended in arrival order, and the adapter's list is then refilled
                // from the accumulated orders.
                mAllOrderListData.addAll(resp.orders);
                mOrderListData.clear();
                mOrderListData.addAll(mAllOrderListData);
                mFlightOrderListAdapter.notifyDataSetChanged();

                // The footer is removed and re-added only after mPageIndex advances, so it stays
                // the last row and disappears once every page is in.
                try {
                    mListView.removeFooterView(mFooterView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mPageIndex++;

                if (hasMoreItems()) {
                    try {
                        mListView.addFooterView(mFooterView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                mListView.startLayoutAnimation();
                break;
            case getPayToken4Ctrip:
                // When invalidOrder is true, no payment starts, and the info dialog's button
                // returns to the home screen.
                boolean invalidOrder = result.getBooleanValue("invalidOrder");
                if (invalidOrder) {
                    DialogUtils.showInfo(this, null, getString(R.string.token_timeout_message), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            back2HomeActivity();
                        }
                    });
                } else {
                    GetFlightPayToken4CtripResp getFlightPayToken4CtripResp = (GetFlightPayToken4CtripResp) JSON.parseObject(result.toJSONString(),GetFlightPayToken4CtripResp.class);
                    // 转到支付前台
                    startPayment(getFlightPayToken4CtripResp);
                }
                break;

        }
    }

    /**
     * Requests the page at mPageIndex from mStartTime with an empty EndTime; the response is
     * handled in onTaskPost.
     */
    private void getFlightOrderList() {
        GetFlightOrderList4CtripReq getFlightOrderList4CtripReq = new GetFlightOrderList4CtripReq();
        getFlightOrderList4CtripReq.CardNo = User.getInstance().getCardNo();
        getFlightOrderList4CtripReq.StartTime = mStartTime;
        getFlightOrderList4CtripReq.EndTime = "";
        getFlightOrderList4CtripReq.PageSize = ORDER_LIST_PAGESIZE;
        getFlightOrderList4CtripReq.PageIndex = mPageIndex;
        requestHttp(getFlightOrderList4CtripReq, MyElongAPI.getFlightOrderList4Ctrip, StringResponse.class, true);
    }

    private void getFlightPayToken4CtripReq(String orderId) {
        GetFlightPayToken4CtripReq getFlightPayToken4CtripReq = new GetFlightPayToken4CtripReq();
        getFlightPayToken4CtripReq.orderId = orderId;
        requestHttp(getFlightPayToken4CtripReq, MyElongAPI.getPayToken4Ctrip, StringResponse.class, true);
    }

    /**
     * Returns the date twelve months before now as year-month-day. MONTH is zero-based, hence the
     * +1, and single-digit months and days are not zero-padded.
     */
    private String getStartTime() {
        Calendar startDate = CalendarUtils.getCalendarInstance();
        startDate.add(Calendar.MONTH, -12);
        StringBuffer sb = new StringBuffer();
        sb.append(startDate.get(Calendar.YEAR)).append("-").append(startDate.get(Calendar.MONTH) + 1).append("-")
                .append(startDate.get(Calendar.DAY_OF_MONTH));
        return sb.toString();
    }

    @Override
    public void onBackPressed() {
        // The activity finishes in both cases.
        if (mBackTo == FlightConstants.FLIGHT_ORDER_LIST_BACK_HOME) {
            back2HomeActivity();
        }
        finish();
    }

    protected void setFooterViewText(int resId) {
        // Null until initContentView has found the footer's text view.
        if (mFooterTextView != null) {
            mFooterTextView.setText(resId);
        }
    }

    /**
     * Builds one line for a flight segment: the date with weekday, the route and the departure
     * time, ending in a newline. If the date cannot be parsed, the date part stays empty.
     */
    private String subhead(AirLineInfo info) {
        String yearMonthDay = "";
        try {
            yearMonthDay = DateTimeUtils.monthDayAndWeekAll(String.valueOf(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(
                    Utils.formatJSONDate("yyyy-MM-dd", info.getDepartDate())).getTime()));
        } catch (ParseException e) {
        }
        String cityName = info.getStartingCityName() + "-" + info.getDestinationCityName();

        String departTime = Utils.formatJSONDate("kk点mm分", info.getDepartDate());

        String ss = String.format("%s %s %s起飞", yearMonthDay, cityName, departTime) + "\n";

        return ss;
    }

    /**
     * The amount, trade number, notify URL and cancel time come from the token response, while the
     * order id comes from the order saved when Pay was tapped.
     */
    private void startPayment(GetFlightPayToken4CtripResp ctripOrderResp) {
        Intent intent = new Intent(this, FlightsPaymentCounterImpl.class);
        intent.putExtra("orderId", String.valueOf(m_orderNo));
        intent.putExtra("hotelName", "国内机票");
        intent.putExtra("weiXinProductName", "云途机票（机票订单ID：" + String.valueOf(m_orderNo) + ")");
        intent.putExtra("totalPrice", ctripOrderResp.payAmount);
        intent.putExtra("tradeToken", ctripOrderResp.tradeNo);
        intent.putExtra("notifyUrl", ctripOrderResp.notifyUrl);
        intent.putExtra("payFrom", 2);
        intent.putExtra("isCanback", true);
        intent.putExtra("isFromGenerateOrder", false);
        String descTitle = "为确保座位，请在" + DateTimeUtils.hourAndMinutesAll(ctripOrderResp.cancelTime) + "前完成支付" + "\n";
        intent.putExtra("descTitle", descTitle);
        // With two or more segments, the first two are labelled outbound and return; with one
        // segment the line carries no label, and with none no subhead extra is added.
        if (mLineInfos != null && mLineInfos.size() > 0) {
            String subhead, flightRuturnStr = "", subheadRreturn = "";
            AirLineInfo flightOneWay = mLineInfos.get(0);
            if (mLineInfos.size() > 1) {
                subheadRreturn = "去：" + subhead(flightOneWay);
                AirLineInfo flightReturn = mLineInfos.get(1);
                flightRuturnStr = "返：" + subhead(flightReturn);
            } else {
                subheadRreturn = subhead(flightOneWay);
            }
            subhead = subheadRreturn + flightRuturnStr;
            intent.putExtra("descSubhead", subhead);
        }

        // When embedded, the parent activity starts the payment screen.
        if(isFromeOrderList){
            getParent().startActivityForResult(intent, ACTIVITY_PAYMENT);
        }else{
            startActivityForResult(intent, ACTIVITY_PAYMENT);
        }

    }

    /**
     * 跳转到国内订单详情页面
     *
     * @param orderDetail 订单号
     * @param orderType 订单类型
     */
    private void jumpToFlightOrderDetails(String orderDetail, String orderType) {
        // Only the order number is passed to the details screen; orderType serves only as the
        // non-empty check.
        if (!TextUtils.isEmpty(orderType)) {
            Intent it = new Intent(FlightOrderManageActivity.this, FlightOrderDetailsNewActivity.class);
            it.putExtra("OrderNo", orderDetail);
            startActivity(it);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK return from the payment screen reloads the list; any other result
        // leaves it unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ACTIVITY_PAYMENT:
                    // Resetting mPageIndex to 1 makes onTaskPost clear the old orders before
                    // adding the fresh first page.
                    mPageIndex = 1;
                    getFlightOrderList();
                    Intent intent = new Intent(this, FlightPaySuccessActivity.class);
                    intent.putExtra("orderid", String.valueOf(m_orderNo));
                    intent.putExtra("payamount", String.valueOf(m_totalPrice));
                    intent.putExtra("come_from", FlightConstants.FLIGHT_PAY_SUCCESS_COME_FROM_ORDER_DETAIL);
                    startActivity(intent);
                    break;
            }
        }
    }

}
