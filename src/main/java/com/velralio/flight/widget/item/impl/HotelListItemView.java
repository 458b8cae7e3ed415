/*
 * Shows a grid of recommended hotels on the order detail screen and routes taps into the hotel
 * plugin. The "more" link opens a hotel list search for the city, and a grid cell opens that
 * hotel's detail page. Both paths first report an analytics event, record an MVT click and swap
 * the shared MVTTools.IF value through saveIFDefault. Each then builds a request object whose
 * check-in date comes from the flight arrival time, serializes it with fastjson and starts the
 * plugin activity. If the plugin intent cannot be resolved, the stack trace is printed and nothing
 * opens.
 */
package com.velralio.flight.widget.item.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.android.flight.R;
import com.velralio.flight.activity.FlightOrderDetailsNewActivity;
import com.velralio.flight.adapter.HotelListAdapter;
import com.velralio.flight.constants.ActivityConfig;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.HotelInfoRequestParam;
import com.velralio.flight.entity.HotelSearchParamNew;
import com.velralio.flight.entity.item.impl.HotelListItem;
import com.velralio.flight.entity.response.HotelListInfo;
import com.velralio.flight.hotel.HotelSearchTraceIDConnected;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.item.BaseItemView;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MVTTools;

import java.util.Calendar;

public class HotelListItemView extends BaseItemView<HotelListItem> {
    @Bind(R.id.hotel_list)
    GridView hotelList;

    public HotelListItemView(Context context) {
        super(context);
    }

    @Override
    protected int getResLayout() {
        return R.layout.order_detail_item_hotel_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setPadding(0, getResources().getDimensionPixelSize(R.dimen.order_detail_divider_height), 0, 0);
        //去除点击GridView时出现的"小黑块"
        hotelList.setSelector(new ColorDrawable(0x00000000));
    }

    @OnClick(R.id.hotel_list_more)
    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.hotel_list_more:
                // 订单详情页点击“酒店推荐”的更多的埋点
                EventReportTools.sendPageSpotEvent(FlightOrderDetailsNewActivity.page, "OrderDetailMoreHotels");
                /**
                 * 离开页面前的mvt实验埋点
                 */
                if ("pluginFlavor".equals("pluginFlavor")) {
                    MVTTools.recordClickEvent("FlightOrderdetailPage", "viewmore");
                    saveIFDefault();
                }
                searchHotelInChina(data);
                break;
        }
    }

    @OnItemClick(R.id.hotel_list)
    public void onItemViewClick(AdapterView<?> parent, View view, int position, long id) {
        // 订单详情页点击“酒店推荐”中某一个酒店的埋点
        EventReportTools.sendPageSpotEvent(FlightOrderDetailsNewActivity.page, "OrderDetailHotel");
        if ("pluginFlavor".equals("pluginFlavor")) {
            MVTTools.recordClickEvent("FlightOrderdetailPage", "hotellist");
            saveIFDefault();
        }
        // position indexes the same HotelList that bindData handed to the adapter, so the tapped
        // cell and the hotel passed on line up.
        goHotelDetail(data, data.hotelListBean.HotelList.get(position));
    }

    @Override
    public void bindData(HotelListItem itemData) {
        // IsShowSubCouponPrice is handed to the adapter unchanged and decides how it renders
        // prices.
        HotelListAdapter hotelListAdapter = new HotelListAdapter(getContext(), itemData.hotelListBean.IsShowSubCouponPrice);
        hotelListAdapter.setItems(itemData.hotelListBean.HotelList);
        hotelList.setAdapter(hotelListAdapter);
    }

    private void searchHotelInChina(HotelListItem item) {
        HotelSearchParamNew mSearchParam = new HotelSearchParamNew();
        Intent intent2Hotel = null;
        try {
            // A NameNotFoundException leaves the intent null, and the null check below then skips
            // the whole search.
            intent2Hotel = Mantis.getPluginIntent(getContext(), ActivityConfig.HotelListActivity.getPackageName(), ActivityConfig.HotelListActivity.getAction());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (intent2Hotel != null) {
            intent2Hotel.putExtra("search_type", 0);
            mSearchParam.CityName = item.hotelListBean.cityName;
            mSearchParam.CityID = item.hotelListBean.cityId;
            mSearchParam.setSearchEntranceId(HotelSearchTraceIDConnected.getIdWithJiPiaoOrderDetails.getStrEntraceId());
            mSearchParam.setSearchActivityId(HotelSearchTraceIDConnected.getIdWithJiPiaoOrderDetails.getStrActivityId());
            String arriveDate = item.hotelListBean.arriveDate;
            // The parse can return null. arriveHour then stays 0 and takes the early-morning
            // branch, so CheckInDate becomes null and no CheckOutDate is set.
            Calendar arriveCal = Utils.parseDateString3Calendar(arriveDate);
            int arriveHour = 0;
            if (arriveCal != null) {
                arriveHour = arriveCal.get(Calendar.HOUR_OF_DAY);
            }
            // An arrival before 06:00 counts as the previous night. For example, arriving 03:30 on
            // the 10th gives check-in on the 9th and check-out on the 10th. Arriving 14:00 on the
            // 10th gives check-in on the 10th and check-out on the 11th. Both branches assign the
            // same Calendar, and the only difference is the one-day shift.
            if (arriveHour >= 0 && arriveHour < 6) {
                if (arriveCal != null) {
                    arriveCal.add(Calendar.DAY_OF_MONTH, -1);
                }
                mSearchParam.CheckInDate = arriveCal;
            } else {
                mSearchParam.CheckInDate = arriveCal;
            }
            if (arriveCal != null) {
                // Cloning keeps the added day off the check-in Calendar, which is the same object
                // as arriveCal.
                Calendar leaveCal = (Calendar) arriveCal.clone();
                leaveCal.add(Calendar.DAY_OF_MONTH, 1);
                mSearchParam.CheckOutDate = leaveCal;
            }
            // The card number is attached only for a logged-in user. Otherwise CardNo keeps its
            // default.
            if (com.velralio.myelong.usermanager.User.getInstance().isLogin()) {
                mSearchParam.CardNo = com.velralio.myelong.usermanager.User.getInstance().getCardNo();
            }
            // The search parameters travel as a JSON string under this key rather than as a
            // Parcelable.
            intent2Hotel.putExtra("HotelSearchParam", JSON.toJSONString(mSearchParam));
            getContext().startActivity(intent2Hotel);
        }
    }

    private void goHotelDetail(HotelListItem item, HotelListInfo hotellistInfo) {
        Intent hotelDetailsIntent = null;
        try {
            hotelDetailsIntent = Mantis.getPluginIntent(getContext(), ActivityConfig.HotelDetailsActivity.getPackageName(), ActivityConfig.HotelDetailsActivity.getAction());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (hotelDetailsIntent != null) {
            HotelInfoRequestParam hotelInfoRequestParam = new HotelInfoRequestParam();
            hotelInfoRequestParam.HotelId = hotellistInfo.HotelId;
            hotelInfoRequestParam.CityName = item.hotelListBean.cityName;
            String arriveDate = item.hotelListBean.arriveDate;
            Calendar arriveCal = Utils.parseDateString3Calendar(arriveDate);
            int arriveHour = 0;
            if (arriveCal != null) {
                arriveHour = arriveCal.get(Calendar.HOUR_OF_DAY);
            }
            // 航班抵达时间早于6:00需要将入住时间取前一天
            if (arriveHour >= 0 && arriveHour < 6) {
                // Unlike the list search, a null arrival here leaves CheckInDate unset instead of
                // assigning null to it.
                if (arriveCal != null) {
                    arriveCal.add(Calendar.DAY_OF_MONTH, -1);
                    hotelInfoRequestParam.CheckInDate = arriveCal;
                }
            } else {
                hotelInfoRequestParam.CheckInDate = arriveCal;
            }
            if (arriveCal != null) {
                // The clone is needed for the same reason as in the list search: CheckInDate holds
                // arriveCal itself.
                Calendar leaveCal = (Calendar) arriveCal.clone();
                leaveCal.add(Calendar.DAY_OF_MONTH, 1);
                hotelInfoRequestParam.CheckOutDate = leaveCal;
            }
            if (User.getInstance().isLogin()) {
                hotelInfoRequestParam.CardNo = User.getInstance().getCardNo();
            }
            // Both trace ids come from the same order-detail entry as in the list search, so the
            // two paths report the same source.
            hotelInfoRequestParam.setSearchEntranceId(HotelSearchTraceIDConnected.getIdWithJiPiaoOrderDetails.getStrEntraceId());
            hotelInfoRequestParam.setSearchActivityId(HotelSearchTraceIDConnected.getIdWithJiPiaoOrderDetails.getStrActivityId());
            hotelDetailsIntent.putExtra("HotelInfoRequestParam", JSONObject.toJSONString(hotelInfoRequestParam));
            getContext().startActivity(hotelDetailsIntent);
        }
    }

    /**
     * 保存之前的IF值
     */
    public static String if_default = "";

    /**
     * if_default is static, so every instance shares it. The method keeps the current IF and then
     * overwrites it with a fixed value. A second call before IF is restored saves that fixed value
     * and loses the earlier one.
     */
    private void saveIFDefault() {
        if_default = MVTTools.IF;
        MVTTools.IF = "12438";
    }
}
