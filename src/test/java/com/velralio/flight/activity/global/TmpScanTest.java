package com.velralio.flight.activity.global;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.velralio.flight.ScreenTest;
import com.velralio.myelong.usermanager.User;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w411dp-h3000dp")
public class TmpScanTest extends ScreenTest {

    @Test
    public void scan() {
        User.getInstance().logout();
        GlobalFlightListActivity list = open(GlobalFlightListActivity.class, GlobalFlightListTest.searchIntent("BJS", "北京", "HKG", "香港", false));
        ListView lv = GlobalFlightListTest.loaded(list);
        com.velralio.flight.activity.TmpScanTest.dump("glist", list);
        GlobalFlightListTest.tap(lv, "CX331");
        Intent di = shadowOf(list).getNextStartedActivity();
        GlobalFlightDetailActivity detail = open(GlobalFlightDetailActivity.class, di);
        com.velralio.flight.activity.TmpScanTest.dump("gdetail", detail);
        ListView cabins = detail.findViewById(com.velralio.android.flight.R.id.iFlightCabinList);
        System.out.println("SCAN gdetail header: " + String.join(" | ", texts(cabins.getAdapter().getView(0, null, cabins))));
        GlobalFlightDetailTest.cabinRow(cabins, 0).findViewById(com.velralio.android.flight.R.id.ll_cabin_book).performClick();
        GlobalFlightDetailTest.signIn(detail);
        settle();
        Intent fi = shadowOf(detail).getNextStartedActivity();
        GlobalFlightOrderFillinActivity fill = open(GlobalFlightOrderFillinActivity.class, fi);
        com.velralio.flight.activity.TmpScanTest.dump("gfill", fill);
        GlobalFlightListActivity rl = open(GlobalFlightListActivity.class, GlobalFlightListTest.searchIntent("BJS", "北京", "HKG", "香港", true));
        GlobalFlightListTest.loaded(rl);
        com.velralio.flight.activity.TmpScanTest.dump("glistround", rl);
    }
}
