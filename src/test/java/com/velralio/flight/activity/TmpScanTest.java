package com.velralio.flight.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.velralio.flight.ScreenTest;
import com.velralio.myelong.usermanager.User;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

@Config(qualifiers = "w411dp-h2400dp")
public class TmpScanTest extends ScreenTest {

    public static void shot(Activity a, String name) {
        try {
            View decor = a.getWindow().getDecorView();
            int w = decor.getWidth() > 0 ? decor.getWidth() : 1080, h = decor.getHeight() > 0 ? decor.getHeight() : 1920;
            Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(b));
            new File("/tmp/polish-shots").mkdirs();
            try (FileOutputStream out = new FileOutputStream("/tmp/polish-shots/" + name + ".png")) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dump(String name, Activity a) {
        System.out.println("SCAN " + name + ": " + text(a));
        shot(a, name);
    }

    @Test
    public void scan() {
        User.getInstance().logout();
        FlightsSearchActivity home = open(FlightsSearchActivity.class, new Intent());
        settle();
        dump("home", home);
        FlightListActivity list = FlightListActivityTest.openList(FlightListActivityTest.listIntent());
        dump("list", list);
        Intent cab = FlightListActivityTest.tapFlight(list, "MU5102");
        FlightsInfoActivity info = FlightsInfoActivityTest.openCabins(cab);
        dump("cabins", info);
        FlightsOrderFillinActivity fillin = FlightsOrderFillinActivityTest.openFillin();
        dump("fillin", fillin);
        try {
            FlightsOrderFillinActivityTest.choosePassenger(fillin);
            dump("fillin2", fillin);
            FlightsOrderFillinActivityTest.submit(fillin);
            Intent pay = FlightListActivityTest.awaitScreen(fillin);
            System.out.println("SCAN pay extras: " + pay.getExtras());
            String own = pay.getStringExtra("orderId");
            Orders.order(server, own).put("status", 2);
            Intent di = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FlightOrderDetailsNewActivity.class);
            di.putExtra("OrderNo", own);
            di.putExtra("orderType", 0);
            di.putExtra("orderChannelType", 1);
            FlightOrderDetailsNewActivity od = open(FlightOrderDetailsNewActivity.class, di);
            await(() -> text(od).contains("MU5102"));
            dump("owndetail", od);
            RefundTest.label(od.getWindow().getDecorView(), "申请退票").performClick();
            FlightOrderRefundActivity rf = open(FlightOrderRefundActivity.class, RefundTest.next(od));
            settle();
            dump("ownrefund", rf);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        try {
            String id = Orders.submitted(server, 8);
            Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FlightOrderListNewActivity.class);
            intent.putExtra("search_pager", 9);
            FlightOrderListNewActivity ol = open(FlightOrderListNewActivity.class, intent);
            settle();
            dump("orderlist", ol);
            FlightOrderDetailsNewActivity detail = OrderDetailTest.openDetail(id);
            dump("detail", detail);
            Orders.order(server, id).put("status", 2);
            FlightOrderDetailsNewActivity detail2 = OrderDetailTest.openDetail(id);
            dump("detail-ticketed", detail2);
            RefundTest.label(detail2.getWindow().getDecorView(), "申请退票").performClick();
            Intent apply = RefundTest.next(detail2);
            FlightOrderRefundActivity refund = open(FlightOrderRefundActivity.class, apply);
            settle();
            dump("refund", refund);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
