/*
 * Shows a scrollable flight-fare calendar and returns the day the user taps. The calendar data
 * comes from a FlightDatePickerParam. getShowData turns it into month header rows and seven-cell
 * week rows, which feed the adapter. After the adapter exists, two kinds of request go out: lowest
 * fares, and the rest/work-day list, which may come from a file cache. Their results arrive in
 * onTaskPost, which fills the shared price maps or the DatePickerManager list and then refreshes
 * the adapter. A round trip opens a second instance of this screen for the return date and passes
 * both dates back together.
 */
package com.velralio.flight.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.adapter.DatePickerSectionedListAdapter;
import com.velralio.flight.adapter.FlightDatePickerAdapter;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.base.widget.stickyheader.PinnedSectionListView;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.FlightDatePickerDayInfo;
import com.velralio.flight.entity.FlightDatePickerParam;
import com.velralio.flight.entity.GetStatutoryHoliday;
import com.velralio.flight.entity.request.GetFlightLowestReq;
import com.velralio.flight.entity.request.RestAndWorkReq;
import com.velralio.flight.manager.DatePickerManager;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 机票日历
 */

public class FlightDatePickerActivity extends
        BaseVolleyActivity {
    /**
     * Pinned-header list. initContentView adds an empty header view to it, which shifts every
     * adapter position by one.
     */
    private PinnedSectionListView _listView;
    private DatePickerSectionedListAdapter adapter;
    /**
     * Keyed by "yyyy-MM-dd". A value is true where that day's price equals the lowest price of its
     * month. initPrice only adds entries and never clears them, so later responses merge into
     * earlier ones.
     */
    private Map<String, Boolean> _priceIsLowestMap = new HashMap<String, Boolean>();
    /**
     * Same day keys as _priceIsLowestMap, holding only prices greater than zero.
     */
    private Map<String, Double> _priceMap = new HashMap<String, Double>();
    /**
     * Stays null when the extra is missing or its JSON cannot be parsed; initViewByLocalData then
     * stops early.
     */
    private FlightDatePickerParam _datepickerParam;

    /**
     * Request code for the nested return-date picker, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_ROUNDWAY_TO_DATE = 3003;

    private SharedPreferences preferences;
    @Override
    protected void initLocalData(Bundle savedInstanceState) {
        super.initLocalData(savedInstanceState);
        // The param may arrive either as the object itself or as its JSON string. A parse failure
        // is swallowed and leaves _datepickerParam null.
        Serializable obj = myBundle.getSerializable("FlightDatepickerParam");

        if (obj instanceof FlightDatePickerParam) {
            _datepickerParam = (FlightDatePickerParam) obj;
        } else if (obj instanceof String) {
            try {
                _datepickerParam = JSONObject.parseObject((String)obj,
                        FlightDatePickerParam.class);
            } catch (Exception e) {
            }
        }

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.flight_date_picker);

        _listView = (PinnedSectionListView) findViewById(R.id.date_list);
        _listView.setShadowVisible(false);
        // This empty header is why getPositions adds one to each header index.
        _listView.addHeaderView(new View(this));
        EventReportTools.sendPageOpenEvent("CalendarPage");
    }

    @Override
    protected void initViewByLocalData() {
        super.initViewByLocalData();
        // Without a param, no title, rows or requests are set up.
        if (_datepickerParam == null) {
            return;
        }
        setHeader(_datepickerParam.title);
        final List<ListItem> adapterData = getShowData(
                _datepickerParam.startDate, _datepickerParam.dateRange,
                _datepickerParam.selectedDay, _datepickerParam.title);
        // The anonymous adapter's click handler either finishes with a one-way result or starts a
        // second picker for the return date.
        adapter = new DatePickerSectionedListAdapter(this,
                new FlightDatePickerAdapter(this, adapterData) {
                    @Override
                    public void OnDatePickerClick(Calendar data) {
                        EventReportTools.sendPageSpotEvent("CalendarPage", "CalendarDate");
                        // Round trip: the tapped day becomes the start of a new calendar, which
                        // opens for the return leg.
                        if (_datepickerParam.isRoundWay) {
                            Bundle bundle = new Bundle();
                            Calendar calendarLeaveDate = (Calendar) data.clone();
                            Calendar calendarArriveDate = (Calendar) data
                                    .clone();
                            // The default return date is three days after the departure, so it is
                            // already checked when the second calendar opens.
                            calendarArriveDate.add(Calendar.DATE, 3);
                            FlightDatePickerParam paramArrive = new FlightDatePickerParam();
                            paramArrive.title = "返程日期";
                            paramArrive.startDate = calendarLeaveDate;
                            paramArrive.selectedDay = calendarArriveDate;
                            // Whole days from now to the departure; integer division drops any
                            // partial day.
                            long interval = (calendarLeaveDate
                                    .getTimeInMillis() - DateTimeUtils
                                    .getCurrentDateTime().getTimeInMillis())
                                    / (1000 * 60 * 60 * 24);
                            // Keeps the return window ending about 360 days from today. For
                            // example, a departure 30 days out gives dateRange 330.
                            paramArrive.dateRange = 360 - (int) interval;
                            paramArrive.departCity = _datepickerParam.departCity;
                            paramArrive.arriveCity = _datepickerParam.arriveCity;
                            paramArrive.issueCityName = _datepickerParam.issueCityName;
                            // flightReturn makes the child screen swap departure and arrival
                            // cities in its fare request.
                            paramArrive.flightReturn = true;
                            paramArrive.flightGlobal = _datepickerParam.flightGlobal;
                            bundle.putSerializable("FlightDatepickerParam",
                                    paramArrive);
                            myStartActivityForResult(
                                    FlightDatePickerActivity.class, bundle,
                                    REQUEST_CODE_ROUNDWAY_TO_DATE);
                        } else {
                            // One-way result: pickedDate is the tapped day, and goDate is this
                            // calendar's start date.
                            Intent intent = new Intent();
                            intent.putExtra("pickedDate", data);
                            intent.putExtra("goDate", _datepickerParam.startDate);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
        // Header rows are pinned while scrolling.
        adapter.setPinnedPosition(getPositions(adapterData));

        _listView.setAdapter(adapter);

        // Domestic fares cover 180 days from today and international fares cover 90.
        // reqFlightLowestPrice(int) checks the same flag again to pick the endpoint.
        if (!_datepickerParam.flightGlobal)
            reqFlightLowestPrice();
        else
            reqFlightGlobalLowestPrice();

        // Holidays are loaded after the adapter is set, because both loading paths call
        // adapter.notifyDataSetChanged.
        getRestAndWorkDays();

        // 跳到选中日期所在的位置
        for (int i = 0; i < adapterData.size(); i++) {
            ListItem item = adapterData.get(i);
            // Header rows have no day list, and null cells in a week row are padding for days
            // outside the month.
            if (!item.isHeader) {
                List<FlightDatePickerDayInfo> dayList = item.dayInfoList;
                if (dayList == null || dayList.isEmpty())
                    continue;
                for (FlightDatePickerDayInfo dayInfo : dayList) {
                    if (dayInfo != null && dayInfo.isChecked()) {
                        _listView.setSelection(i);
                        break;
                    }
                }
            }
        }

    }

    @Override
    protected void updateHoliday() {
        // Can run before initViewByLocalData creates the adapter, or when the param was missing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("WorldWriteableFiles")
    private void getRestAndWorkDays() {
        // preferences is assigned only here and read again in onTaskPost when the holiday request
        // succeeds. This method, directly or through handleRestWorkDayList, is the only place that
        // issues that request.
        preferences = getSharedPreferences("homepage", 0);
        // Uses the cache only when a save time exists and is at most 3 days (259,200,000 ms) old.
        // A stored 0 means nothing was ever saved.
        if (preferences.getLong("holidayDesSaveTime", 0) != 0 && System.currentTimeMillis() - preferences.getLong("holidayDesSaveTime", 0) <= 3 * 24 * 60
                * 60 * 1000) {
            handleRestWorkDayList();
        } else {
            // Stale or absent cache: the list is fetched again, and onTaskPost handles the reply
            // under GET_REST_WORK_DAYS.
            RestAndWorkReq restAndWorkReq = new RestAndWorkReq();
            requestHttp(restAndWorkReq, MyElongAPI.GET_REST_WORK_DAYS,
                    StringResponse.class);
        }
    }
    
    @SuppressLint("StaticFieldLeak")
    private void handleRestWorkDayList() {
        // The cached file is read and parsed off the main thread. The result is applied to the
        // shared manager on the main thread; a null result requests the list again instead.
        new AsyncTask<Void, Void, List<GetStatutoryHoliday.StatutoryHoliday>>() {
            @Override
            protected List<GetStatutoryHoliday.StatutoryHoliday> doInBackground(Void... params) {
                // Same file path that onTaskPost writes after a valid response.
                String s = Utils.restoreStringData(getCacheDir() + "//datepickerholidaydes");
                return JSON.parseArray(s, GetStatutoryHoliday.StatutoryHoliday.class);
            }

            @Override
            protected void onPostExecute(List<GetStatutoryHoliday.StatutoryHoliday> result) {
                // A null parse result here falls back to the network, the same as an expired
                // cache.
                if (result == null) {
                    requestHttp(new RestAndWorkReq(), MyElongAPI.GET_REST_WORK_DAYS,
                            StringResponse.class);
                    return;
                }
                // Holidays are held in the DatePickerManager instance that the adapter refreshed
                // below reads from.
                DatePickerManager.getInstance(FlightDatePickerActivity.this).setRestWorkList(result);
                adapter.notifyDataSetChanged();
            }
        }.execute();
    }

    /**
     * Returns header indices shifted by one. For example, items [header, row, row, header] give
     * positions 1 and 4.
     */
    private Integer[] getPositions(List<ListItem> adapterData) {
        List<Integer> positions = new ArrayList<Integer>();
        int size = adapterData.size();
        for (int i = 0; i < size; i++) {
            ListItem item = adapterData.get(i);
            if (item.isHeader) {
                positions.add(i + 1);// 加上列表头部视图的偏移
            }
        }

        return positions.toArray(new Integer[positions.size()]);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_ROUNDWAY_TO_DATE:
                if (resultCode == RESULT_OK) {
                    // The child screen's pickedDate is the return day, and its goDate is its start
                    // date, which is the departure chosen here.
                    Calendar backDate = (Calendar) data
                            .getSerializableExtra("pickedDate");
                    Calendar goDate = (Calendar) data
                            .getSerializableExtra("goDate");
                    Intent intent = new Intent();
                    // Remapped so the caller gets the departure as pickedDate and the return as
                    // backDate.
                    intent.putExtra("backDate", backDate);
                    intent.putExtra("pickedDate", goDate);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;

        }
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> t) {
        super.onTaskPost(request, t);
        // A null response is ignored, and so is content that is not valid JSON.
        if (t == null) {
            return;
        }

        JSONObject result;
        try {
            // Every request in this screen asks for a StringResponse, so the cast matches them
            // all.
            result = (JSONObject) JSONObject
                    .parse(((StringResponse) t).getContent());
        } catch (JSONException e) {
            return;
        }

        // The option value is cast to MyElongAPI, and each response is routed by the endpoint
        // constant it matches.
        MyElongAPI method = (MyElongAPI) request.getRequestOption().getHusky();
        switch (method) {
            case GET_REST_WORK_DAYS:
                GetStatutoryHoliday getStatutoryHoliday = JSON.parseObject(result.toJSONString(), GetStatutoryHoliday.class);
                boolean isDataRight = true;
                // Each holiday entry must have status 1 or 2 and a non-empty statusDes and
                // holidayWorkdayDate. A single bad entry rejects the whole list, so nothing is
                // cached or applied.
                if (!getStatutoryHoliday.IsError && getStatutoryHoliday.statutoryHoliday != null && getStatutoryHoliday.statutoryHoliday.size() > 0) {
                    for (GetStatutoryHoliday.StatutoryHoliday statutoryHoliday : getStatutoryHoliday.statutoryHoliday) {
                        if (statutoryHoliday.status != 1 && statutoryHoliday.status != 2 || TextUtils.isEmpty(statutoryHoliday.statusDes)
                                || TextUtils.isEmpty(statutoryHoliday.holidayWorkdayDate)) {
                            isDataRight = false;
                        }
                    }
                    if (isDataRight) {
                        // The file is written on a separate thread so disk I/O stays off the main
                        // thread.
                        new Thread() {
                            @Override
                            public void run() {
                                Utils.saveStringData(getCacheDir() + "//datepickerholidaydes", JSONArray.toJSONString(getStatutoryHoliday.statutoryHoliday));
                            }
                        }.start();

                        // preferences was set in getRestAndWorkDays, which is the only place this
                        // request is issued from.
                        preferences.edit().putLong("holidayDesSaveTime", System.currentTimeMillis()).apply();

                        // Applied to the shared manager right away; the cached copy is only used
                        // on later openings within three days.
                        DatePickerManager.getInstance(this).setRestWorkList(getStatutoryHoliday.statutoryHoliday);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case getGLobalFlightLowestPrices:
            case getFlightLowestPrices:
                // Domestic and international fare replies share one format and one handling path.
                if (!result.getBooleanValue("IsError")) {
                    initPrice(result.getJSONArray("LowestPrices"));
                    adapter.setPriceData(_priceMap, _priceIsLowestMap);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks for lowest one-way fares from today to dateNumber days ahead.
     */
    private void reqFlightLowestPrice(int dateNumber) {
        try {
            GetFlightLowestReq getFlightLowestReq = new GetFlightLowestReq();
            getFlightLowestReq.departCity = _datepickerParam.departCity;
            getFlightLowestReq.arriveCity = _datepickerParam.arriveCity;
            getFlightLowestReq.issueCityName = _datepickerParam.issueCityName;
            getFlightLowestReq.tripType = "OW";
            getFlightLowestReq.goOrBack = 0;
            // On the return leg the two cities are swapped, and issueCityName takes the original
            // arrival city.
            if (_datepickerParam.flightReturn) {
                getFlightLowestReq.departCity = _datepickerParam.arriveCity;
                getFlightLowestReq.arriveCity = _datepickerParam.departCity;
                getFlightLowestReq.issueCityName = _datepickerParam.arriveCity;
                // Both branches use today through today plus dateNumber, not
                // _datepickerParam.startDate; only the city fields differ.
                Calendar startDay = Calendar.getInstance();
                Calendar endDay = Calendar.getInstance();
                endDay.add(Calendar.DAY_OF_MONTH, dateNumber);
                getFlightLowestReq.startDate = Utils.toJSONDate(startDay);
                getFlightLowestReq.endDate = Utils.toJSONDate(endDay);
                getFlightLowestReq.flightDate = Utils.toJSONDate(startDay);
            } else {
                Calendar startDay = Calendar.getInstance();
                Calendar endDay = Calendar.getInstance();
                endDay.add(Calendar.DAY_OF_MONTH, dateNumber);
                getFlightLowestReq.startDate = Utils.toJSONDate(startDay);
                getFlightLowestReq.endDate = Utils.toJSONDate(endDay);
                getFlightLowestReq.flightDate = Utils.toJSONDate(startDay);
            }

            if (_datepickerParam.flightGlobal) {
                requestHttp(getFlightLowestReq,
                        MyElongAPI.getGLobalFlightLowestPrices,
                        StringResponse.class);
            } else {
                requestHttp(getFlightLowestReq,
                        MyElongAPI.getFlightLowestPrices, StringResponse.class);
            }
        } catch (Exception e) {
            // Any failure while building or sending the request is only logged, and the calendar
            // shows no prices.
            e.printStackTrace();
        }
    }

    // 获取国内机票日历价格接口
    private void reqFlightLowestPrice() {
        // 180-day window for the domestic endpoint.
        reqFlightLowestPrice(180);
    }

    // 获取国际机票日历价格接口
    private void reqFlightGlobalLowestPrice() {
        // 90-day window for the international endpoint.
        reqFlightLowestPrice(90);
    }

    /**
     * 初始化价格数据
     */
    private void initPrice(JSONArray json) {
        // A missing LowestPrices array leaves both maps unchanged.
        if (json == null) {
            return;
        }

        // The first pass finds each month's minimum from consecutive runs of entries with the same
        // month. If a month shows up again after another month, its later run overwrites the
        // earlier minimum in lowPriceMap.
        String nowMonth = null;
        Double nowMinMonthPrice = Double.MAX_VALUE;
        Map<String, Double> lowPriceMap = new HashMap<String, Double>();
        boolean isInit = false;

        int i;
        for (i = 0; i < json.size(); i++) {
            JSONObject item = json.getJSONObject(i);
            String LowestPrice = item.getString("Price");
            Double price;
            try {
                price = Double.valueOf(LowestPrice);
                // Zero, negative and unparseable prices are skipped, so such days get no price and
                // no lowest flag.
                if (price <= 0) {
                    continue;
                }
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            String FlightDate = item.getString("FlightDate");

            String month = Utils.formatJSONDateToString("yyyy-MM", FlightDate);
            _priceMap.put(
                    Utils.formatJSONDateToString("yyyy-MM-dd", FlightDate),
                    price);
            _priceIsLowestMap.put(
                    Utils.formatJSONDateToString("yyyy-MM-dd", FlightDate),
                    false);

            // The first valid entry starts the first month run.
            if (!isInit) {
                isInit = true;
                nowMonth = month;
                nowMinMonthPrice = price;
            } else if (nowMonth.equals(month)) {
                if (price < nowMinMonthPrice) {
                    nowMinMonthPrice = price;
                }
            } else {
                // A month change stores the finished month's minimum. For example, prices 500,
                // 420, 460 followed by 380 in the next month give 420 and 380.
                if (nowMinMonthPrice != Double.MAX_VALUE) {
                    lowPriceMap.put(nowMonth, nowMinMonthPrice);
                }
                nowMonth = month;
                nowMinMonthPrice = price;
            }
        }

        // The final run has no later month change to store it, so it is stored here.
        if (nowMinMonthPrice != Double.MAX_VALUE) {
            lowPriceMap.put(nowMonth, nowMinMonthPrice);
        }

        // The second pass flags every day whose price equals its month's minimum.
        for (i = 0; i < json.size(); i++) {
            JSONObject item = json.getJSONObject(i);
            String LowestPrice = item.getString("Price");
            Double price;
            try {
                price = Double.valueOf(LowestPrice);
                if (price <= 0) {
                    continue;
                }
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            String FlightDate = item.getString("FlightDate");

            String month = Utils.formatJSONDateToString("yyyy-MM", FlightDate);
            // Ties are all flagged. Comparison uses Double.equals, so only identical values match.
            if (lowPriceMap.get(month) != null
                    && lowPriceMap.get(month).equals(price)) {
                _priceIsLowestMap.put(
                        Utils.formatJSONDateToString("yyyy-MM-dd", FlightDate),
                        true);
            }
        }
    }

    /**
     * A list row. It is either a month header (headDate set) or one week (dayInfoList of seven
     * cells, with null for padding).
     */
    public class ListItem {
        public Boolean isHeader;
        public Calendar headDate;
        public List<FlightDatePickerDayInfo> dayInfoList;
        public boolean isFirstWeek;
        public boolean isLastWeek;
    }

    private List<ListItem> getShowData(Calendar startDate, int dateRange,
                                       Calendar selectDay, String title) {
        List<ListItem> _listViewItem = new ArrayList<ListItem>();
        List<FlightDatePickerDayInfo> dayList = new ArrayList<FlightDatePickerDayInfo>();

        // Clones keep the caller's calendars unchanged while the bounds are moved.
        Calendar startDay = (Calendar) startDate.clone();
        Calendar forUseStartDay = (Calendar) startDay.clone();
        // The grid starts on day 1 of the start month.
        forUseStartDay.set(Calendar.DAY_OF_MONTH, 1);

        Calendar endDay = (Calendar) startDate.clone();
        endDay.add(Calendar.DATE, dateRange);
        Calendar forUseEndDay = (Calendar) endDay.clone();
        // The grid ends on the last day of the month that contains startDate plus dateRange.
        forUseEndDay.set(Calendar.DAY_OF_MONTH,
                forUseEndDay.getActualMaximum(Calendar.DAY_OF_MONTH));
        // 显示范围扩展为起始月的第一天到结束月的最后一天

        Calendar cursor = (Calendar) forUseStartDay.clone();
        // The cursor is set to midnight so cloned day calendars carry no time of day.
        cursor.set(Calendar.HOUR_OF_DAY, 0);
        cursor.set(Calendar.MINUTE, 0);
        cursor.set(Calendar.SECOND, 0);
        cursor.set(Calendar.MILLISECOND, 0);
        while (compareDay(cursor, forUseEndDay) <= 0) {
            FlightDatePickerDayInfo item = new FlightDatePickerDayInfo();
            item.setCalendar((Calendar) cursor.clone());
            item.dateStr = DateTimeUtils.formatCalendarToDateString(item.getCalendar());
            item.setDay(String.valueOf(cursor.get(Calendar.DAY_OF_MONTH)));

            item.setEnabled(true);
            // Days before startDay or after endDay stay visible but disabled, so only startDay
            // through endDay inclusive can be picked.
            if (compareDay(cursor, startDay) == -1)
                item.setEnabled(false);
            if (compareDay(cursor, endDay) == 1)
                item.setEnabled(false);

            item.setChecked(false);
            // The checked day's label is the first two characters of the title.
            if (compareDay(cursor, selectDay) == 0) {
                item.setChecked(true);
                item.setCheckedStr(title.substring(0, 2));
            }

            dayList.add(item);
            cursor.add(Calendar.DATE, 1);
        }
        List<FlightDatePickerDayInfo> line = new ArrayList<FlightDatePickerDayInfo>();
        boolean isFirstWeek = true;
        for (int i = 0; i < dayList.size(); i++) {
            FlightDatePickerDayInfo day = dayList.get(i);
            // Day 1 begins a month: a header row is added, then the week line is padded before it.
            if (day.getCalendar().get(Calendar.DAY_OF_MONTH) == 1) {
                ListItem header = new ListItem();
                header.headDate = day.getCalendar();
                header.isHeader = true;
                _listViewItem.add(header);

                isFirstWeek = true;
                int dayOfWeek = day.getCalendar().get(Calendar.DAY_OF_WEEK);

                // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. A month starting on Wednesday (4)
                // gets three leading nulls.
                for (int j = 1; j < dayOfWeek; j++) {
                    line.add(null);
                }

                line.add(day);
            } else {
                // A Sunday closes the previous week's line.
                if (day.getCalendar().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    // A week line is kept only when the Sunday that closes it falls after
                    // startDay. Earlier weeks are dropped, so the first week shown still has
                    // isFirstWeek set.
                    if (compareDay(day.getCalendar(), startDay) > 0) {
                        ListItem listItem = new ListItem();
                        listItem.isHeader = false;
                        listItem.dayInfoList = line;
                        listItem.isFirstWeek = isFirstWeek;
                        isFirstWeek = false;
                        _listViewItem.add(listItem);
                    }

                    line = new ArrayList<FlightDatePickerDayInfo>();
                }
                line.add(day);
                // The month's last day always closes a row. Trailing nulls fill it to seven cells;
                // a month ending on Thursday (5) gets two.
                if (day.getCalendar().get(Calendar.DAY_OF_MONTH) == day
                        .getCalendar().getActualMaximum(Calendar.DAY_OF_MONTH)) {
                    for (int j = day.getCalendar().get(Calendar.DAY_OF_WEEK) + 1; j <= 7; j++) {
                        line.add(null);
                    }
                    ListItem listItem = new ListItem();
                    listItem.isHeader = false;
                    listItem.dayInfoList = line;// 最后一周。
                    listItem.isFirstWeek = isFirstWeek;
                    listItem.isLastWeek = true;
                    _listViewItem.add(listItem);

                    line = new ArrayList<FlightDatePickerDayInfo>();
                }
            }
        }

        return _listViewItem;
    }

    /**
     * c1-c2 : -1 (c1<c2), 0 (c1=c2), 1 (c1>c2).
     */
    private int compareDay(Calendar c1, Calendar c2) {
        // Days are compared by year and then DAY_OF_YEAR, ignoring time of day. For example, a
        // late-evening and an early-morning calendar on the same date return 0.
        if (c1.get(Calendar.YEAR) > c2.get(Calendar.YEAR)) {
            return 1;
        } else if (c1.get(Calendar.YEAR) < c2.get(Calendar.YEAR)) {
            return -1;
        } else {
            if (c1.get(Calendar.DAY_OF_YEAR) > c2.get(Calendar.DAY_OF_YEAR))
                return 1;
            else if (c1.get(Calendar.DAY_OF_YEAR) < c2
                    .get(Calendar.DAY_OF_YEAR))
                return -1;
            else
                return 0;
        }
    }
}
