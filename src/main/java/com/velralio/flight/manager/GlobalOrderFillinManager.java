/*
 * Builds the request and confirmation-page models for an international flight order from the data
 * gathered while the order is filled in. One shared manager instance, created lazily with
 * double-checked locking, turns a FlightGlobalOrderInfo plus contact details, an optional red
 * packet and an optional insurance list into a CreateInterOrder4CtripReq. It also turns either a
 * FlightGlobalOrderInfo or a FlightPlaceOrderInfo into a GlobalOrderConfirmInfo for display. The
 * builders keep no state between calls, and both confirm builders catch every exception and return
 * null, so callers must treat null as a failed build.
 */
package com.velralio.flight.manager;

import android.annotation.SuppressLint;
import android.content.Context;

import com.velralio.flight.base.manager.BaseManager;
import com.velralio.flight.entity.AddressInfo;
import com.velralio.flight.entity.FlightGlobalOrderInfo;
import com.velralio.flight.entity.FlightPassengerInfo;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.FlightSiteMessageInfo;
import com.velralio.flight.entity.GlobalOrderConfirmInfo;
import com.velralio.flight.entity.global.request.CreateInterOrder4CtripReq;
import com.velralio.flight.entity.global.request.OrderContactInfo;
import com.velralio.flight.entity.global.request.OrderDeliveryInfo;
import com.velralio.flight.entity.global.request.OrderInsuranceInfo;
import com.velralio.flight.entity.global.request.OrderPassenger;
import com.velralio.flight.entity.global.response.Segment;
import com.velralio.flight.entity.response.RedPacket;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.IFlightUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.myelong.usermanager.User;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GlobalOrderFillinManager extends BaseManager {

    @SuppressLint("StaticFieldLeak")
    private static volatile GlobalOrderFillinManager INSTANCE = null;

    private GlobalOrderFillinManager(Context context) {
        super(context);
    }

    /**
     * Only the first call creates the manager, and later calls return that same object whatever
     * context they pass. The second null check inside the lock stops two threads that both passed
     * the first check from building two instances.
     */
    public static GlobalOrderFillinManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (GlobalOrderFillinManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new GlobalOrderFillinManager(context);
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Returns null only when orderInfo is null. Otherwise mobile and email must be non-null, and
     * the itinerary needs at least one leg with at least one segment, because any exception here
     * reaches the caller instead of being caught as in the confirm builders.
     */
    public CreateInterOrder4CtripReq buildOrderReq(FlightGlobalOrderInfo orderInfo, String mobile, String email, RedPacket redPacket, List<OrderInsuranceInfo> orderInsurances) {
        if(orderInfo == null ) {
            return null;
        }

        CreateInterOrder4CtripReq req = new CreateInterOrder4CtripReq();

        req.orderFrom = 3;
        req.cardNo = String.valueOf(User.getInstance().getCardNo());

        //航班信息
        req.journeyType = orderInfo.getSearchType();
        // Takes the departure time from the first segment of the first leg, which is the outbound
        // start even on a round trip.
        req.flightDepartTime = orderInfo.getmItinerary().getLegs().get(0).getSegments().get(0).getDepTime();
        req.arriveCityCode = orderInfo.getArriveCityCode();
        req.iFlightCabinExt = orderInfo.iFlightCabinExt;

        //联系人
        OrderContactInfo contact = new OrderContactInfo();
        // Removes every space, not only the outer ones, so "139 1234 5678" becomes "13912345678".
        // The same cleaned number is reused for each passenger below.
        contact.mobile = mobile.replace(" ", "").trim();
        contact.email = email.trim();
        //国内版默认为86
        contact.areaCode="86";
        req.orderContactInfo = contact;

        //配送信息
        AddressInfo addressInfo = orderInfo.getAddressInfo();
        if(addressInfo != null)  {
            OrderDeliveryInfo deliveryInfo = new OrderDeliveryInfo();
            deliveryInfo.postReceiver = addressInfo.name;
            deliveryInfo.address = addressInfo.addressContent;
            deliveryInfo.mobile = addressInfo.phoneNo;
            deliveryInfo.invoiceTitle = addressInfo.invoiceTitle;
            //转换invoiceType
            if (addressInfo.titleType == 2) {//公司
                deliveryInfo.titleType = 0;
            } else if (addressInfo.titleType == 1) {//个人
                deliveryInfo.titleType = 1;
            } else {
                deliveryInfo.titleType = 2;
            }
            deliveryInfo.titleNo = addressInfo.titleNo;
            deliveryInfo.areaCode = "86";
            deliveryInfo.code = addressInfo.code;
            deliveryInfo.packageId = addressInfo.packageId;
            req.orderDeliveryInfo = deliveryInfo;
        }

        //乘机人
        List<FlightPassengerInfo> passengerInfos = orderInfo.getSelectFlightPassengerInfos();
        // Builds one OrderPassenger per selected passenger, in list order. An empty list adds no
        // passengers, and a null list throws.
        int passengerSize = orderInfo.getSelectFlightPassengerInfos().size();
        for (int i = 0; i < passengerSize; i++) {
            OrderPassenger passenger = new OrderPassenger();
            passenger.birthday = Utils.findBirthday(passengerInfos.get(i).getBirthDay());
            passenger.certificateNumber = passengerInfos.get(i).getIdNumber();
            passenger.certificatePeriod = passengerInfos.get(i).getCertificatePeriod();
            passenger.certificateType = passengerInfos.get(i).getIdType();
            passenger.mobilePhone = mobile.replace(" ", "");
            // The name is written surname first, so last name "ZHANG" and first name "SAN" give
            // "ZHANG/SAN".
            passenger.name = String.format("%s/%s", passengerInfos.get(i).getLastName(), passengerInfos.get(i).getFirstName());
            passenger.passengerType = passengerInfos.get(i).getGuestType() == 1 ? 1 : 0;
            // Only the exact string "M" gives 0, and every other value gives 1. A null sex throws
            // a NullPointerException.
            passenger.sex = passengerInfos.get(i).getSex().equals("M") ? 0 : 1;
            passenger.country = passengerInfos.get(i).getCountry();
            // Every passenger gets the same list object rather than a copy. A null or empty list
            // leaves the field at its default.
            if (orderInsurances != null && !orderInsurances.isEmpty()) {
                passenger.orderInsuranceInfos = orderInsurances;
            }
            req.orderPassengers.add(passenger);
        }

        // A null red packet leaves the request's red packet at its default.
        if(redPacket != null){
            req.redPacket = redPacket;
        }

        return req;
    }

    /**
     * 构造确认页面所需参数
     * @param orderInfo 询价返回航班订单数据
     * @return 组装好的confirm参数
     */
    public GlobalOrderConfirmInfo buildGlobalOrderConfirmInfo(FlightGlobalOrderInfo orderInfo) {
        // Any exception, such as a null orderInfo, a missing leg or a segment without an airline,
        // makes the whole method return null rather than a partly filled object.
        GlobalOrderConfirmInfo confirmInfo = null;
        try {
            confirmInfo = new GlobalOrderConfirmInfo();

            //城市
            confirmInfo.departCity = orderInfo.getDepartCityName();
            confirmInfo.arriveCity = orderInfo.getArriveCityName();

            //出发时间航班信息
            confirmInfo.goDate = orderInfo.getDepartDate();
            Segment segment = IFlightUtils.getCtripGoLeg(orderInfo.getmItinerary()).getSegments().get(0);
            confirmInfo.goTime = segment.getDepTime();
            confirmInfo.goFlightNumber = segment.getAirCorp().getNameCn() + segment.getFlightNumber();
            // Only search type 0 counts as one-way. Any other value is treated as a round trip, so
            // a return leg with at least one segment must exist.
            if (orderInfo.getSearchType() == 0) {
                confirmInfo.isOneWay = true;
            } else {
                confirmInfo.isOneWay = false;
                confirmInfo.returnDate = orderInfo.getReturnDate();
                Segment returnSegment = IFlightUtils.getCtripReturnLeg(orderInfo.getmItinerary()).getSegments().get(0);
                confirmInfo.returnTime = returnSegment.getDepTime();
                confirmInfo.returnFlightNumber = returnSegment.getAirCorp().getNameCn() + returnSegment.getFlightNumber();
            }

            //乘机人
            int passengerSize = orderInfo.getSelectFlightPassengerInfos().size();
            // An empty passenger selection gives null, not an empty list.
            if (passengerSize <= 0) {
                confirmInfo.passengers = null;
            } else {
                ArrayList<String> passengerList = new ArrayList<>();
                for (FlightPassengerInfo passengerInfo : orderInfo.getSelectFlightPassengerInfos()) {
                    String info = String.format("%s/%s", passengerInfo.getLastName(), passengerInfo.getFirstName());
                    passengerList.add(info);
                }
                confirmInfo.passengers = passengerList;
            }
        } catch (Exception e) {
            confirmInfo = null;
        }

        return confirmInfo;
    }

    /**
     * The caller's flag, not the order data, decides whether the trip is one-way. The return list
     * is read only when isRoundWay is true, and it must then hold at least one flight.
     */
    public GlobalOrderConfirmInfo buildOrderConfirmInfo(FlightPlaceOrderInfo orderInfo, boolean isRoundWay){
        GlobalOrderConfirmInfo confirmInfo = null;
        try{
            confirmInfo = new GlobalOrderConfirmInfo();

            confirmInfo.departCity = orderInfo.getS_departCity();
            confirmInfo.arriveCity = orderInfo.getS_arriveCity();

            FlightSiteMessageInfo flightInfo = orderInfo.flightDepartList.get(0);
            Calendar calendarDate = Utils.parseJSONDate(flightInfo.getDepartTime());
            confirmInfo.goDate = DateTimeUtils.formatCalendarToDateString(calendarDate);
            // Trims the formatted date-time, then replaces every space with "T", so a date and a
            // time separated by one space become a single token joined by T.
            confirmInfo.goTime = DateTimeUtils.formatCalendarToDateTimeString(calendarDate).trim().replaceAll(" ", "T");
            confirmInfo.goFlightNumber = flightInfo.getAirCorpName() + flightInfo.getFlightNumber();

            if(!isRoundWay){//单程
                confirmInfo.isOneWay = true;
            }else{//往返
                FlightSiteMessageInfo flightInfoArrive = orderInfo.flightArriveList.get(0);
                confirmInfo.isOneWay = false;
                Calendar calendarDateReturn = Utils.parseJSONDate(flightInfoArrive.getDepartTime());
                confirmInfo.returnDate = DateTimeUtils.formatCalendarToDateString(calendarDateReturn);
                confirmInfo.returnTime = DateTimeUtils.formatCalendarToDateTimeString(calendarDateReturn).trim().replaceAll(" ", "T");
                confirmInfo.returnFlightNumber = flightInfoArrive.getAirCorpName() + flightInfoArrive.getFlightNumber();
            }

            //意外险
            if( orderInfo.insuranceOrders != null && !orderInfo.insuranceOrders.isEmpty() ){
                ArrayList<String> passengerList = new ArrayList<>();
                for(com.velralio.flight.entity.response.OrderPassenger passengerInfo : orderInfo.insuranceOrders){
                    String info = String.format("%s", passengerInfo.name);
                    passengerList.add(info);
                }
                confirmInfo.passengers = passengerList;
            }else{
                confirmInfo.passengers = null;
            }

        }catch(Exception e){
            confirmInfo = null;
        }

        return confirmInfo;
    }

}
