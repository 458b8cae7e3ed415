/*
 * Checks two screens the order form starts: the insurance name opens HtmlShowActivity, which must
 * show its title extra and a non-empty body, and the coupon row opens FlightCouponListActivity,
 * whose chosen coupon is handed back to the form. Each step captures the started intent with
 * nextScreen and opens it with open, because no screen is launched on its own.
 */
package com.velralio.flight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.ScreenTest;
import com.velralio.flight.entity.response.RedPacket;
import com.velralio.flight.widget.FillinInsuranceLayout;

import org.junit.Test;

/** The insurance text and choosing a coupon, both opened from the order form. */
public class FillinExtrasTest extends ScreenTest {

    @Test
    public void insuranceNameOpensItsText() {
        FlightsOrderFillinActivity fillin = FlightsOrderFillinActivityTest.openFillin();
        // The isShown filter keeps hidden insurance layouts from matching, so the name is looked
        // for only in the visible one.
        FillinInsuranceLayout insurance = find(fillin.getWindow().getDecorView(), FillinInsuranceLayout.class, v -> v.isShown());
        find(insurance, TextView.class, t -> "航空意外险".contentEquals(t.getText())).performClick();
        Intent intent = nextScreen(fillin);
        assertEquals(HtmlShowActivity.class.getName(), intent.getComponent().getClassName());

        HtmlShowActivity html = open(HtmlShowActivity.class, intent);
        String screen = text(html);
        assertTrue(screen, screen.contains(intent.getStringExtra("title")));
        assertTrue(screen, ((TextView) html.findViewById(R.id.html)).getText().length() > 0);
    }

    @Test
    public void chosenCouponIsReturnedToTheForm() {
        FlightsOrderFillinActivity fillin = FlightsOrderFillinActivityTest.openFillin();
        // the coupons apply to the fare of the chosen passengers
        FlightsOrderFillinActivityTest.choosePassenger(fillin);
        fillin.findViewById(R.id.flight_coupon_click_layout).performClick();
        Intent request = nextScreen(fillin);
        assertEquals(FlightCouponListActivity.class.getName(), request.getComponent().getClassName());

        FlightCouponListActivity coupons = open(FlightCouponListActivity.class, request);
        ListView list = coupons.findViewById(R.id.flights_couponlist_result);
        for (int i = 0; i < list.getAdapter().getCount(); i++) { // a domestic flight: no international coupon
            assertTrue(!(list.getAdapter().getItem(i) instanceof RedPacket) || ((RedPacket) list.getAdapter().getItem(i)).redPacketType == 1);
        }
        int at = -1;
        // The at < 0 test stops the scan at the first RedPacket whose available is 1, so later
        // available coupons are not considered.
        for (int i = 0; at < 0 && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof RedPacket && ((RedPacket) list.getAdapter().getItem(i)).available == 1) {
                at = i;
            }
        }
        shadowOf(list).performItemClick(at);
        settle();
        assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
        RedPacket chosen = (RedPacket) shadowOf(coupons).getResultIntent().getSerializableExtra("redPacket");
        assertNotNull(chosen);
        // Robolectric does not pass a finished screen's result back, so the coupon list's result
        // intent is delivered to the form by hand, under the same request intent.
        shadowOf(fillin).receiveResult(request, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        settle();
        // The form then shows the deducted sum built from the chosen coupon's amount; for example,
        // an amount of 10 gives 已抵扣¥10.
        assertTrue(text(fillin), text(fillin).contains("已抵扣¥" + chosen.amount));
    }
}
