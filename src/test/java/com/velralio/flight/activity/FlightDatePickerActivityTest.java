/*
 * Drives the price calendar, FlightDatePickerActivity, through ScreenTest and the tap, started and
 * idle helpers of FlightsSearchActivityTest. open builds the picker's parameter bundle, days
 * gathers the day cells from the list rows, and tapDay taps one cell and reports the number it
 * shows. The one-way test reads "pickedDate" from the picker's result intent. In the round-trip
 * test the first tap starts a second picker for the return leg. That picker's result is handed
 * back to the first screen, which then returns both "pickedDate" and "backDate".
 */
package com.velralio.flight.activity;

import static com.velralio.flight.activity.FlightsSearchActivityTest.idle;
import static com.velralio.flight.activity.FlightsSearchActivityTest.started;
import static com.velralio.flight.activity.FlightsSearchActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velralio.android.flight.R;
import com.velralio.flight.ScreenTest;
import com.velralio.flight.entity.FlightDatePickerParam;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.widget.FlightDatePickerDayView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The price calendar: one date, or a departure and then a return date after it. */
public class FlightDatePickerActivityTest extends ScreenTest {

    /** The departure picker as the home screen's leave-date trigger opens it. */
    private static FlightDatePickerActivity open(boolean roundWay) {
        // The preselected day is three days from now, inside the 360-day window that starts at the
        // current time.
        Calendar selected = Calendar.getInstance();
        selected.add(Calendar.DAY_OF_MONTH, 3);
        FlightDatePickerParam param = new FlightDatePickerParam();
        param.title = "出发日期";
        param.selectedDay = selected;
        param.startDate = DateTimeUtils.getCurrentDateTime();
        param.dateRange = 360;
        param.departCity = "BJS";
        param.arriveCity = "SHA";
        param.issueCityName = "BJS";
        param.isRoundWay = roundWay;
        // The extra key must be the one the activity reads; the round-trip test reads the same key
        // back from the intent the departure picker starts.
        return open(FlightDatePickerActivity.class, new Intent().putExtra("FlightDatepickerParam", param));
    }

    /** The day cells the screen shows, in order; those a user can tap have a click listener. */
    private static List<FlightDatePickerDayView> days(Activity activity) {
        ListView list = activity.findViewById(R.id.date_list);
        List<FlightDatePickerDayView> out = new ArrayList<>();
        // getChildCount covers only the rows the ListView has laid out, so days scrolled out of
        // view are not returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) row).getChildCount(); j++) {
                    if (((ViewGroup) row).getChildAt(j) instanceof FlightDatePickerDayView) {
                        out.add((FlightDatePickerDayView) ((ViewGroup) row).getChildAt(j));
                    }
                }
            }
        }
        return out;
    }

    /** Taps the n-th tappable day that shows its number (not 今天 or a holiday's name) and tells that number. */
    private static int tapDay(Activity activity, int n) {
        for (FlightDatePickerDayView day : days(activity)) {
            List<String> texts = texts(day);
            // Because of short-circuiting, n is decremented only for cells that pass the first
            // three checks, so n counts eligible cells only; n = 2 taps the third tappable
            // numbered day.
            if (day.hasOnClickListeners() && !texts.isEmpty() && texts.get(0).matches("\\d+") && n-- == 0) {
                tap(day);
                return Integer.parseInt(texts.get(0));
            }
        }
        // Reached when fewer than n + 1 cells qualify; the screen text goes into the message to
        // show what was drawn.
        throw new AssertionError("no day to tap: " + text(activity));
    }

    /**
     * Clears the time fields so a day picked today is not counted as before today.
     */
    private static Calendar today() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today;
    }

    @Test
    public void tappedDayIsReturned() {
        FlightDatePickerActivity picker = open(false);
        assertTrue(text(picker).contains("出发日期"));
        int day = tapDay(picker, 2);
        Calendar picked = (Calendar) result(picker).getSerializableExtra("pickedDate");
        // Only the day of month is compared, because that is all the tapped cell shows.
        assertEquals(day, picked.get(Calendar.DAY_OF_MONTH));
        assertFalse(picked.before(today()));
    }

    @Test
    public void roundTripAsksAReturnDateAfterTheDeparture() {
        FlightDatePickerActivity go = open(true);
        tapDay(go, 3);
        // On a round trip the tap does not end with a result; the picker starts itself again, and
        // started returns that intent.
        Intent next = started(go, FlightDatePickerActivity.class);
        FlightDatePickerParam backParam = (FlightDatePickerParam) next.getSerializableExtra("FlightDatepickerParam");
        assertTrue(backParam.flightReturn);
        // The return picker's startDate carries the chosen departure, so its range of tappable
        // days begins there.
        Calendar departure = backParam.startDate;

        FlightDatePickerActivity back = open(FlightDatePickerActivity.class, next);
        // Lets pending work of the return picker run before its title and cells are read.
        idle(500);
        assertTrue(text(back).contains("返程日期"));
        // days before the departure cannot be tapped: the first day that can is not before it
        for (FlightDatePickerDayView day : days(back)) {
            if (day.hasOnClickListeners()) {
                tap(day);
                break;
            }
        }
        Intent backResult = result(back);

        // Delivers the return picker's result to the departure picker together with the intent
        // that started it; only after that does the first screen hold a result with both dates.
        shadowOf(go).receiveResult(next, Activity.RESULT_OK, backResult);
        Intent both = result(go);
        Calendar picked = (Calendar) both.getSerializableExtra("pickedDate");
        Calendar returning = (Calendar) both.getSerializableExtra("backDate");
        // Day of year is compared, not the year, so this holds only within one calendar year.
        assertEquals(departure.get(Calendar.DAY_OF_YEAR), picked.get(Calendar.DAY_OF_YEAR));
        assertFalse(returning.before(picked));
    }
}
