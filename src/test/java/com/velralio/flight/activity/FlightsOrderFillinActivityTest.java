/*
 * Tests the order form, FlightsOrderFillinActivity, opened with FlightsInfoActivityTest's booking
 * intent after sign-in. choosePassenger adds or checks a passenger on whichever passenger screen
 * the form starts and hands its result back. submit types the contact phone and presses the submit
 * button. Created orders are checked by looking up the payment counter intent's "orderId" in
 * server.orders(). Each test starts signed out, so the order form's intent always comes through
 * sign-in.
 */
package com.velralio.flight.activity;

import static com.velralio.flight.activity.FlightListActivityTest.openList;
import static com.velralio.flight.activity.FlightListActivityTest.roundTripListIntent;
import static com.velralio.flight.activity.FlightListActivityTest.tapFlight;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.ScreenTest;
import com.velralio.flight.entity.Customer;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.widget.AncillaryItemView;
import com.velralio.myelong.usermanager.User;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import paymentimpl.FlightsPaymentCounterImpl;

/** The order form: passengers, contact, create + submit the order, then the payment counter. */
public class FlightsOrderFillinActivityTest extends ScreenTest {

    @Before
    public void signedOut() {
        User.getInstance().logout();
    }

    /** The order form as FlightsInfoActivity opens it after sign-in (MU5102, cheapest cabin, one way). */
    static FlightsOrderFillinActivity openFillin() {
        FlightsOrderFillinActivity fillin = open(FlightsOrderFillinActivity.class, FlightsInfoActivityTest.fillinIntent());
        settle();
        return fillin;
    }

    /** Picks a passenger as the user does: adds one (passport) on the add screen, or checks the first saved one on the select screen. */
    static void choosePassenger(FlightsOrderFillinActivity fillin) {
        // The form starts either the add screen or the select screen, and the branch follows the
        // class it started.
        Intent request = FlightCustomerTest.passengerScreen(fillin);
        Activity screen;
        if (request.getComponent().getClassName().equals(FlightAddCustomerActivity.class.getName())) {
            FlightAddCustomerActivity add = open(FlightAddCustomerActivity.class, request);
            FlightCustomerTest.typePassport(add, "E87654321");
            // The add screen finishes once the passenger is saved, so finishing marks the end of
            // the step.
            await(add::isFinishing);
            screen = add;
        } else {
            SelectFlightCustomerActivity select = open(SelectFlightCustomerActivity.class, request);
            ListView rows = select.findViewById(R.id.select_customer_list);
            for (int i = 0; i < rows.getAdapter().getCount(); i++) {
                // Rows with showType 4 are skipped; the first other Customer row is used, and the
                // loop stops there whether or not a click was needed.
                if (rows.getAdapter().getItem(i) instanceof Customer && ((Customer) rows.getAdapter().getItem(i)).showType != 4) {
                    if (!((Customer) rows.getAdapter().getItem(i)).isChecked()) {
                        rows.getAdapter().getView(i, null, rows).findViewById(R.id.ll_select_customer_item).performClick();
                    }
                    break;
                }
            }
            select.findViewById(R.id.common_head_ok).performClick();
            settle();
            screen = select;
        }
        // The started screen must have ended with RESULT_OK; its result is then delivered to the
        // form by hand, together with the request it was started with.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(fillin).receiveResult(request, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        settle();
    }

    /** Types the contact's phone and taps "提交订单". */
    static void submit(FlightsOrderFillinActivity fillin) {
        ((EditText) fillin.findViewById(R.id.customer_phoneno)).setText("13900001111");
        fillin.findViewById(R.id.next).performClick();
        settle();
    }

    @Test
    public void orderIsCreatedSubmittedAndOpensThePaymentCounter() {
        FlightsOrderFillinActivity fillin = openFillin();
        choosePassenger(fillin);
        // Checks the first ancillary on the form, the lounge whose product name the order is
        // checked for below.
        find(fillin.getWindow().getDecorView(), AncillaryItemView.class, v -> true).performClick(); // the lounge at PEK, MU5102's airport
        settle();
        submit(fillin);
        Intent pay = awaitScreen(fillin);
        assertEquals(FlightsPaymentCounterImpl.class.getName(), pay.getComponent().getClassName());
        // The order is looked up on the server by the id the payment counter is started with.
        JSONObject order = server.orders().get(pay.getStringExtra("orderId"));
        assertEquals("首都机场T3贵宾休息室", order.getJSONArray("lounges").getJSONObject(0).getString("productName"));
    }

    @Test
    public void voucherSwitchOpensTheMailingRowsAndAddsTheExpressFee() {
        FlightsOrderFillinActivity fillin = openFillin();
        choosePassenger(fillin);
        // price reads the total with its leading symbol dropped, so a total with decimals would
        // fail to parse.
        int before = price(fillin);
        assertTrue(text(fillin), !text(fillin).contains("普通快递 ¥10"));
        fillin.findViewById(R.id.is_used).performClick();
        settle();
        assertTrue(text(fillin), text(fillin).contains("普通快递 ¥10") && fillin.findViewById(R.id.invoice_address_layout).isShown());
        // The ordinary express fee of 10 is added as soon as the voucher switch is on.
        assertEquals(before + 10, price(fillin));

        // the mail row opens the choice of express (an opaque dialog); touching EMS picks it
        View row = fillin.findViewById(R.id.view_express_fee);
        // Scrolls the row into view so the touch lands on it.
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true); // scrolled to
        touch(row);
        Dialog mail = ShadowDialog.getLatestDialog();
        touch(find(mail.getWindow().getDecorView(), TextView.class, t -> t.getText().toString().startsWith("EMS")));
        assertTrue(!mail.isShowing());
        // EMS replaces the ordinary fee: a total of 1000 becomes 1010 with the switch and 1020
        // after EMS.
        assertEquals(before + 20, price(fillin));
    }

    static int price(FlightsOrderFillinActivity fillin) {
        return Integer.parseInt(((TextView) fillin.findViewById(R.id.all_price)).getText().toString().substring(1));
    }

    @Test
    public void emptyContactPhoneStopsTheOrderWithItsError() {
        FlightsOrderFillinActivity fillin = openFillin();
        choosePassenger(fillin);
        ((EditText) fillin.findViewById(R.id.customer_phoneno)).setText("");
        fillin.findViewById(R.id.next).performClick();
        settle();
        assertTrue(text(fillin), text(fillin).contains("请输入正确的手机号码"));
        assertNull(nextScreen(fillin));
    }

    @Test
    public void passengerWithADocumentTheFlightDoesNotAllowIsNamedInTheDialog() {
        Intent booking = FlightsInfoActivityTest.fillinIntent();
        FlightPlaceOrderInfo info = (FlightPlaceOrderInfo) booking.getSerializableExtra("flightPlaceOrderInfo");
        // Restricts the flight to document type 0 on the deserialized copy, which must be put back
        // into the intent for the form to see it.
        info.setCardType(Arrays.asList(0)); // 身份证 only
        booking.putExtra("flightPlaceOrderInfo", info);
        FlightsOrderFillinActivity fillin = open(FlightsOrderFillinActivity.class, booking);
        settle();
        // choosePassenger's add path saves a passport, which the restricted flight refuses.
        choosePassenger(fillin); // ZHANG/SAN's passport
        submit(fillin);
        // With no dialog shown the message is empty, so the assertion fails with the text instead
        // of a NullPointerException.
        String said = ShadowDialog.getLatestDialog() == null ? "" : text(ShadowDialog.getLatestDialog());
        assertTrue(said, said.contains("该航班不支持护照，请修改ZHANG/SAN证件类型"));
        assertNull(nextScreen(fillin));
    }

    @Test
    public void roundTripOrderHoldsBothFlights() {
        FlightsInfoActivity out = FlightsInfoActivityTest.openCabins(tapFlight(openList(roundTripListIntent()), "CA1501"));
        // The outbound booking needs no sign-in; it starts the return list.
        FlightsInfoActivityTest.bookButton(out).performClick();
        settle();
        FlightsInfoActivity back = FlightsInfoActivityTest.openCabins(tapFlight(openList(nextScreen(out)), "CA1502"));
        FlightsInfoActivityTest.bookButton(back).performClick();
        settle();
        // Sign-in happens after the return cabin is booked, then the order form opens.
        signIn(back, nextScreen(back));
        FlightsOrderFillinActivity fillin = open(FlightsOrderFillinActivity.class, awaitScreen(back));
        settle();
        choosePassenger(fillin);
        submit(fillin);
        // Segments are stored in booking order: outbound first, return second.
        JSONArray legs = server.orders().get(awaitScreen(fillin).getStringExtra("orderId")).getJSONArray("segments");
        assertEquals("CA1501", legs.getJSONObject(0).getString("no"));
        assertEquals("CA1502", legs.getJSONObject(1).getString("no"));
    }

    @Test
    public void twoPassportTravellersAreBookedTogether() {
        // two saved passport travellers (no Chinese names), both chosen on the select screen
        for (String[] p : new String[][]{{"LI", "SI", "E10000001"}, {"WANG", "WU", "E10000002"}}) {
            // Saved through the server before the form opens, so the select screen lists both
            // travellers; IdType 4 is the passport type named alongside it.
            Orders.post(server, "newflight/customer", JSON.parseObject("{LastName:'" + p[0] + "',FirstName:'" + p[1]
                    + "',IdType:4,IdTypeName:'护照',IdNumber:'" + p[2] + "',BirthDayStr:'1988-05-06',Sex:'M',GuestType:0}"));
        }
        FlightsOrderFillinActivity fillin = openFillin();
        Intent request = FlightCustomerTest.passengerScreen(fillin);
        SelectFlightCustomerActivity select = open(SelectFlightCustomerActivity.class, request);
        ListView rows = select.findViewById(R.id.select_customer_list);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object row = rows.getAdapter().getItem(i);
            // Rows are matched by last name and clicked only when not checked yet, so both
            // travellers end up chosen.
            if (row instanceof Customer && Arrays.asList("LI", "WANG").contains(((Customer) row).getLastName()) && !((Customer) row).isChecked()) {
                rows.getAdapter().getView(i, null, rows).findViewById(R.id.ll_select_customer_item).performClick();
            }
        }
        select.findViewById(R.id.common_head_ok).performClick();
        settle();
        // The select screen's result reaches the form only when delivered here.
        shadowOf(fillin).receiveResult(request, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        settle();
        submit(fillin);
        JSONArray passengers = server.orders().get(awaitScreen(fillin).getStringExtra("orderId")).getJSONArray("passengers");
        // The order names each traveller as LASTNAME/FIRSTNAME.
        assertTrue(passengers.toJSONString(), passengers.toJSONString().contains("LI/SI") && passengers.toJSONString().contains("WANG/WU"));
    }
}
