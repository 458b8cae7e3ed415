package com.velralio.flight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.velralio.android.flight.R;
import com.velralio.flight.ScreenTest;
import com.velralio.flight.activity.international.IFlightOrderFillinActivity;
import com.velralio.flight.activity.international.OnewayFlightDetailActivity;
import com.velralio.flight.activity.international.OnewayIFlightListActivity;
import com.velralio.flight.entity.FlightGlobalOrderInfo;
import com.velralio.flight.entity.Itinerary;
import com.velralio.flight.utils.DateTimeUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The other version's international booking chain (activity/international/*), started as the host starts it. */
public class IFlightChainTest extends ScreenTest {

    /** The host's intent for the one-way list: the route and date in flightGlobalOrderInfo, economy, 10 days ahead. */
    static Intent listIntent() {
        Calendar depart = DateTimeUtils.getCurrentDateTime();
        depart.add(Calendar.DATE, 10);
        FlightGlobalOrderInfo info = new FlightGlobalOrderInfo();
        info.setDepartCityCode("BJS");
        info.setArriveCityCode("HKG");
        info.setDepartCityName("北京");
        info.setArriveCityName("香港");
        info.setDepartDate(DateTimeUtils.formatCalendarToDateString(depart));
        return new Intent(RuntimeEnvironment.getApplication(), OnewayIFlightListActivity.class)
                .putExtra("flightGlobalOrderInfo", info).putExtra("classType", "0");
    }

    static List<String> flights(ListView lv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (lv.getAdapter().getItem(i) instanceof Itinerary) {
                out.add(((Itinerary) lv.getAdapter().getItem(i)).getNo().split("\\|")[0]);
            }
        }
        return out;
    }

    /** One-way list: the server's flights Beijing-Hong Kong; a tap opens the one-way detail with the itinerary. */
    @Test
    public void listShowsRouteAndOpensDetail() throws Exception {
        OnewayIFlightListActivity list = open(OnewayIFlightListActivity.class, listIntent());
        ListView lv = list.findViewById(R.id.iflightList);
        await(() -> !flights(lv).isEmpty());
        screenshot(list, "iflight_list");
        System.out.println(text(list));
        assertEquals(List.of("CA113", "CX331"), flights(lv));
        shadowOf(lv).performItemClick(2 + lv.getHeaderViewsCount() - 1);
        Intent detail = nextScreen(list);
        assertEquals(OnewayFlightDetailActivity.class.getName(), detail.getComponent().getClassName());
        OnewayFlightDetailActivity screen = open(OnewayFlightDetailActivity.class, detail);
        ListView cabins = screen.findViewById(R.id.iflightCabinList);
        await(() -> cabins.getAdapter().getCount() > 1);
        screenshot(screen, "iflight_detail");
        System.out.println(text(screen));
        View row = cabins.getAdapter().getView(1, null, cabins);
        row.findViewById(R.id.cabinBook).performClick();
        signIn(screen, awaitScreen(screen));
        Intent fill = awaitScreen(screen);
        IFlightOrderFillinActivity form = open(IFlightOrderFillinActivity.class, fill);
        screenshot(form, "iflight_fill");
        System.out.println(text(form));
    }
}
