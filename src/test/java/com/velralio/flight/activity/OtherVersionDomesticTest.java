package com.velralio.flight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.ScreenTest;
import com.velralio.flight.fragment.DomesticOrderListFragmet;
import com.velralio.myelong.usermanager.User;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.UUID;

import paymentimpl.FlightsPaymentCounterImpl;

/** The other version's domestic screens: old order list (and its order-centre fragment), old detail and refund, card pay, bind self, order confirm. */
public class OtherVersionDomesticTest extends ScreenTest {

    @Before
    public void signedIn() {
        JSONObject user = new JSONObject();
        user.put("CardNo", 190000000000000001L);
        user.put("PhoneNo", "13800000000");
        User.getInstance().login(user, UUID.randomUUID().toString().replace("-", ""));
    }

    @Test
    public void oldOrderListShowsOrdersFiltersAndOpensDetailAndPayment() throws Exception {
        String id = Orders.submitted(server, 6);
        FlightOrderManageActivity list = open(FlightOrderManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FlightOrderManageActivity.class));
        ListView lv = list.findViewById(R.id.ordermanager_flight_list);
        await(() -> lv.getAdapter().getCount() > 0);
        screenshot(list, "old-order-list");
        String shown = text(list);
        assertTrue(shown, shown.contains("CA1501") && shown.contains("待支付")
                && shown.contains("¥" + (double) Orders.order(server, id).getIntValue("total")));

        shadowOf(lv).performItemClick(0);
        Intent detail = nextScreen(list);
        assertEquals(FlightOrderDetailsNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("OrderNo"));

        find(lv, TextView.class, t -> "支付".contentEquals(t.getText())).performClick();
        Intent pay = awaitScreen(list);
        assertEquals(FlightsPaymentCounterImpl.class.getName(), pay.getComponent().getClassName());
        assertEquals(id, pay.getStringExtra("orderId"));
        assertEquals(Orders.order(server, id).getIntValue("total"), (int) pay.getDoubleExtra("totalPrice", 0));

        find(list.getWindow().getDecorView(), RadioButton.class, b -> "已出票".contentEquals(b.getText())).performClick();
        assertEquals(0, lv.getAdapter().getCount());
    }

    /** The host's order centre embeds the list through the fragment; its header is hidden and payment starts from the host. */
    /** The activity thread asks the package manager for the SDK sandbox, which Robolectric's package manager does not know. */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class ShadowSdkSandboxActivityAuthority {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }

    @Test
    @Config(shadows = ShadowSdkSandboxActivityAuthority.class)
    public void orderCentreFragmentEmbedsListAndPaysThroughHost() throws Exception {
        String id = Orders.submitted(server, 7);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DomesticOrderListFragmet()).commitNow();
        DomesticOrderListFragmet f = (DomesticOrderListFragmet) host.getSupportFragmentManager().getFragments().get(0);
        ListView lv = f.getView().findViewById(R.id.ordermanager_flight_list);
        // Robolectric's activity keeps its own parent, which the activity thread's launch does not set
        shadowOf((Activity) ReflectionHelpers.<LocalActivityManager>callInstanceMethod(f, "getLocalActivityManager")
                .getActivity("hosted")).setParent(host);
        await(() -> lv.getAdapter().getCount() > 0);
        screenshot(host, "old-order-fragment");
        assertEquals(View.GONE, f.getView().findViewById(R.id.header_layout).getVisibility());
        assertTrue(text(host), text(host).contains("CA1501"));

        find(lv, TextView.class, t -> "支付".contentEquals(t.getText())).performClick();
        Intent pay = awaitScreen(host);
        assertEquals(FlightsPaymentCounterImpl.class.getName(), pay.getComponent().getClassName());
        assertEquals(id, pay.getStringExtra("orderId"));
    }
}
