/*
 * Turns an order-detail response bean into the ordered list of items for the order detail screen,
 * and builds the FlightPlaceOrderInfo objects handed on when ordering from a flight. buildBaseItem
 * is the main path: each private builder reads one part of the bean and returns null when that
 * part is missing. The items that remain get the bean's common fields from processBaseItem and are
 * then sorted by BaseItem's own ordering. Items hold references to the bean's lists, not copies,
 * and some builders change those lists in place: passenger filtering and ticket merging, lounge
 * product sorting, and journey sequence numbers. Item contents and later calls on the same bean
 * therefore see those changes. Transfer and hotel items are built separately through public
 * methods and get the common fields from the same helper.
 */
package com.velralio.flight.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.velralio.flight.base.manager.BaseManager;
import com.velralio.flight.entity.FlightPackageProductInfo;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.FlightSegmentInfo;
import com.velralio.flight.entity.item.BaseItem;
import com.velralio.flight.entity.item.impl.ContactItem;
import com.velralio.flight.entity.item.impl.CustomerItem;
import com.velralio.flight.entity.item.impl.GlobalLegItem;
import com.velralio.flight.entity.item.impl.HotelListItem;
import com.velralio.flight.entity.item.impl.InsuranceItem;
import com.velralio.flight.entity.item.impl.LegItem;
import com.velralio.flight.entity.item.impl.LoungeItem;
import com.velralio.flight.entity.item.impl.OrderStatusItem;
import com.velralio.flight.entity.item.impl.PassengerItem;
import com.velralio.flight.entity.item.impl.RefundDetailItem;
import com.velralio.flight.entity.item.impl.TopButtonListItem;
import com.velralio.flight.entity.item.impl.TransferItem;
import com.velralio.flight.entity.item.impl.VoucherItem;
import com.velralio.flight.entity.response.CabinPrice;
import com.velralio.flight.entity.response.HotelListBean;
import com.velralio.flight.entity.response.OrderDetailBean;
import com.velralio.flight.entity.response.OrderDetailBottomButton;
import com.velralio.flight.entity.response.OrderDetailFlightJourney;
import com.velralio.flight.entity.response.OrderDetailPassenger;
import com.velralio.flight.entity.response.OrderDetailTransferInfo;
import com.velralio.flight.entity.response.OrderDetailVoyage;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.ItemViewFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class OrderDetailManager extends BaseManager {

    /**
     * Single shared instance, published through volatile so that the double-checked lock in
     * getInstance sees a fully built object.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile OrderDetailManager INSTANCE;

    private OrderDetailManager(Context context) {
        super(context);
    }

    /**
     * 获取OrderDetailManager实例
     */
    public static OrderDetailManager getInstance(Context context) {
        // Double-checked locking: only the first call creates the instance, and the context passed
        // on that call is the one kept; contexts passed on later calls are ignored.
        if (INSTANCE == null) {
            synchronized (OrderDetailManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new OrderDetailManager(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Builds a one-segment FlightPlaceOrderInfo from a single journey, copying its city names,
     * codes, times and terminals. The journey must be non-null, and the class types are fixed to
     * "Y" whatever the journey's cabin.
     */
    public FlightPlaceOrderInfo buildFlightPlaceOrderInfo(OrderDetailFlightJourney journey) {
        FlightPlaceOrderInfo flightPlaceOrderInfo = new FlightPlaceOrderInfo();

        flightPlaceOrderInfo.setS_departCity(journey.departCityNameCn);
        flightPlaceOrderInfo.setS_arriveCity(journey.arriveCityNameCn);
        flightPlaceOrderInfo.setClassTypes("Y");

        //ListItemForFlight
        List<FlightSegmentInfo> lists = new ArrayList<>();
        FlightSegmentInfo flightSegmentInfo = new FlightSegmentInfo();
        flightSegmentInfo.AirCorpCode = journey.airlineCode;
        flightSegmentInfo.FlightNumber = journey.flightNumber;
        flightSegmentInfo.DepartAirportCode = journey.departAirCode;
        flightSegmentInfo.ArriveAirportCode = journey.arrivalAirCode;
        // the cabin page draws the flight from these: its day and times, airports and terminals
        flightSegmentInfo.awmsn = journey.airlineShortName;
        flightSegmentInfo.DepartTime = journey.departDate;
        flightSegmentInfo.ArriveTime = journey.arriveDate;
        // The weekday label is derived from the departure date string by DateTimeUtils, and
        // nextDay carries the journey's arrivalDays value unchanged.
        flightSegmentInfo.week = DateTimeUtils.getWeek(journey.departDate);
        flightSegmentInfo.nextDay = journey.arrivalDays;
        flightSegmentInfo.DepartAirport = journey.departAirportNameCn;
        flightSegmentInfo.DepartureTerminal = journey.departTerminal;
        flightSegmentInfo.ArriveAirport = journey.arriveAirportNameCn;
        flightSegmentInfo.DestinationTerminal = journey.arriveTerminal;
        lists.add(flightSegmentInfo);

        flightPlaceOrderInfo.setListItemForFlight(lists);
        return flightPlaceOrderInfo;
    }

    /**
     * 过滤无效的底部按钮
     *
     * @param orderType
     * @param orderDetailBottomButtons
     */
    public void filterInvalidButtomButtons(int orderType, List<OrderDetailBottomButton> orderDetailBottomButtons) {
        // Edits the caller's list in place through its iterator, which avoids
        // ConcurrentModificationException; a null or empty list is left as it is.
        if (orderDetailBottomButtons == null || orderDetailBottomButtons.isEmpty()) {
            return;
        }
        Iterator<OrderDetailBottomButton> iterator = orderDetailBottomButtons.iterator();
        while (iterator.hasNext()) {
            OrderDetailBottomButton orderDetailBottomButton = iterator.next();
            // For every order type, null buttons, buttons without a title and buttons whose link
            // is 0 are dropped.
            if (orderDetailBottomButton == null || TextUtils.isEmpty(orderDetailBottomButton.title) || orderDetailBottomButton.link == 0) {
                iterator.remove();
                continue;
            }
            // 国际单过滤掉几个按钮
            if (orderType == 1) {
                // For orderType 1, links 3, 4, 5, 6, 9 and 10 are removed as well; for example,
                // links [1, 3, 7] leave [1, 7], while any other order type keeps all three.
                if (orderDetailBottomButton.link == 4
                        || orderDetailBottomButton.link == 5
                        || orderDetailBottomButton.link == 6
                        || orderDetailBottomButton.link == 9
                        || orderDetailBottomButton.link == 10
                        || orderDetailBottomButton.link == 3) {
                    iterator.remove();
                    continue;
                }
            }
        }


    }


    /**
     * Finds the first voyage in originFlightList with sequence 1 and returns its first journey
     * with sequence 1. Returns null when the bean or the list is missing or empty, or when no such
     * journey exists.
     */
    public OrderDetailFlightJourney getDepartJourney(OrderDetailBean orderDetailBean) {
        OrderDetailFlightJourney orderDetailFlightJourney = null;
        if (orderDetailBean == null || orderDetailBean.originFlightList == null || orderDetailBean.originFlightList.isEmpty()) {
            return orderDetailFlightJourney;
        }
        for (OrderDetailVoyage orderDetailVoyage : orderDetailBean.originFlightList) {
            if (orderDetailVoyage.sequence == 1) {
                if (orderDetailVoyage.flightJourneys != null && !orderDetailVoyage.flightJourneys.isEmpty()) {
                    for (OrderDetailFlightJourney flightJourney : orderDetailVoyage.flightJourneys) {
                        // buildLegItems overwrites each journey's sequence with its voyage's
                        // sequence, so once it has handled this voyage, every non-null journey
                        // here reads 1 and the first one is picked.
                        if (flightJourney.sequence == 1) {
                            orderDetailFlightJourney = flightJourney;
                            break;
                        }
                    }
                }
                // The search stops at the first sequence-1 voyage even if none of its journeys
                // matched, so a later voyage with sequence 1 is never searched.
                break;
            }
        }
        return orderDetailFlightJourney;
    }

    /**
     * Returns null for a null bean; otherwise returns a list, possibly empty, to which each
     * section is added only when its builder finds data.
     */
    public ArrayList<BaseItem> buildBaseItem(OrderDetailBean orderDetailBean) {
        if (orderDetailBean == null) {
            return null;
        }
        ArrayList<BaseItem> baseItems = new ArrayList<>();
        //1、订单状态信息
        OrderStatusItem orderStatusItem = buildOrderStatusItem(orderDetailBean);
        if (orderStatusItem != null) {
            baseItems.add(orderStatusItem);
        }
        //2、订单Top 按钮列表
        TopButtonListItem topButtonListItem = buildTopButtonListItem(orderDetailBean);
        if (topButtonListItem != null) {
            baseItems.add(topButtonListItem);
        }
        //3、退款详情
        RefundDetailItem refundDetailItem = buildRefundDetailItem(orderDetailBean);
        if (refundDetailItem != null) {
            baseItems.add(refundDetailItem);
        }

        //4、航班行程，原有航班和改签航班，国内单、国际单不同
        if (orderDetailBean.orderType == 1) {
            GlobalLegItem globalLegItem = buildGlobalLegItem(orderDetailBean);
            if (globalLegItem != null) {
                baseItems.add(globalLegItem);
            }
        } else {
            ArrayList<LegItem> originLegItems = buildLegItems(orderDetailBean, false);
            if (originLegItems != null && !originLegItems.isEmpty()) {
                baseItems.addAll(originLegItems);
            }

            ArrayList<LegItem> changedLegItems = buildLegItems(orderDetailBean, true);
            if (changedLegItems != null && !changedLegItems.isEmpty()) {
                baseItems.addAll(changedLegItems);
            }
        }

        //5、乘机人
        PassengerItem passengerItem = buildPassengerItem(orderDetailBean);
        if (passengerItem != null) {
            baseItems.add(passengerItem);
        }

        //6、联系手机
        ContactItem contactItem = buildContactItem(orderDetailBean);
        if (contactItem != null) {
            baseItems.add(contactItem);
        }
        //7、行程单
        VoucherItem voucherItem = buildVoucherItem(orderDetailBean);
        if (voucherItem != null) {
            baseItems.add(voucherItem);
        }
        //8、乘机保险
        InsuranceItem insuranceItem = buildInsuranceItem(orderDetailBean);
        if (insuranceItem != null) {
            baseItems.add(insuranceItem);
        }
        //9、机场休息室
        LoungeItem loungeItem = buildLoungeItem(orderDetailBean);
        if (loungeItem != null) {
            baseItems.add(loungeItem);
        }
        //10、客服中心
        CustomerItem customerItem = buildCustomerItem(orderDetailBean);
        if (customerItem != null) {
            baseItems.add(customerItem);
        }

        // 给所有Item赋公共字段
        processBaseItems(orderDetailBean, baseItems);
        // 进行排序
        Collections.sort(baseItems);


        return baseItems;
    }

    /**
     * 生成顶部按钮列表项
     *
     * @param orderDetailBean
     */
    private TopButtonListItem buildTopButtonListItem(OrderDetailBean orderDetailBean) {
        TopButtonListItem topButtonListItem = null;
        // No item is built when buttonControlInfo or its top button list is missing or empty; the
        // item shares the bean's list.
        if (orderDetailBean.buttonControlInfo == null
                || orderDetailBean.buttonControlInfo.topButtonList == null
                || orderDetailBean.buttonControlInfo.topButtonList.isEmpty()) {
            return topButtonListItem;
        }
        // The factory type constant must match the assigned item type, or a ClassCastException is thrown.
        topButtonListItem = ItemViewFactory.getBaseItemByType(ItemViewFactory.ITEM_TYPE_BUTTON_LIST);
        topButtonListItem.topButtonList = orderDetailBean.buttonControlInfo.topButtonList;
        return topButtonListItem;
    }


    /**
     * 生成国际航班行程项
     *
     * @param orderDetailBean
     */
    private GlobalLegItem buildGlobalLegItem(OrderDetailBean orderDetailBean) {
        GlobalLegItem globalLegItem = null;
        // At least one journey in the dashboard is required, and the item keeps the whole
        // dashboard object, not just the journeys.
        if (orderDetailBean.flightInfoDashboard == null || orderDetailBean.flightInfoDashboard.journeyInfos == null || orderDetailBean.flightInfoDashboard.journeyInfos.isEmpty()) {
            return globalLegItem;
        }
        globalLegItem = ItemViewFactory.getBaseItemByType(ItemViewFactory.ITEM_TYPE_GLOBAL_LEG);
        globalLegItem.flightInfoDashboard = orderDetailBean.flightInfoDashboard;
        return globalLegItem;
    }

    /**
     * 生成退款详情项
     *
     * @param orderDetailBean
     */
    private RefundDetailItem buildRefundDetailItem(OrderDetailBean orderDetailBean) {
        RefundDetailItem refundDetailItem = null;
        // A refund section appears only when refund info exists and has a non-empty procedureName.
        if (orderDetailBean.refundDetailInfo == null || TextUtils.isEmpty(orderDetailBean.refundDetailInfo.procedureName)) {
            return refundDetailItem;
        }
        refundDetailItem = ItemViewFactory.getBaseItemByType(ItemViewFactory.ITEM_TYPE_REFUND_DETAIL);
        refundDetailItem.refundDetailInfo = orderDetailBean.refundDetailInfo;
        return refundDetailItem;
    }


    /**
     * Always returns an item, because it skips the checks the private builders make. It is built
     * outside buildBaseItem and never reaches processBaseItems, so it calls processBaseItem
     * itself; it is not added to any list here.
     */
    public TransferItem buildTransferItem(OrderDetailBean orderDetailBean, OrderDetailTransferInfo orderDetailTransferInfo) {
        TransferItem transferItem;
        transferItem = ItemViewFactory.getBaseItemByType(ItemViewFactory.ITEM_TYPE_TRANSFER);
        transferItem.transferInfo = orderDetailTransferInfo;
        processBaseItem(orderDetailBean, transferItem);
        return transferItem;

    }


    private InsuranceItem buildInsuranceItem(OrderDetailBean orderDetailBean) {
        InsuranceItem insuranceItem = null;
        // At least one insurance detail is required. The delay URL is copied only when
        // buttonControlInfo exists; otherwise deyUrl keeps its default.
        if (orderDetailBean.orderInsuranceDetails == null || orderDetailBean.orderInsuranceDetails.isEmpty()) {
            return insuranceItem;
        }
        insuranceItem = ItemViewFactory.getBaseItemByType(ItemViewFactory.ITEM_TYPE_INSURANCE);
        insuranceItem.orderInsuranceDetails = orderDetailBean.orderInsuranceDetails;
        if (orderDetailBean.buttonControlInfo != null) {
            insuranceItem.deyUrl = orderDetailBean.buttonControlInfo.delayUrl;
        }
        return insuranceItem;
    }

    private VoucherItem buildVoucherItem(OrderDetailBean orderDetailBean) {
        VoucherItem voucherItem = null;
        // Only the exact string "1" in showVoucher enables the voucher section; null, empty or any
        // other value gives no item.
        if (TextUtils.isEmpty(orderDetailBean.showVoucher) || !TextUtils.equals("1", orderDetailBean.showVoucher)) {
            return voucherItem;
        }
        voucherItem = ItemViewFactory.getBaseItemByType(ItemViewFactory.ITEM_TYPE_VOUCHER);
        voucherItem.deliveryInfo = orderDetailBean.deliveryInfo;
        voucherItem.orderChannelType = orderDetailBean.orderChannelType;
        voucherItem.orderType = orderDetailBean.orderType;
        voucherItem.gorderId = orderDetailBean.gorderId;
        return voucherItem;
    }

    /**
     * Collects passengers from at most the first two origin voyages and splits them by voyage
     * sequence: sequence 1 goes to the outbound list, and any other sequence goes to the return
     * list.
     */
    private PassengerItem buildPassengerItem(OrderDetailBean orderDetailBean) {
        PassengerItem passengerItem = null;
        if (orderDetailBean.originFlightList == null || orderDetailBean.originFlightList.isEmpty()) {
            return passengerItem;
        }

        ArrayList<OrderDetailPassenger> goList = new ArrayList<>();
        ArrayList<OrderDetailPassenger> returnList = new ArrayList<>();
        // 最多取前2条航段
        int count = Math.min(orderDetailBean.originFlightList.size(), 2);
        for (int i = 0; i < count; i++) {
            OrderDetailVoyage orderDetailVoyage = orderDetailBean.originFlightList.get(i);

            if (orderDetailVoyage == null || orderDetailVoyage.orderPassengers == null || orderDetailVoyage.orderPassengers.isEmpty()) {
                continue;
            }
            Iterator<OrderDetailPassenger> iterator = orderDetailVoyage.orderPassengers.iterator();
            while (iterator.hasNext()) {
                OrderDetailPassenger orderDetailPassenger = iterator.next();
                // Null or nameless passengers are removed from the bean's own voyage list, not
                // just skipped, so every later reader of that list sees the shorter list.
                if (orderDetailPassenger == null || TextUtils.isEmpty(orderDetailPassenger.passengerName)) {
                    iterator.remove();
                    continue;
                }
                if (orderDetailVoyage.sequence == 1) {
                    goList.add(orderDetailPassenger);
                } else {
                    returnList.add(orderDetailPassenger);
                }
            }
        }

        // Without outbound passengers no item is built, even if return passengers exist.
        if (!goList.isEmpty()) {
            if (!returnList.isEmpty()) {
                // 合并去、返人员
                for (OrderDetailPassenger goPassenger : goList) {
                    for (OrderDetailPassenger returnPassenger : returnList) {
                        // The ticket list is created on demand so that addAll has a target; this
                        // runs only when at least one return passenger exists.
                        if (goPassenger.passagerTikects == null) {
                            goPassenger.passagerTikects = new ArrayList<>();
                        }
                        if (goPassenger.equals(returnPassenger)) {
                            if (returnPassenger.passagerTikects != null) {
                                goPassenger.passagerTikects.addAll(returnPassenger.passagerTikects);
                            }
                        }

                    }

                }
            }
            passengerItem = ItemViewFactory.getBaseItemByType(ItemViewFactory.ITEM_TYPE_PASSENGER);
            // Only the outbound list is shown, and it now holds the merged tickets.
            passengerItem.orderPassengers = goList;
            passengerItem.tips = orderDetailBean.tips;
        }


        return passengerItem;
    }

    /**
     * Always returns an item wrapping the given hotel list, with the common fields copied from the
     * bean here because it is built outside buildBaseItem.
     */
    public HotelListItem buildHotelListItem(OrderDetailBean orderDetailBean, HotelListBean hotelListBean) {
        HotelListItem hotelListItem = null;

        hotelListItem = ItemViewFactory.getBaseItemByType(ItemViewFactory.ITEM_TYPE_HOTELLIST);
        hotelListItem.hotelListBean = hotelListBean;
        processBaseItem(orderDetailBean, hotelListItem);
        return hotelListItem;
    }

    private LoungeItem buildLoungeItem(OrderDetailBean orderDetailBean) {
        LoungeItem loungeItem = null;
        if (orderDetailBean.serviceProducts == null || orderDetailBean.serviceProducts.isEmpty()) {
            return loungeItem;
        }
        loungeItem = ItemViewFactory.getBaseItemByType(ItemViewFactory.ITEM_TYPE_LOUNGE);
        // The lounge item keeps the whole bean as well as the separate fields set below.
        loungeItem.orderDetailBean = orderDetailBean;
        loungeItem.serviceProducts = orderDetailBean.serviceProducts;
        loungeItem.orderType = orderDetailBean.orderType;
        loungeItem.tcMemberID = orderDetailBean.tcMemberID;
        // Sorts the bean's serviceProducts list in place by the product type's natural ordering,
        // since the item holds that same list.
        Collections.sort(loungeItem.serviceProducts);
        return loungeItem;
    }

    private CustomerItem buildCustomerItem(OrderDetailBean orderDetailBean) {
        CustomerItem customerItem = null;
        ArrayList<String> questions = orderDetailBean.questions;
        if (questions == null || questions.isEmpty()) {
            return customerItem;
        }
        customerItem = ItemViewFactory.getBaseItemByType(ItemViewFactory.ITEM_TYPE_CUSTOMER);
        customerItem.quesitons = questions;
        return customerItem;
    }

    private ContactItem buildContactItem(OrderDetailBean orderDetailBean) {
        ContactItem contactItem = null;
        // A contact section needs a contact with a non-empty telephone.
        if (orderDetailBean.contactPersonInfo == null || TextUtils.isEmpty(orderDetailBean.contactPersonInfo.telephone)) {
            return contactItem;
        }
        contactItem = ItemViewFactory.getBaseItemByType(ItemViewFactory.ITEM_TYPE_CONTACT);
        contactItem.contactPersonInfo = orderDetailBean.contactPersonInfo;
        return contactItem;
    }

    /**
     * 生成航班行程项
     *
     * @param orderDetailBean
     * @param isChange 是否为改签航班
     */
    public ArrayList<LegItem> buildLegItems(OrderDetailBean orderDetailBean, boolean isChange) {
        // Returns null when the chosen list is null or empty; otherwise returns a list that can
        // still be empty if every voyage is skipped.
        ArrayList<LegItem> originLegItems = null;
        ArrayList<OrderDetailVoyage> list = null;
        if (isChange) {
            list = orderDetailBean.changeFlightList;
        } else {
            list = orderDetailBean.originFlightList;
        }

        if (list == null || list.isEmpty()) {
            return originLegItems;
        }

        originLegItems = new ArrayList<LegItem>();
        int count;
        // Changed voyages are all used, but origin voyages are capped at two, so an origin list of
        // three voyages yields at most two leg items.
        if (isChange) {
            count = list.size();
        } else {
            // 最多取前2条航段
            count = Math.min(list.size(), 2);
        }
        for (int i = 0; i < count; i++) {
            OrderDetailVoyage orderDetailVoyage = list.get(i);

            // A voyage is skipped when it is null, has no journeys or has no passengers.
            if (orderDetailVoyage == null || orderDetailVoyage.flightJourneys == null || orderDetailVoyage.flightJourneys.isEmpty()
                    || orderDetailVoyage.orderPassengers == null || orderDetailVoyage.orderPassengers.isEmpty()) {
                continue;
            }
            LegItem legItem = ItemViewFactory.getBaseItemByType(ItemViewFactory.ITEM_TYPE_LEG);
            // legType is 2 for changed voyages and 1 for origin voyages.
            legItem.legType = isChange ? 2 : 1;
            legItem.sequence = orderDetailVoyage.sequence;
            legItem.flightJourneys = orderDetailVoyage.flightJourneys;
            legItem.orderPassengers = orderDetailVoyage.orderPassengers;
            // Policy rules come from the first journey only, which must be non-null.
            legItem.policyRules = orderDetailVoyage.flightJourneys.get(0).policyRules;
            // 将航段序号同步到每个航班上
            for(OrderDetailFlightJourney journey:orderDetailVoyage.flightJourneys){
                if(journey!=null){
                    // This writes into the bean's own journey objects, which getDepartJourney
                    // later matches on by sequence.
                    journey.sequence = orderDetailVoyage.sequence;
                }
            }
            originLegItems.add(legItem);
        }

        return originLegItems;
    }

    /**
     * 生成订单状态信息
     *
     * @param orderDetailBean
     */
    private OrderStatusItem buildOrderStatusItem(OrderDetailBean orderDetailBean) {
        OrderStatusItem orderStatusItem = null;
        // Both the status description and the order time must be present; otherwise there is no
        // status section.
        if (TextUtils.isEmpty(orderDetailBean.orderStatusDesc) || TextUtils.isEmpty(orderDetailBean.orderTime)) {
            return orderStatusItem;
        }
        orderStatusItem = ItemViewFactory.getBaseItemByType(ItemViewFactory.ITEM_TYPE_ORDER_STATUS);
        orderStatusItem.orderStatus = orderDetailBean.orderStatus;
        orderStatusItem.orderStatusDesc = orderDetailBean.orderStatusDesc;
        orderStatusItem.orderStatusColor = orderDetailBean.orderStatusColor;
        orderStatusItem.orderTime = orderDetailBean.orderTime;
        orderStatusItem.orderStatusSubDesc = orderDetailBean.orderStatusSubDesc;
        return orderStatusItem;
    }

    /**
     * 给BaseItem赋值一些公共的变量
     *
     * @param orderDetailBean
     * @param baseItems
     */
    private void processBaseItems(OrderDetailBean orderDetailBean, ArrayList<BaseItem> baseItems) {
        if (baseItems.isEmpty()) {
            return;
        }
        for (BaseItem baseItem : baseItems) {
            processBaseItem(orderDetailBean, baseItem);
        }
    }

    private void processBaseItem(OrderDetailBean orderDetailBean, BaseItem baseItem) {
        // Copies the order-wide fields onto one item; the item shares the bean's buttonControlInfo
        // and priceCountInfo objects by reference.
        baseItem.buttonControlInfo = orderDetailBean.buttonControlInfo;
        baseItem.gorderId = orderDetailBean.gorderId;
        baseItem.tripType = orderDetailBean.tripType;
        baseItem.priceCountInfo = orderDetailBean.priceCountInfo;
        baseItem.orderType = orderDetailBean.orderType;
        baseItem.orderChannelType = orderDetailBean.orderChannelType;
    }

    /**
     * Builds a FlightPlaceOrderInfo carrying only a departure package product whose cabin price
     * comes from the leg. Returns null when the leg is null or has no policy rules.
     */
    public FlightPlaceOrderInfo buildFlightPlaceOrderInfo(LegItem data) {
        FlightPlaceOrderInfo flightPlaceOrderInfo = null;

        if (data == null || data.policyRules == null || data.policyRules.isEmpty()) {
            return flightPlaceOrderInfo;
        }
        flightPlaceOrderInfo = new FlightPlaceOrderInfo();
        FlightPackageProductInfo flightPackageProductInfo = new FlightPackageProductInfo();
        flightPlaceOrderInfo.setDepFlightPackageProductInfo(flightPackageProductInfo);
        CabinPrice cabinPrice = new CabinPrice();
        // Cabin code, name, and adult and child prices come from the first non-null journey only;
        // if all journeys are null, only the policy rules are set. flightJourneys must be
        // non-null, which holds for leg items from buildLegItems.
        for (OrderDetailFlightJourney journey : data.flightJourneys) {
            if (journey == null)
                continue;
            cabinPrice.cabinClass = journey.cabinCode;
            cabinPrice.codeName = journey.codeName;
            cabinPrice.adultSalePrice = journey.adultTicketSalePrice;
            cabinPrice.childSalePrice = journey.childTicketSalePrice;
            break;
        }
        cabinPrice.policyRules = data.policyRules;
        flightPackageProductInfo.setCabinPrice(cabinPrice);
        return flightPlaceOrderInfo;
    }
}
