package com.velralio.flight.activity.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.velralio.activity.others.LoginActivity;
import com.velralio.android.flight.R;
import com.velralio.flight.ScreenTest;
import com.velralio.flight.entity.FlightGlobalOrderInfo;
import com.velralio.flight.entity.global.response.FarePrice;
import com.velralio.myelong.usermanager.User;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@Config(qualifiers = "w411dp-h3000dp")
/** International cabin detail (fare rules, visa, booking) and the sign-in gate in front of booking. */
public class GlobalFlightDetailTest extends ScreenTest {

    @Before
    public void signedOut() {
        User.getInstance().logout();
    }

    /** The row of cabin i as laid out on the (tall) screen: the rows' click handlers only re-arm on attached views. */
    static View cabinRow(ListView cabins, int i) {
        return cabins.getChildAt(cabins.getHeaderViewsCount() + i - cabins.getFirstVisiblePosition());
    }

    /** Cabins with prices and the visa note; booking asks for sign-in, then continues to the order fill-in. */
    @Test
    public void bookAfterSignInOpensOrderFillin() {
        Intent tapped = GlobalFlightListTest.detailIntent("CX331");
        GlobalFlightDetailActivity detail = open(GlobalFlightDetailActivity.class, tapped);
        ListView cabins = detail.findViewById(R.id.iFlightCabinList);
        assertTrue(cabins.getAdapter().getCount() > cabins.getHeaderViewsCount());
        String header = String.join(" | ", texts(cabins.getAdapter().getView(0, null, cabins)));
        assertTrue(header, header.contains("国泰CX331") && header.contains("香港入境须知"));
        // the first cabin of the tapped journey (as the list passed it) shows its adult fare + tax
        FarePrice adult = null;
        for (FarePrice f : ((FlightGlobalOrderInfo) tapped.getSerializableExtra("flightGlobalOrderInfo"))
                .mItinerary.Legs.get(0).Segments.get(0).CabinPrices.get(0).FarePrices) {
            adult = adult == null && "Adult".equals(f.travelerCategoryCode) ? f : adult;
        }
        String price = String.valueOf((int) (Integer.parseInt(adult.Amount) + adult.Tax));
        assertEquals(List.of(price, "预订", "剩4张", "经济舱", "免费托运20KG"), texts(cabinRow(cabins, 0)));

        cabinRow(cabins, 0).findViewById(R.id.ll_cabin_book).performClick();
        signIn(detail, shadowOf(detail).getNextStartedActivity());
        assertTrue(User.getInstance().isLogin());
        settle();
        Intent fill = shadowOf(detail).getNextStartedActivity();
        assertEquals(GlobalFlightOrderFillinActivity.class.getName(), fill.getComponent().getClassName());
        FlightGlobalOrderInfo info = (FlightGlobalOrderInfo) fill.getSerializableExtra("flightGlobalOrderInfo");
        assertTrue(info.iFlightCabinExt, info.iFlightCabinExt.startsWith("CX331|"));
        assertNotNull(info.iSpecificSearchDashboard);
    }

    /** The fare rules popup lists the cabin's refund/change rules and books from there; cancelling sign-in books nothing. */
    @Test
    public void fareRulesPopupAndCancelledSignIn() {
        GlobalFlightDetailActivity detail = open(GlobalFlightDetailActivity.class, GlobalFlightListTest.detailIntent("CX331"));
        ListView cabins = detail.findViewById(R.id.iFlightCabinList);
        cabinRow(cabins, 0).findViewById(R.id.ll_cabinPriceRules).performClick();
        settle();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        List<String> rules = texts(popup.getContentView());
        assertTrue(rules.toString(), rules.contains("退票规则") && rules.contains("北京-香港"));

        popup.getContentView().findViewById(R.id.submit).performClick();
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        shadowOf(detail).receiveResult(login, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }
}
