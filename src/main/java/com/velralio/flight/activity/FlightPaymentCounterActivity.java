/*
 * Shows the payment counter for a flight order that has already been filled in. The counter
 * displays the flight legs in a pager, the passengers, the contact phone, the invoice choice and
 * the total price, and it asks the server for a passenger limit. The order comes in as the intent
 * extra "flightPlaceOrderInfo" and is read in initExtra. Nearly every other method dereferences
 * it, so it must be set before the base class calls them. When the user picks a payment method,
 * onNextClick either hands off to the credit card screen or posts GenerateFlightOrderV2.
 * onTaskPost dispatches each server reply on the API tag carried by its request: an order reply
 * opens the success screen or a failure dialog, and the passenger-limit reply can hide the WeChat
 * and Alipay rows.
 */
package com.velralio.flight.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.vup.VupManager;
import com.velralio.android.flight.R;
import com.velralio.flight.MyElongAPI;
import com.velralio.flight.adapter.FlightOrderPagerAdapter;
import com.velralio.flight.creditcard.CreditCardPayActivity;
import com.velralio.flight.creditcard.CreditCardPayManager;
import com.velralio.flight.creditcard.FlightCreditCardPayImpl;
import com.velralio.flight.entity.FlightOrderFillinInfo;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.FlightSiteMessageInfo;
import com.velralio.flight.entity.request.PassengerLimitReq;
import com.velralio.flight.ui.CustomDialogBuilder;
import com.velralio.flight.utils.OrderFillUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.CirclePageIndicator;
import com.velralio.flight.base.widget.FlatternListView;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MathUtils;
import com.velralio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlightPaymentCounterActivity extends BasePaymentCounterActivity {

    /**
     * The placed order being paid for. It is passed on to the credit card and success screens, and
     * its pay type is set just before each order is generated.
     */
    private FlightPlaceOrderInfo flightPlaceOrderInfo;

    private static final Integer PAY_ONLYUSECA = 3;// 仅使用账户支付

    private ViewPager mFlightOrderPayViewPager;

    private CirclePageIndicator mFlightOrderPayIndicator;

    /**
     * The "PassengerList" array from the last OrderFillUtils.orderFill result. It is fed back into
     * the next orderFill call and, for users who are not logged in, stored with the trip after an
     * order succeeds.
     */
    private JSONArray m_customerParams;

    /**
     * Read from the bundle key "isRound", false when absent. It decides whether
     * fillFlightOrderData adds a second, return leg and which airport and terminal getters it
     * uses.
     */
    private boolean isRoundWay;

    @Override
    protected void initExtra(Intent intent) {
        super.initExtra(intent);

        flightPlaceOrderInfo = (FlightPlaceOrderInfo) getIntent().getSerializableExtra("flightPlaceOrderInfo");
    }

    @Override
    protected void initProDescription() {
        // This must be read before fillFlightOrderData runs below, because that method branches on
        // it.
        isRoundWay = myBundle.getBoolean("isRound", false);

        mFlightOrderPayViewPager = (ViewPager) findViewById(R.id.flight_order_pay_viewpager);

        mFlightOrderPayIndicator = (CirclePageIndicator) findViewById(R.id.flight_order_pay_indicator);

        fillFlightOrderData();

        TextView customerPhone = (TextView) findViewById(R.id.flight_order_pay_customer_phone);
        customerPhone.setText(flightPlaceOrderInfo.getContactMobile());

        TextView needInvoice = (TextView) findViewById(R.id.flight_order_pay_need_invoice);
        needInvoice.setText(flightPlaceOrderInfo.isNeedInvoice() ? "需要" : "不需要");

        List<Map<String, String>> passengerList = getPassengerList();
        // The key array and the view id array pair up by position: "name" goes to passenger_name,
        // "idType" to passenger_id_type and "idNumber" to passenger_id_number.
        SimpleAdapter passengerAdapter = new SimpleAdapter(this, passengerList, R.layout.flight_order_passenger_item,
                new String[] { "name", "idType", "idNumber" }, new int[] { R.id.passenger_name, R.id.passenger_id_type,
                        R.id.passenger_id_number });
        FlatternListView passengerListView = (FlatternListView) findViewById(R.id.flight_order_pay_passenger_list);
        passengerListView.setAdapter(passengerAdapter);

        String departDate = flightPlaceOrderInfo.getInsuranceNeed();
        // With an empty value the method returns here, so the total price label is not filled and
        // the passenger-limit request is never sent.
        if (StringUtils.isEmpty(departDate)) {
            return;
        }
        Calendar calendar = Utils.parseJSONDate(departDate);
        new StringBuilder(String.valueOf(calendar.get(Calendar.YEAR)))
            .append("-").append(calendar.get(Calendar.MONTH) + 1).append("-")
            .append(calendar.get(Calendar.DAY_OF_MONTH)).append("出发    ").toString();

        // The total defaults to 0.00 when getTotalPrice2 is null. Non-numeric text makes
        // Double.valueOf throw NumberFormatException. For example, "1280.5" is parsed to 1280.5
        // and shown after the yuan sign in the format MathUtils.doubleFormat gives.
        this.totalPrice = 0.00;
        String strTotalPrice = flightPlaceOrderInfo.getTotalPrice2();
        if(strTotalPrice != null){
        	this.totalPrice = Double.valueOf(strTotalPrice);
        }
        TextView txtTotalPriceView = (TextView) findViewById(R.id.order_totalprice);
        txtTotalPriceView.setText("￥" + MathUtils.doubleFormat(totalPrice));
        
        // Only the passenger count is sent. The reply is handled in the passengerlimit case of
        // onTaskPost.
        PassengerLimitReq passengerLimitReq = new PassengerLimitReq();
		passengerLimitReq.Num = passengerList.size();
		requestHttp(passengerLimitReq, MyElongAPI.passengerlimit, StringResponse.class, true);
    }

    /**
     * Builds one row map per passenger name. The ID type and ID number arrays are indexed with the
     * same i, so each needs at least as many entries as there are names. The type label is looked
     * up in the papers_type string array through Utils.getIdTypeIndex, and the number is masked by
     * StringUtils.asteriskCred before display.
     */
    private List<Map<String, String>> getPassengerList() {

        ArrayList alPassengers = flightPlaceOrderInfo.getPassengers();
        String names[] = null;

        if (alPassengers != null) {
            names = new String[alPassengers.size()];
            for (int i = 0; i < alPassengers.size(); i++) {
                // Each element is cast to String, so a non-String entry throws ClassCastException.
                names[i] = (String) alPassengers.get(i);
            }
        }

        // 获取乘机人证件类型和证件号码
        int[] idtype = flightPlaceOrderInfo.getCustomerIdType();
        String[] idnumber = flightPlaceOrderInfo.getCustomerIdNumber();

        // 通过乘机人数组判断有多少乘机人
        int len = names != null ? names.length : 0;
        String[] s_paperTypes = getResources().getStringArray(R.array.papers_type);
        List<Map<String, String>> passengerList = new ArrayList<Map<String, String>>();
        for (int i = 0; i < len; i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("name", names[i]);
            map.put("idType", s_paperTypes[Utils.getIdTypeIndex(idtype[i])]);
            map.put("idNumber", StringUtils.asteriskCred(idnumber[i]));
            passengerList.add(map);
        }
        return passengerList;
    }

    @Override
    protected void initPayMethod() {
        // Credit card is added for every user. The remaining options are added only for logged-in
        // users.
        super.initPayMethod();

        setCreditCardVisible();
        if (User.getInstance().isLogin()) {
            // 判断大于1小时才显示掌付支付宝和网银支付
            boolean oneHour = flightPlaceOrderInfo.getFlightLeaveInfo().isOneHour();
            // Alipay client and Alipay web are offered only when isOneHour is false. Union card is
            // added for any logged-in user regardless of time.
            if (!oneHour) {
                setAliClientVisible();
                setAliNetVisible();
            }
            setUnionCardVisible();
        }
    }

    @Override
    protected void onNextClick() {
        super.onNextClick();
        Log.v("flightpay","onNextClick==");
        switch (payMethod) {
            case 0:
                // When only the account balance pays, the order is generated directly with pay
                // type 0, the remaining amount and the isOpenCA flag. The return keeps the credit
                // card screen from being opened as well.
                if (isOnlyUseCA) {
                    flightPlaceOrderInfo.setFlightPaytype(String.valueOf(0));
                    int payMethod = 0;
                    JSONObject params = OrderFillUtils.orderFill(payMethod, null, m_customerParams, flightPlaceOrderInfo,
                            remainingAmount, isOpenCA,myBundle.getString("departCity"));
                    // The passenger array from orderFill is kept so the next call and the success
                    // handling reuse it.
                    m_customerParams = params.getJSONArray("PassengerList");
                    // 生成订单
                    RequestOption requestOption = new RequestOption();
                    requestOption.setJsonParam(params);
                    requestHttp(requestOption, MyElongAPI.GenerateFlightOrderV2, StringResponse.class, true);
                    return;
                }
                flightPlaceOrderInfo.setFlightPaytype(String.valueOf(0));
                Intent intent = new Intent(this, CreditCardPayActivity.class);
                intent.putExtras(myBundle);
                intent.putExtra("remainingamount", remainingAmount);
                intent.putExtra("flightPlaceOrderInfo", flightPlaceOrderInfo);
                intent.putExtra("useamount", isOpenCA);
                intent.putExtra("type", 0);
                // The credit card implementation is registered under key 0, the same value as the
                // "type" extra, before the activity starts.
                CreditCardPayManager.getInstance().register(0, FlightCreditCardPayImpl.class.getName());
                startActivity(intent);
                break;
            case 1:
            case 2:
            case 3:
                gotoFlightOrderVerify();
                break;
        }

    }

    /**
     * Generates the order for the non-card methods. It uses pay type "1" and orderFill method 1,
     * with an amount of 0.0 and the account balance off, then posts GenerateFlightOrderV2. The
     * reply arrives in onTaskPost.
     */
    private void gotoFlightOrderVerify() {

        flightPlaceOrderInfo.setFlightPaytype(String.valueOf(1));
        int payMethod = 1;
        JSONObject params = OrderFillUtils.orderFill(payMethod, null, m_customerParams, flightPlaceOrderInfo, 0.0, false,myBundle.getString("departCity"));
        m_customerParams = params.getJSONArray("PassengerList");

        // 生成订单
        RequestOption requestOption = new RequestOption();
        requestOption.setJsonParam(params);
        Log.v("flightpay","params==="+params.toJSONString());
        requestHttp(requestOption, MyElongAPI.GenerateFlightOrderV2, StringResponse.class, true);
    }

    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError error) {
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        super.onTaskPost(request, response);

        if (response == null) {
            return;
        }

        JSONObject result;
        try {
            result = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
        } catch (JSONException e) {
            LogWriter.logException("PluginBaseActivity", "", e);
            return;
        }Log.v("flightpay","result==="+result);
        if (result == null) {
            return;
        }
        // getHusky returns the MyElongAPI value that was passed to requestHttp, so the switch can
        // tell the two replies apart.
        MyElongAPI method = (MyElongAPI) request.getRequestOption().getHusky();
        switch (method) {
            case GenerateFlightOrderV2: {
                try {
                    // If "IsError" is absent, unboxing the null Boolean throws. The outer catch
                    // then logs the error and calls back().
                    boolean isError = result.getBoolean("IsError");
                    if (!isError) {
                        Intent intent = new Intent(this, FlightOrderSuccessActivity.class);
                        intent.putExtras(myBundle);
                        intent.putExtra("flightPlaceOrderInfo", flightPlaceOrderInfo);
                        intent.putExtra("OrderNo", result.getString("OrderNo"));
                        intent.putExtra("OrderCode", result.getString("OrderCode"));
                 	    try{
                		    // For a user who is not logged in, the order number, mobile number and
                		    // passenger array are set on VupManager's static trip. Its formatted
                		    // string is then saved through saveOneVupAirTripStr. A non-numeric
                		    // OrderNo throws NumberFormatException, which is logged and does not
                		    // stop the navigation below. For example, "12345678" becomes 12345678.
                		    if(!User.getInstance().isLogin()){
                			    int m_orderNo =Integer.parseInt(result.getString("OrderNo"));
                			    String m_mobile = flightPlaceOrderInfo.getContactMobile();
                			    VupManager.s_vupAirTrip.setOrderno(m_orderNo);
                			    VupManager.s_vupAirTrip.setMobileNo(m_mobile);
                                VupManager.s_vupAirTrip.setPessengers(m_customerParams); //乘客信息
                                VupManager.s_vup_airtrip_orderStr = VupManager.s_vupAirTrip.createAirtripFromatStr();
                                // 增加缓存机制
                    	    	VupManager m_vupMng = VupManager.getInstance(getApplicationContext());
                    	    	m_vupMng.saveOneVupAirTripStr(getApplicationContext(),VupManager.s_vup_airtrip_orderStr);
                            }
                    	}catch (NumberFormatException e) {
							Log.d("PluginBaseActivity", e.getMessage());
						}
                        intent.putExtra("payMethod", 1);
                        startActivity(intent);
                        // finish() removes the counter from the back stack once the success screen
                        // has been started.
                        FlightPaymentCounterActivity.this.finish();
                    } else {
                        // The failure dialog cannot be cancelled. Only the confirm button closes
                        // it, which dismisses it, clears the field and calls back().
                        builder = new CustomDialogBuilder(this, Utils.DIALOG_IDS, 1);
                        builder.setTitle(getString(R.string.order_fail_title));
                        builder.setMessage(result.getString("ErrorMessage"));
                        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                builder.dismiss();
                                builder = null;
                                back();
                            }
                        });
                        builder.setCancelable(false);
                        builder.show();
                    }
                } catch (Exception e) {
                    // Any other failure while handling the reply, such as a missing key, is logged
                    // and leaves the screen through back().
                    LogWriter.logException("PluginBaseActivity", "", e);
                    back();
                }
            }
                break;
		case passengerlimit:
            // getBooleanValue gives false when the key is absent. True hides the WeChat, Alipay
            // client and Alipay web rows together with their separators.
            isLimit = result.getBooleanValue("IsLimit");
            if (isLimit) {
				findViewById(R.id.pay_method_weixin_con).setVisibility(View.GONE);
        		findViewById(R.id.pay_method_weixin_splite).setVisibility(View.GONE);
        		findViewById(R.id.pay_method_ali_client_con).setVisibility(View.GONE);
        		findViewById(R.id.pay_method_ali_client_splite).setVisibility(View.GONE);
        		findViewById(R.id.pay_method_ali_net_con).setVisibility(View.GONE);
        		findViewById(R.id.pay_method_ali_net_splite).setVisibility(View.GONE);
			}
            break;
		default:
            break;
		}
    }

    /**
     * Holds the failure dialog so the click listener can dismiss it and set it back to null.
     */
    private CustomDialogBuilder builder;

    @Override
    protected void setCloseCAPaymehod() {
        super.setCloseCAPaymehod();
        // 订单剩余时间不大于1小时时隐藏支付宝支付方式
        boolean oneHour = flightPlaceOrderInfo.getFlightLeaveInfo().isOneHour();
        if (oneHour) {
            findViewById(R.id.pay_method_ali_net_con).setVisibility(View.GONE);
            findViewById(R.id.pay_method_ali_net_splite).setVisibility(View.GONE);
            findViewById(R.id.pay_method_ali_client_con).setVisibility(View.GONE);
            findViewById(R.id.pay_method_ali_client_splite).setVisibility(View.GONE);
        }
    }

    /**
     * Builds one page per leg. The outbound leg, flag 0, comes from the first element of
     * getFlightClassList. For a round trip, the return leg, flag 1, comes from the first element
     * of getFlightDepartList. An empty list throws IndexOutOfBoundsException.
     */
    private void fillFlightOrderData() {

        List<FlightOrderFillinInfo> flightOrderList = new ArrayList<FlightOrderFillinInfo>();

        FlightSiteMessageInfo flightData = (FlightSiteMessageInfo) flightPlaceOrderInfo.getFlightClassList().get(0);
        FlightOrderFillinInfo leaveFlightOrder = new FlightOrderFillinInfo();
        leaveFlightOrder.setFlightOrderFlag(0);
        leaveFlightOrder.setFlightOrderName(flightData.getAirCorpName());
        leaveFlightOrder.setFlightOrderFlightNumber(flightData.getFlightNumber());
        leaveFlightOrder.setFlightOrderSpace(flightData.getTypeName());

        leaveFlightOrder.setFlightOrderTakeOffTime(Utils.formatJSONDate("kk:mm", flightData.getDepartTime()));
        leaveFlightOrder.setFlightOrderArriveTime(Utils.formatJSONDate("kk:mm", flightData.getArriveTime()));

        leaveFlightOrder.setFlightOrderPlaneType(flightData.getPlaneType());

        Calendar departTime = Utils.parseJSONDate(flightData.getDepartTime());
        // The date reads as month-day followed by the Utils.getWeek text. For example, a departure
        // on 5 March gives "03-05 " plus the weekday.
        String monthDay = String.valueOf(DateFormat.format("MM-dd", departTime));
        leaveFlightOrder.setFlightOrderDepartDate(new StringBuilder(monthDay).append(" ")
                .append(Utils.getWeek(departTime)).toString());

        leaveFlightOrder.setChangeRegulate(flightData.getChangeRegulate());
        leaveFlightOrder.setSignRule(flightData.getSignRule());
        leaveFlightOrder.setReturnRegulate(flightData.getReturnRegulate());
        leaveFlightOrder.setTicketChannel(String.valueOf(flightData.getTicketChannel()));

        Calendar arriveTime = Utils.parseJSONDate(flightData.getArriveTime());

        leaveFlightOrder.setFlightOrderInterval(Utils.getIntervalTime(departTime, arriveTime));

        // Airport names are set only when they are not an empty JSON string, but terminals are
        // always copied. A round trip reads the "First" getters for the outbound leg, and a
        // one-way trip reads the plain getters.
        if (isRoundWay) {
            if (!StringUtils.isEmptyJSONString(flightPlaceOrderInfo.getS_departAirPortFirst())) {
                leaveFlightOrder.setFlightOrderTakeOffAirport(flightPlaceOrderInfo.getS_departAirPortFirst());
            }
            if (!StringUtils.isEmptyJSONString(flightPlaceOrderInfo.getS_arriveAirPortFirst())) {
                leaveFlightOrder.setFlightOrderArriveAirport(flightPlaceOrderInfo.getS_arriveAirPortFirst());
            }
            leaveFlightOrder.setFlightOrderTakeOffTerminal(flightPlaceOrderInfo.getS_terminalFirst());
            leaveFlightOrder.setFlightOrderArriveTerminal(flightPlaceOrderInfo.getS_arriveTerminalFirst());
        } else {
            if (!StringUtils.isEmptyJSONString(flightPlaceOrderInfo.getS_departAirPort())) {
                leaveFlightOrder.setFlightOrderTakeOffAirport(flightPlaceOrderInfo.getS_departAirPort());
            }
            if (!StringUtils.isEmptyJSONString(flightPlaceOrderInfo.getS_arriveAirPort())) {
                leaveFlightOrder.setFlightOrderArriveAirport(flightPlaceOrderInfo.getS_arriveAirPort());
            }
            leaveFlightOrder.setFlightOrderTakeOffTerminal(flightPlaceOrderInfo.getS_terminal());
            leaveFlightOrder.setFlightOrderArriveTerminal(flightPlaceOrderInfo.getS_arriveTerminal());
        }

        flightOrderList.add(leaveFlightOrder);
        // The return leg reads the "Second" airport and terminal getters and takes its times and
        // rules from the return flight data.
        if (isRoundWay) {
            FlightSiteMessageInfo backFlightData = (FlightSiteMessageInfo) flightPlaceOrderInfo.getFlightDepartList().get(0);
            final FlightOrderFillinInfo backFlightOrder = new FlightOrderFillinInfo();
            backFlightOrder.setFlightOrderFlag(1);
            backFlightOrder.setFlightOrderName(backFlightData.getAirCorpName());
            backFlightOrder.setFlightOrderFlightNumber(backFlightData.getFlightNumber());
            backFlightOrder.setFlightOrderSpace(backFlightData.getTypeName());
            backFlightOrder.setFlightOrderTakeOffTime(Utils
                    .formatJSONDate("kk:mm", backFlightData.getDepartTime()));
            backFlightOrder.setFlightOrderArriveTime(Utils.formatJSONDate("kk:mm", backFlightData.getArriveTime()));
            if (!StringUtils.isEmptyJSONString(flightPlaceOrderInfo.getS_departAirPortSecond())) {
                backFlightOrder.setFlightOrderTakeOffAirport(flightPlaceOrderInfo.getS_departAirPortSecond());
            }
            if (!StringUtils.isEmptyJSONString(flightPlaceOrderInfo.getS_arriveAirPortSecond())) {
                backFlightOrder.setFlightOrderArriveAirport(flightPlaceOrderInfo.getS_arriveAirPortSecond());
            }

            backFlightOrder.setFlightOrderPlaneType(backFlightData.getPlaneType());

            Calendar backDepartTime = Utils.parseJSONDate(backFlightData.getDepartTime());
            String mothDay = String.valueOf(DateFormat.format("MM-dd", backDepartTime));
            backFlightOrder.setFlightOrderDepartDate(new StringBuilder(mothDay).append(" ")
                    .append(Utils.getWeek(backDepartTime)).toString());
            Calendar backArriveTime = Utils.parseJSONDate(backFlightData.getArriveTime());

            backFlightOrder.setFlightOrderInterval(Utils.getIntervalTime(backDepartTime, backArriveTime));

            backFlightOrder.setFlightOrderTakeOffTerminal(flightPlaceOrderInfo.getS_terminalSecond());
            backFlightOrder.setFlightOrderArriveTerminal(flightPlaceOrderInfo.getS_arriveTerminalSecond());

            backFlightOrder.setChangeRegulate(backFlightData.getChangeRegulate());
            backFlightOrder.setSignRule(backFlightData.getSignRule());
            backFlightOrder.setReturnRegulate(backFlightData.getReturnRegulate());
            backFlightOrder.setTicketChannel(String.valueOf(backFlightData.getTicketChannel()));
            flightOrderList.add(backFlightOrder);
        }

        FlightOrderPagerAdapter orderPagerAdapter = new FlightOrderPagerAdapter(this, flightOrderList);
        mFlightOrderPayViewPager.setAdapter(orderPagerAdapter);

        // The indicator appears only when there are two pages, which happens only on a round trip.
        // INVISIBLE keeps its layout space when there is a single leg.
        if (flightOrderList.size() > 1) {
            mFlightOrderPayIndicator.setVisibility(View.VISIBLE);
            mFlightOrderPayIndicator.setViewPager(mFlightOrderPayViewPager);
        } else {
            mFlightOrderPayIndicator.setVisibility(View.INVISIBLE);
        }
    }
}
