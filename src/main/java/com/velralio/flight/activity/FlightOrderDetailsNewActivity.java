/*
 * Shows one flight order in a pull-to-refresh list and runs the follow-up actions for it: pay,
 * cancel, refund, rebook, vouchers, seat selection, customer service, and hotel or transfer
 * suggestions. The intent extras read in initialData decide two things: the domestic or
 * international order type, and whether the order is new (TC_ORDER channel) or old. Together these
 * pick which detail, cancel and pay endpoints are called. Every network result comes back through
 * onTaskPost. A detail response fills mOrderDetailBean, which renderListView turns into list items
 * and bottom buttons. The hotel, transfer, status and chat requests are started only after a
 * detail response, and each one adds to the current page.
 */
package com.velralio.flight.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.android.flight.R;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.base.adapter.BaseItemViewAdapter;
import com.velralio.flight.base.adapter.BaseTabAdapter;
import com.velralio.flight.base.widget.SuperListView;
import com.velralio.flight.base.widget.TabView;
import com.velralio.flight.constants.FlightConstants;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.FlightListHistoryEntity;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.PromotionMailH5;
import com.velralio.flight.entity.RefundH5;
import com.velralio.flight.entity.item.BaseItem;
import com.velralio.flight.entity.item.impl.HotelListItem;
import com.velralio.flight.entity.item.impl.LegItem;
import com.velralio.flight.entity.item.impl.TransferItem;
import com.velralio.flight.entity.request.GetAirportTransferListReq;
import com.velralio.flight.entity.request.GetChatQuestionsReq;
import com.velralio.flight.entity.request.GetFlightOrderDetailDotnetReq;
import com.velralio.flight.entity.request.GetFlightPayToken4CtripReq;
import com.velralio.flight.entity.request.GetOrderStatusShowReq;
import com.velralio.flight.entity.request.OrderDetailPromotionUrlReq;
import com.velralio.flight.entity.request.SendMessageReq;
import com.velralio.flight.entity.response.CancelOrderReq;
import com.velralio.flight.entity.response.ChatQuestionsResp;
import com.velralio.flight.entity.response.GetFlightPayToken4CtripResp;
import com.velralio.flight.entity.response.GetHotelListResp;
import com.velralio.flight.entity.response.HotelListBean;
import com.velralio.flight.entity.response.OrderDetailBean;
import com.velralio.flight.entity.response.OrderDetailBottomButton;
import com.velralio.flight.entity.response.OrderDetailFlightJourney;
import com.velralio.flight.entity.response.OrderDetailPromotionUrlResp;
import com.velralio.flight.entity.response.OrderDetailTransferInfo;
import com.velralio.flight.entity.response.OrderDetailVoyage;
import com.velralio.flight.entity.response.OrderStatusShowResp;
import com.velralio.flight.hotel.HotelSearchTraceIDConnected;
import com.velralio.flight.interfaces.OnNetworkErrorListener;
import com.velralio.flight.manager.OrderDetailManager;
import com.velralio.flight.utils.DESUtils;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.IntentUtils;
import com.velralio.flight.utils.ToastUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.web.WebViewActivity;
import com.velralio.flight.widget.item.impl.HotelListItemView;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MVTTools;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import paymentimpl.FlightsPaymentCounterImpl;

/**
 * =================================国内、国际新版机票订单详情PAGE================================
 */

public class FlightOrderDetailsNewActivity extends BaseVolleyActivity implements SuperListView.OnPullDownRefreshListener,
        TabView.OnItemTabClickListener, OnNetworkErrorListener {

    /**
     * Request code for the web pages this screen opens. onActivityResult reloads the order detail
     * on any return, so changes made in those pages, such as cancelling a seat, show up here.
     */
    public static final int ACTIVITY_REQUEST_CODE = 1;

    /**
     * These views are bound by ButterKnife.bind in initContentView. They must not be touched
     * before that call.
     */
    @Bind(R.id.common_head_home)
    ImageView common_head_home;
    @Bind(R.id.content_listView)
    SuperListView content_listView;
    @Bind(R.id.progressbar_flight_order_detail)
    View progressbar_flight_order_detail;
    @Bind(R.id.bottomTabView)
    TabView bottomTabView;
    /**
     * The wrapper and its countdown text are shown only by updateBottomButton, and only when the
     * order can still be paid.
     */
    @Bind(R.id.continue_pay_wrapper)
    LinearLayout continuePayWrapper;
    @Bind(R.id.count_down_text)
    TextView countDownText;
    /**
     * Visibility is set from buttonControlInfo.isCanCancel, but only in the new-order detail
     * branch of onTaskPost.
     */
    @Bind(R.id.cancel_order_button)
    TextView cancel_order_button;

    private BaseItemViewAdapter adapter;

    /**
     * Null until the first detail response is parsed. Handlers such as doRefund, onTabClicked and
     * getArriveDate read it without checking, so they must only run after a detail load.
     */
    private OrderDetailBean mOrderDetailBean;

    /**
     * Rebuilt from mOrderDetailBean on every render. Hotel and transfer items are appended to this
     * same list later and then re-sorted.
     */
    private ArrayList<BaseItem> baseItems;

    /**
     * Where the page was opened from. When it equals FLIGHT_ORDER_DETAIL_COME_FROM_PAY, back()
     * also routes to the home activity.
     */
    private int mComeFrom = -1;

    /**
     * Set once a hotel list response yields an item. While it is non-null, renderListView stops
     * asking for hotels and updateOrderDetailPage re-adds it to each rebuilt list.
     */
    private HotelListItem hotelListItem;

    /**
     * Built from a transfer response that has an existing order. Unlike hotelListItem, it is not
     * re-added when updateOrderDetailPage rebuilds the list.
     */
    private TransferItem transferItem;

    /**
     * Page name used for event reporting, set in initialData from the order type. It is static, so
     * for an order type other than 0 or 1 it keeps whatever value an earlier instance set.
     */
    public static String page;

    /**
     * Besides the label, this picks the international endpoints when it is 1 and enables the
     * domestic-only requests (transfers, hotels) when it is 0.
     */
    private int mOrderType;// 0:国内机票 1:国际机票

    private String m_orderNo;

    /**
     * Seconds left to pay. It is loaded from waitPayRemainSec and counted down by runnable.
     */
    private long recLen = 0;// 剩余秒数

    /**
     * Request code for the payment counter. onActivityResult opens the pay-success page only for
     * this code with RESULT_OK.
     */
    private static final int ACTIVITY_PAYMENT = 2;

    /**
     * The %s is filled with m_orderNo in onTabClicked case 3. goToPromotionMail replaces this URL
     * with its own for new orders.
     */
    private static final String URL_SUPPLEMENT = "http://m.flightapp.example/flight/delivery/supplement/noheader/?orderId=%s";

    /**
     * Default channel when the intent carries no orderChannelType. It marks an old order for
     * isNewOrder.
     */
    private static final int ELONG_ORDER = 1;

    /**
     * The channel value that makes isNewOrder return true. An incoming 3 is folded into it in
     * initialData.
     */
    private static final int TC_ORDER = 2;

    /**
     * 退票类型 可退
     */
    private static final int REFUND_TYPE_ENABLE = 1;

    /**
     * 退票类型 取消选座后再退票
     */
    private static final int REFUND_TYPE_CANCEL_SEAT_FIRST = 2;
    /**
     * 退票类型 不可退
     */
    private static final int REFUND_TYPE_DISABLE = 3;

    /**
     * Base of the live-chat page. goToCustomerH5 appends the query parameters directly after the
     * trailing question mark.
     */
    private static final String TC_LIVECHAT_URL = "https://livechat.partner.example/out/chat?";

    /**
     * 1 ELONG order 2 TC order (3 is treated as 2)
     */
    private int orderChannelType;

    /**
     * Filled in three stages before it is turned into a URL: order id in initialData, product code
     * and index from the new-order detail response, product name in goToPromotionMail.
     */
    private PromotionMailH5 mPromotionMailH5;

    /**
     * Member id passed in by the caller. It is sent with every detail request and, when non-empty,
     * overrides the memberId from the response as tcMemberID.
     */
    private String tcMemberId;

    /**
     * Inflates the layout and binds views first, because the list listener and header setup below
     * use the bound fields.
     */
    @Override
    protected void initContentView() {
        setContentView(R.layout.act_flight_detail_new);
        ButterKnife.bind(this);
        content_listView.setLastPage();
        content_listView.setOnRefreshListener(this);
        initHeader();
    }

    /**
     * Turns the header home icon into a customer-service button. onClick routes
     * R.id.common_head_home to goToCustomerPage.
     */
    private void initHeader() {
        setHeader(R.string.order_detail_title);
        common_head_home.setVisibility(View.VISIBLE);
        common_head_home.setImageResource(R.drawable.header_customer);
        common_head_home.setOnClickListener(this);
    }

    /**
     * Reads the order identity from the intent. The order type defaults to 0 (domestic) and the
     * channel defaults to ELONG_ORDER when extras are missing.
     */
    @Override
    protected void initialData() {
        m_orderNo = getIntent().getStringExtra("OrderNo");
        mComeFrom = getIntent().getIntExtra("come_from", -1);
        mOrderType = getIntent().getIntExtra("orderType", 0);// 判断是否国内机票
        orderChannelType = getIntent().getIntExtra("orderChannelType", ELONG_ORDER);
        tcMemberId = getIntent().getStringExtra("tcMemberId");
        // Channel 3 is treated the same as TC_ORDER, so isNewOrder is true for both 2 and 3.
        if (orderChannelType == 3) {
            orderChannelType = TC_ORDER;
        }
        mPromotionMailH5 = new PromotionMailH5();
        mPromotionMailH5.setOrderId(m_orderNo);
        // Sets the reporting page name by order type. Any other type leaves the static page
        // unchanged.
        switch (mOrderType) {
            case 0:// 国内机票
                page = "FlightOrderDetailPage";
                break;
            case 1:// 国际机票
                page = "iFlightOrderDetailPage";
                break;
            default:
                break;
        }
    }

    /**
     * Sends the whole raw detail JSON back to the server. The orderDetailPromotionUrl reply is
     * handled by renderOrderDetailPromotionUrl.
     */
    private void orderDetailPromotionUrlReq(String detailJson) {

        OrderDetailPromotionUrlReq req = new OrderDetailPromotionUrlReq();
        req.orderParams = detailJson;
        requestHttp(req, MyElongAPI.orderDetailPromotionUrl, StringResponse.class, false);

    }


    /**
     * Delay value sent only with the first detail request. onCreate clears it after that call, so
     * pull refreshes and reloads send 0.
     */
    private int delayTime;

    /**
     * Starts the first detail load after super.onCreate. The base class is expected to have run
     * initContentView and initialData by then, because getOrderDetail uses countDownText,
     * m_orderNo and the order type.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delayTime = getIntent().getIntExtra("delayTime", 0);
        getOrderDetail();
        // Reset so that later calls to getOrderDetail (refresh, cancel, returning from another
        // page) do not repeat the caller's delay.
        delayTime = 0;
    }

    /**
     * Removes the pending countdown tick. Otherwise the runnable would keep rescheduling itself
     * and could fire cancelOrderReq after the page is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownText.removeCallbacks(runnable);
    }

    @Override
    @OnClick({R.id.cancel_order_button, R.id.continue_pay_button})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cancel_order_button:
                EventReportTools.sendPageSpotEvent(page, "OrderDetailCancel");
                cancelOrder();
                break;
            case R.id.continue_pay_button:// 继续支付
                EventReportTools.sendPageSpotEvent(page, "OrderDetailPay");
                GetFlightPayToken4CtripReq(m_orderNo);
                break;
            case R.id.common_head_home:// 客服
                EventReportTools.sendPageSpotEvent("FlightOrderDetailPage", "OrderDetailTopService");
                goToCustomerPage();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation first. Only the positive button sends the cancel request, and any
     * other button does nothing.
     */
    private void cancelOrder() {
        DialogUtils.showConfirmDialog(FlightOrderDetailsNewActivity.this,
                getString(R.string.cancel_order_confirm_message), null, R.string.yes, R.string.no,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                cancelOrderReq();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Picks the cancel endpoint: old orders use CANCEL_ORDER, new international orders
     * iCancelorder, new domestic orders cancelorder. On success, onTaskPost reloads the detail and
     * broadcasts reloadOrderListData.
     */
    private void cancelOrderReq() {
        CancelOrderReq cancelOrderReq = new CancelOrderReq();
        cancelOrderReq.orderNo = String.valueOf(m_orderNo);
        if (isNewOrder()) {
            if (mOrderType == 1) {
                requestHttp(cancelOrderReq, MyElongAPI.iCancelorder, StringResponse.class);
            } else {
                requestHttp(cancelOrderReq, MyElongAPI.cancelorder, StringResponse.class);
            }
        } else {
            requestHttp(cancelOrderReq, MyElongAPI.CANCEL_ORDER, StringResponse.class);
        }
    }

    /**
     * Opens pages with ACTIVITY_REQUEST_CODE, so onActivityResult reloads the order when the user
     * comes back.
     */
    private void goToWebView(String url, String title, boolean finishDirectly) {
        Intent intent = new Intent(FlightOrderDetailsNewActivity.this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("finishDirectly", finishDirectly);
        startActivityForResult(intent, ACTIVITY_REQUEST_CODE);
    }

    /**
     * For new orders the server-supplied seat URL is ignored and a fixed seat-selection page is
     * opened instead.
     */
    private void goOnlineSeatUrl(String onlineSeatUrl, String title, boolean finishDirectly) {
        if (isNewOrder()) {
            onlineSeatUrl = "https://m.flightapp.example/flight/promotion/ft/index";
        }
        goToWebView(onlineSeatUrl, title, finishDirectly);
    }


    /**
     * 补寄报销凭证
     */
    private void goToPromotionMail(String url, String title, boolean finishDirectly) {
        // 旧订单走老版URL
        if (isNewOrder()) {
            // 出发航线title
            ArrayList<LegItem> originLegItems = OrderDetailManager.getInstance(this).buildLegItems(mOrderDetailBean, false);
            // Built as well as the original legs because a changed itinerary takes precedence: its
            // product name is set after the original one and overwrites it.
            ArrayList<LegItem> changedLegItems = OrderDetailManager.getInstance(this).buildLegItems(mOrderDetailBean, true);
            // 拼装航线产品名
            if (originLegItems != null && !originLegItems.isEmpty() && originLegItems.get(0).flightJourneys != null && !originLegItems.get(0).flightJourneys.isEmpty()) {
                OrderDetailFlightJourney originJourney = originLegItems.get(0).flightJourneys.get(0);
                String dt = originJourney.departCityNameCn + originJourney.departTerminal + "-" + originJourney.arriveCityNameCn + originJourney.arriveTerminal;
                mPromotionMailH5.setProductName(URLEncoder.encode(dt));
            }
            // 改签航线title
            if (changedLegItems != null && !changedLegItems.isEmpty() && changedLegItems.get(0).flightJourneys != null && !changedLegItems.get(0).flightJourneys.isEmpty()) {
                OrderDetailFlightJourney changeJourney = changedLegItems.get(0).flightJourneys.get(0);
                String at = changeJourney.departCityNameCn + changeJourney.departTerminal + "-" + changeJourney.arriveCityNameCn + changeJourney.arriveTerminal;
                // When both lists have a journey, this value wins. For example, an original A to B
                // ticket rebooked onto C to D is sent as C to D.
                mPromotionMailH5.setProductName(URLEncoder.encode(at));
            }
            // Turns the accumulated order id, product code, index and name into query parameters
            // on the new-order mail page, replacing the URL passed in.
            url = Utils.builderH5Url(mPromotionMailH5, "https://m.flightapp.example/flight/promotion/mail/index?");
        }
        goToWebView(url, title, finishDirectly);
    }

    /**
     * Refund for new orders goes to a web page keyed only by the order id. It is opened with
     * finishDirectly set to true.
     */
    private void goToRefundH5() {
        RefundH5 mRefundH5 = new RefundH5();
        mRefundH5.setOrderId(m_orderNo);
        String url = Utils.builderH5Url(mRefundH5, "https://m.flightapp.example/flight/relay/refund/index?");
        goToWebView(url, "退票", true);
    }

    /**
     * M站在线客服入口
     */
    private void goToCustomerH5() {
        // Any failure while building the URL, such as from encryption or a missing status text, is
        // caught, and no page opens.
        try {
            String isDemo = "1";
            // Domestic orders (type 0) use product 49 and page 49002. Every other type uses 50 and
            // 50003.
            String productId = mOrderType == 0 ? "49" : "50";
            String pageId = mOrderType == 0 ? "49002" : "50003";
            String fPage = Uri.encode("flightapp.example");
            String orderState = Uri.encode(mOrderDetailBean.orderStatusDesc);
            // The user's card number is encrypted with DESUtils before it goes into the ElCardNo
            // query parameter.
            String elCardNo = DESUtils.encrtpy(String.valueOf(User.getInstance().getCardNo()));
            String url = TC_LIVECHAT_URL + "ProductId=" + productId + "&SourceType=" + isDemo + "&PageId=" + pageId
                    + "&FPage=" + fPage + "&OrderId=" + m_orderNo + "&OrderType=" + isDemo + "&OrderState=" + orderState
                    + "&ElCardNo=" + elCardNo;
            goToWebView(url, "在线客服", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the loading spinner when a request starts. For detail loads this happens only while
     * content_listView.isRefreshSuccess() is true. renderListView checks the same flag to decide
     * whether to end a pull refresh.
     */
    @Override
    public void onTaskReady(ElongRequest request) {
        super.onTaskReady(request);
        switch ((MyElongAPI) request.getRequestOption().getHusky()) {
            case getFlightOrderDetailNew:
                if (content_listView.isRefreshSuccess()) {
                    progressbar_flight_order_detail.setVisibility(View.VISIBLE);
                }
                break;
            case getOrderDetail:
                if (content_listView.isRefreshSuccess()) {
                    progressbar_flight_order_detail.setVisibility(View.VISIBLE);
                }
                break;
            case iGetOrderDetail:
                if (content_listView.isRefreshSuccess()) {
                    progressbar_flight_order_detail.setVisibility(View.VISIBLE);
                }
                break;
            // Cancel requests always show the spinner. It is hidden again when
            // updateOrderDetailPage renders the reloaded detail.
            case CANCEL_ORDER:
            case iCancelorder: // 国际 取消订单
            case cancelorder: // 国内 取消订单
                progressbar_flight_order_detail.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    /**
     * Single dispatcher for every response of this page, selected by the MyElongAPI value attached
     * to the request. Several cases chain further requests, so the order of calls depends on which
     * branch ran.
     */
    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        super.onTaskPost(request, response);
        // A null parse result skips every case, so the page stays as it was.
        JSONObject object = parseResult(response);
        if (object != null) {
            switch ((MyElongAPI) request.getRequestOption().getHusky()) {
                // Old-order path: the detail is stored but not rendered yet. Rendering waits for
                // the status and chat-question requests that getOrderStatusShow starts.
                case getFlightOrderDetailNew:
                    if (checkNetworkResponse(object, this)) {
                        try {
                            // Order type and channel are copied from the intent because
                            // OrderDetailManager reads them from the bean when building items.
                            mOrderDetailBean = JSON.parseObject(object.toString(), OrderDetailBean.class);
                            mOrderDetailBean.orderType = mOrderType;
                            mOrderDetailBean.orderChannelType = orderChannelType;
                            getOrderStatusShow();
                        } catch (Exception e) {

                        }
                    }
                    break;
                // New-order path, domestic or international: renders at once and then starts the
                // transfer and promotion requests.
                case getOrderDetail:
                case iGetOrderDetail:
                    if (checkNetworkResponse(object, this)) {
                        try {
                            mOrderDetailBean = JSON.parseObject(object.toString(), OrderDetailBean.class);
                            mOrderDetailBean.orderType = mOrderType;
                            mOrderDetailBean.orderChannelType = orderChannelType;
                            // An empty tcMemberId from the intent falls back to the memberId
                            // returned in the detail.
                            if (TextUtils.isEmpty(tcMemberId)) {
                                mOrderDetailBean.tcMemberID = mOrderDetailBean.memberId;
                            } else {
                                mOrderDetailBean.tcMemberID = tcMemberId;
                            }
                            // If buttonControlInfo is missing, the cancel button keeps its
                            // previous visibility.
                            if (mOrderDetailBean.buttonControlInfo != null) {
                                int isVisible = mOrderDetailBean.buttonControlInfo.isCanCancel ? View.VISIBLE : View.GONE;
                                cancel_order_button.setVisibility(isVisible);
                            }
                            // Rendered before the product code and index are copied, so a render
                            // failure skips them. The later requests below still run outside this
                            // try block.
                            renderListView();
                            mPromotionMailH5.setProductCode(mOrderDetailBean.productCode);
                            mPromotionMailH5.setProductIndex(mOrderDetailBean.productIndex);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Airport transfers are queried only for domestic orders whose bean was
                        // parsed. A parse failure leaves mOrderDetailBean null or stale.
                        if (mOrderType == 0 && mOrderDetailBean != null) {
                            getAirportTransferList();
                        }
                        orderDetailPromotionUrlReq(object.toString());
                    }
                    break;
                // After a successful cancel, the detail is reloaded and the order list is told to
                // refresh through a local broadcast.
                case CANCEL_ORDER:
                case iCancelorder: // 国际 取消订单
                case cancelorder: // 国内 取消订单
                    if (checkNetworkResponse(object, this)) {
                        getOrderDetail();
                        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("reloadOrderListData"));
                    }
                    break;
                // All three pay-token endpoints share one handler. GetFlightPayToken4CtripReq
                // chooses among them.
                case payinfo: // 国内、国际支付token
                case iPayinfo:
                case getPayToken4Ctrip:
                    // Error code 2112 gets its own dialog, whose button reloads the detail. Other
                    // errors fall through to checkNetworkResponse.
                    boolean succeed = !object.getBooleanValue("IsError");
                    if (!succeed) {
                        String errorMessage = object.getString("ErrorMessage");
                        String errorCode = object.getString("ErrorCode");
                        if ("2112".equals(errorCode)) {
                            DialogUtils.showConfirmDialog(this, errorMessage, null, "查看订单", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getOrderDetail();
                                }
                            });
                            break;
                        }
                    }

                    // A token result flagged invalidOrder shows the timeout message and returns to
                    // home when the dialog is dismissed, without starting payment.
                    if (checkNetworkResponse(object)) {
                        if (object.getBooleanValue("invalidOrder")) {
                            DialogUtils.showInfo(FlightOrderDetailsNewActivity.this, null,
                                    getString(R.string.token_timeout_message), new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            back2HomeActivity();
                                        }
                                    });
                            break;
                        }

                        final GetFlightPayToken4CtripResp response4Ctrip = JSON.parseObject(object.toJSONString(),
                                GetFlightPayToken4CtripResp.class);

                        // A split payment needs the user's agreement. Confirming pays with isRound
                        // forced to true, whatever the trip type.
                        if (response4Ctrip.split) {
                            DialogUtils.showConfirmDialog(FlightOrderDetailsNewActivity.this,
                                    getString(R.string.consolidated_payment_reminders), "", "确定", "取消",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    startPayment(response4Ctrip, true);
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    });

                            break;
                        }

                        // Otherwise the trip counts as round only when tripType is 1.
                        startPayment(response4Ctrip, mOrderDetailBean.tripType == 1);
                    }

                    break;
                // A hotel suggestion is added only when the list is non-empty and an arriving
                // journey exists. Parse errors are ignored, so the page shows no hotel block.
                case GET_HOTEL_LIST:
                    if (checkNoHintJSONResponse(object)) {
                        try {
                            HotelListBean mGetHotelListResp = JSON.parseObject(object.toString(), HotelListBean.class);
                            if (mGetHotelListResp.HotelList != null && !mGetHotelListResp.HotelList.isEmpty()) {
                                // The hotel item shows the arrival date of the outbound leg, taken
                                // from getArriveDate.
                                OrderDetailFlightJourney journey = getArriveDate();
                                if (journey != null) {
                                    mGetHotelListResp.arriveDate = journey.arriveDate;
                                    hotelListItem = OrderDetailManager.getInstance(this).buildHotelListItem(mOrderDetailBean, mGetHotelListResp);
                                    if (baseItems != null && hotelListItem != null) {
                                        baseItems.add(hotelListItem);
                                        // Re-sorting after the append puts the new item in its
                                        // ordered place instead of at the end.
                                        Collections.sort(baseItems);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }

                    }
                    break;
                // Second step of the old-order chain. The returned status text is passed on as the
                // ExtType of the chat-question request.
                case GET_ORDER_STATUS_SHOW:// 获取订单ExtType
                    if (checkNetworkResponse(object, this)) {
                        try {
                            OrderStatusShowResp resp = JSON.parseObject(object.toString(), OrderStatusShowResp.class);
                            // If parsing fails or flightInfo is missing, the catch renders the
                            // page without questions, so the chain still ends in a render.
                            getChatQuestions(resp.flightInfo.orderStatusShow);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Fallback render so an old order still appears when the status step
                            // fails.
                            renderListView();
                        }

                    }
                    break;
                // Last step of the old-order chain. The questions are attached to the bean and the
                // page is rendered. A parse failure here leaves the page unrendered.
                case GET_CHAT_QUESTIONS:// 获取聊天问题
                    if (checkNetworkResponse(object, this)) {
                        try {
                            ChatQuestionsResp resp = JSON.parseObject(object.toString(), ChatQuestionsResp.class);
                            mOrderDetailBean.questions = resp.Questions;
                            renderListView();
                        } catch (Exception e) {

                        }

                    }
                    break;
                // A transfer result that has an order adds a transfer item. One without an order
                // re-renders the bottom bar with the book-transfer button kept.
                case getAirportTransferList:// 查询接送机
                    if (checkNoHintJSONResponse(object)) {
                        try {
                            OrderDetailTransferInfo orderDetailTransferInfo = JSON.parseObject(object.toString(), OrderDetailTransferInfo.class);
                            // hasOrder decides between the two outcomes. With no transfer order,
                            // updateBottomButton(true) keeps the link 11 button.
                            if (orderDetailTransferInfo.hasOrder) {
                                transferItem = OrderDetailManager.getInstance(this).buildTransferItem(mOrderDetailBean, orderDetailTransferInfo);
                                if (baseItems != null && transferItem != null) {
                                    baseItems.add(transferItem);
                                    Collections.sort(baseItems);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // Rebuilds the bottom buttons. Only this call passes true, so the
                                // transfer-booking button appears only after a no-order transfer
                                // response.
                                updateBottomButton(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                // A promotion banner is shown only when its reply passes checkNoHintJSONResponse.
                // Failures just log.
                case orderDetailPromotionUrl://推广链接
                    if (checkNoHintJSONResponse(object)) {
                        try {
                            final OrderDetailPromotionUrlResp resp = JSON.parseObject(object.toString(), OrderDetailPromotionUrlResp.class);
                            renderOrderDetailPromotionUrl(resp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Loads the banner image into its own view with memory and disk caching. Tapping it opens the
     * reply's link with its title.
     */
    private void renderOrderDetailPromotionUrl(final OrderDetailPromotionUrlResp resp) {
        if(resp != null) {
            DisplayImageOptions m_options = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(null).showImageOnLoading(null).
                            imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheInMemory(true).cacheOnDisk(true)
                    .build();
            ImageView iv = (ImageView) findViewById(R.id.orderDetailPromotionUrl);
            ImageLoader.getInstance().displayImage(resp.promotionUrl, iv, m_options);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtils.goToWebView(FlightOrderDetailsNewActivity.this, resp.link, resp.title);
                }
            });
        }
    }

    /**
     * Renders the current bean in four steps: report the page open, rebuild list items, rebuild
     * the bottom bar without the transfer button, and end any pull refresh.
     */
    private void renderListView() {
        record();
        updateOrderDetailPage();
        updateBottomButton(false);
        // Ends the pull-to-refresh animation only while the list reports it has not finished,
        // pairing with the spinner check in onTaskReady.
        if (!content_listView.isRefreshSuccess()) {
            content_listView.onRefreshComplete();
        }
        // Requests hotels only until one hotel item has been built. Later renders reuse it instead
        // of asking again.
        if (hotelListItem == null) {
            getHotelList();
        }
    }

    /**
     * Rebuilds the bottom area each time. If the bean or buttonControlInfo is missing, both the
     * tab bar and the pay wrapper stay hidden.
     */
    private void updateBottomButton(final boolean isShowTransferBtn) {
        // Both areas are hidden first so that exactly one of them, or neither, ends up visible.
        bottomTabView.setVisibility(View.GONE);
        continuePayWrapper.setVisibility(View.GONE);

        if (mOrderDetailBean != null && mOrderDetailBean.buttonControlInfo != null) {
            // Continue-pay mode: old orders qualify when the status text is the awaiting-payment
            // label 待支付, new orders when continuePayAble is 1.
            if ((!isNewOrder()
                    && "待支付".equals(mOrderDetailBean.orderStatusDesc))||
                    (isNewOrder() && mOrderDetailBean.buttonControlInfo.continuePayAble == 1)) {
                continuePayWrapper.setVisibility(View.VISIBLE);
                // A countdown runs only for a positive remaining time. For example, 900 seconds
                // loads recLen and starts ticking at once.
                if (mOrderDetailBean.waitPayRemainSec > 0) {
                    countDownText.setVisibility(View.VISIBLE);
                    recLen = mOrderDetailBean.waitPayRemainSec;
                    // Removing before posting keeps a re-render from running two countdowns at the
                    // same time.
                    countDownText.removeCallbacks(runnable);
                    countDownText.post(runnable);
                } else {
                    countDownText.setVisibility(View.GONE);
                }

            } else {

                // The button list is copied so that filtering and removing here do not change the
                // list held in the bean.
                final List<OrderDetailBottomButton> orderDetailBottomButtons = new ArrayList<OrderDetailBottomButton>(
                        mOrderDetailBean.buttonControlInfo.bottomButtonList);
                OrderDetailManager.getInstance(this).filterInvalidButtomButtons(mOrderType, orderDetailBottomButtons);
                if (!orderDetailBottomButtons.isEmpty()) {
                    // Without the flag, the first button whose link is 11 (book airport transfer)
                    // is dropped. The break removes at most one.
                    if (!isShowTransferBtn) {
                        for (int i = 0; i < orderDetailBottomButtons.size(); i++) {
                            if (orderDetailBottomButtons.get(i).link == 11) {
                                orderDetailBottomButtons.remove(i);
                                break;
                            }
                        }
                    }
                    bottomTabView.setVisibility(View.VISIBLE);
                    bottomTabView.setOnItemTabClickListener(this);
                    bottomTabView.setAdapter(new BaseTabAdapter() {

                        @Override
                        public int getCount() {
                            // At most two buttons are shown, even if the filtered list holds more.
                            return Math.min(orderDetailBottomButtons.size(), 2);
                        }

                        @Override
                        public OrderDetailBottomButton getItem(int position) {
                            return orderDetailBottomButtons.get(position);
                        }

                        @SuppressWarnings("deprecation")
                        @Override
                        public View getView(ViewGroup parentView, int position) {
                            TextView button = (TextView) LayoutInflater.from(FlightOrderDetailsNewActivity.this).inflate(
                                    R.layout.domestic_bottom_item_layout, parentView, false);
                            OrderDetailBottomButton orderDetailBottomButton = getItem(position);
                            button.setText(orderDetailBottomButton.title);
                            // With two buttons, the first (position 0) is white with blue text and
                            // the second is solid blue. A single button is always solid blue.
                            if (position % 2 == 0 && getCount() > 1) {
                                button.setTextColor(getResources().getColor(R.color.common_blue));
                                button.setBackgroundColor(getResources().getColor(R.color.common_white));
                            } else {
                                button.setTextColor(getResources().getColor(R.color.common_white));
                                button.setBackgroundResource(R.drawable.flight_btn_blue_no_radius_gradient);
                            }
                            return button;
                        }
                    });
                }

            }
        }

    }

    /**
     * 跳转购票页面
     */
    private void goToCabinPage() {
        // Rebuy starts from the departing journey. If there is none, nothing opens.
        final OrderDetailFlightJourney journey = OrderDetailManager.getInstance(this).getDepartJourney(mOrderDetailBean);
        if (journey != null) {
            final Intent intent = new Intent(this, FlightsInfoActivity.class);
            FlightPlaceOrderInfo flightPlaceOrderInfo = OrderDetailManager.getInstance(this).buildFlightPlaceOrderInfo(journey);
            intent.putExtra("flightPlaceOrderInfo", flightPlaceOrderInfo);
            Calendar departDate = Calendar.getInstance();
            SimpleDateFormat sdf;
            try {
                // Only the yyyy-MM-dd prefix of departDate is parsed. On a parse failure the
                // calendar keeps the current time as the depart date.
                sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date date = sdf.parse(journey.departDate);
                departDate.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Passed as a one-way search, whatever the original trip type was.
            intent.putExtra("departDate", departDate);
            intent.putExtra("isRound", false);
            startActivity(intent);
        }
    }

    /**
     * 跳转机票查询
     */
    private void goToMainPage(boolean isRound) {
        // Reads the departing journey to prefill a new search. isRound swaps the two ends.
        final OrderDetailFlightJourney journey = OrderDetailManager.getInstance(this).getDepartJourney(mOrderDetailBean);
        if ("pluginFlavor".equals("pluginFlavor")) {
            Intent intent = new Intent();
            intent.setAction("com.velralio.android.home.broadcast.action.homesearch");
            intent.putExtra("business_type", 2);
            FlightListHistoryEntity entity = new FlightListHistoryEntity();
            // For example, a journey from A to B with isRound true searches B to A, for a return
            // ticket. With false it searches A to B again.
            entity.startStationName = isRound ? journey.arriveCityNameCn : journey.departCityNameCn;
            entity.arriveStationName = isRound ? journey.departCityNameCn : journey.arriveCityNameCn;
            entity.startStationThreeLatter = isRound ? journey.arriveCity : journey.departCity;
            entity.arriveStationThreeLatter = isRound ? journey.departCity : journey.arriveCity;
            intent.putExtra("params", new Gson().toJson(entity));
            LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(intent);
        } else {
            final Intent intent = new Intent(this, FlightsSearchActivity.class);
            if (journey != null) {
                intent.putExtra("startStation", isRound ? journey.arriveCityNameCn : journey.departCityNameCn);
                intent.putExtra("arrivedStation", isRound ? journey.departCityNameCn : journey.arriveCityNameCn);
                intent.putExtra("startStationCode", isRound ? journey.arriveCity : journey.departCity);
                intent.putExtra("arrivedStationCode", isRound ? journey.departCity : journey.arriveCity);
            }
            startActivity(intent);
            finishActivities(getClass(), FlightOrderListNewActivity.class);
        }
    }

    /**
     * 获取聊天问题
     */
    private void getChatQuestions(String extType) {
        // Only old orders request chat questions, which matches the fact that only the old-order
        // detail path reaches this call.
        if(!isNewOrder()) {
            GetChatQuestionsReq req = new GetChatQuestionsReq();
            req.ExtType = extType;
            req.Platform = "android";
            req.Query = "\u91a7\u4302\u341b";
            req.RequestId = "0";
            req.SourceCode = "1003";
            req.Token = "token";
            requestHttp(req, MyElongAPI.GET_CHAT_QUESTIONS, StringResponse.class);
        }
    }

    /**
     * Requests the status text for the order's gorderId with the user's card number. It is skipped
     * when no detail has been parsed.
     */
    private void getOrderStatusShow() {
        if (mOrderDetailBean != null) {
            GetOrderStatusShowReq req = new GetOrderStatusShowReq();
            req.cardNo = String.valueOf(User.getInstance().getCardNo());
            req.imageSize = 3;
            req.imageType = 2;
            req.orderFrom = 0;
            req.orderNo = mOrderDetailBean.gorderId;
            req.productLine = "5";
            req.pwd = "";
            requestHttp(req, MyElongAPI.GET_ORDER_STATUS_SHOW, StringResponse.class);
        }
    }

    /**
     * Reports the page open for the current page name, and only once a detail bean exists.
     */
    private void record() {
        if (mOrderDetailBean != null) {
            // 页面开始计时
            EventReportTools.sendPageOpenEvent(page);
        }
    }

    /**
     * Builds the list from the bean. If OrderDetailManager returns null or no items, the old
     * adapter and the spinner stay as they were.
     */
    private void updateOrderDetailPage() {
        baseItems = OrderDetailManager.getInstance(this).buildBaseItem(mOrderDetailBean);
        if (baseItems != null && !baseItems.isEmpty()) {
            // A hotel item from an earlier response is re-added and the list re-sorted, so a
            // refresh does not lose it.
            if (hotelListItem != null) {
                baseItems.add(hotelListItem);
                Collections.sort(baseItems);
            }
            adapter = new BaseItemViewAdapter();
            adapter.setItems(baseItems);
            content_listView.setAdapter(adapter);
            progressbar_flight_order_detail.setVisibility(View.GONE);
        }
    }

    /**
     * A cancelled detail load closes the page, since there is nothing to show.
     */
    @Override
    public void onTaskCancel(ElongRequest request) {
        super.onTaskCancel(request);
        if (request.getRequestOption().getHusky() == MyElongAPI.getFlightOrderDetailNew
                || request.getRequestOption().getHusky() == MyElongAPI.getOrderDetail || request.getRequestOption().getHusky() == MyElongAPI.iGetOrderDetail) {
            back();
        }
    }

    /**
     * A failed detail load shows a network-error toast and leaves the page. Errors on other
     * requests are left to the base class.
     */
    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError error) {
        super.onTaskError(request, error);
        if (request.getRequestOption().getHusky() == MyElongAPI.getFlightOrderDetailNew
                || request.getRequestOption().getHusky() == MyElongAPI.getOrderDetail || request.getRequestOption().getHusky() == MyElongAPI.iGetOrderDetail) {
            ToastUtils.showToast(this, "网络错误！");
            back();
        }
    }

    /**
     * Pay-token endpoint by order: old orders use getPayToken4Ctrip, new domestic orders payinfo,
     * new international orders iPayinfo.
     */
    private void GetFlightPayToken4CtripReq(String orderId) {
        GetFlightPayToken4CtripReq getFlightPayToken4CtripReq = new GetFlightPayToken4CtripReq();
        getFlightPayToken4CtripReq.orderId = String.valueOf(orderId);
        MyElongAPI getPayToken4Ctrip = MyElongAPI.getPayToken4Ctrip;
        if (isNewOrder()) {
            if (mOrderType == 0) {
                getPayToken4Ctrip = MyElongAPI.payinfo;
            } else {
                getPayToken4Ctrip = MyElongAPI.iPayinfo;
            }
        }
        requestHttp(getFlightPayToken4CtripReq, getPayToken4Ctrip, StringResponse.class, true);
    }

    /**
     * Opens the payment counter with the token's amount, trade number and notify URL. It does
     * nothing if there is no token, no bean, or no original flights.
     */
    private void startPayment(final GetFlightPayToken4CtripResp payToken4CtripResp, boolean isRound) {
        if (payToken4CtripResp == null || mOrderDetailBean == null || mOrderDetailBean.originFlightList == null
                || mOrderDetailBean.originFlightList.isEmpty()) {
            return;
        }

        Intent intent = new Intent(this, FlightsPaymentCounterImpl.class);
        intent.putExtra("isRound", isRound);
        intent.putExtra("business", mOrderType == 0 ? "flight" : "iflight");
        intent.putExtra("orderId", m_orderNo);
        intent.putExtra("hotelName", mOrderType == 0 ? "国内机票" : "国际机票");
        intent.putExtra("weiXinProductName", "翔云机票（机票订单ID：" + m_orderNo + ")");
        intent.putExtra("totalPrice", payToken4CtripResp.payAmount);
        intent.putExtra("tradeToken", payToken4CtripResp.tradeNo);
        intent.putExtra("notifyUrl", payToken4CtripResp.notifyUrl);
        intent.putExtra("payFrom", 2);
        intent.putExtra("isCanback", true);
        intent.putExtra("isFromGenerateOrder", false);
        intent.putExtra("bundle_key_4_companycode", payToken4CtripResp.receiveCompany);
        intent.putExtra("bundle_key_4_special_describe",getString(R.string.disclaimer_message));

        // Built from the token's cancelTime. It tells the user the deadline for paying before the
        // seat is released.
        String descTitle = "为确保座位，请在" + DateTimeUtils.hourAndMinutesAll(payToken4CtripResp.cancelTime) + "前完成支付\n";
        intent.putExtra("descTitle", descTitle);

        // New orders use the server's payDesc text. Old orders build a subtitle from their own
        // journeys.
        if (isNewOrder()) {
            intent.putExtra("descSubhead", payToken4CtripResp.payDesc);
        } else {
            StringBuilder subhead;
            List<OrderDetailFlightJourney> journeys = new ArrayList<OrderDetailFlightJourney>();
            // Gathers every non-null journey of every original voyage, in list order.
            for (OrderDetailVoyage voyage : mOrderDetailBean.originFlightList) {
                if (voyage != null && voyage.flightJourneys != null && !voyage.flightJourneys.isEmpty()) {
                    for (OrderDetailFlightJourney journey : voyage.flightJourneys) {
                        if (journey != null) {
                            journeys.add(journey);
                        }
                    }
                }
            }

            // With no journeys the subtitle is empty, and with one journey it has no prefix.
            if (journeys.isEmpty()) {
                subhead = new StringBuilder();
            } else if (journeys.size() == 1) {
                subhead = new StringBuilder(subHead(journeys.get(0)));
            } else {
                subhead = new StringBuilder();
                for (OrderDetailFlightJourney journey : journeys) {
                    // With several journeys, sequence 1 is labelled outbound (去) and everything
                    // else return (返). For example, a two-leg round trip gives an outbound line
                    // followed by a return line.
                    if (journey.sequence == 1) {
                        subhead.append("去：").append(subHead(journey));
                    } else {
                        subhead.append("返：").append(subHead(journey));
                    }
                }
            }

            intent.putExtra("descSubhead", subhead.toString());
        }

        startActivityForResult(intent, ACTIVITY_PAYMENT);
    }

    /**
     * Formats one subtitle line: date label, departure and arrival cities, then the take-off time,
     * followed by a newline.
     */
    private String subHead(OrderDetailFlightJourney journey) {
        SimpleDateFormat sdf;
        String tmp = "";
        try {
            // Parses only the leading yyyy-MM-dd part. A parse failure leaves the date label
            // empty, and the rest of the line is still built.
            sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = sdf.parse(journey.departDate);
            tmp = DateTimeUtils.monthDayAndWeekAllNew(String.valueOf(date.getTime()));
        } catch (ParseException e) {
        }
        String city = journey.departCityNameCn + "-" + journey.arriveCityNameCn;
        // kk is the 1 to 24 hour field, so midnight prints as 24 rather than 00.
        String time = Utils.formatJSONDate("kk点mm分", journey.departDate);
        String subhead = String.format("%s %s %s起飞", tmp, city, time) + "\n";
        return subhead;
    }

    /**
     * 进入客服
     */
    private void goToCustomerPage() {
        // Customer service needs a parsed bean with price info. Before that, the header and tab
        // actions do nothing.
        if (mOrderDetailBean != null && mOrderDetailBean.priceCountInfo != null) {
            if (isNewOrder()) {
                goToCustomerH5();
            } else {
                try {
                    Intent intent = Mantis.getPluginMainIntent(this, RouteConfig.OnlineChatingActivity.getPackageName(), RouteConfig.OnlineChatingActivity.getAction());
                    intent.putExtra("initQuery", "\u91a7\u4302\u341b");
                    intent.putExtra("busLine", mOrderType == 0 ? 5 : 6);
                    // gorderId must be numeric. Otherwise parseLong throws, the catch swallows it,
                    // and no chat opens.
                    intent.putExtra("orderNo", Long.parseLong(mOrderDetailBean.gorderId));
                    intent.putExtra("orderPrice", mOrderDetailBean.priceCountInfo.orderTotalPrice);
                    intent.putExtra("isFlightOrderFaq", true);
                    intent.putExtra("sourceCode", "1003");
                    startActivity(intent);
                } catch (Exception ex) {

                }
            }
        }
    }

    /**
     * Every return from a started activity reloads the detail, whatever the request code or
     * result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs before the payment check, so the page also refreshes after a cancelled payment.
        getOrderDetail();
        // Only a successful payment continues to the pay-success page. It is skipped when the bean
        // or price info is missing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ACTIVITY_PAYMENT:
                    if (mOrderDetailBean != null && mOrderDetailBean.priceCountInfo != null) {
                        LocalBroadcastManager.getInstance(this).sendBroadcast(
                                new Intent("reloadOrderListData"));
                        Intent intent = new Intent(this, FlightPaySuccessActivity.class);
                        intent.putExtra("orderid", String.valueOf(m_orderNo));
                        intent.putExtra("payamount", mOrderDetailBean.priceCountInfo.orderTotalPrice);
                        intent.putExtra("come_from", FlightConstants.FLIGHT_PAY_SUCCESS_COME_FROM_ORDER_DETAIL);
                        OrderDetailFlightJourney journey = OrderDetailManager.getInstance(this).getDepartJourney(mOrderDetailBean);
                        if (journey != null) {
                            GetHotelListResp getHotelListResp = new GetHotelListResp();
                            getHotelListResp.airportName = journey.arriveAirportNameCn;
                            getHotelListResp.cityName = journey.arriveCityNameCn;
                            getHotelListResp.imageFlag = 23;
                            // Check-in is based on when the departing journey lands, and check-out
                            // is one day later.
                            Calendar checkIn = Utils.parseDateString3Calendar(journey.arriveDate);
                            assert checkIn != null;
                            // 如果是　00:00 -- 6:00 的航线，则显示前一天的时间
                            int hour = checkIn.get(Calendar.HOUR_OF_DAY);
                            // Landings from 00:00 to 05:59 move check-in to the day before. For
                            // example, landing at 02:30 checks in the previous day and checks out
                            // on the landing day, while landing at 14:00 checks in the same day.
                            if (hour >= 0 && hour < 6) {
                                checkIn.add(Calendar.DAY_OF_MONTH, -1);
                                getHotelListResp.checkInDate = checkIn;
                            } else {
                                getHotelListResp.checkInDate = checkIn;
                            }
                            // Cloned so that adding a day for check-out does not also move the
                            // check-in calendar.
                            Calendar clone = (Calendar) checkIn.clone();
                            clone.add(Calendar.DAY_OF_MONTH, 1);
                            getHotelListResp.checkOutDate = clone;
                            getHotelListResp.landTime = journey.arriveDate;
                            if (User.getInstance().isLogin()) {
                                getHotelListResp.cardNo = User.getInstance().getCardNo();
                            }
                            getHotelListResp.cabinClassName = journey.cabinClass;
                            intent.putExtra("getHotelListResp", getHotelListResp);
                        }
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Pull-to-refresh simply reloads the detail. The list is rebuilt when the response arrives.
     */
    @Override
    public void onRefresh() {
        getOrderDetail();
    }

    /** 获取机票订单 */
    private void getOrderDetail() {
        // Stops any running countdown. A new one starts only if the reloaded order still shows a
        // positive remaining time.
        countDownText.removeCallbacks(runnable);
        GetFlightOrderDetailDotnetReq getFlightOrderDetailReq = new GetFlightOrderDetailDotnetReq();
        getFlightOrderDetailReq.orderId = m_orderNo;
        getFlightOrderDetailReq.OrderNo = m_orderNo;
        getFlightOrderDetailReq.CardNo = User.getInstance().getCardNo();
        getFlightOrderDetailReq.OrderType = mOrderType;
        getFlightOrderDetailReq.tcMemberId = tcMemberId;
        // Detail endpoint: old orders use getFlightOrderDetailNew, new international orders
        // iGetOrderDetail, new domestic orders getOrderDetail. Each has its own response branch in
        // onTaskPost.
        MyElongAPI getOrderDetail = MyElongAPI.getFlightOrderDetailNew;
        if (isNewOrder()) {
            if (mOrderType == 1) {
                getOrderDetail = MyElongAPI.iGetOrderDetail;
            } else {
                getOrderDetail = MyElongAPI.getOrderDetail;
            }
        }
        // Non-zero only for the call made from onCreate.
        getFlightOrderDetailReq.delayTime = delayTime;
        requestHttp(getFlightOrderDetailReq, getOrderDetail, StringResponse.class);
    }

    /**
     * Asks whether the order already has an airport transfer. It is sent only for domestic orders,
     * after a detail response.
     */
    private void getAirportTransferList() {
        GetAirportTransferListReq transferListReq = new GetAirportTransferListReq();
        transferListReq.orderId = m_orderNo;
        transferListReq.tripType = mOrderDetailBean.tripType;
        // Uses the depart date of the last journey on the outbound leg, as found by getArriveDate.
        transferListReq.departDate = getArriveDate().departDate;
        requestHttp(transferListReq, MyElongAPI.getAirportTransferList, StringResponse.class);
    }

    /**
     * Requests a service SMS for this order. SEND_MESSAGE has no case in onTaskPost, so its reply
     * reaches only the base handlers.
     */
    public void reqSendSms() {
        SendMessageReq messageReq = new SendMessageReq();
        messageReq.orderNo = String.valueOf(m_orderNo);
        messageReq.language = "CN";
        messageReq.sendType = 1;
        messageReq.type = "ServiceSMS2";
        requestHttp(messageReq, MyElongAPI.SEND_MESSAGE, StringResponse.class);
    }

    /**
     * Also used when detail loads fail or are cancelled. Coming from payment opens the home
     * activity as well, and in every case the page restores the hotel tracking value and finishes.
     */
    @Override
    public void back() {
        // Both the home navigation and finish run in this case, so the detail page does not stay
        // on the stack.
        if (mComeFrom == FlightConstants.FLIGHT_ORDER_DETAIL_COME_FROM_PAY) {
            back2HomeActivity();
        }
        restoreIFDefault();
        finish();
    }

    /**
     * Hotel suggestions are requested only for non-international orders with a parsed bean whose
     * status text is not the awaiting-payment label.
     */
    private void getHotelList() {
        if (mOrderType != 1 && mOrderDetailBean != null && !"待支付".equals(mOrderDetailBean.orderStatusDesc)) {
            GetHotelListResp getHotelListResp = new GetHotelListResp();
            OrderDetailFlightJourney journey = getArriveDate();
            if (journey != null) {
                if ("pluginFlavor".equals("pluginFlavor")) {
                    MVTTools.recordShowEvent("flyorderhotelPage");
                }

                String date = journey.arriveDate;
                Calendar checkIn = Utils.parseDateString3Calendar(date);
                assert checkIn != null;
                // 如果是　00:00 -- 6:00 的航线，则显示前一天的时间
                int hour = checkIn.get(Calendar.HOUR_OF_DAY);
                // Same early-morning rule as in onActivityResult: a landing at 00:00 to 05:59
                // checks in one day earlier, and check-out is always check-in plus one day.
                if (hour >= 0 && hour < 6) {
                    checkIn.add(Calendar.DAY_OF_MONTH, -1);
                    getHotelListResp.checkInDate = checkIn;
                } else {
                    getHotelListResp.checkInDate = checkIn;
                }
                Calendar clone = (Calendar) checkIn.clone();
                clone.add(Calendar.DAY_OF_MONTH, 1);
                getHotelListResp.checkOutDate = clone;
                getHotelListResp.airportName = journey.arriveAirportNameCn;
                getHotelListResp.cityName = journey.arriveCityNameCn;
                getHotelListResp.imageFlag = 23;
                getHotelListResp.landTime = journey.arriveDate;
                getHotelListResp.cabinClassName = journey.cabinClass;
                getHotelListResp.cardNo = User.getInstance().getCardNo();
                // Each hotel request gets a fresh search trace id along with the entrance and
                // activity ids for this entry point.
                getHotelListResp.refreshSearchTraceID();
                getHotelListResp.setSearchEntranceId(HotelSearchTraceIDConnected.getIdWithJiPiaoOrderDetails.getStrEntraceId());
                getHotelListResp.setSearchActivityId(HotelSearchTraceIDConnected.getIdWithJiPiaoOrderDetails.getStrActivityId());
                requestHttp(getHotelListResp, MyElongAPI.GET_HOTEL_LIST, StringResponse.class);
            }
        }
    }

    /**
     * Returns the last journey of the first voyage with sequence 1, that is, where the outbound
     * leg finally lands. It returns null if no voyage has sequence 1.
     */
    private OrderDetailFlightJourney getArriveDate() {
        OrderDetailFlightJourney journey = null;
        // A non-empty changed-flight list replaces the original list, so rebooked flights decide
        // the arrival.
        if (mOrderDetailBean.changeFlightList != null && mOrderDetailBean.changeFlightList.size() > 0) {// 有改签
            int size = mOrderDetailBean.changeFlightList.size();
            for (int i = 0; i < size; i++) {
                if (mOrderDetailBean.changeFlightList.get(i).sequence == 1) {
                    // The last journey is taken so connections count. For example, A to B to C
                    // gives the B to C journey and its arrival at C.
                    int index = mOrderDetailBean.changeFlightList.get(i).flightJourneys.size() - 1;
                    journey = mOrderDetailBean.changeFlightList.get(i).flightJourneys.get(index);
                    break;
                }
            }
        } else {
            // Assumes originFlightList is non-null when no changed flights exist.
            int size = mOrderDetailBean.originFlightList.size();
            for (int i = 0; i < size; i++) {
                if (mOrderDetailBean.originFlightList.get(i).sequence == 1) {
                    int index = mOrderDetailBean.originFlightList.get(i).flightJourneys.size() - 1;
                    journey = mOrderDetailBean.originFlightList.get(i).flightJourneys.get(index);
                    break;
                }
            }
        }
        return journey;
    }

    /**
     * Copies the saved default from HotelListItemView back into MVTTools.IF, but only when a
     * non-empty default was recorded.
     */
    private void restoreIFDefault() {
        if (!TextUtils.isEmpty(HotelListItemView.if_default)) {
            MVTTools.IF = HotelListItemView.if_default;
        }
    }

    /**
     * Dispatches a bottom button by its server-given link code. Unknown codes do nothing.
     */
    @Override
    public void onTabClicked(TabView parentTabView, View tabView, int position) {
        final OrderDetailBottomButton orderDetailBottomButton = (OrderDetailBottomButton) parentTabView.getItemAtPosition(position);
        switch (orderDetailBottomButton.link) {
            case 1: // 联系客服
                goToCustomerPage();
                break;
            case 2: // 继续支付
                GetFlightPayToken4CtripReq(m_orderNo);
                break;
            case 3: // 补寄报销凭证
                EventReportTools.sendPageSpotEvent(page, "OrderDetailVoucherSend");
                // Passes the supplement URL for old orders. For new orders goToPromotionMail
                // builds its own URL instead.
                goToPromotionMail(String.format(URL_SUPPLEMENT, String.valueOf(m_orderNo)), "补寄报销凭证", true);
                break;
            case 4: // 重新购票
                goToCabinPage();
                break;
            case 5: // 再次预订
                EventReportTools.sendPageSpotEvent(page, "OrderDetailTopAgain");
                goToMainPage(false);
                break;
            case 6: // 申请退票
                doRefund();
                break;
            case 7: // 申请改签
                EventReportTools.sendPageSpotEvent(page, "OrderDetailApplyRebook");
                // Rebooking is done by phone: the dialog shows buttonControlInfo.telephoneNum and
                // can dial the same number.
                callCustomerPhone(R.string.common_cancel, R.string.common_call, null,
                        mOrderDetailBean.buttonControlInfo.telephoneNum, mOrderDetailBean.buttonControlInfo.telephoneNum);
                break;
            case 8: // 报销凭证
                EventReportTools.sendPageSpotEvent(page, "OrderDetailVoucher");
                goToVoucherPage();
                break;
            case 9: // 返程购票
                EventReportTools.sendPageSpotEvent(page, "OrderDetailTopAgain");
                goToMainPage(true);
                break;
            case 10:// 在线选座
                // Passes the server's seat URL, which goOnlineSeatUrl replaces for new orders.
                goOnlineSeatUrl(mOrderDetailBean.buttonControlInfo.onlineSeatUrl, "在线选座", false);
                break;
            case 11:
                EventReportTools.sendPageSpotEvent(page, "OrderDetailReserveCar");
                // Opens the button's own h5url for booking an airport transfer. This button is
                // only present after a no-order transfer reply.
                gotoPluginWebView(this, orderDetailBottomButton.h5url,
                        "预约接送机", true, 1);
            default:
                break;
        }
    }

    /**
     * 进入凭证报销页面
     */
    private void goToVoucherPage() {
        // Opens the reimbursement page with the delivery info and both order identifiers plus the
        // channel and type, so it can apply the same new and old order rules.
        final Intent intent = new Intent(this, ReimbursementActivity.class);
        intent.putExtra("voucher", mOrderDetailBean.deliveryInfo);
        intent.putExtra("orderId", mOrderDetailBean.gorderId);
        intent.putExtra("OrderNo", m_orderNo);
        intent.putExtra("orderChannelType", orderChannelType);
        intent.putExtra("orderType", mOrderType);
        startActivity(intent);
    }

    /**
     * 申请退票操作
     */
    private void doRefund() {
        // Chooses by refundType: 2 asks to cancel the selected seat first, 3 only shows why refund
        // is impossible, and any other value, including 1, starts the refund.
        switch (mOrderDetailBean.buttonControlInfo.refundType) {
            case REFUND_TYPE_CANCEL_SEAT_FIRST:// 有选有退
                DialogUtils.showConfirmDialog(this, mOrderDetailBean.buttonControlInfo.refundInfo, null,
                        R.string.order_detail_cancel_seat, R.string.order_detail_not_cancel,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        dialog.dismiss();
                                        break;
                                    case DialogInterface.BUTTON_POSITIVE:
                                        dialog.dismiss();
                                        Intent intent = new Intent(FlightOrderDetailsNewActivity.this, WebViewActivity.class);
                                        intent.putExtra("url", mOrderDetailBean.buttonControlInfo.cancelSeatUrl);
                                        intent.putExtra("title", "取消选座");
                                        // Started with ACTIVITY_REQUEST_CODE, so returning from
                                        // the cancel-seat page reloads the detail and its refund
                                        // type.
                                        startActivityForResult(intent, ACTIVITY_REQUEST_CODE);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                break;
            case REFUND_TYPE_DISABLE:// 不可退
                DialogUtils.showInfo(this, null, mOrderDetailBean.buttonControlInfo.refundInfo);
                break;
            // New orders refund through the web page, and old orders through the native refund
            // screen keyed by gorderId.
            default:
                EventReportTools.sendPageSpotEvent(page, "OrderDetailApplyRefund");
                if(isNewOrder()) {
                    goToRefundH5();
                } else {
                    Intent i = new Intent(this, FlightOrderRefundActivity.class);
                    i.putExtra("orderId", mOrderDetailBean.gorderId);
                    startActivity(i);
                }
                break;
        }

    }

    /**
     * Shows a two-button dialog whose content is the phone number. Dialing happens only when the
     * dialog reports BUTTON_NEGATIVE.
     */
    private void callCustomerPhone(int cancelId, int confirmId, String title, String content, final String phoneNumber) {
        DialogUtils.showConfirmDialog(FlightOrderDetailsNewActivity.this, title, content, cancelId, confirmId, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only BUTTON_NEGATIVE dials, and every other button just closes the dialog.
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    Utils.callServerPhone(FlightOrderDetailsNewActivity.this, phoneNumber);
                }

            }
        });
    }

    /**
     * Payment countdown. Each run subtracts one second, shows the rest, and reschedules itself
     * after 1000 ms. When the count reaches zero it sends the cancel request.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The decrement happens before display, so starting from 3 the text shows 2 at once,
            // then 1 after a second, and one second later the order is cancelled.
            recLen--;
            // Hitting exactly 0 stops the ticks and cancels the unpaid order through
            // cancelOrderReq.
            if (recLen == 0) {
                countDownText.removeCallbacks(this);
                cancelOrderReq();
            } else {
                countDownText.setText(DateTimeUtils.second2TimeSecond(recLen));
                countDownText.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void onNetWorkError(Object... obj) {
        back();
    }

    /**
     * True only for TC_ORDER. Since initialData folds 3 into it, every other channel value counts
     * as an old order.
     */
    private boolean isNewOrder(){
        return  orderChannelType == TC_ORDER ? true : false;
    }
}
