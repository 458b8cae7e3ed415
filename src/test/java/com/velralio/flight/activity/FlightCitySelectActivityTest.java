/*
 * Drives FlightCitySelectActivity as the home screen opens it for an arrival city, and checks the
 * extras it returns: city_name, city_three_letter and city_demostic_global. A city is chosen in
 * one of three ways: by tapping a row of the indexed list, by typing a keyword and touching the
 * first dropdown row, or by switching to the global tab first. Each test opens a fresh screen
 * through open, which waits for the list to load.
 */
package com.velralio.flight.activity;

import static com.velralio.flight.activity.FlightsSearchActivityTest.idle;
import static com.velralio.flight.activity.FlightsSearchActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.velralio.android.flight.R;
import com.velralio.flight.ScreenTest;
import com.velralio.flight.entity.CityInfo;

import org.junit.Before;
import org.junit.Test;

/** Picking the departure or arrival city: tap in the list, keyword search, the international list. */
public class FlightCitySelectActivityTest extends ScreenTest {

    @Before
    public void freshManagers() throws Exception {
        // Reuses the search screen test's setup so each test starts from the same managers.
        new FlightsSearchActivityTest().freshManagers();
    }

    /** Opened as the home screen opens it for the arrival city of 北京 → 上海. */
    private static FlightCitySelectActivity open() {
        Intent intent = new Intent().putExtra("leave_arrive_type", FlightsSearchActivity.ACTIVITY_SELECT_ARRIVECITY)
                .putExtra("demostic_global_type", 2).putExtra("title", R.string.arrive_city)
                .putExtra("threeletter_arrive", "SHA").putExtra("threeletter_leave", "BJS")
                .putExtra("short_name_start", "北京").putExtra("short_name_arrive", "上海");
        FlightCitySelectActivity activity = open(FlightCitySelectActivity.class, intent);
        ListView list = activity.findViewById(R.id.city_select_list);
        // The list fills in later, so open waits until it holds at least one row beyond its header
        // views.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        return activity;
    }

    /** Taps the row of the named city in the indexed list. */
    private static void tapCity(Activity activity, String name) {
        ListView list = activity.findViewById(R.id.city_select_list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Placeholder rows are skipped even when their name matches, so only a real city row
            // is tapped.
            if (item instanceof CityInfo && !((CityInfo) item).isPlaceHolder && name.equals(((CityInfo) item).getName())) {
                // Scrolling first lays out the row, and getChildAt counts only visible children,
                // so the adapter index is shifted by the first visible position; for example, row
                // 40 with row 38 first visible is child 2.
                list.setSelection(i);
                idle(500);
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, adapter.getItemId(i));
                idle(500);
                return;
            }
        }
        // The message carries the whole screen text so a missing city can be seen.
        throw new AssertionError(name + " is not in the list: " + text(activity));
    }

    @Test
    public void tappedCityIsReturned() {
        FlightCitySelectActivity activity = open();
        tapCity(activity, "广州");
        Intent result = result(activity);
        assertEquals("广州", result.getStringExtra("city_name"));
        assertEquals("CAN", result.getStringExtra("city_three_letter"));
        // The returned value is 2 here and 3 for the international city below.
        assertEquals(2, result.getIntExtra("city_demostic_global", -1));
    }

    @Test
    public void keywordSearchFindsTheCity() {
        FlightCitySelectActivity activity = open();
        ((EditText) activity.findViewById(R.id.city_select_search)).setText("guangzhou ");
        ListView found = activity.findViewById(R.id.search_dropdown_list);
        // Polls up to 50 rounds of idle and settle until the dropdown shows a row, then checks
        // what it shows.
        for (int i = 0; i < 50 && found.getChildCount() == 0; i++) {
            idle(500);
            settle();
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_dropdown_parent).getVisibility());
        assertTrue(texts(found).toString(), texts(found).contains("广州"));
        touch(found.getChildAt(0).findViewById(R.id.cityselect_item_name));
        Intent result = result(activity);
        assertEquals("广州", result.getStringExtra("city_name"));
        assertEquals("CAN", result.getStringExtra("city_three_letter"));
        assertEquals(2, result.getIntExtra("city_demostic_global", -1));

        // a keyword the server knows nothing of
        FlightCitySelectActivity again = open();
        ((EditText) again.findViewById(R.id.city_select_search)).setText("zzzz");
        // Same polling, here until the empty view becomes visible.
        for (int i = 0; i < 50 && again.findViewById(R.id.empty_view).getVisibility() != View.VISIBLE; i++) {
            idle(500);
            settle();
        }
        assertTrue(text(again).contains(again.getString(R.string.no_result)));
    }

    @Test
    public void internationalListReturnsAnInternationalCity() {
        FlightCitySelectActivity activity = open();
        // The global tab swaps the list before the city is looked up in it.
        tap(activity.findViewById(R.id.flight_search_bottomtab_global));
        tapCity(activity, "东京");
        Intent result = result(activity);
        assertEquals("东京", result.getStringExtra("city_name"));
        assertEquals("TYO", result.getStringExtra("city_three_letter"));
        assertEquals(3, result.getIntExtra("city_demostic_global", -1));
    }
}
