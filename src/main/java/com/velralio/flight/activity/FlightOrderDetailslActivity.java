/*
 * Shows one flight order's details and lets a logged-in user pay for the order or ask to refund a
 * single ticket. On start, the order number from the intent is sent as a detail request, and
 * onTaskPost parses each JSON reply and handles it by request kind. A detail reply fills the
 * price, delivery and contact views, a per-passenger ticket list and a pager of flight pages. A
 * refund reply shows a result and reloads, and a pay-token reply opens the payment screen. The
 * parsed reply is kept in fields (flightOrderDetailInfo, passengerTikets, passengers4NewAPI,
 * orderCode, m_totalPrice) that the list, refund and payment code read later, so those paths
 * expect a detail load to have finished first.
 */
package com.velralio.flight.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.BaseVolleyActivity;
import com.velralio.flight.constants.FlightConstants;
import com.velralio.flight.MyElongAPI;
import com.velralio.flight.adapter.FlightOrderPagerAdapter;
import com.velralio.flight.entity.FlightOrderAirLineInfo;
import com.velralio.flight.entity.FlightOrderDetailInfo;
import com.velralio.flight.entity.FlightOrderFillinInfo;
import com.velralio.flight.entity.FlightOrderPassengerInfo;
import com.velralio.flight.entity.FlightOrderPassengerTicket;
import com.velralio.flight.entity.FlightOrderTicket;
import com.velralio.flight.entity.request.GetFlightOrderDetailDotnetReq;
import com.velralio.flight.entity.request.GetFlightPayToken4CtripReq;
import com.velralio.flight.entity.request.GetFlightPayToken4CtripResp;
import com.velralio.flight.ui.CustomDialogBuilder;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.JSONInterfaceManager;
import com.velralio.flight.utils.StringUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.CirclePageIndicator;
import com.velralio.flight.base.widget.FlatternListView;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import paymentimpl.FlightsPaymentCounterImpl;

/**
 * Network results come back through the onTaskPost and onTaskCancel overrides. Clicks on views
 * registered with this activity go to onClick, which hands each unlocked click on to super.onClick
 * after its own switch.
 */
public class FlightOrderDetailslActivity extends BaseVolleyActivity
{
    /**
     * Log tag used when updateOrderView catches an exception while filling the screen.
     */
    String TAG = FlightOrderDetailslActivity.class.getSimpleName();

    /**
     * ID document labels from R.array.papers_type, loaded once in initLocalData. Passenger rows
     * and the refund dialog index it through Utils.getIdTypeIndex, so the array needs an entry for
     * every index that method can return.
     */
    private String[] s_paperTypes;

    /**
     * PriceInfo.OrderPrice from the latest detail reply, shown with two decimals and passed to the
     * success screen as "payamount". It stays 0 until a detail reply has been parsed.
     */
    private double m_totalPrice = 0;

    /**
     * Read from the "OrderNo" intent extra and 0 when that extra is absent. It is sent as a
     * decimal string in the detail, refund and pay-token requests and in the payment intent.
     */
    private long m_orderNo; // 订单号码
    /**
     * Set from "OrderCode" on every detail load (getLongValue gives 0 when the key is absent). The
     * refund request reads it, so a refund sent before the first load would carry 0.
     */
    private long orderCode; // 订单号码(用于退票)
    /**
     * Starts as an empty object and is replaced by the whole reply object on each detail load.
     */
    private JSONObject orderDetail = new JSONObject(); // 订单详情JSON

    /**
     * Raw "PassengerTikets" array from the reply. The adapter takes its row count from this array
     * but takes each row's contents from passengerTikets, so the two must have the same length or
     * getView indexes past the list.
     */
    private JSONArray passengers4NewAPI = new JSONArray();

    /**
     * Built anew on every detail load, so the list always binds to the latest passenger data.
     */
    private PeoplesAdapter4NewAPI peoplesAdapter4NewAPI;

    private TextView tv_service_price_num, tv_service_price, tv_integral, tv_integral_price;
    /**
     * Points and their cash deduction from the reply's "Integral" and "IntegralPrice", both 0 when
     * absent.
     */
    private int Integral, IntegralPrice;
    private TextView tv_field_fixture_price, tv_field_fixture_tax, tv_air_insurance_price;
    private TextView tv_package_product_price_tax, tv_package_product_price;

    private TextView tv_delivery, tv_delivery_price;
    private TextView tv_coupon, tv_coupon_price;
    private TextView tv_flight_travel_itinerary, tv_flight_invoice_title;
    private FlatternListView lv_groupon_people;

    private ImageView iv_flight_order_arrow;
    private View rl_flight_order_price;
    private View scroll_flight_order_detail, progressbar_flight_order_detail;

    private ViewPager mVpFlightOrder;
    private CirclePageIndicator mVpiFlightOrder;

    /**
     * Passenger/ticket list parsed from the reply. getView reads it by row position, and
     * setPersonDate compares the position with its last index to hide the final divider.
     */
    private List<FlightOrderPassengerTicket> passengerTikets;

    /**
     * Typed bean parsed by fastjson from the same reply text. fillFlightOrderData and startPayment
     * read its passengers, and startPayment reads the first passenger without a check, so payment
     * needs a loaded order with at least one passenger.
     */
    private FlightOrderDetailInfo flightOrderDetailInfo;

    /**
     * Request code for the payment screen. startPayment also passes it as the "payFrom" extra, and
     * onActivityResult matches it to run the post-payment steps.
     */
    private static final int ACTIVITY_PAYMENT = 2;

    // 支付方式
    public static final int PAY_TYPE_ALIPAY = 1;

    // 开放平台支付方式
    public static final int PAY_TYPE_ALIPAY_OPEN = 1;

    /**
     * These four values are returned only by convertState.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_VERIFY = 1;
    public static final int STATE_ISSUE = 2;
    public static final int STATE_RETURNTICKET = 3;

    /**
     * "OrderType" string from the reply. "1" shows the refund-rule entry and "2" hides it.
     */
    private String orderType;

    /**
     * Stays -1 when the "come_from" extra is missing. The back button and onBackPressed compare it
     * with FLIGHT_ORDER_DETAIL_COME_FROM_PAY to decide whether to go to the home screen before
     * finishing.
     */
    private int mComeFrom = -1;

    /**
     * Acts only on RESULT_OK; any other result code leaves the screen as it is.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent paramIntent)
    {
        super.onActivityResult(requestCode, resultCode, paramIntent);
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                // Sends a fresh detail request and opens the success screen right away.
                // m_totalPrice is read here, before that request's reply reaches updateOrderView,
                // so "payamount" carries the price from the previous load.
                case ACTIVITY_PAYMENT:
                    getOrderDetail();
                    Intent intent = new Intent(this, FlightPaySuccessActivity.class);
                    intent.putExtra("orderid", "" + m_orderNo);
                    intent.putExtra("payamount", "" + m_totalPrice);
                    intent.putExtra("come_from", FlightConstants.FLIGHT_PAY_SUCCESS_COME_FROM_ORDER_DETAIL);
                    startActivity(intent);
                    break;

                case 1000:
                    // 回来刷新
                    getOrderDetail();
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Only delegates to the base class; all screen setup is done in initLocalData.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLocalData(Bundle savedInstanceState)
    {
        super.initLocalData(savedInstanceState);
        // The layout has to be set before any findViewById call below, or each lookup returns
        // null.
        setContentView(R.layout.ordermanage_flight_detail);
        setHeader(R.string.order_detail_title);
        findViewById(R.id.common_head_home).setVisibility(View.VISIBLE);

        // 订单Layout
        findViewById(R.id.ll_flight_order_price_detail).setOnClickListener(this);
        tv_flight_travel_itinerary = (TextView) findViewById(R.id.tv_flight_travel_itinerary);
        tv_flight_invoice_title = (TextView) findViewById(R.id.tv_flight_invoice_title);
        scroll_flight_order_detail = findViewById(R.id.scroll_flight_order_detail);
        progressbar_flight_order_detail = findViewById(R.id.progressbar_flight_order_detail);
        // Progress is shown and the content hidden until a detail reply reaches onTaskPost, which
        // swaps them back.
        progressbar_flight_order_detail.setVisibility(View.VISIBLE);
        scroll_flight_order_detail.setVisibility(View.GONE);
        iv_flight_order_arrow = (ImageView) findViewById(R.id.iv_flight_order_arrow);
        rl_flight_order_price = findViewById(R.id.rl_flight_order_price);

        tv_field_fixture_price = (TextView) findViewById(R.id.tv_field_fixture_price);
        tv_field_fixture_tax = (TextView) findViewById(R.id.tv_field_fixture_tax);
        tv_air_insurance_price = (TextView) findViewById(R.id.tv_air_insurance_price);

        findViewById(R.id.ordermanager_flight_paybutton).setOnClickListener(this);
        findViewById(R.id.cancel_ticket_rule_container).setOnClickListener(this);

        // Loads the label array only once, even if this method runs again on the same instance.
        if (s_paperTypes == null)
        {
            s_paperTypes = getResources().getStringArray(R.array.papers_type);
        }

        m_orderNo = getIntent().getLongExtra("OrderNo", 0);
        mComeFrom = getIntent().getIntExtra("come_from", -1);
        // Only a logged-in user triggers a detail request. A guest sees the non-member hint and a
        // phone-booking entry, and no request is sent at all.
        if (User.getInstance().isLogin())
        {
            getOrderDetail();
            findViewById(R.id.scroll_flight_order_detail).setVisibility(View.GONE);
            findViewById(R.id.progressbar_flight_order_detail).setVisibility(View.VISIBLE);
            findViewById(R.id.non_member_hint).setVisibility(View.GONE);
        }
        else
        {
            // Hides both the progress bar and the content, so a guest never waits on a request.
            findViewById(R.id.scroll_flight_order_detail).setVisibility(View.GONE);
            findViewById(R.id.progressbar_flight_order_detail).setVisibility(View.GONE);
            findViewById(R.id.non_member_hint).setVisibility(View.VISIBLE);
            findViewById(R.id.tel_reservation_layout).setOnClickListener(this);
        }
        // Pager and indicator are looked up here; fillFlightOrderData sets the pager adapter and
        // indicator visibility on each detail load.
        mVpFlightOrder = (ViewPager) findViewById(R.id.vp_flight_order);
        mVpiFlightOrder = (CirclePageIndicator) findViewById(R.id.vpi_flight_order);
    }

    /**
     * Left empty; every view for this screen is found in initLocalData.
     */
    @Override
    protected void initContentView()
    {
    }

    /**
     * Sends the detail request with the order number and the logged-in user's card number. The
     * reply comes back through onTaskPost under GetFlightOrderDetail, and a cancel comes through
     * onTaskCancel, which leaves the screen.
     */
    private void getOrderDetail()
    {
        GetFlightOrderDetailDotnetReq getFlightOrderDetailDotnetReq = new GetFlightOrderDetailDotnetReq();
        getFlightOrderDetailDotnetReq.OrderNo = String.valueOf(m_orderNo);
        getFlightOrderDetailDotnetReq.CardNo = User.getInstance().getCardNo();
        requestHttp(getFlightOrderDetailDotnetReq, MyElongAPI.GetFlightOrderDetail, StringResponse.class);
    }

    // 乘机人列表
    class PeoplesAdapter4NewAPI extends BaseAdapter
    {
        /**
         * Row count comes from the raw JSON array, not from passengerTikets; see the note on
         * passengers4NewAPI.
         */
        @Override
        public int getCount()
        {
            return passengers4NewAPI.size();
        }

        @Override
        public Object getItem(int position)
        {
            // 乘客数据
            return passengers4NewAPI.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            // Builds or rebinds one passenger row: name, ID and insurance icon first, then one
            // ticket section for a one-way order or two for a round trip.
            FlightOrderPassengerTicket flightOrderPassengerTiket = passengerTikets.get(position);
            final FlightOrderPassengerInfo passengerInfo = flightOrderPassengerTiket.getPassengerInfo();
            List<FlightOrderTicket> tickets = flightOrderPassengerTiket.getTickets();
            // A new row is inflated and given a ViewHolder tag so later rebinds can skip the view
            // lookups.
            if (convertView == null)
            {
                convertView = View.inflate(FlightOrderDetailslActivity.this, R.layout.item_peoples_list, null);

                ViewHolder viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);

                // 乘机人
                viewHolder.setPersonDate(flightOrderPassengerTiket, passengerInfo, position);

                // 去程 和 返程的
                viewHolder.item_peoples_list_new_go_layout.setVisibility(View.GONE);
                viewHolder.item_peoples_list_new_back_layout.setVisibility(View.GONE);
                viewHolder.item_peoples_list_new_go_line.setVisibility(View.GONE);
                viewHolder.item_peoples_list_new_back_line.setVisibility(View.GONE);
                // Both ticket sections were hidden just above. Exactly one ticket fills only the
                // outbound section, exactly two fill both, and a null list or any other count
                // leaves both hidden. For example, two tickets put ticket 0 in the outbound
                // section and ticket 1 in the return section.
                if (tickets != null && tickets.size() == 1)
                {// 单程票
                    viewHolder.setGoViewDate(tickets.get(0), passengerInfo);
                }
                else if (tickets != null && tickets.size() == 2)
                {// 双程票
                    viewHolder.setGoViewDate(tickets.get(0), passengerInfo);
                    viewHolder.setBackViewDate(tickets.get(1), passengerInfo);
                }
            }
            else
            {
                // Recycled rows keep the visibility of whatever row they showed before. Resetting
                // both sections to GONE first stops a one-way row from keeping the return section
                // left over from an earlier round-trip row.
                ViewHolder viewHolder = (ViewHolder) convertView.getTag();
                viewHolder.setPersonDate(flightOrderPassengerTiket, passengerInfo, position);
                viewHolder.item_peoples_list_new_go_layout.setVisibility(View.GONE);
                viewHolder.item_peoples_list_new_back_layout.setVisibility(View.GONE);
                viewHolder.item_peoples_list_new_go_line.setVisibility(View.GONE);
                viewHolder.item_peoples_list_new_back_line.setVisibility(View.GONE);
                if (tickets != null && tickets.size() == 1)
                {// 单程票
                    viewHolder.setGoViewDate(tickets.get(0), passengerInfo);
                }
                else if (tickets != null && tickets.size() == 2)
                {// 双程票
                    viewHolder.setGoViewDate(tickets.get(0), passengerInfo);
                    viewHolder.setBackViewDate(tickets.get(1), passengerInfo);
                }
            }
            return convertView;
        }
    }

    /**
     * Caches one row's views and fills them. setPersonDate fills the passenger part, and
     * setGoViewDate and setBackViewDate fill the two ticket sections with the same status rules.
     */
    class ViewHolder
    {

        // 乘机人
        TextView tv_ordermanage_flight_passengers, tv_flight_passengers_cd_type, tv_flight_passengers_cd_num;
        ImageView iv_ordermanage_flight_passengers;
        View view_flight_order_people_line;

        // 去程
        TextView item_peoples_list_new_go_status;
        TextView item_peoples_list_new_back_status;
        // 退票按钮
        TextView item_peoples_list_new_go_ticket_btn;
        TextView item_peoples_list_new_back_ticket_btn;
        // 去程票号
        TextView item_peoples_list_new_go_ticket_num;
        // 回程票号
        TextView item_peoples_list_new_back_ticket_num;
        // 去程票提示
        TextView item_peoples_list_new_go_ticket_msg;
        // 回程票提示
        TextView item_peoples_list_new_back_ticket_msg;
        // 去程机票信息
        LinearLayout item_peoples_list_new_go_layout;
        // 返程机票信息
        LinearLayout item_peoples_list_new_back_layout;
        // 去程机票下划线
        View item_peoples_list_new_go_line;
        // 返程机票下划线
        View item_peoples_list_new_back_line;

        // 乘机人下green框
        LinearLayout item_peoples_list_new_go_ticket_layout;
        LinearLayout item_peoples_list_new_back_ticket_layout;

        /**
         * Looks up every child view once, right after inflation, so rebinding a recycled row does
         * no view lookups.
         */
        public ViewHolder(View convertView)
        {
            tv_ordermanage_flight_passengers = (TextView) convertView
                    .findViewById(R.id.tv_ordermanage_flight_passengers_name);
            tv_flight_passengers_cd_type = (TextView) convertView.findViewById(R.id.tv_flight_passengers_cd_type);
            tv_flight_passengers_cd_num = (TextView) convertView.findViewById(R.id.tv_flight_passengers_cd_num);
            iv_ordermanage_flight_passengers = (ImageView) convertView
                    .findViewById(R.id.iv_ordermanage_flight_passengers);
            // 去程返程
            item_peoples_list_new_go_status = (TextView) convertView.findViewById(R.id.item_peoples_list_new_go_status);
            item_peoples_list_new_back_status = (TextView) convertView
                    .findViewById(R.id.item_peoples_list_new_back_status);
            item_peoples_list_new_go_ticket_btn = (TextView) convertView
                    .findViewById(R.id.item_peoples_list_new_go_ticket_btn);
            item_peoples_list_new_back_ticket_btn = (TextView) convertView
                    .findViewById(R.id.item_peoples_list_new_back_ticket_btn);
            item_peoples_list_new_go_ticket_num = (TextView) convertView
                    .findViewById(R.id.item_peoples_list_new_go_ticket_num);
            item_peoples_list_new_back_ticket_num = (TextView) convertView
                    .findViewById(R.id.item_peoples_list_new_back_ticket_num);
            item_peoples_list_new_go_ticket_msg = (TextView) convertView
                    .findViewById(R.id.item_peoples_list_new_go_ticket_msg);
            item_peoples_list_new_back_ticket_msg = (TextView) convertView
                    .findViewById(R.id.item_peoples_list_new_back_ticket_msg);

            item_peoples_list_new_go_layout = (LinearLayout) convertView
                    .findViewById(R.id.item_peoples_list_new_go_layout);
            item_peoples_list_new_back_layout = (LinearLayout) convertView
                    .findViewById(R.id.item_peoples_list_new_back_layout);

            item_peoples_list_new_go_line = convertView.findViewById(R.id.item_peoples_list_new_go_line);
            item_peoples_list_new_back_line = convertView.findViewById(R.id.item_peoples_list_new_back_line);

            view_flight_order_people_line = convertView.findViewById(R.id.view_flight_order_people_line);

            item_peoples_list_new_go_ticket_layout = (LinearLayout) convertView
                    .findViewById(R.id.item_peoples_list_new_go_ticket_layout);
            item_peoples_list_new_back_ticket_layout = (LinearLayout) convertView
                    .findViewById(R.id.item_peoples_list_new_back_ticket_layout);
        }

        /**
         * Shows the outbound section, then sets its label, colour, refund button and notice from
         * the ticket's status, checking the after-sales status when the ticket is issued.
         */
        public void setGoViewDate(final FlightOrderTicket ticket, final FlightOrderPassengerInfo passengerInfo)
        {
            item_peoples_list_new_go_layout.setVisibility(View.VISIBLE);
            item_peoples_list_new_go_line.setVisibility(View.VISIBLE);
            // A new listener is set on every bind so the button always refers to the ticket and
            // passenger of the row's current position, not of an earlier one.
            item_peoples_list_new_go_ticket_btn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // 去程退票的按钮
                    cancelTickets(ticket, passengerInfo, 0, ViewHolder.this);
                }
            });

            // 去程票号
            item_peoples_list_new_go_ticket_num.setText(ticket.getTicketNo());

            // 去程票提示
            item_peoples_list_new_go_ticket_msg.setText(ticket.getTicketStatusDescription());

            // Logs both status codes at error level on every outbound bind.
            Log.e("dbg", "setGoViewDate.ticket.getTicketStatus() = " + ticket.getTicketStatus());
            Log.e("dbg", "setGoViewDate.ticket.getTicketAfterSalesStatus() = " + ticket.getTicketAfterSalesStatus());
            // Top-level ticket status: 0 not issued, 1 issued (sub-status below), 2 and 3
            // refunded, and any other value cancelled. For example, status 1 with after-sales 0 is
            // the only case that shows the refund button.
            switch (ticket.getTicketStatus())
            {
                case 0:
                    // 未出票

                    // 去程出票状态
                    item_peoples_list_new_go_status.setText("未出票");
                    item_peoples_list_new_go_status.setBackgroundResource(R.drawable.doing_btn_yellow);
                    // 去程退票的按钮
                    item_peoples_list_new_go_ticket_btn.setVisibility(View.GONE);
                    // 去程票提示
                    item_peoples_list_new_go_ticket_msg.setVisibility(View.GONE);
                    // 乘机人下green框
                    item_peoples_list_new_go_ticket_layout.setVisibility(View.GONE);
                    break;

                case 1:
                    // 已出票

                    switch (ticket.getTicketAfterSalesStatus())
                    {
                        // After-sales -1 hides the whole outbound section, even though it was made
                        // visible at the top of this method.
                        case -1:
                            // 取消

                            item_peoples_list_new_go_layout.setVisibility(View.GONE);
                            break;

                        // Normal issued ticket: green label and a visible refund button, with the
                        // status notice hidden.
                        case 0:
                            // 正常出票

                            // 去程出票状态
                            item_peoples_list_new_go_status.setText("已出票");
                            item_peoples_list_new_go_status.setBackgroundResource(R.drawable.done_btn_green);
                            // 去程退票的按钮
                            item_peoples_list_new_go_ticket_btn.setVisibility(View.VISIBLE);
                            // 去程票提示
                            item_peoples_list_new_go_ticket_msg.setVisibility(View.GONE);
                            // 乘机人下green框
                            item_peoples_list_new_go_ticket_layout.setVisibility(View.VISIBLE);
                            break;

                        case 1:
                            // 申请退票中

                            // 去程出票状态
                            item_peoples_list_new_go_status.setText("申请退票中");
                            item_peoples_list_new_go_status.setBackgroundResource(R.drawable.doing_btn_yellow);
                            // 去程退票的按钮
                            item_peoples_list_new_go_ticket_btn.setVisibility(View.GONE);
                            // 去程票提示
                            item_peoples_list_new_go_ticket_msg.setVisibility(View.VISIBLE);
                            // 乘机人下green框
                            item_peoples_list_new_go_ticket_layout.setVisibility(View.VISIBLE);
                            break;

                        case 2:
                            // 申请改期中

                            // 去程出票状态
                            item_peoples_list_new_go_status.setText("申请改期中");
                            item_peoples_list_new_go_status.setBackgroundResource(R.drawable.doing_btn_yellow);
                            // 去程退票的按钮
                            item_peoples_list_new_go_ticket_btn.setVisibility(View.GONE);
                            // 去程票提示
                            item_peoples_list_new_go_ticket_msg.setVisibility(View.GONE);
                            // 乘机人下green框
                            item_peoples_list_new_go_ticket_layout.setVisibility(View.VISIBLE);
                            break;

                        default:
                            break;
                    }
                    break;

                // Statuses 2 and 3 give the same grey "refunded" look and show the server's status
                // description.
                case 2:
                    // 已退票

                    // 去程出票状态
                    item_peoples_list_new_go_status.setText("已退票");
                    item_peoples_list_new_go_status.setBackgroundResource(R.drawable.done_btn_gray);
                    // 去程退票的按钮
                    item_peoples_list_new_go_ticket_btn.setVisibility(View.GONE);
                    // 去程票提示
                    item_peoples_list_new_go_ticket_msg.setVisibility(View.VISIBLE);
                    // 乘机人下green框
                    item_peoples_list_new_go_ticket_layout.setVisibility(View.VISIBLE);
                    break;

                case 3:
                    // 已退票

                    // 去程出票状态
                    item_peoples_list_new_go_status.setText("已退票");
                    item_peoples_list_new_go_status.setBackgroundResource(R.drawable.done_btn_gray);
                    // 去程退票的按钮
                    item_peoples_list_new_go_ticket_btn.setVisibility(View.GONE);
                    // 去程票提示
                    item_peoples_list_new_go_ticket_msg.setVisibility(View.VISIBLE);
                    // 乘机人下green框
                    item_peoples_list_new_go_ticket_layout.setVisibility(View.VISIBLE);
                    break;

                // Any unlisted status, negative values included, is shown as cancelled, with the
                // button, notice and green box all hidden.
                default:
                    // 取消

                    // 去程出票状态
                    item_peoples_list_new_go_status.setText("取消");
                    item_peoples_list_new_go_status.setBackgroundResource(R.drawable.done_btn_gray);
                    // 去程退票的按钮
                    item_peoples_list_new_go_ticket_btn.setVisibility(View.GONE);
                    // 去程票提示
                    item_peoples_list_new_go_ticket_msg.setVisibility(View.GONE);
                    // 乘机人下green框
                    item_peoples_list_new_go_ticket_layout.setVisibility(View.GONE);
                    break;
            }
        }

        /**
         * Same rules as setGoViewDate for the return section, with the refund callback tagged 1
         * instead of 0 and without the debug logs.
         */
        public void setBackViewDate(final FlightOrderTicket ticket, final FlightOrderPassengerInfo passengerInfo)
        {
            item_peoples_list_new_back_layout.setVisibility(View.VISIBLE);
            item_peoples_list_new_back_line.setVisibility(View.VISIBLE);
            item_peoples_list_new_back_ticket_btn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // 返程的退票的按钮
                    cancelTickets(ticket, passengerInfo, 1, ViewHolder.this);
                }
            });

            // 返程票号
            item_peoples_list_new_back_ticket_num.setText(ticket.getTicketNo());

            // 返程票提示
            item_peoples_list_new_back_ticket_msg.setText(ticket.getTicketStatusDescription());

            // Same mapping as the outbound switch: 0 not issued, 1 issued with sub-status, 2 and 3
            // refunded, and anything else cancelled.
            switch (ticket.getTicketStatus())
            {
                case 0:
                    // 未出票

                    // 返程出票状态
                    item_peoples_list_new_back_status.setText("未出票");
                    item_peoples_list_new_back_status.setBackgroundResource(R.drawable.doing_btn_yellow);
                    // 返程退票的按钮
                    item_peoples_list_new_back_ticket_btn.setVisibility(View.GONE);
                    // 返程票提示
                    item_peoples_list_new_back_ticket_msg.setVisibility(View.GONE);
                    // 乘机人下green框
                    item_peoples_list_new_back_ticket_layout.setVisibility(View.GONE);
                    break;

                case 1:
                    // 已出票

                    switch (ticket.getTicketAfterSalesStatus())
                    {
                        // After-sales -1 hides the entire return section.
                        case -1:
                            // 取消

                            item_peoples_list_new_back_layout.setVisibility(View.GONE);
                            break;

                        // Only this state makes the return-ticket refund button visible.
                        case 0:
                            // 正常出票

                            // 返程出票状态
                            item_peoples_list_new_back_status.setText("已出票");
                            item_peoples_list_new_back_status.setBackgroundResource(R.drawable.done_btn_green);
                            // 返程退票的按钮
                            item_peoples_list_new_back_ticket_btn.setVisibility(View.VISIBLE);
                            // 返程票提示
                            item_peoples_list_new_back_ticket_msg.setVisibility(View.GONE);
                            // 乘机人下green框
                            item_peoples_list_new_back_ticket_layout.setVisibility(View.VISIBLE);
                            break;

                        case 1:
                            // 申请退票中

                            // 返程出票状态
                            item_peoples_list_new_back_status.setText("申请退票中");
                            item_peoples_list_new_back_status.setBackgroundResource(R.drawable.doing_btn_yellow);
                            // 返程退票的按钮
                            item_peoples_list_new_back_ticket_btn.setVisibility(View.GONE);
                            // 返程票提示
                            item_peoples_list_new_back_ticket_msg.setVisibility(View.VISIBLE);
                            // 乘机人下green框
                            item_peoples_list_new_back_ticket_layout.setVisibility(View.VISIBLE);
                            break;

                        case 2:
                            // 申请改期中

                            // 返程出票状态
                            item_peoples_list_new_back_status.setText("申请改期中");
                            item_peoples_list_new_back_status.setBackgroundResource(R.drawable.doing_btn_yellow);
                            // 返程退票的按钮
                            item_peoples_list_new_back_ticket_btn.setVisibility(View.GONE);
                            // 返程票提示
                            item_peoples_list_new_back_ticket_msg.setVisibility(View.GONE);
                            // 乘机人下green框
                            item_peoples_list_new_back_ticket_layout.setVisibility(View.VISIBLE);
                            break;

                        default:
                            break;
                    }
                    break;

                case 2:
                    // 已退票

                    // 返程出票状态
                    item_peoples_list_new_back_status.setText("已退票");
                    item_peoples_list_new_back_status.setBackgroundResource(R.drawable.done_btn_gray);
                    // 返程退票的按钮
                    item_peoples_list_new_back_ticket_btn.setVisibility(View.GONE);
                    // 返程票提示
                    item_peoples_list_new_back_ticket_msg.setVisibility(View.VISIBLE);
                    // 乘机人下green框
                    item_peoples_list_new_back_ticket_layout.setVisibility(View.VISIBLE);
                    break;

                case 3:
                    // 已退票

                    // 返程出票状态
                    item_peoples_list_new_back_status.setText("已退票");
                    item_peoples_list_new_back_status.setBackgroundResource(R.drawable.done_btn_gray);
                    // 返程退票的按钮
                    item_peoples_list_new_back_ticket_btn.setVisibility(View.GONE);
                    // 返程票提示
                    item_peoples_list_new_back_ticket_msg.setVisibility(View.VISIBLE);
                    // 乘机人下green框
                    item_peoples_list_new_back_ticket_layout.setVisibility(View.VISIBLE);
                    break;

                // Unlisted statuses show as cancelled, with the refund button and green box
                // hidden.
                default:
                    // 取消

                    // 返程出票状态
                    item_peoples_list_new_back_status.setText("取消");
                    item_peoples_list_new_back_status.setBackgroundResource(R.drawable.done_btn_gray);
                    // 返程退票的按钮
                    item_peoples_list_new_back_ticket_btn.setVisibility(View.GONE);
                    // 返程票提示
                    item_peoples_list_new_back_ticket_msg.setVisibility(View.GONE);
                    // 乘机人下green框
                    item_peoples_list_new_back_ticket_layout.setVisibility(View.GONE);
                    break;
            }
        }

        /**
         * Fills the passenger part of a row: divider, name, masked ID number and insurance icon.
         */
        public void setPersonDate(FlightOrderPassengerTicket flightOrderPassengerTiket,
                FlightOrderPassengerInfo passengerInfo, int position)
        {
            // The divider is set on every bind because rows are recycled. With three passengers,
            // row 2 hides it and rows 0 and 1 show it.
            if (position == passengerTikets.size() - 1)
            {
                // 最后一个不显示分割线
                view_flight_order_people_line.setVisibility(View.GONE);
            }
            else
            {
                view_flight_order_people_line.setVisibility(View.VISIBLE);
            }

            tv_ordermanage_flight_passengers.setText(passengerInfo.getName());

            // The raw certificate type goes through Utils.getIdTypeIndex to pick a label from
            // s_paperTypes.
            tv_flight_passengers_cd_type.setText(s_paperTypes[Utils.getIdTypeIndex(passengerInfo.getCertificateType())]);

            String idNumber = passengerInfo.getCertificateNumber();

            // The ID is masked with StringUtils.asteriskCred before display. An empty or null
            // number leaves the text view unchanged.
            if (!Utils.isEmptyString(idNumber))
            {
                idNumber = StringUtils.asteriskCred(idNumber);

                tv_flight_passengers_cd_num.setText(idNumber);
            }

            // getInsuranceInfo must be non-null here. Any positive insurance count shows the icon;
            // 0 or less hides it.
            if (flightOrderPassengerTiket.getInsuranceInfo().getInsuranceCount() > 0)
            {
                iv_ordermanage_flight_passengers.setVisibility(View.VISIBLE);
            }
            else
            {
                iv_ordermanage_flight_passengers.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Parses the reply body as a JSON object and then handles it by the request kind stored in the
     * request option. A null response or a body that fails to parse is dropped without any change
     * to the screen.
     */
    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> t)
    {
        super.onTaskPost(request, t);
        if (t != null)
        {
            JSONObject result;
            try
            {
                // The body is expected to be a JSON object; parse errors simply end the method.
                result = (JSONObject) JSONObject.parse(((StringResponse) t).getContent());
            }
            catch (JSONException e1)
            {
                return;
            }

            // Nothing below runs unless checkNetworkResponse accepts the parsed reply.
            if (checkNetworkResponse(result))
            {
                // The enum stored in the request option when the request was sent identifies which
                // call this reply belongs to.
                MyElongAPI husky = (MyElongAPI) request.getRequestOption().getHusky();
                switch (husky)
                {

                    // The content is revealed only after updateOrderView returns, including when
                    // that method stopped partway after an exception.
                    case GetFlightOrderDetail:
                        updateOrderView(result);
                        progressbar_flight_order_detail.setVisibility(View.GONE);
                        scroll_flight_order_detail.setVisibility(View.VISIBLE);
                        break;

                    // getIntValue gives 0 when "RequirementRecordID" is missing, so a missing ID
                    // counts as a failed refund.
                    case GenerateRefundRequirementOrder:
                        int RequirementRecordID = result.getIntValue("RequirementRecordID");
                        if (RequirementRecordID > 0)
                        {
                            Utils.showInfo(this, null, getString(R.string.cancel_ticket_succeed),
                                    new DialogInterface.OnClickListener()
                                    {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            // 退票成功
                                            if (which == DialogInterface.BUTTON_POSITIVE)
                                            {
                                                // The order is reloaded only when the dialog reports
                                                // the positive button, which refreshes the ticket
                                                // statuses shown in the list.
                                                getOrderDetail();
                                            }
                                        }
                                    });
                        }
                        else
                        {
                            Utils.showToast(this, getString(R.string.cancel_flight_failed), true);
                        }
                        break;
                    // getBooleanValue gives false when "invalidOrder" is absent, so a reply
                    // without that key goes straight on to payment.
                    case getPayToken4Ctrip:
                        // 判断是否订单为超时订单
                        boolean isCurOrderTimeOut = result.getBooleanValue("invalidOrder");
                        // A timed-out order shows a notice whose button returns to the home
                        // screen.
                        if (isCurOrderTimeOut)
                        {
                            DialogUtils.showInfo(this, null, getString(R.string.token_timeout_message),
                                    new DialogInterface.OnClickListener()
                                    {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            back2HomeActivity();
                                        }
                                    });
                            // Returning here keeps the payment screen from opening for a timed-out
                            // order.
                            return;
                        }
                        // Re-serialises the reply and maps it onto the response class to get the
                        // amount, trade number, notify URL and cancel time that startPayment
                        // reads.
                        GetFlightPayToken4CtripResp getFlightPayToken4CtripResp = (GetFlightPayToken4CtripResp) JSON
                                .parseObject(result.toJSONString(), GetFlightPayToken4CtripResp.class);
                        startPayment(getFlightPayToken4CtripResp);
                        break;

                    default:
                        break;
                }

            }
        }
    }

    /**
     * Copies one detail reply into the fields and views, then builds the flight pages. The object
     * passed in is the parsed reply from onTaskPost.
     */
    private void updateOrderView(Object object)
    {
        // Any exception in this block stops filling at that point and is logged. Fields read
        // through getInteger into an int, OrderType and CreateTime all throw when absent. Views
        // set before the failure keep their new values and later ones keep their old values, yet
        // onTaskPost still reveals the scroll view.
        try
        {
            if (object != null)
            {
                // The same reply is read two ways: as a typed bean for the list and the pages, and
                // as raw JSON for the price and delivery views.
                flightOrderDetailInfo = JSON.parseObject(object.toString(), FlightOrderDetailInfo.class);
                passengerTikets = flightOrderDetailInfo.getPassengerTikets();
                JSONObject json = (JSONObject) object;
                // orderDetail is the cast reply itself, so the null check below is always true
                // once this line is reached.
                orderDetail = (JSONObject) object;

                if (orderDetail != null)
                {
                    orderCode = json.getLongValue("OrderCode");
                    orderType = json.getString("OrderType");

                    // Values other than "1" and "2" leave the refund-rule entry as it was.
                    if (orderType.equals("2"))
                    {
                        findViewById(R.id.cancel_ticket_rule_container).setVisibility(View.GONE);
                    }
                    else if (orderType.equals("1"))
                    {
                        findViewById(R.id.cancel_ticket_rule_container).setVisibility(View.VISIBLE);
                    }

                    ((TextView) findViewById(R.id.ordermanage_flight_ordernum)).setText(String.valueOf(json
                            .getString("OrderNo")));
                    // The date is shown only when the text is non-empty, formatted as
                    // year-month-day.
                    String createTime = json.get("CreateTime").toString();
                    if (!TextUtils.isEmpty(createTime))
                    {
                        ((TextView) findViewById(R.id.ordermanage_flight_createtime))
                                .setText(Utils.formatJSONDate("yyyy-MM-dd", createTime));
                    }

                    // Two-decimal format: 1234.5 becomes "1234.50" and 0.5 becomes "0.50".
                    DecimalFormat df = new DecimalFormat("#0.00");
                    // 订单总价
                    m_totalPrice = json.getJSONObject("PriceInfo").getDouble("OrderPrice");

                    // 服务费
                    tv_service_price_num = (TextView) findViewById(R.id.tv_service_price_num);
                    tv_service_price = (TextView) findViewById(R.id.tv_service_price);
                    // The null check has to come before the comparison with 0, because that
                    // comparison unboxes the Double and would throw on null.
                    Double servicePrice = json.getJSONObject("PriceInfo").getDouble("ServicePrice");
                    if (servicePrice == null || servicePrice == 0)
                    {// 不显示服务费
                        tv_service_price_num.setVisibility(View.GONE);
                        tv_service_price.setVisibility(View.GONE);
                    }
                    else
                    {
                        tv_service_price_num.setVisibility(View.VISIBLE);
                        tv_service_price.setVisibility(View.VISIBLE);
                        tv_service_price_num.setText(df.format(servicePrice));
                    }

                    // 积分Integral和抵扣额IntegralPrice
                    Integral = json.getIntValue("Integral");
                    IntegralPrice = json.getIntValue("IntegralPrice");
                    tv_integral = (TextView) findViewById(R.id.tv_integral);
                    tv_integral_price = (TextView) findViewById(R.id.tv_integral_price);
                    // A zero deduction hides both points views. A non-zero value only sets the
                    // text and leaves their visibility as it was.
                    if (IntegralPrice == 0)
                    {
                        tv_integral.setVisibility(View.GONE);
                        tv_integral_price.setVisibility(View.GONE);
                    }
                    else
                    {
                        // For example, IntegralPrice 5 and Integral 500 give "¥5(含500积分)".
                        tv_integral_price.setText("¥" + IntegralPrice + "(含" + Integral + "积分)");
                    }

                    ((TextView) findViewById(R.id.ordermanage_flight_amount)).setText(String.format(
                            getString(R.string.flight_order_price), df.format(m_totalPrice)));

                    // 乘机人
                    passengers4NewAPI = json.getJSONArray("PassengerTikets");

                    // 单价
                    double ticket_price = orderDetail.getJSONObject("PriceInfo").getDouble("TicketPrice");
                    // 税费
                    double ticket_price_tax = orderDetail.getJSONObject("PriceInfo").getDouble("TaxPrice");
                    // A negative ticket price hides the price views, but the text is still set
                    // after the check.
                    TextView tv_air_ticket_price = (TextView) findViewById(R.id.tv_air_ticket_price);
                    if (ticket_price < 0)
                    {
                        tv_air_ticket_price.setVisibility(View.GONE);
                        tv_field_fixture_price.setVisibility(View.GONE);
                    }
                    // Base fare uses the two-decimal format, so 800 becomes "800.00" inside the
                    // flight_order_price string.
                    tv_air_ticket_price.setText(String.format(getString(R.string.flight_order_price),
                            df.format(ticket_price)));

                    TextView tv_field_fixture_tax_price = (TextView) findViewById(R.id.tv_field_fixture_tax_price);
                    if (ticket_price_tax < 0)
                    {
                        tv_field_fixture_tax_price.setVisibility(View.GONE);
                        tv_field_fixture_tax.setVisibility(View.GONE);
                    }
                    // The tax is cast to int, not formatted, so a tax of 50.9 shows as "50".
                    tv_field_fixture_tax_price.setText(String.format(getString(R.string.flight_order_price), ""
                            + (int) ticket_price_tax));

                    // 打包产品
                    int package_product_price = json.getIntValue("PackageProductPrice");
                    tv_package_product_price_tax = (TextView) findViewById(R.id.tv_package_product_price_tax);
                    tv_package_product_price = (TextView) findViewById(R.id.tv_package_product_price);
                    // A package price of 0, which is also the value when the key is missing, hides
                    // both package views.
                    if (package_product_price == 0)
                    {
                        tv_package_product_price_tax.setVisibility(View.GONE);
                        tv_package_product_price.setVisibility(View.GONE);
                    }
                    else
                    {
                        // Shown as a whole number with a yuan sign, for example 30 becomes "¥30".
                        tv_package_product_price.setText("¥" + package_product_price);
                    }

                    // 保险
                    if (json.getInteger("InsuranceAmount") != null)
                    {
                        // Only read after the null check above. When "InsuranceAmount" is missing
                        // the insurance views keep their current state.
                        int insurance_price = json.getInteger("InsuranceAmount");
                        if (insurance_price > 0)
                        {
                            tv_air_insurance_price.setText("¥" + insurance_price);
                        }
                        else
                        {
                            findViewById(R.id.tv_field_fixture_insurance).setVisibility(View.GONE);
                            tv_air_insurance_price.setVisibility(View.GONE);
                        }
                    }

                    // 快递
                    int delivery_price = 0;
                    // A missing "DeliveryPrice" counts as 0, which hides the delivery views below.
                    if (json.getInteger("DeliveryPrice") != null)
                    {
                        delivery_price = json.getInteger("DeliveryPrice");
                    }
                    tv_delivery = (TextView) findViewById(R.id.tv_delivery);
                    tv_delivery_price = (TextView) findViewById(R.id.tv_delivery_price);
                    // The delivery views are only hidden, never made visible, so they rely on
                    // their initial layout visibility.
                    if (delivery_price == 0)
                    {
                        tv_delivery.setVisibility(View.GONE);
                        tv_delivery_price.setVisibility(View.GONE);
                    }
                    else
                    {
                        tv_delivery_price.setText("¥" + delivery_price);
                    }

                    // 优惠券
                    int coupon_price = 0;
                    // A missing "CouponPrice" counts as 0 and hides the coupon views.
                    if (json.getInteger("CouponPrice") != null)
                    {
                        coupon_price = json.getInteger("CouponPrice");
                    }
                    tv_coupon = (TextView) findViewById(R.id.tv_coupon);
                    tv_coupon_price = (TextView) findViewById(R.id.tv_coupon_price);
                    if (coupon_price == 0)
                    {
                        tv_coupon.setVisibility(View.GONE);
                        tv_coupon_price.setVisibility(View.GONE);
                    }
                    else
                    {
                        // The coupon is a deduction, so a value of 20 shows as "-¥20".
                        tv_coupon_price.setText("-¥" + coupon_price);
                    }

                    // 支付按钮
                    boolean IsAllowContinuePay = json.getJSONObject("PaymentInfo").getBooleanValue("IsAllowContinuePay");
                    // The pay button is shown only when the server allows continued payment; a
                    // missing flag reads as false and hides it.
                    if (IsAllowContinuePay)
                    {
                        findViewById(R.id.ordermanager_flight_paybutton).setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        findViewById(R.id.ordermanager_flight_paybutton).setVisibility(View.GONE);
                    }

                    // 取票方式
                    String deliveryTypeText = "";
                    // DistributionType selects the pickup or delivery layout, and DeliveryType
                    // selects what is sent.
                    int ticketGetType = json.getJSONObject("DistributionInfo").getIntValue("DistributionType");
                    // 配送信息
                    int deliveryType = json.getJSONObject("DistributionInfo").getInteger("DeliveryType");
                    // DeliveryType 1 is the itinerary, 2 the invoice and 3 both; 0 or any other
                    // value leaves the text empty.
                    if (deliveryType == 0)
                    {
                        deliveryTypeText = "";
                    }
                    else if (deliveryType == 1)
                    {
                        deliveryTypeText = "行程单";
                    }
                    else if (deliveryType == 2)
                    {
                        deliveryTypeText = "发票";
                    }
                    else if (deliveryType == 3)
                    {
                        deliveryTypeText = "行程单+发票";
                    }

                    // Type 4 shows the recipient with what is sent, for example DeliveryType 3
                    // gives "<person>的行程单+发票", or just the recipient when nothing is listed, plus
                    // the address.
                    if (ticketGetType == 4)
                    {
                        if (!TextUtils.isEmpty(deliveryTypeText))
                        {
                            // 快递
                            tv_flight_travel_itinerary.setText(json.getJSONObject("DistributionInfo")
                                    .getString("DistributionPerson") + "的" + deliveryTypeText);
                        }
                        else
                        {
                            tv_flight_travel_itinerary.setText(json.getJSONObject("DistributionInfo").getString(
                                    "DistributionPerson"));
                        }
                        tv_flight_travel_itinerary.setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.flightorder_details_mailaddress)).setText(json.getJSONObject(
                                "DistributionInfo").getString("DistributionAddress"));
                        findViewById(R.id.flightorder_details_mailaddress_container).setVisibility(View.VISIBLE);
                    }
                    else if (ticketGetType == 12)
                    {
                        // Type 12 shows a fixed airport-pickup label and the address from
                        // DistributionInfo.
                        tv_flight_travel_itinerary.setText("机场自取行程单");
                        tv_flight_travel_itinerary.setVisibility(View.VISIBLE);// 机场自取（行程单）
                        ((TextView) findViewById(R.id.flightorder_details_mailaddress)).setText(json.getJSONObject(
                                "DistributionInfo").getString("DistributionAddress"));
                        findViewById(R.id.flightorder_details_mailaddress_container).setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        // 有行程单或发票要配送
                        String person = json.getJSONObject("DistributionInfo").getString("DistributionPerson");
                        // Any other type shows the delivery block only when a recipient is named.
                        // With no recipient, the label and address keep their current state.
                        if (person != null && person.length() > 0)
                        {
                            tv_flight_travel_itinerary.setText(json.getJSONObject("DistributionInfo").getString(
                                    "DistributionPerson")
                                    + "的" + deliveryTypeText);
                            tv_flight_travel_itinerary.setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.flightorder_details_mailaddress)).setText(json
                                    .getJSONObject("DistributionInfo").getString("DistributionAddress"));
                            findViewById(R.id.flightorder_details_mailaddress_container).setVisibility(View.VISIBLE);
                        }
                    }

                    // 发票抬头
                    String InvoiceTitle = json.getJSONObject("DistributionInfo").getString("InvoiceTitle");
                    // An empty or missing invoice title hides the title view.
                    if (!TextUtils.isEmpty(InvoiceTitle))
                    {
                        tv_flight_invoice_title.setVisibility(View.VISIBLE);
                        tv_flight_invoice_title.setText("发票抬头:   " + InvoiceTitle);
                    }
                    else
                    {
                        tv_flight_invoice_title.setVisibility(View.GONE);
                    }

                    // 订单联系人
                    ((TextView) findViewById(R.id.ordermanage_flight_contact)).setText(json.getJSONObject(
                            "BookerInfo").getString("Mobile"));

                    // The list is looked up again on each load before its new adapter is attached.
                    lv_groupon_people = (FlatternListView) findViewById(R.id.lv_groupon_people);

                    // 乘机人
                    peoplesAdapter4NewAPI = new PeoplesAdapter4NewAPI();
                    // Attaching a fresh adapter makes the list rebuild its rows from the newly
                    // parsed passenger data.
                    lv_groupon_people.setAdapter(peoplesAdapter4NewAPI);

                }

                // Runs inside this method's try. An empty passenger list builds no flight pages.
                fillFlightOrderData();

            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "updateOrderView", e);
        }
    }

    /**
     * Maps a raw status to the screen constants: 0 gives STATE_VERIFY (1), 1 gives STATE_ISSUE
     * (2), and 2, 3 or 4 give STATE_RETURNTICKET (3). Any other value gives -1.
     */
    public int convertState(int state)
    {
        switch (state)
        {
            case 0:
                return STATE_VERIFY;
            case 1:
                return STATE_ISSUE;

            case 2:
            case 3:
            case 4:
                return STATE_RETURNTICKET;

            default:
                break;
        }

        return -1;
    }

    /**
     * Runs only while the window is not locked. The base class gets the click after the local
     * switch, and only inside that guard.
     */
    @Override
    public void onClick(View v)
    {
        if (!isWindowLocked())
        {
            switch (v.getId())
            {
                // Asks for a pay token first; the payment screen opens only after that reply
                // arrives in onTaskPost.
                case R.id.ordermanager_flight_paybutton:
                    // 去支付按钮
                    GetFlightPayToken4CtripReq(m_orderNo);
                    break;
                case R.id.common_head_back:
                    // When the screen was opened from payment, the home screen is started before
                    // this activity finishes.
                    if (mComeFrom == FlightConstants.FLIGHT_ORDER_DETAIL_COME_FROM_PAY)
                    {
                        back2HomeActivity();
                    }
                    finish();
                    break;
                case R.id.tel_reservation_layout:
                    callCustomerPhone();
                    break;
                // Toggles the price breakdown and flips the arrow. isShown is also false when a
                // parent is hidden, in which case a click always expands it.
                case R.id.ll_flight_order_price_detail:
                    iv_flight_order_arrow = (ImageView) findViewById(R.id.iv_flight_order_arrow);
                    rl_flight_order_price = findViewById(R.id.rl_flight_order_price);

                    if (rl_flight_order_price.isShown())
                    {
                        rl_flight_order_price.setVisibility(View.GONE);
                        iv_flight_order_arrow.setBackgroundResource(R.drawable.arrow_down);
                    }
                    else
                    {
                        rl_flight_order_price.setVisibility(View.VISIBLE);
                        iv_flight_order_arrow.setBackgroundResource(R.drawable.arrow_up);
                    }
                    break;
                // Shows the refund instructions dialog; this entry is visible only for order type
                // "1".
                case R.id.cancel_ticket_rule_container:
                    Utils.showInfo(FlightOrderDetailslActivity.this, R.string.refund_instructions,
                            R.string.cancel_ticket_rule);
                    break;
                default:
                    break;
            }
            // Reached for every click handled above, including the back button after finish has
            // been called.
            super.onClick(v);
        }
    }

    /**
     * Builds and sends the refund request for one ticket. The reply arrives in onTaskPost under
     * GenerateRefundRequirementOrder.
     */
    private void cancelTickets(FlightOrderTicket tickets)
    {
        // Starts from the shared public JSON fields and adds the order, card and ticket data to
        // them.
        JSONObject cancelTickets = JSONInterfaceManager.buildPublicJSON(FlightOrderDetailslActivity.this);
        JSONArray ticketIds = new JSONArray();
        try
        {
            cancelTickets.put("OrderId", "" + m_orderNo);
            cancelTickets.put("CardNo", User.getInstance().getCardNo());// 卡号
            cancelTickets.put("OrderCode", "" + orderCode);
            // The ticket ID is sent as a string inside a one-element array, so each request
            // refunds a single ticket.
            ticketIds.add(tickets.getTicketId() + "");// 退票票号
            cancelTickets.put("TicketIds", ticketIds);
            String formatDate = "yyyy-MM-dd kk:mm";
            // The departure time comes from the ticket's first airline entry, so the ticket must
            // have at least one.
            String date = Utils.formatJSONDate(formatDate, tickets.getAirLineInfos().get(0).getDepartDate());
            cancelTickets.put("DepartTime", date);
        }
        catch (Exception e)
        {
        }
        RequestOption requestOption = new RequestOption();
        requestOption.setJsonParam(cancelTickets);
        // The request is sent once the try block ends, whichever of the puts above succeeded.
        requestHttp(requestOption, MyElongAPI.GenerateRefundRequirementOrder, StringResponse.class, true);
    }

    /***
     * 单点退票
     * 
     * @param tickets
     */
    private void cancelTickets(final FlightOrderTicket tickets, final FlightOrderPassengerInfo passengerInfo,
            final int goOrBack, ViewHolder viewHolder)
    {
        // Builds a confirmation dialog from the ticket's first airline entry and the passenger's
        // masked ID. Only the confirm button sends the refund.
        FlightOrderAirLineInfo itinerary = tickets.getAirLineInfos().get(0);
        String name = passengerInfo.getName();
        String paperType = passengerInfo.getCertificateNumber();
        // The ID number is masked before it appears in the dialog, the same way the row masks it.
        paperType = StringUtils.asteriskCred(paperType);
        String to = itinerary.getArrivalAirPort();
        String from = itinerary.getDepartAirPort();

        // The dialog is built with Utils.DIALOG_IDS and a style value of 1 and, below, is set to
        // be cancellable.
        CustomDialogBuilder builder = new CustomDialogBuilder(FlightOrderDetailslActivity.this, Utils.DIALOG_IDS, 1);
        StringBuffer sb = new StringBuffer();
        sb.append("确定为 ");
        sb.append(name + " ");
        sb.append("申请退票？\n");
        // Here the certificate type goes through Utils.convertToInt with a default of 0 before the
        // label lookup, whereas setPersonDate passes the raw value.
        sb.append(s_paperTypes[Utils.getIdTypeIndex(Utils.convertToInt(passengerInfo.getCertificateType(), 0))]);
        sb.append(" " + paperType + "\n");
        sb.append(from + "-" + to);
        builder.setMessage(sb.toString());
        // The message reads, for example, "确定为 <name> 申请退票？" then "<ID label> <masked ID>" then
        // "<departure>-<arrival>" on three lines.
        builder.setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface arg0, int arg1)
            {
                // Sends the refund for this ticket; the status list refreshes only after the
                // success dialog's positive button.
                cancelTickets(tickets);

                switch (goOrBack)
                {
                    case 0:
                        // 去程退票的按钮

                        break;

                    case 1:
                        // 返程退票的按钮

                        break;

                    default:
                        break;
                }
            }
        });
        // Cancel has no listener, so it only closes the dialog.
        builder.setNegativeButton(R.string.dialog_cancel, null);
        // The activity is registered as the dialog's observer.
        builder.setObserver(this);
        builder.setCancelable(true);
        builder.show();
    }

    /**
     * A cancelled detail request closes the screen, since there is nothing to show; cancels of any
     * other request are ignored.
     */
    @Override
    public void onTaskCancel(ElongRequest request)
    {
        super.onTaskCancel(request);
        MyElongAPI husky = (MyElongAPI) request.getRequestOption().getHusky();
        if (husky == MyElongAPI.GetFlightOrderDetail)
        {
            back();
        }
    }

    /**
     * Builds one pager page per ticket of the first passenger, filled from that ticket's first
     * airline entry and carrying any child fare rules found among the passengers.
     */
    private void fillFlightOrderData()
    {
        // 填充机票订单数据
        List<FlightOrderTicket> tickets = (flightOrderDetailInfo.getPassengerTikets() == null || flightOrderDetailInfo
                .getPassengerTikets().isEmpty()) ? null : flightOrderDetailInfo.getPassengerTikets().get(0).getTickets();

        // An empty list is still handed to the pager, so a reload with no passengers clears the
        // old pages.
        List<FlightOrderFillinInfo> flightOrderList = new ArrayList<FlightOrderFillinInfo>();
        if (tickets != null && tickets.size() > 0)
        {
            // One page per ticket: a one-way order gives one page and a round trip gives two.
            for (FlightOrderTicket flightOrderTicket : tickets)
            {
                // Every ticket must have at least one airline entry; only the first is read.
                FlightOrderAirLineInfo flightOrderAirLineInfo = flightOrderTicket.getAirLineInfos().get(0);

                FlightOrderFillinInfo leaveFlightOrder = new FlightOrderFillinInfo();

                // The page flag is 0 for every page, including the return leg.
                leaveFlightOrder.setFlightOrderFlag(0);

                // 航空公司
                leaveFlightOrder.setFlightOrderName(flightOrderAirLineInfo.getAirCorpName());

                // 航班号码
                leaveFlightOrder.setFlightOrderFlightNumber(flightOrderAirLineInfo.getFlightNumber());

                // 舱位等级
                leaveFlightOrder.setFlightOrderSpace(flightOrderAirLineInfo.getCabin());

                // 起飞时间
                leaveFlightOrder
                        .setFlightOrderTakeOffTime(Utils.formatJSONDate("kk:mm", flightOrderAirLineInfo.getDepartDate()));

                // 到达时间
                leaveFlightOrder.setFlightOrderArriveTime(Utils.formatJSONDate("kk:mm", flightOrderAirLineInfo
                        .getArrivalDate()));

                // 机型
                leaveFlightOrder.setFlightOrderPlaneType(flightOrderAirLineInfo.getPlaneType());

                // 出发日期
                Calendar mcalendar = Utils.parseJSONDate(flightOrderAirLineInfo.getDepartDate());
                // Date label is month-day plus the weekday from Utils.getWeek, for example "03-05"
                // followed by a space and that day's weekday.
                String curDate;
                curDate = String.valueOf(DateFormat.format("MM-dd", mcalendar));
                curDate += " " + Utils.getWeek(mcalendar);
                leaveFlightOrder.setFlightOrderDepartDate(curDate);

                // 机票类型(1时为儿童)
                if (tickets.get(0).getPassengerType().equals("1"))
                {
                    // The check reads the first ticket of the first passenger, not the ticket
                    // being built, so every page gets the same result.
                    leaveFlightOrder.setPassengerType(tickets.get(0).getPassengerType());
                    leaveFlightOrder.setChildren_signRule(flightOrderAirLineInfo.getSignRule());
                    leaveFlightOrder.setChildren_changeRegulate(flightOrderAirLineInfo.getChangeRegulate());
                    leaveFlightOrder.setChildren_returnRegulate(flightOrderAirLineInfo.getReturnRegulate());
                }

                // 飞行时间
                Calendar arrivalDate = Utils.parseJSONDate(flightOrderAirLineInfo.getArrivalDate());
                // Flight time is worked out from the parsed departure and arrival dates of the
                // same airline entry.
                leaveFlightOrder.setFlightOrderInterval(Utils.getIntervalTime(mcalendar, arrivalDate));

                // 起飞机场
                leaveFlightOrder.setFlightOrderTakeOffAirport(flightOrderAirLineInfo.getDepartAirPort());
                // 到达机场
                leaveFlightOrder.setFlightOrderArriveAirport(flightOrderAirLineInfo.getArrivalAirPort());

                // 起飞航站楼
                leaveFlightOrder.setFlightOrderTakeOffTerminal(flightOrderAirLineInfo.getDepartTerminal());
                // 到达航站楼
                leaveFlightOrder.setFlightOrderArriveTerminal(flightOrderAirLineInfo.getArriveTerminal());

                // 规定
                leaveFlightOrder.setSignRule(flightOrderAirLineInfo.getSignRule());
                leaveFlightOrder.setChangeRegulate(flightOrderAirLineInfo.getChangeRegulate());
                leaveFlightOrder.setReturnRegulate(flightOrderAirLineInfo.getReturnRegulate());

                // Passengers after the first are scanned for child tickets, and their rules
                // override the child rules set above.
                if (flightOrderDetailInfo.getPassengerTikets().size() > 1)
                {
                    // 循环去找儿童是否有数据(找到就去用)
                    for (int i = 1; i < flightOrderDetailInfo.getPassengerTikets().size(); i++)
                    {
                        // Each later passenger with a child first ticket overwrites the child
                        // fields. The values left at the end come from the last such passenger's
                        // last ticket, and they are the same for every page.
                        List<FlightOrderTicket> chridrenTickets = flightOrderDetailInfo.getPassengerTikets().get(i)
                                .getTickets();
                        if (chridrenTickets != null && chridrenTickets.size() > 0)
                        {
                            for (FlightOrderTicket chridrenflightOrderTicket : chridrenTickets)
                            {
                                FlightOrderAirLineInfo chridrenAirLineInfo = chridrenflightOrderTicket
                                        .getAirLineInfos().get(0);

                                // 机票类型，儿童(1时为儿童)
                                if (chridrenTickets.get(0).getPassengerType().equals("1"))
                                {
                                    // A child ticket marks the page as a child fare even when the
                                    // first passenger's own tickets are adult ones.
                                    leaveFlightOrder.setPassengerType("1");
                                    leaveFlightOrder.setChildren_signRule(chridrenAirLineInfo.getSignRule());
                                    leaveFlightOrder.setChildren_changeRegulate(chridrenAirLineInfo.getChangeRegulate());
                                    leaveFlightOrder.setChildren_returnRegulate(chridrenAirLineInfo.getReturnRegulate());
                                }
                            }
                        }
                    }
                }

                flightOrderList.add(leaveFlightOrder);
            }

        }

        // A new adapter is set on every load, replacing the previous pages.
        mVpFlightOrder.setAdapter(new FlightOrderPagerAdapter(FlightOrderDetailslActivity.this, flightOrderList));
        // The indicator is bound and shown only with two or more pages, for example a round trip;
        // a single page hides it.
        if (flightOrderList.size() > 1)
        {
            mVpiFlightOrder.setVisibility(View.VISIBLE);
            mVpiFlightOrder.setViewPager(mVpFlightOrder);
        }
        else
        {
            mVpiFlightOrder.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the pay-token request for the order; onTaskPost either opens payment or, for a
     * timed-out order, returns home.
     */
    private void GetFlightPayToken4CtripReq(long orderId)
    {
        GetFlightPayToken4CtripReq getFlightPayToken4CtripReq = new GetFlightPayToken4CtripReq();
        getFlightPayToken4CtripReq.orderId = String.valueOf(orderId);
        // The final true argument is passed the same way as in the refund request; the plain
        // detail request omits it.
        requestHttp(getFlightPayToken4CtripReq, MyElongAPI.getPayToken4Ctrip, StringResponse.class, true);
    }

    /**
     * Opens the payment screen with the token reply's amount, trade token and notify URL, plus a
     * deadline line and one route line per ticket of the first passenger.
     */
    private void startPayment(GetFlightPayToken4CtripResp ctripOrderResp)
    {
        // The amount comes from the token reply, not from m_totalPrice, so payment uses the
        // server's figure.
        Intent intent = new Intent(this, FlightsPaymentCounterImpl.class);
        intent.putExtra("orderId", String.valueOf(m_orderNo));
        String hotelName = "国内机票";
        intent.putExtra("hotelName", hotelName);
        String weiXinProductName = "示例机票（机票订单ID：" + String.valueOf(m_orderNo) + ")";
        intent.putExtra("weiXinProductName", weiXinProductName);
        intent.putExtra("totalPrice", ctripOrderResp.payAmount);
        intent.putExtra("tradeToken", ctripOrderResp.tradeNo);
        intent.putExtra("notifyUrl", ctripOrderResp.notifyUrl);
        // The payment screen gets the same request code it is started with below.
        intent.putExtra("payFrom", ACTIVITY_PAYMENT);
        intent.putExtra("isCanback", true);
        intent.putExtra("isFromGenerateOrder", false);

        // 提示支付截止时间
        String descTitle = "为确保座位，请在" + DateTimeUtils.hourAndMinutesAll(ctripOrderResp.cancelTime) + "前完成支付\n";
        // The deadline line is built from the token reply's cancelTime using
        // DateTimeUtils.hourAndMinutesAll.
        intent.putExtra("descTitle", descTitle);

        // Reads only the first passenger's tickets, because every passenger flies the same legs in
        // this layout.
        List<FlightOrderTicket> itinerarys = flightOrderDetailInfo.getPassengerTikets().get(0).getTickets();
        if (itinerarys != null && !itinerarys.isEmpty())
        {
            String descSubhead = "";
            for (FlightOrderTicket flightOrderTicket : itinerarys)
            {
                FlightOrderAirLineInfo airLineInfos = flightOrderTicket.getAirLineInfos().get(0);

                // Each line reads "<departure>-<arrival> 出发 yyyy-MM-dd", and each ends with a
                // newline.
                String date = airLineInfos.getDepartDate();
                String from = airLineInfos.getDepartAirPort();
                String to = airLineInfos.getArrivalAirPort();

                String curReq = "";
                curReq += (from + "-" + to);
                curReq += " 出发 " + Utils.formatJSONDate("yyyy-MM-dd", date);
                curReq += "\n";

                // Lines are appended in ticket order, so a round trip lists the outbound leg first
                // and the return leg second.
                descSubhead += curReq;
            }

            intent.putExtra("descSubhead", descSubhead);
        }

        // A successful result comes back to onActivityResult under ACTIVITY_PAYMENT, which reloads
        // the order and shows the success screen.
        startActivityForResult(intent, ACTIVITY_PAYMENT);
    }

    /**
     * Same rule as the header back button: go home first when the screen was opened from payment,
     * then always finish.
     */
    @Override
    public void onBackPressed()
    {
        if (mComeFrom == FlightConstants.FLIGHT_ORDER_DETAIL_COME_FROM_PAY)
        {
            back2HomeActivity();
        }
        finish();
    }

    /**
     * Shows a call prompt for guests and dials the service number only for one dialog button.
     */
    private void callCustomerPhone()
    {
        String title = "国内机票预订";
        String content = "请拨打：400-000-0000";

        DialogUtils.showConfirmDialog(this, title, content, R.string.common_cancel, R.string.common_sure, true,
                new DialogInterface.OnClickListener()
                {

                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Dials only when the dialog reports BUTTON_NEGATIVE; which of the two
                        // labels that is depends on how DialogUtils.showConfirmDialog assigns
                        // them.
                        if (which == DialogInterface.BUTTON_NEGATIVE)
                        {
                            Utils.callServerPhone(FlightOrderDetailslActivity.this, "4000000000");
                        }
                    }
                });
    }

}
