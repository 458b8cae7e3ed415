/*
 * Shows the order-success screen after a flight payment, with the order number and paid amount,
 * and offers hotels at the destination. onCreate reads the intent extras, starts an asynchronous
 * POI lookup of the arrival airport whose callback fills lat and lot, and requests a
 * recommended-hotel list; onTaskPost turns that reply into hotelListBean and builds the hotel
 * grid. A tap on the hotel-search row picks one of four hotel-list launches from the arrival hour,
 * and all four share m_searchParam and checkInDate. saveIFDefault and restoreIFDefault swap the
 * global MVTTools.IF while the user is sent to hotel pages, and put it back when this screen is
 * left.
 */
package com.velralio.flight.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.android.flight.R;
import com.velralio.flight.adapter.HotelListAdapter;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.constants.ActivityConfig;
import com.velralio.flight.constants.FlightConstants;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.FlightSiteMessageInfo;
import com.velralio.flight.entity.GPSPoint;
import com.velralio.flight.entity.HotelInfoRequestParam;
import com.velralio.flight.entity.HotelSearchParamNew;
import com.velralio.flight.entity.response.GetHotelListResp;
import com.velralio.flight.entity.response.HotelListBean;
import com.velralio.flight.entity.response.HotelListInfo;
import com.velralio.flight.hotel.HotelSearchTraceIDConnected;
import com.velralio.flight.interfaces.RequestPoiListener;
import com.velralio.flight.manager.CommonConfigManager;
import com.velralio.flight.utils.Utils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MVTTools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 机票支付成功页面
 * 推荐酒店 酒店特卖
 */
public class FlightPaySuccessActivity extends BaseVolleyActivity {

    /**
     * Created in hotelListUi, which onTaskPost calls before notifyDataSetChanged, so it is
     * non-null at that point.
     */
    private HotelListAdapter hotelListAdapter;
    private GridView hotelGridView;
    private TextView hotel_list_more;
    /**
     * Arrival city for the hotel searches; it is set only in the hotel-search branch of onClick,
     * just before any search method reads it.
     */
    private String city;
    /**
     * Latitude written by the getAirportLocation callback; it stays 0 until that callback
     * succeeds, and 0 makes the nearby searches fall back to a plain city search.
     */
    private double lat;
    /**
     * Longitude partner of lat, filled by the same callback and checked the same way against 0.
     */
    private double lot;
    /**
     * City that scopes the airport POI search; it keeps its empty default when the screen is
     * opened from order details.
     */
    private String s_arriveCity = "";
    /**
     * Parsed hotel-list reply; the grid item listener and the "more" link read it, so it must be
     * set before hotelListUi runs.
     */
    private HotelListBean hotelListBean;
    private String mOrderId;
    /**
     * Request body for the recommended hotels; its landTime is copied into
     * hotelListBean.arriveDate once the reply arrives.
     */
    private GetHotelListResp getHotelListResp;
    /**
     * Hours treated as early morning; each tap adds the three values again, but the list is only
     * used through contains, so repeats don't change the result.
     */
    private List<String> weeHours = new ArrayList<String>();
    /**
     * Check-in parsed from the first departure leg's arrival time; it is moved back a day for
     * 00–02 arrivals, and the search methods hand this same object to m_searchParam.
     */
    private Calendar checkInDate;
    /**
     * Holds the most recently built toast; initToast's timer shows it a second time.
     */
    private Toast toast;
    /**
     * Shared by the four search methods, so a field set by one launch, such as Filter = 1 or
     * Latitude, stays set for a later launch unless overwritten; searchHotelInChina(HotelListBean)
     * replaces the whole object.
     */
    private HotelSearchParamNew m_searchParam = null;

    /**
     * Rebuilt on every goHotelDetail call.
     */
    private HotelInfoRequestParam hotelInfoRequestParam = null;
    // 保存默认的ab测IF
    private String if_default = "";
    /**
     * Order passed in by the caller; onCreate dereferences it outside the order-detail flow, and
     * when it is null getHotelList takes the request from the "getHotelListResp" extra instead.
     */
    private FlightPlaceOrderInfo flightPlaceOrderInfo;

    /**
     * Binds the order number and amount, configures the links by entry point and login state,
     * sends page events, and finally starts the hotel-list request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeader("订单成功");
        m_searchParam = new HotelSearchParamNew();
        mOrderId = getIntent().getStringExtra("orderid");
        String payamount = getIntent().getStringExtra("payamount");
        flightPlaceOrderInfo = (FlightPlaceOrderInfo) getIntent().getSerializableExtra("flightPlaceOrderInfo");
        TextView order_id = (TextView) findViewById(R.id.order_id);
        TextView pay_amount = (TextView) findViewById(R.id.pay_amount);
        order_id.setText(mOrderId);
        pay_amount.setText(payamount);

        // With -1 as the default, any value other than the order-detail constant, including a
        // missing extra, takes the full branch below.
        int mComeFrom = getIntent().getIntExtra("come_from", -1);
        if (mComeFrom != FlightConstants.FLIGHT_PAY_SUCCESS_COME_FROM_ORDER_DETAIL) {
            boolean isRoundWay = myBundle.getBoolean("isRound", false);
            // A round trip uses the first segment's arrival airport; a one-way trip uses the
            // single arrival airport.
            String s_arriveAirPort = isRoundWay ? flightPlaceOrderInfo.getS_arriveAirPortFirst() : flightPlaceOrderInfo
                    .getS_arriveAirPort();
            s_arriveCity = flightPlaceOrderInfo.getS_arriveCity();
            // Appends 机场 unless the name already ends with it, e.g. "浦东" becomes "浦东机场", so the
            // POI keyword names the airport itself.
            if (s_arriveAirPort == null || s_arriveAirPort.endsWith("机场")) {

            } else {
                s_arriveAirPort += "机场";
            }
            // The lookup is asynchronous, so lat and lot are still 0 until its callback returns; a
            // tap before then falls back to city search.
            getAirportLocation(s_arriveAirPort);

            // The hotel-search row gets its click listener only here, so it is clickable only when
            // an arrival city is known.
            if (!Utils.isEmptyString(flightPlaceOrderInfo.getS_arriveCity())) {
                TextView hotel_search_city = (TextView) findViewById(R.id.flightorder_success_hotel_search_city);
                hotel_search_city.setText(getString(R.string.flight_order_success_hotel_search, flightPlaceOrderInfo
                        .getS_arriveCity()));
                findViewById(R.id.flightorder_success_hotel_search).setOnClickListener(this);
            } else {
                findViewById(R.id.flightorder_success_hotel_search).setVisibility(View.GONE);
            }

            // Guests cannot open the order detail, so the link and its divider are hidden.
            if (!User.getInstance().isLogin()) {
                findViewById(R.id.flightorder_success_ordermanagelink).setVisibility(View.GONE);
                findViewById(R.id.flightorder_success_ordermanagelink_split).setVisibility(View.GONE);
            }

        } else {
            findViewById(R.id.flightorder_success_ordermanagelink).setVisibility(View.GONE);
            findViewById(R.id.flightorder_success_ordermanagelink_split).setVisibility(View.GONE);
            findViewById(R.id.flightorder_success_hotel_search).setVisibility(View.GONE);
            findViewById(R.id.flightorder_success_hotel_search_split).setVisibility(View.GONE);
        }
        // Registered in every case, including when the view was hidden above.
        findViewById(R.id.flightorder_success_ordermanagelink).setOnClickListener(this);

        EventReportTools.tjpPagerEvent("XSuccessPage");
        /** 统计成功页的跳转 */
        EventReportTools.sendPageOpenEvent("flightPaysuccessPage");

        // 统计同程支付成功页访问次数(细化)
        EventReportTools.sendPageOpenEvent("TCXSuccessPage");
        // A userStatus of 1 reports the "New" page name; any other value reports "Old".
        EventReportTools.sendPageOpenEvent(CommonConfigManager.getInstance(this).getCommonConfig().userStatus == 1
                ? "FlightPaySuccessPageNew" : "FlightPaySuccessPageOld");

        // Runs in both branches; whether a request is actually sent depends on getHotelList
        // finding a request body.
        getHotelList();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.flight_pay_success);
    }

    /**
     * Dispatches the back button, the order-detail link and the hotel-search row; the hotel-search
     * branch chooses the search type from the arrival hour of the first departure leg.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.common_head_back) {
            onBackPressed();
        } else if (v.getId() == R.id.flightorder_success_ordermanagelink) {
            EventReportTools.sendPageSpotEvent("flightSuccessPage", "checkorder");
            Intent intent = new Intent(this, FlightOrderDetailsNewActivity.class);
            intent.putExtra("OrderNo", mOrderId);
            intent.putExtra("come_from", FlightConstants.FLIGHT_ORDER_DETAIL_COME_FROM_PAY);
            intent.putExtra("orderChannelType", 2);
            restoreIFDefault();
            startActivity(intent);
            finish();
        } else if (v.getId() == R.id.flightorder_success_hotel_search) {
            EventReportTools.sendPageSpotEvent("flightSuccessPage", "searchhotel");
            weeHours.add("00");
            weeHours.add("01");
            weeHours.add("02");
            city = flightPlaceOrderInfo.getS_arriveCity();
            List<FlightSiteMessageInfo> betweenSites = flightPlaceOrderInfo.getFlightDepartList();
            // Takes the first departure leg, while createGetHotelListResp takes the last one.
            FlightSiteMessageInfo site = betweenSites.get(0);
            String date = site.getArriveTime();
            checkInDate = Utils.parseDateString2Calendar(date);
            String time = Utils.formatJSONDate("kk:mm", date);
            String date_pattern = Utils.formatJSONDate("yyyy-MM-dd", date);
            String date_pattern_zhcn = Utils.formatJSONDate("M月d日", date);

            // Formatted with the same pattern as date_pattern, so string equality means the flight
            // lands today.
            String nowDate = DateFormat.format("yyyy-MM-dd",
                    System.currentTimeMillis()).toString();

            assert time != null;
            // split[0] is the two-digit hour, e.g. "07" from "07:15".
            final String[] split = time.split(":");
            // 00:20
            if (split[0].startsWith("0")) {
                // 酒特
                if (weeHours.contains(split[0])) {
                    // Mutates the shared checkInDate, so the search started below uses the
                    // previous day as check-in and the day after it as check-out.
                    checkInDate.add(Calendar.DAY_OF_YEAR, -1);
                    String string = DateFormat.format("M月d日",
                            checkInDate.getTimeInMillis()).toString();
                    toast = Toast.makeText(getApplicationContext(), "为您加载的为" + string + "的酒店，请确认入住日期，酒店详情可修改日期。",
                            Toast.LENGTH_LONG);
                    // Shows the toast now, and initToast shows it again after 2.9 seconds so the
                    // note stays up longer than one long toast.
                    execToast();
                    initToast();
                    searchMorningHotelNearbyInChina();
                } else {
                    if (nowDate.equals(date_pattern)) {
                        // Second digit of an hour that starts with 0, e.g. "07" gives 7.
                        String substring = split[0].substring(1, 2);
                        int parseInt = Integer.parseInt(substring);
                        // 06 07 08 09
                        if (parseInt >= 6 && parseInt <= 9) {
                            // 酒店特卖
                            searchHotelSpecialInChina();
                        } else {
                            // 推荐
                            toast = Toast.makeText(getApplicationContext(), "为您加载的为" + date_pattern_zhcn
                                    + "的酒店，请确认入住日期，酒店详情可修改日期。", Toast.LENGTH_LONG);
                            execToast();
                            initToast();
                            searchHotelInChina();
                        }
                    } else {
                        // Hours 03–05 on a non-today date get the date toast; every non-today
                        // early hour then gets a plain city search.
                        String substring = split[0].substring(1, 2);
                        int parseInt = Integer.parseInt(substring);
                        // 03 04 05
                        if (parseInt >= 3 && parseInt < 6) {
                            toast = Toast.makeText(getApplicationContext(), "为您加载的为" + date_pattern_zhcn
                                    + "的酒店，请确认入住日期，酒店详情可修改日期。", Toast.LENGTH_LONG);
                            execToast();
                            initToast();
                        }
                        searchHotelInChina();
                    }
                }
                // Shows whatever the toast field holds at this point, which may have been built on
                // an earlier tap.
                if (toast != null) {
                    toast.show();
                }
            }
            // 10点及以后
            if (!split[0].startsWith("0")) {
                // Hours 10–23; from 21 on, the nearby search runs without shifting check-in.
                int parseInt = Integer.parseInt(split[0]);
                if (parseInt >= 21) {
                    // 推荐
                    searchHotelNearbyInChina();
                } else {
                    if (nowDate.equals(date_pattern)) {
                        // 酒特
                        searchHotelSpecialInChina();
                    } else {
                        // 推荐
                        searchHotelInChina();
                    }
                }

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Puts back the MVTTools.IF value saved before leaving for the hotel pages.
        restoreIFDefault();
        back2HomeActivity();
        finish();
    }

    private void execToast() {
        toast.show();
    }

    /**
     * One-shot Timer that shows the toast again after 2900 ms and then cancels itself, so its
     * background thread ends after one run.
     */
    private void initToast() {
        final Timer timer = new Timer();
        TimerTask timeTask = new TimerTask() {
            @Override
            public void run() {
                execToast();
                timer.cancel();
            }
        };
        timer.schedule(timeTask, 2900);
    }

    /**
     * 当地推荐酒店
     */
    private void searchHotelNearbyInChina() {
        Intent hotelListIntent = null;
        try {
            // Asks for the plugin intent with the literal action "HotelListActivity"; the other
            // searches use the action from ActivityConfig. A NameNotFoundException leaves the
            // intent null and nothing is launched.
            hotelListIntent = Mantis.getPluginIntent(FlightPaySuccessActivity.this,
                    ActivityConfig.HotelListActivity.getPackageName(), "HotelListActivity");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (hotelListIntent != null) {
            hotelListIntent.putExtra("search_type", 1);
            m_searchParam.setSearchEntranceId(HotelSearchTraceIDConnected.getIdWithJiPiaoJiaoChaXiaoShou.getStrEntraceId());
            m_searchParam.setSearchActivityId(HotelSearchTraceIDConnected.getIdWithJiPiaoJiaoChaXiaoShou.getStrActivityId());
            m_searchParam.IsAroundSale = false;

            m_searchParam.CityName = city;
            // City ID is resolved from the city name, which comes from the order's arrival city.
            m_searchParam.CityID = Utils.retriveCityId(FlightPaySuccessActivity.this, city);
            m_searchParam.LowestPrice = 0;
            m_searchParam.HighestPrice = 0;
            m_searchParam.SearchType = 1;
            // Check-in is the same Calendar object as checkInDate and is not a copy.
            // Check-out is a clone, so adding its day does not move check-in.
            m_searchParam.CheckInDate = checkInDate;
            Calendar clone = (Calendar) checkInDate.clone();
            clone.add(Calendar.DAY_OF_YEAR, 1);
            m_searchParam.CheckOutDate = clone;
            m_searchParam.Latitude = lat;
            m_searchParam.Longitude = lot;
            m_searchParam.IsPositioning = true;
            m_searchParam.MutilpleFilter = 1460;
            m_searchParam.Radius = 5000;
            if (User.getInstance().isLogin()) {
                m_searchParam.CardNo = User.getInstance().getCardNo();
                m_searchParam.MemberLevel = User.getInstance().getUserLever();
            }

            // Either coordinate still 0 means the lookup has not returned or found nothing, so the
            // search, the positioning flag and the intent extra all switch back to type 0.
            if (lat == 0 || lot == 0) {
                m_searchParam.SearchType = 0;
                m_searchParam.IsPositioning = false;
                hotelListIntent.putExtra("search_type", 0);
            }
            // Marks the launch as an airport recommendation for the hotel list.
            hotelListIntent.putExtra("comeRecommend", "机场");
            hotelListIntent.putExtra("HotelSearchParam", JSON.toJSONString(m_searchParam));
            startActivity(hotelListIntent);
        }
    }

    /**
     * 当地酒店
     */
    private void searchHotelInChina() {
        Intent hotelListIntent = null;
        try {
            hotelListIntent = Mantis.getPluginIntent(FlightPaySuccessActivity.this,
                    ActivityConfig.HotelListActivity.getPackageName(), ActivityConfig.HotelListActivity.getAction());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (hotelListIntent != null) {
            hotelListIntent.putExtra("search_type", 0);

            m_searchParam.IsAroundSale = false;

            m_searchParam.CityName = city;
            m_searchParam.CityID = Utils.retriveCityId(FlightPaySuccessActivity.this, city);
            m_searchParam.LowestPrice = 0;
            m_searchParam.HighestPrice = 0;
            m_searchParam.SearchType = 0;
            m_searchParam.CheckInDate = checkInDate;
            Calendar clone = (Calendar) checkInDate.clone();
            clone.add(Calendar.DAY_OF_YEAR, 1);
            m_searchParam.CheckOutDate = clone;
            m_searchParam.MutilpleFilter = 1460;
            m_searchParam.Radius = 5000;
            m_searchParam.setSearchEntranceId(HotelSearchTraceIDConnected.getIdWithJiPiaoJiaoChaXiaoShou.getStrEntraceId());
            m_searchParam.setSearchActivityId(HotelSearchTraceIDConnected.getIdWithJiPiaoJiaoChaXiaoShou.getStrActivityId());
            if (User.getInstance().isLogin()) {
                m_searchParam.CardNo = User.getInstance().getCardNo();
                m_searchParam.MemberLevel = User.getInstance().getUserLever();
            }
            hotelListIntent.putExtra("HotelSearchParam", JSON.toJSONString(m_searchParam));
            startActivity(hotelListIntent);
        }
    }

    /**
     * 当地特价酒店
     */
    private void searchHotelSpecialInChina() {
        Intent hotelListIntent = null;
        try {
            hotelListIntent = Mantis.getPluginIntent(FlightPaySuccessActivity.this,
                    ActivityConfig.HotelListActivity.getPackageName(), ActivityConfig.HotelListActivity.getAction());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (hotelListIntent != null) {
            hotelListIntent.putExtra("search_type", 0);
            m_searchParam.setSearchEntranceId(HotelSearchTraceIDConnected.getIdWithJiPiaoJiaoChaXiaoShou.getStrEntraceId());
            m_searchParam.setSearchActivityId(HotelSearchTraceIDConnected.getIdWithJiPiaoJiaoChaXiaoShou.getStrActivityId());
            m_searchParam.IsAroundSale = false;

            m_searchParam.CityName = city;
            m_searchParam.CityID = Utils.retriveCityId(FlightPaySuccessActivity.this, city);
            m_searchParam.LowestPrice = 0;
            m_searchParam.HighestPrice = 0;
            m_searchParam.SearchType = 0;
            m_searchParam.CheckInDate = checkInDate;
            Calendar clone = (Calendar) checkInDate.clone();
            clone.add(Calendar.DAY_OF_YEAR, 1);
            m_searchParam.CheckOutDate = clone;
            m_searchParam.MutilpleFilter = 1460;
            m_searchParam.Filter = 1;
            m_searchParam.Radius = 5000;
            if (User.getInstance().isLogin()) {
                m_searchParam.CardNo = User.getInstance().getCardNo();
                m_searchParam.MemberLevel = User.getInstance().getUserLever();
            }
            hotelListIntent.putExtra("HotelSearchParam", JSON.toJSONString(m_searchParam));
            startActivity(hotelListIntent);
        }
    }

    /**
     * 当地推荐酒店
     */
    private void searchMorningHotelNearbyInChina() {
        Intent hotelListIntent = null;
        try {
            hotelListIntent = Mantis.getPluginIntent(FlightPaySuccessActivity.this,
                    ActivityConfig.HotelListActivity.getPackageName(), ActivityConfig.HotelListActivity.getAction());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (hotelListIntent != null) {
            hotelListIntent.putExtra("search_type", 1);
            m_searchParam.setSearchEntranceId(HotelSearchTraceIDConnected.getIdWithJiPiaoJiaoChaXiaoShou.getStrEntraceId());
            m_searchParam.setSearchActivityId(HotelSearchTraceIDConnected.getIdWithJiPiaoJiaoChaXiaoShou.getStrActivityId());
            m_searchParam.IsAroundSale = false;

            m_searchParam.CityName = city;
            m_searchParam.CityID = Utils.retriveCityId(FlightPaySuccessActivity.this, city);
            m_searchParam.LowestPrice = 0;
            m_searchParam.HighestPrice = 0;
            m_searchParam.SearchType = 1;
            m_searchParam.CheckInDate = checkInDate;
            Calendar clone = (Calendar) checkInDate.clone();
            clone.add(Calendar.DAY_OF_YEAR, 1);
            m_searchParam.CheckOutDate = clone;
            m_searchParam.Latitude = lat;
            m_searchParam.Longitude = lot;
            m_searchParam.IsPositioning = true;
            m_searchParam.MutilpleFilter = 1460;
            m_searchParam.Radius = 5000;
            if (User.getInstance().isLogin()) {
                m_searchParam.CardNo = User.getInstance().getCardNo();
                m_searchParam.MemberLevel = User.getInstance().getUserLever();
            }

            // Same fallback as the other nearby search: a missing coordinate turns it into a city
            // search of type 0.
            if (lat == 0 || lot == 0) {
                m_searchParam.SearchType = 0;
                m_searchParam.IsPositioning = false;
                hotelListIntent.putExtra("search_type", 0);
            }
            hotelListIntent.putExtra("comeRecommend", "机场");
            hotelListIntent.putExtra("HotelSearchParam", JSON.toJSONString(m_searchParam));
            startActivity(hotelListIntent);
        }
    }

    /**
     * 通过城市获取机场的位置
     */
    private void getAirportLocation(final String airport) {
        final PoiSearch mkSearch = PoiSearch.newInstance();
        mkSearch.setOnGetPoiSearchResultListener(new RequestPoiListener() {

            @Override
            public void onGetPoiResult(PoiResult poiresult) {
                mkSearch.destroy();
                // A null result, an error code or an empty POI list leaves lat and lot at their
                // earlier values, which are 0 on first use.
                if (null == poiresult || poiresult.error != SearchResult.ERRORNO.NO_ERROR
                        || poiresult.getAllPoi() == null || poiresult.getAllPoi().size() <= 0) {

                    return;
                } else {
                    PoiInfo poiInfo = poiresult.getAllPoi().get(0);
                    // POI locations come in Baidu coordinates; Utils.convertBaidu2GPS converts
                    // them before they are sent as Latitude and Longitude.
                    GPSPoint point = Utils.convertBaidu2GPS(poiInfo.location, false);
                    lat = point.getLatitude();
                    lot = point.getLongitude();
                }

            }

        });

        // s_arriveCity has been set in onCreate before this call, so the search is scoped to the
        // arrival city.
        mkSearch.searchInCity(new PoiCitySearchOption().city(s_arriveCity).keyword(airport));
    }

    /**
     * 展示推荐酒店列表
     */
    private void hotelListUi() {
        if ("pluginFlavor".equals("pluginFlavor")) {
            MVTTools.recordShowEvent("flysuccesshotelPage");
        }
        findViewById(R.id.flight_pay_success_hotel_list).setVisibility(View.VISIBLE);
        hotel_list_more = (TextView) findViewById(R.id.hotel_list_more);
        hotelGridView = (GridView) findViewById(R.id.hotel_list);
        // A transparent ColorDrawable removes the grid's default selection highlight.
        hotelGridView.setSelector(new ColorDrawable(0));
        hotel_list_more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if ("pluginFlavor".equals("pluginFlavor")) {
                    MVTTools.recordClickEvent("flightPaysuccessPage", "viewmore");
                    // Swaps IF before entering hotel pages; restoreIFDefault puts the saved value
                    // back when this screen is left.
                    saveIFDefault();
                }
                searchHotelInChina(hotelListBean);
            }
        });
        // The adapter is built from the reply's IsShowSubCouponPrice flag and its HotelList.
        hotelListAdapter = new HotelListAdapter(FlightPaySuccessActivity.this, hotelListBean.IsShowSubCouponPrice);
        hotelListAdapter.setItems(hotelListBean.HotelList);
        hotelGridView.setAdapter(hotelListAdapter);
        hotelGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                if ("pluginFlavor".equals("pluginFlavor")) {
                    MVTTools.recordClickEvent("flightPaysuccessPage", "hotellist");
                    saveIFDefault();
                }
                // position indexes HotelList, the same list the adapter was given.
                goHotelDetail(hotelListBean, hotelListBean.HotelList.get(position));
            }
        });
    }

    /**
     * Handles replies: parseResult returning null ends handling, and only GET_HOTEL_LIST,
     * identified by the request's husky tag, is processed.
     */
    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        super.onTaskPost(request, response);
        JSONObject result = parseResult(response);
        if (result == null) {
            return;
        }

        switch ((MyElongAPI) (request.getRequestOption().getHusky())) {
            case GET_HOTEL_LIST:
                if (checkNoHintJSONResponse(result)) {
                    try {
                        hotelListBean=JSON.parseObject(result.toString(),HotelListBean.class);
                        // An empty or missing list leaves the hotel section hidden.
                        if (hotelListBean.HotelList == null || hotelListBean.HotelList.size() == 0) {
                            return;
                        }
                        // The landing time lives in the request, not the reply, so it is copied
                        // over for the date rule in searchHotelInChina and goHotelDetail.
                        if (getHotelListResp != null) {
                            hotelListBean.arriveDate = getHotelListResp.landTime;
                        }
                        hotelListUi();
                        hotelListAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        return;
                    }
                }
                break;
        }
    }

    /**
     * Builds the request from the order when one was passed, otherwise takes it from the intent; a
     * null result sends nothing.
     */
    public void getHotelList() {
        if (flightPlaceOrderInfo != null) {
            this.getHotelListResp = createGetHotelListResp();
        } else {
            this.getHotelListResp = (GetHotelListResp) this.getIntent().getSerializableExtra("getHotelListResp");
        }
        if (getHotelListResp != null) {
            // Refreshes the trace ID and sets the entrance and activity IDs before sending, so
            // each request carries its own trace.
            getHotelListResp.refreshSearchTraceID();
            getHotelListResp.setSearchEntranceId(HotelSearchTraceIDConnected.getIdWithJiPiaoJiaoChaXiaoShou.getStrEntraceId());
            getHotelListResp.setSearchActivityId(HotelSearchTraceIDConnected.getIdWithJiPiaoJiaoChaXiaoShou.getStrActivityId());
            requestHttp(getHotelListResp, MyElongAPI.GET_HOTEL_LIST, StringResponse.class);
        }
    }

    /**
     * 查看更多推荐酒店，进入酒店列表
     */
    private void searchHotelInChina(HotelListBean hotelListBean) {
        m_searchParam = new HotelSearchParamNew();
        Intent hotelListIntent = null;
        try {
            hotelListIntent = Mantis.getPluginIntent(FlightPaySuccessActivity.this,
                    ActivityConfig.HotelListActivity.getPackageName(), ActivityConfig.HotelListActivity.getAction());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (hotelListIntent != null) {
            hotelListIntent.putExtra("search_type", 0);

            m_searchParam.CityName = hotelListBean.cityName;
            m_searchParam.CityID = hotelListBean.cityId;
            m_searchParam.setSearchEntranceId(HotelSearchTraceIDConnected.getIdWithJiPiaoJiaoChaXiaoShou.getStrEntraceId());
            m_searchParam.setSearchActivityId(HotelSearchTraceIDConnected.getIdWithJiPiaoJiaoChaXiaoShou.getStrActivityId());
            String date = hotelListBean.arriveDate;
            Calendar checkIn = Utils.parseDateString3Calendar(date);
            assert checkIn != null;
            int i = checkIn.get(Calendar.HOUR_OF_DAY);
            // Landings from hour 0 to 5 count as the previous night: 03:40 gives check-in the day
            // before and check-out on the arrival day, while 08:00 gives check-in on the arrival
            // day. This rule covers hours 0–5, while onClick shifts only 00–02.
            if (i >= 0 && i < 6) {
                checkIn.add(Calendar.DAY_OF_MONTH, -1);
                m_searchParam.CheckInDate = checkIn;
            } else {
                m_searchParam.CheckInDate = checkIn;
            }

            Calendar clone = (Calendar) checkIn.clone();
            clone.add(Calendar.DAY_OF_MONTH, 1);
            m_searchParam.CheckOutDate = clone;

            if (User.getInstance().isLogin()) {
                m_searchParam.CardNo = User.getInstance().getCardNo();
            }
            m_searchParam.setSearchActivityId(HotelSearchTraceIDConnected.getIdWithJiPiaoJiaoChaXiaoShou.getStrActivityId());
            hotelListIntent.putExtra("HotelSearchParam", JSON.toJSONString(m_searchParam));
            startActivity(hotelListIntent);
        }
    }

    /**
     * 进入推荐酒店详情
     **/
    private void goHotelDetail(HotelListBean hotelListBean, HotelListInfo hotellistInfo) {
        Intent intent = null;
        try {
            intent = Mantis.getPluginIntent(FlightPaySuccessActivity.this,
                    ActivityConfig.HotelDetailsActivity.getPackageName(),
                    ActivityConfig.HotelDetailsActivity.getAction());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        hotelInfoRequestParam = new HotelInfoRequestParam();
        hotelInfoRequestParam.HotelId = hotellistInfo.HotelId;
        hotelInfoRequestParam.CityName = hotelListBean.cityName;
        String date = hotelListBean.arriveDate;
        Calendar checkIn = Utils.parseDateString3Calendar(date);
        assert checkIn != null;
        int i = checkIn.get(Calendar.HOUR_OF_DAY);
        if (i >= 0 && i < 6) {
            checkIn.add(Calendar.DAY_OF_MONTH, -1);
            hotelInfoRequestParam.CheckInDate = checkIn;
        } else {
            hotelInfoRequestParam.CheckInDate = checkIn;
        }

        Calendar clone = (Calendar) checkIn.clone();
        clone.add(Calendar.DAY_OF_MONTH, 1);
        hotelInfoRequestParam.CheckOutDate = clone;
        hotelInfoRequestParam.setSearchEntranceId(HotelSearchTraceIDConnected.getIdWithJiPiaoJiaoChaXiaoShou.getStrEntraceId());
        hotelInfoRequestParam.setSearchActivityId(HotelSearchTraceIDConnected.getIdWithJiPiaoJiaoChaXiaoShou.getStrActivityId());
        if (User.getInstance().isLogin()) {
            hotelInfoRequestParam.CardNo = User.getInstance().getCardNo();
        }
        if (intent != null) {
            intent.putExtra("HotelInfoRequestParam", JSONObject.toJSONString(hotelInfoRequestParam));
            startActivity(intent);
        }
    }

    private void saveIFDefault() {
        // Keeps the current IF, unless already swapped, so that restoreIFDefault can put it back.
        // If the saved value is empty, the restore does nothing.
        if (!"12439".equals(com.velralio.utils.MVTTools.IF)) {
            if_default = com.velralio.utils.MVTTools.IF;
        }
        com.velralio.utils.MVTTools.IF = "12439";
    }

    private void restoreIFDefault() {
        if (!TextUtils.isEmpty(if_default)) {
            com.velralio.utils.MVTTools.IF = if_default;
        }
    }

    /**
     * 获取酒店列表请求参数
     */
    private GetHotelListResp createGetHotelListResp() {
        GetHotelListResp resp = new GetHotelListResp();
        List<FlightSiteMessageInfo> m_flightsOrderData = flightPlaceOrderInfo.getFlightDepartList();

        if (m_flightsOrderData != null && m_flightsOrderData.size() > 0) {
            FlightSiteMessageInfo temp = m_flightsOrderData.get(m_flightsOrderData.size() - 1);
            // The arrival time is formatted and then reparsed; the formatted string is also stored
            // as landTime, which later becomes arriveDate.
            String date = Utils.formatJSONDate("yyyy-MM-dd kk:mm:ss", temp.getArriveTime());
            Calendar checkIn = Utils.parseDateString3Calendar(date);
            assert checkIn != null;
            int i = checkIn.get(Calendar.HOUR_OF_DAY);
            // Same night rule as elsewhere: a 02:10 landing gives check-in the previous day and
            // check-out the landing day.
            if (i >= 0 && i < 6) {
                checkIn.add(Calendar.DAY_OF_MONTH, -1);
                resp.checkInDate = checkIn;
            } else {
                resp.checkInDate = checkIn;
            }

            Calendar clone = (Calendar) checkIn.clone();
            clone.add(Calendar.DAY_OF_MONTH, 1);
            resp.checkOutDate = clone;
            resp.airportName = temp.getArriveAirport();
            resp.cityName = temp.getArrivalCityName();
            resp.imageFlag = 23;
            resp.landTime = date;

            String[] cabinTypes = this.getResources().getStringArray(R.array.cabin_types);
            // Cabin codes Y, C and F map to indices 0, 1 and 2 of the cabin_types array; any other
            // code leaves cabinClassName unset.
            if ("Y".equals(temp.getCabinClass()) && cabinTypes.length > 0) {
                resp.cabinClassName = cabinTypes[0];
            } else if ("C".equals(temp.getCabinClass()) && cabinTypes.length > 0) {
                resp.cabinClassName = cabinTypes[1];
            } else if ("F".equals(temp.getCabinClass()) && cabinTypes.length > 0) {
                resp.cabinClassName = cabinTypes[2];
            }

            // Only logged-in users send a card number; guests send the request without one.
            if (User.getInstance().isLogin()) {
                resp.cardNo = User.getInstance().getCardNo();
            }
        } else {
            resp = null;
        }
        return resp;
    }

}
