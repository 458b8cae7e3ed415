package com.velralio.flight.activity;

import static com.velralio.flight.activity.FlightListActivityTest.find;
import static com.velralio.flight.activity.FlightListActivityTest.listIntent;
import static com.velralio.flight.activity.FlightListActivityTest.openList;
import static com.velralio.flight.activity.FlightListActivityTest.tapFlight;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.velralio.android.flight.R;
import com.velralio.flight.ScreenTest;
import com.velralio.flight.widget.ComfortDegreePopup;
import com.velralio.flight.widget.FlightCabinRulesPopupWindow;
import com.velralio.flight.widget.LowPricePopup;
import com.velralio.myelong.usermanager.User;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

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
}
