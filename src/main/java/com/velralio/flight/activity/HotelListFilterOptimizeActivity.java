/*
 * Runs a two-column filter screen: the left list shows top-level categories, the right list shows
 * the options of the chosen category (possibly a nested level), and a horizontal strip above shows
 * every option picked so far. Three shared groups drive all three adapters: hotelSearchDataInfos,
 * childDataInfos and selectChildDataInfos, so each change to them is followed by refreshAdapter().
 * The category tree either arrives ready-made in the intent (from 100) or is built from flight
 * segment lists (from 5), and a previous selection from the "selectInfo" extra is then re-applied
 * by name. Option taps go through onItemClick(position), which uses refreshParentData and
 * disposeChange to balance each group's "不限" entry against its siblings. Submitting returns the
 * picked options with RESULT_OK; callers other than 4, 5 and 6 also get a bit set and several
 * derived values.
 */
package com.velralio.flight.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.BaseVolleyActivity;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.AirPlaneFiltrateInfo;
import com.velralio.flight.entity.FlightSegmentInfo;
import com.velralio.flight.entity.HotelKeyword;
import com.velralio.flight.entity.HotelSearchChildDataInfo;
import com.velralio.flight.entity.HotelSearchDataInfo;
import com.velralio.flight.entity.SearchBaseDataInfo;
import com.velralio.flight.entity.SearchDataInterface;
import com.velralio.flight.entity.SelectSerchChildInfo;
import com.velralio.flight.utils.StringUtils;
import com.velralio.flight.widget.ElongTipView;
import com.velralio.flight.widget.HorizontalListView;
import com.velralio.infrastructure.concurrent.BaseAsyncTask;
import com.velralio.infrastructure.entity.Group;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements the item-click listener itself so the right-hand option list and the per-row
 * checkboxes share one handler, onItemClick(int).
 */
public class HotelListFilterOptimizeActivity extends
        BaseVolleyActivity implements AdapterView.OnItemClickListener {
    // 筛选界面 jsonTask
    public static final int JSONTASK_GETHOTELBRAND = 0;
    private static final int JSONTASK_GETKEYWORD = 12;// 热点关键字

    /**
     * 已选条件列表adapter
     */
    private HorizontalListViewAdapter adapter;
    /**
     * 左侧列表adapter
     */
    private LeftListViewAdapter leftListViewAdapter;
    /**
     * 右侧列表adapter
     */
    private RightListViewAdapter rightListViewAdapter;
    private HorizontalListView hlv_hotel_filter_optimize;
    /**
     * 搜索类型
     */
    private int searchType;
    /**
     * 打开筛选页的来源
     */
    private int fromType;

    private LinearLayout ll_hotel_serch_back;
    private TextView tv_hotel_serch_back;

    public static String[] prices;
    private static final Boolean ADD = true;
    private static final Boolean REMOVE = false;

    private HotelSearchDataInfo otherSerchDataInfo;
    private HotelSearchDataInfo hotelThemesSerchDataInfo;
    private ListView lv_hotel_left;
    private ListView lv_hotel_right;

    /**
     * Top-level categories shown in the left column; initData replaces this instance, so adapters
     * read the field on every call rather than holding a reference.
     */
    private Group<HotelSearchDataInfo> hotelSearchDataInfos = new Group<HotelSearchDataInfo>();
    /**
     * Options currently listed in the right column; it is reassigned to another category's or
     * level's child group on left-column taps and on the back bar, never copied.
     */
    private Group<HotelSearchChildDataInfo> childDataInfos = new Group<HotelSearchChildDataInfo>();
    /**
     * Every picked option across all categories, in the order picked; the strip adapter and the
     * submit result both read it, and its size decides whether the strip is visible.
     */
    private Group<HotelSearchChildDataInfo> selectChildDataInfos = new Group<HotelSearchChildDataInfo>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        // The intent extras are read before initData() runs at the end of this method, because
        // initData branches on fromType.
        setContentView(R.layout.act_hotel_filter_optimize);
        setHeader(R.string.filter);
        setConfirmButton("清除选项");

        m_currentCity = getIntent().getStringExtra("city_name");
        // When the caller passes no bit set, the same default as the field initializer is used, so
        // later bit edits in onClick start from a known value.
        m_mutiFilter = getIntent().getIntExtra("mutilple_filter", 0x5B4);
        searchType = getIntent().getIntExtra("search_type", 0);
        fromType = getIntent().getIntExtra("from", 0);
        findViewById(R.id.hotel_list_filter_submit).setOnClickListener(this);

        ll_hotel_serch_back = (LinearLayout) findViewById(R.id.ll_hotel_serch_back);
        tv_hotel_serch_back = (TextView) findViewById(R.id.tv_hotel_serch_back);
        ll_hotel_serch_back.setOnClickListener(this);

        // The tip is shown once: the preference defaults to true on a fresh install, and
        // setFirstStartFlag() immediately stores false so later launches skip it.
        if (isShowTip()) {
            setFirstStartFlag();
            ElongTipView tipview = (ElongTipView) findViewById(R.id.hoteltipview);
            tipview.setTipID(ElongTipView.TipType.TIP_HOTELLISTFILTER);
        }

        hlv_hotel_filter_optimize = (HorizontalListView) findViewById(R.id.hlv_hotel_filter_optimize);

        lv_hotel_left = (ListView) findViewById(R.id.lv_hotel_left);
        lv_hotel_right = (ListView) findViewById(R.id.lv_hotel_right);
        leftListViewAdapter = new LeftListViewAdapter();
        lv_hotel_left.setAdapter(leftListViewAdapter);
        lv_hotel_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only one category is highlighted at a time: all flags are cleared first, then
                // the tapped category is set, and its own child group becomes the right column's
                // data.
                for (HotelSearchDataInfo info : hotelSearchDataInfos) {
                    info.setSelect(false);
                }
                HotelSearchDataInfo dataInfo = (HotelSearchDataInfo) parent.getAdapter().getItem(position);
                dataInfo.setSelect(true);
                childDataInfos = dataInfo.getChildDataInfos();
                refreshAdapter();
                leftListViewAdapter.notifyDataSetChanged();

                // Scrolls the left column so the tapped category stays in view after the redraw.
                lv_hotel_left.setSelection(position);
                sendItemClickEvent(dataInfo.getName());
            }
        });
        rightListViewAdapter = new RightListViewAdapter();
        lv_hotel_right.setAdapter(rightListViewAdapter);
        lv_hotel_right.setOnItemClickListener(this);

        adapter = new HorizontalListViewAdapter();
        hlv_hotel_filter_optimize.setAdapter(adapter);
        hlv_hotel_filter_optimize.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a chip in the strip removes that option: it is deselected, dropped from
                // the selection, and the deselect is pushed to the top-most child of its chain by
                // disposeChange.
                if (parent.getAdapter().getCount() >= 0) {
                    HotelSearchChildDataInfo dataInfo = (HotelSearchChildDataInfo) parent.getAdapter().getItem(position);
                    dataInfo.setSelect(false);
                    selectChildDataInfos.remove(dataInfo);
                    SearchDataInterface parentInfo = dataInfo.getParentInfo();
                    disposeChange(dataInfo, dataInfo.getName(), false);

                    // Only options whose direct parent is a top-level category get the fallback
                    // below; options on a nested level skip it.
                    if (parentInfo instanceof HotelSearchDataInfo) {
                        boolean isSelect = false;
                        for (HotelSearchChildDataInfo childDataInfo : selectChildDataInfos) {
                            if (childDataInfo.getParentName().equals(dataInfo.getParentName())) {
                                isSelect = true;
                                break;
                            }
                        }
                        // If no other picked option shares the parent name, every entry of that
                        // group whose name contains "不限" is selected again, so a group emptied
                        // from the strip shows "不限" rather than nothing.
                        if (!isSelect) {
                            Group<HotelSearchChildDataInfo> allChildDataInfos = parentInfo.getChildDataInfos();
                            for (HotelSearchChildDataInfo hotelSearchChildDataInfo : allChildDataInfos) {
                                if (hotelSearchChildDataInfo.getName().contains("不限")) {
                                    hotelSearchChildDataInfo.setSelect(true);
                                }
                            }
                        }
                    }
                    refreshAdapter();
                }
            }
        });

        initData();
        refreshTopListView();
    }

    /**
     * Reports an analytics event only for the three category names matched here; any other name
     * sends nothing.
     */
    private void sendItemClickEvent(String itemName) {
        if ("车次类型".equals(itemName)) {
            MobclickAgent.onEvent(HotelListFilterOptimizeActivity.this,
                    "Railway_TrainSearchListVC_filtertype");
        } else if ("发车时间".equals(itemName)) {
            MobclickAgent.onEvent(HotelListFilterOptimizeActivity.this,
                    "Railway_TrainSearchListVC_filterDepartTime");
        } else if ("到达时间".equals(itemName)) {
            MobclickAgent.onEvent(HotelListFilterOptimizeActivity.this,
                    "Railway_TrainSearchListVC_filterArriveTime");
        }
    }

    /**
     * 刷新父节点选择状态
     */
    protected void refreshParentData(HotelSearchChildDataInfo dataInfo) {
        // Phase one finds the top-level category by the option's parent name; if the option itself
        // is not a "不限" entry, the first "不限" entry there is deselected, so a concrete pick and
        // "不限" are not both shown.
        HotelSearchDataInfo hotelDataInfo = null;
        for (HotelSearchDataInfo hotelSearchDataInfo : hotelSearchDataInfos) {
            if (hotelSearchDataInfo.getName().equals(dataInfo.getParentName())) {
                hotelDataInfo = hotelSearchDataInfo;
                break;
            }
        }
        if (hotelDataInfo != null) {
            Group<HotelSearchChildDataInfo> hotelChildDataInfos = hotelDataInfo.getChildDataInfos();
            for (HotelSearchChildDataInfo hotelSearchChildDataInfo : hotelChildDataInfos) {
                if (hotelSearchChildDataInfo.getName().contains("不限") && !dataInfo.getName().contains("不限")) {
                    hotelSearchChildDataInfo.setSelect(false);
                    break;
                }
            }
        }

        // Phase two checks the option's direct parent group: notSelect stays true when no non-"不限"
        // entry is selected, allSelect stays true when every one is.
        SearchDataInterface parentInfo = dataInfo.getParentInfo();
        Group<HotelSearchChildDataInfo> childDataInfos = parentInfo.getChildDataInfos();
        boolean allSelect = true, notSelect = true, isContains = false;
        for (HotelSearchChildDataInfo hotelSearchChildDataInfo : childDataInfos) {
            if (hotelSearchChildDataInfo.getName().contains("不限")) {
                isContains = true;
            } else {
                if (!hotelSearchChildDataInfo.isSelect()) {
                    allSelect = false;
                } else {
                    notSelect = false;
                }
            }
        }
        // A group with a "不限" entry and more than two entries collapses back to "不限" when none or
        // all concrete entries are picked. Example: "不限", A, B with A and B picked gives allSelect
        // true and size 3, so A and B are deselected and removed; with only "不限" and A (size 2)
        // picking A is kept.
        if ((notSelect || allSelect) && isContains && childDataInfos.size() > 2) {
            for (HotelSearchChildDataInfo hotelSearchChildDataInfo : childDataInfos) {
                if (hotelSearchChildDataInfo.getName().contains("不限")) {
                    hotelSearchChildDataInfo.setSelect(true);
                } else {
                    hotelSearchChildDataInfo.setSelect(false);
                    if (selectChildDataInfos.contains(hotelSearchChildDataInfo)) {
                        selectChildDataInfos.remove(hotelSearchChildDataInfo);
                    }
                }
            }
        }
    }

    /**
     * 刷新Adapter
     */
    protected void refreshAdapter() {
        // The back bar depends on the level shown: a first option whose parent is a top-level
        // category hides it, a nested parent shows it labelled with that parent's name; an empty
        // list leaves the bar as it was.
        if (null != childDataInfos && childDataInfos.size() > 0) {
            HotelSearchChildDataInfo hotelSearchChildDataInfo = childDataInfos.get(0);
            SearchDataInterface parentInfo = hotelSearchChildDataInfo.getParentInfo();
            if (parentInfo instanceof HotelSearchDataInfo) {
                ll_hotel_serch_back.setVisibility(View.GONE);
            } else if (parentInfo instanceof HotelSearchChildDataInfo) {
                tv_hotel_serch_back.setText(parentInfo.getName());
                ll_hotel_serch_back.setVisibility(View.VISIBLE);
            }
        }
        adapter.notifyDataSetChanged();
        rightListViewAdapter.notifyDataSetChanged();
        // Scrolls the strip to the newest pick; with nothing picked this passes -1.
        hlv_hotel_filter_optimize.setSelection(selectChildDataInfos.size() - 1);
        refreshTopListView();
    }

    /**
     * 获取当前选择的选择类型
     *
     * @param parentName
     * @return
     */
    protected boolean getChooseType(String parentName) {
        // Returns the matching category's multi-choice flag; a parent name that matches no
        // category counts as single choice, so onItemClick then replaces instead of toggling.
        for (HotelSearchDataInfo hotelSearchDataInfo : hotelSearchDataInfos) {
            if (hotelSearchDataInfo.getName().equals(parentName)) {
                return hotelSearchDataInfo.isSupportElection();
            }
        }
        return false;
    }

    /**
     * 清除该父节点下的已选项
     *
     * @param parentName
     */
    protected void resetParentSelect(String parentName) {
        // Walks backwards so removing an entry does not shift the ones still to be checked.
        // Example: size 3 with matches at 2 and 1 removes index 2, then index 1 is still the same
        // element.
        for (int i = selectChildDataInfos.size() - 1; i >= 0; i--) {
            HotelSearchChildDataInfo hotelSearchChildDataInfo = selectChildDataInfos.get(i);
            if (hotelSearchChildDataInfo.getParentName().equals(parentName)) {
                hotelSearchChildDataInfo.setSelect(false);
                selectChildDataInfos.remove(hotelSearchChildDataInfo);
            }
        }
    }

    /**
     * fromType 100 takes the whole tree from the intent, 5 builds it from flight data; any other
     * value leaves the tree empty and the right column on its initial empty group.
     */
    private void initData() {
        hotelSearchDataInfos = new Group<HotelSearchDataInfo>();

        if (fromType == 100) {
            SearchBaseDataInfo baseDataInfo = (SearchBaseDataInfo) getIntent().getSerializableExtra("baseDataInfo");
            if (baseDataInfo != null) {
                hotelSearchDataInfos = baseDataInfo.getHotelSearchDataInfos();
                // The right column starts on the first category's options.
                childDataInfos = hotelSearchDataInfos.get(0).getChildDataInfos();
            }
            // Re-applying the previous selection needs the tree to exist already, since it matches
            // by names against it.
            getSelectInfo();
            refreshAdapter();
        } else if (fromType == 5) {
            initFlightSearchData();
        }
    }

    private void initFlightSearchData() {
        Serializable object = getIntent().getSerializableExtra("airPlaneFiltrateInfo");
        // Without flight data the screen closes at once.
        if (object == null) {
            back();
        } else {
            AirPlaneFiltrateInfo airPlaneFiltrateInfo = (AirPlaneFiltrateInfo) getIntent().getSerializableExtra("airPlaneFiltrateInfo");
            ArrayList<FlightSegmentInfo> initairCompaniesData = airPlaneFiltrateInfo.getM_airCompaniesData();
            ArrayList<FlightSegmentInfo> departAirportsData = airPlaneFiltrateInfo.getM_departAirportsData();
            ArrayList<FlightSegmentInfo> m_arriveAirportsData = airPlaneFiltrateInfo.getM_arriveAirportsData();

            // Any of the three lists being null also closes the screen, before anything is added
            // to the tree.
            if (initairCompaniesData == null || departAirportsData == null || m_arriveAirportsData == null) {
                back();
                return;
            }
            // Call order fixes the left-column order: airlines, then departure airports, then
            // arrival airports; only the airline step points the right column at its options.
            initairCompaniesData(initairCompaniesData);
            initdepartAirportsData(departAirportsData);
            initArriveAirportsData(m_arriveAirportsData);

            getSelectInfo();
            refreshAdapter();
        }
    }

    /**
     * Builds a multi-choice "到达机场" category whose first option is a pre-selected "不限", followed by
     * one option per segment named by its arrival airport; equal names produce separate entries.
     */
    private void initArriveAirportsData(ArrayList<FlightSegmentInfo> m_arriveAirportsData) {
        HotelSearchDataInfo departAirportsDataInfo;
        departAirportsDataInfo = new HotelSearchDataInfo();
        hotelSearchDataInfos.add(departAirportsDataInfo);
        departAirportsDataInfo.setName("到达机场");
        departAirportsDataInfo.setIconResource(R.drawable.icon_landing_selecter);
        departAirportsDataInfo.setSupportElection(true);

        Group<HotelSearchChildDataInfo> childDataInfos = new Group<HotelSearchChildDataInfo>();
        departAirportsDataInfo.setChildDataInfos(childDataInfos);

        HotelSearchChildDataInfo childDataInfoOne;

        childDataInfoOne = new HotelSearchChildDataInfo();
        childDataInfoOne.setSelect(true);
        // Each option keeps both its parent object and the parent's name, because later code looks
        // groups up by name and walks chains by object.
        childDataInfoOne.setParentInfo(departAirportsDataInfo);
        childDataInfoOne.setParentName(departAirportsDataInfo.getName());
        childDataInfos.add(childDataInfoOne);
        childDataInfoOne.setName("不限");

        for (FlightSegmentInfo segmentInfo : m_arriveAirportsData) {
            String name = segmentInfo.getArriveAirport();
            HotelSearchChildDataInfo childDataInfo = new HotelSearchChildDataInfo();
            childDataInfo.setParentInfo(departAirportsDataInfo);
            childDataInfo.setParentName(departAirportsDataInfo.getName());
            childDataInfos.add(childDataInfo);
            childDataInfo.setName(name);
        }
    }

    /**
     * Same construction as the arrival category, for "起飞机场", using each segment's departure
     * airport as the option name.
     */
    private void initdepartAirportsData(ArrayList<FlightSegmentInfo> departAirportsData) {
        HotelSearchDataInfo departAirportsDataInfo;
        departAirportsDataInfo = new HotelSearchDataInfo();
        hotelSearchDataInfos.add(departAirportsDataInfo);
        departAirportsDataInfo.setName("起飞机场");
        departAirportsDataInfo.setIconResource(R.drawable.icon_fly_away_selecter);
        departAirportsDataInfo.setSupportElection(true);

        Group<HotelSearchChildDataInfo> childDataInfos = new Group<HotelSearchChildDataInfo>();
        departAirportsDataInfo.setChildDataInfos(childDataInfos);

        HotelSearchChildDataInfo childDataInfoOne;

        childDataInfoOne = new HotelSearchChildDataInfo();
        childDataInfoOne.setSelect(true);
        childDataInfoOne.setParentInfo(departAirportsDataInfo);
        childDataInfoOne.setParentName(departAirportsDataInfo.getName());
        childDataInfos.add(childDataInfoOne);
        childDataInfoOne.setName("不限");

        for (FlightSegmentInfo segmentInfo : departAirportsData) {
            String name = segmentInfo.getDepartAirport();
            HotelSearchChildDataInfo childDataInfo = new HotelSearchChildDataInfo();
            childDataInfo.setParentInfo(departAirportsDataInfo);
            childDataInfo.setParentName(departAirportsDataInfo.getName());
            childDataInfos.add(childDataInfo);
            childDataInfo.setName(name);
        }
    }

    /**
     * Builds the multi-choice "航空公司" category, marks it as the highlighted category, and makes its
     * options the right column's initial content; an empty or null list adds no category at all.
     */
    private void initairCompaniesData(ArrayList<FlightSegmentInfo> initairCompaniesData) {
        if (initairCompaniesData == null || initairCompaniesData.size() < 1) {
            return;
        }
        HotelSearchDataInfo flightDataInfo;
        flightDataInfo = new HotelSearchDataInfo();
        hotelSearchDataInfos.add(flightDataInfo);
        flightDataInfo.setName("航空公司");
        flightDataInfo.setSelect(true);
        flightDataInfo.setIconResource(R.drawable.icon_brand_selecter);
        flightDataInfo.setSupportElection(true);
        Group<HotelSearchChildDataInfo> childDataInfos = new Group<HotelSearchChildDataInfo>();
        flightDataInfo.setChildDataInfos(childDataInfos);

        for (FlightSegmentInfo segmentInfo : initairCompaniesData) {
            String name = segmentInfo.getAirCorpName();
            HotelSearchChildDataInfo childDataInfo = new HotelSearchChildDataInfo();
            childDataInfo.setIconUrl(segmentInfo.getIconUrl());
            childDataInfo.setParentInfo(flightDataInfo);
            childDataInfo.setParentName(flightDataInfo.getName());
            childDataInfos.add(childDataInfo);
            // No "不限" entry is added here; the segment whose name contains "全部" becomes it,
            // selected and without an icon. Other options get the airline code as id and level 1,
            // which keeps their checkbox visible next to the icon in the right list.
            if (name.contains("全部")) {
                childDataInfo.setName("不限");
                childDataInfo.setIconUrl(null);
                childDataInfo.setSelect(true);
            } else {
                childDataInfo.setName(name);
                childDataInfo.setId(segmentInfo.getAirCorpCode());
                childDataInfo.setLevel(1);
            }
        }
        this.childDataInfos = childDataInfos;
    }

    private void refreshTopListView() {
        // The strip is shown only while at least one option is picked.
        if (selectChildDataInfos.size() > 0) {
            hlv_hotel_filter_optimize.setVisibility(View.VISIBLE);
        } else {
            hlv_hotel_filter_optimize.setVisibility(View.GONE);
        }

    }

    /**
     * 是否需要提示
     */
    private boolean isShowTip() {
        boolean flag = false;
        // The same preference file and key are written by setFirstStartFlag(), so they must stay
        // identical for the tip to show only once.
        SharedPreferences prefs = getSharedPreferences("NeedHotelListFilterTip",
                MODE_PRIVATE);
        flag = prefs.getBoolean("NeedHotelListFilterTip", true);
        return flag;
    }

    private void setFirstStartFlag() {
        SharedPreferences channelData = getSharedPreferences(
                "NeedHotelListFilterTip", MODE_PRIVATE);
        SharedPreferences.Editor editor = channelData.edit();
        editor.putBoolean("NeedHotelListFilterTip", false);
        // apply() writes in the background; the value is in memory at once, so a quick relaunch
        // still sees false.
        editor.apply();
    }

    @Override
    public void onClick(View v) {
        // While isWindowLocked() reports true, the click is ignored entirely, including the
        // base-class handling at the end.
        if (isWindowLocked()) {
            return;
        }
        switch (v.getId()) {
            case R.id.hotel_list_filter_submit: {
                Intent intent = new Intent();
                // These callers receive only the picked options; the return also skips
                // super.onClick(v).
                if (fromType == 4 || fromType == 5 || fromType == 6) {
                    SelectSerchChildInfo selectSerchChildInfo = new SelectSerchChildInfo(selectChildDataInfos);
                    intent.putExtra("selectInfo", selectSerchChildInfo);
                    setResult(RESULT_OK, intent);
                    back();
                    return;
                }

                // Each flag is set by an exact match of parent name and option name in the loop
                // below; names that match none leave every flag false.
                boolean isFlatChecked = false, isLongCuiChecked = false, isCouponChecked = false, isNoVouchChecked = false, isPrepayChecked = false, isLimitTimeChecked = false, isRedRedPacketChecked = false;
                String bizSectionID = "";
                String distinctId = "";

                ArrayList<Integer> starList = new ArrayList<Integer>();
                ArrayList<String> brandIdList = new ArrayList<String>();
                String mpName = "";
                for (HotelSearchChildDataInfo childDataInfo : selectChildDataInfos) {
                    if (childDataInfo.getParentName().equals("支付方式")) {
                        // 支付方式
                        if (childDataInfo.getName().equals("免担保酒店")) {
                            isNoVouchChecked = true;
                        } else if (childDataInfo.getName().equals("预付酒店")) {
                            isPrepayChecked = true;
                        }
                    } else if (childDataInfo.getParentName().equals("促销方式")) {
                        // 促销方式
                        if (childDataInfo.getName().equals("龙萃专享酒店")) {
                            isLongCuiChecked = true;
                        } else if (childDataInfo.getName().equals("可返现酒店")) {
                            isCouponChecked = true;
                        } else if (childDataInfo.getName().equals("限时抢购")) {
                            isLimitTimeChecked = true;
                        } else if (childDataInfo.getName().equals("可用红包")) {
                            isRedRedPacketChecked = true;

                        }
                    } else if (childDataInfo.getParentName().equals("住宿类型")) {
                        // 住宿类型
                        if (childDataInfo.getName().equals("公寓")) {
                            isFlatChecked = true;
                        }
                    } else if (childDataInfo.getParentName().equals("价格")) {
                        // 价格
                        m_priceCheckedPosition = ((HotelSearchDataInfo) childDataInfo.getParentInfo()).getChildDataInfos().indexOf(childDataInfo);

                    } else if (childDataInfo.getParentName().equals("星级")) {
                        // 星级
                        int indexOf = ((HotelSearchDataInfo) childDataInfo.getParentInfo()).getChildDataInfos().indexOf(childDataInfo);
                        // m_starLevel ends as the index of the last star option in the selection;
                        // indexes 1 to 4 add 5, 4, 3 and 12 to starList, any other index adds
                        // nothing.
                        m_starLevel = indexOf;

                        switch (indexOf) {
                            case 1:
                                starList.add(5);
                                break;
                            case 2:
                                starList.add(4);
                                break;
                            case 3:
                                starList.add(3);
                                break;
                            case 4:
                                starList.add(12);
                                break;

                            default:
                                break;
                        }
                    }
                }

                // Each flag sets or clears one bit. Clearing uses (x | bit) - bit: the OR forces
                // the bit on so the subtraction removes exactly it. Example: 0x5B4 with bit 0x40
                // gives 0x5F4 - 0x40 = 0x5B4; setting bit 0x01 gives 0x5B5.
                if (isLongCuiChecked) {
                    m_mutiFilter |= 0x40;
                } else {
                    m_mutiFilter = ((m_mutiFilter | 0x40) - 0x40);
                }
                if (isCouponChecked) {
                    m_mutiFilter |= 0x01;
                } else {
                    m_mutiFilter = ((m_mutiFilter | 0x01) - 0x01);
                }
                if (isNoVouchChecked) {
                    m_mutiFilter |= 0x02;
                } else {
                    m_mutiFilter = ((m_mutiFilter | 0x02) - 0x02);
                }
                if (isPrepayChecked) {
                    m_mutiFilter |= 0x200;
                } else {
                    m_mutiFilter = ((m_mutiFilter | 0x200) - 0x200);
                }
                if (isLimitTimeChecked) {
                    m_mutiFilter |= 0x800;
                } else {
                    m_mutiFilter = ((m_mutiFilter | 0x800) - 0x800);
                }

                if (isRedRedPacketChecked) {
                    m_mutiFilter |= 0x1000;
                } else {
                    m_mutiFilter = ((m_mutiFilter | 0x1000) - 0x1000);
                }

                // These extras come from fields and locals that the filter loop may have updated
                // or left at their defaults.
                intent.putExtra("filter", isFlatChecked);
                intent.putExtra("star_level", m_starLevel);
                intent.putExtra("brand_id", m_brandId);
                intent.putExtra("price_position", m_priceCheckedPosition);

                HotelKeyword keyword = new HotelKeyword();
                keyword.setName(m_areaName);
                keyword.setParentName(mpName);
                keyword.setType(m_areaType);
                keyword.setLat(m_lan);
                keyword.setLng(m_lng);
                // The keyword id falls back to distinctId when bizSectionID is empty.
                keyword.setId(StringUtils.isEmpty(bizSectionID) ? distinctId : bizSectionID);

                intent.putExtra("keyword_value", m_areaName);
                intent.putExtra("keyword_type", m_areaType);
                intent.putExtra("latitude", m_lan);
                intent.putExtra("longitude", m_lng);
                intent.putExtra("keyword_object", keyword);
                intent.putIntegerArrayListExtra("starSelectList",
                        starList);
                intent.putStringArrayListExtra("brandIdSelectList",
                        brandIdList);
                SelectSerchChildInfo selectSerchChildInfo = new SelectSerchChildInfo(selectChildDataInfos);
                intent.putExtra("selectInfo", selectSerchChildInfo);

                intent.putExtra("mutilple_filter", m_mutiFilter);
                intent.putExtra("bizSectionID", bizSectionID);
                intent.putExtra("distinctId", distinctId);
                // Tells the caller whether any option was picked: 0 for none, 1 otherwise.
                if (selectChildDataInfos.size() <= 0) {
                    intent.putExtra("isSelect", 0);
                } else {
                    intent.putExtra("isSelect", 1);
                }
                setResult(RESULT_OK, intent);
                // The result is set before back(); the break then still runs super.onClick(v).
                back();
                break;
            }
            case R.id.ll_hotel_serch_back:
                // Goes up one level: if the options shown belong to a nested parent, the right
                // column switches to the grandparent's options, and refreshAdapter() then sets the
                // bar's label and visibility from the new list.
                if (childDataInfos.size() > 0) {
                    SearchDataInterface parentInfo = childDataInfos.get(0).getParentInfo();
                    if (parentInfo instanceof HotelSearchChildDataInfo) {
                        SearchDataInterface grandParentInfo = ((HotelSearchChildDataInfo) parentInfo).getParentInfo();
                        if (grandParentInfo instanceof HotelSearchChildDataInfo) {
                            childDataInfos = grandParentInfo.getChildDataInfos();
                            tv_hotel_serch_back.setText(parentInfo.getName());
                        } else {
                            childDataInfos = grandParentInfo.getChildDataInfos();
                        }
                        refreshAdapter();
                    }
                }
                break;
            // Header back only reports analytics here (the page spot event only when fromType is
            // 0); the rest is left to super.onClick(v).
            case R.id.common_head_back: {
                if (fromType == 0) {
                    EventReportTools.sendPageSpotEvent("hotelFilterChoicePage", "cancel");
                }
                MobclickAgent.onEvent(HotelListFilterOptimizeActivity.this,
                        "Railway_TrainSearchListVC_filterback");
                break;
            }
            case R.id.common_head_ok: {
                MobclickAgent.onEvent(HotelListFilterOptimizeActivity.this,
                        "Railway_TrainSearchListVC_filterReset");
                // Resets each picked option's whole sibling group: "不限" entries selected, others
                // deselected with disposeChange, then removes the option; walking backwards keeps
                // the remaining indexes valid.
                for (int i = selectChildDataInfos.size() - 1; i >= 0; i--) {
                    HotelSearchChildDataInfo hotelSearchChildDataInfo = selectChildDataInfos.get(i);
                    SearchDataInterface parentInfo = hotelSearchChildDataInfo.getParentInfo();
                    Group<HotelSearchChildDataInfo> childDataInfos = parentInfo.getChildDataInfos();
                    if (childDataInfos != null) {
                        for (HotelSearchChildDataInfo hotelDataInfo : childDataInfos) {
                            if (hotelDataInfo.getName().contains("不限")) {
                                hotelDataInfo.setSelect(true);
                            } else {
                                hotelDataInfo.setSelect(false);
                                disposeChange(hotelDataInfo, hotelDataInfo.getName(), false);
                            }
                        }
                    }
                    selectChildDataInfos.remove(hotelSearchChildDataInfo);
                }
                refreshAdapter();
                // The reset event is reported only when fromType is 0.
                if (fromType == 0) {
                    EventReportTools.sendPageSpotEvent("hotelFilterChoicePage", "reset");
                }
                break;
            }
            default:
                break;
        }
        super.onClick(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected final String TAG = "HotelListFilterOptimizeActivity";

    protected String m_currentCity;

    protected int m_starLevel = 0;
    protected boolean m_isflat = false;
    protected int m_starCheckedPostion = 0;
    protected int m_areaType = -1;
    protected int m_brandPosition = 0;
    private int m_priceCheckedPosition = 0;
    protected int m_brandId = 0;
    /**
     * Bit set returned as "mutilple_filter"; initContentView replaces it with the intent value and
     * submit sets or clears single bits.
     */
    protected int m_mutiFilter = 0x5B4;
    protected double m_lan = 0;
    protected double m_lng = 0;

    protected String m_brandName = null;
    protected String m_areaName = null;


    /**
     * 从Intent中恢复上次选择的条件
     */
    private void getSelectInfo() {
        // The previous selection is matched by option name and parent name rather than by
        // identity, checking each old option against every category's group.
        SelectSerchChildInfo childInfo = (SelectSerchChildInfo) getIntent().getSerializableExtra("selectInfo");
        if (childInfo != null) {
            ArrayList<HotelSearchChildDataInfo> childDataInfos = childInfo.getChildDataInfos();
            for (HotelSearchChildDataInfo hotelSearchChildDataInfo : childDataInfos) {
                for (HotelSearchDataInfo hotelSearchDataInfo : hotelSearchDataInfos) {
                    Group<HotelSearchChildDataInfo> childDataInfos2 = hotelSearchDataInfo.getChildDataInfos();
                    selectData(childDataInfos2, hotelSearchChildDataInfo);
                }
            }
            refreshAdapter();
        }
    }

    /**
     * 选中与旧数据同名且父节点同名的数据
     *
     * @param childDataInfos         待选择数据集合
     * @param hotelSearchChildDataInfo 用于比较的旧数据
     */
    private void selectData(Group<HotelSearchChildDataInfo> childDataInfos, HotelSearchChildDataInfo hotelSearchChildDataInfo) {

        // Options without a parent never match; the first option with the same name under a
        // same-named parent is selected, added if needed, balanced by refreshParentData and pushed
        // up by disposeChange, and the loop stops there.
        for (HotelSearchChildDataInfo info : childDataInfos) {

            SearchDataInterface selectParentInfo = hotelSearchChildDataInfo.getParentInfo();
            SearchDataInterface parentInfo = info.getParentInfo();
            boolean isparentNameSame = false;
            if (parentInfo != null) {
                String name = parentInfo.getName();
                String selectName = selectParentInfo.getName();
                isparentNameSame = name.equals(selectName);
            }

            if (info.getName().equals(hotelSearchChildDataInfo.getName()) && isparentNameSame) {
                info.setSelect(true);
                if (!selectChildDataInfos.contains(hotelSearchChildDataInfo)) {
                    selectChildDataInfos.add(info);
                    refreshParentData(info);
                }
                disposeChange(info, info.getName(), true);
                break;
            }
        }
    }

    protected void processTask(BaseAsyncTask task, Object result) {
        int type = task.getType();
        task.getId();
        if (result == null) {
            return;
        }

        JSONObject jsonObj = (JSONObject) result;
        if (!jsonObj.containsKey("IsError")) {
            return;
        }

        if (type == JSONTASK_GETHOTELBRAND) {
        }
    }

    public void onItemClick(int position) {
        Log.v("filter_dev", "onItemClick");

        // The item comes from the right list, so both a row tap and its checkbox resolve to the
        // option at this position of childDataInfos.
        HotelSearchChildDataInfo dataInfo = (HotelSearchChildDataInfo) lv_hotel_right.getAdapter().getItem(position);
        boolean isCheckBox = getChooseType(dataInfo.getParentName());
        // Picking "不限" clears every picked option with this parent name and selects "不限";
        // refreshParentData is not run in this branch.
        if (dataInfo.getName().contains("不限")) {
            resetParentSelect(dataInfo.getParentName());
            dataInfo.setSelect(true);
            refreshAdapter();
        } else {
            // Single choice: the most recently added pick with the same parent name is removed and
            // deselected, then the tapped option is added; tapping the option already chosen
            // removes and re-adds it, so it stays picked.
            if (!isCheckBox) {
                for (int i = selectChildDataInfos.size() - 1; i >= 0; i--) {
                    HotelSearchChildDataInfo hotelSearchChildDataInfo = selectChildDataInfos.get(i);
                    String parentName = hotelSearchChildDataInfo.getParentName();
                    if (parentName.equals(dataInfo.getParentName())) {
                        hotelSearchChildDataInfo.setSelect(false);
                        selectChildDataInfos.remove(hotelSearchChildDataInfo);
                        disposeChange(hotelSearchChildDataInfo, hotelSearchChildDataInfo.getName(), false);
                        break;
                    }
                }
                dataInfo.setSelect(true);
                disposeChange(dataInfo, dataInfo.getName(), true);
                selectChildDataInfos.add(dataInfo);
            } else {
                // Multi choice toggles: every pick with the same name and same parent name is
                // removed; only if none was found is the tapped option added.
                boolean isSelect = false;
                for (int i = selectChildDataInfos.size() - 1; i >= 0; i--) {
                    HotelSearchChildDataInfo hotelSearchChildDataInfo = selectChildDataInfos.get(i);
                    SearchDataInterface parentInfo = hotelSearchChildDataInfo.getParentInfo();
                    SearchDataInterface otherParentInfo = dataInfo.getParentInfo();
                    if (hotelSearchChildDataInfo.getName().equals(dataInfo.getName()) && parentInfo.getName().equals(otherParentInfo.getName())) {
                        isSelect = true;
                        hotelSearchChildDataInfo.setSelect(false);
                        selectChildDataInfos.remove(hotelSearchChildDataInfo);
                    }
                }
                if (!isSelect) {
                    selectChildDataInfos.add(dataInfo);
                    dataInfo.setSelect(true);
                }
            }
            // Example: multi-choice group "不限", A, B with A tapped adds A, then this deselects
            // "不限"; B is still off, so A stays. Tapping B makes all picked and the group collapses
            // to "不限".
            refreshParentData(dataInfo);
            refreshAdapter();
        }

    }

    /**
     * 通过递归向上寻找顶级子节点更换选中状态
     *
     * @param dataInfo     需要改变状态的部分
     * @param name         条件名称
     * @param changeStatus 判断是选中或者不选中
     */
    private void disposeChange(HotelSearchChildDataInfo dataInfo, String name, Boolean changeStatus) {
        // Walks up the parent chain while the parent is itself an option and sets the flag only on
        // the top-most option, whose parent is a category or null. Example: C under B under A
        // under a category marks only A; callers set C themselves. name is only passed along.
        SearchDataInterface parentInfo = dataInfo.getParentInfo();
        if (changeStatus) {
            if (parentInfo instanceof HotelSearchChildDataInfo) {
                disposeChange((HotelSearchChildDataInfo) parentInfo, name, changeStatus);
            } else {
                dataInfo.setSelect(true);
            }
        } else {
            if (parentInfo instanceof HotelSearchChildDataInfo) {
                disposeChange((HotelSearchChildDataInfo) parentInfo, name, changeStatus);
            } else {
                dataInfo.setSelect(false);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Routes right-list row taps to the shared handler.
        onItemClick(position);
    }

    /**
     * Left-column adapter; each call inflates a fresh row, and a category's select flag drives the
     * enabled state used by its drawables plus a highlight or dark-grey text colour.
     */
    class LeftListViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return hotelSearchDataInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return hotelSearchDataInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HotelSearchDataInfo hotelSearchDataInfo = hotelSearchDataInfos.get(position);
            View inflate = View.inflate(HotelListFilterOptimizeActivity.this, R.layout.item_hotel_filter_left_listview, null);
            ImageView iv_item_hotel_left_listview = (ImageView) inflate.findViewById(R.id.iv_item_hotel_left_listview);
            LinearLayout ll_item_hotel_left_listview = (LinearLayout) inflate.findViewById(R.id.ll_item_hotel_left_listview);
            boolean select = hotelSearchDataInfo.isSelect();
            iv_item_hotel_left_listview.setBackgroundResource(hotelSearchDataInfo.getIconResource());
            ll_item_hotel_left_listview.setEnabled(select);
            iv_item_hotel_left_listview.setEnabled(select);
            TextView tv_item_hotel_left_listview = (TextView) inflate.findViewById(R.id.tv_item_hotel_left_listview);
            if (select) {
                tv_item_hotel_left_listview.setTextColor(0xFFF94B21);
            } else {
                tv_item_hotel_left_listview.setTextColor(Color.DKGRAY);
            }
            tv_item_hotel_left_listview.setText(hotelSearchDataInfo.getName());

            return inflate;
        }
    }

    /**
     * Strip adapter over the picked options, recycling rows through a ViewHolder.
     */
    class HorizontalListViewAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return selectChildDataInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return selectChildDataInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(HotelListFilterOptimizeActivity.this, R.layout.item_hotel_filter_select, null);
                holder.tv_item_select_hotel_serch = (TextView) convertView.findViewById(R.id.tv_item_select_hotel_serch);
                holder.view_item_top_serch = convertView.findViewById(R.id.view_item_top_serch);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            HotelSearchChildDataInfo hotelSearchChildDataInfo = selectChildDataInfos.get(position);
            holder.tv_item_select_hotel_serch.setText(hotelSearchChildDataInfo.getName());
            // The separator view is hidden on the last chip only.
            if (selectChildDataInfos.size() - 1 == position) {
                holder.view_item_top_serch.setVisibility(View.GONE);
            } else {
                holder.view_item_top_serch.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        public class ViewHolder {
            public TextView tv_item_select_hotel_serch;
            public View view_item_top_serch;
        }
    }

    /**
     * Right-column adapter over childDataInfos; it reads the field on each call, so reassigning
     * the field plus notifyDataSetChanged switches the shown list.
     */
    class RightListViewAdapter extends BaseAdapter {

        /**
         * Image options: no placeholder images, exact stretched scaling, cached in memory and on
         * disk.
         */
        private DisplayImageOptions m_options = new DisplayImageOptions.Builder().showImageForEmptyUri(null)
                .showImageOnLoading(null).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheInMemory(true)
                .cacheOnDisk(true).build();

        @Override
        public int getCount() {
            return childDataInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return childDataInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(HotelListFilterOptimizeActivity.this, R.layout.item_hotel_filter_right_listview, null);

                holder.tv_item_hotel_left_listview = (TextView) convertView.findViewById(R.id.tv_item_hotel_left_listview);
                holder.tv_item_hotel_right_child_name = (TextView) convertView.findViewById(R.id.tv_item_hotel_right_child_name);
                holder.cb_item_hotel_right_listview = (CheckBox) convertView.findViewById(R.id.cb_item_hotel_right_listview);
                holder.ivcontent_item_hotel_right_listview = convertView.findViewById(R.id.ivcontent_item_hotel_right_listview);
                holder.iv_item_hotel_right_listview = (ImageView) convertView.findViewById(R.id.iv_item_hotel_right_listview);

                // A focusable checkbox inside a row would stop the ListView from receiving row
                // clicks, so focus is turned off here.
                holder.cb_item_hotel_right_listview.setFocusable(false);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            HotelSearchChildDataInfo hotelSearchChildDataInfo = childDataInfos.get(position);
            holder.tv_item_hotel_left_listview.setText(hotelSearchChildDataInfo.getName());
            // The checkbox consumes its own clicks, so it calls the same handler as a row tap; the
            // listener is rebound on every bind because rows are recycled with new positions.
            holder.cb_item_hotel_right_listview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(position);
                }
            });

            HotelSearchDataInfo hotelSerchData = null;

            // Finds the top-level category by parent name; for nested options nothing matches and
            // the checkbox keeps whatever background its recycled view already had.
            for (HotelSearchDataInfo hotelSearchDataInfo : hotelSearchDataInfos) {
                if (hotelSearchDataInfo.getName().equals(hotelSearchChildDataInfo.getParentName())) {
                    hotelSerchData = hotelSearchDataInfo;
                }
            }

            holder.tv_item_hotel_right_child_name.setVisibility(View.INVISIBLE);
            // Options without an icon always show a checkbox, styled as checkbox or radio by the
            // category's multi-choice flag and checked from the option's select flag.
            if (TextUtils.isEmpty(hotelSearchChildDataInfo.getIconUrl())) {
                holder.cb_item_hotel_right_listview.setVisibility(View.VISIBLE);
                if (hotelSerchData != null) {
                    if (hotelSerchData.isSupportElection()) {
                        holder.cb_item_hotel_right_listview.setBackgroundResource(R.drawable.checkbox_bg_general);
                    } else {
                        holder.cb_item_hotel_right_listview.setBackgroundResource(R.drawable.radio_bg);

                    }
                }
                holder.cb_item_hotel_right_listview.setChecked(hotelSearchChildDataInfo.isSelect());
                holder.ivcontent_item_hotel_right_listview.setVisibility(View.GONE);
                holder.cb_item_hotel_right_listview.setVisibility(View.VISIBLE);
            } else {
                // Options with an icon show the checkbox only at level 1, which the airline
                // builder sets; the icon container is shown and the image loaded asynchronously.
                if (hotelSearchChildDataInfo.getLevel() == 1) {
                    holder.cb_item_hotel_right_listview.setVisibility(View.VISIBLE);
                    if (hotelSerchData != null) {
                        if (hotelSerchData.isSupportElection()) {
                            holder.cb_item_hotel_right_listview.setBackgroundResource(R.drawable.checkbox_bg_general);
                        } else {
                            holder.cb_item_hotel_right_listview.setBackgroundResource(R.drawable.radio_bg);
                        }
                    }
                    holder.cb_item_hotel_right_listview.setChecked(hotelSearchChildDataInfo.isSelect());
                } else {
                    holder.cb_item_hotel_right_listview.setVisibility(View.GONE);
                }
                holder.ivcontent_item_hotel_right_listview.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(hotelSearchChildDataInfo.getIconUrl(), holder.iv_item_hotel_right_listview, m_options);
            }
            return convertView;
        }

        public class ViewHolder {
            public TextView tv_item_hotel_right_child_name;
            public TextView tv_item_hotel_left_listview;
            public CheckBox cb_item_hotel_right_listview;
            public ImageView iv_item_hotel_right_listview;
            public View ivcontent_item_hotel_right_listview;
        }
    }

}
