/*
 * Robolectric tests for the flight payment counter and its credit-card screen, driven with the
 * same extras the order fill-in screen sends. Each test creates an order in the shared test
 * server, opens the counter, presses buttons found by their exact label, and checks the amount
 * shown, the result code and the order's stored state afterwards.
 */
package com.velralio.flight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.velralio.flight.ScreenTest;
import com.velralio.payment.utils.PaymentUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import paymentimpl.FlightsPaymentCounterImpl;
import paymentimpl.creditcard.FlightsCreditCardPayImpl;

/** Payment counter and credit card pay: both billing stand-ins end unpaid. */
public class PaymentTest extends ScreenTest {

    /** The extras FlightsOrderFillinActivity.startPayment puts on the intent. */
    private static Intent counterIntent(String orderId, double amount) {
        // The intent targets the counter activity directly; tradeToken is derived from the id, so
        // "1000017" gives "T1000017".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightsPaymentCounterImpl.class);
        intent.putExtra("business", "flight");
        intent.putExtra("isRound", false);
        intent.putExtra("orderId", orderId);
        intent.putExtra("hotelName", "国内机票");
        intent.putExtra("totalPrice", amount);
        intent.putExtra("tradeToken", "T" + orderId);
        intent.putExtra("payFrom", 2);
        intent.putExtra("isCanback", false);
        intent.putExtra("isFromGenerateOrder", true);
        intent.putExtra("bundle_key_4_companycode", "1");
        return intent;
    }

    /**
     * Looks up, through ScreenTest.find, a Button in the window's views whose text equals label;
     * contentEquals compares the CharSequence text without converting it, and PayResultTest reuses
     * this helper.
     */
    static Button button(Activity activity, String label) {
        return find(activity.getWindow().getDecorView(), Button.class, b -> label.contentEquals(b.getText()));
    }

    @Test
    public void counterShowsServerAmountAndPayingEndsUnpaid() {
        String id = Orders.submitted(server, 5);
        double total = Orders.order(server, id).getIntValue("total");
        // Passing 0 as the amount means the shown amount can only come from the server's order,
        // formatted with PaymentUtil.doubleFormat.
        FlightsPaymentCounterImpl counter = open(FlightsPaymentCounterImpl.class, counterIntent(id, 0));

        assertTrue(text(counter), text(counter).contains("¥" + PaymentUtil.doubleFormat(total)));
        button(counter, "支付").performClick();
        // Paying does not complete: the counter closes with RESULT_CANCELED, and the stored status
        // is still 1.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(counter).getResultCode());
        assertTrue(counter.isFinishing());
        assertEquals(1, Orders.order(server, id).getIntValue("status"));
    }

    @Test
    public void counterShowsServerRefusalForCancelledOrder() {
        String id = Orders.submitted(server, 5);
        // Setting status 3 on the stored order makes the counter show the server's refusal text.
        Orders.order(server, id).put("status", 3);
        FlightsPaymentCounterImpl counter = open(FlightsPaymentCounterImpl.class, counterIntent(id, 100));

        assertTrue(text(counter), text(counter).contains("订单已取消，无法支付"));
    }

    @Test
    public void creditCardPayIsRefused() {
        String id = Orders.submitted(server, 5);
        double total = Orders.order(server, id).getIntValue("total");
        FlightsPaymentCounterImpl counter = open(FlightsPaymentCounterImpl.class, counterIntent(id, total));
        // The credit-card button starts FlightsCreditCardPayImpl; its recorded intent is then
        // opened as the next screen.
        button(counter, "信用卡支付").performClick();
        Intent started = shadowOf(counter).getNextStartedActivity();
        assertEquals(FlightsCreditCardPayImpl.class.getName(), started.getComponent().getClassName());

        FlightsCreditCardPayImpl card = open(FlightsCreditCardPayImpl.class, started);
        assertTrue(text(card), text(card).contains("¥" + PaymentUtil.doubleFormat(total)));
        button(card, "确认支付").performClick();
        // Confirming shows this exact toast and closes the card screen with RESULT_CANCELED.
        assertEquals("未接入支付，订单未支付", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(card).getResultCode());
        assertTrue(card.isFinishing());
    }
}
