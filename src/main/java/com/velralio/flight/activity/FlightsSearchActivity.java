/*
 * Runs the flight search home screen, where the user picks cities, dates, cabin class and
 * passengers for domestic one-way, domestic round-trip and international searches, then opens the
 * matching list screen. The query being edited lives in mCurrentSearchedStation and must be saved
 * through FlightSearchManager before each re-render, because the tab handlers reload it from the
 * manager. Tab changes run from renderCityView through the RadioGroup listener into
 * moveSelectBlock and changeLayout, which also set the return-date field and the seat code. Dates
 * are kept in preferences between stops, and network replies and config updates arrive in
 * onTaskPost and update.
 */
package com.velralio.flight.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.activity.global.GlobalFlightListActivity;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.base.adapter.BaseTabAdapter;
import com.velralio.flight.base.receiver.BaseBroadcastReceiver;
import com.velralio.flight.base.widget.HomePageAdsView;
import com.velralio.flight.base.widget.HorizontalTabView;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.dialog.GuideImageDialog;
import com.velralio.flight.dialog.GuideTextDialog;
import com.velralio.flight.dialog.PeopleSelectedDialog;
import com.velralio.flight.dialog.SpaceSelectDialog;
import com.velralio.flight.entity.CityInfo;
import com.velralio.flight.entity.CtripIFlightPersonNum;
import com.velralio.flight.entity.FlightDatePickerParam;
import com.velralio.flight.entity.FlightGlobalOrderInfo;
import com.velralio.flight.entity.FlightListHistoryEntity;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.Info;
import com.velralio.flight.entity.SearchedStation;
import com.velralio.flight.entity.global.request.TravelersInfo;
import com.velralio.flight.entity.request.BannerReq;
import com.velralio.flight.entity.request.CheckNewUserReq;
import com.velralio.flight.entity.request.GetFlightList4CtripReq;
import com.velralio.flight.entity.request.TipsReq;
import com.velralio.flight.entity.response.BannerResp;
import com.velralio.flight.entity.response.CheckNewUserResp;
import com.velralio.flight.entity.response.CommonConfig;
import com.velralio.flight.entity.response.ForecastListResp;
import com.velralio.flight.entity.response.FunctionGuide;
import com.velralio.flight.entity.response.RedPacket;
import com.velralio.flight.entity.response.TipItem;
import com.velralio.flight.entity.response.TipsResp;
import com.velralio.flight.manager.CommonConfigManager;
import com.velralio.flight.manager.FlightSearchManager;
import com.velralio.flight.manager.ForecastManager;
import com.velralio.flight.manager.GlobalFlightConfigManager;
import com.velralio.flight.manager.H5Manager;
import com.velralio.flight.utils.CalendarUtils;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.FlightCityUtils;
import com.velralio.flight.utils.IntentUtils;
import com.velralio.flight.utils.PreferencesUtil;
import com.velralio.flight.utils.ToastUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.FlightPromotionInfosPopupWindow;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.permissions.ElongPermissions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;

/*
 * 国内单程、往返 国际--单程 往返搜索入口
 */
public class FlightsSearchActivity extends BaseVolleyActivity implements HorizontalTabView.OnItemTabClickListener, RadioGroup.OnCheckedChangeListener, Observer {
    /**
     * Request codes for the city picker. The same values go out as the leave_arrive_type extra, so
     * the picker knows which end it edits. onActivityResult switches on the request code alone, so
     * every request code in this class must stay distinct.
     */
    public static final int ACTIVITY_SELECT_DEPARTCITY = 0;
    public static final int ACTIVITY_SELECT_ARRIVECITY = 1;
    /**
     * Login request codes. After a successful login, ACTIVITY_LOGIN opens the order list and
     * ACTIVITY_LOGIN_FLIGHT_NEW opens the flight-news web page.
     */
    private static final int ACTIVITY_LOGIN = 4;
    private static final int ACTIVITY_LOGIN_FLIGHT_NEW = 5;
    /**
     * Request code under which submit starts the list screen.
     */
    private static final int REQUEST_CODE_FLIGHT_LIST = 3004;
    /**
     * Coupons handed to the coupon list when the welcome tip is tapped. While this list is empty,
     * the tap does nothing.
     */
    ArrayList<RedPacket> redPackets = new ArrayList<>();

    /**
     * Height-to-width ratio of the search button. Height = (screen width minus the button offset
     * dimension) × 0.176, truncated to int; a 1000 px base gives 176 px.
     */
    private static final double VIEW_SCALE = 0.176;

    /**
     * Date picker request codes for the one-way departure, the round-trip departure (whose reply
     * also carries a backDate) and the round-trip return.
     */
    private static final int REQUEST_CODE_MIXWAY_DATE = 3001;
    private static final int REQUEST_CODE_ROUNDWAY_FROM_DATE = 3002;
    private static final int REQUEST_CODE_ROUNDWAY_TO_DATE = 3003;

    @Bind(R.id.rb_search_tab_single)
    RadioButton rb_search_tab_single;
    @Bind(R.id.rb_search_tab_round)
    RadioButton rb_search_tab_round;
    @Bind(R.id.rb_search_tab_global)
    RadioButton rb_search_tab_global;
    /**
     * Three-tab selector whose listener is this activity's onCheckedChanged. moveSelectBlock
     * indexes its children as 0 single, 1 round, 2 global, so that child order must be kept in the
     * layout.
     */
    @Bind(R.id.rg_search_tab)
    RadioGroup rg_search_tab;

    /**
     * Emergency tips bar. It is shown only when the tips reply has a title, and its icon then
     * blinks through startChangeTipsIcon.
     */
    @Bind(R.id.ll_search_tips)
    LinearLayout ll_search_tips;
    @Bind(R.id.iv_flight_tips)
    ImageView iv_flight_tips;
    @Bind(R.id.tv_flight_tips)
    TextView tv_flight_tips;
    @Bind(R.id.iv_flight_tips_icon)
    ImageView iv_flight_tips_icon;
    /**
     * Weather row for both cities. It is filled from the forecast reply and hidden on a request
     * error, an empty reply or an international route.
     */
    @Bind(R.id.rl_citys_forecast)
    RelativeLayout rl_citys_forecast;
    @Bind(R.id.tv_leave_city_forecast)
    TextView tv_leave_city_forecast;
    @Bind(R.id.tv_arrive_city_forecast)
    TextView tv_arrive_city_forecast;
    @Bind(R.id.flightsearch_leave_date)
    TextView flightsearch_leave_date;
    @Bind(R.id.flightsearch_leave_dayofweek)
    TextView flightsearch_leave_dayofweek;
    /**
     * Return-date text. An empty text is what isRoundWay uses to tell international one-way from
     * international round-trip, so only changeLayout and setArrivalDate should write it.
     */
    @Bind(R.id.flightsearch_arrive_date)
    TextView flightsearch_arrive_date;
    @Bind(R.id.flightsearch_arrive_dayofweek)
    TextView flightsearch_arrive_dayofweek;
    @Bind(R.id.iv_qiehuanchengshi_bg)
    ImageView iv_qiehuanchengshi_bg;
    @Bind(R.id.disclaimer_intro)
    TextView disclaimer_intro;
    @Bind(R.id.tv_flightsearch_submit)
    TextView tv_flightsearch_submit;
    @Bind(R.id.flightsearch_submit)
    View flightsearch_submit;
    @Bind(R.id.flightssearch_leavecity)
    TextView flightssearch_leavecity;
    @Bind(R.id.flightssearch_arrivecity)
    TextView flightssearch_arrivecity;
    /**
     * Copies of the two city labels, used only during the history slide animation. They show the
     * old names sliding out and are hidden again when that animation ends.
     */
    @Bind(R.id.flightssearch_leavecity_copy)
    TextView flightssearch_leavecity_copy;
    @Bind(R.id.flightssearch_arrivecity_copy)
    TextView flightssearch_arrivecity_copy;
    /**
     * Horizontal list of past searches, backed by mAdapter and ended by a clear-all entry.
     */
    @Bind(R.id.history_stations_tabview)
    HorizontalTabView history_stations_tabview;
    @Bind(R.id.welcome_tips)
    TextView welcomeTip;
    @Bind(R.id.ads_view)
    HomePageAdsView mAdsView;
    @Bind(R.id.ll_city_select_views)
    LinearLayout ll_city_select_views;
    @Bind(R.id.bottom_chooseseat)
    TextView bottom_chooseseat;
    @Bind(R.id.bottom_booknotice)
    TextView bottom_booknotice;
    @Bind(R.id.bottom_specialticket)
    TextView bottom_specialticket;
    @Bind(R.id.bottom_flightnews)
    TextView bottom_flightnews;
    /**
     * Cabin class label. Its current text is also the selection handed to the cabin dialog in
     * onValueSelected.
     */
    @Bind(R.id.space_select_text)
    TextView space_select_text;
    @Bind(R.id.space_select_text_copy)
    TextView space_select_text_copy;
    @Bind(R.id.right_arrow_icon)
    View right_arrow_icon;
    /**
     * Close icon shown only on international round-trip, where tapping it turns the search back
     * into one-way.
     */
    @Bind(R.id.iv_global_round_close)
    ImageView iv_global_round_close;
    @Bind(R.id.rl_child_baby_select)
    RelativeLayout rl_child_baby_select;
    @Bind(R.id.cb_child)
    CheckBox cb_child;
    @Bind(R.id.cb_baby)
    CheckBox cb_baby;
    /**
     * Tip link shown on domestic tabs while the child or baby box is ticked. Tapping it opens the
     * fare notes popup from the common config.
     */
    @Bind(R.id.tv_child_baby_tip)
    TextView tv_child_baby_tip;

    @Bind(R.id.ll_space_select_wrapper)
    LinearLayout ll_space_select_wrapper;

    @Bind(R.id.tv_interval_days)
    TextView tv_interval_days;
    @Bind(R.id.space_select_wrapper)
    RelativeLayout rl_space_select_wrapper;
    @Bind(R.id.select_peopple_num)
    LinearLayout select_peopple_num;
    @Bind(R.id.flight_adult_num)
    TextView flight_adult_num;
    @Bind(R.id.flight_children_num)
    TextView flight_children_num;
    @Bind(R.id.flightssearch_arrivedate_trigger)
    RelativeLayout flightssearch_arrivedate_trigger;

    /**
     * Sliding marker under the three tabs. moveSelectBlock places it through translationX, so it
     * needs measured widths before it can be positioned.
     */
    @Bind(R.id.search_select_cursor_img)
    ImageView search_select_cursor_img;

    /**
     * Listens for the list screen's flightListHistory broadcast and is unregistered from
     * LocalBroadcastManager in onDestroy.
     */
    private BroadcastReceiver broadcastReceiver;

    /**
     * Cabin labels loaded from resources. The selected index into each array decides the seat code
     * in changeLayout and onValueSelected.
     */
    private String[] mSeatTypesDomestic;
    private String[] mSeatTypesGlobal;
    private int mSelectedIndexDomestic;
    private int mSelectedIndexGlobal;
    /**
     * Order info objects kept for the life of the screen. submit overwrites their fields before
     * each search and passes them to the list screen.
     */
    private FlightPlaceOrderInfo flightPlaceOrderInfo;
    private FlightGlobalOrderInfo flightGlobalOrderInfo;

    /**
     * Seat code sent with the search. International routes use Y, C or F; domestic routes use Y or
     * the combined F,C.
     */
    private String m_seatType = "Y";
    /**
     * Query being edited. The tab handlers replace it with FlightSearchManager's stored copy, so
     * any edit must be saved through saveLatestHistorySearchedStation before renderCityView runs,
     * or it is lost.
     */
    private SearchedStation mCurrentSearchedStation;
    /**
     * Adapter data: the saved searches plus one last entry with searchType 4, which renders as the
     * clear-all button.
     */
    private ArrayList<SearchedStation> historySearchedStations;
    /**
     * Both dates are kept at midnight so day comparisons ignore the time. onStop writes them to
     * preferences and compareDateWithLocal reads them back.
     */
    private Calendar leaveDate;
    private Calendar arrivalDate;
    /**
     * 默认选中的切换标签 ID
     */
    private int selectID = R.id.rb_search_tab_single;
    /**
     * Remembered one-way or round-trip mode for the international tab. The single global radio
     * button covers both modes, so this flag tells tabGlobalChecked which one to lay out.
     */
    private boolean mIsGlobalSingle;

    /**
     * 获取拼接 搜索条件显示的城市名称
     *
     * @param searchedStation
     * @return
     */
    private String getArriveStationName(SearchedStation searchedStation) {
        // Prefers the short arrival name and falls back to the full name when the short one is
        // null or empty.
        return TextUtils.isEmpty(searchedStation.getArrivedStationShortName()) ? searchedStation.getArrivedStation() : searchedStation.getArrivedStationShortName();
    }

    /**
     * 同上
     *
     * @param searchedStation
     * @return
     */
    private String getStartStationName(SearchedStation searchedStation) {
        // Same fallback rule for the departure name.
        return TextUtils.isEmpty(searchedStation.getStartStationShortName()) ? searchedStation.getStartStation() : searchedStation.getStartStationShortName();
    }

    /**
     * Mirrors of the child and baby check boxes. getIsBabySearch turns them into the isBaby code,
     * and showHideChildBabyTip uses them to show the tip.
     */
    private boolean mIsSelectChild = false;
    private boolean mIsSelectBaby = false;

    /**
     * 显示历史搜索记录
     */
    private BaseTabAdapter mAdapter = new BaseTabAdapter() {

        // Inflates a fresh item view on each call. For normal entries, searchType 2 shows the
        // one-way arrow and any other type shows the return arrow.
        @Override
        public View getView(ViewGroup parentView, int position) {
            View itemView = LayoutInflater.from(FlightsSearchActivity.this).inflate(R.layout.search_history_item_layout, parentView, false);
            TextView startStation = (TextView) ButterKnife.findById(itemView, R.id.history_start_station);// 出发地
            TextView arrivedStation = (TextView) ButterKnife.findById(itemView, R.id.history_arrive_station);// 目的地
            ImageView centerIcon = (ImageView) ButterKnife.findById(itemView, R.id.center_icon);
            SearchedStation searchedStation = (SearchedStation) getItem(position);
            if (searchedStation != null) {
                // Type 4 is the clear-all sentinel appended after the real entries, so only its
                // text is shown and the arrival name and icon are hidden.
                if (searchedStation.getSearchType() != 4) {
                    startStation.setText(FlightsSearchActivity.this.getStartStationName(searchedStation));
                    arrivedStation.setText(FlightsSearchActivity.this.getArriveStationName(searchedStation));
                    centerIcon.setImageResource(searchedStation.getSearchType() == 2 ? R.drawable.arrow_single : R.drawable.arrow_return);
                } else {// 清空历史记录的  按钮
                    startStation.setText(searchedStation.getShowText());
                    arrivedStation.setVisibility(View.GONE);
                    centerIcon.setVisibility(View.GONE);
                }
            }
            return itemView;
        }

        @Override
        public int getCount() {
            // Reads historySearchedStations directly. That list must be non-null whenever the tab
            // view asks for its count, and changes to it appear only after notifyData.
            return historySearchedStations.size();
        }

        @Override
        public Object getItem(int position) {
            return FlightsSearchActivity.this.historySearchedStations.get(position);
        }
    };

    /**
     * Fills the departure with the device's located city when it matches a domestic city that has
     * a three-letter code. Without location permission, or when no city name is known, the station
     * is left as it was.
     */
    private void setLocationCity(SearchedStation searchedStation) {
        String localCityName = null;
        if (ElongPermissions.hasPermissions(this, LOCATION_PEM_PARAMS))
            localCityName = BDLocationManager.getInstance().getCityName();
        if (!TextUtils.isEmpty(localCityName)) {
            // Removes every 市 character so that a located name such as 北京市 can equal the list
            // entry 北京.
            localCityName = localCityName.replace("市", "").trim();
            Map<String, List<CityInfo>> allCitys = (Map<String, List<CityInfo>>) FlightCityUtils.readDemosticObject(this);
            ArrayList<CityInfo> list = new ArrayList<CityInfo>();
            // Flattens the letter-keyed city map in a to z order. Letters missing from the map or
            // with empty lists are skipped, so the first match follows that order.
            String chars = "abcdefghijklmnopqrstuvwxyz";
            for (int i = 0; i < chars.length(); i++) {
                String key = chars.substring(i, i + 1);
                List<CityInfo> cityInfo = allCitys.get(key);
                if (cityInfo != null && !cityInfo.isEmpty()) {
                    list.addAll(cityInfo);
                }
            }
            for (CityInfo cityinfo : list) {
                // Only the first city with an equal name and a non-empty code is used, and the
                // loop then stops. The arrival is untouched except in the 上海 case, where it is set
                // to 北京 with its code.
                if (localCityName.equals(cityinfo.getName())
                        && !TextUtils.isEmpty(cityinfo.getThreeLetter())) {
                    searchedStation.setStartStation(cityinfo.getName());
                    searchedStation.setStartStationShortName(cityinfo.getName());
                    searchedStation.setStartStationCode(cityinfo.getThreeLetter());
                    if ("上海".equals(cityinfo.getName())) {
                        searchedStation.setArrivedStation("北京");
                        searchedStation.setArrivedStationShortName("北京");
                        searchedStation.setArrivedStationCode("BJS");
                    }
                    break;
                }
            }
        }
    }

    /**
     * Binds the layout and sets up views that depend only on the screen size and the cached common
     * config. The history visibility here reflects whatever list initialData has loaded.
     */
    @Override
    protected void initContentView() {
        setContentView(R.layout.flights_search);
        ButterKnife.bind(this);
        TextPaint tp = tv_flightsearch_submit.getPaint();
        tp.setFakeBoldText(true);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flightsearch_submit.getLayoutParams();
        int screenWidth = Utils.getScreenWidth(this)
                - getResources().getDimensionPixelSize(R.dimen.flight_search_submit_btn_offset);
        layoutParams.height = (int) (screenWidth * VIEW_SCALE);

        // Starts with the first domestic cabin label. changeLayout later overwrites this label
        // from the selected index.
        space_select_text.setText(getResources().getStringArray(R.array.seat_types_domestic)[0]);
        history_stations_tabview.setAdapter(mAdapter);
        history_stations_tabview.setOnItemTabClickListener(this);
        if (historySearchedStations != null && !historySearchedStations.isEmpty()) {
            history_stations_tabview.setVisibility(View.VISIBLE);
        } else {
            history_stations_tabview.setVisibility(View.GONE);
        }
        // International searches start as one-way until a return date is picked, a history entry
        // says round-trip, or a city reply copies the query type.
        mIsGlobalSingle = true;

        // Each bottom entry is visible only when its switch is on and its URL is non-empty. The
        // click handlers open that same URL, so an entry never opens an empty address from here.
        if (CommonConfigManager.getInstance(this).getCommonConfig().onlineSeatSwitch
                && !TextUtils.isEmpty(CommonConfigManager.getInstance(this).getCommonConfig().onlineSeatUrl)) {
            bottom_chooseseat.setVisibility(View.VISIBLE);
        } else
            bottom_chooseseat.setVisibility(View.GONE);

        if (CommonConfigManager.getInstance(this).getCommonConfig().flightNewsSwitch
                && !TextUtils.isEmpty(CommonConfigManager.getInstance(this).getCommonConfig().flightNewsUrl)) {
            bottom_flightnews.setVisibility(View.VISIBLE);
        } else
            bottom_flightnews.setVisibility(View.GONE);

        if (CommonConfigManager.getInstance(this).getCommonConfig().reservationNoteSwitch
                && !TextUtils.isEmpty(CommonConfigManager.getInstance(this).getCommonConfig().reservationNoteUrl)) {
            bottom_booknotice.setVisibility(View.VISIBLE);
        } else
            bottom_booknotice.setVisibility(View.GONE);

        if (CommonConfigManager.getInstance(this).getCommonConfig().onSaleTicketSwitch
                && !TextUtils.isEmpty(CommonConfigManager.getInstance(this).getCommonConfig().onSaleTicketUrl)) {
            bottom_specialticket.setVisibility(View.VISIBLE);
        } else
            bottom_specialticket.setVisibility(View.GONE);

        // For logged-in users, the page event name depends on userStatus, which the new-user check
        // sets to 1 for a new user and 0 otherwise.
        if (User.getInstance().isLogin()) {
            String eventName = CommonConfigManager.getInstance(this).getCommonConfig().userStatus == 1 ?
                    "FlightFirstPageNew" : "FlightFirstPageOld";
            EventReportTools.sendPageOpenEvent(eventName);
        }
        // The permission prompts run 400 ms later on the main thread. A granted location request
        // re-runs the city and date setup through onPermissionsGranted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestLocationPermissions();
                requestFilePermissions();
            }
        }, 400);
    }

    /**
     * Removes every observer from the shared config observable, registers this activity alone and
     * starts the config, whose updates arrive in update. The history gets its clear-all entry only
     * when it has real entries, so an empty history stays empty and the tab view stays hidden.
     */
    @Override
    protected void initialData() {
        CommonConfigManager.getInstance(this).deleteObservers();
        CommonConfigManager.getInstance(this).addObserver(this);
        CommonConfigManager.getInstance(this).init();
        flightPlaceOrderInfo = new FlightPlaceOrderInfo();
        flightGlobalOrderInfo = new FlightGlobalOrderInfo();
        historySearchedStations = FlightSearchManager.getInstance(this).getHistorySearchedStation();
        if (!historySearchedStations.isEmpty()) {
            SearchedStation searchedStation = new SearchedStation();
            searchedStation.setSearchType(4);
            searchedStation.setShowText(getString(R.string.history_clear_all));
            historySearchedStations.add(searchedStation);
        }
        // Both label arrays must be loaded before changeLayout or onValueSelected index them.
        mSeatTypesGlobal = getResources().getStringArray(R.array.seat_types_global);
        mSeatTypesDomestic = getResources().getStringArray(R.array.seat_types_domestic);
    }

    /**
     * Request code 1 is the location request, as the denied handler shows. Once it is granted, the
     * default query and dates are rebuilt, so setLocationCity can now read the located city, and
     * the view is re-rendered.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        Log.i("PluginBaseActivity", "onPermissionsGranted: " + requestCode + ": " + perms.toString());
        switch (requestCode) {
            case 1:
                initDateAndCitys();
                renderCityView();
                break;
        }
    }

    /**
     * A denied location (1) or storage (2) request leads to a prompt pointing to system settings,
     * with the matching explanation text.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        Log.i("PluginBaseActivity", "onPermissionsDenied: " + requestCode + ": " + perms.toString());
        switch (requestCode) {
            case 1:
                goToSettingPermissions(getString(R.string.location_pem_desc), LOCATION_PEM_PARAMS);
                break;
            case 2:
                goToSettingPermissions(getString(R.string.file_pem_desc), STORAGE_PEM_PARAMS);
                break;
        }
    }

    /**
     * Chooses the starting query and dates. Without extras it reuses the latest domestic history
     * entry (argument 0) as one-way with dates from preferences. With extras it builds a domestic
     * one-way station when all four city values are present, and otherwise falls back to history.
     * The result is saved as the latest entry in both paths.
     */
    private void initDateAndCitys() {
        SearchedStation lastHistorySearchedStation;
        if (getIntent() == null || getIntent().getExtras() == null) {// 无外部传入参数
            lastHistorySearchedStation = FlightSearchManager.getInstance(this).getLatestHistorySearchedStation(0);
            mCurrentSearchedStation = lastHistorySearchedStation;
            mCurrentSearchedStation.setSearchType(2);
            compareDateWithLocal();
            // The located city replaces the departure only when there is no saved history at all.
            if (historySearchedStations == null || historySearchedStations.isEmpty()) {
                setLocationCity(mCurrentSearchedStation);
            }
            FlightSearchManager.getInstance(this).saveLatestHistorySearchedStation(mCurrentSearchedStation);
        } else {// 外部传入出发地，目的地，日期
            String s_city = getIntent().getStringExtra("startStation");
            // The passed departure name doubles as its short name. The arrival gets no short name,
            // so getArriveStationName falls back to the full name.
            String showName_s = s_city;
            String a_city = getIntent().getStringExtra("arrivedStation");
            String s_code = getIntent().getStringExtra("startStationCode");
            String a_code = getIntent().getStringExtra("arrivedStationCode");
            String leaveDateStr = getIntent().getStringExtra("leaveDate");
            // If any name or code is missing, all four extras are dropped and the latest history
            // entry is used instead.
            if (TextUtils.isEmpty(s_city)
                    || TextUtils.isEmpty(s_code)
                    || TextUtils.isEmpty(a_city)
                    || TextUtils.isEmpty(a_code)) {
                lastHistorySearchedStation = FlightSearchManager.getInstance(this).getLatestHistorySearchedStation(0);
                if (historySearchedStations == null || historySearchedStations.isEmpty()) {
                    setLocationCity(lastHistorySearchedStation);
                }
            } else {
                lastHistorySearchedStation = new SearchedStation();
                // Type 2 marks both ends as domestic, which isGlobalCity treats as not
                // international.
                lastHistorySearchedStation.setFlight_Demostic_Global_Type_dep(2);// 国内
                lastHistorySearchedStation.setFlight_Demostic_Global_Type_arr(2);// 国内
                lastHistorySearchedStation.setStationType(0);
                lastHistorySearchedStation.setSearchType(2);
                lastHistorySearchedStation.setStartStation(s_city);
                lastHistorySearchedStation.setStartStationShortName(showName_s);
                lastHistorySearchedStation.setStartStationCode(s_code);
                lastHistorySearchedStation.setArrivedStation(a_city);
                lastHistorySearchedStation.setArrivedStationCode(a_code);
            }
            // A passed yyyy-MM-dd date sets the departure to that day and the return three days
            // later, for example day 2 and day 5. Without a date, the stored dates are used.
            if (!TextUtils.isEmpty(leaveDateStr)) {
                Calendar leave_date = DateTimeUtils.getCalendarByPattern(leaveDateStr, "yyyy-MM-dd");
                leaveDate = (Calendar) leave_date.clone();
                arrivalDate = (Calendar) leave_date.clone();
                arrivalDate.add(Calendar.DAY_OF_MONTH, 3);
            } else {
                compareDateWithLocal();
            }
            // Re-applied so the labels show the final dates. After compareDateWithLocal these
            // calls only repeat what it already set.
            setLeaveDate(leaveDate);
            setArrivalDate(arrivalDate);
            mCurrentSearchedStation = lastHistorySearchedStation;
            mCurrentSearchedStation.setSearchType(2);
            FlightSearchManager.getInstance(this).saveLatestHistorySearchedStation(mCurrentSearchedStation);
        }
    }

    /**
     * 如果本地保存的出发日早于今天，则始发日 和 返程日 默认以当前时间为准
     */
    private void compareDateWithLocal() {
        // Stored millis default to 0, so on a first run the stored departure is always earlier
        // than today.
        leaveDate = getCalendarInstance();
        arrivalDate = getCalendarInstance();
        long leave = PreferencesUtil.getLongByName(this, "flightssearch_leaveDate", 0);
        long arrive = PreferencesUtil.getLongByName(this, "flightssearch_arrivalDate", 0);
        long leaveLocal = leaveDate.getTimeInMillis();
        // If midnight today is later than the stored departure, the departure becomes today+3 and
        // the return today+6. Otherwise both stored instants are restored as they were, and
        // changeLayout moves the return forward for round trips when it falls before the
        // departure.
        if (leaveLocal > leave) {
            leaveDate.add(Calendar.DAY_OF_MONTH, 3);
            setLeaveDate(leaveDate);
            arrivalDate.add(Calendar.DAY_OF_MONTH, 6);
            setArrivalDate(arrivalDate);
        } else {
            // clear followed by setTimeInMillis puts back exactly the saved instant.
            leaveDate.clear();
            leaveDate.setTimeInMillis(leave);
            setLeaveDate(leaveDate);
            arrivalDate.clear();
            arrivalDate.setTimeInMillis(arrive);
            setArrivalDate(arrivalDate);
        }
    }

    /**
     * initDateAndCitys must run before rendering, because renderCityView, isGlobalCity and the
     * click handlers all read mCurrentSearchedStation and the date fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDateAndCitys();

        // Starts the time zone check and three requests. Their replies are handled in onTaskPost.
        checkSystemTimeZone();
        getBannerAds();
        getTips();
        getDisclaimerTip();

        rg_search_tab.setOnCheckedChangeListener(this);
        renderCityView();

        EventReportTools.sendPageOpenEvent("FlightPage");
        EventReportTools.sendPageOpenEvent("TCFirstPage");
        int version = Utils.getVersionCode(this);
        // Sends a page event named after the version code; version code 120 would give Flight120.
        EventReportTools.sendPageOpenEvent(String.format(Locale.getDefault(), "Flight%d", version));

        // Copies the list screen's latest search into the query, so coming back here shows it.
        // Only the arrival type is reset to domestic, and searchType becomes 3 for a round trip
        // and 2 otherwise.
        broadcastReceiver = new BaseBroadcastReceiver(this) {
            @Override
            public IntentFilter getIntentFilter() {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("flightListHistory");
                return intentFilter;
            }

            /**
             * 从航班列表 返回
             */
            @Override
            public void onReceive(Context context, Intent intent) {
                FlightListHistoryEntity listEntity = intent.getParcelableExtra("historyEntity");
                if (listEntity != null) {
                    mCurrentSearchedStation.setArrivedStationShortName(listEntity.arriveStationName);
                    mCurrentSearchedStation.setArrivedStation(listEntity.arriveStationName);
                    mCurrentSearchedStation.setArrivedStationCode(listEntity.arriveStationThreeLatter);
                    mCurrentSearchedStation.setStartStationShortName(listEntity.startStationName);
                    mCurrentSearchedStation.setStartStation(listEntity.startStationName);
                    mCurrentSearchedStation.setStartStationCode(listEntity.startStationThreeLatter);
                    mCurrentSearchedStation.setFlight_Demostic_Global_Type_arr(2);// 国内
                    mCurrentSearchedStation.setStationType(0);
                    mCurrentSearchedStation.setSearchType(listEntity.isRound ? 3 : 2);
                    // Keeps the international mode in step with the new search type, in case the
                    // route is international.
                    mIsGlobalSingle = mCurrentSearchedStation.getSearchType() == 2;
                    // Saved before renderCityView, because the tab handlers reload the query from
                    // the manager.
                    FlightSearchManager.getInstance(FlightsSearchActivity.this).saveLatestHistorySearchedStation(mCurrentSearchedStation);
                    mPreLeaveStation = flightssearch_leavecity.getText().toString();
                    mPreArriveStation = flightssearch_arrivecity.getText().toString();
                    mPreLeaveDate = (Calendar) leaveDate.clone();
                    renderCityView();
                }
            }
        };
        // Restores the last selected tab after recreation. The marker moves to it once layout has
        // given the views a width.
        if (savedInstanceState != null) {
            selectID = savedInstanceState.getInt("selectID", R.id.rb_search_tab_single);
        }
        // Widths are zero before the first layout pass, so the marker offset is computed in a
        // one-shot layout listener that removes itself first.
        search_select_cursor_img.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                search_select_cursor_img.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                moveSelectBlock(selectID, true);
            }
        });

        // In each label the first four characters keep the check box style. The rest, a space and
        // the age range such as " 2-12岁", is drawn grey at 14 dp.
        String childS = "携带儿童 2-12岁";
        String babyS = "携带婴儿 14天-2岁";
        SpannableStringBuilder sspan_child = new SpannableStringBuilder(childS);
        SpannableStringBuilder sspan_baby = new SpannableStringBuilder(babyS);
        CharacterStyle colorpan = new ForegroundColorSpan(Color.parseColor("#ff888888"));
        CharacterStyle sizespan = new AbsoluteSizeSpan(14, true);
        sspan_child.setSpan(colorpan, 4, childS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sspan_child.setSpan(sizespan, 4, childS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sspan_baby.setSpan(colorpan, 4, babyS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sspan_baby.setSpan(sizespan, 4, babyS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        cb_child.setText(sspan_child);
        cb_baby.setText(sspan_baby);
        // Each box updates its flag and re-evaluates the tip, which appears while either box is
        // ticked.
        cb_child.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsSelectChild = isChecked;
                showHideChildBabyTip(false);
            }
        });

        cb_baby.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsSelectBaby = isChecked;
                showHideChildBabyTip(false);
            }
        });
    }

    /**
     * The international tab always hides the tip. Domestic tabs show it while the child or baby
     * flag is set.
     */
    private void showHideChildBabyTip(boolean isGloable) {
        if (isGloable) {
            tv_child_baby_tip.setVisibility(View.GONE);
        } else {
            tv_child_baby_tip.setVisibility((mIsSelectBaby || mIsSelectChild) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Undoes the receiver and observer registrations made in onCreate and initialData, then clears
     * the city map cache.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        CommonConfigManager.getInstance(this).deleteObserver(this);
        FlightCityUtils.clearCityMap();
    }

    /**
     * Only the tab id is saved here. The query and dates are rebuilt from history and preferences
     * in onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("selectID", selectID);
        super.onSaveInstanceState(outState);
    }

    /**
     * 上一次搜索记录
     */
    private String mPreLeaveStation;
    /**
     * Snapshot of the shown cities and departure date taken just before a change. Each handler
     * that alters the query fills all three fields together.
     */
    private String mPreArriveStation;
    private Calendar mPreLeaveDate;

    /**
     * 搜索标签选中状态改变
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Called both for taps and for programmatic setChecked calls. When mIsHistoryTabClick is
        // set, the caller has already taken the snapshot and it is kept. The flag is then cleared,
        // so a later tap snapshots again.
        if (!mIsHistoryTabClick) {
            mPreLeaveStation = flightssearch_leavecity.getText().toString();
            mPreArriveStation = flightssearch_arrivecity.getText().toString();
            mPreLeaveDate = (Calendar) leaveDate.clone();
        }
        mIsHistoryTabClick = false;
        selectID = checkedId;
        moveSelectBlock(checkedId, true);
    }

    /**
     * Applies the tab's layout, reports the tab event and slides the marker. checkIndex must
     * follow the RadioGroup child order, because it is passed to getChildAt.
     */
    private void moveSelectBlock(int checkedId, boolean isSetText) {
        int checkIndex = 0;
        switch (checkedId) {
            case R.id.rb_search_tab_single:
                tabDomesticSingleChecked();
                EventReportTools.sendPageSpotEvent("FlightPage", "SingleTab");
                checkIndex = 0;
                showHideChildBabyTip(false);
                break;

            case R.id.rb_search_tab_round:
                tabDomesticRoundChecked();
                EventReportTools.sendPageSpotEvent("FlightPage", "RoundTab");
                checkIndex = 1;
                showHideChildBabyTip(false);
                break;

            case R.id.rb_search_tab_global:
                tabGlobalChecked();
                EventReportTools.sendPageSpotEvent("FlightPage", "iFlightTab");
                checkIndex = 2;
                showHideChildBabyTip(true);
                break;
        }
        float offsetStart = search_select_cursor_img.getTranslationX();
        View rb = rg_search_tab.getChildAt(checkIndex);
        // The width is divided in int: a 900 px group with 3 children gives 300 px per slot, so
        // index 2 targets 600.
        float offsetEnd = rg_search_tab.getWidth() / rg_search_tab.getChildCount() * checkIndex;

        // The correction is a quarter of the width gap, computed in int. A 20 px gap gives 5,
        // which lies in (0,10) and is negated to −5. A 40 px gap gives 10 and stays positive.
        float dy = (rb.getWidth() - search_select_cursor_img.getWidth()) / 4;
        if (dy > 0 && dy < 10) {
            dy = -dy;
        }

        // isSetText chooses the animated slide over a direct jump. Both current callers pass true.
        if (isSetText) {
            ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(search_select_cursor_img, "translationX", new float[]{offsetStart, offsetEnd + dy});
            scaleAnim.setDuration(300);

            scaleAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // All tabs are disabled while the marker slides and enabled again when it
                    // ends, so a tap cannot start a second slide mid-way.
                    for (int i = 0; i < rg_search_tab.getChildCount(); i++) {
                        rg_search_tab.getChildAt(i).setEnabled(false);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    for (int i = 0; i < rg_search_tab.getChildCount(); i++) {
                        rg_search_tab.getChildAt(i).setEnabled(true);
                    }
                }
            });
            scaleAnim.start();
        } else {
            search_select_cursor_img.setTranslationX(offsetEnd + dy);
        }
    }

    /**
     * Shows the current cities and brings the tab selection in line with the query. Domestic
     * routes select the round or single tab from searchType 3 or 2. International routes select
     * the global tab after copying the one-way/round type into mIsGlobalSingle. setChecked on an
     * already checked button fires no listener, so in that case the layout method is called
     * directly.
     */
    private void renderCityView() {
        setCityNameAnim();
        if (!isGlobalCity()) {
            if (mCurrentSearchedStation.getSearchType() == 3) {
                if (!rb_search_tab_round.isChecked()) {
                    // Marks the change as programmatic, so onCheckedChanged keeps the snapshot the
                    // caller took.
                    mIsHistoryTabClick = true;
                    rb_search_tab_round.setChecked(true);
                } else {
                    tabDomesticRoundChecked();
                }
            }
            // This test runs after the round branch. changeLayout has by then set searchType on
            // the reloaded query, so after a switch to round it sees 3 and does nothing.
            if (mCurrentSearchedStation.getSearchType() == 2) {
                if (!rb_search_tab_single.isChecked()) {
                    mIsHistoryTabClick = true;
                    rb_search_tab_single.setChecked(true);
                } else {
                    tabDomesticSingleChecked();
                }
            }
        } else if (!rb_search_tab_global.isChecked()) {
            mIsGlobalSingle = mCurrentSearchedStation.getSearchType() == 2;
            mIsHistoryTabClick = true;
            rb_search_tab_global.setChecked(true);
        } else {
            // The global tab is already checked, so the layout is redrawn from the query's own
            // one-way or round type.
            changeLayout(mCurrentSearchedStation.getSearchType() == 3, true);
        }
    }

    /**
     * True while a history-driven or programmatic tab change is running. It turns on the city
     * slide animation and stops onCheckedChanged from overwriting the snapshot. It is cleared in
     * onCheckedChanged and when the slide-out animation ends.
     */
    private boolean mIsHistoryTabClick;

    /**
     * 国内往返 -> 单程 <br>
     */
    private void tabDomesticSingleChecked() {
        // Reloads the query from the manager with argument 0, as the domestic tabs do, instead of
        // using the field. This is why callers save their edits first.
        mCurrentSearchedStation = FlightSearchManager.getInstance(this).getLatestHistorySearchedStation(0);
        changeLayout(false, false);
    }

    /**
     * 国内单程 -> 往返
     */
    private void tabDomesticRoundChecked() {
        // Same reload as the single tab, then a domestic round-trip layout.
        mCurrentSearchedStation = FlightSearchManager.getInstance(this).getLatestHistorySearchedStation(0);
        changeLayout(true, false);
    }

    /**
     * 国际-往返 -> 单程 or 单程 -> 往返
     */
    private void tabGlobalChecked() {
        // The global tab reloads with argument 1 and lays out round-trip unless mIsGlobalSingle is
        // set.
        mCurrentSearchedStation = FlightSearchManager.getInstance(this).getLatestHistorySearchedStation(1);
        changeLayout(!mIsGlobalSingle, true);
    }

    /**
     * With mIsHistoryTabClick set, the copy views take the old names and slide out upward while
     * the real labels get the new names and slide in from below. Without the flag, the names are
     * simply replaced.
     */
    private void setCityNameAnim() {
        if (mIsHistoryTabClick) {
            Animation sliderBottomIn = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
            Animation sliderTopOut = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
            flightssearch_leavecity_copy.setVisibility(View.VISIBLE);
            flightssearch_leavecity_copy.setText(flightssearch_leavecity.getText().toString());
            flightssearch_leavecity.setText(getStartStationName());
            flightssearch_leavecity_copy.setAnimation(sliderTopOut);
            flightssearch_leavecity.setAnimation(sliderBottomIn);
            flightssearch_arrivecity_copy.setVisibility(View.VISIBLE);
            flightssearch_arrivecity_copy.setText(flightssearch_arrivecity.getText().toString());
            flightssearch_arrivecity.setText(getArriveStationName());
            flightssearch_arrivecity_copy.setAnimation(sliderTopOut);
            // One listener on the shared slide-out animation hides both copies and clears the flag
            // when it ends.
            sliderTopOut.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    flightssearch_arrivecity_copy.setVisibility(View.GONE);
                    flightssearch_leavecity_copy.setVisibility(View.GONE);
                    mIsHistoryTabClick = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            flightssearch_arrivecity.setAnimation(sliderBottomIn);
        } else {
            flightssearch_leavecity.setText(getStartStationName());
            flightssearch_arrivecity.setText(getArriveStationName());
        }
    }

    /**
     * Keeps the departure from lying in the past whenever the screen becomes visible. A missing
     * departure, or one earlier than today's midnight, becomes today+3 with the return today+6.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (leaveDate == null
                || DateTimeUtils.compareCalendar(leaveDate, getCalendarInstance()) < 0) {
            leaveDate = getCalendarInstance();
            arrivalDate = getCalendarInstance();
            leaveDate.add(Calendar.DAY_OF_MONTH, 3);
            arrivalDate.add(Calendar.DAY_OF_MONTH, 6);
            setLeaveDate(leaveDate);
            setArrivalDate(arrivalDate);
        }

        H5Manager.getInstance(this).resetParams();
    }

    /**
     * Stores both dates as millis under the keys that compareDateWithLocal reads on the next cold
     * start.
     */
    @Override
    protected void onStop() {
        super.onStop();
        PreferencesUtil.setLongByName(this, "flightssearch_leaveDate", leaveDate.getTimeInMillis());
        PreferencesUtil.setLongByName(this, "flightssearch_arrivalDate", arrivalDate.getTimeInMillis());
    }

    /**
     * Single click handler for all bound targets, dispatched on the view id.
     */
    @OnClick({R.id.iv_search_back, R.id.flightssearch_leavecity_trigger, R.id.flightssearch_arrivecity_trigger,
            R.id.filght_search_city_switch, R.id.flightssearch_leavedate_trigger, R.id.flightssearch_arrivedate_trigger,
            R.id.bottom_myorderlist, R.id.bottom_chooseseat, R.id.bottom_booknotice, R.id.bottom_flightnews,
            R.id.bottom_specialticket, R.id.space_select_wrapper, R.id.select_peopple_num, R.id.welcome_tips, R.id.flightsearch_submit, R.id.tv_child_baby_tip})
    public void onViewClick(View v) {
        switch (v.getId()) {
            // 搜索按钮
            case R.id.flightsearch_submit:
                submit();
                EventReportTools.sendPageSpotEvent("FlightPage", "SearchButton");
                break;
            // 返回
            case R.id.iv_search_back:
                back();
                break;
            // 现在的出发地
            case R.id.flightssearch_leavecity_trigger:
                EventReportTools.sendPageSpotEvent("FlightPage", "DepartCity");
                // The picker receives both ends' codes and names and this side's domestic/global
                // type. Its reply comes back under ACTIVITY_SELECT_DEPARTCITY.
                Intent mIntent = new Intent(this, FlightCitySelectActivity.class);
                mIntent.putExtra("leave_arrive_type", ACTIVITY_SELECT_DEPARTCITY);
                mIntent.putExtra("demostic_global_type", mCurrentSearchedStation.getFlight_Demostic_Global_Type_dep());
                mIntent.putExtra("title", R.string.leave_city);
                mIntent.putExtra("threeletter_arrive", mCurrentSearchedStation.getArrivedStationCode());
                mIntent.putExtra("threeletter_leave", mCurrentSearchedStation.getStartStationCode());
                mIntent.putExtra("short_name_start", getStartStationName());
                mIntent.putExtra("short_name_arrive", getArriveStationName());
                startActivityForResult(mIntent, ACTIVITY_SELECT_DEPARTCITY);
                break;
            // 现在的目的地
            case R.id.flightssearch_arrivecity_trigger:
                EventReportTools.sendPageSpotEvent("FlightPage", "ArriveCity");
                // Mirror of the departure picker for the arrival side, using the arrival's type
                // and ACTIVITY_SELECT_ARRIVECITY.
                Intent aIntent = new Intent(this, FlightCitySelectActivity.class);
                aIntent.putExtra("leave_arrive_type", ACTIVITY_SELECT_ARRIVECITY);
                aIntent.putExtra("demostic_global_type", mCurrentSearchedStation.getFlight_Demostic_Global_Type_arr());
                aIntent.putExtra("title", R.string.arrive_city);
                aIntent.putExtra("threeletter_arrive", mCurrentSearchedStation.getArrivedStationCode());
                aIntent.putExtra("threeletter_leave", mCurrentSearchedStation.getStartStationCode());
                aIntent.putExtra("short_name_start", getStartStationName());
                aIntent.putExtra("short_name_arrive", getArriveStationName());
                startActivityForResult(aIntent, ACTIVITY_SELECT_ARRIVECITY);
                break;
            // 出发地与目的地切换
            case R.id.filght_search_city_switch:
                EventReportTools.sendPageSpotEvent("FlightPage", "ExchangeCity");
                // Rotates the switch icon while each label slides out. Each label takes the other
                // name when its out-animation ends, then slides back in from the opposite side.
                Animation hc = AnimationUtils.loadAnimation(this, R.anim.rotate_half_clockwise);
                iv_qiehuanchengshi_bg.startAnimation(hc);
                // The names are read before the swap, so the delayed listeners write the original
                // values to the opposite labels.
                final CharSequence l_city = getStartStationName();
                final CharSequence a_city = getArriveStationName();
                final Animation leaveAnimOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
                final Animation leaveAnimIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
                leaveAnimOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        flightssearch_leavecity.setText(a_city);
                        flightssearch_leavecity.startAnimation(leaveAnimIn);
                    }
                });
                final Animation arriveAnimOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
                final Animation arriveAnimIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
                arriveAnimOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        flightssearch_arrivecity.setText(l_city);
                        flightssearch_arrivecity.startAnimation(arriveAnimIn);
                    }
                });
                flightssearch_leavecity.startAnimation(leaveAnimOut);
                flightssearch_arrivecity.startAnimation(arriveAnimOut);
                // The snapshot reads the labels before the out-animations end, so it still holds
                // the pre-swap names.
                mPreLeaveStation = flightssearch_leavecity.getText().toString();
                mPreArriveStation = flightssearch_arrivecity.getText().toString();
                mPreLeaveDate = (Calendar) leaveDate.clone();

                // The stored query is swapped and saved at once; only the label text waits for the
                // animation.
                FlightSearchManager.getInstance(this).swapStation(mCurrentSearchedStation);
                FlightSearchManager.getInstance(this).saveLatestHistorySearchedStation(mCurrentSearchedStation);
                break;
            // 现在的出发日
            case R.id.flightssearch_leavedate_trigger: {
                EventReportTools.sendPageSpotEvent("FlightPage", "HomeGoDate");
                Bundle bundleleave = new Bundle();
                // The picker gets a clone, so its edits reach leaveDate only through the activity
                // result.
                Calendar calendarleave = (Calendar) leaveDate.clone();
                FlightDatePickerParam value_obj_leave = new FlightDatePickerParam();
                value_obj_leave.title = "出发日期";
                value_obj_leave.selectedDay = calendarleave;
                value_obj_leave.startDate = DateTimeUtils.getCurrentDateTime();
                // The departure can be picked from today across a 360-day range.
                value_obj_leave.dateRange = 360;
                value_obj_leave.departCity = mCurrentSearchedStation.getStartStationCode();
                value_obj_leave.arriveCity = mCurrentSearchedStation.getArrivedStationCode();
                value_obj_leave.issueCityName = mCurrentSearchedStation.getStartStationCode();
                value_obj_leave.flightReturn = false;
                value_obj_leave.flightGlobal = mCurrentSearchedStation.getFlight_Demostic_Global_Type_arr() == 3;
                value_obj_leave.isRoundWay = isRoundWay();
                bundleleave.putSerializable("FlightDatepickerParam", value_obj_leave);
                // Round trips use the request code whose reply also carries a return date.
                if (isRoundWay()) {
                    myStartActivityForResult(FlightDatePickerActivity.class, bundleleave, REQUEST_CODE_ROUNDWAY_FROM_DATE);
                } else {
                    myStartActivityForResult(FlightDatePickerActivity.class, bundleleave, REQUEST_CODE_MIXWAY_DATE);
                }
                break;
            }
            // 现在的返程日
            case R.id.flightssearch_arrivedate_trigger:
                if (isGlobalCity()) {
                    EventReportTools.sendPageSpotEvent("FlightPage", "YHomeBackDate");
                } else {
                    EventReportTools.sendPageSpotEvent("FlightPage", "HomeBackDate");
                }
                Bundle bundleArrive = new Bundle();
                // The return picker starts at the departure day, and its range shrinks by the
                // whole days already used. A departure 30 days from now leaves 330. The day count
                // is a long division by 86,400,000 ms, truncated toward zero.
                Calendar calendars = (Calendar) leaveDate.clone();
                Calendar calendara = (Calendar) arrivalDate.clone();
                FlightDatePickerParam value_obj_arrive = new FlightDatePickerParam();
                value_obj_arrive.title = "返程日期";
                value_obj_arrive.startDate = calendars;
                value_obj_arrive.selectedDay = calendara;
                long day = (calendars.getTimeInMillis() - (DateTimeUtils.getCurrentDateTime()).getTimeInMillis()) / 86400000;
                value_obj_arrive.dateRange = 360 - (int) day;
                value_obj_arrive.departCity = mCurrentSearchedStation.getStartStationCode();
                value_obj_arrive.arriveCity = mCurrentSearchedStation.getArrivedStationCode();
                value_obj_arrive.issueCityName = mCurrentSearchedStation.getStartStationCode();
                value_obj_arrive.flightReturn = true;
                value_obj_arrive.flightGlobal = mCurrentSearchedStation.getFlight_Demostic_Global_Type_arr() == 3;
                bundleArrive.putSerializable("FlightDatepickerParam", value_obj_arrive);
                // The return picker always replies under the round-trip return code, which makes
                // an international route round-trip.
                myStartActivityForResult(FlightDatePickerActivity.class, bundleArrive, REQUEST_CODE_ROUNDWAY_TO_DATE);
                break;
            // 选择舱位
            case R.id.space_select_wrapper:
                if (isGlobalCity()) {
                    EventReportTools.sendPageSpotEvent("FlightPage", "YHomeCabin");
                } else {
                    EventReportTools.sendPageSpotEvent("FlightPage", "XHomeCabin");
                }
                // Opens the cabin dialog, whose choice updates the label and the seat code.
                onValueSelected();
                break;
            // 选择旅客人数
            case R.id.select_peopple_num:
                EventReportTools.sendPageSpotEvent("FlightPage", "YHomeCount");
                gotoSelectType();
                break;
            case R.id.tv_child_baby_tip:
                CommonConfig commonConfig = CommonConfigManager.getInstance(this).getCommonConfig();
                // The fare notes popup opens only when both the title and the content are
                // configured.
                if (commonConfig != null && !TextUtils.isEmpty(commonConfig.babyInfantTicketTipTitlle)
                        && !TextUtils.isEmpty(commonConfig.babyInfantTicketTipContent)) {
                    FlightPromotionInfosPopupWindow window = new FlightPromotionInfosPopupWindow(this,
                            commonConfig.babyInfantTicketTipTitlle, commonConfig.babyInfantTicketTipContent);
                    window.showAtLocation(this.getWindow().getDecorView(), Gravity.TOP, 0, 0);
                }
                break;
            case R.id.welcome_tips:
                // Opens the coupon list only when coupons are present, tagging the intent with an
                // action that names this screen.
                if (!redPackets.isEmpty()) {
                    EventReportTools.sendPageSpotEvent("FlightPage", "HomeCoupon");
                    Intent intent = new Intent(this, FlightCouponListActivity.class);
                    intent.putExtra("redPackets", redPackets);
                    intent.setAction("flightSearchActivity");
                    startActivity(intent);
                }
                break;
            case R.id.bottom_chooseseat:
                EventReportTools.sendPageSpotEvent("FlightPage", "HomeTabBar1");
                IntentUtils.goToWebView(this, CommonConfigManager.getInstance(this).getCommonConfig().onlineSeatUrl, "在线选座", true);
                break;
            case R.id.bottom_flightnews:
                EventReportTools.sendPageSpotEvent("FlightPage", "HomeTabBar2");
                // Flight news needs a login. Without one, the login screen opens first, and its
                // result under ACTIVITY_LOGIN_FLIGHT_NEW opens the page.
                if (!User.getInstance().isLogin()) {
                    IntentUtils.goToLoginPager(this, 0, ACTIVITY_LOGIN_FLIGHT_NEW);
                } else
                    IntentUtils.goToWebView(this, CommonConfigManager.getInstance(this).getCommonConfig().flightNewsUrl, "航班动态", true);
                break;
            case R.id.bottom_booknotice:
                EventReportTools.sendPageSpotEvent("FlightPage", "HomeTabBar3");
                IntentUtils.goToWebView(this, CommonConfigManager.getInstance(this).getCommonConfig().reservationNoteUrl, "国内机票预订须知", true);
                break;
            case R.id.bottom_specialticket:
                EventReportTools.sendPageSpotEvent("FlightPage", "HomeTabBar4");
                IntentUtils.goToWebView(this, CommonConfigManager.getInstance(this).getCommonConfig().onSaleTicketUrl, "特价机票", true);
                break;
            // 机票订单
            case R.id.bottom_myorderlist:
                EventReportTools.sendPageSpotEvent("FlightPage", "HomeTabBar5");
                // Without a login, the order list opens only after a successful login through
                // ACTIVITY_LOGIN. The break skips the direct start.
                if (!User.getInstance().isLogin()) {
                    IntentUtils.goToLoginPager(this, 0, ACTIVITY_LOGIN);
                    break;
                }
                Intent orderlist = new Intent(this, FlightOrderListNewActivity.class);
                orderlist.putExtra("search_pager", 9);
                startActivity(orderlist);
                break;
            default:
                break;
        }
    }

    /**
     * Passenger counts for international searches, created on first use with one adult and no
     * children.
     */
    private CtripIFlightPersonNum personType;

    /**
     * The dialog edits a clone, so cancelling leaves personType unchanged. A null result resets it
     * to the defaults but does not update the count labels.
     */
    private void gotoSelectType() {
        if (personType == null) {
            initGlobalPersonNum();
        }
        PeopleSelectedDialog.Builder builder = new PeopleSelectedDialog.Builder(this);
        builder.setPersonNum(personType.clone())
                .setPeopleSelectedListener(new PeopleSelectedDialog.PeopleSelectedListener() {
                    @Override
                    public void onPeopleSelected(CtripIFlightPersonNum personNum) {
                        personType = personNum;
                        if (personType == null) {
                            initGlobalPersonNum();
                        } else {
                            flight_adult_num.setText(String.format(Locale.getDefault(), "%d", personType.adultNum));
                            flight_children_num.setText(String.format(Locale.getDefault(), "%d", personType.childNum));
                        }
                    }
                })
                .create().show();
    }

    /**
     * Only RESULT_OK replies are handled, so cancelled pickers and logins leave everything
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ACTIVITY_SELECT_DEPARTCITY:
                    if (data != null) {
                        // A missing short name falls back to the city name, and the airport code
                        // is stored next to the city code.
                        String city_name = data.getStringExtra("city_name");
                        String sortName = data.getStringExtra("short_name");
                        String airCode = data.getStringExtra("airportCode");
                        Log.i("PluginBaseActivity", airCode + ":");
                        mCurrentSearchedStation.setDepAirportCode(airCode);
                        mCurrentSearchedStation.setStartStation(city_name);
                        if (TextUtils.isEmpty(sortName))
                            mCurrentSearchedStation.setStartStationShortName(city_name);
                        else
                            mCurrentSearchedStation.setStartStationShortName(sortName);
                        mCurrentSearchedStation.setStartStationCode(data.getStringExtra("city_three_letter"));
                        // The domestic/global type defaults to 2 when the extra is absent.
                        // stationType then follows isGlobalCity, which also checks the other end
                        // of the route.
                        int flight_Demostic_Global_Type_dep = data.getIntExtra("city_demostic_global", 2);
                        mCurrentSearchedStation.setFlight_Demostic_Global_Type_dep(flight_Demostic_Global_Type_dep);
                        if (isGlobalCity()) {
                            mCurrentSearchedStation.setStationType(1);
                        } else {
                            mCurrentSearchedStation.setStationType(0);
                        }
                        // Copies the query's current one-way/round type into the international
                        // mode before re-rendering.
                        mIsGlobalSingle = mCurrentSearchedStation.getSearchType() == 2;
                        // Saved before renderCityView, because the tab handlers reload the query
                        // from the manager.
                        FlightSearchManager.getInstance(this).saveLatestHistorySearchedStation(mCurrentSearchedStation);
                        mPreLeaveStation = flightssearch_leavecity.getText().toString();
                        mPreArriveStation = flightssearch_arrivecity.getText().toString();
                        mPreLeaveDate = (Calendar) leaveDate.clone();
                        renderCityView();
                    }
                    break;
                case ACTIVITY_SELECT_ARRIVECITY:
                    if (data != null) {
                        String city_name = data.getStringExtra("city_name");
                        String sortName = data.getStringExtra("short_name");
                        String airCode = data.getStringExtra("airportCode");
                        mCurrentSearchedStation.setArrAirportCode(airCode);
                        Log.i("PluginBaseActivity", airCode + ":");
                        mCurrentSearchedStation.setArrivedStation(city_name);
                        if (TextUtils.isEmpty(sortName))
                            mCurrentSearchedStation.setArrivedStationShortName(city_name);
                        else
                            mCurrentSearchedStation.setArrivedStationShortName(sortName);
                        mCurrentSearchedStation.setArrivedStationCode(data.getStringExtra("city_three_letter"));
                        int flight_Demostic_Global_Type_arr = data.getIntExtra("city_demostic_global", 2);
                        mCurrentSearchedStation.setFlight_Demostic_Global_Type_arr(flight_Demostic_Global_Type_arr);
                        if (isGlobalCity()) {
                            mCurrentSearchedStation.setStationType(1);
                        } else {
                            mCurrentSearchedStation.setStationType(0);
                        }
                        mIsGlobalSingle = mCurrentSearchedStation.getSearchType() == 2;
                        FlightSearchManager.getInstance(this).saveLatestHistorySearchedStation(mCurrentSearchedStation);
                        mPreLeaveStation = flightssearch_leavecity.getText().toString();
                        mPreArriveStation = flightssearch_arrivecity.getText().toString();
                        mPreLeaveDate = (Calendar) leaveDate.clone();
                        renderCityView();
                    }
                    break;
                // Finishes the order-list tap that needed a login.
                case ACTIVITY_LOGIN:
                    if (User.getInstance().isLogin()) {
                        Intent intent = new Intent(this, FlightOrderListNewActivity.class);
                        startActivity(intent);
                    }
                    break;
                case ACTIVITY_LOGIN_FLIGHT_NEW:
                    if (User.getInstance().isLogin()) {//登录成功
                        IntentUtils.goToWebView(this, CommonConfigManager.getInstance(this).getCommonConfig().flightNewsUrl, "航班动态", true);
                    }
                    break;
                // One-way departure reply. Only the date changes, and the current layout stays.
                case REQUEST_CODE_MIXWAY_DATE: {// 单程 选择出发日
                    if (data != null) {
                        mPreLeaveStation = flightssearch_leavecity.getText().toString();
                        mPreArriveStation = flightssearch_arrivecity.getText().toString();
                        mPreLeaveDate = (Calendar) leaveDate.clone();
                        leaveDate = (Calendar) data.getSerializableExtra("pickedDate");
                        setLeaveDate(leaveDate);
                    }
                    break;
                }
                // The round-trip departure reply carries both dates. On the global tab the mode is
                // switched to round-trip first, and the layout is redrawn as round-trip.
                case REQUEST_CODE_ROUNDWAY_FROM_DATE: {// 往返 选择去程
                    if (data != null) {
                        mPreLeaveStation = flightssearch_leavecity.getText().toString();
                        mPreArriveStation = flightssearch_arrivecity.getText().toString();
                        mPreLeaveDate = (Calendar) leaveDate.clone();
                        leaveDate = (Calendar) data.getSerializableExtra("pickedDate");
                        setLeaveDate(leaveDate);
                        arrivalDate = (Calendar) data.getSerializableExtra("backDate");
                        setArrivalDate(arrivalDate);
                        if (rb_search_tab_global.isChecked()) {
                            mIsGlobalSingle = false;
                        }
                        changeLayout(true, rb_search_tab_global.isChecked());
                    }
                    break;
                }
                // Return-date reply. isRoundWay reads the label just filled by setArrivalDate, so
                // on the global tab it returns true and the layout becomes round-trip.
                case REQUEST_CODE_ROUNDWAY_TO_DATE: {// 往返 选择回程
                    if (data != null) {
                        arrivalDate = (Calendar) data.getSerializableExtra("pickedDate");
                        setArrivalDate(arrivalDate);
                        if (rb_search_tab_global.isChecked()) {
                            mIsGlobalSingle = false;
                        }
                        changeLayout(isRoundWay(), rb_search_tab_global.isChecked());
                    }
                    break;
                }
            }
        }
    }

    /**
     * 是否是往返
     *
     * @return
     */
    private boolean isRoundWay() {
        // Parsed as round || (global && return label non-empty). changeLayout empties that label
        // for international one-way, so the label doubles as the international mode.
        return rb_search_tab_round.isChecked()
                || (rb_search_tab_global.isChecked()) && !TextUtils.isEmpty(flightsearch_arrive_date.getText().toString());
    }

    /**
     * Parses the reply and dispatches on the API value stored with the request. A null parse
     * result is ignored.
     */
    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> t) {
        super.onTaskPost(request, t);
        JSONObject resultJSON = parseResult(t);
        if (resultJSON != null) {
            MyElongAPI husky = (MyElongAPI) request.getRequestOption().getHusky();
            switch (husky) {
                case GET_FORECAST_LIST_URL:
                    ForecastListResp forecastListResp = JSON.parseObject(resultJSON.toJSONString(), ForecastListResp.class);
                    // Weather is shown only for an error-free, non-empty reply on a domestic
                    // route; any other case hides the row.
                    if (forecastListResp != null && !forecastListResp.IsError
                            && forecastListResp.cityAndDayRespList != null && !forecastListResp.cityAndDayRespList.isEmpty()
                            && !isGlobalCity()) {
                        rl_citys_forecast.setVisibility(View.VISIBLE);
                        String startStationName = mCurrentSearchedStation.getStartStation();
                        String arriveStationName = mCurrentSearchedStation.getArrivedStation();
                        // When the two city names are equal, the first non-null entry fills both
                        // views with its first forecast and the loop stops. An empty forecast list
                        // hides both views instead.
                        boolean isOneCity = startStationName.equals(arriveStationName);//当出发地与目的地相同时
                        for (ForecastListResp.CityAndDayRespListBean cityInfo : forecastListResp.cityAndDayRespList) {
                            if (cityInfo != null) {
                                if (isOneCity) {//出发地与目的地相同时
                                    if (cityInfo.forecastList.isEmpty()) {
                                        tv_leave_city_forecast.setVisibility(View.GONE);
                                        tv_arrive_city_forecast.setVisibility(View.GONE);
                                        break;
                                    } else {
                                        tv_leave_city_forecast.setVisibility(View.VISIBLE);
                                        ForecastListResp.CityAndDayRespListBean.ForecastListBean forecastBean = cityInfo.forecastList.get(0);
                                        // An icon id of 0 leaves the text without a drawable.
                                        int icon = ForecastManager.getInstance(this).getForecastResId(forecastBean.iconNum);
                                        tv_leave_city_forecast.setText(forecastBean.conditionDesc);
                                        tv_leave_city_forecast.setCompoundDrawablesWithIntrinsicBounds(icon == 0 ? null : ContextCompat.getDrawable(this, icon), null, null, null);
                                        tv_arrive_city_forecast.setVisibility(View.VISIBLE);
                                        tv_arrive_city_forecast.setText(forecastBean.conditionDesc);
                                        tv_arrive_city_forecast.setCompoundDrawablesWithIntrinsicBounds(null, null, icon == 0 ? null : ContextCompat.getDrawable(this, icon), null);
                                        break;
                                    }
                                } else {
                                    // Otherwise each entry is matched by name to the departure or
                                    // the arrival view. A view whose city has no matching entry
                                    // keeps its earlier state.
                                    if (startStationName.equals(cityInfo.cityNameZH)) {
                                        if (cityInfo.forecastList.isEmpty()) {
                                            tv_leave_city_forecast.setVisibility(View.GONE);
                                        } else {
                                            tv_leave_city_forecast.setVisibility(View.VISIBLE);
                                            ForecastListResp.CityAndDayRespListBean.ForecastListBean forecastBean = cityInfo.forecastList.get(0);
                                            int icon = ForecastManager.getInstance(this).getForecastResId(forecastBean.iconNum);
                                            tv_leave_city_forecast.setText(forecastBean.conditionDesc);
                                            tv_leave_city_forecast.setCompoundDrawablesWithIntrinsicBounds(icon == 0 ? null : ContextCompat.getDrawable(this, icon), null, null, null);
                                        }

                                    } else if (arriveStationName.equals(cityInfo.cityNameZH)) {
                                        if (cityInfo.forecastList.isEmpty()) {
                                            tv_arrive_city_forecast.setVisibility(View.GONE);
                                        } else {
                                            tv_arrive_city_forecast.setVisibility(View.VISIBLE);
                                            ForecastListResp.CityAndDayRespListBean.ForecastListBean forecastBean = cityInfo.forecastList.get(0);
                                            int icon = ForecastManager.getInstance(this).getForecastResId(forecastBean.iconNum);
                                            tv_arrive_city_forecast.setText(forecastBean.conditionDesc);
                                            tv_arrive_city_forecast.setCompoundDrawablesWithIntrinsicBounds(null, null, icon == 0 ? null : ContextCompat.getDrawable(this, icon), null);
                                        }

                                    }
                                }
                            }
                        }
                    } else {
                        rl_citys_forecast.setVisibility(View.GONE);
                    }
                    break;
                case GET_BANNER:
                    BannerResp bannerResp = JSON.parseObject(resultJSON.toJSONString(), BannerResp.class);
                    // Banners are used only when the reply has a non-zero status and a non-empty
                    // picture list. Each picture's link, URL and note become one Info for the ads
                    // view.
                    if (bannerResp != null && !bannerResp.IsError && bannerResp.bannerPic != null && bannerResp.bannerPic.status != 0) {
                        List<BannerResp.Pic> bannerList = bannerResp.bannerPic.picList;
                        if (bannerList != null && !bannerList.isEmpty()) {
                            ArrayList<Info> infos = new ArrayList<Info>();
                            int size = bannerList.size();
                            for (int i = 0; i < size; i++) {
                                Info info = new Info();
                                info.setJumpLink(bannerList.get(i).link);
                                info.setPicUrl(bannerList.get(i).url);
                                info.setAdName(bannerList.get(i).note);
                                infos.add(info);
                            }
                            mAdsView.invalidateAdsWithReadAds(infos);
                        }
                    }
                    break;
                case GET_FLIGHT_TIP:
                    final TipsResp tipsResp = JSON.parseObject(resultJSON.toJSONString(), TipsResp.class);
                    // Both tip requests share one API value, so the request's signKey tells their
                    // replies apart.
                    TipsReq tipsReq = (TipsReq) request.getRequestOption();
                    switch (tipsReq.signKey) {
                        case "flighttips":
                            if (tipsResp != null && !tipsResp.IsError && !TextUtils.isEmpty(tipsResp.title)) {
                                ll_search_tips.setVisibility(View.VISIBLE);
                                tv_flight_tips.setText(tipsResp.title);
                                startChangeTipsIcon();
                                // Null, empty or the literal text "null" as content hides the
                                // arrow and sets no click action.
                                if (TextUtils.isEmpty(tipsResp.content) || "null".equals(tipsResp.content)) {
                                    iv_flight_tips.setVisibility(View.GONE);
                                } else {
                                    iv_flight_tips.setVisibility(View.VISIBLE);
                                    ll_search_tips.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String type = tipsResp.type;
                                            // Type "1" opens the tips page with a single item
                                            // built from the title and content. Type "2" treats
                                            // the content as a web address and uses a fixed title
                                            // when the reply title is empty. Any other type does
                                            // nothing.
                                            if (type != null && type.equals("1")) {
                                                Intent intent = new Intent(FlightsSearchActivity.this, TipsPageActivity.class);
                                                ArrayList<TipItem> tipItems = new ArrayList<>();
                                                TipItem tipItem = new TipItem();

                                                tipItem.title = tipsResp.title;
                                                tipItem.content = tipsResp.content;

                                                tipItems.add(tipItem);
                                                intent.putExtra("tipItems", tipItems);

                                                startActivity(intent);
                                            } else if (type != null && type.equals("2")) {
                                                IntentUtils.goToWebView(FlightsSearchActivity.this, tipsResp.content, TextUtils.isEmpty(tipsResp.title) ? "紧急提示" : tipsResp.title, true);
                                            }
                                        }
                                    });
                                }
                            } else {
                                ll_search_tips.setVisibility(View.GONE);
                            }
                            break;
                        // This reply only ever shows the disclaimer; it never hides it.
                        case "TCDisclaimerTips":
                            if (tipsResp != null && !tipsResp.IsError && !TextUtils.isEmpty(tipsResp.title)) {
                                disclaimer_intro.setVisibility(View.VISIBLE);
                                disclaimer_intro.setText(tipsResp.title);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case checkNewUser:
                    // Stores 1 for a new user and 0 otherwise in the shared config.
                    // initContentView reads userStatus to name the page event.
                    CheckNewUserResp checkNewUserResp = JSON.parseObject(resultJSON.toJSONString(), CheckNewUserResp.class);
                    CommonConfig commonConfig = CommonConfigManager.getInstance(this).getCommonConfig();
                    if (commonConfig != null) {
                        commonConfig.userStatus = checkNewUserResp.flightNewUser ? 1 : 0;
                    }
                    break;
            }
        }
    }

    /**
     * Only a forecast failure changes the UI, by hiding the weather row. Other failed requests
     * leave their views as they were.
     */
    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError ex) {
        MyElongAPI husky = (MyElongAPI) request.getRequestOption().getHusky();
        if (husky == MyElongAPI.GET_FORECAST_LIST_URL) {
            rl_citys_forecast.setVisibility(View.GONE);
        }
    }

    /**
     * 验证出发城市和目的城市不能相同
     */
    private boolean validate() {
        // Compares the three-letter codes only. Equal codes block the search and show a toast
        // built from the two field labels.
        boolean isSuccess = false;

        if (mCurrentSearchedStation.getStartStationCode().equals(mCurrentSearchedStation.getArrivedStationCode())) {
            ToastUtils.showToast(FlightsSearchActivity.this, getString(R.string.diff_warning, getString(R.string.leave_citylabel),
                    getString(R.string.arrive_citylabel)));
        } else {
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * 主要处理搜索按钮点击事件
     */
    public void submit() {
        // Builds the list-screen intent from the current query. The dates are cloned so that later
        // edits here do not change what was sent. The history is updated first, so the tab list
        // reflects this search.
        if (validate()) {
            Intent intent;
            Calendar departDate = (Calendar) leaveDate.clone();
            Calendar arrivedDate = (Calendar) arrivalDate.clone();
            boolean isRound = isRoundWay();
            boolean isGlobal = isGlobalCity();

            updateHistorySearchedStations();

            // myBundle is merged into the intent after the type-specific extras.
            myBundle.putBoolean("isRound", isRound);
            // 国内往返舱位 F 和 C 只能同时存在的
            // 国际机票舱位 Y,C,B,F四种单独选择
            if (isGlobal) {
                // International searches pass the cabin index as text, for example "1" for the
                // second label. Domestic searches pass the seat code.
                myBundle.putString("classType", String.valueOf(mSelectedIndexGlobal));
            } else {
                myBundle.putString("classType", m_seatType);
            }
            myBundle.putSerializable("departDate", departDate);
            if (isRound) {
                myBundle.putSerializable("arriveDate", arrivedDate);
            }
            if (isGlobal) {// 国际机票
                intent = new Intent(this, GlobalFlightListActivity.class);
                flightGlobalOrderInfo.setDepartCityCode(mCurrentSearchedStation.getStartStationCode());
                flightGlobalOrderInfo.setArriveCityCode(mCurrentSearchedStation.getArrivedStationCode());
                flightGlobalOrderInfo.setDepartCityName(mCurrentSearchedStation.getStartStation());
                flightGlobalOrderInfo.setArriveCityName(mCurrentSearchedStation.getArrivedStation());
                flightGlobalOrderInfo.setSearchType(isRound ? 1 : 0);
                flightGlobalOrderInfo.setClassTypes(m_seatType);
                if (departDate != null) {
                    flightGlobalOrderInfo.setDepartDate(DateTimeUtils.formatCalendarToDateString(departDate));
                }
                // One-way international searches send an empty return date.
                if (isRound && arrivedDate != null) {
                    flightGlobalOrderInfo.setReturnDate(DateTimeUtils.formatCalendarToDateString(arrivedDate));
                } else {
                    flightGlobalOrderInfo.setReturnDate("");
                }
                if (personType == null) {
                    initGlobalPersonNum();
                }
                // The traveler list is rebuilt on every submit, and a category with no people is
                // left out. For example, 2 adults and 0 children give a single Adult entry with
                // count 2.
                flightGlobalOrderInfo.getTravelersInfo().clear();
                if (personType.adultNum > 0) {
                    TravelersInfo travellerInfo = new TravelersInfo();
                    travellerInfo.TravelerCategoryCode = "Adult";
                    travellerInfo.TravelerCount = personType.adultNum;
                    travellerInfo.TravelerEligibilityCode = "ADT";
                    flightGlobalOrderInfo.getTravelersInfo().add(travellerInfo);
                }
                if (personType.childNum > 0) {
                    TravelersInfo travellerInfo = new TravelersInfo();
                    travellerInfo.TravelerCategoryCode = "Child";
                    travellerInfo.TravelerCount = personType.childNum;
                    travellerInfo.TravelerEligibilityCode = "CHD";
                    flightGlobalOrderInfo.getTravelersInfo().add(travellerInfo);
                    // The child flag in the international config manager follows whether any child
                    // is included.
                    GlobalFlightConfigManager.getInstance(this).mIsSelectChild = true;
                } else {
                    GlobalFlightConfigManager.getInstance(this).mIsSelectChild = false;
                }

                intent.putExtra("depAirportCode", mCurrentSearchedStation.getDepAirportCode());
                intent.putExtra("arrAirportCode", mCurrentSearchedStation.getArrAirportCode());
                intent.putExtra("flightGlobalOrderInfo", flightGlobalOrderInfo);
            } else {// 国内机票
                intent = new Intent(this, FlightListActivity.class);
                // Domestic request: searchType 1 for round-trip and 0 for one-way, with isBaby
                // from getIsBabySearch.
                GetFlightList4CtripReq ctripReqParams = new GetFlightList4CtripReq();
                ctripReqParams.departCode = mCurrentSearchedStation.getStartStationCode();
                ctripReqParams.arriveCityCode = mCurrentSearchedStation.getArrivedStationCode();
                ctripReqParams.departDate = DateTimeUtils.formatCalendarToDateString(departDate);
                if (isRound) {
                    ctripReqParams.returnDate = DateTimeUtils.formatCalendarToDateString(arrivedDate);
                }
                ctripReqParams.classTypes = m_seatType;
                ctripReqParams.searchType = isRound ? 1 : 0;
                ctripReqParams.isBaby = getIsBabySearch();

                intent.putExtra("depAirportCode", mCurrentSearchedStation.getDepAirportCode());
                intent.putExtra("arrAirportCode", mCurrentSearchedStation.getArrAirportCode());
                intent.putExtra("getflightlist4ctripreqparams", ctripReqParams);
            }

            // Date picker parameters for the list screen copy those of the home pickers, but
            // flightGlobal is always false here.
            FlightDatePickerParam value_obj_leave = new FlightDatePickerParam();
            value_obj_leave.title = "出发日期";
            value_obj_leave.selectedDay = departDate;
            value_obj_leave.startDate = DateTimeUtils.getCurrentDateTime();
            value_obj_leave.dateRange = 360;
            value_obj_leave.departCity = mCurrentSearchedStation.getStartStationCode();
            value_obj_leave.arriveCity = mCurrentSearchedStation.getArrivedStationCode();
            value_obj_leave.issueCityName = mCurrentSearchedStation.getStartStationCode();
            value_obj_leave.flightReturn = false;
            value_obj_leave.flightGlobal = false;
            intent.putExtra("departFlightDatePickerParam", value_obj_leave);
            if (isRound) {
                FlightDatePickerParam value_obj_arrive = new FlightDatePickerParam();
                value_obj_arrive.title = "返程日期";
                value_obj_arrive.startDate = departDate;
                value_obj_arrive.selectedDay = arrivedDate;
                // Same range rule as the home return picker: 360 minus the whole days from now to
                // the departure.
                long day = (departDate.getTimeInMillis() - (DateTimeUtils.getCurrentDateTime()).getTimeInMillis()) / 86400000;
                value_obj_arrive.dateRange = 360 - (int) day;
                value_obj_arrive.departCity = mCurrentSearchedStation.getStartStationCode();
                value_obj_arrive.arriveCity = mCurrentSearchedStation.getArrivedStationCode();
                value_obj_arrive.issueCityName = mCurrentSearchedStation.getStartStationCode();
                value_obj_arrive.flightReturn = true;
                value_obj_arrive.flightGlobal = false;
                intent.putExtra("arriveFlightDatePickerParam", value_obj_arrive);
            }

            // Both list screens also receive the leave date text, flightPlaceOrderInfo and the
            // isBaby code.
            intent.putExtras(myBundle);
            intent.putExtra("leave_date", DateTimeUtils.formatCalendarToDateString(leaveDate));
            intent.putExtra("roundway_type", 0);

            flightPlaceOrderInfo.setInsuranceNeed(Utils.toJSONDate(departDate));
            flightPlaceOrderInfo.setS_departCity(mCurrentSearchedStation.getStartStation());
            flightPlaceOrderInfo.setS_arriveCity(mCurrentSearchedStation.getArrivedStation());
            flightPlaceOrderInfo.setLeaveCityThreeLetter(mCurrentSearchedStation.getStartStationCode());
            flightPlaceOrderInfo.setArriveCityThreeLetter(mCurrentSearchedStation.getArrivedStationCode());
            flightPlaceOrderInfo.setClassTypes(m_seatType);
            intent.putExtra("isBaby", getIsBabySearch());
            intent.putExtra("flightPlaceOrderInfo", flightPlaceOrderInfo);
            // Started for a result under REQUEST_CODE_FLIGHT_LIST.
            startActivityForResult(intent, REQUEST_CODE_FLIGHT_LIST);
        }
    }

    /**
     * 儿童、婴儿选择类型 传参
     *
     * @return
     */
    private String getIsBabySearch() {
        // For example, ticking only the baby box gives "2", and ticking neither box gives an empty
        // string.
        String pushType;
        if (mIsSelectChild && mIsSelectBaby) {// '1':带儿童, '2':带婴儿, '3':带儿童和婴儿
            pushType = "3";
        } else if (mIsSelectBaby) {
            pushType = "2";
        } else if (mIsSelectChild) {
            pushType = "1";
        } else {
            pushType = "";
        }
        return pushType;
    }

    /**
     * 初始化国际机票乘机人数
     */
    private void initGlobalPersonNum() {
        // Default of one adult and no children. Both add buttons are enabled and both minus
        // buttons disabled.
        personType = new CtripIFlightPersonNum();
        personType.adultNum = 1;
        personType.childNum = 0;
        personType.adultNumAdd_button = true;
        personType.adultNumMinus_button = false;
        personType.childrenNumAdd_button = true;
        personType.childrenNumMinus_button = false;
    }

    /**
     * 是否是国际机票
     *
     * @return
     */
    private boolean isGlobalCity() {
        // A route is international when either end has type 3, or when either city name is 香港, 澳门
        // or 台北, even if its type says domestic.
        String startCity = mCurrentSearchedStation.getStartStation();
        String arrivedCity = mCurrentSearchedStation.getArrivedStation();
        return ((mCurrentSearchedStation.getFlight_Demostic_Global_Type_arr() == 3)
                || (mCurrentSearchedStation.getFlight_Demostic_Global_Type_dep() == 3))
                || (("香港".equals(startCity) || "澳门".equals(startCity) || "台北".equals(startCity))
                || ("香港".equals(arrivedCity) || "澳门".equals(arrivedCity) || "台北".equals(arrivedCity)));
    }

    /**
     * 更新历史记录
     */
    private void updateHistorySearchedStations() {
        // Replaces the adapter list with the manager's saved list for the current query, then adds
        // the clear-all entry again at the end.
        historySearchedStations.clear();
        historySearchedStations.addAll(FlightSearchManager.getInstance(this).saveHistorySearchedStation(mCurrentSearchedStation));
        SearchedStation clearSearchStation = new SearchedStation();
        clearSearchStation.setSearchType(4);
        clearSearchStation.setShowText(getString(R.string.history_clear_all));
        historySearchedStations.add(clearSearchStation);
        history_stations_tabview.setVisibility(View.VISIBLE);
        // The refresh and scroll are posted, so they run after the visibility change has been
        // applied.
        history_stations_tabview.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyData();
                history_stations_tabview.scrollTo(0, 0);
            }
        });
    }

    /**
     * 获取首页轮播图
     */
    private void getBannerAds() {
        // uid is the card number turned into text for logged-in users and the device id otherwise.
        BannerReq req = new BannerReq();
        req.signKey = "TCHomeBanner";
        req.uid = "" + User.getInstance().getCardNo();
        if (!User.getInstance().isLogin()) {
            req.uid = Utils.getDeviceID(FlightsSearchActivity.this);
        }
        requestHttp(req, MyElongAPI.GET_BANNER,
                StringResponse.class);
    }

    /**
     * 获取机票提示
     */
    private void getTips() {
        // The reply is handled in onTaskPost under the flighttips key.
        TipsReq tipsReq = new TipsReq();
        tipsReq.signKey = "flighttips";
        requestHttp(tipsReq, MyElongAPI.GET_FLIGHT_TIP,
                StringResponse.class, false);
    }

    /**
     * 获取免责声明提示
     */
    private void getDisclaimerTip() {
        // The reply is handled in onTaskPost under the TCDisclaimerTips key.
        TipsReq tipsReq = new TipsReq();
        tipsReq.signKey = "TCDisclaimerTips";
        requestHttp(tipsReq, MyElongAPI.GET_FLIGHT_TIP,
                StringResponse.class);
    }


    /**
     * 请求是否是新用户
     */
    private void reqCheckNewUser() {
        // Sent from update on each config change. The reply sets userStatus in onTaskPost.
        CheckNewUserReq req = new CheckNewUserReq();
        requestHttp(req, MyElongAPI.checkNewUser, StringResponse.class, false);
    }

    /**
     * 获取目的地
     *
     * @return
     */
    private String getArriveStationName() {
        // Works on the current query, unlike the overload that takes a station.
        return TextUtils.isEmpty(mCurrentSearchedStation.getArrivedStationShortName()) ? mCurrentSearchedStation.getArrivedStation() : mCurrentSearchedStation.getArrivedStationShortName();
    }

    /**
     * 同上，获取出发地
     *
     * @return
     */
    private String getStartStationName() {
        return TextUtils.isEmpty(mCurrentSearchedStation.getStartStationShortName()) ? mCurrentSearchedStation.getStartStation() : mCurrentSearchedStation.getStartStationShortName();
    }

    /**
     * 国内单程、国内往返、国际 布局的重新渲染主要是区分国内、国际，国际单程 显示 舱位，往返显示住处旅客人数选择
     *
     * @param isRoundWay 是否是往返
     * @param isGlobal   是否是国际机票
     */
    private void changeLayout(boolean isRoundWay, boolean isGlobal) {
        // Redraws the form for the four mixes of domestic or international with one-way or
        // round-trip. It then sets the query's searchType and recomputes the cabin label and seat
        // code.
        setCityNameAnim();
        if (!isGlobal) {
            ll_space_select_wrapper.setVisibility(View.GONE);
        } else {
            ll_space_select_wrapper.setVisibility(View.VISIBLE);
        }
        // For example, a departure on day 10 and a return on day 8 move the return to day 13.
        // Otherwise the existing return is shown again.
        if (isRoundWay) {
            if (leaveDate.after(arrivalDate)) {
                arrivalDate = (Calendar) leaveDate.clone();
                arrivalDate.add(Calendar.DAY_OF_MONTH, 3);
                setArrivalDate(arrivalDate);
            } else {
                setArrivalDate(arrivalDate);
            }
        }//如果去程大于回程时间，返程日期设为去程日期加3天，否则设为原有返程日期

        if (!isGlobal) {
            // On domestic tabs the return field slides in or out only when its visibility actually
            // changes; otherwise it is set directly.
            if (isRoundWay && flightssearch_arrivedate_trigger.getVisibility() == View.GONE) {
                Animation rightAnim = AnimationUtils.loadAnimation(this, R.anim.slide_date_right_in);
                flightssearch_arrivedate_trigger.setVisibility(View.VISIBLE);
                flightssearch_arrivedate_trigger.startAnimation(rightAnim);
            } else if (!isRoundWay && flightssearch_arrivedate_trigger.getVisibility() == View.VISIBLE) {
                Animation rightAnim = AnimationUtils.loadAnimation(this, R.anim.slide_date_right_out);
                rightAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Hidden only after the slide-out ends, so the animation stays visible.
                        flightssearch_arrivedate_trigger.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                flightssearch_arrivedate_trigger.startAnimation(rightAnim);
            } else {
                flightssearch_arrivedate_trigger.setVisibility(isRoundWay ? View.VISIBLE : View.GONE);
            }

            flightsearch_arrive_dayofweek.setVisibility(isRoundWay ? View.VISIBLE : View.GONE);
            iv_global_round_close.setVisibility(View.GONE);
            flightsearch_arrive_date.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            select_peopple_num.setVisibility(View.GONE);
            right_arrow_icon.setVisibility(View.VISIBLE);
        } else {
            // International layouts keep the return field visible in both modes. One-way clears
            // its text and shows an icon instead, which makes isRoundWay return false.
            flightssearch_arrivedate_trigger.setVisibility(View.VISIBLE);
            if (isRoundWay) {
                iv_global_round_close.setVisibility(View.VISIBLE);
                flightsearch_arrive_dayofweek.setVisibility(View.VISIBLE);
                flightsearch_arrive_date.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                iv_global_round_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The close icon switches the international search back to one-way.
                        mIsGlobalSingle = true;
                        changeLayout(false, true);
                    }
                });
            } else {
                flightsearch_arrive_date.setText("");
                iv_global_round_close.setVisibility(View.GONE);
                flightsearch_arrive_dayofweek.setVisibility(View.GONE);
                flightsearch_arrive_date.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_single_global_date,
                        0, 0, 0);
            }

            select_peopple_num.setVisibility(View.VISIBLE);
            right_arrow_icon.setVisibility(View.GONE);
        }
        if (isRoundWay) {
            tv_interval_days.setVisibility(View.VISIBLE);
            // The label shows the interval plus one: an interval of 3 days reads 4天.
            int interval_days = DateTimeUtils.getIntervalDays(leaveDate, arrivalDate) + 1;
            tv_interval_days.setText(String.format("%s天", interval_days));
        } else {
            tv_interval_days.setText("");
            // International one-way keeps the label visible but empty, while domestic one-way
            // removes it.
            tv_interval_days.setVisibility(isGlobal ? View.VISIBLE : View.GONE);
        }
        // 3 marks round-trip and 2 one-way; renderCityView and the history items read these
        // values.
        mCurrentSearchedStation.setSearchType(isRoundWay ? 3 : 2);

        // The cabin list follows isGlobalCity, not the isGlobal argument. Global indexes 2 and 3
        // both map to F. A domestic index other than 0 or 1 keeps the previous code.
        if (isGlobalCity()) {
            space_select_text.setText(mSeatTypesGlobal[mSelectedIndexGlobal]);
            switch (mSelectedIndexGlobal) {
                case 0:
                    m_seatType = "Y";
                    break;
                case 1:
                    m_seatType = "C";
                    break;
                case 2:
                    m_seatType = "F";
                    break;
                case 3:
                    m_seatType = "F";
                    break;
                default:
                    m_seatType = "Y";
                    break;
            }
        } else {
            space_select_text.setText(mSeatTypesDomestic[mSelectedIndexDomestic]);
            if (mSelectedIndexDomestic == 0) {
                m_seatType = "Y";
            } else if (mSelectedIndexDomestic == 1) {
                m_seatType = "F,C";
            }
        }

        // The child and baby boxes appear only on domestic layouts.
        rl_child_baby_select.setVisibility(isGlobal ? View.GONE : View.VISIBLE);
    }

    /**
     * 舱位选取选择列表
     */
    public void onValueSelected() {
        // Offers the label list for the current route type, with the label now shown pre-selected.
        List<String> spaceData = new ArrayList<>();
        String currentSelectString = space_select_text.getText().toString();
        if (isGlobalCity()) {
            Collections.addAll(spaceData, mSeatTypesGlobal);
        } else {
            Collections.addAll(spaceData, mSeatTypesDomestic);
        }
        SpaceSelectDialog spaceSelectDialog = new SpaceSelectDialog(this, spaceData, currentSelectString);
        spaceSelectDialog.setOnSpaceSelectListener(new SpaceSelectDialog.onSpaceSelectListener() {
            @Override
            public void onSpaceSelect(String selectString) {
                space_select_text.setText(selectString);
                if (isGlobalCity()) {
                    // The index is found by label text; the last equal label wins. If nothing
                    // matches, the previous index, and so the previous code, stays.
                    for (int i = 0; i < mSeatTypesGlobal.length; i++) {
                        if (mSeatTypesGlobal[i].equals(selectString)) {
                            mSelectedIndexGlobal = i;
                        }
                    }
                    switch (mSelectedIndexGlobal) {
                        case 0:
                            m_seatType = "Y";
                            break;
                        case 1:
                            m_seatType = "C";
                            break;
                        case 2:
                        case 3:
                            m_seatType = "F";
                            break;
                        default:
                            m_seatType = "Y";
                            break;
                    }
                } else {
                    for (int i = 0; i < mSeatTypesDomestic.length; i++) {
                        if (mSeatTypesDomestic[i].equals(selectString)) {
                            mSelectedIndexDomestic = i;
                        }
                    }
                    // Domestic index 1 maps to F,C, and any other index maps to Y.
                    switch (mSelectedIndexDomestic) {
                        case 0:
                            m_seatType = "Y";
                            break;
                        case 1:
                            m_seatType = "F,C";
                            break;
                        default:
                            m_seatType = "Y";
                            break;
                    }
                }
            }
        });
        spaceSelectDialog.show();
    }

    /**
     * 设置出发日
     *
     * @param calendar
     */
    private void setLeaveDate(Calendar calendar) {
        // Ignores null and keeps the given object itself, so later changes to that Calendar also
        // change leaveDate. Months are zero-based, so MONTH 0 with day 5 prints 1月5日.
        if (calendar != null) {
            leaveDate = calendar;
            flightsearch_leave_date.setText(String.format(Locale.getDefault(), "%d月%d日", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
            flightsearch_leave_dayofweek.setText(DateTimeUtils.getShowWeekDay(calendar, false));
        }
    }

    /**
     * 设置 返程日
     *
     * @param calendar
     */
    private void setArrivalDate(Calendar calendar) {
        // Same rules as setLeaveDate, applied to the return date and its labels.
        if (calendar != null) {
            arrivalDate = calendar;
            flightsearch_arrive_date.setText(String.format(Locale.getDefault(), "%d月%d日", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
            flightsearch_arrive_dayofweek.setText(DateTimeUtils.getShowWeekDay(calendar, false));
        }
    }

    /**
     * Compares offsets and daylight rules with Asia/Shanghai rather than zone ids, so any zone
     * with identical rules passes. Otherwise a dialog offers to open the system date settings.
     */
    private void checkSystemTimeZone() {
        TimeZone timeZone = TimeZone.getDefault();
        TimeZone chinaTimeZone = TimeZone.getTimeZone("Asia/Shanghai");
        boolean isHasSameRules = timeZone.hasSameRules(chinaTimeZone);
        if (!isHasSameRules) {
            DialogUtils.showConfirmDialog(FlightsSearchActivity.this, getString(R.string.time_zone_worning), null, R.string.confirm, R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * A normal entry becomes the current query as a clone, so later edits do not change the list
     * item. The list is reloaded and its clear-all entry added back before rendering with the
     * slide animation. The clear-all entry instead wipes the stored history and hides the tab
     * view.
     */
    @Override
    public void onTabClicked(HorizontalTabView parentTabView, View tabItemView, int position) {
        SearchedStation searchedStation = (SearchedStation) parentTabView.getItemAtPosition(position);
        if (searchedStation != null) {
            if (searchedStation.getSearchType() != 4) {
                EventReportTools.sendPageSpotEvent("FlightPage", "HomeSearchHistory");
                mIsHistoryTabClick = true;
                historySearchedStations.clear();
                historySearchedStations.addAll(FlightSearchManager.getInstance(this).getHistorySearchedStation());
                SearchedStation clearSearchStation = new SearchedStation();
                clearSearchStation.setSearchType(4);
                clearSearchStation.setShowText(getString(R.string.history_clear_all));
                historySearchedStations.add(clearSearchStation);
                mPreLeaveStation = getStartStationName();
                mPreArriveStation = getArriveStationName();
                mPreLeaveDate = (Calendar) leaveDate.clone();
                mCurrentSearchedStation = searchedStation.clone();
                FlightSearchManager.getInstance(this).saveLatestHistorySearchedStation(mCurrentSearchedStation);
                renderCityView();
            } else {
                FlightSearchManager.getInstance(this).clearHistorySearchedStation();
                historySearchedStations.clear();
                history_stations_tabview.setVisibility(View.GONE);
                history_stations_tabview.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyData();
                        history_stations_tabview.scrollTo(0, 0);
                    }
                });
            }
        }
    }

    /**
     * 公共配置更新回调
     *
     * @param observable
     * @param data
     */
    @Override
    public void update(Observable observable, Object data) {
        // Reacts to config changes by checking new-user status again and showing the bottom
        // entries whose switch and URL are set. This handler only shows entries; it never hides
        // them.
        if (data instanceof CommonConfig) {
            reqCheckNewUser();
            CommonConfig config = (CommonConfig) data;
            if (config.onlineSeatSwitch && !TextUtils.isEmpty(config.onlineSeatUrl))
                bottom_chooseseat.setVisibility(View.VISIBLE);
            if (config.flightNewsSwitch && !TextUtils.isEmpty(config.flightNewsUrl))
                bottom_flightnews.setVisibility(View.VISIBLE);
            if (config.onSaleTicketSwitch && !TextUtils.isEmpty(config.onSaleTicketUrl))
                bottom_specialticket.setVisibility(View.VISIBLE);
            if (config.reservationNoteSwitch && !TextUtils.isEmpty(config.reservationNoteUrl))
                bottom_booknotice.setVisibility(View.VISIBLE);
            final FunctionGuide guide = config.functionGuide;
            // A function guide is shown once per key. The preference flag is set before display,
            // so a failed image load still counts as shown.
            if (guide != null && !TextUtils.isEmpty(guide.key)
                    && !PreferencesUtil.getBooleanByName(this, guide.key, false)) {
                PreferencesUtil.setBooleanByName(this, guide.key, true);
                if (guide.type == 1 && !TextUtils.isEmpty(guide.iconUrl)) {
                    // Image guides open once the image has loaded, and only if the activity is not
                    // finishing by then.
                    ImageLoader.getInstance().loadImage(guide.iconUrl, new SimpleImageLoadingListener() {

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            if (!isFinishing()) {
                                GuideImageDialog imageDialog = new GuideImageDialog.Builder(
                                        FlightsSearchActivity.this).setFunctionGuide(guide)
                                        .setBitmap(loadedImage).create();
                                imageDialog.show();
                            }
                        }
                    });
                }
                // Text guides need both the display text and the close label.
                if (guide.type == 2 && !TextUtils.isEmpty(guide.showText)
                        && !TextUtils.isEmpty(guide.closeText)) {
                    GuideTextDialog textDialog = new GuideTextDialog.Builder(
                            FlightsSearchActivity.this).setFunctionGuide(guide).create();
                    textDialog.show();
                }
            }
        }
    }

    /**
     * 获取当前的日历实例，并将[时分秒毫秒]等都设置为0
     *
     * @return
     */
    private Calendar getCalendarInstance() {
        // Midnight of the current day, so the checks in onStart and compareDateWithLocal compare
        // whole days.
        Calendar calendar = CalendarUtils.getCalendarInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Blinks the tip icon. Each run lowers mCount and, while it stays positive, shows the open
     * image for odd values and the closed image for even ones, then runs again 500 ms later.
     */
    private Runnable changeTipsIconRunnable = new Runnable() {

        @Override
        public void run() {
            mCount--;
            if (mCount > 0) {
                iv_flight_tips_icon.setImageResource(mCount % 2 == 1 ? R.drawable.search_tip_open
                        : R.drawable.search_tip_close);
                iv_flight_tips_icon.postDelayed(this, 500);
            }
        }

    };
    /**
     * Remaining blink steps. At zero the runnable stops rescheduling itself.
     */
    private int mCount = 0;

    /**
     * Starts from the closed image with a count of 6, which gives five switches (open, close,
     * open, close, open) over 2.5 s and ends on the open image.
     */
    private void startChangeTipsIcon() {
        mCount = 6;
        iv_flight_tips_icon.setImageResource(R.drawable.search_tip_close);
        iv_flight_tips_icon.postDelayed(changeTipsIconRunnable, 500);
    }
}
