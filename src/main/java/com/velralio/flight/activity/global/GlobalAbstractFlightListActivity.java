/*
 * Shows the list of international flight journeys for one search, either the outbound or one-way
 * search or the return leg of a round trip, and keeps the list, the loading state and the bottom
 * sort bar in step as results arrive. onCreate builds the request from intent extras and calls
 * reloadFlightListData, which clears the lists, shows the loading panel and starts the progress
 * bar. onTaskPost then hands each response to handleResult, which re-requests with the returned
 * tid until the server reports done equal to 1. Each response rebuilds allGlobalFlightList, and
 * newUpdateDataWithfilterAndSort copies the filtered subset into mShowJourneyInfoList, sorts it by
 * the selected SortTypeEntity and refreshes the adapter built over that same list. Filter, sort
 * and price-mode choices all return through that method or through sort, and item clicks pass the
 * chosen journey into the subclass's detail intent.
 */
package com.velralio.flight.activity.global;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.activity.TipsPageActivity;
import com.velralio.flight.adapter.GlobalBaseIFlightListAdapter;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.base.widget.SwipeUpDownListView;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.dialog.GlobalFlightListFilterDialog;
import com.velralio.flight.dialog.GlobalFlightListSortDialog;
import com.velralio.flight.entity.FlightDatePickerParam;
import com.velralio.flight.entity.FlightGlobalOrderInfo;
import com.velralio.flight.entity.HotelSearchChildDataInfo;
import com.velralio.flight.entity.HotelSearchDataInfo;
import com.velralio.flight.entity.SelectSerchChildInfo;
import com.velralio.flight.entity.SortTypeEntity;
import com.velralio.flight.entity.global.request.ReqGlobalFlightList;
import com.velralio.flight.entity.global.request.TravelersInfo;
import com.velralio.flight.entity.global.response.ArrPort;
import com.velralio.flight.entity.global.response.JourneyInfo;
import com.velralio.flight.entity.global.response.Leg;
import com.velralio.flight.entity.global.response.RespGlobalFlightList;
import com.velralio.flight.entity.global.response.RespGlobalFlightList.JourneyWrap;
import com.velralio.flight.entity.global.response.Segment;
import com.velralio.flight.entity.request.BannerReq;
import com.velralio.flight.entity.response.BannerResp;
import com.velralio.flight.entity.response.TipItem;
import com.velralio.flight.manager.CommonConfigManager;
import com.velralio.flight.manager.GlobalFlightConfigManager;
import com.velralio.flight.manager.GlobalFlightListFilterManager;
import com.velralio.flight.manager.GlobalSortTypeManager;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.GlobalFlightFilter;
import com.velralio.flight.utils.GlobalIFlightUtils;
import com.velralio.flight.utils.IntentUtils;
import com.velralio.flight.utils.PreferencesUtil;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.web.WebViewActivity;
import com.velralio.flight.widget.FlightGalleryViewPager;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 国际机票航班列表基类
 */
public abstract class GlobalAbstractFlightListActivity extends BaseVolleyActivity implements AdapterView.OnItemClickListener {

    /**
     * Interval in milliseconds between swaps of the two header tips; the rotation runnable uses it
     * for its first run and for every re-post.
     */
    public static final int SCROLL_DELAY = 3000;

    /**
     * Passed to setResult by showError when the return-leg list fails to load, so the launching
     * activity receives it as the result code.
     */
    public static final int UPDATE_LIST = 1001;

    protected static final int PROGRESS_FLAG = 80;

    /**
     * The fields below are filled by the generated ViewBinder when ButterKnife.bind runs in
     * initContentView. They are not private so the binder can assign them, and they are null
     * before that call.
     */
    @Bind(R.id.error_message)
    TextView error_message;
    @Bind(R.id.iflightListSpan)
    ViewGroup mFlightListSpan;
    @Bind(R.id.iflightLoadingSpan)
    ViewGroup mLoadingSpan;
    @Bind(R.id.iflightEmptyTipSapn)
    ViewGroup mEmptySpan;
    /**
     * Error panel; showError shows it and onLoading hides it again at the start of every load.
     */
    @Bind(R.id.ll_flight_list_error)
    View ll_flight_list_error;
    /**
     * Custom list whose up and down move callbacks hide and show the bottom sort bar.
     */
    @Bind(R.id.iflightList)
    SwipeUpDownListView mFlightListView;

    @Bind(R.id.common_head_title)
    TextView tvTitle;

    @Bind(R.id.dateInfoView)
    ViewGroup mDateInfoView;
    @Bind(R.id.flight_filtersymbol_text)
    TextView flight_filtersymbol_text;
    @Bind(R.id.flight_lowsymbol_text)
    TextView flight_lowsymbol_text;
    @Bind(R.id.flight_directsymbol_text)
    TextView flight_directsymbol_text;
    /**
     * Label of the more-sorts button; updateSortType writes the chosen sort's title into it or
     * resets it to 更多排序.
     */
    @Bind(R.id.flight_moresymbol_text)
    TextView flight_sort_text;
    /**
     * Bottom sort and filter bar. hide and show slide it out and in, and a non-null animation on
     * it acts as the "animation running" guard.
     */
    @Bind(R.id.bottom_wrapper)
    View bottom_wrapper;

    @Bind(R.id.common_sub_header)
    TextView dateText;

    /**
     * Caption under the progress bar; it shows the empty-search message while loading and the
     * highlighted result count afterwards.
     */
    @Bind(R.id.flight_show_number_text)
    TextView flight_show_number_text;

    @Bind(R.id.global_flighr_progressBar)
    ProgressBar progressBar;

    /**
     * 0 when prices are shown without tax (isTicketPrice true) and 1 when tax is included; it
     * starts at 0 and changes only through setPriceMode.
     */
    protected int mCurPriceMode;
    /**
     * True from onLoading until showNormal or showError. While it is set the bottom bar is neither
     * shown nor hidden, and empty results are not yet treated as errors.
     */
    protected boolean isFlightListLoading;
    protected boolean isTicketPrice;
    /**
     * Last tip text built by setSelectNumTip; traveller-group counts other than 1 or 2 leave it
     * unchanged.
     */
    protected String mSelectNumTip;
    /**
     * Banner carousel created in initContentView and re-added as a list header on every response;
     * it stays hidden until randerBanner decides to render.
     */
    FlightGalleryViewPager flightGalleryViewPager;

    /**
     * Current airport selection. initLocalData seeds it from intent airport codes, and each
     * onFilterResult call replaces it; null means nothing is selected.
     */
    protected SelectSerchChildInfo mSearchResultInfo;// 控制筛选

    /**
     * Order info read from the intent; it stays null when the extra is missing or its JSON fails
     * to parse.
     */
    protected FlightGlobalOrderInfo flightGlobalOrderInfo;

    /**
     * Request sent for the list. Each response overwrites its tid so that follow-up polls continue
     * the same search.
     */
    protected ReqGlobalFlightList newIFlightSearch;

    /**
     * Filter built from mSearchResultInfo by onFilterResult; a null value makes
     * newUpdateDataWithfilterAndSort show every loaded journey.
     */
    protected GlobalFlightFilter mFlightFilter;

    /**
     * 国际航班
     **/
    protected ArrayList<JourneyInfo> allGlobalFlightList = new ArrayList<>();

    /**
     * 使用的数据
     **/
    protected ArrayList<JourneyInfo> mShowJourneyInfoList = new ArrayList<>();

    /**
     * 全程航班
     **/
    protected ArrayList<JourneyWrap> journeyWraps = new ArrayList<>();

    /**
     * Adapter built by the subclass over mShowJourneyInfoList, so that list must be changed in
     * place and never reassigned, or the adapter would not see updates.
     */
    protected GlobalBaseIFlightListAdapter mItineraryListAdapter;

    /**
     * Taken from the isReturn extra, default true. True means this screen runs the outbound or
     * one-way search; false means it lists return flights for an outbound journey already chosen.
     */
    protected boolean isFromSearch = true;

    /**
     * tid of the outbound search; reloadFlightListData restores it into the request on every
     * reload of the return list.
     */
    protected String returnTid;

    /**
     * Progress counter advanced by mProgressRunnable and reset to 0 by updateProgressBar.
     */
    protected int statues = 0;

    /**
     * 出发时间框
     */
    protected FlightDatePickerParam mDepartDatePickerParam;

    /**
     * 预留返回时间
     */
    protected FlightDatePickerParam mArriveDatePickerParam;

    /**
     * Sort options built in initLocalData from the stored position; the selected one is marked by
     * its isSelected flag.
     */
    private ArrayList<SortTypeEntity> sortTypeEntities;

    /**
     * Header inflated in initContentView; it holds the two rotating tips, the tip wrapper and the
     * selection tip text.
     */
    private View headerView;

    //用来备份全部的数据
    private ArrayList<JourneyInfo> allGlobalFlightListBackUp = new ArrayList<>();

    /**
     * City names for the return-leg title and footer, read from extras in updateJourneyView only
     * when isFromSearch is false.
     */
    private String returnDepartCity;

    private String returnArriveCity;

    /**
     * Advances the bar one step every 60 ms and stops itself at 80. A load that never finishes
     * therefore leaves the bar at 80 after about 80 × 60 = 4800 ms; showNormal later jumps it to
     * 100.
     */
    private Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            statues++;
            progressBar.setProgress(statues);
            if (statues == 80) {
                progressBar.removeCallbacks(this);
            } else {
                progressBar.postDelayed(this, 60);
            }
        }
    };

    /**
     * 脚布局的View
     **/
    private View mFooter, mFooterParent;

    /**
     * Reads the intent, builds the request and starts the first load. mItineraryListAdapter and
     * the bound views must already exist here, because updateJourneyView and reloadFlightListData
     * use them at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFromSearch = getIntent().getBooleanExtra("isReturn", true);

        // Order info may arrive as the object itself or as its JSON text; a parse failure is
        // ignored and leaves flightGlobalOrderInfo null.
        Object obj = getIntent().getSerializableExtra("flightGlobalOrderInfo");
        if (obj instanceof FlightGlobalOrderInfo) {
            flightGlobalOrderInfo = (FlightGlobalOrderInfo) obj;
        } else if (obj instanceof String)
            try {
                flightGlobalOrderInfo = JSONObject.parseObject((String) obj, FlightGlobalOrderInfo.class);
            } catch (Exception ignored) {
            }

        // For the return list the request comes ready in the extra and must be present, since its
        // tid is read right away. The outbound search instead builds a new request from the order
        // info.
        if (!isFromSearch) {
            newIFlightSearch = (ReqGlobalFlightList) getIntent().getSerializableExtra("newIFlightSearch");
            returnTid = newIFlightSearch.tid;
        } else {
            newIFlightSearch = new ReqGlobalFlightList();
            if (flightGlobalOrderInfo != null) {
                newIFlightSearch.departCityCode = flightGlobalOrderInfo.getDepartCityCode();
                newIFlightSearch.arriveCityCode = flightGlobalOrderInfo.getArriveCityCode();
                newIFlightSearch.departDate = flightGlobalOrderInfo.getDepartDate();
                newIFlightSearch.classTypes = flightGlobalOrderInfo.getClassTypes();
                newIFlightSearch.searchType = flightGlobalOrderInfo.getSearchType();
                newIFlightSearch.returnDate = flightGlobalOrderInfo.getReturnDate();
                newIFlightSearch.travellerInfos = flightGlobalOrderInfo.getTravelersInfo();
            }
        }

        // Must run after newIFlightSearch is set, because it reads the traveller list from the
        // request.
        travellerSelectChild();

        // Both date picker params accept the same two forms as the order info, with the same
        // silent parse failure.
        obj = getIntent().getSerializableExtra("departFlightDatePickerParam");
        if (obj instanceof FlightDatePickerParam) {
            mDepartDatePickerParam = (FlightDatePickerParam) obj;
        } else if (obj instanceof String) {
            try {
                mDepartDatePickerParam = JSONObject.parseObject((String) obj, FlightDatePickerParam.class);
            } catch (Exception ignored) {
            }
        }
        obj = getIntent().getSerializableExtra("arriveFlightDatePickerParam");
        if (obj instanceof FlightDatePickerParam) {
            mArriveDatePickerParam = (FlightDatePickerParam) obj;
        } else if (obj instanceof String) {
            try {
                mArriveDatePickerParam = JSONObject.parseObject((String) obj, FlightDatePickerParam.class);
            } catch (Exception ignored) {
            }
        }

        updateJourneyView();
        reloadFlightListData(newIFlightSearch);
        recordCountly();
        getBanner();
    }

    /**
     * Resets the shared child flag, then sets it only when the request lists more than one
     * traveller group and one of them has category Child; a single group never counts as a child
     * search. getLowestPrice reads this flag through GlobalFlightConfigManager to pick per-person
     * prices.
     */
    protected void travellerSelectChild() {
        GlobalFlightConfigManager.getInstance(this).mIsSelectChild = false;
        if (newIFlightSearch.travellerInfos != null && newIFlightSearch.travellerInfos.size() > 1) {
            for (TravelersInfo travelersInfo : newIFlightSearch.travellerInfos) {
                if (TextUtils.equals("Child", travelersInfo.TravelerCategoryCode)) {
                    GlobalFlightConfigManager.getInstance(this).mIsSelectChild = true;
                    break;
                }
            }
        }
    }


    /**
     * Sends the page-open events; the name of the last one depends on whether the common config's
     * userStatus equals 1.
     */
    private void recordCountly() {
        EventReportTools.tjpPagerEvent("YListPage");
        EventReportTools.sendPageOpenEvent("TCYListPage");
        EventReportTools.sendPageOpenEvent("iFlightListPage");
        EventReportTools.sendPageOpenEvent(CommonConfigManager.getInstance(this).getCommonConfig().userStatus == 1
                ? "iFlightListPageNew" : "iFlightListPageOld");
    }

    /**
     * Requests the banner only when order info exists and this is a one-way search or the outbound
     * list. mDepartDatePickerParam must be non-null here, because its selectedDay goes into the
     * route parameters.
     */
    private void getBanner() {
        if (flightGlobalOrderInfo != null && isSingleOrFirstTripInTheRoundWay()) {
            BannerReq bannerReq = new BannerReq();
            bannerReq.signKey = "YListBannerAdr";
            // The card number identifies the user, and the device ID replaces it when nobody is
            // logged in.
            bannerReq.uid = User.getInstance().getCardNo() + "";
            if (!User.getInstance().isLogin()) {
                bannerReq.uid = Utils.getDeviceID(this);
            }
            bannerReq.routeParams = GlobalFlightListFilterManager.getInstance(this).generateRouteInfo(null,
                    flightGlobalOrderInfo, mDepartDatePickerParam.selectedDay, 0);

            requestHttp(bannerReq, MyElongAPI.GET_BANNER, StringResponse.class);
        }
    }

    /**
     * Sets the layout, binds the views and creates the adapter, list listeners, header and banner.
     * sortTypeEntities must already exist, because updateSortType and setPriceMode read them.
     */
    @Override
    protected void initContentView() {
        setContentView(R.layout.global_act_iflightlist);

        ButterKnife.bind(this);

        dateText.setVisibility(View.VISIBLE);

        mItineraryListAdapter = getIFlightListAdapter(mShowJourneyInfoList);
        mFlightListView.setOnItemClickListener(this);
        mFlightListView.setMoveTouchListener(new SwipeUpDownListView.OnMoveTouchListener() {
            @Override
            public void onMoveUp() {
                hide();
            }

            @Override
            public void onMoveDown() {
                show();
            }
        });

        updateSortType();

        // Maps the tax choice to the price mode: isTicketPrice true gives 0, false gives 1.
        setPriceMode(isTicketPrice ? 0 : 1);

        // Inflated against the list for its layout params but not attached; handleResult adds it
        // as a header on each response.
        headerView = getLayoutInflater().inflate(R.layout.global_leaving_header, mFlightListView, false);

        //循环切换次数提示
        headerView.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Returning here without re-posting ends the rotation once the activity is
                // finishing.
                if (isFinishing()) return;

                // Each run swaps which of the two tips is visible. It slides the now-visible one
                // in from the bottom and the hidden one out at the top, then re-posts itself after
                // SCROLL_DELAY ms.
                View selectNumView = headerView.findViewById(R.id.tv_select_num_tip);
                View timeTipView = headerView.findViewById(R.id.tv_time_tip);
                selectNumView.setVisibility(selectNumView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                timeTipView.setVisibility(timeTipView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                selectNumView.startAnimation(AnimationUtils.loadAnimation(GlobalAbstractFlightListActivity.this,
                        selectNumView.getVisibility() == View.VISIBLE ? R.anim.global_tip_view_slide_bottom_in :
                                R.anim.global_tip_view_slide_top_out));
                timeTipView.startAnimation(AnimationUtils.loadAnimation(GlobalAbstractFlightListActivity.this,
                        timeTipView.getVisibility() == View.VISIBLE ? R.anim.global_tip_view_slide_bottom_in :
                                R.anim.global_tip_view_slide_top_out));
                headerView.postDelayed(this, SCROLL_DELAY);
            }
        }, SCROLL_DELAY);

        // Kept hidden until randerBanner has pictures to show.
        flightGalleryViewPager = new FlightGalleryViewPager(this);
        flightGalleryViewPager.setVisibility(View.GONE);
        flightGalleryViewPager.setPreloadDrawableResId(R.drawable.flight_search_banner);
    }

    /**
     * Shows the overtime dialog; confirming restarts the refresh listener and reloads the list
     * with the current request object.
     */
    @Override
    protected void refreshPager() {
        super.refreshPager();
        DialogUtils.showInfo(this, Utils.getFlightListOvertimeDesc(this), null, new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startRefreshPagerListener();
                reloadFlightListData(newIFlightSearch);
            }
        });
    }

    /**
     * Starts a fresh load: it clears both lists so the adapter shows nothing, sets the paging
     * fields, shows the loading panel and restarts the progress bar.
     */
    protected void reloadFlightListData(ReqGlobalFlightList newmIFlightSearch) {

        getBanner();

        allGlobalFlightList.clear();
        mShowJourneyInfoList.clear();

        newIFlightSearch = newmIFlightSearch;

        // A new outbound search drops tid, fno and fdate so the server starts over; the return
        // list instead restores the outbound tid from returnTid.
        if (isFromSearch) {
            newIFlightSearch.tid = null;
            newIFlightSearch.fno = null;
            newIFlightSearch.fdate = null;
        } else {
            newIFlightSearch.tid = returnTid;
        }

        // The adapter is notified right after clearing, so it stops rendering the old rows before
        // the new request runs.
        mItineraryListAdapter.notifyDataSetChanged();

        onLoading();

        requestFlightListData();

        updateProgressBar();
    }


    /**
     * 请求航班列表
     */
    protected void requestFlightListData() {
        // Outbound searches first copy the request date into the order info, keeping its depart
        // date equal to the searched one; return searches use the return-list endpoint.
        if (isFromSearch) {
            flightGlobalOrderInfo.setDepartDate(newIFlightSearch.departDate);
            requestHttp(newIFlightSearch, MyElongAPI.iGlobalFlightList, StringResponse.class, false);
        } else {
            requestHttp(newIFlightSearch, MyElongAPI.iGetGlobalReturnList, StringResponse.class,
                    false);
        }
        // Stops the base refresh listener while a request is pending; handleResult restarts it
        // after each response.
        stopRefreshPagerListener();
    }

    /**
     * 列表滑动隐藏
     */
    private void hide() {
        // Slides the bottom bar out on upward moves. It acts only when loading is over, more than
        // five rows are shown, the bar is visible and no animation is running, so with five rows
        // or fewer the bar stays put.
        if (isFlightListLoading()
                || mShowJourneyInfoList == null
                || mShowJourneyInfoList.size() <= 5
                || bottom_wrapper.getVisibility() == View.GONE
                || bottom_wrapper.getAnimation() != null) {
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

        // Visibility drops to GONE at once, so the visibility guards see the bar as hidden
        // immediately. The animation is cleared when it ends, so getAnimation() returns null again
        // and the next hide or show can run.
        bottom_wrapper.setVisibility(View.GONE);
        bottom_wrapper.startAnimation(animation);
    }

    /**
     * Counterpart of hide without the row-count check. Visibility turns VISIBLE only when the
     * slide-in ends, and a repeated call during the animation is stopped by the getAnimation
     * guard.
     */
    private void show() {
        if (isFlightListLoading()
                || bottom_wrapper.getVisibility() == View.VISIBLE
                || bottom_wrapper.getAnimation() != null) {
            return;
        }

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
     * Restores the sort choice saved in onDestroy and turns the depAirportCode and arrAirportCode
     * extras into a preselected airport filter. The parent names used here are the same strings
     * isShowAllFlightItem counts by.
     */
    @Override
    protected synchronized void initLocalData(Bundle savedInstanceState) {
        int position = PreferencesUtil.getIntByName(this, "global_sort", 0);
        sortTypeEntities = GlobalSortTypeManager.getInstance(this).buildSortTypeEntities(position);


        // 机场
        String depAirportCode = getIntent().getStringExtra("depAirportCode");
        String arrAirportCode = getIntent().getStringExtra("arrAirportCode");

        ArrayList<HotelSearchChildDataInfo> hotelSearchChildDataInfos = new ArrayList<>();

        if (!TextUtils.isEmpty(depAirportCode)) {
            HotelSearchChildDataInfo depAirport = new HotelSearchChildDataInfo();
            depAirport.setParentName("起飞机场");
            depAirport.setSelect(true);
            depAirport.setId(depAirportCode);
            hotelSearchChildDataInfos.add(depAirport);
        }

        if (!TextUtils.isEmpty(arrAirportCode)) {
            HotelSearchChildDataInfo arrAirport = new HotelSearchChildDataInfo();
            arrAirport.setParentName("到达机场");
            arrAirport.setSelect(true);
            arrAirport.setId(arrAirportCode);
            hotelSearchChildDataInfos.add(arrAirport);
        }

        // With neither code present mSearchResultInfo stays null, so the first results are shown
        // unfiltered.
        if (!hotelSearchChildDataInfos.isEmpty()) {
            mSearchResultInfo = new SelectSerchChildInfo(hotelSearchChildDataInfos);
        }
    }

    /**
     * Return lists are titled with 返： plus the return departure city; outbound lists take their
     * title from the order info.
     */
    private void updateJourneyView() {
        if (!isFromSearch) {
            returnDepartCity = getIntent().getStringExtra("returnDepartCity");
            returnArriveCity = getIntent().getStringExtra("returnArriveCity");
            setFlightInfo(String.format("返：%s", returnDepartCity), returnArriveCity);
        } else {
            setTitleView(flightGlobalOrderInfo);
        }
        setDateInfoView(mDateInfoView, newIFlightSearch);
    }

    /**
     * searchType 0 gives a plain city pair; any other value prefixes the departure city with 去：.
     */
    private void setTitleView(FlightGlobalOrderInfo flightGlobalOrderInfo) {
        if (flightGlobalOrderInfo != null) {
            if (flightGlobalOrderInfo.getSearchType() == 0) {
                setFlightInfo(flightGlobalOrderInfo.getDepartCityName(),
                        flightGlobalOrderInfo.getArriveCityName());
            } else {
                setFlightInfo(String.format("去：%s", flightGlobalOrderInfo.getDepartCityName()),
                        flightGlobalOrderInfo.getArriveCityName());

            }
        }
    }

    /**
     * Acts only when the mode changes. Only the price sort (sortType 1) and the default sort (0)
     * depend on the mode, so only those are re-applied before the adapter and the selection tip
     * are refreshed.
     */
    protected void setPriceMode(int mode) {
        if (mCurPriceMode != mode) {
            mCurPriceMode = mode;
            SortTypeEntity entity = GlobalSortTypeManager.getInstance(this).getSelectedEntity(sortTypeEntities);

            if (entity != null &&
                    (entity.sortType == 1 ||
                            entity.sortType == 0)) {
                sort(entity);
            }
            mItineraryListAdapter.updatePriceMode(mode);
            notifyDataSetChanged();
            setSelectNumTip();
        }
    }

    /**
     * For the two list requests, a failure keeps already loaded flights on screen and shows the
     * error panel only when nothing has loaded; other requests get only the base handling.
     */
    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError ex) {
        super.onTaskError(request, ex);
        MyElongAPI api = (MyElongAPI) request.getRequestOption().getHusky();
        switch (api) {
            case iGlobalFlightList:
            case iGetGlobalReturnList:

                if (!allGlobalFlightList.isEmpty()) {
                    showNormal();
                } else {
                    showError();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sorts mShowJourneyInfoList in place by sortType: 1 by price, 2 by duration, 3 by departure
     * time, 4 by arrival time, and any other value in the default order. The price and default
     * sorts also take the current price mode.
     */
    private void sort(SortTypeEntity entity) {

        switch (entity.sortType) {
            case 1:
                GlobalSortTypeManager.getInstance(this).sortByPrice(mShowJourneyInfoList, entity, mCurPriceMode);
                break;
            case 2:
                GlobalSortTypeManager.getInstance(this).sortByDuration(mShowJourneyInfoList, entity);
                break;
            case 3:
                GlobalSortTypeManager.getInstance(this).sortByTimeDep(mShowJourneyInfoList, entity);
                break;
            case 4:
                GlobalSortTypeManager.getInstance(this).sortByTimeArr(mShowJourneyInfoList, entity);
                break;
            default:
                GlobalSortTypeManager.getInstance(this).sortByDefault(mShowJourneyInfoList, entity, mCurPriceMode);
        }

    }

    /**
     * Used when the filter leaves no rows although flights were loaded; the list panel and loading
     * panel are both hidden.
     */
    private void onFilterResultEmpty() {
        mFlightListSpan.setVisibility(View.GONE);
        mLoadingSpan.setVisibility(View.GONE);
        mEmptySpan.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the list and, when only part of the airports is selected, a footer offering all
     * flights. The footer shows the total count from the unfiltered backup and the lowest price.
     */
    private void onFilterResultOk() {
        mFlightListSpan.setVisibility(View.VISIBLE);
        mLoadingSpan.setVisibility(View.GONE);
        mEmptySpan.setVisibility(View.GONE);
        notifyDataSetChanged();

        if (isShowAllFlightItem()) {
            mFooter.setVisibility(View.VISIBLE);

            TextView tv_see_all = (TextView) mFooterParent.findViewById(R.id.tv_see_all);
            TextView tv_see_count = (TextView) mFooterParent.findViewById(R.id.tv_see_count);
            TextView tv_price = (TextView) mFooterParent.findViewById(R.id.tv_price);

            if (isFromSearch) {
                tv_see_all.setText(String.format(Locale.getDefault(), "查看  %s-%s  全部航班",
                        flightGlobalOrderInfo.getDepartCityName(), flightGlobalOrderInfo.getArriveCityName()));
            } else {
                tv_see_all.setText(String.format(Locale.getDefault(), "查看  %s-%s  全部航班",
                        returnDepartCity, returnArriveCity));

            }

            tv_see_count.setText(String.format(Locale.getDefault(), "全部到达航班共%d条", allGlobalFlightListBackUp.size()));
            Utils.setSpannableText(tv_see_count, allGlobalFlightListBackUp.size() + "", "#ff5b5b");
            tv_price.setText(getLowestPrice());

            // Tapping the footer empties the current selection's child list in place and reruns
            // onFilterResult with it.
            mFooter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventReportTools.sendPageSpotEvent("iFlightListPage", "TCYMultipleAirports");
                    mSearchResultInfo.getChildDataInfos().clear();
                    onFilterResult(mSearchResultInfo);
                }
            });
        } else {
            mFooter.setVisibility(View.GONE);
        }
    }

    /**
     * The list holds the footer's root; mFooter is the row inside it that onFilterResultOk shows,
     * hides and wires up.
     */
    private View createFooterView() {
        mFooterParent = View.inflate(this, R.layout.flight_list_item_filter, null);
        mFooter = mFooterParent.findViewById(R.id.rl_flight_list_footview);
        return mFooterParent;
    }


    /**
     * The jump to the first row is posted, so it runs after the list has handled the data change.
     */
    private void notifyDataSetChanged() {
        mItineraryListAdapter.notifyDataSetChanged();

        mFlightListView.post(new Runnable() {
            @Override
            public void run() {
                mFlightListView.setSelection(0);
            }
        });
    }

    /**
     * Calls hide before the loading flag is set and then forces the bar to GONE anyway, so the bar
     * is hidden whatever its earlier state.
     */
    private void onLoading() {
        hide();


        isFlightListLoading = true;

        ll_flight_list_error.setVisibility(View.GONE);
        mFlightListSpan.setVisibility(View.GONE);
        mEmptySpan.setVisibility(View.GONE);
        mLoadingSpan.setVisibility(View.VISIBLE);
        bottom_wrapper.setVisibility(View.GONE);
        flight_show_number_text.setVisibility(View.VISIBLE);
        flight_show_number_text.setText(R.string.global_flight_list_search_message_empty);
    }

    /**
     * A null result from parseResult ends handling. List responses with IsError false go to
     * handleResult, and any exception thrown there becomes an onTaskError call with a null error,
     * which falls back to the kept list or the error panel.
     */
    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> t) {
        super.onTaskPost(request, t);
        JSONObject result = parseResult(t);
        if (result == null) {
            return;
        }

        MyElongAPI api = (MyElongAPI) request.getRequestOption().getHusky();
        switch (api) {
            case iGlobalFlightList:
            case iGetGlobalReturnList:

                boolean succeed = !result.getBooleanValue("IsError");

                // While still loading, the banner carousel returns to its first page on each list
                // response.
                if (isFlightListLoading) {
                    flightGalleryViewPager.resetCurrentItemToFirst();
                }

                if (succeed) {

                    try {
                        handleResult(result);
                    } catch (Exception e) {
                        onTaskError(request, null);
                    }

                } else {
                    if (!allGlobalFlightList.isEmpty()) {
                        showNormal();
                    } else {
                        showError();
                    }
                }
                break;
            // Banner responses are rendered whatever the list state is.
            case GET_BANNER:
                randerBanner(result);
                break;
        }
    }

    /**
     * Leaves the loading state, stops the progress bar and shows the configured error text. On the
     * return-leg list it also sets UPDATE_LIST as the activity result.
     */
    private void showError() {
        isFlightListLoading = false;

        progressBar.removeCallbacks(mProgressRunnable);
        flight_show_number_text.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        mLoadingSpan.setVisibility(View.GONE);

        ll_flight_list_error.setVisibility(View.VISIBLE);
        Utils.renderTextView(error_message,
                CommonConfigManager.getInstance(this).getCommonConfig().errorConfigInt.errorText);

        if (!isSingleOrFirstTripInTheRoundWay()) {
            setResult(UPDATE_LIST);
        }
    }

    /**
     * Fills the bar to 100, then after 500 ms hides the bar and caption and slides the bottom bar
     * in. isFlightListLoading is cleared first so that show is no longer blocked.
     */
    private void showNormal() {
        isFlightListLoading = false;
        progressBar.setProgress(100);
        progressBar.removeCallbacks(mProgressRunnable);
        progressBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                flight_show_number_text.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                show();
            }
        }, 500);
    }

    /**
     * The stored banner JSON and the bannerSwitchY flag decide whether to render. It proceeds when
     * the data changed or the switch is still true, and never for a return leg that has order
     * info. For example, after the close button sets the switch false, an identical response hides
     * the carousel, while a changed one shows it and sets the switch back to true.
     */
    private void randerBanner(JSONObject result) {
        String oldBannerData = PreferencesUtil.getStringByName(this, "bannerY", "");
        boolean bannerSwitch = PreferencesUtil.getBooleanByName(this, "bannerSwitchY", true);
        if ((!oldBannerData.equals(result.toJSONString()) || bannerSwitch) && !(flightGlobalOrderInfo != null
                && !isSingleOrFirstTripInTheRoundWay())) {
            BannerResp bannerResp = JSON.parseObject(result.toJSONString(), BannerResp.class);
            PreferencesUtil.setStringByName(this, "bannerY", result.toJSONString());
            PreferencesUtil.setBooleanByName(this, "bannerSwitchY", true);
            flightGalleryViewPager.setVisibility(View.VISIBLE);
            // Pictures are rendered only for a non-error response whose bannerPic has a non-zero
            // status.
            if (bannerResp != null && !bannerResp.IsError && bannerResp.bannerPic != null && bannerResp.bannerPic.status
                    != 0) {
                final List<BannerResp.Pic> picList = bannerResp.bannerPic.picList;
                if (picList != null && !picList.isEmpty()) {
                    // Only pictures with both url and link are kept, and the positions in the
                    // click listener index this filtered list.
                    final List<BannerResp.Pic> validPicList = new ArrayList<BannerResp.Pic>();
                    for (BannerResp.Pic pic : picList) {
                        if (!TextUtils.isEmpty(pic.url) && !TextUtils.isEmpty(pic.link)) {
                            validPicList.add(pic);
                        }
                    }
                    if (!validPicList.isEmpty()) {
                        String[] imgs = new String[validPicList.size()];
                        for (int i = 0; i < validPicList.size(); i++) {
                            imgs[i] = validPicList.get(i).url;
                        }

                        flightGalleryViewPager.setImageRadius(Utils.dip2px(this, 5));
                        flightGalleryViewPager.setVisibility(View.VISIBLE);
                        flightGalleryViewPager.setData(imgs, true);
                        // Height is the screen width times 0.1643835616438356, so a screen 1080 px
                        // wide gives (int) 177.53 = 177 px.
                        int width = Utils.getScreenWidth(this);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                                (ViewGroup.LayoutParams.MATCH_PARENT, (int) (width * 0.1643835616438356));
                        flightGalleryViewPager.resizeGalleryViewPager(layoutParams);
                        int padding = Utils.dip2px(this, 5);
                        flightGalleryViewPager.setPadding(padding, 0, padding, 0);

                        flightGalleryViewPager.setOnCloseBtnClickListener(new FlightGalleryViewPager
                                .OnCloseBtnClickListner() {
                            @Override
                            public void onClick(View view) {
                                // Closing animates the list change, hides only the inner gallery
                                // view and turns the switch off for later randerBanner calls.
                                TransitionManager.beginDelayedTransition(mFlightListView);
                                flightGalleryViewPager.findViewById(R.id.gallery_main_view).setVisibility(View.GONE);
                                PreferencesUtil.setBooleanByName(GlobalAbstractFlightListActivity.this, "bannerSwitchY", false);
                            }
                        });

                        flightGalleryViewPager.setOnItemClickListner(new FlightGalleryViewPager
                                .OnItemClickListner() {
                            @Override
                            public void onItemClick(View view, int position) {
                                String url = validPicList.get(position).url;
                                String link = validPicList.get(position).link;
                                String desc = validPicList.get(position).note;
                                // A click opens the link in the web view, titled by the picture's
                                // note or, when that is empty, by the link itself.
                                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(link)) {
                                    Intent intent = new Intent(GlobalAbstractFlightListActivity.this, WebViewActivity
                                            .class);
                                    intent.putExtra("url", link);
                                    if (!TextUtils.isEmpty(desc)) {
                                        intent.putExtra("title", desc);
                                    } else {
                                        intent.putExtra("title", link);
                                    }
                                    intent.putExtra("isFromMain", true);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                }
            }
        } else {
            flightGalleryViewPager.setVisibility(View.GONE);
        }
    }

    /**
     * Parses one page of the polled search and stores its tid for the next poll. It replaces
     * journeyWraps and both full lists with this response's journeys, marks them as double when
     * searchType is 1 and re-adds the headers. It then refilters and refreshes, and if done is not
     * 1 it requests again at once.
     */
    private void handleResult(JSONObject result) {
        RespGlobalFlightList respGlobalFlightList = JSON.parseObject(result.toString(),
                RespGlobalFlightList.class);

        newIFlightSearch.tid = respGlobalFlightList.tid;

        // A missing journey list is treated as empty, so the loops below and onGetTotalResult
        // still run.
        if (respGlobalFlightList.journeyWraps == null) {
            respGlobalFlightList.journeyWraps = new ArrayList<>();
        }

        journeyWraps.clear();
        journeyWraps.addAll(respGlobalFlightList.journeyWraps);

        allGlobalFlightList.clear();
        allGlobalFlightListBackUp.clear();

        for (JourneyWrap journeyWrap : journeyWraps) {
            allGlobalFlightList.add(journeyWrap.journeyInfo);
            allGlobalFlightListBackUp.add(journeyWrap.journeyInfo);
        }

        if (newIFlightSearch != null && newIFlightSearch.searchType == 1) {
            for (JourneyInfo journeyInfo : allGlobalFlightList) {
                journeyInfo.isDouble = true;
            }
        }

        // Both headers are removed before being added again, so each response leaves one copy of
        // each, with the tip header above the banner.
        if (mFlightListView.getHeaderViewsCount() > 0 && headerView != null) {
            mFlightListView.removeHeaderView(headerView);
            mFlightListView.removeHeaderView(flightGalleryViewPager);
        }

        mFlightListView.addHeaderView(headerView);

        mFlightListView.addHeaderView(flightGalleryViewPager);

        // The adapter and footer are attached only on the first response, and the footer is added
        // before setAdapter only if none exists yet.
        if (mFlightListView.getAdapter() == null) {
            if (mFlightListView.getFooterViewsCount() == 0) {
                mFlightListView.addFooterView(createFooterView());
            }
            mFlightListView.setAdapter(mItineraryListAdapter);
        }

        // done equal to 1 ends loading before onGetTotalResult runs, which lets an empty final
        // result show the error panel; earlier pages stay in the loading state.
        if (respGlobalFlightList.done == 1) {
            showNormal();
        }

        onGetTotalResult();

        setSelectNumTip();


        updateTipInfo(respGlobalFlightList.tips, ButterKnife.findById(headerView, R.id.tip_wrapper));
        updateBottomSearchMessage(respGlobalFlightList);

        // Polls again with the updated tid until done becomes 1.
        if (respGlobalFlightList.done != 1) {
            requestFlightListData();
        }

        startRefreshPagerListener();

    }

    /**
     * 获取最低价格
     */
    private String getLowestPrice() {
        // Sorts the backup list by price in ascending order under the current mode and reads
        // element 0. Mode 0 gives the tax-free price and mode 1 the total, each per person when a
        // child is in the search. The backup list must be non-empty, and its order changes as a
        // side effect.
        SortTypeEntity entity = new SortTypeEntity(1, 0, "价格 低→高", false);
        GlobalSortTypeManager.getInstance(this).sortByPrice(allGlobalFlightListBackUp, entity, mCurPriceMode);
        return mCurPriceMode == 0 ? (GlobalFlightConfigManager.getInstance(this).mIsSelectChild
                ? GlobalIFlightUtils.getPerPriceTaxFree(allGlobalFlightListBackUp.get(0))
                : GlobalIFlightUtils.getPrice(allGlobalFlightListBackUp.get(0)))
                : (GlobalFlightConfigManager.getInstance(this).mIsSelectChild ?
                String.valueOf(GlobalIFlightUtils.getPerTotalPrice(allGlobalFlightListBackUp.get(0)))
                : String.valueOf(GlobalIFlightUtils.getTotalPrice(allGlobalFlightListBackUp.get
                (0))));
    }

    /**
     * 是否显示全部航班
     */
    private boolean isShowAllFlightItem() {
        // Counts the selected departure and arrival airports and shows the footer only for a
        // partial selection. It returns false when the selection covers at least as many airports
        // as exist, when nothing is selected, or when exactly all arrivals alone or all departures
        // alone are selected. Example: with 2 departure and 3 arrival airports and 1 departure
        // selected, 1 < 5 and neither all-only case matches, so it returns true; selecting both
        // departures and no arrivals returns false.
        if (mSearchResultInfo != null && mSearchResultInfo.getChildDataInfos() != null && !mSearchResultInfo.getChildDataInfos().isEmpty()) {
            int departSize = GlobalFlightListFilterManager.getInstance(this).getDepAirportNode(allGlobalFlightList)
                    .getChildDataInfos().size();
            int arriveSize = GlobalFlightListFilterManager.getInstance(this).getArrAirportNode(allGlobalFlightList)
                    .getChildDataInfos().size();
            int selectDepartCount = 0;
            int selectArriveCount = 0;

            for (HotelSearchChildDataInfo hotelSearchChildDataInfo : mSearchResultInfo.getChildDataInfos()) {
                if (TextUtils.equals(hotelSearchChildDataInfo.getParentName(), "起飞机场")) {
                    selectDepartCount += 1;
                }
                if (TextUtils.equals(hotelSearchChildDataInfo.getParentName(), "到达机场")) {
                    selectArriveCount += 1;
                }
            }

            return !(selectDepartCount + selectArriveCount >= departSize + arriveSize)
                    && !(selectDepartCount == 0 && selectArriveCount == 0)
                    && !(selectDepartCount == 0 && selectArriveCount == arriveSize)
                    && !(selectDepartCount == departSize && selectArriveCount == 0);
        } else {
            return false;
        }
    }

    /**
     * 更新选中的提示
     */
    private void setSelectNumTip() {
        // Builds the header tip from the traveller groups: one group names adults, two name adults
        // plus children. 往返 is added for round trips, and 不 is inserted when prices exclude tax.
        // Example: one group of 2 on a one-way search with tax gives 以下是您选择的"2成人"单人含税价.
        if (flightGlobalOrderInfo != null) {
            int size = flightGlobalOrderInfo.getTravelersInfo().size();
            if (size == 1) {
                if (flightGlobalOrderInfo.getSearchType() == 0)
                    mSelectNumTip = String.format(Locale.getDefault(), "以下是您选择的\"%d成人\"单人%s含税价",
                            flightGlobalOrderInfo.getTravelersInfo().get(0).TravelerCount,
                            isTicketPrice ? "不" : "");
                else {
                    mSelectNumTip = String.format(Locale.getDefault(), "以下是您选择的\"%d成人\"往返单人%s含税价",
                            flightGlobalOrderInfo.getTravelersInfo().get(0).TravelerCount,
                            isTicketPrice ? "不" : "");
                }
            }

            if (size == 2) {
                if (flightGlobalOrderInfo.getSearchType() == 0)
                    mSelectNumTip = String.format(Locale.getDefault(), "以下是您选择的\"%d成人+%d儿童\"人均%s含税价",
                            flightGlobalOrderInfo.getTravelersInfo().get(0).TravelerCount,
                            flightGlobalOrderInfo.getTravelersInfo().get(1).TravelerCount,
                            isTicketPrice ? "不" : "");
                else {

                    mSelectNumTip = String.format(Locale.getDefault(), "以下是您选择的\"%d成人+%d儿童\"往返人均%s含税价",
                            flightGlobalOrderInfo.getTravelersInfo().get(0).TravelerCount,
                            flightGlobalOrderInfo.getTravelersInfo().get(1).TravelerCount,
                            isTicketPrice ? "不" : "");
                }
            }
            ((TextView) ButterKnife.findById(headerView, R.id.tv_select_num_tip)).setText(mSelectNumTip);
        }
    }

    /**
     * With no visible rows the caption shows the empty message. Otherwise the server text, or a
     * default when it is empty, has every "0" replaced by the visible count, and the first
     * occurrence of that count is coloured common_red. Example: 共0个航班 with 12 rows becomes 共12个航班,
     * with 12 highlighted.
     */
    private void updateBottomSearchMessage(RespGlobalFlightList respGlobalFlightList) {
        if (mShowJourneyInfoList == null || mShowJourneyInfoList.isEmpty()) {
            flight_show_number_text.setText(R.string.global_flight_list_search_message_empty);
            return;
        }

        if (TextUtils.isEmpty(respGlobalFlightList.content)) {
            respGlobalFlightList.content = getString(R.string.global_flight_list_search_message_default);
        }

        int color = getResources().getColor(R.color.common_red);

        String size = String.valueOf(mShowJourneyInfoList.size());

        String text = respGlobalFlightList.content.replace("0", size);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);

        int index = text.indexOf(size);
        stringBuilder.setSpan(new ForegroundColorSpan(color), index, index + size.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        flight_show_number_text.setText(stringBuilder);
    }

    /**
     * Joins the non-empty tip titles with newlines into the header tip. Tips that also have
     * content are collected, and only when there are some do the arrow and a click to
     * TipsPageActivity appear; a null or empty list hides the wrapper.
     */
    private void updateTipInfo(List<TipItem> tips, View tip_wrapper) {
        if (tips != null && !tips.isEmpty()) {
            TextView title = (TextView) tip_wrapper.findViewById(R.id.tip_text);
            ImageView arrow = (ImageView) tip_wrapper.findViewById(R.id.arrow);

            StringBuilder tipTitle = new StringBuilder();
            final ArrayList<TipItem> tipItems = new ArrayList<>();

            int size = tips.size();
            for (int i = 0; i < size; i++) {
                TipItem item = tips.get(i);

                if (item == null || TextUtils.isEmpty(item.title)) {
                    continue;
                }

                tipTitle.append(item.title);

                if (i < size - 1) {
                    tipTitle.append("\n");
                }

                if (!TextUtils.isEmpty(item.content)) {
                    tipItems.add(item);
                }
            }

            title.setText(tipTitle);

            if (!tipItems.isEmpty()) {
                arrow.setVisibility(View.VISIBLE);
                tip_wrapper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intentTip = new Intent(GlobalAbstractFlightListActivity.this, TipsPageActivity.class);
                        intentTip.putExtra("tipItems", tipItems);
                        startActivity(intentTip);
                    }
                });
            } else {
                arrow.setVisibility(View.GONE);
                tip_wrapper.setOnClickListener(null);
            }

            tip_wrapper.setVisibility(View.VISIBLE);
        } else {
            tip_wrapper.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the live request object, so callers share the tid and paging fields this activity
     * keeps updating.
     */
    public ReqGlobalFlightList getRequest() {
        return newIFlightSearch;
    }

    /**
     * The left error button opens the configured error page for a logged-in user and otherwise
     * starts login with request code 1003, which onActivityResult completes.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_error_left:
                if (User.getInstance().isLogin()) {
                    IntentUtils.goToWebView(this,
                            CommonConfigManager.getInstance(this).getCommonConfig().errorConfigInt.errorUrl,
                            getString(R.string.tril_self));
                } else {
                    IntentUtils.goToLoginPager(this, 8, 1003);
                }
                break;
            case R.id.btn_error_right:
                back();
                break;

            // Filtering needs loaded flights and sorting needs visible rows; the two fixed sort
            // buttons do nothing when they are already selected.
            case R.id.flight_filtersymbol_text:
            case R.id.btn_change_filter:
                if (!allGlobalFlightList.isEmpty()) {
                    goFilterActivity();
                }
                break;
            case R.id.flight_lowsymbol_text:
                if (!mShowJourneyInfoList.isEmpty() && !flight_lowsymbol_text.isSelected()) {
                    bottomSortClicked("价格 低→高");
                }
                break;
            case R.id.flight_directsymbol_text:
                if (!mShowJourneyInfoList.isEmpty() && !flight_directsymbol_text.isSelected()) {
                    bottomSortClicked("直飞优先");
                }
                break;
            case R.id.flight_moresymbol_text:
                if (!mShowJourneyInfoList.isEmpty()) {
                    EventReportTools.sendPageSpotEvent("iFlightListPage", "YListRank");
                    showSortTypeDialog();
                }
                break;
        }
    }

    /**
     * Marks only the entity whose title matches as selected, then sorts, refreshes the buttons and
     * jumps to the top. An unknown title leaves nothing selected and nothing sorted.
     */
    private void bottomSortClicked(String title) {
        for (SortTypeEntity e : sortTypeEntities) {
            e.isSelected = title.equals(e.title);

        }

        SortTypeEntity entity = GlobalSortTypeManager.getInstance(this).getSelectedEntity(sortTypeEntities);
        if (entity != null) {
            sort(entity);
            updateSortType();
            notifyDataSetChanged();
        }
    }

    /**
     * The dialog lists every sort except the two that have their own buttons. A choice sorts the
     * list, moves the selection to the entity with the same title, and refreshes.
     */
    private void showSortTypeDialog() {

        ArrayList<SortTypeEntity> entities = new ArrayList<>();
        for (SortTypeEntity e : sortTypeEntities) {
            if (!"直飞优先".equals(e.title) && !"价格 低→高".equals(e.title)) {
                entities.add(e);
            }
        }

        new GlobalFlightListSortDialog.Builder(this).setEntities(entities)
                .setOnSortTypeClickListener(new GlobalFlightListSortDialog.OnSortTypeClickListener() {
                    @Override
                    public void onSortTypeClicked(SortTypeEntity entity) {
                        sort(entity);

                        for (SortTypeEntity e : sortTypeEntities) {
                            e.isSelected = e.title.equals(entity.title);
                        }

                        updateSortType();
                        notifyDataSetChanged();
                    }
                }).create().show();
    }

    /**
     * Clears all three buttons, then selects the one matching the selected entity. The direct and
     * price buttons are matched by title; anything else selects the more-sorts button, which also
     * shows that entity's title.
     */
    private void updateSortType() {
        flight_lowsymbol_text.setSelected(false);
        flight_directsymbol_text.setSelected(false);
        flight_sort_text.setSelected(false);
        flight_sort_text.setText("更多排序");

        SortTypeEntity entity = GlobalSortTypeManager.getInstance(this).getSelectedEntity(sortTypeEntities);
        if (entity != null) {
            if ("直飞优先".equals(entity.title)) {
                flight_directsymbol_text.setSelected(true);
            } else if ("价格 低→高".equals(entity.title)) {
                flight_lowsymbol_text.setSelected(true);
            } else {
                flight_sort_text.setSelected(true);
                flight_sort_text.setText(entity.title);
            }
        }
    }

    /**
     * Builds filter groups from all loaded flights and opens the dialog with the current selection
     * and tax choice; nothing opens when no groups exist or the activity is finishing. Confirming
     * first applies a changed tax choice through setPriceMode, then the filter.
     */
    private void goFilterActivity() {
        ArrayList<HotelSearchDataInfo> hotelSearchDataInfos = GlobalFlightListFilterManager.getInstance(this).
                buildHotelSearchDataInfos(allGlobalFlightList);

        if (hotelSearchDataInfos == null || hotelSearchDataInfos.isEmpty() || isFinishing()) {
            return;
        }

        new GlobalFlightListFilterDialog.Builder(this).setDataInfos(hotelSearchDataInfos)
                .setSelectSerchChildInfo(mSearchResultInfo).setNoTax(isTicketPrice)
                .setConfirmClickedListener(new GlobalFlightListFilterDialog.ConfirmClickedListener() {
                    @Override
                    public void onConfirmClicked(SelectSerchChildInfo selectSerchChildInfo, boolean isNoTax) {
                        if (isTicketPrice != isNoTax) {
                            isTicketPrice = isNoTax;
                            setPriceMode(isTicketPrice ? 0 : 1);
                        }
                        onFilterResult(selectSerchChildInfo);
                    }
                }).create().show();
    }

    /**
     * Keeps the new selection and marks the filter button active when prices exclude tax or any
     * airport is selected. It then rebuilds the visible list through a filter made from the
     * selection.
     */
    private void onFilterResult(SelectSerchChildInfo searchResultInfo) {
        mSearchResultInfo = searchResultInfo;
        if (isTicketPrice || (mSearchResultInfo != null && mSearchResultInfo.getChildDataInfos() != null &&
                !mSearchResultInfo.getChildDataInfos().isEmpty())) {
            flight_filtersymbol_text.setSelected(true);
        } else {
            flight_filtersymbol_text.setSelected(false);
        }
        mFlightFilter = GlobalFlightFilter.createFilter(mSearchResultInfo);
        newUpdateDataWithfilterAndSort(mFlightFilter);
    }

    private void resetFilter() {
        mFlightFilter = null;
        mSearchResultInfo = null;
    }

    public boolean isFlightListLoading() {
        return isFlightListLoading;
    }

    /**
     * Subclasses supply the intent for the detail screen, and onItemClick fills its extras.
     */
    protected abstract Intent getDetailIntent();

    /**
     * Maps the clicked journey back to its wrap by identity, marks it selected and builds the
     * detail intent. For the outbound list of a round trip it passes swapped airport codes, the
     * first leg's times and airline, the return cities and the request carrying the chosen fno and
     * fdate. Otherwise it stores the journey as the outbound or return itinerary in the order info
     * and adds the tax choice. An exception while filling the intent is printed, and the screen is
     * not opened.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JourneyWrap journeyWrap = null;
        JourneyInfo info = (JourneyInfo) parent.getItemAtPosition(position);
        if (info != null) {
            // The loop runs to the end, so when several wraps hold this same object the last one
            // is used.
            for (JourneyWrap wrap : journeyWraps) {
                if (wrap.journeyInfo == info) {
                    journeyWrap = wrap;
                }
            }
            if (journeyWrap != null) {
                info.isSelect = true;
                mItineraryListAdapter.notifyDataSetChanged();
                Intent intent = getDetailIntent();
                try {
                    intent.putExtra("title_text", GlobalIFlightUtils.getFlightDetailTitle(flightGlobalOrderInfo,
                            info));
                    // 如果是从查询列表选择的话等
                    if (isFromSearch && flightGlobalOrderInfo.getSearchType() == 1) {
                        Bundle bundle = new Bundle();
                        intent.putExtra("arrAirportCode", getIntent().getStringExtra("depAirportCode"));
                        intent.putExtra("depAirportCode", getIntent().getStringExtra("arrAirportCode"));
                        intent.putExtra("depdate", newIFlightSearch.departDate);
                        intent.putExtra("deptime", GlobalIFlightUtils.getDepTime(journeyWrap.journeyInfo.Legs.get(0)));
                        intent.putExtra("arrtime", GlobalIFlightUtils.getArrTime(journeyWrap.journeyInfo.Legs.get(0)));
                        ArrPort arrPort = GlobalIFlightUtils.getAirCorp(journeyWrap.journeyInfo.Legs.get(0));
                        if (arrPort != null)
                            intent.putExtra("AirCorp", arrPort.nameCn);
                        intent.putExtra("returnDepartCity", flightGlobalOrderInfo.getArriveCityName());
                        intent.putExtra("returnArriveCity", flightGlobalOrderInfo.getDepartCityName());
                        bundle.putSerializable("flightGlobalOrderInfo", flightGlobalOrderInfo);

                        List<Segment> goSegments = ((Leg) info.getLegs().get(0)).getSegments();
                        HashMap<String, String> info2 = getInfo(goSegments);
                        // The chosen outbound segments' fno and fdate are written into the shared
                        // request before it is passed on.
                        newIFlightSearch.fno = (String) info2.get("fno");
                        newIFlightSearch.fdate = info2.get("fdate");
                        intent.putExtra("newIFlightSearch", newIFlightSearch);
                        intent.putExtras(bundle);
                        flightGlobalOrderInfo.flightInfoDashboard = journeyWrap.flightInfoDashboard;
                        flightGlobalOrderInfo.mItinerary = journeyWrap.journeyInfo;
                    } else {
                        if (flightGlobalOrderInfo.getSearchType() == 1) {
                            flightGlobalOrderInfo.flightInfoDashboardReturn = journeyWrap.flightInfoDashboard;
                            flightGlobalOrderInfo.mItineraryReturn = journeyWrap.journeyInfo;

                            List<Segment> goSegments = ((Leg) journeyWrap.journeyInfo.getLegs().get(0)).getSegments();

                            getInfo(goSegments);
                        } else {
                            flightGlobalOrderInfo.flightInfoDashboard = journeyWrap.flightInfoDashboard;
                            flightGlobalOrderInfo.mItinerary = journeyWrap.journeyInfo;
                            List<Segment> goSegments = ((Leg) journeyWrap.journeyInfo.getLegs().get(0)).getSegments();
                            getInfo(goSegments);
                        }
                        Bundle bundle = new Bundle();
                        flightGlobalOrderInfo.setisticketprice(isTicketPrice);
                        intent.putExtra("isTicketPrice", isTicketPrice);
                        bundle.putSerializable("flightGlobalOrderInfo", flightGlobalOrderInfo);
                        intent.putExtras(bundle);
                    }
                    startActivityForResult(intent, 0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    /**
     * Joins the segments' flight numbers and formatted departure times, each followed by "|", then
     * strips the last bar. Example: segments AB1 and CD2 give fno AB1|CD2. A null list yields an
     * empty map.
     */
    private HashMap<String, String> getInfo(List<Segment> goSeg) {
        HashMap<String, String> info = new HashMap<>();
        String fno = "";
        String fdate = "";
        if (goSeg != null) {
            for (Segment s : goSeg) {
                fno = String.format("%s%s|", fno, s.getFlightNumber());
                fdate = String.format("%s%s|", fdate, Utils.getFormatDate(s.getDepTime()));
            }

            fno = fno.substring(0, fno.length() - 1);
            fdate = fdate.substring(0, fdate.length() - 1);

            info.put("fno", fno);
            info.put("fdate", fdate);
        }
        return info;
    }

    /**
     * Subclasses render the date area from the request; updateJourneyView calls it during
     * onCreate.
     */
    protected abstract View setDateInfoView(ViewGroup mDateInfoView, ReqGlobalFlightList mIFlightSearch);

    /**
     * Stops the progress runnable so it no longer updates the bar, and saves the selected sort
     * position that initLocalData reads back.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressBar.removeCallbacks(mProgressRunnable);

        //记录筛选排序方式
        PreferencesUtil.setIntByName(this, "global_sort",
                GlobalSortTypeManager.getInstance(this).getSelectedEntityPosition(sortTypeEntities));
    }

    /**
     * For each loaded journey, parses the DepTime of the first segment and the ArrTime of the last
     * segment of its first leg, using pattern yyyy-MM-dd'T'HH:mm:ss, into millisecond timestamps.
     * An IllegalArgumentException leaves that timestamp unset.
     */
    public void newhandleResultDepTime() {
        if (allGlobalFlightList != null) {

            for (JourneyInfo journeyInfo : allGlobalFlightList) {
                Segment depFlightInfo = getStartFlightInfo(getLeg(journeyInfo));
                Segment arrFlightInfo = getArrFlightInfo(getLeg(journeyInfo));

                if (depFlightInfo != null) {
                    Calendar calendar = null;
                    try {
                        calendar = DateTimeUtils.getCalendarByPattern(depFlightInfo.DepTime,
                                "yyyy-MM-dd'T'HH:mm:ss");
                        depFlightInfo.depTimeStamp = calendar.getTimeInMillis();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }

                if (arrFlightInfo != null) {
                    Calendar calendar = null;
                    try {
                        calendar = DateTimeUtils.getCalendarByPattern(arrFlightInfo.ArrTime,
                                "yyyy-MM-dd'T'HH:mm:ss");
                        arrFlightInfo.arrTimeStamp = calendar.getTimeInMillis();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }

    /**
     * True for one-way searches or for the outbound list; flightGlobalOrderInfo must be non-null,
     * since it is read first.
     */
    private boolean isSingleOrFirstTripInTheRoundWay() {
        return flightGlobalOrderInfo.getSearchType() == 0 || isFromSearch;
    }

    public static Leg getLeg(JourneyInfo journeyInfo) {
        return getLegAt(journeyInfo, 0);
    }

    /**
     * Returns the leg at the index, or null when the journey or its Legs list is null or the index
     * is out of range.
     */
    public static Leg getLegAt(JourneyInfo journeyInfo, int journeyIndex) {
        if (journeyInfo != null && journeyInfo.Legs != null) {
            List<Leg> JourneyLeg = journeyInfo.Legs;
            if (journeyIndex >= 0 && journeyIndex < JourneyLeg.size()) {
                return JourneyLeg.get(journeyIndex);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }


    /**
     * First segment of the leg, or null when there is none; the leg itself must be non-null.
     */
    public static Segment getStartFlightInfo(Leg journeyLeg) {
        List<Segment> FlightInfo = journeyLeg.Segments;
        if (FlightInfo != null && !FlightInfo.isEmpty()) {
            Segment information = FlightInfo.get(0);
            if (information != null) {
                return information;
            }
        }
        return null;
    }


    /**
     * Last segment, for example index 2 of three, under the same null rules as getStartFlightInfo.
     */
    public static Segment getArrFlightInfo(Leg journeyLeg) {
        List<Segment> FlightInfo = journeyLeg.Segments;
        if (FlightInfo != null && !FlightInfo.isEmpty()) {
            Segment flightInfoDashBoard = FlightInfo.get(FlightInfo.size() - 1);
            if (flightInfoDashBoard != null) {
                return flightInfoDashBoard;
            }
        }
        return null;
    }

    /**
     * Fills the timestamps first. Empty results show the error panel only once loading has ended.
     * With a stored selection the filter is rebuilt through onFilterResult; otherwise the current
     * filter, possibly null, is applied again.
     */
    private void onGetTotalResult() {
        newhandleResultDepTime();

        if (allGlobalFlightList.isEmpty()) {
            if (!isFlightListLoading()) {
                showError();
            }
        } else if (mSearchResultInfo != null) {
            onFilterResult(mSearchResultInfo);
        } else {
            newUpdateDataWithfilterAndSort(mFlightFilter);
        }
    }

    /**
     * Copies the filtered list, or the full list when the filter is null, into
     * mShowJourneyInfoList, then sorts by the selected entity and shows it. An empty result shows
     * the empty panel only after loading ends, so intermediate pages keep the loading panel.
     */
    private void newUpdateDataWithfilterAndSort(GlobalFlightFilter filter) {

        if (mShowJourneyInfoList != null) {
            mShowJourneyInfoList.clear();

            if (filter != null) {
                List<JourneyInfo> filterResult = filter.filter(allGlobalFlightList);
                mShowJourneyInfoList.addAll(filterResult);
            } else {
                mShowJourneyInfoList.addAll(allGlobalFlightList);
            }

            if (mShowJourneyInfoList.isEmpty()) {
                if (!isFlightListLoading()) {
                    onFilterResultEmpty();
                }
            } else {
                sort(GlobalSortTypeManager.getInstance(this).getSelectedEntity(sortTypeEntities));

                onFilterResultOk();
            }
        }
    }

    /**
     * Restarts the progress from 0, with the first step 60 ms later. Removing pending callbacks
     * first keeps two loops from advancing the counter at once.
     */
    private void updateProgressBar() {
        statues = 0;
        progressBar.setVisibility(View.VISIBLE);
        progressBar.removeCallbacks(mProgressRunnable);
        progressBar.postDelayed(mProgressRunnable, 60);
    }

    /**
     * Request code 1003 is the login started from the error panel; after a successful login the
     * configured error page opens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1003) {
            if (User.getInstance().isLogin()) {
                IntentUtils.goToWebView(this,
                        CommonConfigManager.getInstance(this).getCommonConfig().errorConfigInt.errorUrl,
                        getString(R.string.tril_self));
            }

        }
    }

    /**
     * Subclasses create the adapter over the given list, which initContentView passes as
     * mShowJourneyInfoList.
     */
    protected abstract GlobalBaseIFlightListAdapter getIFlightListAdapter(
            List<JourneyInfo> flightList);
}
