/*
 * Shows the confirmation screen after a flight order is placed and, for Alipay orders, lets the
 * user pay from the same screen. initContentView loads the layout and reads the order from the
 * intent; onCreate fills in the order number, total and coupon, and switches the screen into a
 * pay-now state when the pay type is 1. onCreate also starts a Baidu POI lookup for the arrival
 * airport, and the coordinates it returns feed the nearby-hotel searches that the hotel link
 * launches from onClick. Paying goes through gotoAliPay, and its server reply is handled in
 * onTaskPost. A successful payment result in onActivityResult turns the screen back into the plain
 * success state.
 */
package com.velralio.flight.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.dp.android.elong.ActivityConfig;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.activity.others.OrderManagerActivity;
import com.velralio.android.flight.R;
import com.velralio.flight.entity.GPSPoint;
import com.velralio.entity.hotel.HotelSearchParam;
import com.velralio.flight.BaseVolleyActivity;
import com.velralio.flight.MyElongAPI;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.FlightSiteMessageInfo;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.ElongShare;
import com.velralio.flight.utils.FlightAliPayUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.interfaces.RequestPoiListener;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FlightOrderSuccessActivity extends BaseVolleyActivity {

    /**
     * Request code checked in onActivityResult; a RESULT_OK for it marks the Alipay payment as
     * done.
     */
    public static final int ACTIVITY_ALIPAY_WAP = 0;
    private static final int JSONTASK_GETWEATHER = 654;
    /**
     * Both Alipay constants hold 1, so a pay type of "1" matches either one. PAY_TYPE_CREDITCARD
     * (0) stays in force when the order carries no pay type.
     */
    public static final int PAY_TYPE_ALIPAY = 1;
    public static final int PAY_TYPE_ALIPAY_OPEN = 1;
    public static final int PAY_TYPE_CREDITCARD = 0;

    private FlightPlaceOrderInfo flightPlaceOrderInfo;
    /**
     * Decides whether the confirm and home buttons start a payment or just leave the screen.
     */
    public int m_payType = PAY_TYPE_CREDITCARD;
    /**
     * The order number shown on screen, put into the share text and sent with the payment request.
     */
    public String m_orderId = null;;
    /**
     * 预订单号
     */
    public String m_orderCode = null;
    /**
     * Set only in onActivityResult. Once true, the confirm and home buttons stop offering payment.
     */
    public boolean m_alipaySuccess = false;

    private View flightorder_success_ordermanagelink_split;
    private static final int ALIPAY_PAY_FOR_FLIGHT = 1;// 生成机票预定的支付宝快捷支付的单号

    private String s_arriveCity = ""; // 到达城市
    private int aliPayMethod = 1; // 快捷支付方式；

    private int fucosType = 0;

    /**
     * One instance is created in onCreate and reused by every hotel search. Fields that only some
     * searches set, such as Filter, Latitude or IsPositioning, keep the value from an earlier tap.
     */
    private HotelSearchParam m_searchParam = null;
    private boolean isRoundWay;
    /**
     * Also read in onActivityResult, so the coupon line appears after payment by the same rule as
     * in onCreate.
     */
    private int totalUsedCoupon;
    /**
     * GPS coordinates of the arrival airport from the POI lookup. They stay 0 until the lookup
     * answers, or if it finds nothing, and a 0 makes the nearby searches fall back to a keyword
     * search.
     */
    private double lat, lot;
    private ArrayList<HashMap<String, Object>> m_flightsOrderData;

    private String city, path;
    /**
     * checkInDate is rebuilt on each hotel-link tap from the arrival time and may be moved one day
     * back. Every search uses it as check-in and the day after it as check-out.
     */
    private Calendar arriveDate, checkInDate;
    /**
     * Hour strings treated as part of the night before the landing day.
     */
    private List<String> weeHours = new ArrayList<String>();
    /**
     * Held in a field so the delayed show in initToast can reach the same toast.
     */
    private Toast toast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            // flightPlaceOrderInfo is assigned only in initContentView, so this block relies on
            // that having run by now. A null there, a null airport, or a non-numeric pay type
            // throws into the catch below. That catch reports the error and skips
            // every step after the one that failed.
            isRoundWay = myBundle.getBoolean("isRound", false);
            m_searchParam = new HotelSearchParam();
            String s_arriveAirport;
            Log.v("FlightSuccess", "key===" + flightPlaceOrderInfo.getS_arriveAirPortFirst() + "   city==" + flightPlaceOrderInfo.getS_arriveCity() + "Terminal==="
                    + flightPlaceOrderInfo.getS_arriveTerminal());
            // A round trip uses the first leg's arrival airport; a one-way trip uses the plain
            // arrival airport.
            if (isRoundWay == true) {
                s_arriveAirport = flightPlaceOrderInfo.getS_arriveAirPortFirst();
            } else {
                s_arriveAirport = flightPlaceOrderInfo.getS_arriveAirPort();
            }
            s_arriveCity = flightPlaceOrderInfo.getS_arriveCity();
            // Makes the POI keyword name an airport: a name "X" becomes "X机场", while a name
            // already ending in 机场 is left as it is.
            if (!s_arriveAirport.endsWith("机场")) {
                s_arriveAirport = new StringBuilder(String.valueOf(s_arriveAirport)).append("机场").toString();
            }
            // Must come after s_arriveCity is set, because the search reads that field as the city
            // to search in. The result arrives later, asynchronously, through the listener.
            getAirportLocation(s_arriveAirport);
            findViewById(R.id.flightorder_success_ordermanagelink).setOnClickListener(this);
            // The hotel link is offered only when an arrival city is known, and its label includes
            // that city's name.
            if (!Utils.isEmptyString(flightPlaceOrderInfo.getS_arriveCity()))
            {
                ((TextView)findViewById(R.id.flightorder_success_hotel_search_city)).setText(getString(R.string.flight_order_success_hotel_search, flightPlaceOrderInfo.getS_arriveCity()));
                findViewById(R.id.flightorder_success_hotel_search).setOnClickListener(this);
            } else {
                findViewById(R.id.flightorder_success_hotel_search).setVisibility(View.GONE);
            }
            String couponObj = flightPlaceOrderInfo.getFlightRealavailablecoupon();
            if (StringUtils.isNotEmpty(couponObj)) {
                // A value like "10.5" is truncated; a non-numeric value counts as no coupon.
                totalUsedCoupon = Utils.convertToInt(couponObj, 0);
                if (totalUsedCoupon > 0 && flightPlaceOrderInfo.isUseflightcoupon())
                {
                    ((TextView)findViewById(R.id.flight_order_success_coupon)).setText(getString(R.string.flight_order_success_coupon, totalUsedCoupon));
                } else {
                    findViewById(R.id.flight_order_success_coupon).setVisibility(View.GONE);
                }
            } else {
                findViewById(R.id.flight_order_success_coupon).setVisibility(View.GONE);
            }
            Intent intent = getIntent();
            // 获取表单订单号和实际订单号
            m_orderId = intent.getStringExtra("OrderNo");
            // The order code is used only in the payment request in gotoAliPay.
            m_orderCode = intent.getStringExtra("OrderCode");

            flightorder_success_ordermanagelink_split = findViewById(R.id.flightorder_success_ordermanagelink_split);
            ((TextView) findViewById(R.id.order_no)).setText(m_orderId);

            // The total is shown after the price symbol as a whole number, so "1234.9" displays as
            // 1234. A non-numeric total is caught here, so the steps after it still run.
            String temp = flightPlaceOrderInfo.getTotalPrice2();
            if (temp != null) {
                try {
                    Double totalPrice = Double.valueOf(temp);
                    ((TextView) findViewById(R.id.total_price)).setText(new StringBuilder(String.valueOf(getResources().getString(R.string.price_symbol))).append(totalPrice.intValue()).toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            m_payType = PAY_TYPE_CREDITCARD;
            String strType = flightPlaceOrderInfo.getFlightPaytype();
            // A null pay type keeps the credit-card default. A non-numeric one throws into the
            // outer catch, which skips the login check and the Alipay setup below.
            if (strType != null) {
                m_payType = Integer.valueOf(strType);
            }
            // The order-manager link and its divider are shown only to logged-in users.
            if (!User.getInstance().isLogin()) {
                findViewById(R.id.flightorder_success_ordermanagelink).setVisibility(View.GONE);
                flightorder_success_ordermanagelink_split.setVisibility(View.GONE);
            }
            // Pay-now state: the Alipay tip replaces the success tip, the coupon and order links
            // are hidden, and the confirm button becomes a pay button. onActivityResult reverses
            // each of these after payment.
            if (m_payType == PAY_TYPE_ALIPAY) {

                ((TextView) findViewById(R.id.flight_order_success_title)).setText(getString(R.string.order_success));
                findViewById(R.id.flight_success_tip).setVisibility(View.GONE);
                findViewById(R.id.flight_order_success_coupon).setVisibility(View.GONE);
                findViewById(R.id.flight_alipay_success_tip).setVisibility(View.VISIBLE);
                findViewById(R.id.flightorder_success_ordermanagelink).setVisibility(View.GONE);
                flightorder_success_ordermanagelink_split.setVisibility(View.GONE);
                ((TextView) findViewById(R.id.flight_order_confirm_button)).setText(getString(R.string.pay_by_alipay));
                setHeader(R.string.order_pay);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Sends the exception text to Umeng analytics so the display failure is recorded, even
            // though the order itself went through.
            MobclickAgent.reportError(this, "FlightOrderSuccessActivity.onCreate.error.ordersubmitsuccessbutdisplayerror" + e.toString());
        }

    }

    /**
     * 百度地图获取到达机场经纬度
     *
     * @param airport
     */
    private void getAirportLocation(String airport) {
        // The listener destroys the search on its first callback, whatever the outcome. Only the
        // first POI is used, and its Baidu coordinates are converted to GPS before being stored in
        // lat and lot.
        final PoiSearch mkSearch = PoiSearch.newInstance();
        mkSearch.setOnGetPoiSearchResultListener(new RequestPoiListener() {
            @Override
            public void onGetPoiResult(PoiResult poiresult) {
                mkSearch.destroy();
                // A failed, null or empty result leaves lat and lot unchanged.
                if (poiresult != null && poiresult.error == SearchResult.ERRORNO.NO_ERROR && poiresult.getAllPoi() != null && poiresult.getAllPoi().size() > 0) {
                    GPSPoint gpsPoint = Utils.convertBaidu2GPS(poiresult.getAllPoi().get(0).location, false);
                    lat = gpsPoint.getLatitude();
                    lot = gpsPoint.getLongitude();
                }

            }
        });
        // 发起POI关键字请求
        mkSearch.searchInCity(new PoiCitySearchOption().city(s_arriveCity).keyword(airport));
    }

    @Override
    protected void initContentView() {


        setContentView(R.layout.flight_order_success);
        // Read from a serializable extra, so it is null when the caller did not put one.
        flightPlaceOrderInfo = (FlightPlaceOrderInfo) getIntent().getSerializableExtra("flightPlaceOrderInfo");
        setFlags(1, false);
        setHeader(R.string.order_succeed_title);
        View addCard = findViewById(R.id.flight_order_confirm_button);
        addCard.setOnClickListener(this);

        // The header shows the home button and hides the call button on this screen.
        View home = findViewById(R.id.common_head_home);
        if (home != null)
            home.setVisibility(View.VISIBLE);
        View call = findViewById(R.id.common_head_call);
        if (call != null) {
            call.setVisibility(View.GONE);
        }
        findViewById(R.id.flightorder_success_share).setOnClickListener(this);

        User.getInstance().isLogin();

    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while the base class has the window locked.
        if (isWindowLocked()) {
            return;
        }
        switch (v.getId()) {
            case R.id.flightorder_success_share:
                // The share carries this text with the order number, plus a bitmap of the whole
                // scroll view.
                String shareContent = "我用云途旅行客户端订好了机票，订单号：" + m_orderId;
                ElongShare.share(this, Utils.scrollView2Bitmap((ScrollView) findViewById(R.id.flight_order_success_scrollView)), shareContent);
                break;
            case R.id.common_head_back:
                back2HomeActivity();
                break;
            case R.id.common_head_home:
                // A logged-out user goes home directly, without the unpaid-order prompt.
                if (!User.getInstance().isLogin()) {
                    back2HomeActivity();
                    return;
                }
                // For an unpaid Alipay order a confirm dialog appears: BUTTON1 starts payment, and
                // BUTTON2 abandons it and goes home.
                if (m_payType == PAY_TYPE_ALIPAY && !m_alipaySuccess) {// 如果是快捷支付，确认是否支付
                    DialogUtils.showConfirmDialog(this, null, getString(R.string.alipay_alert), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON1) {
                                gotoAliPay();
                            }
                            if (which == DialogInterface.BUTTON2) {
                                // Marks the activity as finishing and cancels the requests the
                                // base class tracks before going home. After that the task list is
                                // cleared.
                                m_isFinishing = true;
                                // 取消掉交易中的请求
                                cancelRunningTasks();
                                m_runningTasks = null;
                                back2HomeActivity();
                            }
                        }

                    });
                }
                else {
                    back2HomeActivity();
                }
                break;
            case R.id.flight_order_confirm_button:
                // Same rule as the home button: an unpaid Alipay order pays, and anything else
                // leaves.
                if (m_payType == PAY_TYPE_ALIPAY && m_alipaySuccess == false) {
                    gotoAliPay();
                } else {
                    back2HomeActivity();
                }
                break;
            case R.id.flightorder_success_ordermanagelink:
                Intent intent = new Intent(this, OrderManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.flightorder_success_hotel_search:
                // The hotel link picks the check-in date and the kind of search from the hour of
                // arrival.
                weeHours.add("00");
                weeHours.add("01");
                weeHours.add("02");
                city = flightPlaceOrderInfo.getS_arriveCity();
                // This local list is separate from the field of the same name; only its first
                // segment's arrival time is used.
                List<FlightSiteMessageInfo> m_flightsOrderData = flightPlaceOrderInfo.getFlightClassList();
                String date = m_flightsOrderData.get(0).getArriveTime();

                checkInDate = Utils.parseDateString2Calendar(date);
                String time = Utils.formatJSONDate("kk:mm", date);

                String date_pattern = Utils.formatJSONDate("yyyy-MM-dd", date);
                String date_pattern_zhcn = Utils.formatJSONDate("MM月dd日", date);
                // Matching this against the arrival date tells whether the flight lands today, by
                // the device clock.
                String nowDate = DateFormat.format("yyyy-MM-dd", System.currentTimeMillis()).toString();

                // s2[0] is the two-digit hour, and the branches below split on whether it starts
                // with "0".
                String[] s2 = time.split(":");
                // Covers hours 00 to 09. Hours 10 and up are handled by the separate check that
                // follows.
                if (s2[0].startsWith("0")) {

                    // Arrivals from 00:00 to 02:59 count as the night before. An arrival at 01:30
                    // is searched with check-in one day earlier, and the toast names that earlier
                    // day. The shift changes checkInDate itself, which then becomes
                    // the check-in date.
                    if (weeHours.contains(s2[0])) {
                        checkInDate.add(Calendar.DAY_OF_YEAR, -1);
                        String date_pattern_zhcn1 = DateFormat.format("MM月dd日", checkInDate.getTimeInMillis()).toString();
                        toast = Toast.makeText(getApplicationContext(), new StringBuilder("为您加载的为").append(date_pattern_zhcn1).append("的酒店，请确认入住日期，酒店详情可修改日期。").toString(), Toast.LENGTH_LONG);
                        execToast();
                        initToast();
                        searchMorningHotelNearbyInChina();
                    } else if (nowDate.equals(date_pattern)) {
                        // Takes the digit after the leading zero, so "07" gives 7.
                        int hour = Integer.parseInt(s2[0].substring(1, 2));
                        if (hour >= 6 && hour <= 9) {
                            searchHotelSpecialInChina();
                        } else {
                            toast = Toast.makeText(getApplicationContext(), new StringBuilder("为您加载的为").append(date_pattern_zhcn).append("的酒店，请确认入住日期，酒店详情可修改日期。").toString(), Toast.LENGTH_LONG);
                            execToast();
                            initToast();
                            searchHotelInChina();
                        }
                    } else {
                        // Landing on another day: 03 to 05 also shows the toast, and every hour
                        // from 03 to 09 opens the keyword search on the arrival date.
                        int hour = Integer.parseInt(s2[0].substring(1, 2));
                        if (hour >= 3 && hour < 6) {
                            toast = Toast.makeText(getApplicationContext(), new StringBuilder("为您加载的为").append(date_pattern_zhcn).append("的酒店，请确认入住日期，酒店详情可修改日期。").toString(), Toast.LENGTH_LONG);
                            execToast();
                            initToast();
                        }
                        searchHotelInChina();

                    }

                }
                if (!s2[0].startsWith("0")) {

                    // For example, "22:40" gives 22 and a nearby-airport search. "14:00" on
                    // today's date opens the special search, and on any other date the keyword
                    // search.
                    int hour = Integer.parseInt(s2[0]);
                    if (hour >= 21) {
                        searchHotelNearbyInChina();
                    } else if (nowDate.equals(date_pattern)) {
                        searchHotelSpecialInChina();

                    } else {
                        searchHotelInChina();

                    }

                }
                Log.v("FlightSuccess", "date++" + date + "city===" + city + "time===" + time + "date_pattern===" + date_pattern);
                break;

            default:
                break;
        }
    }

    /**
     * Shows the shared toast; it is called once right away and once more from initToast.
     */
    private void execToast() {
        toast.show();
    }

    private void initToast() {
        // Shows the toast a second time after 2900 ms and then stops the timer, so the message
        // stays up about twice as long. The callback runs on the Timer's own thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                execToast();
                timer.cancel();
            }
        }, 2900);
    }

    /**
     * Searches around the arrival airport (search_type 1) within a radius of 5000 and marks the
     * results with comeRecommend "机场". If either coordinate is still 0, the search switches to a
     * keyword search of type 0 without positioning.
     */
    private void searchHotelNearbyInChina() {
        Intent intent = null;
        try {
            intent = Mantis.getPluginIntent(FlightOrderSuccessActivity.this, ActivityConfig.HotelListActivity.getPackageName(), ActivityConfig.HotelListActivity.getAction());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (intent != null) {

            intent.putExtra("search_type", 1);
            m_searchParam.IsAroundSale = false;
            m_searchParam.CityName = city;
            m_searchParam.CityID = Utils.retriveCityId(FlightOrderSuccessActivity.this, city);
            m_searchParam.LowestPrice = 0;
            m_searchParam.HighestPrice = 0;
            m_searchParam.SearchType = 1; // 0 key; 1 周边；2 地标；
            m_searchParam.CheckInDate = checkInDate;
            // A clone is used so that adding the check-out day does not move checkInDate itself.
            Calendar temp = (Calendar) checkInDate.clone();
            temp.add(Calendar.DAY_OF_YEAR, 1);
            m_searchParam.CheckOutDate = temp;
            m_searchParam.Latitude = lat;
            m_searchParam.Longitude = lot;
            m_searchParam.IsPositioning = true;
            m_searchParam.MutilpleFilter = 1460;
            m_searchParam.Radius = 5000;
            // Member card number and level are added only for logged-in users.
            if (User.getInstance().isLogin()) {
                m_searchParam.CardNo = User.getInstance().getCardNo();
                m_searchParam.MemberLevel = (User.getInstance().getUserLever());
            }
            if (lat == 0 || lot == 0) {
                m_searchParam.SearchType = 0;
                m_searchParam.IsPositioning = false;
                intent.putExtra("search_type", 0);
            }
            intent.putExtra("comeRecommend", "机场");
            // The parameters travel as a fastjson string, not as an object, to the hotel list
            // plugin activity.
            intent.putExtra("HotelSearchParam", JSON.toJSONString(m_searchParam));
            startActivity(intent);
        }
    }

    /**
     * Keyword search by city only; it sets no coordinates and no Filter, leaving whatever an
     * earlier search stored in them.
     */
    private void searchHotelInChina() {
        Intent intent = null;
        try {
            intent = Mantis.getPluginIntent(FlightOrderSuccessActivity.this, ActivityConfig.HotelListActivity.getPackageName(), ActivityConfig.HotelListActivity.getAction());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (intent != null) {

            intent.putExtra("search_type", 0);
            m_searchParam.IsAroundSale = false;
            m_searchParam.CityName = city;
            m_searchParam.CityID = Utils.retriveCityId(FlightOrderSuccessActivity.this, city);
            m_searchParam.LowestPrice = 0;
            m_searchParam.HighestPrice = 0;
            m_searchParam.SearchType = 0; // 0 key; 1 周边；2 地标；
            m_searchParam.CheckInDate = checkInDate;
            Calendar temp = (Calendar) checkInDate.clone();
            temp.add(Calendar.DAY_OF_YEAR, 1);
            m_searchParam.CheckOutDate = temp;
            m_searchParam.MutilpleFilter = 1460;
            m_searchParam.Radius = 5000;
            if (User.getInstance().isLogin()) {
                m_searchParam.CardNo = User.getInstance().getCardNo();
                m_searchParam.MemberLevel = (User.getInstance().getUserLever());
            }
            intent.putExtra("HotelSearchParam", JSON.toJSONString(m_searchParam));
            startActivity(intent);
        }
    }

    /**
     * The same keyword search as searchHotelInChina, plus Filter set to 1; used for arrivals on
     * the current day.
     */
    private void searchHotelSpecialInChina() {
        Intent intent = null;
        try {
            intent = Mantis.getPluginIntent(FlightOrderSuccessActivity.this, ActivityConfig.HotelListActivity.getPackageName(), ActivityConfig.HotelListActivity.getAction());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (intent != null) {

            intent.putExtra("search_type", 0);
            m_searchParam.IsAroundSale = false;
            m_searchParam.CityName = city;
            m_searchParam.CityID = Utils.retriveCityId(FlightOrderSuccessActivity.this, city);
            m_searchParam.LowestPrice = 0;
            m_searchParam.HighestPrice = 0;
            m_searchParam.SearchType = 0;
            m_searchParam.CheckInDate = checkInDate;
            Calendar temp = (Calendar) checkInDate.clone();
            temp.add(Calendar.DAY_OF_YEAR, 1);
            m_searchParam.CheckOutDate = temp;
            m_searchParam.MutilpleFilter = 1460;
            m_searchParam.Filter = 1;
            m_searchParam.Radius = 5000;
            if (User.getInstance().isLogin()) {
                m_searchParam.CardNo = User.getInstance().getCardNo();
                m_searchParam.MemberLevel = (User.getInstance().getUserLever());
            }
            intent.putExtra("HotelSearchParam", JSON.toJSONString(m_searchParam));
            startActivity(intent);
        }
    }

    //早班机；
    private void searchMorningHotelNearbyInChina() {
        Intent intent = null;
        try {
            intent = Mantis.getPluginIntent(FlightOrderSuccessActivity.this, ActivityConfig.HotelListActivity.getPackageName(), ActivityConfig.HotelListActivity.getAction());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (intent != null) {

            intent.putExtra("search_type", 1);
            m_searchParam.IsAroundSale = false;
            m_searchParam.CityName = city;
            m_searchParam.CityID = Utils.retriveCityId(FlightOrderSuccessActivity.this, city);
            m_searchParam.LowestPrice = 0;
            m_searchParam.HighestPrice = 0;
            m_searchParam.SearchType = 1; // 0 key; 1 周边；2 地标；
            m_searchParam.CheckInDate = checkInDate;
            Calendar temp = (Calendar) checkInDate.clone();
            temp.add(Calendar.DAY_OF_YEAR, 1);
            m_searchParam.CheckOutDate = temp;
            m_searchParam.Latitude = lat;
            m_searchParam.Longitude = lot;
            m_searchParam.IsPositioning = true;
            m_searchParam.MutilpleFilter = 1460;
            m_searchParam.Radius = 5000;
            if (User.getInstance().isLogin()) {
                m_searchParam.CardNo = User.getInstance().getCardNo();
                m_searchParam.MemberLevel = (User.getInstance().getUserLever());
            }
            if (lat == 0 || lot == 0) {
                m_searchParam.SearchType = 0;
                m_searchParam.IsPositioning = false;
                intent.putExtra("search_type", 0);
            }
            intent.putExtra("comeRecommend", "机场");
            intent.putExtra("HotelSearchParam", JSON.toJSONString(m_searchParam));
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes home instead of finishing to the previous screen, and returning true
        // consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back2HomeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or result leaves the pay-now state unchanged, so the user can try
        // to pay again.
        if (requestCode == ACTIVITY_ALIPAY_WAP && resultCode == RESULT_OK) {
            findViewById(R.id.flight_success_tip).setVisibility(View.VISIBLE);
            findViewById(R.id.flight_alipay_success_tip).setVisibility(View.GONE);
            if (User.getInstance().isLogin()) {
                findViewById(R.id.flightorder_success_ordermanagelink).setVisibility(View.VISIBLE);
                flightorder_success_ordermanagelink_split.setVisibility(View.VISIBLE);
            }
            ((TextView) findViewById(R.id.flight_order_confirm_button)).setText(getString(R.string.confirm));
            ((TextView) findViewById(R.id.flight_order_success_title)).setText(getString(R.string.booking_success));
            setHeader(R.string.order_succeed_title);
            if (totalUsedCoupon > 0 && flightPlaceOrderInfo.isUseflightcoupon())
            {
                findViewById(R.id.flight_order_success_coupon).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.flight_order_success_coupon).setVisibility(View.GONE);
            }

            // From here on, the confirm and home buttons leave without asking for payment.
            m_alipaySuccess = true;
        }
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> t) {
        super.onTaskPost(request, t);
        JSONObject json = null;
        // A null response does nothing. Otherwise it is cast to StringResponse and its content
        // parsed as a JSON object.
        if (t != null) {
            try {
                json = (JSONObject) JSONObject.parse(((StringResponse) t).getContent());
            } catch (JSONException e) {
                // A body that is not valid JSON is logged and then dropped.
                LogWriter.logException("PluginBaseActivity", "", e);
                return;
            }

            // Stops here when checkNetworkResponse rejects the reply.
            if (!checkNetworkResponse(json)) {
                return;
            }
            // Only GetAlipayBefundInfo replies are handled; their JSON goes to
            // FlightAliPayUtils.processPaymentUrl.
            switch ((MyElongAPI) request.getRequestOption().getHusky()) {
                case GetAlipayBefundInfo:
                    FlightAliPayUtils.processPaymentUrl(this, json);
                    return;
            }
        }
    }

    /**
     * Sends the order id, the order code and the total to FlightAliPayUtils, tagged
     * GetAlipayBefundInfo, which is the tag onTaskPost handles. A null order or a null total sends
     * 0.0, and a non-numeric total throws NumberFormatException out of this method.
     */
    private void gotoAliPay() {
        Double totalPrice = 0.0;
        if (flightPlaceOrderInfo != null) {
            String temp = flightPlaceOrderInfo.getTotalPrice2();
            if (temp != null) {
                totalPrice = Double.valueOf(temp);
            }
        }
        FlightAliPayUtils.requestPaymentUrl(FlightOrderSuccessActivity.this, MyElongAPI.GetAlipayBefundInfo, m_orderId, m_orderCode, totalPrice);
    }
}
