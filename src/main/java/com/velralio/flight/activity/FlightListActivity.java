/*
 * Shows the flight list for one leg of a search (one-way, round-trip outbound, or round-trip
 * return) on a chosen day, with a date tab strip carrying lowest prices, two sort buttons, a
 * filter dialog and a time-slot price header. initialData reads the intent into postParam, the two
 * date-picker params, mCurrentCalendar and the preset filter selection. When a JSON
 * "flightListData" extra is present, it instead launches a fresh list page through
 * startFlightListPage, and onCreate then finishes this instance. Each load sends postParam through
 * the list-request method, which tags it with taskCount; onTaskPost then fetches lowest prices for
 * the tabs and hands the newest non-empty list to updateFlightListView, which fills
 * m_baseDataBackup and the displayed m_baseListData. Most filter paths rebuild m_baseListData from
 * m_baseDataBackup and sort() reorders it in place, while mLoading stays true after an empty list
 * so the lowest-price reply can build the nearby-date or error view.
 */
package com.velralio.flight.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.activity.global.GlobalFlightListActivity;
import com.velralio.flight.adapter.FlightFiltrateAdapter;
import com.velralio.flight.adapter.FlightListAdapter;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.base.widget.SwipeUpDownListView;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.dialog.FlightListFilterDialog;
import com.velralio.flight.dialog.FlightListHistoryDialog;
import com.velralio.flight.dialog.FullGuideImageDialog;
import com.velralio.flight.entity.AirPlaneFiltrateInfo;
import com.velralio.flight.entity.DateItem;
import com.velralio.flight.entity.FlightDatePickerParam;
import com.velralio.flight.entity.FlightGlobalOrderInfo;
import com.velralio.flight.entity.FlightListHistoryEntity;
import com.velralio.flight.entity.FlightListInfo;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.FlightSegmentInfo;
import com.velralio.flight.entity.FlightSelection;
import com.velralio.flight.entity.FlightSingleInfo;
import com.velralio.flight.entity.FlightSiteInfo;
import com.velralio.flight.entity.FlightSiteMessageInfo;
import com.velralio.flight.entity.HotelSearchChildDataInfo;
import com.velralio.flight.entity.HotelSearchDataInfo;
import com.velralio.flight.entity.SelectSerchChildInfo;
import com.velralio.flight.entity.TimeSharedFilterData;
import com.velralio.flight.entity.global.request.TravelersInfo;
import com.velralio.flight.entity.request.GetFlightList4CtripReq;
import com.velralio.flight.entity.request.GetFlightLowestReq;
import com.velralio.flight.entity.response.CommonConfig;
import com.velralio.flight.entity.response.FlightListChildBabyPrice;
import com.velralio.flight.entity.response.FunctionGuide;
import com.velralio.flight.entity.response.TipItem;
import com.velralio.flight.manager.CommonConfigManager;
import com.velralio.flight.manager.DatePickerManager;
import com.velralio.flight.manager.FlightConfigManager;
import com.velralio.flight.manager.FlightListFilterManager;
import com.velralio.flight.manager.FlightListHistoryManager;
import com.velralio.flight.manager.H5Manager;
import com.velralio.flight.utils.CalendarUtils;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.PreferencesUtil;
import com.velralio.flight.utils.StringUtils;
import com.velralio.flight.utils.GlobalFlightFilter.TimeSlot;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.BaseFlightFiltrateView;
import com.velralio.flight.widget.DateScrollView;
import com.velralio.flight.widget.FlightFiltrateView;
import com.velralio.flight.widget.FlightVoyagePopupWindow;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements the filtrate-item listener so that taps on the bars of the time-slot header reach
 * filtrateItemClick.
 */
public class FlightListActivity extends BaseVolleyActivity implements BaseFlightFiltrateView.OnFiltrateItemClickListener {
    /**
     * Values of m_sortType; updateBottomSeletedState picks one from the two ascending flags,
     * sort() switches on it, and onDestroy persists it under "sort_type".
     */
    public final static int SORTTYPE_TIME = 0;
    public final static int SORTTYPE_TIME_DESC = 1;
    public final static int SORTTYPE_PRICE = 2;
    public final static int SORTTYPE_PRICE_DESC = 3;
    @Bind(R.id.date_view)
    View dateView;
    @Bind(R.id.tip_wrapper)
    View mTipView;
    @Bind(R.id.tabView)
    DateScrollView mTabView;
    /**
     * True for either leg of a round trip; combined with m_roundWayType == 1 it marks the return
     * leg, the test repeated throughout this class.
     */
    private boolean m_isRoundWay;
    /**
     * 0 for a one-way search or the outbound leg, 1 for the return leg, read from the
     * "roundway_type" extra.
     */
    private int m_roundWayType;
    private int m_sortType = SORTTYPE_TIME;
    @Bind(R.id.flights_list_result)
    SwipeUpDownListView m_baseListView;
    @Bind(R.id.bottom_wrapper)
    View bottom_wrapper;
    @Bind(R.id.flightlist_listswitcher)
    ViewSwitcher switcher;
    @Bind(R.id.arrow_down)
    View arrow_down;

    private FlightListAdapter m_baseAdapter;
    private Calendar m_lastSelectedDate;
    /**
     * The list the adapter displays; renderListView hands this same instance to the adapter, so
     * filters and sorts change it in place and must be followed by notifyDataSetChanged.
     */
    protected List<FlightSelection> m_baseListData;
    /**
     * Full result of the latest load, with transit flights removed on round trips, used to restore
     * or re-filter the list; it holds the same FlightSelection objects as m_baseListData, so
     * prices written here appear in the list.
     */
    private ArrayList<FlightSelection> m_baseDataBackup = new ArrayList<FlightSelection>();
    /**
     * Snapshot of the last filter output; once it is non-null, updateData prefers it over
     * m_baseDataBackup.
     */
    private ArrayList<FlightSelection> m_filteredData;
    /**
     * Distinct airline codes and airport names seen in the last load, used to deduplicate while
     * building the *Data lists; preFinish sets them to null and updateFlightListView recreates
     * them.
     */
    private ArrayList<String> m_airlines;
    private ArrayList<String> m_departAirports;
    private ArrayList<String> m_arriveAirports;
    /**
     * The outbound flight already chosen; set only on the return leg and used for the outbound
     * summary and the outbound date.
     */
    private FlightSiteMessageInfo m_flightsData;

    @Bind(R.id.ll_flight_leave_info)
    View ll_flight_leave_info;
    @Bind(R.id.tv_goInfoText)
    TextView goInfo;
    @Bind(R.id.tv_goInfoPrice)
    TextView goInfoPrice;

    @Bind(R.id.flight_list_loading)
    View flight_list_loading;
    /**
     * Order info shared with the detail page; it may arrive as the object itself or as a JSON
     * string.
     */
    private FlightPlaceOrderInfo flightPlaceOrderInfo;
    @Bind(R.id.ll_flight_list_error)
    LinearLayout ll_flight_list_error;
    @Bind(R.id.tv_error_message)
    TextView tv_error_message;
    @Bind(R.id.btn_error_left)
    Button btn_error_left;
    @Bind(R.id.btn_error_right)
    Button btn_error_right;
    @Bind(R.id.tv_re_select)
    TextView tv_re_select;
    @Bind(R.id.flight_list_filter_btn)
    View flight_list_filter_btn;
    /**
     * Direction flags for the two sort buttons, restored from preferences in initialData and saved
     * in onDestroy; a click toggles one flag and forces the other to false.
     */
    private boolean sortPriceAsc;
    private boolean sortDepartTimeAsc;
    /**
     * Date-picker settings for the outbound and return legs; for the return leg initialData moves
     * the return picker's start to the outbound day.
     */
    private FlightDatePickerParam mDepartDatePickerParam;
    private FlightDatePickerParam mArriveDatePickerParam;
    /**
     * Request body reused for every load; refreshFlightList edits its dates before it is resent.
     */
    private GetFlightList4CtripReq postParam;
    /**
     * Day currently shown in the list, the subtitle and the tab strip.
     */
    private Calendar mCurrentCalendar;
    /**
     * Current filter selection; its entries carry a parent-name label that filterList maps to
     * airline, depart airport, arrive airport, depart time slot or plane size.
     */
    private SelectSerchChildInfo selectSerchChildInfo;
    /**
     * Extra conditions returned by the filter dialog and applied by FlightListFilterManager; 0
     * means none are set.
     */
    private int otherCondition;
    /**
     * Filter-dialog sources, one FlightSegmentInfo per distinct airline or airport; the airline
     * list also gets an "all" entry at index 0.
     */
    private ArrayList<FlightSegmentInfo> m_airCompaniesData;
    private ArrayList<FlightSegmentInfo> m_departAirportsData;
    private ArrayList<FlightSegmentInfo> m_arriveAirportsData;
    @Bind(R.id.parentLayout)
    View title_layout;
    @Bind(R.id.flight_sortsymbol_time_texthint)//时间
            TextView flight_sortsymbol_time_texthint;
    @Bind(R.id.flight_sort_price_texthint)//价格
            TextView flight_sort_price_texthint;

    private View mFooter;
    private View mFooterParent;
    /**
     * Outbound departure day as yyyy-MM-dd, kept on the return leg so refreshFlightList can resend
     * it as departDate.
     */
    private String departDate;

    public final static int REQUEST_CODE_DATE = 11;
    public final static int REQUEST_CODE_CABINLIST = 12;
    /**
     * Tab items for the date strip, rebuilt by renderTabView from mCurrentCalendar and
     * mLowestPriceMap.
     */
    private ArrayList<DateItem> mDateItems;
    /**
     * Lowest price per day keyed by the server's FlightDate string; hasFrontAndBackPrice looks
     * days up by Utils.toJSONDate, so only keys in that form are found.
     */
    private Map<String, String> mLowestPriceMap;
    /**
     * True from sending a list request until a non-empty list arrives or an error view is built;
     * it blocks tab taps, the calendar and the filter button, and selects how a lowest-price reply
     * is handled.
     */
    private boolean mLoading = false;
    /**
     * Sequence number of the latest list request; a reply whose tag is an older number is not
     * shown.
     */
    private int taskCount = 0;
    private View mTimerSharedFiltrateView;
    private FlightFiltrateAdapter mFlightFiltrateAdapter;
    private ImageView mUnselectView;
    private ImageView mHideTimeShared;
    /**
     * Whether the time-slot header is attached to the list; passed to the filter dialog as its
     * switch state.
     */
    private boolean isShowingTimeShared;
    /**
     * The last request sent for the list, resent for child and infant prices when its isBaby is
     * non-empty.
     */
    private GetFlightList4CtripReq postParamForChildBabyReq;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A JSON payload means initialData has already handed it to startFlightListPage, so this
        // instance closes before any view setup.
        String json = getIntent().getStringExtra("flightListData");
        if (!TextUtils.isEmpty(json)) {
            finish();
            return;
        }

        // Expects initialData to have filled the order info; without it the header, summary and
        // history code below would dereference null.
        if (flightPlaceOrderInfo == null) {

            finish();
            return;
        }
        // renderFirstLeaveTips reads m_flightsData, which initialData sets only on the return leg
        // and which is used only there.
        renderHeader();
        renderFirstLeaveTips();
        renderListView();
        updateSubHeader(mCurrentCalendar);
        // Passing true makes the return leg skip saving history on its first display.
        saveFlightHistory(true);
        int resId;
        // Highlights the sort button that matches the restored m_sortType; the true argument
        // suppresses the click event report.
        if (m_sortType == SORTTYPE_PRICE || m_sortType == SORTTYPE_PRICE_DESC) {
            resId = R.id.flight_sort_price_texthint;
        } else {
            resId = R.id.flight_sortsymbol_time_texthint;
        }
        updateBottomSeletedState(resId, true);
        // Starts the first load; the reply is handled in onTaskPost.
        getFlightList4CtripReq(postParam);
        recordCountly();
        getGuide();
        // The header must exist before updateFlightListView runs on the reply, since that method
        // and the swipe listener use mFlightFiltrateAdapter.
        initTimeSharedView();

    }

    /**
     * Sends page-open events: a shared list event, one that names the page or leg, and, for
     * logged-in users with m_roundWayType 0 and a loaded common config, one chosen by the config's
     * userStatus, where 1 gives the "New" name.
     */
    private void recordCountly() {
        String key = "FlightListPage";
        if (m_isRoundWay) {
            if (m_roundWayType == 0) {
                key = "FlightGolistPage";
            } else {
                key = "FlightBacklistPage";
            }
        }
        EventReportTools.sendPageOpenEvent("TCXListPage");
        EventReportTools.sendPageOpenEvent(key);
        if (User.getInstance().isLogin() && m_roundWayType == 0
                && CommonConfigManager.getInstance(this).getCommonConfig() != null) {// 登陆的，并且是单程
            EventReportTools.sendPageOpenEvent(CommonConfigManager.getInstance(this)
                    .getCommonConfig().userStatus == 1 ? "FlightListPageNew" : "FlightListPageOld");
        }
    }


    /**
     * Redraws the tab prices in place, keeping the current tab selection.
     */
    protected void updateHoliday() {
        renderTabView(false);
    }

    @Override
    protected void initialData() {
        // A JSON payload from another entry point is converted into normal extras and relaunched;
        // the rest of setup is skipped and onCreate finishes this page.
        String flightListData = getIntent().getStringExtra("flightListData");
        if (!TextUtils.isEmpty(flightListData)) {
            startFlightListPage(flightListData);
            return;
        }
        m_baseListData = new ArrayList<FlightSelection>();
        m_airlines = new ArrayList<String>();
        m_departAirports = new ArrayList<String>();
        m_arriveAirports = new ArrayList<String>();
        // Each extra may arrive as the object or as a JSON string; a parsed string is written back
        // into the intent as the object, so later reads such as updateFlightListView's fallback
        // get the object. A parse failure is swallowed and leaves the field null.
        Serializable param = getIntent().getSerializableExtra("flightPlaceOrderInfo");
        if (param instanceof FlightPlaceOrderInfo) {
            flightPlaceOrderInfo = (FlightPlaceOrderInfo) param;
        } else if (param instanceof String) {
            try {
                flightPlaceOrderInfo = JSONObject.parseObject((String) param, FlightPlaceOrderInfo.class);
                getIntent().putExtra("flightPlaceOrderInfo", flightPlaceOrderInfo);
            } catch (Exception e) {
            }
        }

        param = getIntent().getSerializableExtra("departFlightDatePickerParam");
        if (param instanceof FlightDatePickerParam) {
            mDepartDatePickerParam = (FlightDatePickerParam) param;
        } else if (param instanceof String) {
            try {
                mDepartDatePickerParam = JSONObject.parseObject((String) param, FlightDatePickerParam.class);
                getIntent().putExtra("departFlightDatePickerParam", mDepartDatePickerParam);
            } catch (Exception e) {
            }
        }


        param = getIntent().getSerializableExtra("arriveFlightDatePickerParam");
        if (param instanceof FlightDatePickerParam) {
            mArriveDatePickerParam = (FlightDatePickerParam) param;
        } else if (param instanceof String) {
            try {
                mArriveDatePickerParam = JSONObject.parseObject((String) param, FlightDatePickerParam.class);
                getIntent().putExtra("arriveFlightDatePickerParam", mArriveDatePickerParam);
            } catch (Exception e) {
            }
        }
        Intent intent = getIntent();
        m_isRoundWay = myBundle.getBoolean("isRound", false);
        m_roundWayType = intent.getIntExtra("roundway_type", 0);
        FlightConfigManager.getInstance(this).isBaby = intent.getStringExtra("isBaby");

        param = getIntent().getSerializableExtra("getflightlist4ctripreqparams");
        if (param instanceof GetFlightList4CtripReq) {
            postParam = (GetFlightList4CtripReq) param;

        } else if (param instanceof String) {
            try {
                postParam = JSONObject.parseObject((String) param, GetFlightList4CtripReq.class);
                getIntent().putExtra("getflightlist4ctripreqparams", postParam);
            } catch (Exception e) {
            }
        }

        // Dates, sort state and the preset filter are set only when a request body was passed.
        if (postParam != null) {
            //往返 且是返程
            boolean isReturnFlight = (m_isRoundWay && m_roundWayType == 1);
            if (isReturnFlight) {


                // On the return leg the shown day is the return date, and the outbound flight is
                // the first entry of the depart list.
                mCurrentCalendar = (Calendar) myBundle.getSerializable("arriveDate");
                List<FlightSiteMessageInfo> m_flightsOrderData = flightPlaceOrderInfo.getFlightDepartList();
                m_flightsData = m_flightsOrderData.get(0);
                departDate = Utils.formatJSONDate("yyyy-MM-dd", m_flightsData.getDepartTime());
                Calendar departTime = Utils.parseJSONDate(m_flightsData.getDepartTime());
                // Midnight of the outbound day becomes the earliest selectable return day.
                departTime.set(Calendar.HOUR_OF_DAY, 0);
                departTime.set(Calendar.MINUTE, 0);
                departTime.set(Calendar.SECOND, 0);
                departTime.set(Calendar.MILLISECOND, 0);
                mArriveDatePickerParam.startDate = departTime;
                // Whole days from now to that midnight, truncated; for example, at noon today with
                // the outbound day 20 days ahead the gap is 19.5 days, so diff is 19 and the range
                // is 341 days, keeping the return picker near the 360-day window counted from now.
                long diff = (departTime.getTimeInMillis() - DateTimeUtils.getCurrentDateTime().getTimeInMillis()) / DateUtils.DAY_IN_MILLIS;
                mArriveDatePickerParam.dateRange = 360 - ((int) diff);
            } else {
                mCurrentCalendar = (Calendar) myBundle.getSerializable("departDate");
            }


            // A sort type preset by safePreference overrides the saved one; a negative value
            // leaves the saved value in place.
            if (H5Manager.getInstance(this).getSortType() >= 0) {
                PreferencesUtil.setIntByName(this, "sort_type", H5Manager.getInstance(this).getSortType());
            }
            m_sortType = PreferencesUtil.getIntByName(this, "sort_type", SORTTYPE_TIME);
            // Defaults when nothing is saved: departure time ascending, price flag false.
            sortPriceAsc = PreferencesUtil.getBooleanByName(this, "sortPrice", false);
            sortDepartTimeAsc = PreferencesUtil.getBooleanByName(this, "sortDepartTime", true);

            m_refreshCompressData = true;


            // On the return leg the airport codes are swapped, because that leg runs from the
            // arrival airport back.
            String depAirportCode, arrAirportCode;
            if (isReturnFlight) {
                depAirportCode = getIntent().getStringExtra("arrAirportCode");
                arrAirportCode = getIntent().getStringExtra("depAirportCode");
            } else {
                depAirportCode = getIntent().getStringExtra("depAirportCode");
                arrAirportCode = getIntent().getStringExtra("arrAirportCode");
            }
            // Without codes, any preset selection from safePreference, such as an airline, is
            // used. With codes, a selection of the given airports is built, and the saved header
            // state is set to "false" so switchTimeSharedToggle keeps the time-slot header off.
            if (TextUtils.isEmpty(depAirportCode) && TextUtils.isEmpty(arrAirportCode)) {
                selectSerchChildInfo = H5Manager.getInstance(this).getSelectSerchChildInfo();
            } else {
                PreferencesUtil.setStringByName(this, "user_time_shared_toggle_state", "false");
                ArrayList<HotelSearchChildDataInfo> childDataInfos = new ArrayList<HotelSearchChildDataInfo>();
                if (!TextUtils.isEmpty(depAirportCode)) {
                    HotelSearchChildDataInfo childDataInfo = new HotelSearchChildDataInfo();
                    childDataInfo.setParentName("起飞机场");
                    childDataInfo.setSelect(true);
                    childDataInfo.setId(depAirportCode);
                    childDataInfos.add(childDataInfo);
                }
                if (!TextUtils.isEmpty(arrAirportCode)) {
                    HotelSearchChildDataInfo childDataInfo = new HotelSearchChildDataInfo();
                    childDataInfo.setParentName("到达机场");
                    childDataInfo.setSelect(true);
                    childDataInfo.setId(arrAirportCode);
                    childDataInfos.add(childDataInfo);
                }
                selectSerchChildInfo = new SelectSerchChildInfo(childDataInfos);
            }

        }


    }

    /**
     * Shows the full-screen guide image at most once per install, and only when the common config
     * supplies a URL.
     */
    public void getGuide() {
        CommonConfig commonConfig = CommonConfigManager.getInstance(this).getCommonConfig();
        if (commonConfig == null || TextUtils.isEmpty(commonConfig.timeIntervalFlightListGuideUrl)) {
            return;
        }
        final FunctionGuide functionGuide = new FunctionGuide();
        functionGuide.key = "flight_list_pager_filtrate";
        functionGuide.iconUrl = commonConfig.timeIntervalFlightListGuideUrl;
        // The flag is saved before the image loads, so a failed load still counts as shown.
        if (PreferencesUtil.getBooleanByName(this, functionGuide.key, false)) {
            return;
        }
        PreferencesUtil.setBooleanByName(this, functionGuide.key, true);
        ImageLoader.getInstance().loadImage(functionGuide.iconUrl,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // The image loads asynchronously; the dialog is skipped if the page is
                        // already finishing.
                        if (!isFinishing()) {
                            FullGuideImageDialog dialog = new FullGuideImageDialog.Builder(FlightListActivity.this)
                                    .setFunctionGuide(functionGuide).setBitmap(loadedImage).create();
                            dialog.show();
                        }
                    }
                });
    }

    /**
     * Inflates the time-slot header with the list as layout parent but unattached (attachToRoot
     * false), so showTimeSharedFiltrate can add it as a list header later.
     */
    private void initTimeSharedView() {
        mTimerSharedFiltrateView = LayoutInflater.from(this).inflate(R.layout.timer_shared_filtrate_view, m_baseListView, false);
        mUnselectView = (ImageView) mTimerSharedFiltrateView.findViewById(R.id.unselect_filtrate);
        mHideTimeShared = (ImageView) mTimerSharedFiltrateView.findViewById(R.id.hide_time_shared_filtrate);
        mUnselectView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                unSelectTimeShared();
            }
        });
        mHideTimeShared.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The hide button restores the bottom bar and the date row, removes the header and
                // saves the "false" state.
                EventReportTools.sendPageSpotEvent("FlightListPage", "XTrendChartOff");
                show();
                showDateView();
                closeTimeSharedFiltrate(true);
            }
        });
        FlightFiltrateView flightFiltrateView = (FlightFiltrateView) mTimerSharedFiltrateView.findViewById(R.id.flight_filtrate);
        mFlightFiltrateAdapter = new FlightFiltrateAdapter(this);
        // The bars start with items from FlightListFilterManager; updateFlightListView refills
        // their prices for each load.
        TimeSharedFilterData timeSharedFilterData = FlightListFilterManager.getInstance(this).getTimeSharedFiltrateInfo(this);
        mFlightFiltrateAdapter.setItems(timeSharedFilterData.items);
        flightFiltrateView.setAdapter(mFlightFiltrateAdapter);
        flightFiltrateView.setOnFiltrateItemClickListener(this);

    }

    /**
     * Turns a JSON search description into extras and starts either the global list page or this
     * activity; any exception abandons the launch silently.
     */
    private void startFlightListPage(String json) {
        try {
            JSONObject jsonObject = (JSONObject) JSONObject.parse(json);
            safePreference(jsonObject);
            String selectetDay = jsonObject.getString("selectetDay");
            String returnDay = jsonObject.getString("returnDay");
            String departCity = jsonObject.getString("departCity");
            String arriveCity = jsonObject.getString("arriveCity");
            String leaveCityName = jsonObject.getString("leaveCityName");
            String arriveCityName = jsonObject.getString("arriveCityName");
            final String type = jsonObject.getString("type");
            boolean isRound = jsonObject.getBoolean("isRound");
            // A round trip also needs a non-empty returnDay; otherwise the search is treated as
            // one-way.
            isRound = isRound && !TextUtils.isEmpty(returnDay);
            String classTypes = jsonObject.getString("classTypes");
            // Both days default to now, so a missing or unparsable yyyy-MM-dd value keeps the
            // current day.
            Calendar goDateCalendar = Calendar.getInstance();
            Calendar backDateCalendar = Calendar.getInstance();
            if (!TextUtils.isEmpty(selectetDay)) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    Date date = sdf.parse(selectetDay);
                    goDateCalendar.setTime(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
            if (!TextUtils.isEmpty(returnDay)) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    Date date = sdf.parse(returnDay);
                    backDateCalendar.setTime(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("isRound", isRound);
            // The bundle fixes class type "Y", while the domestic request below takes classTypes
            // from the JSON.
            bundle.putString("classType", "Y");
            bundle.putSerializable("departDate", goDateCalendar);
            if (isRound) {
                bundle.putSerializable("arriveDate", backDateCalendar);
            }


            Intent intent;
            if ("globalFlightList".equals(type)) {//global
                intent = new Intent(this, GlobalFlightListActivity.class);
                FlightGlobalOrderInfo flightGlobalOrderInfo = new FlightGlobalOrderInfo();
                flightGlobalOrderInfo.setDepartCityCode(departCity);
                flightGlobalOrderInfo.setArriveCityCode(arriveCity);
                flightGlobalOrderInfo.setDepartCityName(leaveCityName);
                flightGlobalOrderInfo.setArriveCityName(arriveCityName);
                flightGlobalOrderInfo.setSearchType(isRound ? 1 : 0);
                flightGlobalOrderInfo.setClassTypes("Y");
                if (goDateCalendar != null) {
                    flightGlobalOrderInfo.setDepartDate(DateTimeUtils.formatCalendarToDateString(goDateCalendar));
                }
                if (isRound && backDateCalendar != null) {
                    flightGlobalOrderInfo.setReturnDate(DateTimeUtils.formatCalendarToDateString(backDateCalendar));
                } else {
                    flightGlobalOrderInfo.setReturnDate("");
                }

                // The global search is given a single adult traveller.
                TravelersInfo travellerInfo = new TravelersInfo();

                travellerInfo.TravelerCategoryCode = "Adult";
                travellerInfo.TravelerCount = 1;
                travellerInfo.TravelerEligibilityCode = "ADT";

                ArrayList<TravelersInfo> travelersInfos = new ArrayList<>();
                travelersInfos.add(travellerInfo);
                flightGlobalOrderInfo.setTravelersInfo(travelersInfos);

                intent.putExtra("flightGlobalOrderInfo", flightGlobalOrderInfo);

            } else {//国内
                // Non-global searches reopen this activity with a new request; returnDate is set
                // only for round trips.
                intent = new Intent(this, FlightListActivity.class);
                GetFlightList4CtripReq getFlightList4CtripReq = new GetFlightList4CtripReq();
                getFlightList4CtripReq.departCode = departCity;
                getFlightList4CtripReq.arriveCityCode = arriveCity;
                getFlightList4CtripReq.departDate = selectetDay;
                getFlightList4CtripReq.classTypes = classTypes;
                getFlightList4CtripReq.searchType = isRound ? 1 : 0;
                if (isRound) {
                    getFlightList4CtripReq.returnDate = returnDay;
                }
                intent.putExtra("getflightlist4ctripreqparams", getFlightList4CtripReq);
            }
            FlightDatePickerParam departDatePickerParam = new FlightDatePickerParam();
            departDatePickerParam.title = "出发日期";
            departDatePickerParam.selectedDay = goDateCalendar;
            departDatePickerParam.startDate = DateTimeUtils.getCurrentDateTime();
            // The outbound picker covers 360 days from now.
            departDatePickerParam.dateRange = 360;// 一年
            departDatePickerParam.departCity = departCity;
            departDatePickerParam.arriveCity = arriveCity;
            departDatePickerParam.issueCityName = departCity;
            departDatePickerParam.flightReturn = false;
            departDatePickerParam.flightGlobal = "globalFlightList".equals(type);
            intent.putExtra("departFlightDatePickerParam", departDatePickerParam);
            if (isRound) {
                FlightDatePickerParam arrivePickerParam = new FlightDatePickerParam();
                arrivePickerParam.title = "返程日期";
                arrivePickerParam.startDate = goDateCalendar;
                arrivePickerParam.selectedDay = backDateCalendar;
                // The same truncated whole-day gap as in initialData: the return picker starts on
                // the outbound day and ends about 360 days from now.
                long diff = (goDateCalendar.getTimeInMillis() - DateTimeUtils.getCurrentDateTime().getTimeInMillis()) / DateUtils.DAY_IN_MILLIS;
                arrivePickerParam.dateRange = 360 - ((int) diff);
                arrivePickerParam.departCity = departCity;
                arrivePickerParam.arriveCity = arriveCity;
                arrivePickerParam.issueCityName = departCity;
                arrivePickerParam.flightReturn = true;
                arrivePickerParam.flightGlobal = false;
                intent.putExtra("arriveFlightDatePickerParam", arrivePickerParam);
            }


            intent.putExtras(bundle);
            // Pages launched here start on the outbound or only leg.
            intent.putExtra("roundway_type", 0);
            // A minimal order info holding the outbound day plus city names and three-letter
            // codes, enough for the new page's header and history.
            FlightPlaceOrderInfo flightPlaceOrderInfo = new FlightPlaceOrderInfo();
            flightPlaceOrderInfo.setInsuranceNeed(Utils.toJSONDate(goDateCalendar));
            flightPlaceOrderInfo.setS_departCity(leaveCityName);
            flightPlaceOrderInfo.setS_arriveCity(arriveCityName);
            flightPlaceOrderInfo.setLeaveCityThreeLetter(departCity);
            flightPlaceOrderInfo.setArriveCityThreeLetter(arriveCity);
            flightPlaceOrderInfo.setClassTypes(classTypes);
            intent.putExtra("flightPlaceOrderInfo", flightPlaceOrderInfo);
            startActivity(intent);

        } catch (Exception ignored) {
        }
    }

    /**
     * Base-class refresh hook: shows the overtime message and, on confirm, restarts the refresh
     * timer and reloads the same request.
     */
    @Override
    protected void refreshPager() {
        super.refreshPager();
        DialogUtils.showInfo(this, Utils.getFlightListOvertimeDesc(this), null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startRefreshPagerListener();
                getFlightList4CtripReq(postParam);
            }
        });

    }

    /**
     * Stores sort and airline presets from the JSON in H5Manager, where initialData of the
     * launched page reads them; errors are ignored.
     */
    private void safePreference(JSONObject jsonObject) {
        try {
            H5Manager.getInstance(this).resetParams();
            // getIntValue returns 0 for a missing key, so the stored value is sortType - 1: absent
            // or 0 gives -1, which initialData ignores, 1 gives SORTTYPE_TIME and 3 gives
            // SORTTYPE_PRICE.
            int sortType = jsonObject.getIntValue("sortType");
            if (sortType >= 0) {
                H5Manager.getInstance(this).setSortType(sortType - 1);
            }
            String airCompanyName = jsonObject.getString("airCompanyName");
            String airCorpCode = jsonObject.getString("airCorpCode");
            // An airline preset needs both a name and a code.
            if (!TextUtils.isEmpty(airCompanyName) && !TextUtils.isEmpty(airCorpCode)) {
                ArrayList<HotelSearchChildDataInfo> childDataInfos = new ArrayList<HotelSearchChildDataInfo>();
                HotelSearchChildDataInfo childDataInfo = new HotelSearchChildDataInfo();
                childDataInfo.setParentName("航空公司");
                childDataInfo.setSelect(true);
                childDataInfo.setName(airCompanyName);
                childDataInfo.setId(airCorpCode);
                childDataInfos.add(childDataInfo);
                H5Manager.getInstance(this).setSelectSerchChildInfo(new SelectSerchChildInfo(childDataInfos));
            }
        } catch (Exception e) {

        }
    }


    /**
     * Adds the current search to the history list and decides whether the history arrow shows.
     */
    private void saveFlightHistory(boolean isOnCreat) {
        boolean isReturnFlight = (m_isRoundWay && m_roundWayType == 1);
        // On the return leg's first display nothing is saved and the arrow is hidden.
        if (isReturnFlight && isOnCreat) {
            arrow_down.setVisibility(View.GONE);
        } else {
            FlightListHistoryEntity entity = new FlightListHistoryEntity();
            entity.startStationName = flightPlaceOrderInfo.getS_departCity();
            entity.arriveStationName = flightPlaceOrderInfo.getS_arriveCity();
            entity.startStationThreeLatter = flightPlaceOrderInfo.getLeaveCityThreeLetter();
            entity.arriveStationThreeLatter = flightPlaceOrderInfo.getArriveCityThreeLetter();
            // The entry's start date is the outbound day: on the return leg it comes from the
            // depart picker, otherwise from mCurrentCalendar. Calendars are cloned before
            // formatting so the shared ones are not changed.
            if (isReturnFlight) {//如果是返程航班则取去程
                entity.startDate = DateTimeUtils.formatCalendarToDateString((Calendar) mDepartDatePickerParam.selectedDay.clone());
            } else {
                entity.startDate = DateTimeUtils.formatCalendarToDateString((Calendar) mCurrentCalendar.clone());
            }
            if (m_isRoundWay && mArriveDatePickerParam != null) {
                entity.isRound = true;
                if (m_roundWayType == 1) {
                    entity.arriveDate = DateTimeUtils.formatCalendarToDateString((Calendar) mCurrentCalendar.clone());
                } else {
                    // For the outbound leg the saved return is the picker's day, replaced by the
                    // day after the shown day when daysBetween(return, shown) is positive.
                    Calendar calendar = (Calendar) mArriveDatePickerParam.selectedDay.clone();
                    if (Utils.daysBetween(calendar, mCurrentCalendar) > 0) {
                        calendar = (Calendar) mCurrentCalendar.clone();
                        calendar.add(Calendar.DATE, 1);
                    }
                    entity.arriveDate = DateTimeUtils.formatCalendarToDateString(calendar);
                }
            } else {
                entity.isRound = false;
            }
            FlightListHistoryManager.getInstance(this).addFlightListHistoryEntity(entity);
            ArrayList<FlightListHistoryEntity> listHistoryEntities = FlightListHistoryManager.getInstance(this).getFlightListHistoryEntities();
            // The arrow shows only for non-round searches whose history is non-empty.
            arrow_down.setVisibility(listHistoryEntities == null || listHistoryEntities.isEmpty() || m_isRoundWay ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Persists the sort state that initialData restores on the next visit.
     */
    protected void onDestroy() {
        super.onDestroy();
        PreferencesUtil.setIntByName(this, "sort_type", m_sortType);
        PreferencesUtil.setBooleanByName(this, "sortPrice", sortPriceAsc);
        PreferencesUtil.setBooleanByName(this, "sortDepartTime", sortDepartTimeAsc);

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.flights_list);
        ButterKnife.bind(this);
        // Swiping up hides the bottom bar; swiping down brings it back only when no time-slot bar
        // is selected.
        m_baseListView.setMoveTouchListener(new SwipeUpDownListView.OnMoveTouchListener() {

            @Override
            public void onMoveUp() {
                FlightListActivity.this.hide();
            }

            @Override
            public void onMoveDown() {
                if (Utils.isTimeSharedFiltrateNoSelect(mFlightFiltrateAdapter)) {
                    FlightListActivity.this.show();
                }
            }
        });
        renderTabView(true);
        // Tab taps are ignored while a load is running.
        mTabView.setOnChannelItemSelectedListener(new DateScrollView.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                if (!mLoading) {
                    EventReportTools.sendPageSpotEvent("FlightListPage", "XSlideDate");
                    mTabView.setCurrentItem(position);
                    DateItem item = mDateItems.get(position);
                    mCurrentCalendar = item.calendar;
                    // Stops the lowest-price reply that follows this load from redrawing the tabs,
                    // which already show the tapped day.
                    shouldRender = false;
                    FlightListActivity.this.updateSubHeader(mCurrentCalendar);
                    refreshFlightList(Utils.toJSONDate(mCurrentCalendar));
                    saveFlightHistory(false);
                }
            }
        });
    }


    /**
     * Builds date tabs around mCurrentCalendar with lowest prices and does nothing while it is
     * null. isReset replaces the items and scrolls to the current day after layout (post);
     * otherwise the prices are updated in place. The return leg also passes the return picker's
     * start day.
     */
    private void renderTabView(boolean isReset) {
        if (mCurrentCalendar != null) {
            Calendar arriveStartDate = null;
            if (m_isRoundWay && m_roundWayType == 1) {
                arriveStartDate = mArriveDatePickerParam.startDate;
            }
            mDateItems = DatePickerManager.getInstance(this)
                    .buildDateItem(mCurrentCalendar, arriveStartDate, mLowestPriceMap);
            if (isReset) {
                mTabView.setItems(mDateItems);
                mTabView.post(new Runnable() {
                    @Override
                    public void run() {
                        mTabView.setCurrentItem(DatePickerManager.getInstance(FlightListActivity.this)
                                .getCurrentDateTimePosition(mDateItems));
                    }
                });

            } else {
                mTabView.updateDateItems(mDateItems);
            }
        }
    }


    /**
     * Hides the bar only when more than four flights are listed, the bar is showing and no slide
     * animation is running.
     */
    private void hide() {

        if (m_baseListData != null && m_baseListData.size() > 4
                && bottom_wrapper.getVisibility() != View.GONE
                && bottom_wrapper.getAnimation() == null) {
            hideAnimation();
        }
    }

    private void show() {
        if (bottom_wrapper.getVisibility() != View.VISIBLE && bottom_wrapper.getAnimation() == null) {
            showAnimation();
        }
    }

    /**
     * The bar becomes VISIBLE only when the slide-in ends; clearing the animation lets
     * getAnimation() return null, so later show and hide calls pass their checks.
     */
    private void showAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bottom_wrapper.setVisibility(View.VISIBLE);
                bottom_wrapper.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        bottom_wrapper.startAnimation(animation);

    }

    /**
     * The bar goes GONE at once and the slide-out plays over it; the guard repeats hide()'s checks
     * because filtrateItemClick calls this method directly.
     */
    private void hideAnimation() {
        if (bottom_wrapper.getVisibility() == View.GONE || bottom_wrapper.getAnimation() != null) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bottom_wrapper.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        bottom_wrapper.setVisibility(View.GONE);
        bottom_wrapper.startAnimation(animation);
    }


    /**
     * Result 3 from the cabin page with m_roundWayType 1 is passed up and this page closes; a
     * picked date reloads only when it differs from the shown day; result 1001 from the cabin page
     * reloads the same day.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CABINLIST && resultCode == 3 && m_roundWayType == 1) {
            setResult(resultCode);
            back();
        } else if (requestCode == REQUEST_CODE_DATE && resultCode == RESULT_OK && data != null) {
            Calendar calendar = (Calendar) data.getSerializableExtra("pickedDate");
            if (Utils.daysBetween(calendar, mCurrentCalendar) != 0) {
                mCurrentCalendar = calendar;
                updateSubHeader(mCurrentCalendar);
                renderTabView(true);
                saveFlightHistory(false);
                refreshFlightList(Utils.toJSONDate(mCurrentCalendar));
            }
        } else if (requestCode == REQUEST_CODE_CABINLIST && resultCode == 1001) {
            refreshFlightList(Utils.toJSONDate(mCurrentCalendar));
        }
    }

    public void onTaskPost(ElongRequest tag, IResponse<?> rsp) {
        super.onTaskPost(tag, rsp);
        // Replies that parse to null are ignored.
        JSONObject json = parseResult(rsp);
        if (json != null) {

            switch ((MyElongAPI) tag.getRequestOption().getHusky()) {
                case getFlightLowestPrices:
                    boolean isError = json.getBooleanValue("IsError");
                    if (isError) {
                        // While mLoading is still true the list came back empty or failed, so a
                        // failed price lookup shows the network-style error view.
                        if (mLoading) {
                            mLoading = false;
                            m_baseDataBackup.clear();
                            switcher.setDisplayedChild(0);
                            lowestPricesWithFlightListError();
                        }
                    } else {
                        //保存低价数据，给切换日期的时候用
                        getLowestPriceMap(json.getJSONArray("LowestPrices"));
                        if (mLoading) {
                            // Nearby days with prices become buttons on the error view; if there
                            // are none, the no-result error view is shown.
                            if (hasFrontAndBackPrice()) {
                                mLoading = false;
                                m_baseDataBackup.clear();
                                switcher.setDisplayedChild(0);
                                ll_flight_list_error.setVisibility(View.VISIBLE);
                                flight_list_loading.setVisibility(View.GONE);
                                m_baseListView.setVisibility(View.GONE);
                                tv_error_message.setText(R.string.fligt_list_error_msg_recommend);
                            } else {
                                lowestPricesSuccessFlightListError();
                            }
                        } else {
                            // After a good list, the subtitle is refreshed, and the tab prices too
                            // unless a tab tap cleared shouldRender; the flag is then reset.
                            updateSubHeader(mCurrentCalendar);
                            if (shouldRender) {
                                renderTabView(false);
                            }
                            shouldRender = true;
                        }
                    }
                    break;
                case flightList:
                    // The title opens the search history only on non-round pages; onTaskReady
                    // disabled it when the request started.
                    if (!m_isRoundWay) {
                        title_layout.setClickable(true);
                    }
                    FlightListInfo listInfo = JSON.parseObject(json.toString(),
                            FlightListInfo.class);
                    // An empty or failed list still fetches lowest prices, and mLoading stays
                    // true, so that reply builds the error view.
                    if (listInfo == null || listInfo.IsError || listInfo.FlightSelections == null
                            || listInfo.FlightSelections.isEmpty()) {
                        refreshSevenDay();
                        break;
                    }
                    // Child and infant prices are requested with the same request body when its
                    // isBaby flag is set.
                    if (!TextUtils.isEmpty(postParamForChildBabyReq.isBaby)) {
                        requestHttp(postParamForChildBabyReq, MyElongAPI.flightListBabyInfantPrices,
                                StringResponse.class);
                    }
                    // Loading is cleared before prices are requested, so their reply only updates
                    // the tabs.
                    mLoading = false;
                    refreshSevenDay();
                    // Tips without a title are dropped before display.
                    if (listInfo.tips != null) {
                        Iterator<TipItem> iterator = listInfo.tips.iterator();
                        while (iterator.hasNext()) {
                            TipItem item = iterator.next();
                            if (item == null || TextUtils.isEmpty(item.title)) {
                                iterator.remove();
                            }
                        }
                    }
                    // Only the newest request updates the view: taps on day A then day B send tags
                    // 5 and 6, and a late reply for A carrying 5 is ignored. A tag that is not an
                    // Integer or is null throws here, and the list is shown anyway.
                    int count;
                    try {
                        count = (Integer) tag.getRequestOption().getTag();
                        if (taskCount == count) {
                            updateFlightListView(listInfo);
                        }
                    } catch (Exception e) {
                        updateFlightListView(listInfo);
                    }
                    break;
                case flightListBabyInfantPrices:
                    FlightListChildBabyPrice childBabyPriceList = JSON.parseObject(json.toString(), FlightListChildBabyPrice.class);
                    updateBabyPrice(childBabyPriceList);
                    break;

            }
        }
    }

    /**
     * Copies child and infant prices onto the first site of the first segment of the flight with
     * the matching number; the inner break means only the first flight with that number is
     * updated.
     */
    private void updateBabyPrice(FlightListChildBabyPrice childBabyPriceList) {
        if (m_baseDataBackup == null || m_baseDataBackup.isEmpty() || childBabyPriceList == null ||
                childBabyPriceList.babyInfantList == null || childBabyPriceList.babyInfantList.isEmpty()) {
            return;
        }

        int babyInfantListSize = childBabyPriceList.babyInfantList.size();
        int flightLiseSize = m_baseDataBackup.size();

        for (int i = 0; i < babyInfantListSize; i++) {
            for (int j = 0; j < flightLiseSize; j++) {
                FlightSegmentInfo segmentInfo = m_baseDataBackup.get(j).Segments.get(0);
                if (TextUtils.equals(segmentInfo.FlightNumber, childBabyPriceList.babyInfantList.get(i).flightNo)) {
                    m_baseDataBackup.get(j).Segments.get(0).Sites.get(0).childPrice = childBabyPriceList.babyInfantList.get(i).childPrice;
                    m_baseDataBackup.get(j).Segments.get(0).Sites.get(0).infantPrice = childBabyPriceList.babyInfantList.get(i).infantPrice;
                    break;
                }
            }
        }
        // The displayed list shares these objects with the backup, so notifying the adapter shows
        // the new prices.
        m_baseAdapter.notifyDataSetChanged();
    }

    /**
     * Network-style error view: the left button calls the service line and the right retries the
     * same request.
     */
    private void lowestPricesWithFlightListError() {
        ll_flight_list_error.setVisibility(View.VISIBLE);
        flight_list_loading.setVisibility(View.GONE);
        m_baseListView.setVisibility(View.GONE);
        tv_error_message.setText(R.string.fligt_list_error_msg_net);
        btn_error_left.setVisibility(View.VISIBLE);
        btn_error_left.setText(getString(R.string.fligt_list_error_btn_services));
        btn_error_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.callServerPhone(FlightListActivity.this, "4000000000");
            }
        });
        btn_error_right.setVisibility(View.VISIBLE);
        btn_error_right.setText(getString(R.string.fligt_list_error_btn_retry));
        btn_error_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFlightList4CtripReq(postParam);
            }
        });
    }

    /**
     * No-result error view: clears loading and the backup, which keeps the filter button inactive,
     * and offers the service line or closing the page.
     */
    private void lowestPricesSuccessFlightListError() {
        mLoading = false;
        m_baseDataBackup.clear();
        switcher.setDisplayedChild(0);
        ll_flight_list_error.setVisibility(View.VISIBLE);
        flight_list_loading.setVisibility(View.GONE);
        m_baseListView.setVisibility(View.GONE);
        tv_error_message.setText(R.string.fligt_list_error_msg_no_result);
        btn_error_left.setVisibility(View.VISIBLE);
        btn_error_left.setText(getString(R.string.fligt_list_error_btn_services));
        btn_error_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.callServerPhone(FlightListActivity.this, "4000000000");
            }
        });
        btn_error_right.setVisibility(View.VISIBLE);
        btn_error_right.setText(getString(R.string.fligt_list_error_btn_back));
        btn_error_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Searches up to seven days before and after the shown day for a non-empty lowest price,
     * configures the error buttons to jump there, and returns true if either side has one.
     */
    private boolean hasFrontAndBackPrice() {
        if (mLowestPriceMap != null) {
            // 在前后七天内各找最近一个有低价的日期
            String preCalendarStr = null;
            String nextCalendarStr = null;
            final Calendar preCalendar = (Calendar) mCurrentCalendar.clone();
            // Steps back one day at a time; with a price only three days earlier, the loop stops
            // at i = 2 and preCalendar stays on that day for the button.
            for (int i = 0;  i < 7; i++) {
                preCalendar.add(Calendar.DAY_OF_MONTH, -1);
                String price = mLowestPriceMap.get(Utils.toJSONDate(preCalendar));
                if (StringUtils.isNotEmpty(price)) {
                    preCalendarStr = String.format("查看%s航班", DateTimeUtils
                            .printCalendarByPattern(preCalendar, "M月d日"));
                    break;
                }
            }
            final Calendar nextCalendar = (Calendar) mCurrentCalendar.clone();
            for (int i = 0;  i < 7; i++) {
                nextCalendar.add(Calendar.DAY_OF_MONTH, 1);
                String price = mLowestPriceMap.get(Utils.toJSONDate(nextCalendar));
                if (StringUtils.isNotEmpty(price)) {
                    nextCalendarStr = String.format("查看%s航班", DateTimeUtils
                            .printCalendarByPattern(nextCalendar, "M月d日"));
                    break;
                }
            }
            if (TextUtils.isEmpty(preCalendarStr) && TextUtils.isEmpty(nextCalendarStr)) {
                return false;
            }
            // Both sides found: the left button goes back and the right goes forward; each reloads
            // that day, saves history and rebuilds the tabs.
            if (!TextUtils.isEmpty(preCalendarStr) && !TextUtils.isEmpty(nextCalendarStr)) {
                btn_error_left.setVisibility(View.VISIBLE);
                btn_error_left.setText(preCalendarStr);
                btn_error_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCurrentCalendar = (Calendar) preCalendar.clone();
                        updateSubHeader(mCurrentCalendar);
                        saveFlightHistory(false);
                        refreshFlightList(Utils.toJSONDate(mCurrentCalendar));
                        renderTabView(true);

                    }
                });
                btn_error_right.setVisibility(View.VISIBLE);
                btn_error_right.setText(nextCalendarStr);
                btn_error_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCurrentCalendar = (Calendar) nextCalendar.clone();
                        updateSubHeader(mCurrentCalendar);
                        saveFlightHistory(false);
                        refreshFlightList(Utils.toJSONDate(mCurrentCalendar));
                        renderTabView(true);
                    }
                });
            } else {
                // One side found: only the left button shows, labelled and wired for whichever
                // side has a price.
                btn_error_right.setVisibility(View.GONE);
                btn_error_left.setVisibility(View.VISIBLE);
                btn_error_left.setText(TextUtils.isEmpty(preCalendarStr) ? nextCalendarStr : preCalendarStr);
                final Calendar calendar;
                if (TextUtils.isEmpty(preCalendarStr)) {
                    calendar = (Calendar) nextCalendar.clone();
                } else {
                    calendar = (Calendar) preCalendar.clone();
                }
                btn_error_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCurrentCalendar = calendar;
                        updateSubHeader(mCurrentCalendar);
                        refreshFlightList(Utils.toJSONDate(mCurrentCalendar));
                        renderTabView(true);
                    }
                });
            }
            return true;

        }
        // With no price map yet there are no nearby days to offer.
        return false;
    }

    /**
     * Only list failures build the error view; other APIs' errors are handled by the base class
     * alone.
     */
    public void onTaskError(ElongRequest tag, NetFrameworkError error) {
        super.onTaskError(tag, error);
        switch ((MyElongAPI) tag.getRequestOption().getHusky()) {
            case flightList:
                lowestPricesWithFlightListError();
                break;

            default:
                break;
        }
    }

    /**
     * The title, which opens the history, is disabled while a list loads.
     */
    public void onTaskReady(ElongRequest tag) {
        super.onTaskReady(tag);
        switch ((MyElongAPI) tag.getRequestOption().getHusky()) {
            case flightList:
                title_layout.setClickable(false);
                break;

            default:
                break;
        }
    }

    @OnClick({R.id.parentLayout, R.id.more_date, R.id.ll_flight_leave_info, R.id.tv_re_select, R.id.flight_list_filter_btn, R.id.flight_sortsymbol_time_texthint, R.id.flight_sort_price_texthint})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.parentLayout://点击查看搜索历史
                EventReportTools.sendPageSpotEvent("FlightListPage", "XSearchHistoryList");
                showHistory();
                break;
            case R.id.more_date:
                if (!mLoading) {
                    EventReportTools.sendPageSpotEvent("FlightListPage", "XSlideCalendar");
                    Bundle bundle = new Bundle();
                    // The picker for the current leg gets mCurrentCalendar as its selected day;
                    // the bundle holds a reference to the param, so the assignment after
                    // putSerializable still changes the object passed.
                    if (m_isRoundWay && m_roundWayType == 1) {
                        bundle.putSerializable("FlightDatepickerParam", mArriveDatePickerParam);
                        mArriveDatePickerParam.selectedDay = mCurrentCalendar;
                    } else {
                        bundle.putSerializable("FlightDatepickerParam", mDepartDatePickerParam);
                        mDepartDatePickerParam.selectedDay = mCurrentCalendar;
                    }
                    myStartActivityForResult(FlightDatePickerActivity.class, bundle, REQUEST_CODE_DATE);
                }
                break;
            case R.id.ll_flight_leave_info:
                EventReportTools.sendPageSpotEvent("FlightListPage", "XRoundFlightInfo");
                FlightVoyagePopupWindow voyagePopupWindow = new FlightVoyagePopupWindow(this, flightPlaceOrderInfo, true);
                voyagePopupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.TOP, 0, 0);
                break;
            case R.id.tv_re_select:
                EventReportTools.sendPageSpotEvent("FlightListPage", "XRoundFlightReselect");
                setResult(RESULT_OK);
                back();
                break;
            case R.id.flight_list_filter_btn:
                // Filtering needs a loaded, non-empty result and no load in progress.
                if (m_baseDataBackup != null && !m_baseDataBackup.isEmpty() && !mLoading) {
                    showFilterDialog();
                    EventReportTools.sendPageSpotEvent("flightListPage", "filter");
                }
                break;
            case R.id.flight_sortsymbol_time_texthint:
                // With time ascending and price false, a time click makes time false, so
                // SORTTYPE_TIME_DESC and the late-to-early label; a price click then makes price
                // true, so SORTTYPE_PRICE.
                if (!m_baseListData.isEmpty()) {
                    sortDepartTimeAsc = !sortDepartTimeAsc;
                    if (sortPriceAsc) {
                        sortPriceAsc = !sortPriceAsc;
                    }
                    updateBottomSeletedState(R.id.flight_sortsymbol_time_texthint, false);
                    sort();
                    EventReportTools.sendPageSpotEvent("flightListPage", "time");
                }
                break;
            case R.id.flight_sort_price_texthint:
                if (!m_baseListData.isEmpty()) {
                    sortPriceAsc = !sortPriceAsc;
                    if (sortDepartTimeAsc) {
                        sortDepartTimeAsc = !sortDepartTimeAsc;
                    }
                    updateBottomSeletedState(R.id.flight_sort_price_texthint, false);
                    sort();
                    EventReportTools.sendPageSpotEvent("flightListPage", "price");
                }
                break;
        }
    }


    /**
     * Entries whose start day is before today go to the home search as JSON through a local
     * broadcast; others open a new list page that replaces this one.
     */
    private void showHistory() {
        ArrayList<FlightListHistoryEntity> listHistoryEntities = FlightListHistoryManager.getInstance(this).getFlightListHistoryEntities();
        if (listHistoryEntities == null || listHistoryEntities.isEmpty()) {
            return;
        }
        new FlightListHistoryDialog.Builder(this).setEntitis(listHistoryEntities)
                .setOnHistoryItemClickListener(new FlightListHistoryDialog.OnHistoryItemClickListener() {
                    @Override
                    public void onHistoryItemClicked(FlightListHistoryEntity entity) {
                        EventReportTools.sendPageSpotEvent("FlightListPage", "XSearchHistoryListBar");
                        boolean isBeforeToday = FlightListHistoryManager.getInstance(FlightListActivity.this).isBeforeToday(entity.startDate);
                        if (isBeforeToday) {
                            if ("pluginFlavor".equals("pluginFlavor")) {
                                Intent intent = new Intent();
                                intent.setAction("com.velralio.android.home.broadcast.action.homesearch");
                                intent.putExtra("business_type", 2);
                                intent.putExtra("params", new Gson().toJson(entity));
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                            } else {
                                Intent intent = new Intent("flightListHistory");
                                intent.putExtra("historyEntity", entity);
                                LocalBroadcastManager.getInstance(FlightListActivity.this).sendBroadcast(intent);
                                back();
                            }
                        } else {
                            startNewFlightListPage(entity);
                        }
                    }
                }).create().show();
    }

    /**
     * Rebuilds the JSON form that startFlightListPage reads; with no "type" key it reopens this
     * activity, and finish closes the current page.
     */
    private void startNewFlightListPage(FlightListHistoryEntity entity) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("selectetDay", entity.startDate);
        jsonObject.put("returnDay", entity.arriveDate);
        jsonObject.put("departCity", entity.startStationThreeLatter);
        jsonObject.put("arriveCity", entity.arriveStationThreeLatter);
        jsonObject.put("leaveCityName", entity.startStationName);
        jsonObject.put("arriveCityName", entity.arriveStationName);
        jsonObject.put("isRound", entity.isRound && !TextUtils.isEmpty(entity.arriveDate));
        startFlightListPage(jsonObject.toString());
        finish();
    }

    /**
     * Builds filter groups from the distinct airline and airport lists and opens the dialog with
     * the current selection; nothing opens when there are no groups or the page is finishing.
     */
    private void showFilterDialog() {
        AirPlaneFiltrateInfo airPlaneFiltrateInfo = new AirPlaneFiltrateInfo();
        airPlaneFiltrateInfo.setM_airCompaniesData(m_airCompaniesData);
        airPlaneFiltrateInfo.setM_departAirportsData(m_departAirportsData);
        airPlaneFiltrateInfo.setM_arriveAirportsData(m_arriveAirportsData);
        ArrayList<HotelSearchDataInfo> hotelSearchDataInfos = FlightListFilterManager.getInstance(this).buildHotelSearchDataInfos(airPlaneFiltrateInfo);
        if (hotelSearchDataInfos != null && !hotelSearchDataInfos.isEmpty() && !isFinishing()) {
            new FlightListFilterDialog.Builder(this).setDataInfos(hotelSearchDataInfos)
                    .setSelectSerchChildInfo(selectSerchChildInfo).setOtherCondition(otherCondition)
                    .setConfirmClickedListener(new FlightListFilterDialog.ConfirmClickedListener() {
                        @Override
                        public void onConfirmClicked(SelectSerchChildInfo infos, int otherCondtion) {
                            EventReportTools.sendPageSpotEvent("FlightListPage", "XSiftEnsure");
                            // The confirmed selection replaces the current one, including any
                            // time-slot entries, and is applied at once.
                            FlightListActivity.this.selectSerchChildInfo = infos;
                            FlightListActivity.this.otherCondition = otherCondtion;
                            filterList();
                        }
                    }).setOnClickListener(new FlightListFilterDialog.OnFiltrateClickListener() {
                @Override
                public void filtrateClick(View view, int type) {
                    // Type 1 is the header switch: the header is removed first so turning it on
                    // does not add it twice, and both paths save the new state.
                    switch (type) {
                        case 1:
                            boolean checked = ((CompoundButton) view).isChecked();
                            if (!checked) {
                                FlightListActivity.this.closeTimeSharedFiltrate(true);
                            } else {
                                FlightListActivity.this.closeTimeSharedFiltrate(true);
                                FlightListActivity.this.showTimeSharedFiltrate(true);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }).setTimeSharedState(isShowingTimeShared)
                    .create().show();
        }
    }

    @OnItemClick(R.id.flights_list_result)
    void onItemClick(AdapterView<?> parent, View view, int position,
                     long id) {
        // Marks the row as visited, then opens the details, through a confirmation dialog when the
        // flight has a near-departure tip.
        final FlightSelection item = (FlightSelection) parent
                .getItemAtPosition(position);
        if (item == null || item.Segments == null || item.Segments.isEmpty()) {
            return;
        }
        if (!item.isSelected) {
            item.isSelected = true;
            m_baseAdapter.notifyDataSetChanged();
        }
        checkNearSetoutTip(item);
        EventReportTools.sendPageSpotEvent("flightListPage", "item");
    }

    private void checkNearSetoutTip(final FlightSelection item) {
        if (item.nearSetoutTip == null) {
            goToFlightsInfoPager(item);
        } else {
            DialogUtils.showConfirmDialog(this, item.nearSetoutTip.title,
                    item.nearSetoutTip.content, getString(R.string.confirm_book),
                    getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    goToFlightsInfoPager(item);
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialog.dismiss();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Writes the tapped flight into the shared order info and myBundle, then opens the cabin page
     * for a result handled in onActivityResult.
     */
    private void goToFlightsInfoPager(FlightSelection item) {
        Intent intent = new Intent(this, FlightsInfoActivity.class);
        // The detail page receives the request's departure day, parsed from the yyyy-MM-dd form.
        myBundle.putSerializable("departDate", DateTimeUtils.getCalendarByPatterFromFlightListToFlightInfo(postParam.departDate, "yyyy-MM-dd"));
        intent.putExtra("roundway_type", m_roundWayType);
        flightPlaceOrderInfo.setListItemForFlight(item.Segments);
        // Arrival time in millis, from the second segment for transit flights.
        intent.putExtra("arrive_datetime", Utils.parseJSONDate(getArriveTimeByString(item)).getTimeInMillis());
        FlightSingleInfo singleInfo;
        // On the return leg the shown day is recorded as the return date and the one-hour flag
        // goes on the return info; otherwise it goes on the outbound info.
        if (m_isRoundWay && m_roundWayType == 1) {
            myBundle.putSerializable("arriveDate", mCurrentCalendar);
            singleInfo = flightPlaceOrderInfo.getFlightBackInfo();
        } else {
            singleInfo = flightPlaceOrderInfo.getFlightLeaveInfo();
        }
        singleInfo.setOneHour(item.IsOneHour);
        intent.putExtra("flightPlaceOrderInfo", flightPlaceOrderInfo);
        myBundle.putSerializable("flightPlaceOrderInfo", flightPlaceOrderInfo);
        intent.putExtras(myBundle);
        startActivityForResult(intent, REQUEST_CODE_CABINLIST);
    }

    /**
     * Applies selectSerchChildInfo and otherCondition to the loaded flights.
     */
    private void filterList() {
        // No selection: only the other-condition filter runs, in place on the shown list, and the
        // footer is hidden; the filter button is marked only when a condition is set.
        if (selectSerchChildInfo == null) {
            if (otherCondition != 0) {
                FlightListFilterManager.getInstance(this).filterOtherConditionFlight(otherCondition, m_baseListData);
                m_baseAdapter.notifyDataSetChanged();
                flight_list_filter_btn.setSelected(true);
            }
            mFooter.setVisibility(View.GONE);
        } else {
            // An empty selection restores every loaded flight before the other conditions run.
            if (selectSerchChildInfo.getChildDataInfos().isEmpty()) {
                m_baseListData.clear();
                for (int i = 0, len = m_baseDataBackup.size(); i < len; i++) {
                    FlightSelection flightSelection = m_baseDataBackup.get(i);
                    m_baseListData.add(flightSelection);
                }
            } else {
                ArrayList<String> airLines = new ArrayList<String>();
                ArrayList<String> departAirports = new ArrayList<String>();
                ArrayList<String> arriveAirports = new ArrayList<String>();
                ArrayList<TimeSlot> depTimes = new ArrayList<TimeSlot>();
                ArrayList<String> planModels = new ArrayList<String>();
                for (HotelSearchChildDataInfo childDataInfo : selectSerchChildInfo.getChildDataInfos()) {
                    String parentName = childDataInfo.getParentName();
                    switch (parentName) {
                        case "航空公司":
                            airLines.add(childDataInfo.getId());
                            break;
                        case "起飞机场":
                            departAirports.add(childDataInfo.getId());
                            break;
                        case "到达机场":
                            arriveAirports.add(childDataInfo.getId());
                            break;
                        case "起飞时间":
                            // A slot name that cannot be parsed is skipped.
                            try {
                                depTimes.add(new TimeSlot(childDataInfo.getName()));
                            } catch (ParseException e) {

                            }
                            break;
                        case "机型":
                            planModels.add(childDataInfo.getName());
                            break;
                        default:
                            break;
                    }
                }

                // filter returns m_baseListData itself and clears it on each call, so each stage's
                // result is copied into a new list before it feeds the next stage. The order is
                // airline, depart airport, arrive airport, plane size, and an empty condition list
                // passes everything through.
                filter(m_baseDataBackup, airLines, "airline");
                ArrayList<FlightSelection> afterLineFlights = new ArrayList<FlightSelection>();
                for (int i = 0, len = filter(m_baseDataBackup, airLines, "airline").size(); i < len; i++) {
                    afterLineFlights.add(filter(m_baseDataBackup, airLines, "airline").get(i));
                }
                filter(afterLineFlights, departAirports, "depart");
                ArrayList<FlightSelection> afterDepartFlights = new ArrayList<FlightSelection>();
                for (int i = 0, len = filter(afterLineFlights, departAirports, "depart").size(); i < len; i++) {
                    afterDepartFlights.add(filter(afterLineFlights, departAirports, "depart").get(i));
                }
                filter(afterDepartFlights, arriveAirports, "arrive");
                ArrayList<FlightSelection> allFilterFlights = new ArrayList<FlightSelection>();
                for (int i = 0, len = filter(afterDepartFlights, arriveAirports, "arrive").size(); i < len; i++) {
                    allFilterFlights.add(filter(afterDepartFlights, arriveAirports, "arrive").get(i));
                }
                filter(allFilterFlights, planModels, "planeModel");

                // The time filter also rebuilds m_baseListData, so its input is copied first.
                if (!depTimes.isEmpty()) {
                    List<FlightSelection> beforeFitlerDepTimes = new ArrayList<FlightSelection>(m_baseListData);
                    filterDepTime(beforeFitlerDepTimes, depTimes);
                }
            }
            // The other conditions then run on the result, and filterFlights snapshots it into
            // m_filteredData and refreshes the view and footer.
            FlightListFilterManager.getInstance(this).filterOtherConditionFlight(otherCondition, m_baseListData);
            filterFlights();
            flight_list_filter_btn.setSelected(!selectSerchChildInfo.getChildDataInfos()
                    .isEmpty() || otherCondition != 0);
        }
    }

    /**
     * Keeps flights whose first-segment departure lies in any of the slots; a flight inside two
     * overlapping slots is added twice.
     */
    private void filterDepTime(List<FlightSelection> list, List<TimeSlot> timeSlots) {
        m_baseListData.clear();
        if (!timeSlots.isEmpty()) {
            for (FlightSelection flightSelection : list) {
                for (TimeSlot timeSlot : timeSlots) {
                    if (timeSlot.isInTimeSlot(getDepTimeCalendar(flightSelection))) {
                        m_baseListData.add(flightSelection);
                    }
                }
            }
        }
    }

    private Calendar getDepTimeCalendar(FlightSelection flightSelection) {
        FlightSegmentInfo segmentItem = flightSelection.Segments.get(0);
        return Utils.parseDateString2Calendar(segmentItem.DepartTime);
    }

    /**
     * Rebuilds m_baseListData from list: empty conditions copy everything; otherwise matches are
     * grouped by condition order, so airlines [A, B] over A1, B1, A2 give A1, A2, B1. list must
     * not be m_baseListData, which is cleared first, and null conditions leave it empty.
     */
    private List<FlightSelection> filter(ArrayList<FlightSelection> list, ArrayList<String> conditions, String key) {
        m_baseListData.clear();
        if (conditions != null && conditions.isEmpty()) {
            m_baseListData.addAll(list);
        }
        if (conditions != null)
            for (int j = 0; j < conditions.size(); j++) {
                String condition = conditions.get(j);
                for (int i = 0; i < list.size(); i++) {
                    FlightSelection flight = list.get(i);
                    if (condition.equals(getTypeKey(key, flight))) {
                        m_baseListData.add(flight);
                    }
                }
            }
        return m_baseListData;
    }

    private String getTypeKey(String key, FlightSelection flight) {
        // Key for each filter stage; transit flights use the second segment's arrival airport
        // code, and an unknown key gives null, which no condition equals.
        return "airline".equals(key) ? getAirCorpCode(flight) : "depart".equals(key) ? getDepartAirportCode(flight) : "arrive".equals(key) ? (isTransited(flight) ? getArriveAirportTransitCode(flight) : getArriveAirportCode(flight)) : "planeModel".equals(key) ? getFlightPlaneKind(flight) : null;
    }

    /**
     * Maps the first segment's plane kind to one of three size labels by which size character it
     * contains, checked in the order written; other text gives null and matches no plane-size
     * condition.
     */
    private String getFlightPlaneKind(FlightSelection flight) {
        FlightSegmentInfo segmentItem = flight.Segments.get(0);
        String planKind = segmentItem.planeKind;
        if (TextUtils.isEmpty(planKind)) {
            return null;
        }
        if (planKind.contains("大")) {
            return "大型机";
        } else if (planKind.contains("中")) {
            return "中型机";
        } else if (planKind.contains("小")) {
            return "小型机";
        }
        return null;
    }

    /**
     * The return leg shows arrival-to-departure cities with a prefix; a page without an arrival
     * city gets a single-line header.
     */
    private void renderHeader() {
        boolean isReturnFlight = (m_isRoundWay && m_roundWayType == 1);
        if (isReturnFlight) {
            setFlightInfo("选返程:" + flightPlaceOrderInfo.getS_arriveCity(), flightPlaceOrderInfo.getS_departCity());

        } else if (!TextUtils.isEmpty(flightPlaceOrderInfo.getS_arriveCity())) {
            if (m_isRoundWay) {
                setFlightInfo("选去程:" + flightPlaceOrderInfo.getS_departCity(), flightPlaceOrderInfo.getS_arriveCity());
            } else {
                setFlightInfo(flightPlaceOrderInfo.getS_departCity(), flightPlaceOrderInfo.getS_arriveCity());
            }
        } else {
            setHeader(flightPlaceOrderInfo.getS_departCity());
        }
    }

    private void renderListView() {
        // The adapter gets m_baseListData itself; updateFlightListView attaches it to the list
        // view on the first load.
        m_baseAdapter = new FlightListAdapter(this);
        m_baseAdapter.setItems(m_baseListData);
    }

    private void renderFirstLeaveTips() {
        boolean isReturnFlight = (m_isRoundWay && m_roundWayType == 1);
        if (isReturnFlight) {
            long milliTime = getIntent().getLongExtra("arrive_datetime", 0);
            Calendar last = CalendarUtils.getCalendarInstance();
            last.setTimeInMillis(milliTime);
        }

        // Return leg: shows the outbound summary as date and weekday, then depart-arrive times,
        // then airline and flight number on a second line, with the price truncated to whole
        // units.
        if (m_isRoundWay && m_roundWayType == 1) {
            String time = Utils.formatJSONDate("kk:mm", m_flightsData.getDepartTime());
            String dateStr = getShowDateStr(m_flightsData);
            String airPort = Utils.formatJSONDate("kk:mm", m_flightsData.getArriveTime());
            goInfo.setText(String.format(Locale.getDefault(), "%s  %s  \n%s  %s", dateStr, String.format("%s-%s", time, airPort),
                    m_flightsData.getAirCorpName(), m_flightsData.getFlightNumber()));
            goInfoPrice.setText(String.format(Locale.getDefault(), "¥%d", (int) m_flightsData.getPrice()));
            ll_flight_leave_info.setVisibility(View.VISIBLE);
        } else {
            ll_flight_leave_info.setVisibility(View.GONE);
        }
    }

    /**
     * Builds "MM-dd" followed by the weekday of the outbound departure.
     */
    private String getShowDateStr(FlightSiteMessageInfo m_flightsData) {
        String showDateStr;
        String mmdd = Utils.formatJSONDate("MM-dd", m_flightsData.getDepartTime());
        String week = DateTimeUtils.getWeekDayFromCalendar(Utils.parseDate(Utils.formatJSONDate(
                "yyyy-MM-dd", m_flightsData.getDepartTime()),
                "yyyy-MM-dd"));
        showDateStr = String.format("%s  %s", mmdd, week);
        return showDateStr;
    }

    /**
     * 获取列表数据
     *
     * @param getFlightList4CtripReq 请求参数
     */
    private void getFlightList4CtripReq(GetFlightList4CtripReq getFlightList4CtripReq) {
        // The guard tests postParam, not the argument; every caller passes postParam.
        if (postParam != null) {
            switcher.setDisplayedChild(0);
            flight_list_loading.setVisibility(View.VISIBLE);
            m_baseListView.setVisibility(View.GONE);
            ll_flight_list_error.setVisibility(View.GONE);
            mLoading = true;
            // The new number is both the request tag and the only value onTaskPost accepts for
            // display.
            taskCount++;
            getFlightList4CtripReq.setTag(taskCount);
            // Only the return leg sends the policyLimit kept by FlightsInfoActivity; other legs
            // send an empty one.
            if (m_isRoundWay && m_roundWayType == 1) {//往返返程 要加policyLimit
                getFlightList4CtripReq.policyLimit = FlightsInfoActivity.policyLimit;
            } else {
                getFlightList4CtripReq.policyLimit = "";
            }
            getFlightList4CtripReq.memberType = Utils.getUserLevel();
            // Kept so the baby-price request repeats exactly these parameters.
            postParamForChildBabyReq = getFlightList4CtripReq;
            requestHttp(getFlightList4CtripReq, MyElongAPI.flightList,
                    StringResponse.class);
            // The refresh timer is stopped during loading; updateFlightListView restarts it.
            stopRefreshPagerListener();
        }
    }

    /**
     * Decides whether the header shows: off when the config is missing or its switch is off, on
     * when the saved state is empty or "true", off otherwise. It closes first because
     * showTimeSharedFiltrate adds the header without checking.
     */
    private void switchTimeSharedToggle() {
        CommonConfig commonConfig = CommonConfigManager.getInstance(this).getCommonConfig();
        if (commonConfig == null || !commonConfig.timeIntervalFilterSwitch) {
            closeTimeSharedFiltrate(false);
            return;
        }
        String userState = PreferencesUtil.getStringByName(this, "user_time_shared_toggle_state", "");
        if (TextUtils.isEmpty(userState)) {
            closeTimeSharedFiltrate(false);
            showTimeSharedFiltrate(false);
        } else {
            boolean state = Boolean.valueOf(userState);
            if (state) {
                closeTimeSharedFiltrate(false);
                showTimeSharedFiltrate(false);
            } else {
                closeTimeSharedFiltrate(false);
            }
        }
    }

    /**
     * Fills the list and the filter sources from a non-empty reply, re-applies the current filters
     * and then reveals the list.
     */
    private void updateFlightListView(FlightListInfo data) {
        startRefreshPagerListener();
        // A bar selected on the previous day is cleared; this resets the selection and runs
        // filterList once on the old data.
        if (!Utils.isTimeSharedFiltrateNoSelect(mFlightFiltrateAdapter)) {
            selectTimeShared(null);
            switchTimeSharedState(mHideTimeShared, mUnselectView, mHideTimeShared);
        }
        switchTimeSharedToggle();
        // Bar prices are recalculated from the new flights.
        mFlightFiltrateAdapter.resetData();
        FlightListFilterManager.getInstance(this).getTimeSharedPrice(data.FlightSelections, mFlightFiltrateAdapter);
        mFlightFiltrateAdapter.notifyDataChange();
        if (data.tips != null && !data.tips.isEmpty()) {
            showTip(data);
        } else {
            hideTip();
        }
        // The footer and adapter are attached once, on the first load, with the footer added
        // before setAdapter.
        if (m_baseListView.getAdapter() == null) {
            if (m_baseListView.getFooterViewsCount() == 0) {
                m_baseListView.addFooterView(createFooterView());
            }
            m_baseListView.setAdapter(m_baseAdapter);
        }

        m_baseListData.clear();
        m_baseListData.addAll(data.FlightSelections);
        // Round trips drop transit flights before the backup is taken.
        if (m_isRoundWay) {
            Iterator<FlightSelection> iterator = m_baseListData.iterator();
            while (iterator.hasNext()) {
                FlightSelection flightSelection = iterator.next();
                if (flightSelection.IsTransited) {
                    iterator.remove();
                }
            }
        }
        switcher.setDisplayedChild(0);
        m_baseDataBackup.clear();
        m_baseDataBackup.addAll(m_baseListData);
        sort();

        // The dedupe lists may have been nulled by preFinish.
        if (m_airlines != null) {
            m_airlines.clear();
        } else {
            m_airlines = new ArrayList<String>();
        }

        if (m_departAirports != null) {
            m_departAirports.clear();
        } else {
            m_departAirports = new ArrayList<String>();
        }
        if (m_arriveAirports != null) {
            m_arriveAirports.clear();
        } else {
            m_arriveAirports = new ArrayList<String>();
        }
        if (m_baseListData != null && !m_baseListData.isEmpty()) {
            int len = m_baseListData.size();
            m_airCompaniesData = new ArrayList<FlightSegmentInfo>();
            m_departAirportsData = new ArrayList<FlightSegmentInfo>();
            m_arriveAirportsData = new ArrayList<FlightSegmentInfo>();
            // Each distinct airline, depart airport and arrival airport keeps the first flight's
            // first segment as its dialog entry.
            for (int i = 0; i < len; i++) {
                FlightSelection item = m_baseListData.get(i);
                FlightSegmentInfo flightSegmentInfo = item.Segments.get(0);
                String code = flightSegmentInfo.AirCorpCode;
                if (!m_airlines.contains(code)) {
                    m_airlines.add(code);
                    m_airCompaniesData
                            .add(flightSegmentInfo);
                }
                String departAirPort = flightSegmentInfo.DepartAirport;
                if (!m_departAirports.contains(departAirPort)) {
                    m_departAirports.add(departAirPort);
                    m_departAirportsData.add(flightSegmentInfo);
                }
                String arriveAirPorts;
                if (isTransited(item)) {
                    arriveAirPorts = getArriveAirportTransit(item);
                } else {
                    arriveAirPorts = getArriveAirport(item);
                }
                if (!m_arriveAirports.contains(arriveAirPorts)) {
                    m_arriveAirports.add(arriveAirPorts);
                    m_arriveAirportsData.add(flightSegmentInfo);
                }
            }

            // A blank segment named with the "all" string heads the airline list.
            FlightSegmentInfo airItem = new FlightSegmentInfo();
            airItem.AirCorpName = getString(R.string.all);
            m_airCompaniesData.add(0, airItem);
            SparseBooleanArray m_airCompaniesCheck = new SparseBooleanArray();
            int len1 = m_airCompaniesData.size();
            for (int i = 0; i < len1; i++) {
                m_airCompaniesCheck.append(i, true);
            }

            SparseBooleanArray m_departAirportsCheck = new SparseBooleanArray();
            len1 = m_departAirportsData.size();
            for (int i = 0; i < len1; i++) {
                m_departAirportsCheck.append(i, true);
            }

            SparseBooleanArray m_arriveAirportsCheck = new SparseBooleanArray();
            len1 = m_arriveAirportsData.size();
            for (int i = 0; i < len1; i++) {
                m_arriveAirportsCheck.append(i, true);
            }
            // The kept filter selection is re-applied to the new day's flights.
            filterList();
        }

        // Falls back to the intent when the order info is still null, with the same object-or-JSON
        // handling as initialData.
        if (flightPlaceOrderInfo == null) {
            Serializable param = getIntent().getSerializableExtra("flightPlaceOrderInfo");
            if (param instanceof FlightPlaceOrderInfo) {
                flightPlaceOrderInfo = (FlightPlaceOrderInfo) param;
            } else if (param instanceof String) {
                try {
                    flightPlaceOrderInfo = JSONObject.parseObject((String) param, FlightPlaceOrderInfo.class);
                    getIntent().putExtra("flightPlaceOrderInfo", flightPlaceOrderInfo);
                } catch (Exception e) {
                }
            }
        }
        // With three or fewer flights left after filtering and the outbound info's flag set, a
        // dialog offers to reselect the outbound leg; button -1 is BUTTON_POSITIVE and closes this
        // page.
        if (m_baseListData.size() <= 3 && flightPlaceOrderInfo.getFlightLeaveInfo().isIs51Product()) {
            DialogUtils.showConfirmDialog(this, "", "往返产品均须为代理产品，您可以重选去程或者分开下单",
                    getString(R.string.re_election_go), getString(R.string.cancel_order_filter), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (i == -1) {
                                back();
                            }
                        }
                    }, false);
        }
        // Posted so the adapter refresh, layout animation, scroll to top and swap from loading
        // view to list run after the current pass.
        m_baseListView.post(new Runnable() {

            @Override
            public void run() {
                m_baseAdapter.notifyDataSetChanged();
                m_baseListView.startLayoutAnimation();
                selectTop();
                flight_list_loading.setVisibility(View.GONE);
                ll_flight_list_error.setVisibility(View.GONE);
                m_baseListView.setVisibility(View.VISIBLE);
            }
        });
        // The date row and bottom bar return 100 ms later, after the list is shown.
        m_baseListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showDateView();
                show();
            }
        }, 100);
    }


    /**
     * True when some but not all airports are selected, so the footer offers every flight. With 2
     * depart and 1 arrive airports, selecting 1 depart gives true; selecting both departs and no
     * arrive gives false.
     */
    private boolean isShowAllFlightItem() {
        if (selectSerchChildInfo == null ||  selectSerchChildInfo.getChildDataInfos() == null
                || selectSerchChildInfo.getChildDataInfos().isEmpty()) {
            return false;
        }
        int departCount = m_departAirportsData.size();
        int arriveCount = m_arriveAirportsData.size();
        int selectDepartCount = 0, selectArriveCount = 0;
        for (HotelSearchChildDataInfo childDataInfo : selectSerchChildInfo.getChildDataInfos()) {
            if (TextUtils.equals(childDataInfo.getParentName(), "起飞机场")) {
                selectDepartCount++;
            }
            if (TextUtils.equals(childDataInfo.getParentName(), "到达机场")) {
                selectArriveCount++;
            }
        }
        if (selectDepartCount + selectArriveCount >= departCount + arriveCount) {
            return false;
        }
        if (selectDepartCount == 0 && selectArriveCount == 0 ||
                selectDepartCount == 0 && selectArriveCount == arriveCount ||
                selectDepartCount == departCount && selectArriveCount == 0) {
            return false;
        }
        return true;
    }

    private void showTip(final FlightListInfo data) {
        if (mTipView.getVisibility() != View.VISIBLE) {
            mTipView.setVisibility(View.VISIBLE);
        }
        TextView title = (TextView) findViewById(R.id.tip_text);
        ImageView arrow = (ImageView) findViewById(R.id.arrow);
        StringBuilder temp = new StringBuilder();
        final ArrayList<TipItem> tipItems = new ArrayList<TipItem>();
        for (int i = 0, len = data.tips.size(); i < len; i++) {
            TipItem tipItem = data.tips.get(i);
            if (tipItem != null && !TextUtils.isEmpty(tipItem.title)) {
                temp.append(tipItem.title);
                // A newline follows every title except the one at the last index.
                if (i < len - 1) {
                    temp.append("\n");
                }
                if (!TextUtils.isEmpty(tipItem.content)) {
                    tipItems.add(tipItem);
                }
            }
        }
        title.setText(temp);
        // Tips with content open a detail page from the tip bar; without any, the arrow hides and
        // taps do nothing.
        if (!tipItems.isEmpty()) {
            arrow.setVisibility(View.VISIBLE);
            mTipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentTip = new Intent(FlightListActivity.this, TipsPageActivity.class);
                    intentTip.putExtra("tipItems", tipItems);
                    startActivity(intentTip);
                }
            });
        } else {

            arrow.setVisibility(View.GONE);
            mTipView.setOnClickListener(null);
        }
    }


    private void hideTip() {

        if (mTipView.getVisibility() != View.GONE) {
            mTipView.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the header only when the list has at least one header; save writes "false" so later
     * loads keep it off.
     */
    private void closeTimeSharedFiltrate(boolean save) {
        if (m_baseListView.getHeaderViewsCount() > 0 && mTimerSharedFiltrateView != null) {
            m_baseListView.removeHeaderView(mTimerSharedFiltrateView);
            isShowingTimeShared = false;
        }
        if (save) {
            PreferencesUtil.setStringByName(this, "user_time_shared_toggle_state", "false");
        }
    }

    /**
     * Adds the header unconditionally, so callers remove it first; save writes "true".
     */
    private void showTimeSharedFiltrate(boolean save) {
        m_baseListView.addHeaderView(mTimerSharedFiltrateView);
        isShowingTimeShared = true;
        if (save) {
            PreferencesUtil.setStringByName(this, "user_time_shared_toggle_state", "true");
        }
    }

    /**
     * Requests per-day lowest prices for the tabs. The return leg covers the whole return picker
     * window; other legs cover 15 days after the shown day and go back by the smaller of 15 and
     * the interval from today, so an interval of 4 starts 4 days back and an interval of 30 starts
     * 15 back.
     */
    private void refreshSevenDay() {
        GetFlightLowestReq getFlightLowestReq = new GetFlightLowestReq();
        Calendar tempTime;
        try {
            Calendar currentCalendar = DateTimeUtils.getCurrentDateTime();
            if (m_isRoundWay && m_roundWayType == 1) {
                getFlightLowestReq.departCity = mDepartDatePickerParam.arriveCity;
                getFlightLowestReq.arriveCity = mDepartDatePickerParam.departCity;
                getFlightLowestReq.issueCityName = mDepartDatePickerParam.departCity;
                tempTime = (Calendar) mArriveDatePickerParam.startDate.clone();
                tempTime.add(Calendar.DAY_OF_MONTH, mArriveDatePickerParam.dateRange);
                getFlightLowestReq.startDate = Utils.toJSONDate(mArriveDatePickerParam.startDate);
                getFlightLowestReq.endDate = Utils.toJSONDate(tempTime);
            } else {
                getFlightLowestReq.departCity = mDepartDatePickerParam.departCity;
                getFlightLowestReq.arriveCity = mDepartDatePickerParam.arriveCity;
                getFlightLowestReq.issueCityName = mDepartDatePickerParam.departCity;
                tempTime = (Calendar) mCurrentCalendar.clone();
                tempTime.add(Calendar.DAY_OF_MONTH, 15);
                Calendar date = (Calendar) mCurrentCalendar.clone();
                int interval = DateTimeUtils.getIntervalDays(currentCalendar, date);
                interval = Math.max(-15, 0 - interval);
                date.add(Calendar.DAY_OF_MONTH, interval);
                getFlightLowestReq.startDate = Utils.toJSONDate(date);
                getFlightLowestReq.endDate = Utils.toJSONDate(tempTime);
            }
        } catch (Exception ignored) {
        }
        requestHttp(getFlightLowestReq, MyElongAPI.getFlightLowestPrices,
                StringResponse.class);
    }

    /**
     * Points postParam at the chosen day and reloads; the return leg keeps the outbound departDate
     * and sets the chosen day as returnDate.
     */
    private void refreshFlightList(String dateStr) {
        Calendar tempCal = Utils.parseJSONDate(dateStr);
        Calendar arriveCalendar = (Calendar) myBundle.getSerializable("arriveDate");
        postParam.departDate = DateTimeUtils.formatCalendarToDateString(tempCal);

        if (m_isRoundWay && m_roundWayType == 1) {//返程航班
            postParam.departDate = departDate;
            postParam.returnDate = DateTimeUtils.formatCalendarToDateString(tempCal);
        }

        // Round trips: when the chosen day passes the stored return day, the bundle's return day
        // is updated, and on the outbound leg returnDate becomes the day after. Because
        // arriveCalendar is the same object as tempCal, the add also moves the bundle's value.
        if (m_isRoundWay) {
            int days = Utils.daysBetween(arriveCalendar, tempCal);
            if (days > 0) {
                myBundle.putSerializable("arriveDate", tempCal);
                if (m_roundWayType != 1) {
                    arriveCalendar = tempCal;
                    arriveCalendar.add(Calendar.DATE, 1);
                    postParam.returnDate = DateTimeUtils.formatCalendarToDateString(arriveCalendar);
                }
            }
        }
        try {
            // The list is emptied first so the old day's flights disappear while loading.
            m_baseListData.clear();
            m_baseAdapter.notifyDataSetChanged();
            getFlightList4CtripReq(postParam);
        } catch (JSONException e) {
        }
    }

    private void updateData() {
        // Uses the filtered snapshot when there is one, sorts it, and shows switcher child 1 when
        // the result is empty.
        ArrayList<FlightSelection> data = m_filteredData == null ? m_baseDataBackup
                : m_filteredData;
        if (data != null) {
            m_baseListData.clear();
            m_baseListData.addAll(data);
            sort();
            switcher
                    .setDisplayedChild(data.size() == 0 ? 1 : 0);
            // The footer offers the full list with the total count and lowest price.
            if (isShowAllFlightItem()) {
                mFooter.setVisibility(View.VISIBLE);
                TextView tv_see_all = (TextView) mFooterParent.findViewById(R.id.tv_see_all);
                TextView tv_see_count = (TextView) mFooterParent.findViewById(R.id.tv_see_count);
                TextView tv_price = (TextView) mFooterParent.findViewById(R.id.tv_price);
                if (m_isRoundWay && m_roundWayType == 1) {
                    tv_see_all.setText(String.format(Locale.getDefault(), "查看  %s-%s  全部航班", flightPlaceOrderInfo.getS_arriveCity(),
                            flightPlaceOrderInfo.getS_departCity()));
                } else {
                    tv_see_all.setText(String.format(Locale.getDefault(), "查看  %s-%s  全部航班", flightPlaceOrderInfo.getS_departCity(),
                            flightPlaceOrderInfo.getS_arriveCity()));
                }
                tv_see_count.setText(String.format(Locale.getDefault(), "全部到达航班共%d条", m_baseDataBackup.size()));
                Utils.setSpannableText(tv_see_count, "" + m_baseDataBackup.size(), "#ff5b5b");
                // getLowestPrice sorts m_baseDataBackup in place by price before reading its first
                // entry.
                tv_price.setText(Utils.doubleToInt(getLowestPrice()) + "");
                mFooter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventReportTools.sendPageSpotEvent("FlightListPage", "TCXMultipleAirports");
                        // Clears the selection list in place and the other conditions, so
                        // filterList restores every flight.
                        selectSerchChildInfo.getChildDataInfos().clear();
                        otherCondition = 0;
                        filterList();
                    }
                });
            } else {
                mFooter.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inflates the footer layout; mFooter is the inner row whose visibility updateData and
     * filterList toggle.
     */
    private View createFooterView() {
        mFooterParent = View.inflate(this, R.layout.flight_list_item_filter, null);
        mFooter = mFooterParent.findViewById(R.id.rl_flight_list_footview);
        return mFooterParent;
    }

    public Calendar getDepartTime(FlightSelection flightSelection) {
        FlightSegmentInfo segmentItem = flightSelection.Segments.get(0);
        return Utils.parseJSONDate(segmentItem.DepartTime);
    }

    public String getArriveTimeByString(FlightSelection flightSelection) {
        // Transit flights take the arrival time of the second segment.
        if (isTransited(flightSelection)) {
            FlightSegmentInfo segmentItem = flightSelection.Segments.get(1);
            return segmentItem.ArriveTime;
        } else {
            FlightSegmentInfo segmentItem = flightSelection.Segments.get(0);
            return segmentItem.ArriveTime;
        }
    }

    public String getAirCorpCode(FlightSelection flightSelection) {
        FlightSegmentInfo segmentItem = flightSelection.Segments.get(0);
        return segmentItem.AirCorpCode;
    }

    public String getDepartAirport(FlightSelection flightSelection) {
        FlightSegmentInfo segmentItem = flightSelection.Segments.get(0);
        return segmentItem.DepartAirport;
    }

    public String getArriveAirport(FlightSelection flightSelection) {
        FlightSegmentInfo segmentItem = flightSelection.Segments.get(0);
        return segmentItem.ArriveAirport;
    }

    public String getDepartAirportCode(FlightSelection flightSelection) {
        FlightSegmentInfo segmentItem = flightSelection.Segments.get(0);
        return segmentItem.DepartAirportCode;
    }

    public String getArriveAirportCode(FlightSelection flightSelection) {
        FlightSegmentInfo segmentItem = flightSelection.Segments.get(0);
        return segmentItem.ArriveAirportCode;
    }

    public String getArriveAirportTransitCode(FlightSelection flightSelection) {
        // 转机的，取第二行程的到达机场
        FlightSegmentInfo segmentItem = flightSelection.Segments.get(1);
        return segmentItem.ArriveAirportCode;
    }

    public String getArriveAirportTransit(FlightSelection flightSelection) {
        FlightSegmentInfo segmentItem = flightSelection.Segments.get(1);
        return segmentItem.ArriveAirport;
    }

    /**
     * A list cancel is absorbed only when m_lastSelectedDate is set; every other cancel goes to
     * the base class.
     */
    public void onTaskCancel(ElongRequest tag) {
        if (tag.getRequestOption().getHusky() == MyElongAPI.flightList && m_lastSelectedDate != null) {

            m_lastSelectedDate = null;
        } else {
            super.onTaskCancel(tag);
        }
    }

    /**
     * Highlights one sort button, resets the other's label, and sets m_sortType from that button's
     * direction flag; isInital suppresses the click report.
     */
    private void updateBottomSeletedState(int viewId, boolean isInital) {
        switch (viewId) {
            case R.id.flight_sortsymbol_time_texthint://时间
                if (!isInital) {
                    EventReportTools.sendPageSpotEvent("FlightListPage", "XListRankTime");
                }
                flight_sort_price_texthint.setSelected(false);
                flight_sortsymbol_time_texthint.setSelected(true);
                flight_sort_price_texthint.setText("价格排序");
                if (sortDepartTimeAsc) {
                    m_sortType = SORTTYPE_TIME;
                    flight_sortsymbol_time_texthint.setText("时间 早→晚");
                } else {
                    m_sortType = SORTTYPE_TIME_DESC;
                    flight_sortsymbol_time_texthint.setText("时间 晚→早");
                }
                break;
            case R.id.flight_sort_price_texthint: //价格

                if (!isInital) {
                    EventReportTools.sendPageSpotEvent("FlightListPage", "XListRankPrice");
                }
                flight_sort_price_texthint.setSelected(true);
                flight_sortsymbol_time_texthint.setSelected(false);
                flight_sortsymbol_time_texthint.setText("时间排序");
                if (sortPriceAsc) {
                    m_sortType = SORTTYPE_PRICE;
                    flight_sort_price_texthint.setText("价格 低→高");
                } else {
                    m_sortType = SORTTYPE_PRICE_DESC;
                    flight_sort_price_texthint.setText("价格 高→低");
                }
                break;
            default:
                break;
        }
    }

    public boolean getIsTransited(FlightSelection flightSelection) {
        return !Utils.isEmptyString(flightSelection.IsTransited) && flightSelection.IsTransited;
    }

    /**
     * A flight counts as transit only when flagged as transited and it has no stops.
     */
    public boolean isTransited(FlightSelection flightSelection) {
        return getIsTransited(flightSelection) && !getIsStop(flightSelection);
    }

    public boolean getIsStop(FlightSelection flightSelection) {
        return flightSelection.StopNumber > 0;
    }

    public List<FlightSiteInfo> getSites(FlightSelection flightSelection) {
        FlightSegmentInfo segmentItem = flightSelection.Segments.get(0);
        return segmentItem.Sites;
    }

    /**
     * Truncates the price to whole units for sorting and display.
     */
    public int getPrice(FlightSiteInfo flightSiteInfo) {
        return (int) flightSiteInfo.Price;
    }

    /**
     * Sorts the shown list by m_sortType; flights with an empty site list compare as equal, and
     * Collections.sort is stable, so ties keep their previous order.
     */
    public void sort() {
        if (m_baseListData.isEmpty()) {
            return;
        }
        final int sortType = m_sortType;
        Collections.sort(m_baseListData, new Comparator<FlightSelection>() {

            public int compare(FlightSelection arg0, FlightSelection arg1) {
                int result = 0;
                switch (sortType) {
                    case SORTTYPE_TIME: {
                        Calendar left = getDepartTime(arg0);
                        Calendar right = getDepartTime(arg1);
                        result = left.compareTo(right);
                    }
                    break;
                    case SORTTYPE_TIME_DESC: {
                        Calendar left = getDepartTime(arg0);
                        Calendar right = getDepartTime(arg1);
                        result = right.compareTo(left);
                    }
                    break;
                    case SORTTYPE_PRICE: {
                        List<FlightSiteInfo> siteLeft = getSites(arg0);
                        List<FlightSiteInfo> siteRight = getSites(arg1);
                        if (!siteLeft.isEmpty() && !siteRight.isEmpty()) {
                            int leftPrice = getPrice(siteLeft.get(0));
                            int rightPrice = getPrice(siteRight.get(0));
                            result = leftPrice - rightPrice;
                        }
                    }
                    break;
                    case SORTTYPE_PRICE_DESC: {
                        List<FlightSiteInfo> siteLeft = getSites(arg0);
                        List<FlightSiteInfo> siteRight = getSites(arg1);
                        if (!siteLeft.isEmpty() && !siteRight.isEmpty()) {
                            int leftPrice = getPrice(siteLeft.get(0));
                            int rightPrice = getPrice(siteRight.get(0));
                            result = rightPrice - leftPrice;
                        }
                    }
                    break;

                }
                return result;
            }
        });
        m_baseAdapter.notifyDataSetChanged();
        selectTop();

    }

    /**
     * Sorts m_baseDataBackup in place by first-site price and returns the first entry's price;
     * needs a non-empty backup whose cheapest flight has a site.
     */
    private double getLowestPrice() {
        Collections.sort(m_baseDataBackup, new Comparator<FlightSelection>() {
            public int compare(FlightSelection arg0, FlightSelection arg1) {
                List<FlightSiteInfo> siteLeft = getSites(arg0);
                List<FlightSiteInfo> siteRight = getSites(arg1);
                int result = 0;
                if (!siteLeft.isEmpty() && !siteRight.isEmpty()) {
                    int leftPrice = getPrice(siteLeft.get(0));
                    int rightPrice = getPrice(siteRight.get(0));
                    result = leftPrice - rightPrice;
                }
                return result;
            }
        });
        return getPrice(getSites(m_baseDataBackup.get(0)).get(0));
    }

    /**
     * Snapshots the current filter result so updateData and later sorts work from it.
     */
    public void filterFlights() {
        if (m_filteredData == null) {
            m_filteredData = new ArrayList<FlightSelection>();
        }
        m_filteredData.clear();
        m_filteredData.addAll(m_baseListData);
        updateData();
        m_baseAdapter.notifyDataSetChanged();
        selectTop();
    }

    /**
     * Scrolls to the first row with a 5 dp offset, on API 21 and above only.
     */
    private void selectTop() {
        if (m_baseListData.size() > 0) {
            if (Build.VERSION.SDK_INT >= 21) {
                m_baseListView.setSelectionFromTop(0, Utils.dip2px(this, 5));
            }
        }
    }

    /**
     * Releases the dedupe lists; updateFlightListView recreates them when they are null.
     */
    public void preFinish() {
        m_airlines = null;
        m_departAirports = null;
        m_arriveAirports = null;
    }


    /**
     * Replaces the whole map on each reply; a malformed entry stops the loop and keeps the entries
     * read so far.
     */
    private void getLowestPriceMap(JSONArray json) {
        if (json != null) {
            mLowestPriceMap = new HashMap<String, String>();
            try {
                for (int i = 0; i < json.size(); i++) {
                    JSONObject object = json.getJSONObject(i);
                    String key = object.getString("FlightDate");
                    String value = object.getString("Price");
                    mLowestPriceMap.put(key, value);
                }
            } catch (Exception ignored) {
            }
        }

    }


    private void updateSubHeader(Calendar calendar) {
        CharSequence charSequence = DateFormat.format("yyyy-MM-dd", calendar);
        setSubHeader(String.valueOf(charSequence));
    }

    /**
     * Tapping the selected bar clears it; tapping another hides the bottom bar and date row, shows
     * the unselect icon, filters to that slot and marks only that bar selected.
     */
    @Override
    public void filtrateItemClick(View view, int position) {
        EventReportTools.sendPageSpotEvent("FlightListPage", String.format(Locale.getDefault(), "XTrendChartBar%d", position + 1));
        TimeSharedFilterData data = (TimeSharedFilterData) mFlightFiltrateAdapter.getItems().get(position);
        if (data.isSelect) {
            unSelectTimeShared();
        } else {
            hideAnimation();
            hideDateView();
            switchTimeSharedState(mUnselectView, mUnselectView, mHideTimeShared);
            selectTimeShared(data);
            mFlightFiltrateAdapter.resetSelect();
            data.isSelect = true;
            mFlightFiltrateAdapter.notifyDataChange();
        }
    }

    /**
     * Hides every child view, then shows itemView, which may be one of them and ends up visible.
     */
    private void switchTimeSharedState(View itemView, View... childViews) {
        for (View view : childViews) {
            view.setVisibility(View.GONE);
        }
        itemView.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the bottom bar and date row, clears the slot filter and shows the hide icon again.
     */
    private void unSelectTimeShared() {
        show();
        showDateView();
        selectTimeShared(null);
        switchTimeSharedState(mHideTimeShared, mUnselectView, mHideTimeShared);
        mFlightFiltrateAdapter.resetSelect();
        mFlightFiltrateAdapter.notifyDataChange();
    }

    /**
     * Replaces the whole filter selection with the one built from the slot, dropping any airline
     * or airport choices, and re-filters.
     */
    private void selectTimeShared(TimeSharedFilterData data) {
        SelectSerchChildInfo infos = new SelectSerchChildInfo(
                FlightListFilterManager.getInstance(this)
                        .assembleTimeSharedFiltrate(data));
        FlightListActivity.this.selectSerchChildInfo = infos;
        filterList();
    }

    private void hideDateView() {
        if (dateView.getVisibility() != View.GONE) {
            dateView.setVisibility(View.GONE);
        }
    }

    private void showDateView() {
        if (dateView.getVisibility() != View.VISIBLE) {
            dateView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cleared by a tab tap so the next lowest-price reply skips renderTabView, then set back to
     * true by that reply.
     */
    boolean shouldRender = true;

    /**
     * With a slot selected, back first clears the selection; a second back leaves the page.
     */
    private void closePager() {
        if (Utils.isTimeSharedFiltrateNoSelect(mFlightFiltrateAdapter)) {
            back();
        } else {
            unSelectTimeShared();
        }
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.common_head_back:
                closePager();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        closePager();
    }
}
