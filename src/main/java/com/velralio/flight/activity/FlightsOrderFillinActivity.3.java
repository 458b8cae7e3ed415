package com.velralio.flight.activity;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import butterknife.Bind;
import com.velralio.android.flight.R;
import com.velralio.flight.adapter.FlightMealAdapter;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.entity.FlightOrderFillinInfo;
import com.velralio.flight.entity.FlightPackageProductInfo;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.FlightSiteMessageInfo;
import com.velralio.flight.entity.request.GetFlightPayToken4CtripReq;
import com.velralio.flight.entity.request.SubmitOrderReq;
import com.velralio.flight.entity.response.GetFlightPayToken4CtripResp;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.StringUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.AncillaryDetailPopupWindow;
import com.velralio.flight.widget.BaseHorizontalNavigationBar;
import com.velralio.flight.widget.FlightMealDetailPopup;
import com.velralio.flight.widget.FlightOneWayInfoView;
import com.velralio.flight.widget.FlightVoyageFillinDetailView;
import com.velralio.framework.netmid.response.StringResponse;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import paymentimpl.FlightsPaymentCounterImpl;

/**
 * 预订   /  订单填写
 *
 */
public class FlightsOrderFillinActivity extends BaseVolleyActivity implements AdapterView.OnItemClickListener,
        CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener,
        BaseHorizontalNavigationBar.OnHorizontalNavigationSelectListener,
        AncillaryDetailPopupWindow.OnConfirmClickListener, FlightMealAdapter.MealClickListener,
        FlightMealDetailPopup.OnMealSureClickListener, FlightOneWayInfoView.OnClickHeadFlightInfoListener {

    @Bind(R.id.ll_flight_voyage_detail)
    FlightVoyageFillinDetailView ll_flight_voyage_detail;

    @Bind(R.id.view_flight_one_way_info_go)
    FlightOneWayInfoView view_flight_one_way_info_go;

    @Bind(R.id.view_flight_one_way_info_back)
    FlightOneWayInfoView view_flight_one_way_info_back;

    private FlightPlaceOrderInfo flightPlaceOrderInfo;

    /**
     * 往返标识，true表示往返
     */
    private boolean mIsRoundWay;

    /**
     * 航班订单列表
     */
    private List<FlightOrderFillinInfo> flightOrderList;

    private String orderId;

    /**
     * Builds one entry per leg from flightPlaceOrderInfo, outbound first and return second, then
     * pushes them to the voyage detail view and the header views. The list is always replaced, so
     * entries from an earlier call never survive.
     */
    private void fillFlightOrderData() {

        flightOrderList = new ArrayList<FlightOrderFillinInfo>();

        // This early return leaves flightOrderList empty and skips setData and initFlightInfoView,
        // so the views keep whatever they showed before.
        if (flightPlaceOrderInfo == null || flightPlaceOrderInfo.getFlightDepartList() == null) {
            return;
        }

        // Only the first segment of the departure list is shown.
        FlightSiteMessageInfo flightData = (FlightSiteMessageInfo) flightPlaceOrderInfo.getFlightDepartList().get(0);

        // flag++ gives the outbound leg 0 and leaves 1 for the return leg.
        int flag = 0; // 0 = 出发, 1 = 返航

        // 出发航班
        FlightOrderFillinInfo leaveFlightOrder = new FlightOrderFillinInfo();

        leaveFlightOrder.setFlightOrderFlag(flag++);

        leaveFlightOrder.setFlightOrderName(flightData.getAirCorpName());// 航空公司的名称

        leaveFlightOrder.setFlightOrderNameCode(flightData.getAirCorpCode());// 航空公司的code

        leaveFlightOrder.setFlightOrderFlightNumber(flightData.getFlightNumber());// 航班号

        leaveFlightOrder.setFlightOrderSpace(flightData.getCabinClassName());// 仓位

        leaveFlightOrder.setFlightOrderTakeOffTime(Utils.formatJSONDate("kk:mm",
                flightData.getDepartTime()));// 起飞时间

        leaveFlightOrder.setDepartTime(flightData.getDepartTime()); // 起飞日期

        leaveFlightOrder.setFlightOrderArriveTime(Utils.formatJSONDate("kk:mm",
                flightData.getArriveTime()));// 到达时间

        // Parsed once here and reused below for the flight duration.
        Calendar arriveTime = Utils.parseJSONDate(flightData.getArriveTime());
        leaveFlightOrder.setFlightOrderArriveDate(String.format("%s %s",
                DateFormat.format("M月d日", arriveTime), Utils.getWeek(arriveTime)));// 到达日期

        leaveFlightOrder.setFlightOrderPlaneType(flightData.getPlaneType());

        leaveFlightOrder.setFlightOrderPlaneKind(flightData.getPlaneKind());

        leaveFlightOrder.setRemark(flightData.getRemark());// 备注信息

        leaveFlightOrder.setSharedFlight(flightData.getSharedFlight());// 共享航班的标识

        // 起飞机场
        leaveFlightOrder.setFlightOrderTakeOffAirportCode(flightData.getDepartAirportCode());// 起飞机场code

        // 到达机场
        leaveFlightOrder.setFlightOrderArriveAirportCode(flightData.getArriveAirportCode());// 达到机场code

        leaveFlightOrder.setFlightOrderCitys(flightData.getDepartCityName() + "—"
                + flightData.getArrivalCityName());

        Calendar departTime = Utils.parseJSONDate(flightData.getDepartTime());
        String monthDay = String.valueOf(DateFormat.format("M月d日", departTime));
        // Example: a departure on 7月12日 that falls on a Thursday gives "7月12日 周四".
        leaveFlightOrder.setFlightOrderDepartDate(String.format("%s %s", monthDay,
                Utils.getWeek(departTime)));// 出发日期 7月12日 周四

        leaveFlightOrder.setFlightOrderInterval(Utils
                .getIntervalTime(departTime, arriveTime));// 飞行时长

        FlightPackageProductInfo leaveFlightPackageProductInfo = flightPlaceOrderInfo
                .getDepFlightPackageProductInfo();

        leaveFlightOrder.setStop(leaveFlightPackageProductInfo.getStop());//经停

        leaveFlightOrder.setStopAirport(leaveFlightPackageProductInfo.getStopAirport());//经停机场

        leaveFlightOrder.setMeal(flightData.getMeal());//餐食标记

        leaveFlightOrder.setPunctualityRate(flightData.getPunctualityRate());//准点率

        leaveFlightOrder.setCabinClass(flightData.getCabinClass());//舱位等级

        leaveFlightOrder.setArriveCityCode(flightPlaceOrderInfo.getArriveCityThreeLetter());

        leaveFlightOrder.setDepartCityCode(flightPlaceOrderInfo.getLeaveCityThreeLetter());

        // Round trips read the *First airport and terminal fields; one-way trips read the fields
        // without a suffix. The airport setters run only for non-empty values, but the terminals
        // are always set, even when empty.
        if (mIsRoundWay) {
            // 展示出发机场
            if (!StringUtils.isEmptyJSONString(flightPlaceOrderInfo.getS_departAirPortFirst()))
                leaveFlightOrder
                        .setFlightOrderTakeOffAirport(flightPlaceOrderInfo.getS_departAirPortFirst());// 始发机场

            // 展示到达机场
            if (!StringUtils.isEmptyJSONString(flightPlaceOrderInfo.getS_arriveAirPortFirst()))
                leaveFlightOrder.setFlightOrderArriveAirport(flightPlaceOrderInfo
                        .getS_arriveAirPortFirst());// 到达机场
            leaveFlightOrder.setFlightOrderTakeOffTerminal(flightPlaceOrderInfo.getS_terminalFirst());// 起飞航站楼
            leaveFlightOrder.setFlightOrderArriveTerminal(flightPlaceOrderInfo
                    .getS_arriveTerminalFirst());// 到达航站楼
        } else {
            // 展示出发机场
            if (!StringUtils.isEmptyJSONString(flightPlaceOrderInfo.getS_departAirPort()))
                leaveFlightOrder
                        .setFlightOrderTakeOffAirport(flightPlaceOrderInfo.getS_departAirPort());// 始发机场

            // 展示到达机场
            if (!StringUtils.isEmptyJSONString(flightPlaceOrderInfo.getS_arriveAirPort()))
                leaveFlightOrder.setFlightOrderArriveAirport(flightPlaceOrderInfo
                        .getS_arriveAirPort());// 到达机场
            leaveFlightOrder.setFlightOrderTakeOffTerminal(flightPlaceOrderInfo.getS_terminal());// 起飞航站楼
            leaveFlightOrder.setFlightOrderArriveTerminal(flightPlaceOrderInfo.getS_arriveTerminal());// 到达航站楼
        }
        // The outbound leg takes the departure airline icon; the return leg uses
        // airLineArriveIcon.
        leaveFlightOrder.iconUrl = flightPlaceOrderInfo.airLineDepartIcon;

        leaveFlightOrder.nextDay = flightData.nextDay;

        flightOrderList.add(leaveFlightOrder);

        if (mIsRoundWay) {
            // Returning here also skips setData and initFlightInfoView, so not even the outbound
            // leg is shown when the return list is missing.
            if (flightPlaceOrderInfo == null || flightPlaceOrderInfo.getFlightArriveList() == null) {
                return;
            }

            FlightSiteMessageInfo backFlightSiteMessageInfo = (FlightSiteMessageInfo) flightPlaceOrderInfo
                    .getFlightArriveList().get(0);

            // 返航航班
            FlightOrderFillinInfo backFlightOrder = new FlightOrderFillinInfo();
            backFlightOrder.setFlightOrderFlag(flag);
            backFlightOrder.setFlightOrderName(backFlightSiteMessageInfo.getAirCorpName());// 航空公司的名称
            backFlightOrder.setFlightOrderNameCode(backFlightSiteMessageInfo.getAirCorpCode());// 航空公司的code
            backFlightOrder.setFlightOrderFlightNumber(backFlightSiteMessageInfo.getFlightNumber());// 航班号
            backFlightOrder.setFlightOrderSpace(backFlightSiteMessageInfo.getCabinClassName());// 仓位

            backFlightOrder.setFlightOrderTakeOffTime(Utils.formatJSONDate("kk:mm",
                    backFlightSiteMessageInfo.getDepartTime()));// 起飞时间

            backFlightOrder.setDepartTime(backFlightSiteMessageInfo.getDepartTime()); // 起飞日期

            backFlightOrder.setFlightOrderArriveTime(Utils.formatJSONDate("kk:mm",
                    backFlightSiteMessageInfo.getArriveTime()));// 达到时间

            Calendar arriveTimeBack = Utils
                    .parseJSONDate(backFlightSiteMessageInfo.getArriveTime());
            backFlightOrder.setFlightOrderArriveDate(String.format("%s %s",
                    DateFormat.format("M月d日", arriveTimeBack), Utils.getWeek(arriveTimeBack)));// 达到日期

            // As on the outbound leg, the airport names are set only when non-empty and otherwise
            // keep their default.
            if (!StringUtils.isEmptyJSONString(flightPlaceOrderInfo.getS_departAirPortSecond()))
                backFlightOrder
                        .setFlightOrderTakeOffAirport(flightPlaceOrderInfo.getS_departAirPortSecond());// 起飞机场

            if (!StringUtils.isEmptyJSONString(flightPlaceOrderInfo.getS_arriveAirPortSecond()))
                // 达到机场
                backFlightOrder.setFlightOrderArriveAirport(flightPlaceOrderInfo.getS_arriveAirPortSecond());

            backFlightOrder.setFlightOrderPlaneType(backFlightSiteMessageInfo.getPlaneType());

            backFlightOrder.setFlightOrderPlaneKind(backFlightSiteMessageInfo.getPlaneKind());

            // 起飞机场
            backFlightOrder.setFlightOrderTakeOffAirportCode(backFlightSiteMessageInfo.getDepartAirportCode());// 起飞机场code

            // 到达机场
            backFlightOrder.setFlightOrderArriveAirportCode(backFlightSiteMessageInfo.getArriveAirportCode());// 达到机场code

            Calendar departTimeBack = Utils.parseJSONDate(backFlightSiteMessageInfo.getDepartTime());
            String monthDayBack = String.valueOf(DateFormat.format("M月d日", departTimeBack));

            backFlightOrder.setFlightOrderDepartDate(String.format("%s %s", monthDayBack,
                    Utils.getWeek(departTimeBack)));// 出发日期 7月12日 周四

            // The duration uses the return leg's own departure and arrival times, parsed above.
            backFlightOrder.setFlightOrderInterval(Utils.getIntervalTime(departTimeBack,
                    arriveTimeBack));// 飞行时长

            backFlightOrder.setFlightOrderTakeOffTerminal(flightPlaceOrderInfo
                    .getS_terminalSecond());// 起飞航站楼
            backFlightOrder.setFlightOrderArriveTerminal(flightPlaceOrderInfo
                    .getS_arriveTerminalSecond());// 到达航站楼

            backFlightOrder.setRemark(backFlightSiteMessageInfo.getRemark());// 备注信息

            backFlightOrder.setSharedFlight(backFlightSiteMessageInfo.getSharedFlight());// 共享航班的标识

            // The city label puts the return segment's arrival city first, then its departure
            // city.
            backFlightOrder
                    .setFlightOrderCitys(backFlightSiteMessageInfo.getArrivalCityName()
                            + "—"
                            + backFlightSiteMessageInfo.getDepartCityName());

            FlightPackageProductInfo backFlightPackageProductInfo = flightPlaceOrderInfo
                    .getRetFlightPackageProductInfo();

            backFlightOrder.setStop(backFlightPackageProductInfo.getStop());//经停

            backFlightOrder.setStopAirport(backFlightPackageProductInfo.getStopAirport());//经停机场

            backFlightOrder.setMeal(backFlightSiteMessageInfo.getMeal());//餐食标记

            backFlightOrder.setPunctualityRate(backFlightSiteMessageInfo.getPunctualityRate());//准点率

            backFlightOrder.setCabinClass(backFlightSiteMessageInfo.getCabinClass());//舱位等级

            // The order-level three-letter codes are swapped for the return leg: it arrives at the
            // outbound departure city and departs from the outbound arrival city.
            backFlightOrder.setArriveCityCode(flightPlaceOrderInfo.getLeaveCityThreeLetter());

            backFlightOrder.setDepartCityCode(flightPlaceOrderInfo.getArriveCityThreeLetter());
            backFlightOrder.iconUrl = flightPlaceOrderInfo.airLineArriveIcon;

            backFlightOrder.nextDay = backFlightSiteMessageInfo.nextDay;

            flightOrderList.add(backFlightOrder);
        }

        ll_flight_voyage_detail.setData(flightOrderList);
        initFlightInfoView();

    }

    /**
     * One entry means a one-way trip and hides the return header. The second argument to setData
     * is false only in that case.
     */
    private void initFlightInfoView() {
        if (flightOrderList == null || flightOrderList.isEmpty()) {
            return;
        }
        if (flightOrderList.size() == 1) {
            view_flight_one_way_info_go.setVisibility(View.VISIBLE);
            view_flight_one_way_info_back.setVisibility(View.GONE);
            view_flight_one_way_info_go.setData(flightOrderList.get(0), false);
        } else {
            view_flight_one_way_info_go.setVisibility(View.VISIBLE);
            view_flight_one_way_info_back.setVisibility(View.VISIBLE);
            view_flight_one_way_info_go.setData(flightOrderList.get(0), true);
            view_flight_one_way_info_back.setData(flightOrderList.get(1), true);
        }
        // The head-click listener is attached to the outbound view only.
        view_flight_one_way_info_go
                .setOnClickHeadFlightInfoListener(this);

    }

    private void submitOrder() {
        SubmitOrderReq submitOrderReq = new SubmitOrderReq();
        submitOrderReq.orderId = orderId;
        // Every order submitted from this screen is sent with the fixed type "DOMESTIC".
        submitOrderReq.orderType = "DOMESTIC";
        // The payment description depends on both the round-trip flag and the place-order data, so
        // both must be set before submitting.
        submitOrderReq.payDesc = Utils.getPayDesc(mIsRoundWay, flightPlaceOrderInfo);
        requestHttp(submitOrderReq, MyElongAPI.submitOrder, StringResponse.class, false, false);
    }

    //预定失败界面
    private void orderFailure() {
        Intent intent = new Intent(this, FlightOrderFailureActivity.class);
        intent.putExtra("title", "预订失败");
        intent.putExtra("reason", getString(R.string.order_failure));
        startActivity(intent);
    }

    //获取支付相关的信息
    private void GetFlightPayToken4CtripReq() {

        GetFlightPayToken4CtripReq getFlightPayToken4CtripReq = new GetFlightPayToken4CtripReq();
        getFlightPayToken4CtripReq.orderId = orderId;
        requestHttp(getFlightPayToken4CtripReq, MyElongAPI.payinfo, StringResponse.class,
                false, false);
    }

    //支付相关信息失败错误提示
    private void payInfoError() {
        Intent intent = new Intent(this, FlightOrderFailureActivity.class);
        intent.putExtra("title", "您的订单正在处理中");
        intent.putExtra("reason", getString(R.string.order_token_failure));
        intent.putExtra("next", 0);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        // The fill-in screen is closed here, so going back skips it. orderFailure leaves it open
        // so the user can return and retry.
        finish();
    }

    private void startPayment(GetFlightPayToken4CtripResp ctripOrderResp) {

        Intent intent = new Intent(this, FlightsPaymentCounterImpl.class);
        intent.putExtra("business", "flight");
        intent.putExtra("isRound", mIsRoundWay);
        intent.putExtra("orderId", orderId);
        intent.putExtra("hotelName", "国内机票");
        // Example: orderId "123" gives "示例机票（机票订单ID：123)".
        intent.putExtra("weiXinProductName", "示例机票（机票订单ID："
                + orderId + ")");// 微信支付描述
        intent.putExtra("totalPrice", ctripOrderResp.payAmount);
        intent.putExtra("tradeToken", ctripOrderResp.tradeNo);
        intent.putExtra("notifyUrl", ctripOrderResp.notifyUrl);
        intent.putExtra("payFrom", 2);
        // Together with isFromGenerateOrder, this tells the payment counter the order was created
        // on this screen.
        intent.putExtra("isCanback", false);
        intent.putExtra("isFromGenerateOrder", true);
        // The deadline comes from the order's cancelTime. The string ends with a newline, placed
        // before descSubhead.
        String descTitle = String.format("为确保座位，请在%s前完成支付\n",
                DateTimeUtils.hourAndMinutesAll(ctripOrderResp.cancelTime));
        intent.putExtra("descTitle", descTitle);
        intent.putExtra("descSubhead", ctripOrderResp.payDesc);

        intent.putExtra("bundle_key_4_companycode", ctripOrderResp.receiveCompany);

        String special = this.getString(R.string.disclaimer_message);
        intent.putExtra("bundle_key_4_special_describe", special);
        // Request code 2 is the value a payment result must be matched against in
        // onActivityResult.
        startActivityForResult(intent, 2);
    }

}
