/*
 * Tests the cabin screen, FlightsInfoActivity, reached from the list through
 * FlightListActivityTest's helpers while the user starts signed out. openCabins waits until
 * bookButton finds a visible book control with a click listener. fillinIntent chains search, list,
 * MU5102, book and, when needed, sign-in, and returns the order form's intent;
 * FlightsOrderFillinActivityTest builds its screens from it. The tests cover booking through the
 * sign-in gate, a screen opened without order info, and a round trip's outbound booking, which
 * leads to the return list instead.
 */
package com.velralio.flight.activity;

import static com.velralio.flight.activity.FlightListActivityTest.listIntent;
import static com.velralio.flight.activity.FlightListActivityTest.openList;
import static com.velralio.flight.activity.FlightListActivityTest.roundTripListIntent;
import static com.velralio.flight.activity.FlightListActivityTest.tapFlight;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.velralio.android.flight.R;
import com.velralio.flight.ScreenTest;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.myelong.usermanager.User;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The cabins of a flight; booking goes through the sign-in gate to the order form. */
public class FlightsInfoActivityTest extends ScreenTest {

    @Before
    public void signedOut() {
        // Signing out first makes booking pass through the sign-in screen in each test.
        User.getInstance().logout();
    }

    static FlightsInfoActivity openCabins(Intent fromList) {
        FlightsInfoActivity info = open(FlightsInfoActivity.class, fromList);
        await(() -> bookButton(info) != null);
        return info;
    }

    /** The book button of the first cabin row that can be booked. */
    static View bookButton(FlightsInfoActivity info) {
        // Rows whose book view is hidden or has no listener are passed over, and the first match
        // in view order is used.
        return find(info.findViewById(R.id.ll_flights_info_new), View.class,
                v -> v.getId() == R.id.ll_cabin_item_book && v.isShown() && v.hasOnClickListeners());
    }

    /** The intent of the order form, from the default one-way search, booking MU5102's cheapest cabin. */
    static Intent fillinIntent() {
        FlightsInfoActivity info = openCabins(tapFlight(openList(listIntent()), "MU5102"));
        bookButton(info).performClick();
        settle();
        // The user object can still be signed in, so sign-in runs only when it is not.
        if (!User.getInstance().isLogin()) {
            signIn(info, nextScreen(info));
        }
        // Waits for the screen started once sign-in completes: the order form.
        return awaitScreen(info);
    }

    @Test
    public void bookingSignsInThenOpensTheOrderForm() {
        FlightsInfoActivity info = openCabins(tapFlight(openList(listIntent()), "MU5102"));
        assertTrue(text(info), text(info).contains("MU5102") && text(info).contains("经济舱"));
        // 机型舒适度 opens the comfort popup
        touch(info.findViewById(R.id.plane_bottom_wrapper));
        // The comfort popup is looked up as the application's latest popup window.
        PopupWindow comfort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(comfort != null && texts(comfort.getContentView()).contains("MU5102 舒适度"));
        comfort.dismiss();

        bookButton(info).performClick();
        settle();
        // Done unconditionally here because the @Before method signed the user out.
        signIn(info, nextScreen(info));
        assertTrue(User.getInstance().isLogin());
        Intent fillin = awaitScreen(info);
        assertEquals(FlightsOrderFillinActivity.class.getName(), fillin.getComponent().getClassName());
        assertNotNull(fillin.getSerializableExtra("SpecialSearchUnionFlightDetail"));
        FlightPlaceOrderInfo order = (FlightPlaceOrderInfo) fillin.getSerializableExtra("flightPlaceOrderInfo");
        assertNotNull(order.depCabinPrice);
    }

    @Test
    public void withoutOrderInfoTheScreenCloses() {
        // This intent has no "flightPlaceOrderInfo" extra, so the screen must finish at once.
        FlightsInfoActivity info = open(FlightsInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), FlightsInfoActivity.class));
        assertTrue(info.isFinishing());
    }

    @Test
    public void outboundOfARoundTripOpensTheReturnList() {
        Intent listIntent = roundTripListIntent();
        assertTrue(listIntent.getBooleanExtra("isRound", false));

        FlightsInfoActivity info = openCabins(tapFlight(openList(listIntent), "CA1501"));
        bookButton(info).performClick();
        settle();
        Intent back = nextScreen(info);
        assertEquals(FlightListActivity.class.getName(), back.getComponent().getClassName());
        // The default of 0 makes a missing extra fail; 1 marks the return leg.
        assertEquals(1, back.getIntExtra("roundway_type", 0));
        // Booking the outbound leg does not ask for sign-in; the gate comes only after the return
        // flight is booked.
        assertTrue(!User.getInstance().isLogin());

        // the return leg: 上海 → 北京
        FlightListActivity returns = openList(back);
        assertTrue(FlightListActivityTest.listed(returns).contains("CA1502"));
    }
}
