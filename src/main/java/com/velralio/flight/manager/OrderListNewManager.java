/*
 * Cleans raw order-list results in place and builds the subheading text for an order's payment
 * line. filterInvalidItems drops orders and segments missing required fields, and
 * filterDuplicateItems then keeps the first order per orderId. getPaymentSubhead formats one line
 * per travel direction from an order's segments.
 */
package com.velralio.flight.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.velralio.flight.base.manager.BaseManager;
import com.velralio.flight.entity.response.OrderListNewItem;
import com.velralio.flight.entity.response.OrderListNewItemSegment;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

public class OrderListNewManager extends BaseManager {

    @SuppressLint("StaticFieldLeak")
    private static volatile OrderListNewManager INSTANCE;

    private OrderListNewManager(Context context) {
        super(context);
    }

    /**
     * 获取OrderListNewManager实例
     */
    public static OrderListNewManager getInstance(Context context) {
        // Double-checked singleton: only the first call creates the instance, and the context
        // passed then is the one kept.
        if (INSTANCE == null) {
            synchronized (OrderListNewManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new OrderListNewManager(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 过滤不合法的Item
     *
     * @param dataList
     */
    public void filterInvalidItems(ArrayList<OrderListNewItem> dataList) {
        // dataList must be non-null; orders are removed through the iterator, so the caller's own
        // list shrinks.
        Iterator<OrderListNewItem> iterator = dataList.iterator();
        while (iterator.hasNext()) {
            OrderListNewItem orderListNewItem = iterator.next();
            if (orderListNewItem == null
                    || TextUtils.isEmpty(orderListNewItem.orderId)
                    || TextUtils.isEmpty(orderListNewItem.startCity)
                    || TextUtils.isEmpty(orderListNewItem.arriveCity)
                    || TextUtils.isEmpty(orderListNewItem.orderStatusName)
                    || orderListNewItem.segments == null) {
                iterator.remove();
                continue;
            }

            Iterator<OrderListNewItemSegment> iteratorSegment = orderListNewItem.segments.iterator();
            while (iteratorSegment.hasNext()) {
                OrderListNewItemSegment itemSegment = iteratorSegment.next();
                // Segments lacking a start date, an arrive date or any flight are removed from the
                // order's own segment list.
                if (itemSegment == null
                        || TextUtils.isEmpty(itemSegment.startDate)
                        || TextUtils.isEmpty(itemSegment.arriveDate)
                        || itemSegment.flights == null || itemSegment.flights.isEmpty()) {
                    iteratorSegment.remove();
                }
            }

            // An order whose segments were all removed, or that had none to begin with, is dropped
            // too.
            if (orderListNewItem.segments.isEmpty()) {
                iterator.remove();
            }
        }
    }

    /**
     * 移除重复的记录
     *
     * @param dataList
     */
    public void filterDuplicateItems(ArrayList<OrderListNewItem> dataList) {
        // Keeps the first order for each orderId and removes later ones. A null entry would fail
        // on orderId, so this expects filterInvalidItems to have run first, since that removes
        // nulls.
        HashSet<String> set = new HashSet<>();
        Iterator<OrderListNewItem> iterator = dataList.iterator();
        while (iterator.hasNext()) {
            OrderListNewItem orderListNewItem = iterator.next();
            if (set.contains(orderListNewItem.orderId)) {
                iterator.remove();
            } else {
                set.add(orderListNewItem.orderId);
            }
        }
    }

    public String getPaymentSubhead(Context context, OrderListNewItem orderListNewItem) {
        String paymentSubhead = "";
        String flightFirst;
        String flightSecond = "";
        // The order needs at least one segment, and two when tripType is 1; filterInvalidItems
        // only guarantees one.
        OrderListNewItemSegment orderListNewItemSegment = orderListNewItem.segments.get(0);
        // For tripType 1 the first two segments become two lines, each with its label. Other trip
        // types show only the first segment, without a label.
        if (orderListNewItem.tripType == 1) {// 往返
            flightFirst = "去：" + subHead(false, orderListNewItem, orderListNewItemSegment);
            orderListNewItemSegment = orderListNewItem.segments.get(1);
            flightSecond = "返：" + subHead(true, orderListNewItem, orderListNewItemSegment);
        } else {// 其他行程只展示第一段
            flightFirst = subHead(false, orderListNewItem, orderListNewItemSegment);
        }
        paymentSubhead = flightFirst + flightSecond;
        return paymentSubhead;
    }

    /**
     * 生成单段航班的副标题
     *
     * @param isRound             是否交叉始发地和目的地
     * @param orderListNewItem
     * @param orderListNewItemSeg
     */
    private String subHead(boolean isRound, OrderListNewItem orderListNewItem, OrderListNewItemSegment orderListNewItemSeg) {
        String startDate = "";
        try {
            // The start date is parsed as yyyy-MM-dd into epoch milliseconds and handed to
            // DateTimeUtils as a string; if parsing fails, the date part stays empty.
            startDate = DateTimeUtils.monthDayAndWeekAllNew(String.valueOf(new SimpleDateFormat("yyyy-MM-dd",
                    Locale.getDefault()).parse(orderListNewItemSeg.startDate).getTime()));
        } catch (ParseException e) {
        }
        String intro;
        if (!isRound) {
            intro = orderListNewItem.startCity + "-" + orderListNewItem.arriveCity;
        } else {
            // For the return line the cities are swapped, so an order from A to B reads A-B
            // outbound and B-A on return.
            intro = orderListNewItem.arriveCity + "-" + orderListNewItem.startCity;
        }
        // The same startDate string is also passed to Utils.formatJSONDate to produce the time
        // part.
        String startTime = Utils.formatJSONDate("kk点mm分", orderListNewItemSeg.startDate);
        // Each subheading ends with a newline, so a round trip yields two lines.
        String subHeadForFlight = String.format("%s %s %s起飞", startDate, intro, startTime) + "\n";
        return subHeadForFlight;
    }


}
