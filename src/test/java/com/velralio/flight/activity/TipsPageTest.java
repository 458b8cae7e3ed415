/*
 * Robolectric tests for the tips page, which is reached from the notice header of a BJS to HKG
 * international list, fed a single tip as JSON, or opened with nothing to show.
 */
package com.velralio.flight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velralio.android.flight.R;
import com.velralio.flight.ScreenTest;
import com.velralio.flight.activity.global.GlobalFlightListActivity;
import com.velralio.flight.activity.global.GlobalFlightListTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The tips page opened from the international list's notice header. */
public class TipsPageTest extends ScreenTest {

    @Test
    public void listNoticeOpensTipCards() {
        // Opens the international list for BJS to HKG and waits through
        // GlobalFlightListTest.loaded before tapping the notice header.
        GlobalFlightListActivity list = open(GlobalFlightListActivity.class,
                GlobalFlightListTest.searchIntent("BJS", "北京", "HKG", "香港", false));
        GlobalFlightListTest.loaded(list);
        list.findViewById(R.id.tip_wrapper).performClick();
        Intent tipsIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(TipsPageActivity.class.getName(), tipsIntent.getComponent().getClassName());

        TipsPageActivity tips = open(TipsPageActivity.class, tipsIntent);
        // The page must show its heading together with the notice text.
        assertTrue(text(tips), text(tips).contains("温馨提示") && text(tips).contains("国际机票价格以出票时为准，请携带有效护照及签证。"));
    }

    /** A single tip as JSON (tipsJson) is shown; with nothing to show the page closes. */
    @Test
    public void jsonTipOrNothing() {
        // tipsJson carries one object with title and content keys.
        TipsPageActivity one = open(TipsPageActivity.class, new Intent(RuntimeEnvironment.getApplication(), TipsPageActivity.class)
                .putExtra("tipsJson", "{\"title\":\"儿童票说明\",\"content\":\"2-12岁\"}"));
        assertTrue(text(one), text(one).contains("儿童票说明") && text(one).contains("2-12岁"));

        // With no extras at all, the page finishes at once.
        TipsPageActivity none = open(TipsPageActivity.class, new Intent(RuntimeEnvironment.getApplication(), TipsPageActivity.class));
        assertTrue(none.isFinishing());
    }
}
