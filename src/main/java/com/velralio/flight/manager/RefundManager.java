/*
 * Builds the data for the flight refund flow from an order's details: segment cards with change
 * and refund rules, selectable per-passenger refund rows with trip header rows, and the final
 * refund request with its totals. The usual order is buildRefundItems, which calls buildItems once
 * per trip direction and adds headers from buildTitleItem, then buildCheckedRefundItems once the
 * user has ticked rows, then buildReFundReq with the ticked rows plus the full list. Header rows
 * carry type 1, and every amount and request list skips them with a getType() != 1 check. One
 * shared instance is created lazily and handed out by getInstance.
 */
package com.velralio.flight.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.velralio.flight.base.manager.BaseManager;
import com.velralio.flight.entity.FlightOrderAirLineInfo;
import com.velralio.flight.entity.FlightOrderDetailInfo;
import com.velralio.flight.entity.FlightOrderDistributionInfo;
import com.velralio.flight.entity.FlightOrderFillinInfo;
import com.velralio.flight.entity.FlightOrderInsuranceDetail;
import com.velralio.flight.entity.FlightOrderPassengerInfo;
import com.velralio.flight.entity.FlightOrderPassengerTicket;
import com.velralio.flight.entity.FlightOrderTicket;
import com.velralio.flight.entity.FlightRefundCustomerItem;
import com.velralio.flight.entity.OrderProduct;
import com.velralio.flight.entity.request.RefundAugmentInfo;
import com.velralio.flight.entity.request.RefundDeliveryInfo;
import com.velralio.flight.entity.request.RefundInsuranceInfo;
import com.velralio.flight.entity.request.RefundReq;
import com.velralio.flight.entity.request.RefundTicketInfo;
import com.velralio.flight.entity.response.MyElongInvoiceAddressEntity;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 退票预处理逻辑 <p/> 包括：构建本次退票流程所需要的对象单例
 */
public class RefundManager extends BaseManager {

    /**
     * Request codes for buildItems (0 and 1 select the outbound or return ticket) and for
     * buildTitleItem (2, 3 and 4 become header trip types 0, 1 and 2).
     */
    private static final int TYPE_BUILD_GO_ITEM = 0;
    private static final int TYPE_BUILD_RETURN_ITEM = 1;
    private static final int TYPE_BUILD_GO_TITLE = 2;
    private static final int TYPE_BUILD_RETURN_TITLE = 3;
    private static final int TYPE_BUILD_GO_ONLY_TITLE = 4;
    /**
     * Holds the single instance. It is volatile so the double-checked locking in getInstance never
     * publishes a partly built object.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile RefundManager INSTANCE = null;

    private RefundManager(Context context) {
        super(context);
    }

    /**
     * Double-checked locking creates the instance once. Only the first caller's context is used;
     * later callers get the same instance and their context argument is ignored.
     */
    public static RefundManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (RefundManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RefundManager(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Turns the order into one card per flight segment. The first passenger's tickets decide how
     * many segments there are. Returns null when the order, its passenger list, the first entry or
     * that entry's tickets are null or empty.
     */
    public ArrayList<FlightOrderFillinInfo> getFlightOrderList(
            FlightOrderDetailInfo flightOrderDetailInfo) {

        if (null == flightOrderDetailInfo || null == flightOrderDetailInfo.getPassengerTikets()
                || flightOrderDetailInfo.getPassengerTikets().isEmpty()
                || null == flightOrderDetailInfo.getPassengerTikets().get(0)) {
            return null;
        }
        List<FlightOrderTicket> flightOrderTickets = flightOrderDetailInfo.getPassengerTikets()
                .get(0)
                .getTickets();

        if (null == flightOrderTickets || flightOrderTickets.isEmpty()) {
            return null;
        }
        // Builds one card per ticket of the first passenger, in list order. Each ticket must hold
        // at least one airline entry, and only the first is read.
        ArrayList<FlightOrderFillinInfo> flightOrderFillinInfos = new ArrayList<FlightOrderFillinInfo>();
        FlightOrderFillinInfo leaveFlightOrder;
        FlightOrderTicket flightOrderTicket;
        FlightOrderAirLineInfo airLineInfo;
        FlightOrderAirLineInfo passengerAirLineInfo;
        int ticketSize = flightOrderTickets.size();
        for (int i = 0; i < ticketSize; i++) {
            flightOrderTicket = flightOrderTickets.get(i);
            airLineInfo = flightOrderTicket.getAirLineInfos().get(0);
            leaveFlightOrder = new FlightOrderFillinInfo();
            // Index 0 is the outbound segment (flag 0). Every later index gets flag 1, so a
            // three-ticket order yields flags 0, 1, 1.
            if (i == 0) {
                leaveFlightOrder.setFlightOrderFlag(0);
            }
            else {
                leaveFlightOrder.setFlightOrderFlag(1);
            }
            leaveFlightOrder.setFlightOrderName(airLineInfo.getAirCorpName());
            leaveFlightOrder.setFlightOrderNameCode(airLineInfo.getAirCorpCode());
            leaveFlightOrder.setFlightOrderFlightNumber(airLineInfo.getFlightNumber());
            leaveFlightOrder.setSharedFlight(airLineInfo.getShareFlight());
            leaveFlightOrder.setFlightOrderSpace(airLineInfo.getCabin());
            leaveFlightOrder.setFlightOrderSpaceCode(airLineInfo.getCabinCode());
            leaveFlightOrder.setFlightOrderCitys(
                    airLineInfo.getDepartCity() + "—" + airLineInfo.getArrivalCity());
            // Both timestamps are parsed with the same full date-time pattern. The parsed
            // calendars then feed the time fields, the date line with its weekday, and the flight
            // duration from Utils.getIntervalTime.
            Calendar departDateCalendar = DateTimeUtils.getCalendarByPattern(
                    airLineInfo.getDepartDate(), "yyyy-MM-dd HH:mm:ss");
            Calendar arrivalDateCalendar = DateTimeUtils.getCalendarByPattern(
                    airLineInfo.getArrivalDate(), "yyyy-MM-dd HH:mm:ss");
            leaveFlightOrder
                    .setFlightOrderTakeOffTime(
                            DateTimeUtils.getFieldStringFromCalendar(departDateCalendar,
                                    6));
            leaveFlightOrder.setFlightOrderArriveTime(DateTimeUtils
                    .getFieldStringFromCalendar(arrivalDateCalendar,
                            6));
            leaveFlightOrder.setFlightOrderPlaneType(airLineInfo.getPlaneType());
            String departDateTemp = DateTimeUtils.formatCalendarToDateString(departDateCalendar);
            leaveFlightOrder.setFlightOrderDepartDate(
                    departDateTemp + " " + DateTimeUtils.getWeekDayFromCalendar(departDateCalendar));
            leaveFlightOrder
                    .setFlightOrderInterval(Utils.getIntervalTime(departDateCalendar,
                            arrivalDateCalendar));
            leaveFlightOrder.setFlightOrderTakeOffAirport(airLineInfo.getDepartAirPort());
            leaveFlightOrder.setFlightOrderArriveAirport(airLineInfo.getArrivalAirPort());
            leaveFlightOrder.setFlightOrderTakeOffTerminal(airLineInfo.getDepartTerminal());
            leaveFlightOrder.setFlightOrderArriveTerminal(airLineInfo.getArriveTerminal());
            // The stop city is set only for flights that have a stop, so it stays unset on direct
            // flights.
            if(airLineInfo.isHasStop()) {
                leaveFlightOrder.setStopAirport(airLineInfo.getStopCity());
            }
            // Goes through every passenger and takes rules from each one's ticket at the same
            // index i. A passenger with fewer tickets than i+1, or none, adds nothing to this
            // segment.
            int pkTicketsSize = flightOrderDetailInfo.getPassengerTikets().size();
            for (int j = 0; j < pkTicketsSize; j++) {
                List<FlightOrderTicket> orderTickets = flightOrderDetailInfo.getPassengerTikets()
                        .get(j).getTickets();
                if (null == orderTickets || orderTickets.isEmpty()) {
                    continue;
                }
                if (i < orderTickets.size()) {
                    passengerAirLineInfo = orderTickets.get(i).getAirLineInfos().get(0);
                    // Passenger type "1" fills the separate child rule fields and marks the card
                    // as having a child. Any other type fills the adult fields with an adult
                    // prefix. When several passengers share a type, the last one in the list
                    // overwrites the earlier rules.
                    if (orderTickets.get(i).getPassengerType().equals("1")) {// 儿童
                        leaveFlightOrder.setPassengerType("1");
                        leaveFlightOrder
                                .setChildren_signRule(passengerAirLineInfo.getSignRule());
                        leaveFlightOrder.setChildren_changeRegulate(
                                passengerAirLineInfo.getChangeRegulate());
                        leaveFlightOrder.setChildren_returnRegulate(
                                passengerAirLineInfo.getReturnRegulate());
                    }
                    else {
                        leaveFlightOrder
                                .setSignRule("成人：" +
                                        passengerAirLineInfo.getSignRule());
                        leaveFlightOrder.setChangeRegulate(
                                "成人：" +
                                        passengerAirLineInfo.getChangeRegulate());
                        leaveFlightOrder.setReturnRegulate(
                                "成人：" +
                                        passengerAirLineInfo.getReturnRegulate());
                    }
                }

            }
            flightOrderFillinInfos.add(leaveFlightOrder);
        }
        return flightOrderFillinInfos;
    }

    /**
     * Produces the full refund list: every passenger's outbound row, then return rows, plus one
     * header per group, sorted by the item's natural ordering. Returns null when the order has no
     * passenger tickets.
     */
    public ArrayList<FlightRefundCustomerItem> buildRefundItems(
            FlightOrderDetailInfo flightOrderDetailInfo) {
        if (!isValidOrderDetailInfo(flightOrderDetailInfo)) {
            return null;
        }
        ArrayList<FlightRefundCustomerItem> items = new ArrayList<FlightRefundCustomerItem>();
        ArrayList<FlightRefundCustomerItem> g1Items = new ArrayList<FlightRefundCustomerItem>();
        ArrayList<FlightRefundCustomerItem> g2Items = new ArrayList<FlightRefundCustomerItem>();
        ArrayList<FlightRefundCustomerItem> tempItems = buildItems(flightOrderDetailInfo,
                TYPE_BUILD_GO_ITEM);
        if (null != tempItems && !tempItems.isEmpty()) {
            g1Items.addAll(tempItems);
        }
        // buildItems returns null for the return direction when a passenger has no sequence-2
        // ticket, as in a one-way order. The return group then stays empty.
        tempItems = buildItems(flightOrderDetailInfo, TYPE_BUILD_RETURN_ITEM);
        if (null != tempItems && !tempItems.isEmpty()) {
            g2Items.addAll(tempItems);
        }

        items.addAll(g1Items);
        items.addAll(g2Items);
        // An empty return group means a one-way order, so a single one-way header (trip type 2) is
        // added. Otherwise outbound and return headers are added.
        items.add(buildTitleItem(g1Items, g2Items.isEmpty() ? TYPE_BUILD_GO_ONLY_TITLE : TYPE_BUILD_GO_TITLE));
        if (!g2Items.isEmpty()) {
            items.add(buildTitleItem(g2Items, TYPE_BUILD_RETURN_TITLE));
        }
        // Headers are appended last and only land in their display position through this sort.
        Collections.sort(items);
        return items;
    }

    /**
     * Rebuilds the list with only the rows the user checked, grouped by trip type, and adds a
     * header per group. Rows whose trip type is not 0, 1 or 2 are dropped. The input list must be
     * non-null.
     */
    public ArrayList<FlightRefundCustomerItem> buildCheckedRefundItems(
            ArrayList<FlightRefundCustomerItem> flightRefundCustomerItems,
            FlightOrderDetailInfo flightOrderDetailInfo) {
        if (!isValidOrderDetailInfo(flightOrderDetailInfo)) {
            return null;
        }
        ArrayList<FlightRefundCustomerItem> items = new ArrayList<FlightRefundCustomerItem>();
        ArrayList<FlightRefundCustomerItem> g1Items = new ArrayList<FlightRefundCustomerItem>();
        ArrayList<FlightRefundCustomerItem> g2Items = new ArrayList<FlightRefundCustomerItem>();
        ArrayList<FlightRefundCustomerItem> gItems = new ArrayList<FlightRefundCustomerItem>();

        for (FlightRefundCustomerItem tempItem : flightRefundCustomerItems) {
            if (tempItem.isChecked()) {
                if (tempItem.getTripType() == 2) {// 单程
                    gItems.add(tempItem);
                }
                else if (tempItem.getTripType() == 0) {// 去程
                    g1Items.add(tempItem);
                }
                else if (tempItem.getTripType() == 1) {// 回程
                    g2Items.add(tempItem);
                }
            }
        }
        items.addAll(gItems);
        items.addAll(g1Items);
        items.addAll(g2Items);
        // When any one-way row is checked, only the one-way header is added, and outbound and
        // return headers are skipped even if those groups have rows.
        if (!gItems.isEmpty()) {
            items.add(buildTitleItem(gItems, TYPE_BUILD_GO_ONLY_TITLE));
        }
        else {
            if (!g1Items.isEmpty()) {
                items.add(buildTitleItem(g1Items, TYPE_BUILD_GO_TITLE));
            }
            if (!g2Items.isEmpty()) {
                items.add(buildTitleItem(g2Items, TYPE_BUILD_RETURN_TITLE));
            }
        }
        Collections.sort(items);
        return items;
    }

    /**
     * Assembles the refund request from the selected rows. allRefundItems is the complete list and
     * is used to tell whether every refundable ticket is being refunded, which unlocks the coupon
     * and delivery fee. Returns null if either list is null or empty; the order detail must be
     * non-null.
     */
    public RefundReq buildReFundReq(
            ArrayList<FlightRefundCustomerItem> flightRefundCustomerItems,
            ArrayList<FlightRefundCustomerItem> allRefundItems,
            FlightOrderDetailInfo flightOrderDetailInfo,
            MyElongInvoiceAddressEntity myElongInvoiceAddressEntity) {
        if (null == flightRefundCustomerItems || flightRefundCustomerItems.isEmpty()
                || null == allRefundItems || allRefundItems.isEmpty()) {
            return null;
        }
        RefundReq refundReq = new RefundReq();
        refundReq.orderId = flightOrderDetailInfo.getOrderNo();
        refundReq.refundInfoList = buildRefundInfoList(flightRefundCustomerItems);
        refundReq.refundInsurances = buildRefundInsurances(flightRefundCustomerItems);
        refundReq.refundDeliveryInfo = buildRefundDeliveryInfo(myElongInvoiceAddressEntity);
        refundReq.refundAugments = buildRefundLounge(flightRefundCustomerItems);
        refundReq.refundCoupon = calculateRefundCoupon(flightOrderDetailInfo,
                flightRefundCustomerItems,
                allRefundItems);
        // refundAmount sums the tickets' refund fees. It is subtracted in the total below, not
        // added.
        refundReq.refundAmount = calculateRefundAmount(flightRefundCustomerItems);
        refundReq.refundAugment = calculateRefundLounge(flightRefundCustomerItems);
        refundReq.refundInsurance = calculateRefundInsurance(flightRefundCustomerItems);
        double refundFlights = calculateRefundFlights(flightRefundCustomerItems);
        double refundDistribution = calculateRefundDistribution(flightOrderDetailInfo,
                flightRefundCustomerItems, allRefundItems);
        // The total is rounded to one decimal with DecimalFormat's default half-even rounding. The
        // US symbols force a '.' separator so Double.valueOf can parse the text. Example: fares
        // 1000 + insurance 30 + lounge 0 + delivery 20 − coupon 50 − fees 200 = "800.0".
        DecimalFormat df = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
        refundReq.refundTotal = Double
                .valueOf(df.format(refundFlights + refundReq.refundInsurance + refundReq.refundAugment + refundDistribution
                        - refundReq.refundCoupon - refundReq.refundAmount));
        refundReq.returnAmount = 0;
        refundReq.refundPost = 0;
        refundReq.refundRemark = "";
        refundReq.flightDepartDate = getFlightDepartDate(flightOrderDetailInfo);

        return refundReq;
    }

    /**
     * Returns the raw departure string of the first passenger's first ticket's first airline
     * entry. Returns an empty string when any level of that path is null or empty.
     */
    private String getFlightDepartDate(FlightOrderDetailInfo flightOrderDetailInfo) {
        String departDate = "";
        if (flightOrderDetailInfo.getPassengerTikets() != null
                && flightOrderDetailInfo.getPassengerTikets().size() > 0
                && ((FlightOrderPassengerTicket) flightOrderDetailInfo.getPassengerTikets().get(0)).getTickets() != null
                && ((FlightOrderPassengerTicket) flightOrderDetailInfo.getPassengerTikets().get(0)).getTickets().size() > 0
                && ((FlightOrderTicket) ((FlightOrderPassengerTicket) flightOrderDetailInfo.getPassengerTikets().get(0)).getTickets().get(0)).getAirLineInfos() != null
                && ((FlightOrderTicket) ((FlightOrderPassengerTicket) flightOrderDetailInfo.getPassengerTikets().get(0)).getTickets().get(0)).getAirLineInfos().size() > 0
                ) {
            departDate = ((FlightOrderTicket) ((FlightOrderPassengerTicket) flightOrderDetailInfo.getPassengerTikets().get(0)).getTickets().get(0)).getAirLineInfos().get(0).getDepartDate();
        }
        return departDate;
    }

    /**
     * Adds up the price of every refundable lounge attached to a non-header row. This is the same
     * filter buildRefundLounge uses, so the total equals the sum of that list's augmentPrice
     * values.
     */
    private double calculateRefundLounge(ArrayList<FlightRefundCustomerItem> flightRefundCustomerItems) {
        double refundLounge = 0l;
        for (FlightRefundCustomerItem tempItem : flightRefundCustomerItems) {
            if (tempItem.getType() != 1) {
                FlightOrderPassengerTicket.LoungeInfo loungeInfo = tempItem.getLoungeInfo();
                if (loungeInfo != null) {
                    if (loungeInfo.refundAble) {
                        refundLounge += loungeInfo.price;
                    }
                }
            }
        }
        return refundLounge;
    }

    /**
     * Makes one augment entry, quantity 1, for each refundable lounge on a non-header row,
     * carrying the lounge's passenger, business and product ids and its price.
     */
    private ArrayList<RefundAugmentInfo> buildRefundLounge(ArrayList<FlightRefundCustomerItem> flightRefundCustomerItems) {
        ArrayList<RefundAugmentInfo> refundInsurances = new ArrayList<RefundAugmentInfo>();
        for (int i = 0; i < flightRefundCustomerItems.size(); i++) {
            FlightRefundCustomerItem tempItem = flightRefundCustomerItems.get(i);
            if (tempItem.getType() != 1) {
                FlightOrderPassengerTicket.LoungeInfo loungeInfo = tempItem.getLoungeInfo();
                if (loungeInfo != null) {
                    if (loungeInfo.refundAble) {
                        RefundAugmentInfo refundAugmentInfo = new RefundAugmentInfo();
                        refundAugmentInfo.refundQuantity = 1;
                        refundAugmentInfo.passengerId = loungeInfo.passengerId;
                        refundAugmentInfo.bussinessId = loungeInfo.businessId;
                        refundAugmentInfo.productId = loungeInfo.productId;
                        refundAugmentInfo.augmentPrice = loungeInfo.price;
                        refundInsurances.add(refundAugmentInfo);
                    }
                }
            }
        }
        return refundInsurances;
    }

    /**
     * Adds up the ticket total price of non-header rows whose ticket is refundable. A row with a
     * non-refundable ticket adds nothing here but is still listed by buildRefundInfoList.
     */
    private double calculateRefundFlights(
            ArrayList<FlightRefundCustomerItem> flightRefundCustomerItems) {
        double refundFlight = 0l;
        for (FlightRefundCustomerItem tempItem : flightRefundCustomerItems) {
            if (tempItem.getType() != 1
                    && tempItem.getFlightOrderTicket().getRefundAble()) {
                refundFlight += tempItem.getFlightOrderTicket().getTotalPrice();
            }
        }
        return refundFlight;
    }

    /**
     * Adds unit price times count for each refundable regular insurance and each refundable delay
     * insurance on non-header rows. Example: 20 × 2 plus 10 × 1 gives 50. The entries are the same
     * ones buildRefundInsurances lists.
     */
    private double calculateRefundInsurance(
            ArrayList<FlightRefundCustomerItem> flightRefundCustomerItems) {
        double refundInsurance = 0l;
        for (FlightRefundCustomerItem tempItem : flightRefundCustomerItems) {
            if (tempItem.getType() != 1) {
                FlightOrderInsuranceDetail flightOrderInsuranceDetail = tempItem.getInsuranceDetail();
                if (flightOrderInsuranceDetail != null) {
                    if (flightOrderInsuranceDetail.getRefundAble()) {
                        refundInsurance += flightOrderInsuranceDetail.getInsuranceSalePrice() * flightOrderInsuranceDetail.getInsuranceCount();
                    }
                }
                FlightOrderInsuranceDetail delayInsurance = tempItem.getDelayInsuranceDetail();
                if (delayInsurance != null) {
                    if (delayInsurance.getRefundAble()) {
                        refundInsurance += delayInsurance.getInsuranceSalePrice()
                                * delayInsurance.getInsuranceCount();
                    }
                }

            }
        }
        return refundInsurance;
    }

    /**
     * Adds up the refund fee of each refundable ticket on non-header rows, using the same filter
     * as calculateRefundFlights.
     */
    private double calculateRefundAmount(ArrayList<FlightRefundCustomerItem> flightRefundCustomerItems) {
        double refundAmount = 0l;
        for (FlightRefundCustomerItem tempItem : flightRefundCustomerItems) {
            if (tempItem.getType() != 1
                    && tempItem.getFlightOrderTicket().getRefundAble()) {
                refundAmount += tempItem.getFlightOrderTicket().getRefundFee();
            }
        }
        return refundAmount;
    }

    /**
     * The coupon value is returned only when the selection covers every refundable ticket. It is
     * the price of the first order product of type "Coupon"; a partial refund, or no such product,
     * gives 0.
     */
    private double calculateRefundCoupon(FlightOrderDetailInfo flightOrderDetailInfo, ArrayList<FlightRefundCustomerItem> flightRefundCustomerItems,
                                         ArrayList<FlightRefundCustomerItem> allRefundItems) {
        double refundCoupon = 0l;
        ArrayList<OrderProduct> orderProducts = flightOrderDetailInfo.getOrderProducts();
        if (orderProducts == null || orderProducts.isEmpty()) {
            return refundCoupon;
        }
        if (isAllRefund(flightRefundCustomerItems, allRefundItems)) {
            for (OrderProduct orderProduct : orderProducts) {
                if ("Coupon".equals(orderProduct.productType)) {
                    refundCoupon = orderProduct.productPrice.doubleValue();
                    break;
                }
            }
        }
        return refundCoupon;
    }

    /**
     * The delivery fee comes back only when three things hold: the distribution can be refunded,
     * its fee type is 1 (ticket delivery), and the whole order is refunded. Any other case, or a
     * missing distribution, gives 0.
     */
    private double calculateRefundDistribution(FlightOrderDetailInfo flightOrderDetailInfo, ArrayList<FlightRefundCustomerItem> flightRefundCustomerItems,
                                               ArrayList<FlightRefundCustomerItem> allRefundItems) {
        FlightOrderDistributionInfo distributionInfo = flightOrderDetailInfo.getDistributionInfo();
        if (distributionInfo == null) {
            return 0l;
        }
        boolean isDelivery = distributionInfo.getExpressFeeType() == 1;
        double refundDistribution = 0l;
        if (distributionInfo.getCanRefund()) { // 可以退
            if (isDelivery) { //配送票
                if (isAllRefund(flightRefundCustomerItems, allRefundItems)) { //全退
                    refundDistribution = distributionInfo.getExpressFee().doubleValue();
                }
            }
        }
        return refundDistribution;
    }

    /**
     * Compares how many refundable non-header tickets are selected with how many exist in the full
     * list. Only counts are compared, not which rows. Example: 3 refundable in total and 3
     * selected gives true; 2 selected gives false.
     */
    private boolean isAllRefund(ArrayList<FlightRefundCustomerItem> flightRefundCustomerItems,
                                ArrayList<FlightRefundCustomerItem> allRefundItems) {
        int allCanRefundAmount = 0;
        int selectedRefundAmount = 0;
        for (FlightRefundCustomerItem itemTemp : allRefundItems) {
            if (itemTemp.getType() != 1 && itemTemp
                    .getFlightOrderTicket().getRefundAble()) {
                allCanRefundAmount++;
            }
        }
        for (FlightRefundCustomerItem itemTemp : flightRefundCustomerItems) {
            if (itemTemp.getType() != 1 && itemTemp
                    .getFlightOrderTicket().getRefundAble()) {
                selectedRefundAmount++;
            }
        }
        return allCanRefundAmount == selectedRefundAmount;
    }

    /**
     * Copies the chosen address into the request's delivery block. With no address the request
     * carries a null delivery block.
     */
    private RefundDeliveryInfo buildRefundDeliveryInfo(
            MyElongInvoiceAddressEntity myElongInvoiceAddressEntity) {
        if (null == myElongInvoiceAddressEntity) {
            return null;
        }
        RefundDeliveryInfo refundDeliveryInfo = new RefundDeliveryInfo();
        refundDeliveryInfo.address = myElongInvoiceAddressEntity.getAddressContent();
        refundDeliveryInfo.city = myElongInvoiceAddressEntity.getCity();
        refundDeliveryInfo.province = myElongInvoiceAddressEntity.getProvince();
        refundDeliveryInfo.receiverName = myElongInvoiceAddressEntity.getName();
        refundDeliveryInfo.receiverPhone = myElongInvoiceAddressEntity.getPhoneNumber();
        return refundDeliveryInfo;
    }

    /**
     * Lists refundable insurances for non-header rows in two passes: all regular insurances first,
     * then all delay insurances. Each entry is tied to its segment by the airline entry id. It
     * carries the unit price plus a quantity, so the amount is price × refundQuantity, as summed
     * in calculateRefundInsurance.
     */
    private ArrayList<RefundInsuranceInfo> buildRefundInsurances(ArrayList<FlightRefundCustomerItem> flightRefundCustomerItems) {
        ArrayList<RefundInsuranceInfo> refundInsurances = new ArrayList<RefundInsuranceInfo>();
        FlightOrderInsuranceDetail detail = null;
        for (FlightRefundCustomerItem tempItem : flightRefundCustomerItems) {
            if (tempItem.getType() != 1) {
                detail = tempItem.getInsuranceDetail();
                if (detail != null) {
                    if (detail.getRefundAble()) {
                        RefundInsuranceInfo insuranceInfo = new RefundInsuranceInfo();
                        insuranceInfo.insuranceId = detail.getInsuranceId();
                        insuranceInfo.insurancePrice = detail.getInsuranceSalePrice();
                        insuranceInfo.orderId = detail.getSubOrderId();
                        insuranceInfo.journeyId = String.valueOf(tempItem.getOrderAirLineInfo().getId());
                        insuranceInfo.passengerId = detail.getPassengerId();
                        insuranceInfo.refundQuantity = detail.getInsuranceCount();
                        refundInsurances.add(insuranceInfo);
                    }
                }
            }
        }

        for (FlightRefundCustomerItem tempItem : flightRefundCustomerItems) {
            if (tempItem.getType() != 1) {
                detail = tempItem.getDelayInsuranceDetail();
                if (detail != null) {
                    if (detail.getRefundAble()) {
                        RefundInsuranceInfo insuranceInfo = new RefundInsuranceInfo();
                        insuranceInfo.insuranceId = detail.getInsuranceId();
                        insuranceInfo.insurancePrice = detail.getInsuranceSalePrice();
                        insuranceInfo.orderId = detail.getSubOrderId();
                        insuranceInfo.journeyId = String.valueOf(tempItem.getOrderAirLineInfo().getId());
                        insuranceInfo.passengerId = detail.getPassengerId();
                        insuranceInfo.refundQuantity = detail.getInsuranceCount();
                        refundInsurances.add(insuranceInfo);
                    }
                }
            }
        }
        return refundInsurances;
    }

    /**
     * Makes one ticket entry for every non-header row, whether or not its ticket is refundable.
     * Journey and sub-order ids come from the row's airline entry; passenger, fee, rate, ticket id
     * and sequence come from its ticket.
     */
    private ArrayList<RefundTicketInfo> buildRefundInfoList(ArrayList<FlightRefundCustomerItem> flightRefundCustomerItems) {
        ArrayList<RefundTicketInfo> refundTicketInfos = new ArrayList<RefundTicketInfo>();
        for (FlightRefundCustomerItem tempItem : flightRefundCustomerItems) {
            if (tempItem.getType() != 1) {

                RefundTicketInfo refundTicketInfo = new RefundTicketInfo();
                FlightOrderTicket flightOrderTicket = tempItem.getFlightOrderTicket();
                refundTicketInfo.journeyId = String.valueOf(tempItem.getOrderAirLineInfo().getId());
                refundTicketInfo.orderId = tempItem.getOrderAirLineInfo().getSubOrderId();
                refundTicketInfo.passengerId = String.valueOf(flightOrderTicket.getPassengerId());
                refundTicketInfo.refundFee = flightOrderTicket.getRefundFee();
                refundTicketInfo.refundRate = flightOrderTicket.getRefundRate();
                refundTicketInfo.refundReason = 1;// 默认传1
                refundTicketInfo.ticketId = flightOrderTicket.getTicketId();
                refundTicketInfo.sequence = flightOrderTicket.getSequence();
                refundTicketInfos.add(refundTicketInfo);

            }
        }
        return refundTicketInfos;
    }

    /**
     * Makes a header row (type 1) for a group by copying the first row's airline, passenger and
     * ticket, so the header can show that segment's flight. Returns null for a null or empty group
     * or a null first row.
     */
    private FlightRefundCustomerItem buildTitleItem(
            ArrayList<FlightRefundCustomerItem> flightRefundCustomerItems,
            int type) {
        if (null == flightRefundCustomerItems || flightRefundCustomerItems.isEmpty() || flightRefundCustomerItems
                .get(0) == null) {
            return null;
        }
        FlightRefundCustomerItem titleItem = new FlightRefundCustomerItem();
        titleItem.setType(1);
        // Maps the request code to a header trip type: one-way header gets 2, outbound 0, return
        // 1. Any other code leaves the trip type at the item's default.
        if (type == TYPE_BUILD_GO_ONLY_TITLE) {
            titleItem.setTripType(2);
        }
        else if (type == TYPE_BUILD_GO_TITLE) {
            titleItem.setTripType(0);
        }
        else if (type == TYPE_BUILD_RETURN_TITLE) {
            titleItem.setTripType(1);
        }
        FlightOrderAirLineInfo airLineInfo = flightRefundCustomerItems.get(0).getOrderAirLineInfo();
        FlightOrderPassengerInfo passengerInfo = flightRefundCustomerItems.get(0).getFlightOrderPassengerInfo();
        FlightOrderTicket flightOrderTicket = flightRefundCustomerItems.get(0).getFlightOrderTicket();
        titleItem.setOrderAirLineInfo(airLineInfo);
        titleItem.setFlightOrderPassengerInfo(passengerInfo);
        titleItem.setFlightOrderTicket(flightOrderTicket);
        return titleItem;
    }

    /**
     * Builds one row per passenger for one direction, with codes 0 and 1 accepted and any other
     * throwing IllegalArgumentException. If a usable passenger has no ticket of the wanted
     * sequence, the whole call returns null and rows built so far are dropped.
     */
    private ArrayList<FlightRefundCustomerItem> buildItems(FlightOrderDetailInfo flightOrderDetailInfo, int type) {
        if (type != TYPE_BUILD_GO_ITEM && type != TYPE_BUILD_RETURN_ITEM) {
            throw new IllegalArgumentException("illegal params");
        }
        ArrayList<FlightRefundCustomerItem> flightRefundCustomerItems = new ArrayList<FlightRefundCustomerItem>();
        ArrayList<FlightOrderPassengerTicket> customerTickets = flightOrderDetailInfo
                .getPassengerTikets();
        int ticketSize = customerTickets.size();
        FlightOrderPassengerTicket customerTicket = null;
        FlightRefundCustomerItem tempItem;
        FlightOrderAirLineInfo airLineInfo;
        ArrayList<FlightOrderTicket> tickets;

        for (int i = 0; i < ticketSize; i++) {
            customerTicket = customerTickets.get(i);
            // Skips a passenger whose tickets are missing, whose first ticket has no usable
            // airline entry, or who has no passenger info. Skipped passengers are not counted as
            // missing a ticket.
            if (customerTicket.getTickets() == null
                    || customerTicket.getTickets().isEmpty()
                    || !isValidTicket(customerTicket.getTickets().get(0))
                    || customerTicket.getPassengerInfo() == null) {
                continue;
            }
            tickets = customerTicket.getTickets();
            FlightOrderTicket ticket = null;
            // Sequence 1 marks the outbound ticket and 2 the return ticket, and the first match is
            // used.
            for (FlightOrderTicket tempTicket : tickets) {
                if (type == TYPE_BUILD_GO_ITEM) {
                    if (tempTicket.getSequence() == 1) {
                        ticket = tempTicket;
                        break;
                    }
                }
                else if (type == TYPE_BUILD_RETURN_ITEM) {
                    if (tempTicket.getSequence() == 2) {
                        ticket = tempTicket;
                        break;
                    }
                }
            }
            if (null == ticket) {
                return null;
            }
            FlightOrderPassengerInfo passengerInfo = customerTicket.getPassengerInfo();
            airLineInfo = ticket.getAirLineInfos().get(0);
            tempItem = new FlightRefundCustomerItem();
            // Attaches the lounge whose passengerId, parsed as a long, equals the ticket's
            // passenger id. If several match, the last one wins. A non-numeric id makes
            // Long.valueOf throw NumberFormatException.
            if (customerTicket.getLounges() != null && customerTicket.getLounges().size() > 0) {
                for (FlightOrderPassengerTicket.LoungeInfo loungeInfo : customerTicket.getLounges()) {
                    if (!TextUtils.isEmpty(loungeInfo.passengerId) && ticket.getPassengerId() == Long.valueOf(loungeInfo.passengerId).longValue()) {
                        tempItem.setLoungeInfo(loungeInfo);
                    }
                }
            }

            // The index is the passenger's position in the order's passenger list, counting
            // skipped entries too.
            tempItem.setIndex(i);
            // A passenger with exactly one ticket gets trip type 2 (one-way). Otherwise the
            // direction gives 0 for outbound or 1 for return, so a two-ticket passenger gets 0 on
            // the outbound call and 1 on the return call.
            tempItem.setTripType(tickets.size() == 1 ? 2 : type == TYPE_BUILD_GO_ITEM ? 0 : 1);
            tempItem.setType(0);// 退票
            tempItem.setFlightOrderTicket(ticket);
            tempItem.setOrderAirLineInfo(airLineInfo);
            tempItem.setFlightOrderPassengerInfo(passengerInfo);
            // Picks the first regular insurance and the first delay insurance whose trip index
            // matches the direction. Because && binds tighter than ||, each condition reads (index
            // "1" and outbound) or (index "2" and return).
            if (customerTicket.getInsuranceInfo() != null) {
                ArrayList<FlightOrderInsuranceDetail> insuranceDetails = customerTicket.getInsuranceInfo().getInsuranceDetail();
                if (insuranceDetails != null && !insuranceDetails.isEmpty()) {
                    for (FlightOrderInsuranceDetail flightOrderInsuranceDetail : insuranceDetails) {
                        // 行程序号：1 去程，2 回程
                        if ("1".equals(flightOrderInsuranceDetail.getTripIndex()) && type == TYPE_BUILD_GO_ITEM || "2".equals(flightOrderInsuranceDetail
                                .getTripIndex()) && type == TYPE_BUILD_RETURN_ITEM) {
                            tempItem.setInsuranceDetail(flightOrderInsuranceDetail);
                            break;
                        }
                    }
                }
                ArrayList<FlightOrderInsuranceDetail> delayInsuranceDetail = customerTicket.getInsuranceInfo().getDelayInsuranceDetail();
                if (delayInsuranceDetail != null && !delayInsuranceDetail.isEmpty()) {
                    for (FlightOrderInsuranceDetail flightOrderInsuranceDetail : delayInsuranceDetail) {
                        // 行程序号：1 去程，2 回程
                        if ("1".equals(flightOrderInsuranceDetail.getTripIndex()) && type == TYPE_BUILD_GO_ITEM || "2".equals(flightOrderInsuranceDetail
                                .getTripIndex()) && type == TYPE_BUILD_RETURN_ITEM) {
                            tempItem.setDelayInsuranceDetail(flightOrderInsuranceDetail);
                            break;
                        }
                    }
                }
            }
            flightRefundCustomerItems.add(tempItem);
        }
        return flightRefundCustomerItems;
    }

    /**
     * An order counts as usable when it is non-null and has at least one passenger ticket group.
     * The groups themselves are checked later in buildItems.
     */
    private boolean isValidOrderDetailInfo(FlightOrderDetailInfo flightOrderDetailInfo) {
        return flightOrderDetailInfo != null && flightOrderDetailInfo.getPassengerTikets() != null
                && !flightOrderDetailInfo.getPassengerTikets().isEmpty();

    }

    /**
     * A ticket is usable when it has a non-empty airline list whose first entry is non-null, which
     * is the entry buildItems and buildTitleItem read.
     */
    private boolean isValidTicket(FlightOrderTicket flightOrderTicket) {
        return flightOrderTicket != null && flightOrderTicket.getAirLineInfos() != null
                && !flightOrderTicket.getAirLineInfos().isEmpty()
                && flightOrderTicket.getAirLineInfos().get(0) != null;

    }

}
