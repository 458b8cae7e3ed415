/*
 * Robolectric tests for the international flight list screens. Each test starts a list with an
 * intent built the way the search screen builds it, then reads the list back as flight numbers.
 * searchIntent builds that intent, loaded waits until the adapter yields journeys, and tap clicks
 * a row by flight number. After a tap, the test reads the activity it started. The detailIntent
 * helpers chain these steps so other tests can begin from a tapped flight.
 */
package com.velralio.flight.activity.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.velralio.android.flight.R;
import com.velralio.flight.ScreenTest;
import com.velralio.flight.activity.FlightsSearchActivity;
import com.velralio.flight.entity.FlightDatePickerParam;
import com.velralio.flight.entity.FlightGlobalOrderInfo;
import com.velralio.flight.entity.global.request.TravelersInfo;
import com.velralio.flight.entity.global.response.JourneyInfo;
import com.velralio.flight.utils.DateTimeUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** International lists (one-way / outbound, return) and their sort and airport filter. */
public class GlobalFlightListTest extends ScreenTest {

    /** The intent FlightsSearchActivity.submit() builds in its international branch (1 adult, economy), 10 days ahead. */
    public static Intent searchIntent(String from, String fromName, String to, String toName, boolean round) {
        // Departure is ten days after now, so the search stays in the future on whatever day the
        // tests run.
        Calendar depart = DateTimeUtils.getCurrentDateTime();
        depart.add(Calendar.DATE, 10);
        // The return day works on a clone because Calendar.add changes its receiver; adding to
        // depart itself would also move the departure. Example: now D gives depart D+10 and back
        // D+15.
        Calendar back = (Calendar) depart.clone();
        back.add(Calendar.DATE, 5);
        FlightGlobalOrderInfo info = new FlightGlobalOrderInfo();
        info.setDepartCityCode(from);
        info.setArriveCityCode(to);
        info.setDepartCityName(fromName);
        info.setArriveCityName(toName);
        // The round-trip choice travels twice: here as search type 1 or 0, and below as the
        // isRound extra.
        info.setSearchType(round ? 1 : 0);
        info.setClassTypes("Y");
        info.setDepartDate(DateTimeUtils.formatCalendarToDateString(depart));
        info.setReturnDate(round ? DateTimeUtils.formatCalendarToDateString(back) : "");
        TravelersInfo adult = new TravelersInfo();
        adult.TravelerCategoryCode = "Adult";
        adult.TravelerCount = 1;
        adult.TravelerEligibilityCode = "ADT";
        info.getTravelersInfo().add(adult);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GlobalFlightListActivity.class);
        // Empty airport codes leave the list unfiltered by airport; sortAndAirportFilter replaces
        // depAirportCode to exercise that filter.
        intent.putExtra("depAirportCode", "");
        intent.putExtra("arrAirportCode", "");
        intent.putExtra("flightGlobalOrderInfo", info);
        FlightDatePickerParam leave = new FlightDatePickerParam();
        leave.title = "出发日期";
        leave.selectedDay = depart;
        leave.startDate = DateTimeUtils.getCurrentDateTime();
        leave.dateRange = 360;
        leave.departCity = from;
        leave.arriveCity = to;
        leave.issueCityName = from;
        intent.putExtra("departFlightDatePickerParam", leave);
        if (round) {
            FlightDatePickerParam arrive = new FlightDatePickerParam();
            arrive.title = "返程日期";
            // The return picker starts at the departure day, and 350 days from D+10 ends at D+360,
            // the same last day as the departure picker.
            arrive.startDate = depart;
            arrive.selectedDay = back;
            arrive.dateRange = 350;
            arrive.departCity = from;
            arrive.arriveCity = to;
            arrive.issueCityName = from;
            arrive.flightReturn = true;
            intent.putExtra("arriveFlightDatePickerParam", arrive);
            // arriveDate and the return picker param are only put for round trips.
            intent.putExtra("arriveDate", back);
        }
        intent.putExtra("isRound", round);
        intent.putExtra("classType", "0");
        intent.putExtra("departDate", depart);
        intent.putExtra("leave_date", DateTimeUtils.formatCalendarToDateString(depart));
        intent.putExtra("roundway_type", 0);
        intent.putExtra("isBaby", false);
        return intent;
    }

    /** Flight numbers of the journeys the list shows, top to bottom. */
    public static List<String> flights(ListView lv) {
        List<String> out = new ArrayList<>();
        // Only JourneyInfo items count, so any other rows the adapter holds are skipped. Each
        // journey is named by the first segment of its first leg, so a connecting journey shows
        // its first flight.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (lv.getAdapter().getItem(i) instanceof JourneyInfo) {
                out.add(((JourneyInfo) lv.getAdapter().getItem(i)).Legs.get(0).Segments.get(0).getFlightNumber());
            }
        }
        return out;
    }

    public static ListView loaded(Activity list) {
        ListView lv = list.findViewById(R.id.iflightList);
        // Polls until the adapter exists and holds at least one journey. A search with no flights
        // would never pass this, so the no-flight test waits for the error view instead.
        await(() -> lv.getAdapter() != null && !flights(lv).isEmpty());
        return lv;
    }

    static void tap(ListView lv, String flightNo) {
        // The index among journeys plus the header count gives the ListView position. This relies
        // on journeys starting right after the headers with no other rows between them.
        shadowOf(lv).performItemClick(flights(lv).indexOf(flightNo) + lv.getHeaderViewsCount());
    }

    /** The detail intent the one-way list starts for a tap on the flight. */
    static Intent detailIntent(String flightNo) {
        return detailIntent(searchIntent("BJS", "北京", "HKG", "香港", false), flightNo);
    }

    static Intent detailIntent(Intent search, String flightNo) {
        // Only the returned intent is kept; the activity itself is not used after the tap.
        GlobalFlightListActivity list = open(GlobalFlightListActivity.class, search);
        tap(loaded(list), flightNo);
        return shadowOf(list).getNextStartedActivity();
    }

    /** One-way search from the search screen: the server's flights Beijing-Hong Kong, a tap opens the cabin detail. */
    @Test
    public void oneWayListShowsFlightsAndOpensDetail() {
        GlobalFlightListActivity list = open(GlobalFlightListActivity.class, searchIntent("BJS", "北京", "HKG", "香港", false));
        ListView lv = loaded(list);
        // Beijing-Hong Kong comes back with two journeys, CA113 and CX331.
        assertEquals(2, flights(lv).size());
        // Renders the first row below the headers through the adapter with no recycled view, and
        // joins its texts so a failed assertion prints the whole row.
        String row = String.join(" | ", texts(lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv)));
        assertTrue(row, row.contains("国航CA113") && row.contains("赤鱲角"));

        tap(lv, "CX331");
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(GlobalFlightDetailActivity.class.getName(), next.getComponent().getClassName());
        FlightGlobalOrderInfo info = (FlightGlobalOrderInfo) next.getSerializableExtra("flightGlobalOrderInfo");
        // The tapped journey reaches the detail screen inside the order info's mItinerary.
        assertEquals("CX331", info.mItinerary.Legs.get(0).Segments.get(0).getFlightNumber());
    }

    /** Round trip: the outbound pick opens the return list, which lists Hong Kong-Beijing; its pick opens the detail. */
    @Test
    public void roundTripGoesThroughReturnList() {
        GlobalFlightListActivity list = open(GlobalFlightListActivity.class, searchIntent("BJS", "北京", "HKG", "香港", true));
        tap(loaded(list), "CX331");
        // With isRound set, the outbound tap opens the return list instead of the detail screen.
        Intent returnIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(GlobalFlightReturnListActivity.class.getName(), returnIntent.getComponent().getClassName());

        GlobalFlightReturnListActivity back = open(GlobalFlightReturnListActivity.class, returnIntent);
        ListView lv = loaded(back);
        // The return list's header names the reversed route, which starts at Hong Kong.
        assertTrue(text(back), text(back).contains("返：香港"));
        assertTrue(flights(lv).toString(), flights(lv).contains("CX390"));
        tap(lv, "CX390");
        Intent detail = shadowOf(back).getNextStartedActivity();
        assertEquals(GlobalFlightDetailActivity.class.getName(), detail.getComponent().getClassName());
        FlightGlobalOrderInfo info = (FlightGlobalOrderInfo) detail.getSerializableExtra("flightGlobalOrderInfo");
        // The detail intent carries both picks: the outbound in mItinerary and the return in
        // mItineraryReturn.
        assertEquals("CX331", info.mItinerary.Legs.get(0).Segments.get(0).getFlightNumber());
        assertEquals("CX390", info.mItineraryReturn.Legs.get(0).Segments.get(0).getFlightNumber());
    }

    /**
     * A day without flights shows the error page with its buttons and the common config's error text; a filter that
     * nothing passes hides the old rows behind the empty tip.
     */
    @Test
    public void noFlightsAndEmptyFilterShowTheirStates() throws Exception {
        // The search screen is opened first so the common config is fetched; the error text
        // asserted below comes from that config.
        open(FlightsSearchActivity.class, new Intent()); // the home asks the common config
        settle();
        GlobalFlightListActivity none = open(GlobalFlightListActivity.class, searchIntent("BJS", "北京", "TYO", "东京", false));
        // Waits on the error view itself because loaded() needs journeys and would not return for
        // Tokyo.
        await(() -> none.findViewById(R.id.ll_flight_list_error).isShown());
        assertTrue(text(none), texts(none.findViewById(R.id.ll_flight_list_error)).containsAll(List.of("联系客服", "返回")));
        assertTrue(text(none), text(none).contains("没有搜索到国际航班，请更改日期或城市重新查询"));

        GlobalFlightListActivity list = open(GlobalFlightListActivity.class, searchIntent("BJS", "北京", "HKG", "香港", false));
        ListView lv = loaded(list);
        list.findViewById(R.id.flight_filtersymbol_text).performClick();
        // Idling the main looper lets the filter dialog show before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        View filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Picks the clickable option holding the evening time slot. No Hong Kong flight departs in
        // that slot, so confirming empties the list.
        find(filter, View.class, v -> v.hasOnClickListeners() && texts(v).contains("18:00—21:00")).performClick();
        filter.findViewById(R.id.top_bar_confirm).performClick();
        settle();
        assertTrue(list.findViewById(R.id.iflightEmptyTipSapn).isShown());
        screenshot(list, "global_list_filter_empty");
        assertTrue(texts(list.findViewById(R.id.iflightEmptyTipSapn)).contains("没有符合筛选条件的航班，请修改筛选条件"));
        // The old rows are not just hidden: the adapter holds no journeys either.
        assertTrue(!lv.isShown() && flights(lv).isEmpty());
    }

    /** Sorting by the bottom buttons and the "more" dialog; an airport chosen on the search screen filters the list. */
    @Test
    public void sortAndAirportFilter() {
        GlobalFlightListActivity list = open(GlobalFlightListActivity.class, searchIntent("BJS", "北京", "HKG", "香港", false));
        ListView lv = loaded(list);

        list.findViewById(R.id.flight_moresymbol_text).performClick();
        // Idles so the sort dialog is the latest dialog before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), View.class,
                v -> v.hasOnClickListeners() && texts(v).contains("起飞 晚→早")).performClick();
        settle();
        // The late-to-early departure sort puts CX331 above CA113.
        assertEquals(List.of("CX331", "CA113"), flights(lv));
        // The bottom price sort button turns the order back to CA113 first.
        list.findViewById(R.id.flight_lowsymbol_text).performClick();
        settle();
        assertEquals(List.of("CA113", "CX331"), flights(lv));

        Intent fromCapital = searchIntent("BJS", "北京", "HKG", "香港", false);
        // Limiting departures to PEK keeps only CX331 of the two journeys.
        fromCapital.putExtra("depAirportCode", "PEK");
        GlobalFlightListActivity filtered = open(GlobalFlightListActivity.class, fromCapital);
        ListView flv = loaded(filtered);
        assertEquals(List.of("CX331"), flights(flv));
        // The footer is the adapter's last item. It reports the total of 2 flights for the route,
        // and tapping it lifts the airport filter, so both journeys show again.
        View footer = flv.getAdapter().getView(flv.getAdapter().getCount() - 1, null, flv);
        assertTrue(texts(footer).toString(), texts(footer).contains("全部到达航班共2条"));
        footer.findViewById(R.id.rl_flight_list_footview).performClick();
        settle();
        assertEquals(2, flights(flv).size());
    }
}
