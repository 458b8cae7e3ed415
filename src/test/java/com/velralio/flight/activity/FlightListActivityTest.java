/*
 * Tests the domestic flight list, FlightListActivity, opened with the same intent the search
 * screen builds: the helpers open FlightsSearchActivity, press submit and take the intent it
 * started. openList then waits until the adapter holds at least one flight row. listed reduces the
 * adapter to the first segment's flight number of each FlightSelection, skipping other kinds of
 * items, and tapFlight clicks a row by flight number and returns the screen it started. The tests
 * cover the day's timetable, the airline filter dialog, reloading after a date from the picker,
 * and a day without flights. The other screen tests reuse these static helpers, and the shared
 * search managers are reset after every test.
 */
package com.velralio.flight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.ScreenTest;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.FlightSelection;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The domestic list of one leg (北京 → 上海 in the server stand-in's timetable: CA1501, MU5102 daily, HU7605 Mon–Fri). */
public class FlightListActivityTest extends ScreenTest {

    /** The home screen's managers keep the last route searched (and their first context): the next test starts afresh. */
    @After
    public void freshManagers() throws Exception {
        // Reuses the search test's reset, so both classes clear the same shared managers.
        new FlightsSearchActivityTest().freshManagers();
    }

    /** The intent FlightsSearchActivity.submit() builds for its default route (北京 → 上海, one way). */
    static Intent listIntent() {
        // An empty intent leaves the search screen on its default route.
        FlightsSearchActivity search = open(FlightsSearchActivity.class, new Intent());
        search.findViewById(R.id.flightsearch_submit).performClick();
        Intent intent = nextScreen(search);
        // Fails here if submit started another screen, rather than later with a confusing error.
        assertEquals(FlightListActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The intent FlightsSearchActivity.submit() builds for its default route on the "往返" tab (round trip). */
    static Intent roundTripListIntent() {
        FlightsSearchActivity search = open(FlightsSearchActivity.class, new Intent());
        // The tab is found by its exact text; settle lets the tab switch take effect before submit
        // reads the form.
        find(search.getWindow().getDecorView(), TextView.class, t -> "往返".contentEquals(t.getText())).performClick();
        settle();
        search.findViewById(R.id.flightsearch_submit).performClick();
        return nextScreen(search);
    }

    static FlightListActivity openList(Intent intent) {
        FlightListActivity list = open(FlightListActivity.class, intent);
        ListView lv = list.findViewById(R.id.flights_list_result);
        // Waits for both an adapter and at least one flight row, so openList cannot be used for a
        // day without flights; that test opens the list directly.
        await(() -> lv.getAdapter() != null && flights(lv) > 0);
        return list;
    }

    static int flights(ListView lv) {
        return listed(lv).size();
    }

    /** The flight numbers of the list's rows. */
    static List<String> listed(ListView lv) {
        List<String> out = new ArrayList<>();
        // A missing adapter stops the loop at once and yields an empty list.
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            if (lv.getAdapter().getItem(i) instanceof FlightSelection) {
                out.add(((FlightSelection) lv.getAdapter().getItem(i)).Segments.get(0).FlightNumber);
            }
        }
        return out;
    }

    static List<String> listed(FlightListActivity list) {
        return listed((ListView) list.findViewById(R.id.flights_list_result));
    }

    /** Taps the row of the flight and returns the intent the list starts (the cabins screen). */
    static Intent tapFlight(FlightListActivity list, String flightNo) {
        ListView lv = list.findViewById(R.id.flights_list_result);
        // Stops at the first row whose first segment has the number; tapFlight fails when no row
        // matches.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object item = lv.getAdapter().getItem(i);
            if (item instanceof FlightSelection && flightNo.equals(((FlightSelection) item).Segments.get(0).FlightNumber)) {
                // Clicks by adapter position, which also counts non-flight items, so i is the
                // right position to click.
                shadowOf(lv).performItemClick(i);
                settle();
                return nextScreen(list);
            }
        }
        throw new AssertionError(flightNo + " is not listed: " + text(list));
    }

    @Test
    public void listsTheLegAndOpensTheCabinsOfTheTappedFlight() {
        Intent search = listIntent();
        FlightListActivity list = openList(search);
        // the timetable's flights of the searched day, by departure: CA1501, MU5102 daily, HU7605 (19:30) Mon–Fri
        LocalDate day = LocalDate.parse(search.getStringExtra("leave_date"));
        List<String> flying = new ArrayList<>(List.of("CA1501", "MU5102"));
        // For a Saturday the expected list is [CA1501, MU5102]; for a Wednesday HU7605 is added
        // last because it leaves at 19:30, the latest departure.
        if (day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY) {
            flying.add("HU7605");
        }
        // Compared as a list, so the order by departure time is checked as well.
        assertEquals(flying, listed(list));
        assertTrue(text(list), text(list).contains("CA1501"));
        await(() -> text(list).contains("¥")); // the date tabs show each day's lowest price

        Intent cabins = tapFlight(list, "MU5102");
        assertEquals(FlightsInfoActivity.class.getName(), cabins.getComponent().getClassName());
        FlightPlaceOrderInfo order = (FlightPlaceOrderInfo) cabins.getSerializableExtra("flightPlaceOrderInfo");
        assertEquals("MU5102", order.getListItemForFlight().get(0).FlightNumber);
        // 0 marks the outbound or only leg; the return list is started with 1.
        assertEquals(0, cabins.getIntExtra("roundway_type", -1));
    }

    @Test
    public void filterDialogKeepsOnlyTheChosenAirline() {
        FlightListActivity list = openList(listIntent());
        list.findViewById(R.id.flight_list_filter_btn).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        // the rows of the dialog's condition list, as its adapter draws them
        ListView conditions = root.findViewById(R.id.filter_item_list);
        CheckBox eastern = null;
        // getView builds each row afresh from the adapter instead of reading the children on
        // screen; both loops stop at the first row holding the 东航 check box.
        for (int i = 0; eastern == null && i < conditions.getAdapter().getCount(); i++) {
            GridView grid = find(conditions.getAdapter().getView(i, null, conditions), GridView.class, g -> true);
            for (int j = 0; eastern == null && j < grid.getAdapter().getCount(); j++) {
                eastern = find(grid.getAdapter().getView(j, null, grid), CheckBox.class, c -> c.getText().toString().equals("东航"));
            }
        }
        eastern.performClick();
        // The choice takes effect only on confirm, which also closes the dialog.
        root.findViewById(R.id.top_bar_confirm).performClick();
        settle();

        assertFalse(dialog.isShowing());
        // MU5102 is the only 东航 flight in the timetable, so the filtered list holds just that one.
        assertEquals(List.of("MU5102"), listed(list));
    }

    @Test
    public void pickingAnotherDateReloadsTheList() {
        FlightListActivity list = openList(listIntent());
        list.findViewById(R.id.more_date).performClick();
        Intent picker = nextScreen(list);
        assertEquals(FlightDatePickerActivity.class.getName(), picker.getComponent().getClassName());

        // the next weekday (HU7605 flies Mon–Fri) other than the shown day
        String shown = text(list);
        // Starts tomorrow in Shanghai time and skips weekend days and any day whose ISO form
        // already appears on screen. If tomorrow is a Saturday, for example, the loop lands on
        // Monday unless Monday is the day shown.
        LocalDate day = LocalDate.now(ZoneId.of("Asia/Shanghai")).plusDays(1);
        while (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY
                || shown.contains(day.toString())) {
            day = day.plusDays(1);
        }
        Calendar picked = Calendar.getInstance();
        // Calendar months are zero-based, hence the minus one; milliseconds keep the current
        // value.
        picked.set(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth(), 0, 0, 0);
        // Hands the list the picker's result directly, without opening the picker.
        shadowOf(list).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("pickedDate", picked));
        // An effectively final copy is needed for the lambda below.
        LocalDate wanted = day;
        // HU7605 flies on weekdays only, so its appearance shows the list was reloaded for the new
        // day.
        await(() -> listed(list).contains("HU7605"));
        assertTrue(text(list), text(list).contains(wanted.toString()));
    }

    /** A day without flights (成都 → 重庆: 3U8701 flies Mon, Wed, Fri, Sun): the list offers the flying days before and after. */
    @Test
    public void dayWithoutFlightsOffersTheNearbyDays() {
        FlightsSearchActivity search = open(FlightsSearchActivity.class, new Intent());
        String[][] cities = {{"成都", "CTU"}, {"重庆", "CKG"}};
        int[] triggers = {R.id.flightssearch_leavecity_trigger, R.id.flightssearch_arrivecity_trigger};
        // The first pass sets the departure city and the second the arrival city; each tap starts
        // the city picker, and its result is handed straight back.
        for (int i = 0; i < 2; i++) { // the city picker's result, as FlightCitySelectActivity.saveBack builds it
            FlightsSearchActivityTest.tap(search.findViewById(triggers[i]));
            shadowOf(search).receiveResult(nextScreen(search), Activity.RESULT_OK, new Intent().putExtra("city_name", cities[i][0])
                    .putExtra("city_three_letter", cities[i][1]).putExtra("city_demostic_global", 0).putExtra("short_name", "").putExtra("airportCode", ""));
        }
        // Starting two days ahead keeps the day before the chosen one in the future.
        LocalDate day = LocalDate.now(ZoneId.of("Asia/Shanghai")).plusDays(2);
        // getValue runs from Monday = 1 to Sunday = 7; odd values are 3U8701's flying days, so the
        // loop stops on an even value (Tuesday, Thursday or Saturday).
        while (day.getDayOfWeek().getValue() % 2 == 1) { // a Tuesday, Thursday or Saturday
            day = day.plusDays(1);
        }
        Calendar picked = Calendar.getInstance();
        picked.set(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth(), 0, 0, 0);
        FlightsSearchActivityTest.tap(search.findViewById(R.id.flightssearch_leavedate_trigger));
        shadowOf(search).receiveResult(nextScreen(search), Activity.RESULT_OK, new Intent().putExtra("pickedDate", picked));
        FlightsSearchActivityTest.tap(search.findViewById(R.id.flightsearch_submit));
        // Opened directly, not through openList, because that helper waits for at least one
        // flight.
        FlightListActivity list = open(FlightListActivity.class, nextScreen(search));
        // The labels use LocalDate's one-based month and the day of month without zero padding.
        String before = "查看" + day.minusDays(1).getMonthValue() + "月" + day.minusDays(1).getDayOfMonth() + "日航班";
        String after = "查看" + day.plusDays(1).getMonthValue() + "月" + day.plusDays(1).getDayOfMonth() + "日航班";
        await(() -> text(list).contains(before) && text(list).contains(after));
        assertEquals(List.of(), listed(list));
        // Taps the label of the following day, a flying day, which must reload the list with
        // 3U8701.
        touch(find(list.getWindow().getDecorView(), TextView.class, b -> after.contentEquals(b.getText())));
        await(() -> listed(list).contains("3U8701"));
    }
}
