/*
 * Builds a two-column flight filter screen. The left list holds the categories (airline, airport,
 * departure time), the right list holds the options of the chosen category, and a horizontal strip
 * on top shows the options held in selectChildDataInfos. Category data comes from an
 * AirPlaneFiltrateInfo intent extra, and earlier picks arrive in the "selectInfo" extra and are
 * re-applied by matching names. Clicks on right-list rows, their checkboxes and strip items all
 * edit the same shared state: the select flags on the option objects and the selectChildDataInfos
 * list. After each edit, refreshParentData keeps each group's "all" entry consistent and
 * refreshAdapter redraws the right list and the strip. Confirming sends the picked options back in
 * the same "selectInfo" extra.
 */
package com.velralio.flight.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.BaseVolleyActivity;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.AirPlaneFiltrateInfo;
import com.velralio.flight.entity.FlightSegmentInfo;
import com.velralio.flight.entity.HotelSearchChildDataInfo;
import com.velralio.flight.entity.HotelSearchDataInfo;
import com.velralio.flight.entity.SearchDataInterface;
import com.velralio.flight.entity.SelectSerchChildInfo;
import com.velralio.flight.utils.StringUtils;
import com.velralio.flight.utils.ToastUtils;
import com.velralio.flight.widget.HorizontalListView;
import com.velralio.infrastructure.entity.Group;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements OnItemClickListener itself for the right list; the left list and the top strip get
 * their own anonymous listeners in initContentView.
 */
public class FlightListFilterActivity extends BaseVolleyActivity implements AdapterView.OnItemClickListener {
    private ListView lv_hotel_left;
    private ListView lv_hotel_right;
    private LeftListViewAdapter leftListViewAdapter;
    private RightListViewAdapter rightListViewAdapter;
    /**
     * Overwritten from the "mutilple_filter" extra in initContentView, keeping this value when the
     * extra is absent.
     */
    protected int m_mutiFilter = 1460;
    private LinearLayout ll_hotel_serch_back;
    private HorizontalListView hlv_hotel_filter_optimize;
    /**
     * Adapter for the top strip; it reads selectChildDataInfos directly, so it shows whatever that
     * list holds at the next notifyDataSetChanged.
     */
    private HorizontalListViewAdapter adapter;
    /**
     * Label inside the back-one-level bar; refreshAdapter sets it to the name of the nested node
     * whose children are shown.
     */
    private TextView tv_hotel_serch_back;
    // 左表数据
    private Group<HotelSearchDataInfo> leftSearchDataInfos = new Group<HotelSearchDataInfo>();
    // 右表数据
    private Group<HotelSearchChildDataInfo> rightChildDataInfos = new Group<HotelSearchChildDataInfo>();
    // 顶部右表选中子信息数据
    private Group<HotelSearchChildDataInfo> selectChildDataInfos = new Group<HotelSearchChildDataInfo>();
    /**
     * Source page code from the "from" extra (default 0); 5 is the only value that builds filter
     * data, and 4, 5 and 6 are the only values for which confirming returns a result.
     */
    private int fromType;
    /**
     * Passed to disposeChange to choose marking (ADD) or unmarking (REMOVE) the top node of an
     * option's parent chain.
     */
    private final static Boolean ADD = true;
    private final static Boolean REMOVE = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_flight_list_filter);
        setHeader(R.string.filter);
        setConfirmButton("清除选项");
        // The default of 1460 here matches the field initializer, so a missing extra leaves the
        // field unchanged.
        m_mutiFilter = this.getIntent().getIntExtra("mutilple_filter", 1460);
        fromType = this.getIntent().getIntExtra("from", 0);
        // This activity is the click listener for the confirm button and the back bar; both are
        // dispatched in onClick.
        findViewById(R.id.hotel_list_filter_submit).setOnClickListener(this);
        ll_hotel_serch_back = (LinearLayout) findViewById(R.id.ll_hotel_serch_back);
        tv_hotel_serch_back=(TextView)findViewById(R.id.tv_hotel_serch_back);
        ll_hotel_serch_back.setOnClickListener(this);
        hlv_hotel_filter_optimize = (HorizontalListView)findViewById(R.id.hlv_hotel_filter_optimize);
        lv_hotel_left = (ListView)findViewById(R.id.lv_hotel_left);
        lv_hotel_right = (ListView)findViewById(R.id.lv_hotel_right);
        leftListViewAdapter = new LeftListViewAdapter();
        lv_hotel_left.setAdapter(leftListViewAdapter);
        lv_hotel_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only one category is highlighted at a time: all flags are cleared before the
                // clicked one is set.
                for (HotelSearchDataInfo info : leftSearchDataInfos) {
                    info.setSelect(false);
                }
                HotelSearchDataInfo dataInfo = (HotelSearchDataInfo)parent.getAdapter().getItem(position);
                dataInfo.setSelect(true);
                // The right list shows the clicked category's own child group, not a copy, so
                // later flag changes write straight into the category's data.
                rightChildDataInfos = dataInfo.getChildDataInfos();
                refreshAdapter();
                leftListViewAdapter.notifyDataSetChanged();
                // Keeps the clicked category row in view after the left list redraws.
                lv_hotel_left.setSelection(position);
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
                if (parent.getAdapter().getCount() >= 0) {
                    // Strip items are the option objects themselves, so clearing the flag here
                    // also unchecks the same row in the right list.
                    HotelSearchChildDataInfo dataInfo = (HotelSearchChildDataInfo)parent.getAdapter()
                            .getItem(position);
                    dataInfo.setSelect(false);
                    selectChildDataInfos.remove(dataInfo);
                    // 修改UI所在数据结构的选择状态
                    SearchDataInterface parentInfo = dataInfo.getParentInfo();
                    // For an option directly under a left-column category, disposeChange REMOVE
                    // unflags the option itself and clears its selected-child name.
                    disposeChange(dataInfo, dataInfo.getName(), REMOVE);
                    // Checks whether any other pick from the same category and group remains; if
                    // none does, the group falls back to its "all" entry below.
                    boolean isSelect = false;
                    if (parentInfo instanceof HotelSearchDataInfo) {
                        // Matches by parent name and group number, so removing one departure
                        // airport does not count arrival airports (group 1) as remaining picks of
                        // group 0.
                        for (HotelSearchChildDataInfo childDataInfo : selectChildDataInfos) {
                            if (childDataInfo.getParentName().equals(dataInfo.getParentName())
                                    && childDataInfo.getGroupNum() == dataInfo.getGroupNum()) {
                                isSelect = true;
                                break;
                            }
                        }
                        if (!isSelect) {
                            Group<HotelSearchChildDataInfo> allChildDataInfos = parentInfo.getChildDataInfos();
                            for (HotelSearchChildDataInfo hotelSearchChildDataInfo : allChildDataInfos) {
                                // Example: removing the last departure airport from the strip
                                // re-checks the departure "all" entry (group 0) but leaves the
                                // arrival entries unchanged.
                                if (hotelSearchChildDataInfo.isAll()
                                        && hotelSearchChildDataInfo.getGroupNum() == dataInfo.getGroupNum()) {
                                    hotelSearchChildDataInfo.setSelect(true);
                                }
                            }
                        }
                    }
                    refreshAdapter();
                }
            }
        });
        // initData must run after the adapters exist, because the flight setup path ends in
        // refreshAdapter, which notifies both adapters.
        initData();
        refreshTopListView();
    }

    /**
     * Called after an option is picked or toggled, to tidy up its group. Example: in a group of
     * "all" plus three airlines, checking one airline unchecks "all"; checking all three sets
     * isSelect, so "all" is re-checked and the three are unchecked and removed from the strip.
     */
    protected void refreshParentData(HotelSearchChildDataInfo dataInfo) {
        HotelSearchDataInfo hotelDataInfo = null;
        // Finds the left-column category by parent name; a non-"all" pick always unchecks that
        // category's "all" entry of the same group.
        for (HotelSearchDataInfo hotelSearchDataInfo : leftSearchDataInfos) {
            if (hotelSearchDataInfo.getName().equals(dataInfo.getParentName())) {
                hotelDataInfo = hotelSearchDataInfo;
                break;
            }
        }
        if (hotelDataInfo != null) {
            Group<HotelSearchChildDataInfo> parentChildDataInfos = hotelDataInfo.getChildDataInfos();
            for (HotelSearchChildDataInfo hotelSearchChildDataInfo : parentChildDataInfos) {
                if (hotelSearchChildDataInfo.isAll() && !dataInfo.isAll()
                        && hotelSearchChildDataInfo.getGroupNum() == dataInfo.getGroupNum()) {
                    hotelSearchChildDataInfo.setSelect(false);
                }
            }
        }
        SearchDataInterface parentInfo = dataInfo.getParentInfo();
        Group<HotelSearchChildDataInfo> childDataInfos = parentInfo.getChildDataInfos();
        // isSelect ends true when every non-"all" option of the group is checked; isSelectAll ends
        // true when none of them is checked; isContains records whether the group has an "all"
        // entry.
        boolean isSelect = true;
        boolean isSelectAll = true;
        boolean isContains = false;
        for (HotelSearchChildDataInfo hotelSearchChildDataInfo : childDataInfos) {
            if (hotelSearchChildDataInfo.getGroupNum() == dataInfo.getGroupNum()) {
                if (!hotelSearchChildDataInfo.isAll()) {
                    if (!hotelSearchChildDataInfo.isSelect()) {
                        isSelect = false;
                    } else {
                        isSelectAll = false;
                    }
                } else {
                    isContains = true;
                }
            }
        }
        // Only a group that is fully checked or fully unchecked, and that has an "all" entry, is
        // collapsed back to "all".
        if (isSelectAll || isSelect) {
            if (isContains) {
                int size = 0;
                for (HotelSearchChildDataInfo hotelSearchChildDataInfo : childDataInfos) {
                    if (hotelSearchChildDataInfo.getGroupNum() == dataInfo.getGroupNum()) {
                        size++;
                    }
                }
                // With at most two entries (one "all" plus one option), the group is reset only
                // when nothing is checked, so checking the single option keeps it checked instead
                // of folding it into "all".
                if (size <= 2) {
                    if (isSelectAll) {
                        for (HotelSearchChildDataInfo hotelSearchChildDataInfo : childDataInfos) {
                            if (hotelSearchChildDataInfo.getGroupNum() == dataInfo.getGroupNum()) {
                                if (hotelSearchChildDataInfo.isAll()) {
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
                } else {
                    // With three or more entries, fully checked and fully unchecked groups alike
                    // are reset to just the "all" entry.
                    for (HotelSearchChildDataInfo hotelSearchChildDataInfo : childDataInfos) {
                        if (hotelSearchChildDataInfo.getGroupNum() == dataInfo.getGroupNum()) {
                            if (hotelSearchChildDataInfo.isAll()) {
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
            }
        }
    }

    /**
     * Redraws after any change to the shared state. The first row's parent tells the depth: a
     * left-column category hides the back bar, while a nested option node shows it with that
     * node's name.
     */
    protected void refreshAdapter() {
        if (rightChildDataInfos != null && rightChildDataInfos.size() > 0) {
            HotelSearchChildDataInfo hotelSearchChildDataInfo = rightChildDataInfos.get(0);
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
        // Scrolls the strip to its newest item, since new picks are appended at the end.
        hlv_hotel_filter_optimize.setSelection(selectChildDataInfos.size() - 1);
        refreshTopListView();
    }

    /**
     * Returns the category's multi-select flag; an unknown parent name yields false, which
     * onItemClick treats as single choice.
     */
    protected boolean getChooseType(String parentName) {
        for (HotelSearchDataInfo hotelSearchDataInfo : leftSearchDataInfos) {
            if (hotelSearchDataInfo.getName().equals(parentName)) {
                return hotelSearchDataInfo.isSupportElection();
            }
        }
        return false;
    }

    protected void resetParentSelect(String parentName, int groupNum) {
        // Walks backwards so that removing an item does not shift the indices still to be visited.
        for (int i = selectChildDataInfos.size() - 1; i >= 0; i--) {
            HotelSearchChildDataInfo hotelSearchChildDataInfo = selectChildDataInfos.get(i);
            if (hotelSearchChildDataInfo.getParentName().equals(parentName)
                    && groupNum == hotelSearchChildDataInfo.getGroupNum()) {
                hotelSearchChildDataInfo.setSelect(false);
                selectChildDataInfos.remove(hotelSearchChildDataInfo);
            }
        }
    }

    private void initData() {
        // Rebuilt from scratch, so the left list only ever holds the categories added by the setup
        // below.
        leftSearchDataInfos = new Group<HotelSearchDataInfo>();
        if (fromType == 5) {// 航班筛选
            initFlightSearchData();
        }

    }

    /**
     * 航班筛选
     */
    private void initFlightSearchData() {

        Serializable obj = getIntent().getSerializableExtra("airPlaneFiltrateInfo");
        if (obj == null) {
            // Closes the screen when the filter data extra is missing, so the lists are never
            // built from null.
            back();
        } else {
            AirPlaneFiltrateInfo airPlaneFiltrateInfo = (AirPlaneFiltrateInfo) getIntent().getSerializableExtra(
                    "airPlaneFiltrateInfo");
            ArrayList<FlightSegmentInfo> initairCompaniesData = airPlaneFiltrateInfo.getM_airCompaniesData();
            ArrayList<FlightSegmentInfo> departAirportsData = airPlaneFiltrateInfo.getM_departAirportsData();
            ArrayList<FlightSegmentInfo> m_arriveAirportsData = airPlaneFiltrateInfo.getM_arriveAirportsData();

            // All three lists are required; any null list closes the screen without building
            // categories.
            if (initairCompaniesData == null || departAirportsData == null || m_arriveAirportsData == null) {
                back();
            } else {
                // Adds the categories in left-list order: airlines (only when that list is
                // non-empty), then airports, then departure time.
                initairCompaniesData(initairCompaniesData);
                initAirportsData(departAirportsData, m_arriveAirportsData);

                leftSearchDataInfos.add(getDepTimeNode());
                // Re-applies earlier picks only after all categories exist, because matching
                // searches every category.
                getSelectInfo();
                refreshAdapter();
            }

        }

    }

    /**
     * 机场
     * @param departAirportsData
     * @param arriveAirportsData
     */
    private void initAirportsData(ArrayList<FlightSegmentInfo> departAirportsData,
            ArrayList<FlightSegmentInfo> arriveAirportsData) {
        // One category holds two groups in a single right list: group 0 for departure airports and
        // group 1 for arrival airports. Each group starts with its own pre-checked "all" entry.
        HotelSearchDataInfo flightDataInfo = new HotelSearchDataInfo();
        leftSearchDataInfos.add(flightDataInfo);
        flightDataInfo.setName("机场");
        flightDataInfo.setSupportElection(true);

        Group<HotelSearchChildDataInfo> childDataInfos = new Group<HotelSearchChildDataInfo>();
        flightDataInfo.setChildDataInfos(childDataInfos);

        HotelSearchChildDataInfo childDataInfoOne = new HotelSearchChildDataInfo();
        childDataInfoOne.setLeaf(true);
        childDataInfoOne.setSelect(true);
        childDataInfoOne.setParentInfo(flightDataInfo);
        childDataInfoOne.setParentName(flightDataInfo.getName());
        childDataInfos.add(childDataInfoOne);
        // The child is already in the list, so setting fields after add still changes the stored
        // entry.
        childDataInfoOne.setName("不限（起飞机场）");
        childDataInfoOne.setAll(true);
        childDataInfoOne.setGroupNum(0);
        for (FlightSegmentInfo segmentInfo : departAirportsData) {
            String name = segmentInfo.getDepartAirport();
            HotelSearchChildDataInfo childDataInfo = new HotelSearchChildDataInfo();
            childDataInfo.setLeaf(true);
            childDataInfo.setParentInfo(flightDataInfo);
            childDataInfo.setParentName(flightDataInfo.getName());
            childDataInfos.add(childDataInfo);
            childDataInfo.setName(name);
            childDataInfo.setAll(false);
            childDataInfo.setGroupNum(0);
        }

        // Arrival entries follow all departure entries in the same list, so group numbers, not
        // positions, tell the two halves apart.
        HotelSearchChildDataInfo childDataInfoTwo = new HotelSearchChildDataInfo();
        childDataInfoTwo.setLeaf(true);
        childDataInfoTwo.setSelect(true);
        childDataInfoTwo.setParentInfo(flightDataInfo);
        childDataInfoTwo.setParentName(flightDataInfo.getName());
        childDataInfos.add(childDataInfoTwo);
        childDataInfoTwo.setName("不限（降落机场）");
        childDataInfoTwo.setAll(true);
        childDataInfoTwo.setGroupNum(1);
        for (FlightSegmentInfo segmentInfo : arriveAirportsData) {
            String name = segmentInfo.getArriveAirport();
            HotelSearchChildDataInfo childDataInfo = new HotelSearchChildDataInfo();
            childDataInfo.setLeaf(true);
            childDataInfo.setParentInfo(flightDataInfo);
            childDataInfo.setParentName(flightDataInfo.getName());
            childDataInfos.add(childDataInfo);
            childDataInfo.setName(name);
            childDataInfo.setAll(false);
            childDataInfo.setGroupNum(1);
        }
    }

    /**
     * 航空公司
     * @param initairCompaniesData
     */
    private void initairCompaniesData(ArrayList<FlightSegmentInfo> initairCompaniesData) {
        // An empty or null list adds no airline category, and the right list then keeps its
        // previous content.
        if (initairCompaniesData != null && initairCompaniesData.size() >= 1) {
            HotelSearchDataInfo flightDataInfo = new HotelSearchDataInfo();
            leftSearchDataInfos.add(flightDataInfo);
            flightDataInfo.setName("航空公司");
            // Marked as the highlighted category because its options become the initial right list
            // below.
            flightDataInfo.setSelect(true);
            flightDataInfo.setSupportElection(true);

            Group<HotelSearchChildDataInfo> childDataInfos = new Group<HotelSearchChildDataInfo>();
            flightDataInfo.setChildDataInfos(childDataInfos);
            for (FlightSegmentInfo segmentInfo : initairCompaniesData) {
                String name = segmentInfo.getAirCorpName();
                HotelSearchChildDataInfo childDataInfo = new HotelSearchChildDataInfo();
                childDataInfo.setIconUrl(segmentInfo.getIconUrl());
                childDataInfo.setLeaf(true);
                childDataInfo.setParentInfo(flightDataInfo);
                childDataInfo.setParentName(flightDataInfo.getName());
                // Any airline entry whose name contains "全部" becomes that group's pre-checked
                // "all" entry, shown as "不限".
                if (name.contains("全部")) {
                    childDataInfo.setName("不限");
                    childDataInfo.setSelect(true);
                    childDataInfo.setAll(true);
                    childDataInfo.setGroupNum(0);
                    // 不显示航空图标
                    childDataInfo.setIconUrl(null);
                } else {
                    childDataInfo.setName(name);
                    childDataInfo.setId(segmentInfo.getAirCorpCode());
                    // Level 1 lets the right list show a checkbox next to the airline's icon;
                    // entries without an icon show a checkbox by the normal rule.
                    childDataInfo.setLevel(1);
                    childDataInfo.setAll(false);
                    childDataInfo.setGroupNum(0);
                }
                childDataInfos.add(childDataInfo);
            }

            // Makes the airline options the first right-list content shown when the screen opens.
            rightChildDataInfos = childDataInfos;
        }
    }


    /**
     * Builds the departure-time category: one group 0 made of a leading entry followed by four
     * six-hour ranges. The leading entry differs from the ranges in the last two boolean
     * constructor arguments.
     */
    private HotelSearchDataInfo getDepTimeNode() {
        HotelSearchDataInfo nodeDepTime = new HotelSearchDataInfo();
        nodeDepTime.setName("起飞时段");
        nodeDepTime.setSupportElection(true);
        // Appends straight to the list returned by getChildDataInfos, so this relies on a new
        // HotelSearchDataInfo already holding a list.
        nodeDepTime.getChildDataInfos().add(
                new HotelSearchChildDataInfo("不限", true, nodeDepTime.getName(), nodeDepTime, true, true, 0));
        nodeDepTime.getChildDataInfos().add(
                new HotelSearchChildDataInfo("00:00\u201406:00", true, nodeDepTime.getName(), nodeDepTime, false, false, 0));
        nodeDepTime.getChildDataInfos().add(
                new HotelSearchChildDataInfo("06:00\u201412:00", true, nodeDepTime.getName(), nodeDepTime, false, false, 0));
        nodeDepTime.getChildDataInfos().add(
                new HotelSearchChildDataInfo("12:00\u201418:00", true, nodeDepTime.getName(), nodeDepTime, false, false, 0));
        nodeDepTime.getChildDataInfos().add(
                new HotelSearchChildDataInfo("18:00\u201424:00", true, nodeDepTime.getName(), nodeDepTime, false, false, 0));
        return nodeDepTime;
    }

    private void refreshTopListView() {
        // The strip is hidden whenever nothing is picked.
        if (selectChildDataInfos.size() > 0) {
            hlv_hotel_filter_optimize.setVisibility(View.VISIBLE);
        } else {
            hlv_hotel_filter_optimize.setVisibility(View.GONE);
        }
    }

    /**
     * Lists the picked options in the order they were added; clicking an item removes that pick
     * through the handler set in initContentView.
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
            ViewHolder holder;
            // Standard view recycling: inflate and cache the child views once per row view, then
            // reuse them from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(FlightListFilterActivity.this, R.layout.item_hotel_filter_select, null);
                holder.tv_item_select_hotel_serch = (TextView)convertView
                        .findViewById(R.id.tv_item_select_hotel_serch);
                holder.view_item_top_serch = convertView.findViewById(R.id.view_item_top_serch);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            HotelSearchChildDataInfo hotelSearchChildDataInfo = selectChildDataInfos.get(position);
            holder.tv_item_select_hotel_serch.setText(hotelSearchChildDataInfo.getName());
            // The separator view is hidden only on the last item, so separators appear only
            // between items.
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

    @Override
    public void onClick(View v) {
        // Ignores clicks while the window is locked.
        if (isWindowLocked()) {
            return;
        }
        switch (v.getId()) {
            case R.id.common_head_ok:// 清除选项
                MobclickAgent.onEvent(this, "Railway_TrainSearchListVC_filterReset");
                // Clear-all goes backwards over the picks. For each pick, every sibling under the
                // same parent is reset: "all" entries are checked and the rest are unchecked and
                // unmarked through disposeChange.
                for (int i = selectChildDataInfos.size() - 1; i >= 0; i--) {
                    HotelSearchChildDataInfo hotelSearchChildDataInfo = selectChildDataInfos.get(i);
                    SearchDataInterface parentInfo = hotelSearchChildDataInfo.getParentInfo();
                    Group<HotelSearchChildDataInfo> childDataInfos = parentInfo.getChildDataInfos();
                    if (childDataInfos != null) {
                        for (HotelSearchChildDataInfo hotelDataInfo : childDataInfos) {
                            if (hotelDataInfo.isAll()) {
                                hotelDataInfo.setSelect(true);
                            } else {
                                hotelDataInfo.setSelect(false);
                                disposeChange(hotelDataInfo, hotelDataInfo.getName(), REMOVE);
                            }
                        }
                    }
                    // The pick is removed only after its siblings are reset; siblings also in the
                    // list are reset again on their own turn, with the same result.
                    selectChildDataInfos.remove(hotelSearchChildDataInfo);
                }
                refreshAdapter();
                if (fromType == 0) {
                    EventReportTools.sendPageSpotEvent("hotelFilterChoicePage", "reset");
                }

                break;
            case R.id.common_head_back:// 返回
                if (fromType == 0) {
                    EventReportTools.sendPageSpotEvent("hotelFilterChoicePage", "cancel");
                }
                MobclickAgent.onEvent(this, "Railway_TrainSearchListVC_filterback");
                // No return here, so after the analytics event the click still reaches
                // super.onClick below.
                break;
            case R.id.ll_hotel_serch_back://返回上一层

                // Moves the right list up one level. This applies only when the shown options
                // belong to a nested option node, and the list then switches to that node's
                // parent's children.
                if (rightChildDataInfos.size() > 0) {
                    HotelSearchChildDataInfo hotelSearchChildDataInfo = rightChildDataInfos.get(0);
                    SearchDataInterface parentInfo = hotelSearchChildDataInfo.getParentInfo();
                    if (parentInfo instanceof HotelSearchChildDataInfo) {
                        SearchDataInterface parentInfo2 = ((HotelSearchChildDataInfo)parentInfo).getParentInfo();
                        if (parentInfo2 instanceof HotelSearchChildDataInfo) {
                            rightChildDataInfos = parentInfo2.getChildDataInfos();
                            // The label set here is overwritten by refreshAdapter, which reads the
                            // name from the new first row's parent.
                            tv_hotel_serch_back.setText(parentInfo.getName());
                        } else {
                            rightChildDataInfos = parentInfo2.getChildDataInfos();

                        }

                        refreshAdapter();
                    }
                }
                break;
            case R.id.hotel_list_filter_submit:// 确认
                Intent intent = new Intent();
                // 只有这几种来源页面才回传筛选结果
                if (fromType == 4 || fromType == 5 || fromType == 6) {
                    SelectSerchChildInfo selectSerchChildInfo = new SelectSerchChildInfo(selectChildDataInfos);
                    intent.putExtra("selectInfo", selectSerchChildInfo);
                    setResult(RESULT_OK, intent);
                    back();
                    // Returns before super.onClick, so a confirm that sends a result skips the
                    // base handling.
                    return;
                }
                break;
            default:
                break;
        }
        // Reached by every click except a confirm that returned a result.
        super.onClick(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    private SpannableStringBuilder titleStyle(String title) {
        // Fixed gray color; the span below turns every character from index 2 to the end gray at
        // text size 26, while the first two characters keep the row's normal style.
        ColorStateList grayColors = ColorStateList.valueOf(0xff7f7f7f);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(title);
        spanBuilder.setSpan(new TextAppearanceSpan(null, 0, 26, grayColors, null), 2, title.length(),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanBuilder;
    }

    /**
     * 根据头页把子节点信息翻译成勾选状态
     */
    private void getSelectInfo() {
        // Picks from a previous visit are matched by name, not by identity, because the objects
        // passed in are deserialized copies.
        SelectSerchChildInfo childInfo = (SelectSerchChildInfo)getIntent().getSerializableExtra("selectInfo");
        if (childInfo != null) {
            ArrayList<HotelSearchChildDataInfo> childDataInfos = childInfo.getChildDataInfos();
            for (HotelSearchChildDataInfo hotelSearchChildDataInfo : childDataInfos) {
                for (HotelSearchDataInfo hotelSearchDataInfo : leftSearchDataInfos) {
                    // Each earlier pick is searched in every category; selectData stops at the
                    // first match inside each category's tree.
                    selectData(hotelSearchDataInfo.getChildDataInfos(), hotelSearchChildDataInfo);
                }
            }
            refreshAdapter();
        }
    }

    /**
     * Recursive search through one child list and the children of its non-leaf entries. A match
     * needs an equal option name and an equal parent name.
     */
    private void selectData(Group<HotelSearchChildDataInfo> childDataInfos,
            HotelSearchChildDataInfo hotelSearchChildDataInfo) {
        for (HotelSearchChildDataInfo info : childDataInfos) {
            SearchDataInterface selectParentInfo = hotelSearchChildDataInfo.getParentInfo();
            SearchDataInterface parentInfo = info.getParentInfo();
            boolean isparentNameSame = false;
            // An entry without a parent never matches, since the parent-name flag stays false.
            if (parentInfo != null) {
                String name = parentInfo.getName();
                String selectName = selectParentInfo.getName();
                isparentNameSame = name.equals(selectName);
            }
            if (info.getName().equals(hotelSearchChildDataInfo.getName()) && isparentNameSame) {
                info.setSelect(true);
                if (!selectChildDataInfos.contains(hotelSearchChildDataInfo)) {
                    // Adds the live entry from this screen's data, not the deserialized copy, so
                    // later clicks and the strip work on the same objects as the right list.
                    selectChildDataInfos.add(info);
                    // Runs the group tidy-up for each restored pick, which unchecks the group's
                    // "all" entry just as a click would.
                    refreshParentData(info);
                }
                disposeChange(info, info.getName(), ADD);
                break;
            } else {
                if (!info.isLeaf()) {
                    selectData(info.getChildDataInfos(), hotelSearchChildDataInfo);
                }
            }
        }
    }

    /**
     * Inflates a fresh row for every call, without recycling; the category's flag drives the row's
     * enabled state so the layout can tell the highlighted category apart.
     */
    class LeftListViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return leftSearchDataInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return leftSearchDataInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HotelSearchDataInfo hotelSearchDataInfo = leftSearchDataInfos.get(position);
            View view = View.inflate(FlightListFilterActivity.this, R.layout.item_flight_filter_left_listview, null);
            boolean select = hotelSearchDataInfo.isSelect();
            view.setEnabled(select);
            TextView tv_item_hotel_left_listview = (TextView)view.findViewById(R.id.tv_item_flight_left_listview);
            tv_item_hotel_left_listview.setText(hotelSearchDataInfo.getName());
            return view;
        }

    }

    /**
     * Shows the options of the current level; a row's checkbox state, icon and suffix come from
     * the option's own flags.
     */
    class RightListViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return rightChildDataInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return rightChildDataInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // The checkbox is made non-focusable so it does not take focus from the row.
                convertView = View.inflate(FlightListFilterActivity.this, R.layout.item_flight_filter_right_listview, null);
                holder.tv_item_hotel_left_listview = (TextView)convertView
                        .findViewById(R.id.tv_item_hotel_left_listview);
                holder.tv_item_hotel_right_child_name = (TextView)convertView
                        .findViewById(R.id.tv_item_hotel_right_child_name);
                holder.cb_item_hotel_right_listview = (CheckBox)convertView
                        .findViewById(R.id.cb_item_hotel_right_listview);
                holder.iv_item_hotel_right_listview = (ImageView)convertView
                        .findViewById(R.id.iv_item_hotel_right_listview);
                holder.cb_item_hotel_right_listview.setFocusable(false);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            HotelSearchChildDataInfo hotelSearchChildDataInfo = rightChildDataInfos.get(position);
            // The two airport "all" labels are drawn with titleStyle, so their text after the
            // first two characters is gray.
            if (hotelSearchChildDataInfo.getName().equals("不限（起飞机场）")
                    || hotelSearchChildDataInfo.getName().equals("不限（降落机场）")) {
                holder.tv_item_hotel_left_listview.setText(titleStyle(hotelSearchChildDataInfo.getName()));
            } else {
                holder.tv_item_hotel_left_listview.setText(hotelSearchChildDataInfo.getName());
            }
            // The checkbox handles its own clicks, so its listener forwards to the same handler as
            // a row click.
            holder.cb_item_hotel_right_listview.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onItemClick(position);
                }
            });

            HotelSearchDataInfo hotelSerchData = null;
            // Finds the category by name to choose checkbox or radio drawables; with no break, the
            // last category of that name is used.
            for (HotelSearchDataInfo hotelSearchDataInfo : leftSearchDataInfos) {
                if (hotelSearchDataInfo.getName().equals(hotelSearchChildDataInfo.getParentName())) {
                    hotelSerchData = hotelSearchDataInfo;
                }
            }

            // A checked, non-leaf option shows the name of its picked child in parentheses, as
            // stored by disposeChange.
            if (hotelSearchChildDataInfo.isSelect() && !hotelSearchChildDataInfo.isLeaf()
                    && StringUtils.isNotEmpty(hotelSearchChildDataInfo.getSelectChildName())) {
                holder.tv_item_hotel_right_child_name.setText("(" + hotelSearchChildDataInfo.getSelectChildName() + ")");
                holder.tv_item_hotel_right_child_name.setVisibility(View.VISIBLE);
            } else {
                holder.tv_item_hotel_right_child_name.setVisibility(View.INVISIBLE);
            }
            // Rows without an icon show a checkbox for leaves only, and hide it for nodes that
            // open a deeper level.
            if (TextUtils.isEmpty(hotelSearchChildDataInfo.getIconUrl())) {
                holder.cb_item_hotel_right_listview.setVisibility(View.VISIBLE);
                if (hotelSerchData != null) {
                    if (hotelSerchData.isSupportElection()) {
                        holder.cb_item_hotel_right_listview.setButtonDrawable(R.drawable.checkbox_bg_blue);
                    } else {
                        holder.cb_item_hotel_right_listview.setButtonDrawable(R.drawable.radio_bg);
                    }
                }
                holder.cb_item_hotel_right_listview.setChecked(hotelSearchChildDataInfo.isSelect());
                holder.iv_item_hotel_right_listview.setVisibility(View.GONE);
                if (hotelSearchChildDataInfo.isLeaf()) {
                    holder.cb_item_hotel_right_listview.setVisibility(View.VISIBLE);
                } else {
                    holder.cb_item_hotel_right_listview.setVisibility(View.GONE);
                }
            } else {
                // Rows with an icon, such as airlines, show a checkbox only when the level is 1,
                // and always show the image loaded from the URL.
                if (hotelSearchChildDataInfo.getLevel() == 1) {
                    holder.cb_item_hotel_right_listview.setVisibility(View.VISIBLE);
                    if (hotelSerchData != null) {
                        if (hotelSerchData.isSupportElection()) {
                            holder.cb_item_hotel_right_listview.setButtonDrawable(R.drawable.checkbox_bg_blue);
                        } else {
                            holder.cb_item_hotel_right_listview.setButtonDrawable(R.drawable.radio_bg);
                        }
                    }
                    holder.cb_item_hotel_right_listview.setChecked(hotelSearchChildDataInfo.isSelect());
                } else {
                    holder.cb_item_hotel_right_listview.setVisibility(View.GONE);
                }
                holder.iv_item_hotel_right_listview.setVisibility(View.VISIBLE);
                ImageLoader.getInstance()
                        .displayImage(hotelSearchChildDataInfo.getIconUrl(), holder.iv_item_hotel_right_listview);
            }

            return convertView;
        }

        public class ViewHolder {
            public TextView tv_item_hotel_left_listview;
            public CheckBox cb_item_hotel_right_listview;
            public TextView tv_item_hotel_right_child_name;
            public ImageView iv_item_hotel_right_listview;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onItemClick(position);
    }

    /**
     * Handles a right-list row or checkbox click. Leaves are picked by one of three rules ("all"
     * entry, single choice, multi-select toggle); non-leaves open their children as the new right
     * list.
     */
    public void onItemClick(int position) {
        HotelSearchChildDataInfo dataInfo = (HotelSearchChildDataInfo)lv_hotel_right.getAdapter().getItem(position);
        if (dataInfo.isLeaf()) {
            boolean isCheckBox = getChooseType(dataInfo.getParentName());
            // Picking "all" clears every pick of the same category and group, then checks "all"
            // itself.
            if (dataInfo.isAll()) {
                resetParentSelect(dataInfo.getParentName(), dataInfo.getGroupNum());
                dataInfo.setSelect(true);
                refreshAdapter();
            } else if (!isCheckBox) {
                // 重新设置上一个选择，并从已选列表中删除
                for (int i = selectChildDataInfos.size() - 1; i >= 0; i--) {
                    HotelSearchChildDataInfo hotelSearchChildDataInfo = selectChildDataInfos.get(i);
                    String parentName = hotelSearchChildDataInfo.getParentName();
                    if (parentName.equals(dataInfo.getParentName())) {
                        hotelSearchChildDataInfo.setSelect(false);
                        selectChildDataInfos.remove(hotelSearchChildDataInfo);
                        disposeChange(hotelSearchChildDataInfo, hotelSearchChildDataInfo.getName(), REMOVE);
                        break;
                    }
                }
                dataInfo.setSelect(true);
                disposeChange(dataInfo, dataInfo.getName(), ADD);
                selectChildDataInfos.add(dataInfo);
                // 刷新
                refreshParentData(dataInfo);
                refreshAdapter();
            } else {
                // 取消重复
                boolean isSelect = false;
                // Multi-select toggles: a pick with the same name and parent name is removed,
                // otherwise the option is added. Because removal goes backwards over the whole
                // list, duplicates by name are all removed.
                for (int i = selectChildDataInfos.size() - 1; i >= 0; i--) {
                    HotelSearchChildDataInfo hotelSearchChildDataInfo = selectChildDataInfos.get(i);
                    SearchDataInterface parentInfo = hotelSearchChildDataInfo.getParentInfo();
                    SearchDataInterface parentInfo2 = dataInfo.getParentInfo();
                    if (hotelSearchChildDataInfo.getName().equals(dataInfo.getName())
                            && parentInfo.getName().equals(parentInfo2.getName())) {
                        isSelect = true;
                        hotelSearchChildDataInfo.setSelect(false);
                        selectChildDataInfos.remove(hotelSearchChildDataInfo);
                    }
                }
                if (!isSelect) {
                    selectChildDataInfos.add(dataInfo);
                    dataInfo.setSelect(true);
                }
                // Runs after either toggle direction, so checking the last unchecked airline folds
                // the group into "all" and unchecking the last checked one restores "all".
                refreshParentData(dataInfo);
                refreshAdapter();
            }
        } else {// 非叶子节点，点击刷新数据
            // A non-leaf node without children cannot be opened, so the user gets a message
            // instead of an empty list.
            if (dataInfo.getChildDataInfos() == null || dataInfo.getChildDataInfos().size() == 0) {
                ToastUtils.showToast(this, String.format("暂不支持%s筛选!", dataInfo.getName()));
            } else {
                rightChildDataInfos = dataInfo.getChildDataInfos();
                refreshAdapter();
            }
        }

    }

    /**
     * Climbs the parent chain while the parent is an option node. At the first node whose parent
     * is not an option node, it sets or clears that node's flag and its selected-child name; for
     * the flight options built here, that node is the option itself.
     */
    private void disposeChange(HotelSearchChildDataInfo dataInfo, String name, Boolean type) {
        SearchDataInterface parentInfo = dataInfo.getParentInfo();
        if (type) {
            if (parentInfo instanceof HotelSearchChildDataInfo) {
                disposeChange((HotelSearchChildDataInfo)parentInfo, name, type);
            } else {
                dataInfo.setSelect(true);
                dataInfo.setSelectChildName(name);
            }
        } else {
            if (parentInfo instanceof HotelSearchChildDataInfo) {
                disposeChange((HotelSearchChildDataInfo)parentInfo, name, type);
            } else {
                dataInfo.setSelect(false);
                dataInfo.setSelectChildName(null);
            }
        }
    }

}
