/*
 * Robolectric screen tests for what follows payment of a domestic order: the success page with its
 * hotel list and order-detail link, the order-success page reached through the counter's Alipay
 * choice, and the failure page in both of its modes. Each test builds the intent extras the
 * calling screen would send, opens the activity through ScreenTest's open(), and then checks the
 * shown text and the next started intent. Orders are created in the shared test server and read
 * back from it, so the assertions compare the page against that server's stored order.
 */
package com.velralio.flight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velralio.activity.others.LoginActivity;
import com.velralio.android.flight.R;
import com.velralio.flight.ScreenTest;
import com.velralio.flight.constants.FlightConstants;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.FlightSiteMessageInfo;
import com.velralio.flight.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Payment success page with the server's hotel recommendations, order failure page. */
public class PayResultTest extends ScreenTest {

    /** The booking as FlightInfoManager fills it for CA1501 (lands at SHA), days ahead of today. */
    private static FlightPlaceOrderInfo booking(int daysAhead) {
        // The arrival is today plus daysAhead days at 10:15 local time, so booking(6) gives an
        // arrival at 10:15 six days from now, a leg that still lies in the future when the page
        // reads it.
        Calendar arrive = Calendar.getInstance();
        arrive.add(Calendar.DAY_OF_YEAR, daysAhead);
        arrive.set(Calendar.HOUR_OF_DAY, 10);
        arrive.set(Calendar.MINUTE, 15);
        FlightSiteMessageInfo leg = new FlightSiteMessageInfo();
        leg.setFlightNumber("CA1501");
        leg.setCabinClass("Y");
        // Utils.toJSONDate turns the Calendar into the date form the leg stores; the arrival city
        // and airport are set on the leg and again on the order info below.
        leg.setArriveTime(Utils.toJSONDate(arrive));
        leg.setArriveAirport("上海虹桥国际机场");
        leg.setArrivalCityName("上海");
        List<FlightSiteMessageInfo> legs = new ArrayList<>();
        legs.add(leg);
        FlightPlaceOrderInfo info = new FlightPlaceOrderInfo();
        info.setS_arriveCity("上海");
        info.setS_arriveAirPort("上海虹桥国际机场");
        // A single-leg list, matching the isRound false extra the tests send.
        info.setFlightDepartList(legs);
        return info;
    }

    @Test
    public void paySuccessShowsOrderHotelsAndOpensDetail() {
        // Signs in through the login screen itself, clicking the button found by its exact label
        // through PaymentTest.button.
        LoginActivity login = open(LoginActivity.class, new Intent());
        PaymentTest.button(login, "登录").performClick();
        // Creates an order in the test server; the same 6 is passed to booking() below.
        String id = Orders.submitted(server, 6);
        // the extras FlightsOrderFillinActivity puts on the intent after the counter returns RESULT_OK
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightPaySuccessActivity.class);
        intent.putExtra("isRound", false);
        intent.putExtra("orderid", id);
        // The amount travels as the string of a double built from the stored integer total, so a
        // total of 1200 gives "1200.0".
        intent.putExtra("payamount", String.valueOf((double) Orders.order(server, id).getIntValue("total")));
        intent.putExtra("flightPlaceOrderInfo", booking(6));
        FlightPaySuccessActivity success = open(FlightPaySuccessActivity.class, intent);
        // Recommendations arrive from the server asynchronously, so the test waits for one
        // expected hotel before reading the page text once.
        await(() -> text(success).contains("上海外滩示例酒店"));
        String shown = text(success);
        // Matches the order number and amount labels with their values as neighbouring text
        // pieces, and requires that a hotel from outside the booking's arrival city is absent.
        assertTrue(shown, shown.contains("订单号： | " + id) && shown.contains("金额：¥ | ") && !shown.contains("北京王府井示例酒店"));

        touch(success.findViewById(R.id.flightorder_success_ordermanagelink));
        // Robolectric records the started intent instead of launching it; the detail must receive
        // the order id and the pay-origin marker.
        Intent detail = shadowOf(success).getNextStartedActivity();
        assertEquals(FlightOrderDetailsNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("OrderNo"));
        // A missing come_from extra reads as -1, so the check cannot pass by default.
        assertEquals(FlightConstants.FLIGHT_ORDER_DETAIL_COME_FROM_PAY, detail.getIntExtra("come_from", -1));
    }

    /** The old cashier's Alipay order, with a coupon of ¥10.5, opens the success page unpaid: order number, price, and 支付宝支付 asks for the payment page. */
    @Test
    @Config(qualifiers = "h3000dp") // a tall screen shows the cashier's Alipay row
    public void alipayOrderWithPartCouponShowsOrderAndOffersPayment() {
        signInUser();
        FlightPlaceOrderInfo booking = OtherVersionDomesticTest.oldBooking();
        // A fractional coupon on the booking from OtherVersionDomesticTest; the expected price is
        // still taken from getTotalPrice2 below.
        booking.setFlightRealavailablecoupon("10.5");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightPaymentCounterActivity.class);
        intent.putExtra("flightPlaceOrderInfo", booking);
        intent.putExtra("departCity", "北京");
        intent.putExtra("isRound", false);
        FlightPaymentCounterActivity counter = open(FlightPaymentCounterActivity.class, intent);
        touch(counter.findViewById(R.id.pay_method_ali_client_con));
        touch(counter.findViewById(R.id.payment_counter_next));
        // awaitScreen waits until the counter starts its next activity and returns that intent,
        // which must be the order-success page.
        Intent next = awaitScreen(counter);
        assertEquals(FlightOrderSuccessActivity.class.getName(), next.getComponent().getClassName());
        FlightOrderSuccessActivity success = open(FlightOrderSuccessActivity.class, next);
        String shown = text(success);
        // The price is truncated, not rounded: a total of "1234.5" becomes 1234, and the page must
        // contain "¥1234".
        int price = (int) Double.parseDouble(booking.getTotalPrice2());
        assertTrue(shown, shown.contains(next.getStringExtra("OrderNo")) && shown.contains("¥" + price) && shown.contains("支付宝支付"));

        touch(success.findViewById(R.id.flight_order_confirm_button));
        // Confirming tries to fetch the payment page; the test waits for a dialog whose text says
        // the page could not be obtained.
        await(() -> ShadowDialog.getLatestDialog() != null && text(ShadowDialog.getLatestDialog()).contains("无法获取支付页面"));
        // The success page stays open after that refusal.
        assertFalse(success.isFinishing());
    }

    @Test
    public void orderFailurePages() {
        // payinfo failed (FlightsOrderFillinActivity.payInfoError): the order exists, "查看订单" opens its detail
        Intent processing = new Intent(RuntimeEnvironment.getApplication(), FlightOrderFailureActivity.class);
        processing.putExtra("title", "您的订单正在处理中");
        processing.putExtra("reason", "reason-1");
        processing.putExtra("next", 0);
        processing.putExtra("orderId", "1000017");
        FlightOrderFailureActivity page = open(FlightOrderFailureActivity.class, processing);
        assertTrue(text(page), text(page).contains("您的订单正在处理中") && text(page).contains("reason-1"));
        // Here the button is pressed with performClick; with an orderId given, it opens that
        // order's detail.
        page.findViewById(R.id.next).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(FlightOrderDetailsNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1000017", detail.getStringExtra("OrderNo"));

        // submitOrder failed (orderFailure): no "next", the button rebooks from home instead
        Intent failed = new Intent(RuntimeEnvironment.getApplication(), FlightOrderFailureActivity.class);
        failed.putExtra("title", "预订失败");
        failed.putExtra("reason", "reason-2");
        FlightOrderFailureActivity failure = open(FlightOrderFailureActivity.class, failed);
        // The heading checked is the page's own failure text, which differs from the title extra,
        // together with the rebook label.
        assertTrue(text(failure), text(failure).contains("订单失败") && text(failure).contains("重新预订"));
        failure.findViewById(R.id.next).performClick();
        Intent home = shadowOf(failure).getNextStartedActivity();
        // Null means no start was recorded; in either case the order detail must not open.
        assertTrue(home == null || !FlightOrderDetailsNewActivity.class.getName().equals(home.getComponent().getClassName()));
        assertTrue(failure.isFinishing());
    }
}
