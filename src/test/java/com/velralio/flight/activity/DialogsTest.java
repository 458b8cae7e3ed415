package com.velralio.flight.activity;

import static com.velralio.flight.activity.FlightListActivityTest.find;
import static com.velralio.flight.activity.FlightListActivityTest.listIntent;
import static com.velralio.flight.activity.FlightListActivityTest.openList;
import static com.velralio.flight.activity.FlightListActivityTest.tapFlight;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.velralio.android.flight.R;
import com.velralio.flight.ScreenTest;
import com.velralio.flight.entity.Customer;
import com.velralio.flight.dialog.FillinInterceptDialog;
import com.velralio.flight.dialog.GlobalOrderConfirmDialog;
import com.velralio.flight.widget.ComfortDegreePopup;
import com.velralio.flight.widget.FlightOrderPriceDetailPopupWindow;
import com.velralio.flight.widget.OrderFillinPopupWindow;
import com.velralio.flight.widget.FlightCabinRulesPopupWindow;
import com.velralio.flight.widget.LowPricePopup;
import com.velralio.myelong.usermanager.User;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The dialogs and popups of catalog §3 that the screens' own tests do not open, one test per opener screen. */
public class DialogsTest extends ScreenTest {

    @Before
    public void signedOut() {
        User.getInstance().logout();
    }

    /** The latest popup window, which must be of the type and showing; returns its texts. */
    static String popup(Class<? extends PopupWindow> type) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(String.valueOf(popup), type.isInstance(popup) && popup.isShowing());
        String shown = String.join(" | ", texts(popup.getContentView()));
        popup.dismiss();
        return shown;
    }

    /** Taps a view as a user does, after the previous tap's debounce is over. */
    static void click(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest shown dialog of the type; returns its texts. */
    static String dialog(Class<?> type) {
        return dialog(type, true);
    }

    /** The latest dialog of the type that was shown (and is still showing when showing is set); returns its texts. */
    static String dialog(Class<?> type, boolean showing) {
        Dialog d = null;
        for (Dialog x : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(x)) {
                d = x;
            }
        }
        assertTrue(type + " " + ShadowDialog.getShownDialogs(), d != null && (d.isShowing() || !showing));
        return String.join(" | ", texts(d.getWindow().getDecorView()));
    }

    @Test
    public void cabinsScreenRulesComfortAndPriceTrend() {
        FlightsInfoActivity info = FlightsInfoActivityTest.openCabins(tapFlight(openList(listIntent()), "MU5102"));

        find(info.findViewById(R.id.ll_flights_info_new), View.class,
                v -> v.getId() == R.id.flights_site_change_list_item_cabin && v.isShown()).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof FlightCabinRulesPopupWindow);
        String rules = popup(FlightCabinRulesPopupWindow.class);
        assertTrue(rules, rules.contains("退改签"));

        info.findViewById(R.id.plane_bottom_wrapper).performClick();
        String comfort = popup(ComfortDegreePopup.class);
        assertTrue(comfort, comfort.contains("MU5102 舒适度") && comfort.contains("88%") && comfort.contains("空客330"));

        info.findViewById(R.id.common_head_right).performClick();
        settle();
        String trend = popup(LowPricePopup.class);
        assertTrue(trend + " // " + text(info), trend.contains("¥"));
    }

    @Test
    public void orderFormPriceNotesMailInterceptAndConfirm() {
        // a saved passenger, chosen on the select screen
        Orders.post(server, "newflight/customer", com.alibaba.fastjson.JSON.parseObject("{Name:'王五',IdType:'1',IdTypeName:'身份证',"
                + "IdNumber:'110105198503071230',PhoneNo:'13900001111',GuestType:0,Sex:0}"));
        FlightsOrderFillinActivity fillin = FlightsOrderFillinActivityTest.openFillin();
        Intent request = FlightCustomerTest.passengerScreen(fillin);
        SelectFlightCustomerActivity select = open(SelectFlightCustomerActivity.class, request);
        ListView rows = select.findViewById(R.id.select_customer_list);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (rows.getAdapter().getItem(i) instanceof Customer && "王五".equals(((Customer) rows.getAdapter().getItem(i)).getName())
                    && !((Customer) rows.getAdapter().getItem(i)).isChecked()) {
                rows.getAdapter().getView(i, null, rows).findViewById(R.id.ll_select_customer_item).performClick();
            }
        }
        select.findViewById(R.id.common_head_ok).performClick();
        settle();
        shadowOf(fillin).receiveResult(request, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        settle();

        click(fillin, R.id.flight_price_detail);
        String price = popup(FlightOrderPriceDetailPopupWindow.class);
        assertTrue(price, price.contains("x 1人"));

        click(fillin, R.id.tv_flight_order_remark);
        String notes = popup(OrderFillinPopupWindow.class);
        assertTrue(notes, notes.length() > 0);

        click(fillin, R.id.view_express_fee);
        Dialog mail = ShadowDialog.getLatestDialog();
        String mails = String.join(" | ", texts(mail.getWindow().getDecorView()));
        assertTrue(mails, mail.isShowing() && mails.contains("EMS ¥20"));
        mail.dismiss();

        // leaving with few seats left: the retention dialog
        fillin.onBackPressed();
        String intercept = dialog(FillinInterceptDialog.class);
        assertTrue(intercept, intercept.contains("仅剩3张"));
        ShadowDialog.getLatestDialog().dismiss();

        // submitting: the itinerary confirmation before the order is created
        FlightsOrderFillinActivityTest.submit(fillin);
        // (closed again when the order is made, which goes on to the payment counter)
        String confirm = dialog(GlobalOrderConfirmDialog.class, false);
        assertTrue(confirm, confirm.contains("北京") && confirm.contains("上海") && confirm.contains("王五"));
    }
}
