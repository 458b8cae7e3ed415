/*
 * Lets the user pick a flight city from a domestic (mode 2) or international (mode 3) list, a
 * location/history header, a hot-city header or a keyword search, and returns the choice in a
 * result intent. initLocalData reads the intent, asks the server for newer city data and creates
 * the side-bar label lists. initViewByLocalData wires listeners and starts LoadCityDataAsyncTask,
 * which reads the stored city maps off the main thread and then builds the headers and list. The
 * label lists and _demosticOrGlobal are shared by every builder, so initHeader,
 * initLocationAndHistoryView, initHotCityHeader and chooseDemosticOrGlobal must run in that order.
 * Typing sends a delayed keyword search that onTaskPost handles, and every selection ends in
 * saveBack.
 */
package com.velralio.flight.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.adapter.CitySearchResultAdapter;
import com.velralio.flight.adapter.CitySectionedListAdapter;
import com.velralio.flight.adapter.FlightCustomCitySelectAdapter;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.base.widget.SideBar;
import com.velralio.flight.base.widget.stickyheader.PinnedSectionListView;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.CityInfo;
import com.velralio.flight.entity.CityItem;
import com.velralio.flight.entity.request.CityListReq;
import com.velralio.flight.entity.request.CitySearchReq;
import com.velralio.flight.entity.response.CitySearchList;
import com.velralio.flight.entity.response.CitySearchRL;
import com.velralio.flight.entity.response.CitySearchResp;
import com.velralio.flight.manager.CitySelectManager;
import com.velralio.flight.utils.FlightCityUtils;
import com.velralio.flight.utils.StringUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.CityItemFlowLayout;
import com.velralio.flight.widget.LoadingDialogBuilder;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.utils.permissions.ElongPermissions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 航班城市选择
 * <p/>
 * <p/>
 * 1、展示全国或者国际城市的选择以及定位城市和历史城市的选择
 * <p/>
 * 2、采用{@link CitySectionedListAdapter} 去实现左侧城市字母和右侧城市列表，利于分组的悬浮实现
 * <p/>
 * 3、添加搜索功能
 * <p/>
 */
public class FlightCitySelectActivity extends BaseVolleyActivity implements AdapterView.OnItemClickListener,
        TextWatcher, CitySearchResultAdapter.OnCityItemClickListener,
        CitySearchResultAdapter.OnCityItemRLClickListener {

    private ImageView _searchClear;
    private SideBar _citySelectSidebar;// side bar to select first letters of cities

    private LinearLayout _flightCitySwitcher;// bottom, switcher of global or demostic
    private TextView _demosticCityBtn;
    private TextView _globalCityBtn;
    private EditText mSearchEdit;
    private PinnedSectionListView _cityList;
    private TextView _overlayKey;
    private View mSearchDropdownParent;

    private CitySearchResultAdapter mSearchAdapter;

    /**
     * Alphabetical city rows for each mode, filled by initGlobalCityData and initDemosticCityList;
     * hot cities are kept out of these lists and appear only in the hot-city header.
     */
    private ArrayList<CityInfo> _globalCityListForPrint = null;// data of global cities
    private ArrayList<CityInfo> _demosticCityListForPrint = null; // data of demostic cities

    /**
     * Copies of the map's HotCityList entries with their SimpleLetter set to the hot-city label;
     * read by initHotCityHeader to build its chips.
     */
    private ArrayList<CityInfo> _globalCityHotList = null; // data of hot cities

    /**
     * Domestic counterpart of _globalCityHotList, filled by initDemosticCityList.
     */
    private ArrayList<CityInfo> _demosicCityHotList = null;

    /**
     * Current leave or arrive city name passed in by the caller; header chips whose name equals it
     * are marked selected.
     */
    private String mSelectCityName; // selected start/arrive city name

    /**
     * 2 for domestic, 3 for international, defaulting to 2 from the intent; it is overwritten
     * before each saveBack so the history item and the result carry the mode of the picked city.
     */
    private int _demosticOrGlobal; // local city demostic or global
    private int _titleResID;
    private TextView mEmptyView;
    private View mLoadingView;
    /**
     * Side-bar labels per mode: up to three fixed labels (location, history, hot) in front, then
     * one upper-case letter per non-empty letter group; created by initHeader and trimmed by the
     * header builders when a section is missing.
     */
    private ArrayList<String> mHeadersDemostic;
    private ArrayList<String> mHeadersGlobal;
    /**
     * Header views currently on _cityList, kept so initHeader can remove them before a rebuild.
     */
    private View locationAndHistoryLayout;
    private View hotLayout;
    private Dialog loadingDialog;
    /**
     * Set only when LoadCityDataAsyncTask finishes; onPermissionsGranted rebuilds the list only
     * when this is true, because before that the city lists and adapters are not built.
     */
    private boolean isLoadCityDataDone; // is current city data load done ?

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * initContentView
     */
    @SuppressLint("InflateParams")
    @Override
    protected void initContentView() {
        // Binds the layout and caches the views used below; the pinned list is told to draw no
        // shadow.
        setContentView(R.layout.flight_city_select);
        ButterKnife.bind(this);

        _searchClear = (ImageView) findViewById(R.id.city_select_search_close);
        _citySelectSidebar = (SideBar) findViewById(R.id.sidebar_city_select);
        _flightCitySwitcher = (LinearLayout) findViewById(R.id.flight_city_switcher);
        _demosticCityBtn = (TextView) findViewById(R.id.flight_search_bottomtab_domestic);
        _globalCityBtn = (TextView) findViewById(R.id.flight_search_bottomtab_global);
        mSearchEdit = (EditText) findViewById(R.id.city_select_search);
        _cityList = (PinnedSectionListView) findViewById(R.id.city_select_list);
        _cityList.setShadowVisible(false);
        _overlayKey = (TextView) findViewById(R.id.city_select_key);
        mSearchDropdownParent = findViewById(R.id.search_dropdown_parent);
    }

    /**
     * init global city list (generate hot city data from global city list)
     */
    private void initGlobalCityData() {
        // The null check makes the build run once per activity; a later call does nothing, even if
        // the first call produced an empty list.
        if (_globalCityListForPrint == null) {
            _globalCityListForPrint = new ArrayList();
            ArrayList<CityInfo> _globalCityListNotHot = new ArrayList<CityInfo>();
            _globalCityHotList = new ArrayList();
            // Reads the stored international city map: key HotCityList holds hot cities and each
            // single lower-case letter key holds the cities for that letter.
            Map<String, List<CityInfo>> cityMap = (Map) FlightCityUtils.readGlobalObject(this);// get local global city info
            String headers = "abcdefghijklmnopqrstuvwxyz";

            List<CityInfo> hotCityList = cityMap.get("HotCityList");
            if (hotCityList != null && !hotCityList.isEmpty()) {
                CityInfo hot;
                for (CityInfo cityInfo : hotCityList) {
                    // Hot entries are new objects, so the hot label set as SimpleLetter does not
                    // change the CityInfo held in the map; the airports reference is shared.
                    hot = new CityInfo();
                    hot.setName(cityInfo.getName());
                    hot.setThreeLetter(cityInfo.getThreeLetter());
                    hot.setFullLetter(cityInfo.getFullLetter());
                    hot.setSimpleLetter("热门城市");
                    hot.airports = cityInfo.airports;
                    _globalCityHotList.add(hot);
                }
            }

            // Walks a to z so rows and side-bar letters come out in alphabetical order, skipping
            // letters with no cities. For example, groups a (3 cities) and c (2 cities) with no b
            // add labels A and C and a 5-row list with a's cities first.
            for (int i = 0; i < headers.length(); i++) {
                String header = headers.substring(i, i + 1);
                List<CityInfo> citygGroup = cityMap.get(header);
                if (citygGroup != null && citygGroup.size() > 0) {
                    // mHeadersGlobal must already exist here, so initHeader has to run before this
                    // method; letters are appended behind the fixed labels.
                    mHeadersGlobal.add(header.toUpperCase());
                    _globalCityListNotHot.addAll(citygGroup);
                }
            }
            _globalCityListForPrint.addAll(_globalCityListNotHot);

        }
    }

    /**
     * init demostic city list (generate hot city data from demostic city file)
     */
    private void initDemosticCityList() {
        // Same once-only build as initGlobalCityData, from the domestic map, filling
        // _demosicCityHotList, the domestic rows and mHeadersDemostic.
        if (_demosticCityListForPrint == null) {
            _demosticCityListForPrint = new ArrayList();
            ArrayList<CityInfo> _demosticCityListNotHot = new ArrayList<CityInfo>();
            _demosicCityHotList = new ArrayList();
            Map<String, List<CityInfo>> cityMap = (Map) FlightCityUtils.readDemosticObject(this);
            String headers = "abcdefghijklmnopqrstuvwxyz";

            List<CityInfo> hotCityList = cityMap.get("HotCityList");
            if (hotCityList != null && !hotCityList.isEmpty()) {
                CityInfo hot;
                for (CityInfo cityInfo : hotCityList) {
                    hot = new CityInfo();
                    hot.setName(cityInfo.getName());
                    hot.setThreeLetter(cityInfo.getThreeLetter());
                    hot.setFullLetter(cityInfo.getFullLetter());
                    hot.setSimpleLetter("热门城市");
                    hot.airports = cityInfo.airports;
                    _demosicCityHotList.add(hot);
                }
            }

            for (int i = 0; i < headers.length(); i++) {
                String header = headers.substring(i, i + 1);
                List<CityInfo> citygGroup = cityMap.get(header);

                if (citygGroup != null && citygGroup.size() > 0) {
                    // Requires mHeadersDemostic created by initHeader; the letters go after the
                    // fixed labels.
                    mHeadersDemostic.add(header.toUpperCase());
                    _demosticCityListNotHot.addAll(citygGroup);
                }
            }
            _demosticCityListForPrint.addAll(_demosticCityListNotHot);

        }
    }

    /**
     * request city data
     */
    private void requestCityData() {
        // demostic
        Long domesticVersion = FlightCityUtils.initAndReadDemosticVersion(this);
        // Each request carries the locally stored version so the reply can say whether newer data
        // exists; onTaskPost stores it only in that case. The request Type is 1 for domestic and 2
        // for international, unlike the 2/3 codes kept in _demosticOrGlobal.
        CityListReq domesticCityListReq = new CityListReq();
        domesticCityListReq.Version = domesticVersion;
        domesticCityListReq.Type = 1;
        requestHttp(domesticCityListReq, MyElongAPI.getCityListDemostic, StringResponse.class);
        // global
        Long globalVersion = FlightCityUtils.initAndReadGlobalVersion(this);
        CityListReq globalCityListReq = new CityListReq();
        globalCityListReq.Version = globalVersion;
        globalCityListReq.Type = 2;
        requestHttp(globalCityListReq, MyElongAPI.getCityListGlobal, StringResponse.class, true);
    }

    /**
     * print city data
     *
     * @param demosticOrGlobal
     */
    private void printCityData(int demosticOrGlobal) {
        // Mode 2 shows the domestic list and 3 the international one; any other value leaves the
        // list as it is.
        switch (demosticOrGlobal) {
            case 2:
                // Builds the rows here if the background task has not produced them yet.
                if (_demosticCityListForPrint == null || _demosticCityListForPrint.isEmpty()) {
                    initDemosticCityList();
                }

                CitySelectManager.getInstance(this).processCityInfos(_demosticCityListForPrint);

                FlightCustomCitySelectAdapter _demosticCityAdapter = new FlightCustomCitySelectAdapter(this);
                _demosticCityAdapter.setItems(_demosticCityListForPrint);
                // Header views must already be added, since their count offsets the row indices
                // and the pinned positions; adding a header after this would shift every section
                // row by one.
                _demosticCityAdapter.setmHeaderViewCount(_cityList.getHeaderViewsCount());
                CitySectionedListAdapter demosticAdapter = new CitySectionedListAdapter(this, _demosticCityAdapter);
                demosticAdapter.setPinnedPosition(getPositions(_demosticCityListForPrint, _cityList.getHeaderViewsCount()));
                _cityList.setAdapter(demosticAdapter);
                _cityList.setOnItemClickListener(this);
                // The side bar jumps the list by label, shows the touched label in _overlayKey,
                // and takes its labels from mHeadersDemostic as trimmed by the header builders.
                _citySelectSidebar.setTextView(_overlayKey);
                _citySelectSidebar.setListView(_cityList, demosticAdapter);
                _citySelectSidebar.setLetterList(mHeadersDemostic.toArray(new String[mHeadersDemostic.size()]));
                break;
            case 3:
                if (_globalCityListForPrint == null || _globalCityListForPrint.isEmpty()) {
                    initGlobalCityData();
                }
                CitySelectManager.getInstance(this).processCityInfos(_globalCityListForPrint);

                // Same wiring as the domestic case on the international rows and labels; this
                // adapter is created with an extra argument of 1.
                FlightCustomCitySelectAdapter _globalCityAdapter = new FlightCustomCitySelectAdapter(this, 1);
                _globalCityAdapter.setItems(_globalCityListForPrint);
                _globalCityAdapter.setmHeaderViewCount(_cityList.getHeaderViewsCount());
                CitySectionedListAdapter globalAdapter = new CitySectionedListAdapter(this, _globalCityAdapter);
                globalAdapter.setPinnedPosition(getPositions(_globalCityListForPrint, _cityList.getHeaderViewsCount()));
                _cityList.setAdapter(globalAdapter);
                _cityList.setOnItemClickListener(this);
                _citySelectSidebar.setTextView(_overlayKey);
                _citySelectSidebar.setListView(_cityList, globalAdapter);
                _citySelectSidebar.setLetterList(mHeadersGlobal.toArray(new String[mHeadersGlobal.size()]));
                break;
        }
    }

    /**
     * Returns list positions of the placeholder rows (section headings), shifted by the number of
     * header views above them. For example, placeholders at indices 0 and 3 with 2 headers give
     * [2, 5].
     */
    private Integer[] getPositions(ArrayList<CityInfo> cityList, int count) {
        ArrayList<Integer> positions = new ArrayList<Integer>();
        CityInfo cityInfo;
        for (int i = 0, size = cityList.size(); i < size; i++) {
            cityInfo = cityList.get(i);
            if (cityInfo.isPlaceHolder) {
                positions.add(i + count);
            }
        }
        return positions.toArray(new Integer[positions.size()]);
    }

    /**
     * switch between domestic and global branch
     */
    private void chooseDemosticOrGlobal() {
        // Colours the active tab blue and marks it selected, the other black and unselected, then
        // shows that mode's list; onClick reads isSelected to ignore taps on the active tab.
        switch (_demosticOrGlobal) {
            case 2:// 国内
                _demosticCityBtn.setTextColor(getResources().getColor(R.color.common_blue));
                _demosticCityBtn.setSelected(true);
                _globalCityBtn.setTextColor(getResources().getColor(R.color.black));
                _globalCityBtn.setSelected(false);
                printCityData(2);
                break;
            case 3:// 国际
                _demosticCityBtn.setTextColor(getResources().getColor(R.color.black));
                _demosticCityBtn.setSelected(false);
                _globalCityBtn.setTextColor(getResources().getColor(R.color.common_blue));
                _globalCityBtn.setSelected(true);
                printCityData(3);
                break;
        }
    }

    /**
     * save city to history list
     *
     * @param result
     * @param threeLetter
     */
    private void saveCityHistoryList(String result, String threeLetter, String shortName, String airCode) {

        // History entry tagged with the current mode; for airport picks result holds "city
        // airport" in full, not the trimmed name returned to the caller.
        CityItem item = new CityItem();
        item.cityName = result;
        item.cityThreeCode = threeLetter;
        item.demosticOrGlobal = _demosticOrGlobal;
        item.AirPortCode = airCode;
        item.ShortName = shortName;

        CitySelectManager.getInstance(this).saveHistoryCityItems(item);
    }

    private void initPopup() {
        // The dropdown uses this activity as listener: taps on search entries come back through
        // cityListItemClick and onCityItemRLClick, while row taps reach onItemClick, which acts
        // only on the main city list.
        ListView mSearchResultList = (ListView) findViewById(R.id.search_dropdown_list);
        mEmptyView = (TextView) findViewById(R.id.empty_view);
        mLoadingView = findViewById(R.id.loading_wrapper);

        this.mSearchAdapter = new CitySearchResultAdapter(this);
        mSearchAdapter.setOnCityItemClickListener(this);
        mSearchAdapter.setOnCityItemRLClickListener(this);
        mSearchResultList.setAdapter(mSearchAdapter);
        mSearchResultList.setOnItemClickListener(this);
    }

    /**
     * The dropdown counts as open whenever its parent view is visible; onBackPressed closes it
     * first.
     */
    private boolean isShowing() {
        return mSearchDropdownParent.getVisibility() == View.VISIBLE;
    }

    private void showSearchDownView() {
        if (mSearchDropdownParent.getVisibility() != View.VISIBLE) {
            mSearchDropdownParent.setVisibility(View.VISIBLE);
        }
    }

    private void hideDropdwonList() {
        // Clears the results before hiding, so reopening starts empty and showLoadingView sees an
        // empty adapter.
        if (mSearchAdapter.getItems() != null) {
            mSearchAdapter.getItems().clear();
            mSearchAdapter.notifyDataSetChanged();
        }

        if (mSearchDropdownParent.getVisibility() != View.GONE) {
            mSearchDropdownParent.setVisibility(View.GONE);
        }
    }

    private void showEmptyView(String msg) {
        // Drops old rows so the message is not shown beside results from an earlier keyword.
        if (mSearchAdapter.getItems() != null) {
            mSearchAdapter.getItems().clear();
            mSearchAdapter.notifyDataSetChanged();
        }

        if (mEmptyView.getVisibility() != View.VISIBLE) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setText(msg);
    }

    private void showLoadingView() {
        // The spinner appears only when no results are on screen; earlier results stay visible
        // until the new reply replaces them.
        if (mSearchAdapter.getItems() == null || mSearchAdapter.isEmpty()) {
            if (mLoadingView.getVisibility() != View.VISIBLE) {
                mLoadingView.setVisibility(View.VISIBLE);
            }
            mEmptyView.setVisibility(View.GONE);
        }
    }

    private void showResultView() {
        mEmptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    protected void initLocalData(Bundle savedInstanceState) {
        super.initLocalData(savedInstanceState);
        Intent intent = getIntent();
        // leave_arrive_type 0 reads the departure name and 1 the arrival name; any other value
        // leaves mSelectCityName null, so no chip is marked selected.
        int _fromLeaveOrArrive = intent.getIntExtra("leave_arrive_type", 0);
        _demosticOrGlobal = intent.getIntExtra("demostic_global_type", 2);
        _titleResID = intent.getIntExtra("title", 0);
        switch (_fromLeaveOrArrive) {
            case 0:// 出发地
                mSelectCityName = intent.getStringExtra("short_name_start");
                break;
            case 1:// 到达地
                mSelectCityName = intent.getStringExtra("short_name_arrive");
                break;
        }
        // The version requests go out first; initHeader then creates the label lists that the
        // background load appends letters to.
        requestCityData();
        initHeader();

        // The result comes back through onPermissionsGranted or onPermissionsDenied.
        requestLocationPermissions();

        // 城市列表页面显示
        EventReportTools.sendPageOpenEvent("CityListPage");

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Request code 1 is the location request. If the city data is already loaded, the headers
        // and list are rebuilt so the location chip can appear; otherwise LoadCityDataAsyncTask
        // builds them later and checks the permission itself.
        switch (requestCode) {
            case 1:
                if (isLoadCityDataDone) {
                    initHeader();
                    initLocationAndHistoryView();
                    initHotCityHeader();
                    chooseDemosticOrGlobal();
                }
                break;
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        Log.i("PluginBaseActivity", "onPermissionsDenied: " + requestCode + ": " + perms.toString());
        switch (requestCode) {
            case 1:
                // A refusal points the user to the settings screen with the location explanation;
                // the list still loads, only without a location chip.
                goToSettingPermissions(getString(R.string.location_pem_desc), LOCATION_PEM_PARAMS);
                break;
        }
    }

    private void initHeader() {
        // Removes the previous header views first, so a rebuild does not stack a second copy above
        // the list.
        if (locationAndHistoryLayout != null) {
            _cityList.removeHeaderView(locationAndHistoryLayout);
        }
        if (hotLayout != null) {
            _cityList.removeHeaderView(hotLayout);
        }

        if (mHeadersDemostic == null) {
            mHeadersDemostic = new ArrayList();
            mHeadersDemostic.add("定位");
            mHeadersDemostic.add("历史");
            mHeadersDemostic.add("热门");
        } else {

            // Removing each fixed label and then inserting them at index 0 in reverse order puts
            // them back in front as location, history, hot after an earlier build trimmed some,
            // while the letter labels stay behind them.
            mHeadersDemostic.remove("定位");
            mHeadersDemostic.remove("历史");
            mHeadersDemostic.remove("热门");

            mHeadersDemostic.add(0, "热门");
            mHeadersDemostic.add(0, "历史");
            mHeadersDemostic.add(0, "定位");
        }

        if (mHeadersGlobal == null) {
            mHeadersGlobal = new ArrayList();
            mHeadersGlobal.add("定位");
            mHeadersGlobal.add("历史");
            mHeadersGlobal.add("热门");
        } else {

            mHeadersGlobal.remove("定位");
            mHeadersGlobal.remove("历史");
            mHeadersGlobal.remove("热门");

            mHeadersGlobal.add(0, "热门");
            mHeadersGlobal.add(0, "历史");
            mHeadersGlobal.add(0, "定位");
        }
    }

    @Override
    protected void initViewByLocalData() {
        super.initViewByLocalData();
        // A zero title extra leaves the header title unset.
        if (_titleResID != 0) {
            super.setHeader(_titleResID);// 设置栏目名称
        }
        findViewById(R.id.common_head_title).setVisibility(View.GONE);
        findViewById(R.id.common_head_home).setVisibility(View.GONE);
        findViewById(R.id.cityselect_keywords_normal_flight).setVisibility(View.VISIBLE);

        // All these clicks go to onClick below, and text changes go to afterTextChanged.
        _searchClear.setOnClickListener(this);
        _demosticCityBtn.setOnClickListener(this);
        _globalCityBtn.setOnClickListener(this);
        mSearchEdit.setOnClickListener(this);
        mSearchEdit.addTextChangedListener(this);
        _flightCitySwitcher.setVisibility(View.VISIBLE);
        mSearchEdit.setHint(R.string.hint_flight_citysearch);
        // initPopup must run before any text change, since the search callbacks use mSearchAdapter
        // and the empty and loading views it looks up.
        initPopup();// 弹出框

        // init global and deomstic city list ,then show in list
        new LoadCityDataAsyncTask(this).execute();
    }

    private void showWaittingDialog(View.OnClickListener onCloseButtonClickListener) {
        // Any failure to build or show the dialog is only logged, and loading continues without
        // it.
        try {
            // Not cancelable, so the close button is the only way out; the listener from
            // LoadCityDataAsyncTask finishes the activity.
            loadingDialog = new LoadingDialogBuilder(this).setCancelable(false)
                    .setCloseButton(onCloseButtonClickListener).create();
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void dismissWaittingDialog() {
        // Does nothing when the dialog was never created or is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Ignores a null entry, one with clickable 0, and types 4, 5 and 7. Types 0 and 1 return the
     * city name as domestic or international; types 2 and 3 return "city airport" as domestic or
     * international, which saveBack cuts to the city for the result but keeps whole in history.
     * Other types do nothing.
     */
    @Override public void cityListItemClick(CitySearchRL citySearchRL, CitySearchList
        citySearchList) {
        if (citySearchList == null || citySearchList.clickable == 0) {
            return;
        }

        if (citySearchList.nameType == 4 || citySearchList.nameType == 5 || citySearchList
            .nameType == 7) {
            return;
        }

        //国内全称
        if (citySearchList.nameType == 0) {
            _demosticOrGlobal = 2;//国内
            saveBack(citySearchList.cityName, citySearchList.code, citySearchList.shortName,
                citySearchList.airPortCode);
        }

        //国际全称
        if (citySearchList.nameType == 1) {
            _demosticOrGlobal = 3;//国际
            saveBack(citySearchList.cityName, citySearchList.code, citySearchList.shortName,
                citySearchList.airPortCode);
        }

        // Built for every type but used only by types 2 and 3.
        String city = citySearchList.cityName + " " + citySearchList.name;

        //国内机建
        if (citySearchList.nameType == 2) {
            _demosticOrGlobal = 2;//国内
            saveBack(city, citySearchList.code, citySearchList.shortName, citySearchList
                .airPortCode);
        }

        //国际机建
        if (citySearchList.nameType == 3) {
            _demosticOrGlobal = 3;//国际
            saveBack(city, citySearchList.code, citySearchList.shortName, citySearchList
                .airPortCode);
        }
    }

    /**
     * Same rules as cityListItemClick, applied to a top-level result row instead of a nested
     * entry; position is not used.
     */
    @Override
    public void onCityItemRLClick(CitySearchRL citySearchRL, int position) {
        if (citySearchRL == null || citySearchRL.clickable == 0) {
            return;
        }
        if (citySearchRL.nameType == 4 || citySearchRL.nameType == 5 || citySearchRL.nameType == 7) {
            return;
        }

        if (citySearchRL.nameType == 0) {//国内全称
            _demosticOrGlobal = 2;//国内
            saveBack(citySearchRL.cityName, citySearchRL.code, citySearchRL.shortName,
                citySearchRL.airPortCode);
        }
        if (citySearchRL.nameType == 1) {//国际全称
            _demosticOrGlobal = 3;//国际
            saveBack(citySearchRL.cityName, citySearchRL.code, citySearchRL.shortName,
                citySearchRL.airPortCode);
        }
        if (citySearchRL.nameType == 2) {//国内机建
            _demosticOrGlobal = 2;//国内
            saveBack(citySearchRL.cityName + " " + citySearchRL.name, citySearchRL.code,
                citySearchRL.shortName, citySearchRL.airPortCode);
        }
        if (citySearchRL.nameType == 3) {//国际机建
            _demosticOrGlobal = 3;//国际
            saveBack(citySearchRL.cityName + " " + citySearchRL.name, citySearchRL.code,
                citySearchRL.shortName, citySearchRL.airPortCode);
        }

    }


    /**
     * Common exit for every way of choosing a city. _demosticOrGlobal must be set before the call,
     * because both the history item and the city_demostic_global extra read it.
     */
    private void saveBack(String result, String threeLetter, String shortName, String airPortCode) {
        hideDropdwonList();
        saveCityHistoryList(result, threeLetter, shortName, airPortCode);
        Intent intent = new Intent();
        // city_name keeps only the text before the first space, so an airport pick such as "CityA
        // AirportB" returns "CityA".
        intent.putExtra("city_name", legalCityName(result).trim());
        intent.putExtra("city_three_letter", threeLetter);
        intent.putExtra("city_demostic_global", _demosticOrGlobal);
        intent.putExtra("short_name",shortName);
        intent.putExtra("airportCode",airPortCode);

        // The caller receives RESULT_OK with the extras above, then back() is called.
        setResult(RESULT_OK, intent);
        back();

    }

    /**
     * Adds a hot-city chip header for the current mode only. When that mode has no hot cities, the
     * hot label is removed from its side-bar labels, so the side bar offers no hot section without
     * a hot header.
     */
    private void initHotCityHeader() {
        switch (_demosticOrGlobal) {
            case 2:// 国内
                if (_demosicCityHotList != null && _demosicCityHotList.size() > 0) {
                    // Inflated with the list as parent but not attached, so the list's layout
                    // params apply when addHeaderView adds it.
                    hotLayout = LayoutInflater.from(this).inflate(R.layout.city_list_header_view, _cityList,
                            false);
                    final CityItemFlowLayout fl_city_item_list = (CityItemFlowLayout) ButterKnife
                            .findById(hotLayout, R.id.fl_city_item_list);
                    TextView tv_city_item_title = (TextView) ButterKnife.findById(hotLayout,
                            R.id.tv_city_item_title);
                    tv_city_item_title.setText("热门城市");

                    ArrayList<CityItem> cityItems = new ArrayList<CityItem>();

                    for (CityInfo cityInfo : _demosicCityHotList) {
                        CityItem item = new CityItem();
                        item.cityName = cityInfo.getName();
                        item.cityThreeCode = cityInfo.getThreeLetter();
                        item.demosticOrGlobal = 2;
                        // Marks the chip whose name equals the caller's current city.
                        if (!TextUtils.isEmpty(mSelectCityName)
                                && (mSelectCityName.equals(item.cityName))) {
                            item.isSelected = true;
                        }
                        cityItems.add(item);
                    }
                    fl_city_item_list.addCityItems(cityItems);
                    fl_city_item_list
                            .setOnCityItemClickListener(new CityItemFlowLayout.OnCityItemClickListener() {
                                @Override
                                public void onCityClick(CityItem info) {
                                    // 热门城市
                                    EventReportTools.sendPageSpotEvent("CityListPage", "CityPopular");
                                    _demosticOrGlobal = info.demosticOrGlobal;
                                    // Hot chips carry only name and three-letter code, so the
                                    // short name and airport code go back empty.
                                    saveBack(info.cityName, info.cityThreeCode, "", "");
                                }
                            });
                    hotLayout.setPadding(Utils.dip2px(this, 10), Utils.dip2px(this, 15), 0,
                            Utils.dip2px(this, 15));
                    // Added after the location/history header, so hot cities sit below it and
                    // above the letter sections.
                    _cityList.addHeaderView(hotLayout);
                } else {
                    mHeadersDemostic.remove("热门");
                }

                break;
            case 3:// 国际
                // Same as the domestic case, using the international hot list and mode 3.
                if (_globalCityHotList != null && _globalCityHotList.size() > 0) {
                    hotLayout = LayoutInflater.from(this).inflate(R.layout.city_list_header_view, _cityList,
                            false);
                    final CityItemFlowLayout fl_city_item_list = (CityItemFlowLayout) ButterKnife
                            .findById(hotLayout, R.id.fl_city_item_list);
                    TextView tv_city_item_title = (TextView) ButterKnife.findById(hotLayout,
                            R.id.tv_city_item_title);
                    tv_city_item_title.setText("热门城市");

                    ArrayList<CityItem> cityItems = new ArrayList<CityItem>();

                    for (CityInfo cityInfo : _globalCityHotList) {
                        CityItem item = new CityItem();
                        item.cityName = cityInfo.getName();
                        item.cityThreeCode = cityInfo.getThreeLetter();
                        item.demosticOrGlobal = 3;
                        if (!TextUtils.isEmpty(mSelectCityName)
                                && (mSelectCityName.equals(item.cityName))) {
                            item.isSelected = true;
                        }
                        cityItems.add(item);
                    }
                    fl_city_item_list.addCityItems(cityItems);
                    fl_city_item_list
                            .setOnCityItemClickListener(new CityItemFlowLayout.OnCityItemClickListener() {
                                @Override
                                public void onCityClick(CityItem info) {
                                    // 热门城市
                                    EventReportTools.sendPageSpotEvent("CityListPage", "CityPopular");
                                    _demosticOrGlobal = info.demosticOrGlobal;
                                    saveBack(info.cityName, info.cityThreeCode, "", "");
                                }
                            });
                    hotLayout.setPadding(Utils.dip2px(this, 10), Utils.dip2px(this, 15), 0,
                            Utils.dip2px(this, 15));
                    _cityList.addHeaderView(hotLayout);
                } else {
                    mHeadersGlobal.remove("热门");
                }
                break;
        }

    }

    /*
     * the location item is only available with location permission
     */
    private void initLocationAndHistoryView() {
        CityItem cityItemLocation = null;

        // A location chip exists only with the location permission and when the manager returns an
        // item resolved against the loaded city lists.
        if (ElongPermissions.hasPermissions(this, LOCATION_PEM_PARAMS)) {
             cityItemLocation = CitySelectManager.getInstance(this).getLocationCityItem(
                    _demosticCityListForPrint, _globalCityListForPrint);
        }

        // Labels for missing sections are dropped from both modes' lists, not only the current
        // one.
        if (cityItemLocation == null) {// 没有定位
            mHeadersDemostic.remove("定位");
            mHeadersGlobal.remove("定位");
        }

        final CityItem item = cityItemLocation;

        ArrayList<CityItem> historyCityItems = CitySelectManager.getInstance(this).getHistoryCityItems();
        if (historyCityItems.isEmpty()) {
            mHeadersDemostic.remove("历史");
            mHeadersGlobal.remove("历史");
        }

        locationAndHistoryLayout = LayoutInflater.from(this).inflate(R.layout.city_list_header_view, _cityList,
                false);
        TextView tv_city_item_title = (TextView) ButterKnife.findById(locationAndHistoryLayout,
                R.id.tv_city_item_title);
        final CityItemFlowLayout fl_city_item_list = (CityItemFlowLayout) ButterKnife.findById(
                locationAndHistoryLayout, R.id.fl_city_item_list);

        // Title is history alone without a location, location/history with both, and location
        // alone when there is no history.
        if (cityItemLocation == null) {
            tv_city_item_title.setText("搜索历史");
        } else if (!historyCityItems.isEmpty()) {
            tv_city_item_title.setText("定位/历史");
        } else {
            tv_city_item_title.setText("定位");
        }

        // The chips come from the manager's combined location and history list for
        // mSelectCityName, not from historyCityItems read above.
        ArrayList<CityItem> cityItems = CitySelectManager.getInstance(this)
                .combineLocationAndHistoryFindByCityName(mSelectCityName);
        if (!cityItems.isEmpty()) {
            // More than 6 chips collapse to the first 5 plus a "more" chip with cityMode 2. For
            // example, 8 entries show 5 cities and "more", while exactly 6 show all 6.
            if (cityItems.size() > 6) {
                ArrayList<CityItem> showCityItems = new ArrayList<CityItem>(cityItems.subList(0, 5));// 最多展示5个，第6个为“更多”也就是展开
                CityItem cityMore = new CityItem();
                cityMore.cityName = "更多";
                cityMore.cityMode = 2;// 展开模式
                showCityItems.add(cityMore);
                fl_city_item_list.addCityItems(showCityItems);
            } else {
                fl_city_item_list.addCityItems(cityItems);
            }

            fl_city_item_list.setOnCityItemClickListener(new CityItemFlowLayout.OnCityItemClickListener() {
                @Override
                public void onCityClick(CityItem info) {
                    // The "more" chip reads the combined list again and passes it whole to the
                    // flow layout, without leaving the screen.
                    if (info.cityMode == 2) {// 展开模式，显示全部
                        fl_city_item_list.addCityItems(CitySelectManager.getInstance(FlightCitySelectActivity.this)
                                .combineLocationAndHistoryFindByCityName(mSelectCityName));
                    } else {
                        // The event counts as a location pick when the chip's name equals the
                        // location city's name, otherwise as a history pick.
                        if (item != null && item.cityName.equals(info.cityName)) {
                            // 定位城市
                            EventReportTools.sendPageSpotEvent("CityListPage", "CityPosition");
                        } else {
                            // 历史记录
                            EventReportTools.sendPageSpotEvent("CityListPage", "CityHistory");
                        }
                        _demosticOrGlobal = info.demosticOrGlobal;
                        saveBack(info.cityName, info.cityThreeCode, info.ShortName, info.AirPortCode);
                    }
                }
            });
            // The header is added only when there is at least one chip; the labels and title were
            // set up either way.
            _cityList.addHeaderView(locationAndHistoryLayout);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the search dropdown first; only a press with the dropdown hidden leaves the
        // screen.
        if (isShowing()) {
            hideDropdwonList();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Only the main city list is handled; the dropdown list also reports here, but its id
        // matches no case.
        switch (parent.getId()) {
            case R.id.city_select_list:
                // 按城市序检索
                EventReportTools.sendPageSpotEvent("CityListPage", "CitySequence");
                CityInfo cityInfo = (CityInfo) parent.getItemAtPosition(position);
                // Placeholder rows are section headings and a null item is skipped; a list pick
                // returns no short name or airport code.
                if (cityInfo != null && !cityInfo.isPlaceHolder) {
                    saveBack(cityInfo.getName(), cityInfo.getThreeLetter(), "", "");
                }
                break;

        }
    }

    /**
     * Returns the text before the first space, e.g. "CityA AirportB" gives "CityA"; a name without
     * spaces comes back whole.
     */
    private String legalCityName(String result) {
        String[] split = result.split(" ");
        return split[0];
    }

    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError ex) {
        super.onTaskError(request, ex);
        // Only keyword-search failures show the network-error message in the dropdown; failed
        // version requests get only the base handling.
        switch ((MyElongAPI) request.getRequestOption().getHusky()) {
            case contextSearch:// 关键词机建搜索
                showSearchDownView();
                showEmptyView(getString(R.string.network_error));
                break;
            default:
                break;
        }

    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> t) {
        super.onTaskPost(request, t);
        // When parseResult returns null, none of the handling below runs.
        JSONObject result = parseResult(t);
        if (result != null) {
            if (request.getRequestOption().getHusky() == MyElongAPI.contextSearch) {
                CitySearchResp citySearchResp = JSON.parseObject(result.toString(), CitySearchResp.class);
                // Success needs IsError false and a non-empty rl list; anything else shows the
                // no-result message in the dropdown.
                boolean succeed = false;

                // 解析结果
                if (!result.getBooleanValue("IsError")) {
                    succeed = true;
                }
                if (succeed && citySearchResp != null && citySearchResp.body != null
                        && citySearchResp.body.rl != null && !citySearchResp.body.rl.isEmpty()) {
                    // A reply is shown only if the trimmed box text still equals the keyword it
                    // was sent for, so a late reply for older text is dropped; if the box was
                    // cleared meanwhile, the dropdown is closed.
                    String editKeyword = mSearchEdit.getText().toString();
                    if (!TextUtils.isEmpty(editKeyword) && !TextUtils.isEmpty(editKeyword.trim())) {
                        CitySearchReq requestOption = (CitySearchReq) request.getRequestOption();
                        if (editKeyword.trim().equals(requestOption.keyword)) {
                            showResult(citySearchResp);
                        }
                    } else {
                        hideDropdwonList();
                    }
                } else {
                    showSearchDownView();
                    showEmptyView(getString(R.string.no_result));
                }
            } else if (request.getRequestOption().getHusky() == MyElongAPI.getCityListDemostic) {

                // readCity yields [city map, version, has-new-data flag], and any other shape is
                // ignored. With new data, the map, version and raw JSON go to
                // SaveCityAndVersionAsyncTask under mode 2.
                List flightResult = FlightCityUtils.readCity(result);
                if (flightResult != null && flightResult.size() == 3) {
                    Map<String, List<CityInfo>> flightGroup = (Map<String, List<CityInfo>>) flightResult.get(0);

                    Long flightVersion = (Long) flightResult.get(1);
                    Boolean isFlightHasResult = (Boolean) flightResult.get(2);

                    if (isFlightHasResult) {// 是否存在新数据
                        FlightCityUtils.SaveCityAndVersionAsyncTask saveCityAndVersionAsyncTask = new FlightCityUtils.SaveCityAndVersionAsyncTask(flightVersion, flightGroup, result.toJSONString(),
                                2, this);
                        saveCityAndVersionAsyncTask.execute();
                    }

                }


            } else if (request.getRequestOption().getHusky() == MyElongAPI.getCityListGlobal) {

                // Same handling for the international reply, passed on under mode 3.
                List iFlightResult = FlightCityUtils.readCity(result);
                if (iFlightResult != null && iFlightResult.size() == 3) {
                    Map<String, List<CityInfo>> iFlightGroup = (Map<String, List<CityInfo>>) iFlightResult.get(0);

                    Long iFlightVersion = (Long) iFlightResult.get(1);
                    Boolean isiFlightHasResult = (Boolean) iFlightResult.get(2);

                    if (isiFlightHasResult) {// 是否存在新数据
                        FlightCityUtils.SaveCityAndVersionAsyncTask saveCityAndVersionAsyncTask = new FlightCityUtils.SaveCityAndVersionAsyncTask(iFlightVersion, iFlightGroup, result.toJSONString(),
                                3, this);
                        saveCityAndVersionAsyncTask.execute();
                    }

                }

            }
        }
    }

    private void showResult(CitySearchResp response) {
        // Opens the dropdown, hides the spinner and empty message, then shows the rl rows.
        showSearchDownView();
        showResultView();

        mSearchAdapter.setItems(response.body.rl);
        mSearchAdapter.notifyDataSetChanged();
    }

    private void reqSearch(String keyword) {
        // The keyword kept in the request lets onTaskPost compare the reply with the current text.
        CitySearchReq searchReq = new CitySearchReq();
        searchReq.keyword = keyword;
        requestHttp(searchReq, MyElongAPI.contextSearch, StringResponse.class);
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // Non-empty text opens the dropdown with a spinner and restarts the 400 ms delay, so
            // each edit drops the pending search and only a pause in typing sends one; run() then
            // reads the box again. Empty text hides the clear button and closes the dropdown.
            if ((s != null) && !StringUtils.isEmpty(s.toString())) {
                _searchClear.setVisibility(View.VISIBLE);
                showSearchDownView();
                showLoadingView();
                removeDelayMessage();
                sendDelayMessage(400);
            } else {
                _searchClear.setVisibility(View.GONE);
                hideDropdwonList();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Switching tabs clears the search, sets the mode, then rebuilds labels, headers and list
        // in the order the pinned positions need; a tap on the tab already selected does nothing.
        switch (v.getId()) {
            case R.id.city_select_search:// 输入框
                // 搜索框命中
                EventReportTools.sendPageSpotEvent("CityListPage", "CitySearch");
                break;
            case R.id.city_select_search_close:// 清空搜索内容
                // Setting empty text goes through afterTextChanged, which hides the clear button
                // and the dropdown.
                mSearchEdit.setText("");
                break;

            case R.id.flight_search_bottomtab_domestic:// 国内
                if (!_demosticCityBtn.isSelected()) {
                    // 国内城市Tab
                    EventReportTools.sendPageSpotEvent("CityListPage", "CityDomesticTab");
                    mSearchEdit.setText("");
                    _demosticOrGlobal = 2;
                    initHeader();
                    initLocationAndHistoryView();
                    initHotCityHeader();
                    chooseDemosticOrGlobal();
                }

                break;
            case R.id.flight_search_bottomtab_global:// 国际
                if (!_globalCityBtn.isSelected()) {
                    // 国际城市Tab
                    EventReportTools.sendPageSpotEvent("CityListPage", "CityOverseasTab");
                    mSearchEdit.setText("");
                    _demosticOrGlobal = 3;
                    initHeader();
                    initLocationAndHistoryView();
                    initHotCityHeader();
                    chooseDemosticOrGlobal();
                }
                break;
        }
    }

    @Override
    public void run() {
        super.run();
        // Reads the box when it runs, so the search uses the latest text; blank or all-space text
        // sends nothing. The trimmed keyword also goes to the adapter.
        String keyword = mSearchEdit.getText().toString();
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(keyword.trim())) {
            mSearchAdapter.setKeyword(keyword.trim());
            reqSearch(keyword.trim());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed search so none is sent after the screen is gone.
        removeDelayMessage();
    }

    /**
     * Loads both city lists without blocking the main thread; the weak reference lets the activity
     * be collected if it closes mid-load, and each step checks that it is still alive.
     */
    static class LoadCityDataAsyncTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<FlightCitySelectActivity> activityReference;

        LoadCityDataAsyncTask(FlightCitySelectActivity activity) {
            activityReference = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            final FlightCitySelectActivity activity = activityReference.get();
            if (activity != null && activity.isAlive()) {
                // The dialog's close button finishes the activity, letting the user leave during a
                // long load.
                activity.showWaittingDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activity.isAlive()) {
                            activity.finish();
                        }
                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            FlightCitySelectActivity activity = activityReference.get();
            if (activity != null && activity.isAlive()) {
                // Runs on a worker thread; both builders read the stored city maps and fill the
                // label lists.
                activity.initGlobalCityData();
                activity.initDemosticCityList();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            final FlightCitySelectActivity activity = activityReference.get();
            if (activity != null && activity.isAlive()) {
                activity.dismissWaittingDialog();

                // Headers are built before chooseDemosticOrGlobal so their count is known when the
                // pinned positions are computed; the flag set last lets a later permission grant
                // rebuild the screen.
                activity.initLocationAndHistoryView();
                activity.initHotCityHeader();
                activity.chooseDemosticOrGlobal();
                activity.isLoadCityDataDone = true;
            }
        }
    }

}
