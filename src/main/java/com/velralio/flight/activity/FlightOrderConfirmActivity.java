/*
 * Shows the confirmation screen for a flight order and takes it from seat check to payment. The
 * fields are filled from the launching Intent in initialData; initContentView then renders
 * flights, passengers, delivery and total price. It also starts a progress timer that keeps the
 * pay button disabled until the bar fills. Pressing pay starts a chain of requests whose replies
 * all arrive in onTaskPost: seat check, submit, order check, then the pay token. startPayment
 * opens the payment counter, and onActivityResult sends the user to the success or order-detail
 * screen.
 */
package com.velralio.flight.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.velralio.android.flight.R;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.flight.adapter.ConfirmCustomerAdapter;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.constants.FlightConstants;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.FlightInsuranceInfo;
import com.velralio.flight.entity.FlightOrderFillinInfo;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.FlightSiteMessageInfo;
import com.velralio.flight.entity.request.CheckBookSeatReq;
import com.velralio.flight.entity.request.CheckFlightOrderReq;
import com.velralio.flight.entity.request.GetFlightPayToken4CtripReq;
import com.velralio.flight.entity.request.SubmitOrderReq;
import com.velralio.flight.entity.response.ExpressFeeInfo;
import com.velralio.flight.entity.response.GetFlightPayToken4CtripResp;
import com.velralio.flight.entity.response.LoungeResp;
import com.velralio.flight.entity.response.OrderDeliveryInfo;
import com.velralio.flight.entity.response.OrderPassenger;
import com.velralio.flight.entity.response.PassengerAugmentedProductInfo;
import com.velralio.flight.entity.response.RedPacket;
import com.velralio.flight.manager.CommonConfigManager;
import com.velralio.flight.manager.FlightNumberManager;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.CabinRulesPopupWindow;
import com.velralio.flight.widget.FlightOrderPriceDetailPopupWindow;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.utils.MVTTools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import paymentimpl.FlightsPaymentCounterImpl;

/**
 * 订单确认页面
 */
public class FlightOrderConfirmActivity extends BaseVolleyActivity {
    /**
     * Request code for the payment counter; onActivityResult only handles results that carry this
     * code.
     */
    private static final int ACTIVITY_PAYMENT = 2;

    @Bind(R.id.rl_confirm_tax_number)
    RelativeLayout rlConfirmTaxNumber;
    @Bind(R.id.ll_confirm_delivery_info)
    View ll_confirm_delivery_info;
    @Bind(R.id.rl_confirm_delivery_title)
    RelativeLayout rl_confirm_delivery_title;
    // 行程单抬头
    @Bind(R.id.tv_confirm_invoice_title)
    TextView tv_confirm_invoice_title;
    // 行程单抬头
    @Bind(R.id.rl_confirm_invoice_title)
    RelativeLayout rl_confirm_invoice_title;
    // 发票抬头类型
    @Bind(R.id.rl_confirm_invoice_title_type)
    RelativeLayout rlConfirmInvoiceTitleType;
    @Bind(R.id.tv_confirm_invoice_title_type)
    TextView tvConfirmInvoiceTitleType;
    // 纳税人识别号
    @Bind(R.id.tv_confirm_tax_number)
    TextView tvConfirmTaxNumber;
    // 收件人地址
    @Bind(R.id.tv_confirm_mailaddress)
    TextView tv_confirm_mailaddress;
    /**
     * The pay button. renderProgressBar disables it and progressRunnable enables it again once the
     * bar is full.
     */
    @Bind(R.id.btn_order_sumbit)
    TextView btn_order_sumbit;
    // 行程单行程
    @Bind(R.id.tv_confirm_delivery_itinerary)
    TextView tv_confirm_delivery_itinerary;
    // 乘机联系人
    @Bind(R.id.tv_order_confirm_contect)
    TextView tv_order_confirm_contect;
    @Bind(R.id.flv_confirm_people_detail)
    ListView flv_confirm_people_detail;
    @Bind(R.id.ll_flight_number_parent)
    LinearLayout ll_flight_number_parent;
    @Bind(R.id.tv_order_confirm_price)
    TextView tv_order_confirm_price;
    @Bind(R.id.tv_order_confirm_price_detail)
    TextView tv_order_confirm_price_detail;
    @Bind(R.id.ll_order_confirm_bottom)
    View ll_order_confirm_bottom;
    @Bind(R.id.tv_discounts_price)
    TextView tv_discounts_price;

    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Tick count shown on the progress bar. It starts at 0 and progressRunnable raises it by one
     * per tick.
     */
    private int progress;
    /**
     * Delay in milliseconds between progress ticks. With a bar max of 100 the button unlocks after
     * about 100 × 50 = 5000 ms.
     */
    private static final long INTERVAL = 50;
    // 乘机人
    private List<OrderPassenger> mCustomers;
    // 航班
    private FlightNumberManager mManager;
    // 总的航班列表
    private List<FlightOrderFillinInfo> mFlightOrderList;
    /**
     * Round trip when true. It decides which price getters and which flight lists renderPrice and
     * startPayment read, and which analytics page names are used.
     */
    private boolean mIsRoundWay;
    private OrderDeliveryInfo mOrderDeliveryInfo;
    private FlightPlaceOrderInfo mFlightPlaceOrderInfo;
    // 购买成人票人数
    private int mAdultCustomer;
    // 购买儿童票人数
    private int mChildCustomer;
    /**
     * Amount taken from the pay-token response. It is forwarded as text to the pay-success screen.
     */
    private double mPayAmount;
    /**
     * Coupon from the fill-in screen. Its amount is subtracted from the total and shown as a
     * discount.
     */
    private RedPacket redPacket;
    private FlightOrderPriceDetailPopupWindow mPriceDetailPopupWindow;

    /**
     * Copied from the global AppConstants.FlightDiscount. renderPrice applies the coupon only when
     * this is true.
     */
    private boolean mFlightDiscountSwitch;
    /**
     * Courier fee info. It is read only when mIsDeliveryOpen is true, and renderPrice then expects
     * it to be non-null.
     */
    private ExpressFeeInfo mExpressFeeInfo;

    /**
     * 发票抬头类型
     */
    private String invoiceTitleType;

    // 预订电话
    private String mPhoneNumber;
    // 订单id
    private long mOrderId;
    // 休息室服务开关
    private boolean mIsLoungeOpen;
    // 是否开启配送服务
    private boolean mIsDeliveryOpen;
    // 休息室列表
    private List<LoungeResp.LoungeResult> mLoungeResults;
    // 机舱保险
    private FlightInsuranceInfo mFlightInsuranceInfo;

    // 延误险
    private FlightInsuranceInfo mFlightInsuranceDelayInfo;

    // 预订机票时是否可以预订儿童票
    private boolean canBuyChildTicket;

    // 休息厅单价
    private int mLoungeSalePrice;
    // 休息厅的价格和
    private int mLoungePriceSum;

    @Override
    protected void initContentView() {
        // ButterKnife.bind must run right after setContentView, before any bound view such as
        // ll_flight_number_parent is used.
        setContentView(R.layout.order_confirm);
        ButterKnife.bind(this);
        setHeader(R.string.order_confirm_title);
        // If the "infoList" extra was missing, the screen closes instead of rendering. The
        // renderers below rely on the fields set in initialData.
        if (mFlightOrderList == null) {
            finish();
        } else {
            mManager.createView(ll_flight_number_parent, mIsRoundWay, mFlightOrderList);
            tv_order_confirm_contect.setText(mPhoneNumber);
            renderCustomerDetail();
            renderDeliveryDetail();
            // renderPrice also counts adults and children. The price-detail click handler later
            // relies on those counts.
            renderPrice();
            // Starts the hold timer last, so the button is locked once everything else is drawn.
            renderProgressBar();

            if (mIsRoundWay) {
                //去返机票
                EventReportTools.sendPageOpenEvent("FlightRoundconfirmPage");
            } else {
                //单程机票
                EventReportTools.sendPageOpenEvent("FlightConfirmPage");
            }
            // A config userStatus of 1 reports the "New" page variant; any other value reports
            // "Old".
            EventReportTools.sendPageOpenEvent(CommonConfigManager.getInstance(this).getCommonConfig().userStatus == 1 ?
                    "FlightConfirmPageNew" : "FlightConfirmPageOld");
        }
    }

    /**
     * 判断是否可点击 预定
     */
    private void renderProgressBar() {
        // Puts the button in its holding-seat state: gray and not clickable. The progress bar then
        // advances from the current progress value.
        btn_order_sumbit.setText(R.string.holding_seat_msg);
        btn_order_sumbit.setBackgroundColor(getResources().getColor(R.color.common_light_gray));
        btn_order_sumbit.setClickable(false);
        progressBar.setProgress(progress);
        progressBar.postDelayed(progressRunnable, INTERVAL);
    }

    /**
     * Runs on the progress bar's handler every INTERVAL ms. When getProgress reaches getMax it
     * turns the button into the pay button and hides the bar. Otherwise it adds one tick and posts
     * itself again.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (progressBar.getProgress() == progressBar.getMax()) {
                // 时间到,设置可点击
                btn_order_sumbit.setText(R.string.goto_pay);
                btn_order_sumbit.setBackgroundResource(R.drawable.pay_button_gradient);
                btn_order_sumbit.setClickable(true);
                // Clears any pending post of this runnable. Hiding the bar also stops onDestroy
                // from trying to remove callbacks again.
                progressBar.removeCallbacks(this);
                progressBar.setVisibility(View.GONE);
            } else {
                progress++;
                progressBar.setProgress(progress);
                progressBar.postDelayed(this, INTERVAL);
            }
        }
    };

    @Override
    protected void initialData() {
        mManager = new FlightNumberManager(this);
        // Without extras the screen finishes, leaving every field null. initContentView then also
        // finishes, because mFlightOrderList is null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mFlightPlaceOrderInfo = (FlightPlaceOrderInfo) getIntent()
                    .getSerializableExtra("flightPlaceOrderInfo");
            mCustomers = (ArrayList<OrderPassenger>) getIntent().getSerializableExtra("customers");
            mOrderDeliveryInfo = (OrderDeliveryInfo) getIntent().getSerializableExtra("delivery");
            invoiceTitleType = getIntent().getStringExtra("invoice_title_type");
            redPacket = (RedPacket) getIntent().getSerializableExtra("discount");
            mPhoneNumber = getIntent().getStringExtra("phoneNumber");
            // An absent orderId gives 0. Every later request sends this value as text, for example
            // "0".
            mOrderId = getIntent().getLongExtra("orderId", 0);
            mIsRoundWay = getIntent().getBooleanExtra("isRound", false);
            mFlightOrderList = (ArrayList<FlightOrderFillinInfo>) getIntent().getSerializableExtra(
                    "infoList");
            // loungePriceSum is added as-is to the displayed total. loungePrice is only stored.
            mLoungeSalePrice = getIntent().getIntExtra("loungePrice", 0);
            mLoungePriceSum = getIntent().getIntExtra("loungePriceSum", 0);
            mLoungeResults = (ArrayList<LoungeResp.LoungeResult>) getIntent().getSerializableExtra("lounges");
            mIsLoungeOpen = getIntent().getBooleanExtra("loungeSwitch", false);
            mIsDeliveryOpen = getIntent().getBooleanExtra("deliverySwitch", false);
            mFlightInsuranceInfo = (FlightInsuranceInfo) getIntent().getSerializableExtra("insuranceInfo");
            mFlightInsuranceDelayInfo = (FlightInsuranceInfo) getIntent().getSerializableExtra("insuranceDelayInfo");
            // Read from a global flag, not from the Intent, so the coupon switch follows app-wide
            // state when the screen opens.
            mFlightDiscountSwitch = AppConstants.FlightDiscount;
            mExpressFeeInfo = getIntent().getParcelableExtra("expressFeeInfo");
            canBuyChildTicket = getIntent().getBooleanExtra("can_buy_child_ticket", false);
        } else {
            finish();
        }
    }

    private void renderDeliveryDetail() {
        // With no delivery info nothing is changed, and the delivery views keep their layout
        // visibility.
        if (mOrderDeliveryInfo != null) {
            // A non-empty proof text means an itinerary is being mailed. Each optional row
            // (invoice title, title type, tax number) is then shown only when its own value is
            // non-empty.
            if (!TextUtils.isEmpty(mOrderDeliveryInfo.proof)) {
                String deliveryTypeText = mOrderDeliveryInfo.proof;
                tv_confirm_delivery_itinerary.setText(deliveryTypeText);
                rl_confirm_delivery_title.setVisibility(View.VISIBLE);

                // 显示行程单抬头
                tv_confirm_invoice_title.setText(mOrderDeliveryInfo.invoiceTitle);
                rl_confirm_invoice_title.setVisibility(TextUtils.isEmpty(mOrderDeliveryInfo.invoiceTitle) ? View.GONE : View.VISIBLE);

                // 发票抬头
                rlConfirmInvoiceTitleType.setVisibility(TextUtils.isEmpty(invoiceTitleType) ? View.GONE : View.VISIBLE);
                tvConfirmInvoiceTitleType.setText(invoiceTitleType);
                tv_confirm_mailaddress.setText(mOrderDeliveryInfo.address);
                ll_confirm_delivery_info.setVisibility(View.VISIBLE);
                rlConfirmTaxNumber.setVisibility(TextUtils.isEmpty(mOrderDeliveryInfo.taxpayerId)?View.GONE:View.VISIBLE);
                tvConfirmTaxNumber.setText(mOrderDeliveryInfo.taxpayerId);
            } else {
                // An empty proof hides both the delivery title and the delivery details block.
                rl_confirm_delivery_title.setVisibility(View.GONE);
                ll_confirm_delivery_info.setVisibility(View.GONE);
            }
        }
    }

    private void renderCustomerDetail() {
        // The passenger list comes from the "customers" extra.
        ConfirmCustomerAdapter adapter = new ConfirmCustomerAdapter(this);
        adapter.setItems(mCustomers);
        flv_confirm_people_detail.setAdapter(adapter);
    }

    @OnClick({R.id.tv_flight_order_remark, R.id.ll_order_confirm_price_detail, R.id.btn_order_sumbit})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_flight_order_remark:
                // Shows the cabin rules popup anchored at the top of the window, passing the
                // round-trip flag and whether child tickets can be booked.
                CabinRulesPopupWindow popupWindow = new CabinRulesPopupWindow(this, mFlightPlaceOrderInfo, canBuyChildTicket, mIsRoundWay);
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
                break;
            case R.id.ll_order_confirm_price_detail:
                // The counts come from renderPrice. With no passengers the handler returns early
                // and also skips super.onClick.
                if (mAdultCustomer + mChildCustomer > 0) {
                    // 只有乘机人数大于0时才展示价格明细
                    if (mPriceDetailPopupWindow != null && mPriceDetailPopupWindow.isShowing()) {
                        showPriceDetailPopupWindow(false);
                        tv_order_confirm_price_detail.setCompoundDrawablesWithIntrinsicBounds(null,
                                getResources()
                                        .getDrawable(R.drawable.order_fillin_price_detail_up), null,
                                null);
                    } else {
                        showPriceDetailPopupWindow(true);
                        tv_order_confirm_price_detail
                                .setCompoundDrawablesWithIntrinsicBounds(
                                        null,
                                        getResources().getDrawable(
                                                R.drawable.order_fillin_price_detail_down),
                                        null, null);
                    }
                } else {
                    return;
                }
                break;
            case R.id.btn_order_sumbit:
                // Pressing pay starts the request chain with a seat check for this order number.
                // The next steps are driven by onTaskPost.
                CheckBookSeatReq bookSeatReq = new CheckBookSeatReq();
                bookSeatReq.orderNo = String.valueOf(mOrderId);
                requestHttp(bookSeatReq, MyElongAPI.CHECK_BOOK_SEAT, StringResponse.class, true);

                if (mIsRoundWay) {
                    EventReportTools.sendPageSpotEvent("FlightRoundconfirmPage", "roundgopay");
                } else {
                    if ("pluginFlavor".equals("pluginFlavor")) {
                        InfoEvent event = new InfoEvent();
                        event.put("oid", mOrderId);
                        MVTTools.recordInfoEvent("FlightConfirmPage", "gopay", event);
                        EventReportTools.sendPageSpotEvent("FlightConfirmPage", "gopay");
                    }
                }
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> t) {
        // Lets the base class handle the reply first. parseResult gives null for an unusable
        // reply, and then nothing further happens.
        super.onTaskPost(request, t);
        JSONObject result = parseResult(t);
        if (result != null) {
            // Seat check: an IsError flag or checkStatus 2 sends the user to the failure screen.
            // Any other status goes on to submit the order.
            if (request.getRequestOption().getHusky() == MyElongAPI.CHECK_BOOK_SEAT) {
                boolean isError = result.getBooleanValue("IsError");
                if (isError) {
                    orderFailure();
                } else {
                    int checkStatus = result.getInteger("checkStatus").intValue();
                    if (checkStatus == 2) {
                        orderFailure();
                    } else {
                        SubmitOrderReq submitOrderReq = new SubmitOrderReq();
                        submitOrderReq.orderId = String.valueOf(mOrderId);
                        requestHttp(submitOrderReq, MyElongAPI.SUBMIT_ORDER, StringResponse.class, true);
                    }
                }
            } else if (request.getRequestOption().getHusky() == MyElongAPI.SUBMIT_ORDER) {
                boolean isError = result.getBooleanValue("IsError");
                if (isError) {
                    orderFailure();
                } else {
                    checkFlightOrder();
                }
            } else if (request.getRequestOption().getHusky() == MyElongAPI.getPayToken4Ctrip) {
                boolean isError = result.getBooleanValue("IsError");
                if (isError) {
                    // A token error opens the failure screen with next = 0 and the order id, then
                    // closes this screen.
                    Intent intent = new Intent(this, FlightOrderFailureActivity.class);
                    intent.putExtra("title", "您的订单正在处理中");
                    intent.putExtra("reason", getString(R.string.order_token_failure));
                    intent.putExtra("next", 0);
                    intent.putExtra("orderId", String.valueOf(mOrderId));
                    startActivity(intent);
                    finish();
                    return;
                }
                boolean invalidateToken = result.getBooleanValue("invalidOrder");
                // 判断订单是否过期
                if (invalidateToken) {
                    DialogUtils.showInfo(this, null, getString(R.string.token_timeout_message),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    back2HomeActivity();
                                }
                            });
                    return;
                }
                // The JSON is serialized again and bound to the response type. payAmount is kept
                // for the success screen before the payment counter opens.
                GetFlightPayToken4CtripResp getFlightPayToken4CtripResp = JSON.parseObject(result.toJSONString(),
                        GetFlightPayToken4CtripResp.class);
                mPayAmount = getFlightPayToken4CtripResp.payAmount;
                startPayment(getFlightPayToken4CtripResp);
                return;
            }
            // The seat-check and submit replies also fall through to here. The switch only acts on
            // checkFlightOrder, so for them it does nothing.
            if (checkNetworkResponse(result)) {
                switch ((MyElongAPI) request.getRequestOption().getHusky()) {
                    case checkFlightOrder:
                        boolean isSubmitSuccess = result.getBooleanValue("isSubmitSuccess");
                        // Only a reported successful submission goes on to request the pay token.
                        // Anything else is treated as a failed booking.
                        if (isSubmitSuccess) {
                            GetFlightPayToken4CtripReq();
                        } else {
                            orderFailure();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Builds the payment-counter Intent: amount, trade token and notify URL come from the token
     * response, and back navigation is disabled. It also adds two display texts: a deadline line
     * from cancelTime and a flight summary line.
     */
    private void startPayment(GetFlightPayToken4CtripResp ctripOrderResp) {
        Intent intent = new Intent(this, FlightsPaymentCounterImpl.class);
        intent.putExtra("business", "flight");
        intent.putExtra("orderId", String.valueOf(mOrderId));
        intent.putExtra("hotelName", "国内机票");
        intent.putExtra("weiXinProductName", "艺龙机票（机票订单ID：" + String.valueOf(mOrderId) + ")");
        // 订单支付金额
        intent.putExtra("totalPrice", ctripOrderResp.payAmount);
        // 交易token
        intent.putExtra("tradeToken", ctripOrderResp.tradeNo);
        // 异步通知url
        intent.putExtra("notifyUrl", ctripOrderResp.notifyUrl);
        // 支付来源
        intent.putExtra("payFrom", 2);
        // 是否可以返回上一页
        intent.putExtra("isCanback", false);
        // 从订单填写页面过来
        intent.putExtra("isFromGenerateOrder", true);
        // 格式化一个带日期的标题
        String descTitle = String.format("为确保座位，请在%s前完成支付\n",
                DateTimeUtils.hourAndMinutesAll(ctripOrderResp.cancelTime));
        intent.putExtra("descTitle", descTitle);
        String descSubhead;
        // One-way summary, in the form "<date> <departCity>-<arriveCity> <time>起飞". Both the date
        // and the time come from the first entry of the depart list.
        if (!mIsRoundWay) {
            // 格式化周一 一月一号 上午12点12分
            String date1 = "";
            try {
                // The departure time is formatted as yyyy-MM-dd, parsed back into a Date, and its
                // epoch milliseconds are passed as a string to monthDayAndWeekAll. If parsing
                // fails the date stays "", so the line starts with a space.
                date1 = DateTimeUtils.monthDayAndWeekAll(String.valueOf(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(Utils.formatJSONDate("yyyy-MM-dd",
                        ((FlightSiteMessageInfo) mFlightPlaceOrderInfo.getFlightDepartList().get(0)).getDepartTime())).getTime()));
            } catch (ParseException ignore) {
            }
            String site = mFlightPlaceOrderInfo.getS_departCity() + "-" + mFlightPlaceOrderInfo.getS_arriveCity();
            String time = Utils.formatJSONDate("kk点mm分",
                    ((FlightSiteMessageInfo) mFlightPlaceOrderInfo.getFlightDepartList().get(0)).getDepartTime());
            descSubhead = String.format("%s %s %s起飞", date1, site, time);
            descSubhead += "\n";
            intent.putExtra("descSubhead", descSubhead);
        } else {
            String date1 = "";
            try {
                date1 = DateTimeUtils.monthDayAndWeekAll(String.valueOf(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(Utils.formatJSONDate("yyyy-MM-dd",
                        ((FlightSiteMessageInfo) mFlightPlaceOrderInfo.getFlightDepartList().get(0)).getDepartTime())).getTime()));
            } catch (ParseException ignore) {
            }
            String site = mFlightPlaceOrderInfo.getS_departCity() + "-" + mFlightPlaceOrderInfo.getS_arriveCity();
            String time = Utils.formatJSONDate("kk点mm分",
                    ((FlightSiteMessageInfo) mFlightPlaceOrderInfo.getFlightDepartList().get(0)).getDepartTime());
            descSubhead = "去：" + String.format("%s %s %s起飞", date1, site, time);
            descSubhead += "\n";

            String date2 = "";
            try {
                date2 = DateTimeUtils.monthDayAndWeekAll(String.valueOf(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(Utils.formatJSONDate("yyyy-MM-dd",
                        ((FlightSiteMessageInfo) mFlightPlaceOrderInfo.getFlightArriveList().get(0)).getDepartTime())).getTime()));
            } catch (ParseException ignore) {
            }
            String site2 = String.format("%s-%s", mFlightPlaceOrderInfo.getS_arriveCity(), mFlightPlaceOrderInfo.getS_departCity());
            String time2 = Utils.formatJSONDate("kk点mm分",
                    ((FlightSiteMessageInfo) mFlightPlaceOrderInfo.getFlightArriveList().get(0)).getDepartTime());
            String descSubhead2 = String.format("%s %s %s起飞", date2, site2, time2);
            descSubhead2 += "\n";

            descSubhead = descSubhead + ("返：" + descSubhead2);

            intent.putExtra("descSubhead", descSubhead);
        }
        // The result comes back to onActivityResult under ACTIVITY_PAYMENT.
        startActivityForResult(intent, ACTIVITY_PAYMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ACTIVITY_PAYMENT) {
            // 0 is Activity.RESULT_CANCELED, which leads to the order detail screen. -1 is
            // RESULT_OK, which leads to the pay-success screen. This screen finishes after any
            // payment result, including other codes.
            if (resultCode == 0) {
                // 支付失败,这边跳转到订单详情页面
                Intent it = new Intent(this, FlightOrderDetailsNewActivity.class);
                it.putExtra("OrderNo", String.valueOf(mOrderId));
                it.putExtra("come_from", FlightConstants.FLIGHT_ORDER_DETAIL_COME_FROM_PAY);
                startActivity(it);
            } else if (resultCode == -1) {
                // 支付成功
                Intent intent = new Intent(this, FlightPaySuccessActivity.class);
                // Passes on the base class's myBundle together with the order id, the paid amount
                // as text, and the order info.
                intent.putExtras(myBundle);
                intent.putExtra("orderid", String.valueOf(mOrderId));
                intent.putExtra("payamount", String.valueOf(mPayAmount));
                intent.putExtra("flightPlaceOrderInfo", mFlightPlaceOrderInfo);
                intent.putExtra("flightPlaceOrderInfo", mFlightPlaceOrderInfo);
                startActivity(intent);
            }
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Third request in the chain. It is sent only after the order check reports isSubmitSuccess.
     */
    private void GetFlightPayToken4CtripReq() {
        GetFlightPayToken4CtripReq getFlightPayToken4CtripReq = new GetFlightPayToken4CtripReq();
        getFlightPayToken4CtripReq.orderId = String.valueOf(mOrderId);
        requestHttp(getFlightPayToken4CtripReq, MyElongAPI.getPayToken4Ctrip,
                StringResponse.class, true);
    }

    /**
     * Sent after a successful submit. Its reply is handled in the checkNetworkResponse switch of
     * onTaskPost.
     */
    private void checkFlightOrder() {
        CheckFlightOrderReq checkFlightOrderReq = new CheckFlightOrderReq();
        checkFlightOrderReq.orderId = String.valueOf(mOrderId);
        requestHttp(checkFlightOrderReq, MyElongAPI.checkFlightOrder,
                StringResponse.class, true);
    }

    /**
     * Opens the "预订失败" screen with the generic failure reason. Called for seat-check, submit and
     * order-check failures.
     */
    private void orderFailure() {
        Intent intent = new Intent(this, FlightOrderFailureActivity.class);
        intent.putExtra("title", "预订失败");
        intent.putExtra("reason", getString(R.string.order_failure));
        startActivity(intent);
    }

    /**
     * Hiding assumes the popup exists. Both callers check that it is non-null and showing first.
     */
    private void showPriceDetailPopupWindow(boolean show) {
        if (!show) {
            mPriceDetailPopupWindow.dismiss();
        } else {
            // The courier fee is passed only when delivery is on. Here the coupon amount is taken
            // from redPacket whether or not the discount switch is on. The switch itself is passed
            // separately.
            ExpressFeeInfo expressFeeInfo = mIsDeliveryOpen ? mExpressFeeInfo : null;
            int couponPrice = redPacket != null ? redPacket.amount : 0;
            // The popup is built once with the counts and prices at that moment and reused on
            // later openings.
            if (mPriceDetailPopupWindow == null) {
                mPriceDetailPopupWindow = new FlightOrderPriceDetailPopupWindow(this,
                        mFlightPlaceOrderInfo, mIsRoundWay, mAdultCustomer, mChildCustomer, 0, mCustomers,
                        mFlightInsuranceInfo, mFlightInsuranceDelayInfo, tv_order_confirm_price_detail,
                        expressFeeInfo, mFlightDiscountSwitch, couponPrice, null, null, null, null);
            }
            // The height given is the screen height minus the bottom bar and the status bar, so
            // the popup fills the space above the bottom bar.
            mPriceDetailPopupWindow.show(getWindow().getDecorView(),
                    getWindowManager().getDefaultDisplay().getHeight() - ll_order_confirm_bottom.getHeight() - Utils.getStatusBarHeight(getApplicationContext()),
                    ll_order_confirm_bottom.getHeight(), false);
        }
    }

    /**
     * Computes the displayed total: tickets for adults and children, plus cabin insurance, plus
     * postage when feeType is 1, plus the lounge total, minus the coupon. It also leaves
     * mAdultCustomer and mChildCustomer set for the price-detail popup.
     */
    private void renderPrice() {
        double postFee = 0;
        if (mIsDeliveryOpen) {
            postFee = mExpressFeeInfo.feeType == 1 ? mExpressFeeInfo.num : 0;
        }
        int couponPrice = 0;
        if (mFlightDiscountSwitch) {
            couponPrice = redPacket == null ? 0 : redPacket.amount;
        }
        // The counts are reset first, so a second call would not double them.
        mAdultCustomer = 0;
        mChildCustomer = 0;
        if (mCustomers != null && mFlightPlaceOrderInfo != null) {
            for (OrderPassenger passenger : mCustomers) {
                // Passenger type 1 counts as a child. Every other type counts as an adult.
                if (passenger.getPassengerType() == 1) {
                    mChildCustomer++;
                } else {
                    mAdultCustomer++;
                }
            }

            int m_customerSum = mAdultCustomer + mChildCustomer;

            double insuranceIntegralPrice = 0;
            /**
             * 计算全部乘机人的保险总价 请将与保险相关的价格计算在insuranceIntegralPrice，单程和往返机票处算出的最终价格请勿加上保险
             */
            if (mCustomers != null && !mCustomers.isEmpty()) {
                // 累计保险产品
                int size = mCustomers.size();
                for (int i = 0; i < size; i++) {
                    if (mCustomers.get(i).getPassengerAugmentedProductInfos() != null) {
                        List<PassengerAugmentedProductInfo> passengerAugmentedProductInfos = mCustomers
                                .get(i).getPassengerAugmentedProductInfos();
                        for (PassengerAugmentedProductInfo passengerAugmentedProductInfo : passengerAugmentedProductInfos) {
                            for (int j = 0; j < passengerAugmentedProductInfo.infos.size(); j++) {
                                // Only items with itemType 1 (cabin insurance) are added. Other
                                // augmented products do not change this total.
                                if (passengerAugmentedProductInfo.infos.get(j).itemType == 1) {
                                    // 机舱保险
                                    insuranceIntegralPrice += passengerAugmentedProductInfo.infos.get(j).price;
                                }
                            }
                        }
                    }
                }
            }

            mFlightPlaceOrderInfo.setFlightCustomerNumber(String.valueOf(m_customerSum));
            // If the needed flight list is null, the method returns before the detail-arrow and
            // discount views are updated.
            if (!mIsRoundWay) {
                // 单程
                if (mFlightPlaceOrderInfo.getFlightDepartList() == null) {
                    return;
                }
                // 机票+机建+燃油+保险
                double price = mFlightPlaceOrderInfo.getS_priceSingle();
                double priceAirTax = mFlightPlaceOrderInfo.getS_priceSingleAirtax();
                double priceOilTax = mFlightPlaceOrderInfo.getS_priceSingleOiltax();
                FlightSiteMessageInfo flightSiteMessageInfo = (FlightSiteMessageInfo) mFlightPlaceOrderInfo
                        .getFlightDepartList().get(0);
                double childPrice = flightSiteMessageInfo.getChildPrice();
                double childTotalTax = flightSiteMessageInfo.getChildTotalTax();
                // Example: fare 500, airport tax 50, fuel tax 0, two adults, and one child at 250
                // with tax 0 gives 550 × 2 + 250 = 1350. Add 60 insurance and 10 postage and
                // subtract a 20 coupon to get 1400. It is shown as "¥1400.0" because a double is
                // concatenated.
                double Total_price = (price + priceAirTax + priceOilTax) * mAdultCustomer
                        + (childPrice + childTotalTax) * mChildCustomer;
                // With zero passengers the total shows "¥---" instead of a number.
                tv_order_confirm_price.setText(m_customerSum == 0 ? "¥---"
                        : "¥" + (Total_price + insuranceIntegralPrice + postFee + mLoungePriceSum - couponPrice));
            } else {
                // A round trip needs both lists. The arrive list holds the return leg.
                if (mFlightPlaceOrderInfo.getFlightDepartList() == null
                        || mFlightPlaceOrderInfo.getFlightArriveList() == null) {
                    return;
                }
                // 往返，根据顺序获取往返的成人票价和儿童票价
                // 机票+机建+燃油+保险
                double s_priceRoundwayFirst = mFlightPlaceOrderInfo.getS_priceRoundwayFirst();
                double s_priceRoundwaySecond = mFlightPlaceOrderInfo.getS_priceRoundwaySecond();
                double s_priceRoundwayFirstAirtax = mFlightPlaceOrderInfo
                        .getS_priceRoundwayFirstAirtax();
                double s_priceRoundwayFirstOiltax = mFlightPlaceOrderInfo
                        .getS_priceRoundwayFirstOiltax();
                double s_priceRoundwaySecondAirtax = mFlightPlaceOrderInfo
                        .getS_priceRoundwaySecondAirtax();
                double s_priceRoundwaySecondOiltax = mFlightPlaceOrderInfo
                        .getS_priceRoundwaySecondOiltax();
                FlightSiteMessageInfo flightSiteMessageInfo = (FlightSiteMessageInfo) mFlightPlaceOrderInfo
                        .getFlightDepartList().get(0);
                // Despite its name, departFlightSiteMessageInfo holds the first entry of the
                // arrive list (the return leg). Its child fare and tax are added to the outbound
                // ones.
                FlightSiteMessageInfo departFlightSiteMessageInfo = (FlightSiteMessageInfo) mFlightPlaceOrderInfo
                        .getFlightArriveList().get(0);
                double childPrice = flightSiteMessageInfo.getChildPrice();
                double childPriceDepart = departFlightSiteMessageInfo.getChildPrice();
                double childTotalTax = flightSiteMessageInfo.getChildTotalTax();
                double childTotalTaxDepart = departFlightSiteMessageInfo
                        .getChildTotalTax();
                double childSum = (childPrice + childTotalTax + (childPriceDepart + childTotalTaxDepart))
                        * mChildCustomer;
                // The adult price per person is the sum of both legs' fares and both legs' airport
                // and fuel taxes.
                double adultSum = (s_priceRoundwayFirst + s_priceRoundwaySecond
                        + s_priceRoundwayFirstAirtax + s_priceRoundwayFirstOiltax
                        + s_priceRoundwaySecondAirtax + s_priceRoundwaySecondOiltax)
                        * mAdultCustomer;
                double Total_price = childSum + adultSum;
                tv_order_confirm_price.setText(m_customerSum == 0 ? "¥---"
                        : "¥" + (Total_price + insuranceIntegralPrice + postFee + mLoungePriceSum - couponPrice));
            }
            // The price-detail entry is shown only when there are passengers. That matches the
            // click handler's guard.
            tv_order_confirm_price_detail.setVisibility(m_customerSum == 0 ? View.GONE
                    : View.VISIBLE);
            // The discount text is hidden when no coupon applies, which includes when the discount
            // switch is off.
            tv_discounts_price.setVisibility(couponPrice == 0 ? View.GONE : View.VISIBLE);
            tv_discounts_price.setText(String.format(Locale.getDefault(), getString(R.string.fillin_bottom_discounts_price), couponPrice));
        }
    }

    @Override
    protected void onDestroy() {
        // The runnable hides the bar when it finishes, so a visible bar means a tick may still be
        // pending and must be removed before the screen is destroyed.
        if (View.VISIBLE == progressBar.getVisibility()) {
            progressBar.removeCallbacks(progressRunnable);
        }
        // An open price-detail popup is dismissed, and its arrow is reset to "up" before the
        // window goes away.
        if (mPriceDetailPopupWindow != null && mPriceDetailPopupWindow.isShowing()) {
            showPriceDetailPopupWindow(false);
            tv_order_confirm_price_detail.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources()
                            .getDrawable(R.drawable.order_fillin_price_detail_up), null,
                    null);
        }
        super.onDestroy();
    }
}
