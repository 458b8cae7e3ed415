package com.velralio.flight.activity.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.ScreenTest;
import com.velralio.flight.entity.IFlightCountryInfo;
import com.velralio.flight.manager.PassengerManager;
import com.velralio.myelong.usermanager.User;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

/** International order fill-in: passengers from the chooser / add screens, the order in the server's store, then payment. */
@Config(qualifiers = "w411dp-h3000dp")
public class GlobalOrderFillinTest extends ScreenTest {

    @Before
    public void signedIn() {
        // the sign-in stand-in's own call
        JSONObject user = new JSONObject();
        user.put("CardNo", 190000000000000001L);
        user.put("PhoneNo", "13800000000");
        User.getInstance().login(user, UUID.randomUUID().toString().replace("-", ""));
        // no passengers kept from an earlier booking (the fill-in saves them locally)
        PassengerManager.getInstance(RuntimeEnvironment.getApplication()).saveGlobalsPassengers(new ArrayList<>());
    }

    /** The intent the detail screen starts when the first cabin of CX331 is booked. */
    static Intent fillinIntent() {
        GlobalFlightDetailActivity detail = open(GlobalFlightDetailActivity.class, GlobalFlightListTest.detailIntent("CX331"));
        GlobalFlightDetailTest.cabinRow(detail.findViewById(R.id.iFlightCabinList), 0).findViewById(R.id.ll_cabin_book).performClick();
        settle();
        return shadowOf(detail).getNextStartedActivity();
    }

    static void pickDate(TextView field, Calendar day) {
        field.performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pickItem(TextView field, int which) {
        field.performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(which);
    }

    /** A new adult passenger typed into GlobalAddPassengerActivity as its caller (the chooser) opens it. */
    static Intent newPassenger(Intent addIntent) {
        GlobalAddPassengerActivity add = open(GlobalAddPassengerActivity.class, addIntent);
        ((EditText) add.findViewById(R.id.et_passenger_last_name)).setText("zhang");
        ((EditText) add.findViewById(R.id.et_passenger_first_name)).setText("san");
        ((EditText) add.findViewById(R.id.et_passenger_id_text)).setText("E12345678");
        pickItem(add.findViewById(R.id.tv_passenger_id_type_name), 0);
        pickItem(add.findViewById(R.id.gfill_passenger_sex), 0);
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -30);
        pickDate(add.findViewById(R.id.tv_passenger_birthday), birthday);
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.YEAR, 5);
        pickDate(add.findViewById(R.id.tv_passenger_card_expiry_date), expiry);
        add.findViewById(R.id.tv_passenger_country).performClick();
        Intent country = shadowOf(add).getNextStartedActivity();
        IFlightCountryInfo china = new IFlightCountryInfo();
        china.setCountryCode("CN");
        china.setCountryName("中国");
        shadowOf(add).receiveResult(country, Activity.RESULT_OK, new Intent().putExtra("country", china));
        add.findViewById(R.id.common_head_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        return shadowOf(add).getResultIntent();
    }

    /** Job: choose (add) a passenger, type the mobile, submit: the order is created on the server and the payment counter opens. */
    @Test
    public void bookWithPassengerCreatesOrderAndOpensPayment() {
        GlobalFlightOrderFillinActivity fill = open(GlobalFlightOrderFillinActivity.class, fillinIntent());
        assertTrue(text(fill), text(fill).contains("CX331"));

        fill.findViewById(R.id.gfill_choose_passenger).performClick();
        Intent chooseIntent = shadowOf(fill).getNextStartedActivity();
        GlobalChoosePassengerActivity choose = open(GlobalChoosePassengerActivity.class, chooseIntent);
        choose.findViewById(R.id.add_flight_passenger).performClick();
        Intent addIntent = shadowOf(choose).getNextStartedActivity();
        shadowOf(choose).receiveResult(addIntent, Activity.RESULT_OK, newPassenger(addIntent));
        assertEquals(1, ((ListView) choose.findViewById(R.id.passenger_list)).getAdapter().getCount() - 1);
        choose.findViewById(R.id.common_head_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        shadowOf(fill).receiveResult(chooseIntent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        assertTrue(text(fill), text(fill).contains("ZHANG/SAN"));

        ((EditText) fill.findViewById(R.id.gfill_mobile)).setText("13800000000");
        fill.findViewById(R.id.gfill_submit).performClick();
        Intent pay = null;
        for (int i = 0; i < 100 && pay == null; i++) {
            settle();
            pay = shadowOf(fill).getNextStartedActivity();
        }
        assertNotNull(text(fill), pay);
        assertEquals("paymentimpl.FlightsPaymentCounterImpl", pay.getComponent().getClassName());
        String orderId = pay.getStringExtra("orderId");
        JSONObject order = server.orders().get(orderId);
        assertEquals("ZHANG/SAN", order.getJSONArray("passengers").getJSONObject(0).getString("name"));
        assertEquals("CX331", order.getJSONArray("segments").getJSONObject(0).getString("no"));
        assertEquals(order.getIntValue("total"), (int) pay.getDoubleExtra("totalPrice", 0));
    }

    /** Rule: no order without a passenger (the info dialog says so, nothing is created or opened). */
    @Test
    public void refusesBookingWithoutPassenger() {
        GlobalFlightOrderFillinActivity fill = open(GlobalFlightOrderFillinActivity.class, fillinIntent());
        int before = server.orders().size();
        fill.findViewById(R.id.gfill_submit).performClick();
        settle();
        assertTrue(text(fill), text(fill).length() > 0);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请选择乘机人"));
        assertEquals(before, server.orders().size());
        assertEquals(null, shadowOf(fill).getNextStartedActivity());
    }
}
