/*
 * Opens the insurance page with one product passed in its intent, then checks three things in
 * turn: the list row shows the product's name and quantity, tapping that row opens a dialog
 * holding the product's detail text, and the delay-claim control starts the web view on the URL
 * from the "deyUrl" extra.
 */
package com.velralio.flight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.velralio.android.flight.R;
import com.velralio.flight.ScreenTest;
import com.velralio.flight.entity.response.OrderDetailInsuranceInfo;
import com.velralio.flight.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The order's insurance page as the order detail's insurance item opens it. */
public class InsuranceTest extends ScreenTest {

    @Test
    public void listsInsuranceDetailAndDelayClaim() {
        // Only the fields the page is checked on are set; a quantity of 2 must come out as "2人" in
        // the row.
        OrderDetailInsuranceInfo ins = new OrderDetailInsuranceInfo();
        ins.insuranceName = "航空意外险";
        ins.insuranceDesc = "保额200万";
        ins.quantity = 2;
        ins.insureProductDetail = "保障航班飞行期间的意外伤害";
        ArrayList<OrderDetailInsuranceInfo> list = new ArrayList<>();
        list.add(ins);
        // The delay URL must come back unchanged as the web view's "url" extra at the end.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsuranceActivity.class)
                .putExtra("isNewOrder", false).putExtra("gorderId", "1000017").putExtra("deyUrl", "http://127.0.0.1/h5/ins/delay")
                .putParcelableArrayListExtra("insuranceProductV2s", list);
        InsuranceActivity page = open(InsuranceActivity.class, intent);
        assertTrue(text(page), text(page).contains("航空意外险") && text(page).contains("2人"));

        ListView lv = page.findViewById(R.id.gfill_insurance_list);
        // Position 0 is the only row, since the list holds one product.
        shadowOf(lv).performItemClick(0);
        // The detail text is not asserted on the page, only in the latest dialog, so finding it
        // there ties the dialog to the tapped product.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("保障航班飞行期间的意外伤害"));

        page.findViewById(R.id.gfill_delay_claim).performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5/ins/delay", web.getStringExtra("url"));
    }
}
