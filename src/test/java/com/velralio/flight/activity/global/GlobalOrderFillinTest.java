package com.velralio.flight.activity.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.ScreenTest;
import com.velralio.flight.activity.FlightCouponListActivity;
import com.velralio.flight.entity.IFlightCountryInfo;
import com.velralio.flight.manager.PassengerManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

/**
 * International order fill-in: passengers from the chooser / add screens (nationality), red packet, mailing and
 * insurance, the order in the server's store, then payment; the order detail and customer service screens.
 */
@Config(qualifiers = "w411dp-h3000dp")
public class GlobalOrderFillinTest extends ScreenTest {

    @Before
    public void signedIn() {
        signInUser();
        // no passengers kept from an earlier booking (the fill-in saves them locally)
        PassengerManager.getInstance(RuntimeEnvironment.getApplication()).saveGlobalsPassengers(new ArrayList<>());
    }

    /** The intent the detail screen starts when the first cabin of CX331 is booked. */
    static Intent fillinIntent() {
        return fillinIntent(GlobalFlightListTest.detailIntent("CX331"));
    }

    static Intent fillinIntent(Intent detailIntent) {
        GlobalFlightDetailActivity detail = open(GlobalFlightDetailActivity.class, detailIntent);
        GlobalFlightDetailTest.cabinRow(detail.findViewById(R.id.iFlightCabinList), 0).findViewById(R.id.ll_cabin_book).performClick();
        settle();
        return shadowOf(detail).getNextStartedActivity();
    }

    static void pickDate(TextView field, Calendar day) {
        field.performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pickItem(TextView field, int which) {
        field.performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(which);
    }

    /** A new adult passenger typed into GlobalAddPassengerActivity as its caller (the chooser) opens it. */
    static Intent newPassenger(Intent addIntent) {
        GlobalAddPassengerActivity add = open(GlobalAddPassengerActivity.class, addIntent);
        ((EditText) add.findViewById(R.id.et_passenger_last_name)).setText("zhang");
        ((EditText) add.findViewById(R.id.et_passenger_first_name)).setText("san");
        ((EditText) add.findViewById(R.id.et_passenger_id_text)).setText("E12345678");
        pickItem(add.findViewById(R.id.tv_passenger_id_type_name), 0);
        pickItem(add.findViewById(R.id.gfill_passenger_sex), 0);
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -30);
        pickDate(add.findViewById(R.id.tv_passenger_birthday), birthday);
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.YEAR, 5);
        pickDate(add.findViewById(R.id.tv_passenger_card_expiry_date), expiry);
        add.findViewById(R.id.tv_passenger_country).performClick();
        Intent country = shadowOf(add).getNextStartedActivity();
        IFlightCountryInfo china = new IFlightCountryInfo();
        china.setCountryCode("CN");
        china.setCountryName("中国");
        shadowOf(add).receiveResult(country, Activity.RESULT_OK, new Intent().putExtra("country", china));
        add.findViewById(R.id.common_head_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        return shadowOf(add).getResultIntent();
    }

    /** Adds the new passenger through the chooser and hands the choice back to the fill-in. */
    static void choosePassenger(GlobalFlightOrderFillinActivity fill) {
        fill.findViewById(R.id.gfill_choose_passenger).performClick();
        Intent chooseIntent = shadowOf(fill).getNextStartedActivity();
        GlobalChoosePassengerActivity choose = open(GlobalChoosePassengerActivity.class, chooseIntent);
        choose.findViewById(R.id.add_flight_passenger).performClick();
        Intent addIntent = shadowOf(choose).getNextStartedActivity();
        shadowOf(choose).receiveResult(addIntent, Activity.RESULT_OK, newPassenger(addIntent));
        assertEquals(1, ((ListView) choose.findViewById(R.id.passenger_list)).getAdapter().getCount() - 1);
        choose.findViewById(R.id.common_head_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        shadowOf(fill).receiveResult(chooseIntent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        assertTrue(text(fill), text(fill).contains("ZHANG/SAN"));
    }

    /** Types the mobile, submits, and returns the payment counter's intent. */
    static Intent submit(GlobalFlightOrderFillinActivity fill) {
        ((EditText) fill.findViewById(R.id.gfill_mobile)).setText("13800000000");
        synchronized (server) { // the server answers once the confirm dialog has shown its content
            touch(fill.findViewById(R.id.gfill_submit));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            TextView line = ShadowDialog.getLatestDialog().findViewById(R.id.global_order_confirm_one_way);
            String confirm = text(ShadowDialog.getLatestDialog());
            assertTrue(confirm, line.getLineCount() == 1 && line.getText().toString().endsWith("起飞") && confirm.contains("ZHANG/SAN"));
        }
        Intent pay = null;
        for (int i = 0; i < 100 && pay == null; i++) {
            settle();
            pay = shadowOf(fill).getNextStartedActivity();
        }
        assertNotNull(text(fill), pay);
        assertEquals("paymentimpl.FlightsPaymentCounterImpl", pay.getComponent().getClassName());
        return pay;
    }

    /** Job: choose (add) a passenger, type the mobile, submit: the order is created on the server and the payment counter opens. */
    @Test
    public void bookWithPassengerCreatesOrderAndOpensPayment() {
        GlobalFlightOrderFillinActivity fill = open(GlobalFlightOrderFillinActivity.class, fillinIntent());
        assertTrue(text(fill), text(fill).contains("CX331"));
        choosePassenger(fill);
        Intent pay = submit(fill);
        String orderId = pay.getStringExtra("orderId");
        JSONObject order = server.orders().get(orderId);
        assertEquals("ZHANG/SAN", order.getJSONArray("passengers").getJSONObject(0).getString("name"));
        assertEquals("CX331", order.getJSONArray("segments").getJSONObject(0).getString("no"));
        assertEquals(order.getIntValue("total"), (int) pay.getDoubleExtra("totalPrice", 0));
    }

    static int total(GlobalFlightOrderFillinActivity fill) {
        return Integer.parseInt(((TextView) fill.findViewById(R.id.gfill_total)).getText().toString().replace("订单总额：¥", ""));
    }

    /** Red packet, mailing and insurance the detail's reply offers: each changes the form's total, and the chosen ones and that total go into the created order and the counter. */
    @Test
    public void chosenRedPacketMailAndInsuranceReachTheOrder() {
        Intent search = GlobalFlightListTest.searchIntent("SHA", "上海", "TYO", "东京", false);
        GlobalFlightOrderFillinActivity fill = open(GlobalFlightOrderFillinActivity.class,
                fillinIntent(GlobalFlightListTest.detailIntent(search, "NH920")));
        choosePassenger(fill);
        int total = total(fill); // fare and tax, and the accident insurance checked at first (30)
        touch(fill.findViewById(R.id.gfill_red_packet));
        Intent request = nextScreen(fill);
        FlightCouponListActivity coupons = open(FlightCouponListActivity.class, request);
        ListView packets = coupons.findViewById(R.id.flights_couponlist_result);
        assertTrue(packets.getAdapter().isEnabled(0));
        shadowOf(packets).performItemClick(0);
        shadowOf(fill).receiveResult(request, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        assertTrue(text(fill), text(fill).contains("红包：国际机票立减100元"));
        assertEquals(total - 100, total(fill));
        touch(fill.findViewById(R.id.gfill_mail));
        assertEquals(total - 100 + 10, total(fill));
        ((EditText) fill.findViewById(R.id.gfill_mail_name)).setText("张三");
        ((EditText) fill.findViewById(R.id.gfill_mail_content)).setText("北京市朝阳区1号");
        touch(find(fill.findViewById(R.id.gfill_insurances), CheckBox.class, b -> b.getText().toString().startsWith("航空延误险")));
        assertEquals(total - 100 + 10 + 20, total(fill));

        Intent pay = submit(fill);
        assertEquals(total - 70, (int) pay.getDoubleExtra("totalPrice", 0));
        JSONObject order = server.orders().get(pay.getStringExtra("orderId"));
        assertEquals(total - 70, order.getIntValue("total"));
        assertEquals("RP2001", order.getString("redPacketId"));
        assertEquals("北京市朝阳区1号", order.getJSONObject("delivery").getString("address"));
        JSONArray insurances = order.getJSONArray("passengers").getJSONObject(0).getJSONArray("orderInsuranceInfos");
        assertEquals(List.of("ACC01", "DLY01"), insurances.stream().map(i -> ((JSONObject) i).getString("guid")).toList());
    }

    /** A booked order in the international order list (支付 only while it waits for payment) and its detail, whose 去支付 opens the payment counter. */
    @Test
    public void orderListAndDetailPay() throws Exception {
        GlobalFlightOrderFillinActivity fill = open(GlobalFlightOrderFillinActivity.class, fillinIntent());
        choosePassenger(fill);
        String orderId = submit(fill).getStringExtra("orderId");
        GlobalFlightOrderListActivity list = open(GlobalFlightOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GlobalFlightOrderListActivity.class));
        ListView orders = list.findViewById(R.id.ordermanager_flight_list);
        await(() -> orders.getAdapter().getCount() > 0);
        List<String> row = texts(orders.getAdapter().getView(0, null, orders));
        assertTrue(row.toString(), row.contains("CX331") && row.contains("等待支付") == row.contains("支付"));
        touch(orders.getChildAt(0).findViewById(R.id.iflight_order_status));
        Intent intent = nextScreen(list);
        assertEquals(orderId, intent.getStringExtra(GlobalFlightOrderDetailActivity.ARGS_ORDER_NO));

        GlobalFlightOrderDetailActivity detail = open(GlobalFlightOrderDetailActivity.class, intent);
        screenshot(detail, "global_order_detail");
        int[] values = {R.id.trip_type, R.id.tv_order_booker_phone, R.id.tv_order_booker_mail, R.id.tv_order_devivery_type};
        String[] words = {"航段", "手机号码", "电子邮箱", "配送方式"};
        for (int i = 0; i < values.length; i++) { // each value beside its word
            assertEquals(words[i], texts((View) detail.findViewById(values[i]).getParent()).get(0));
        }
        touch(detail.findViewById(R.id.tv_order_detail)); // price popup: fare, tax (90 + fuel 120) and the accident insurance checked at first
        PopupWindow prices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        int fare = server.orders().get(orderId).getJSONArray("segments").getJSONObject(0).getIntValue("price");
        assertTrue(texts(prices.getContentView()).toString(), texts(prices.getContentView()).containsAll(List.of("¥" + fare + ".0", "¥210.0", "¥30")));
        touch(prices.getContentView());
        touch(detail.findViewById(R.id.tv_order_rule));
        PopupWindow rules = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(texts(rules.getContentView()).toString(), texts(rules.getContentView()).toString().contains("起飞前2小时以外收取"));
        TextView pay = find(detail.findViewById(R.id.bottomTabView), TextView.class, t -> "去支付".contentEquals(t.getText()));
        assertTrue(pay.getHeight() > 0);
        ((View) pay.getParent()).performClick();
        assertEquals("paymentimpl.FlightsPaymentCounterImpl", awaitScreen(detail).getComponent().getClassName());
    }

    /** A page of the order list that answers an error is asked for again when the list is next scrolled to its end. */
    @Test
    public void orderListPagesAgainAfterAnErrorReply() {
        GlobalFlightOrderFillinActivity fill = open(GlobalFlightOrderFillinActivity.class, fillinIntent());
        choosePassenger(fill);
        String orderId = submit(fill).getStringExtra("orderId");
        for (int i = 0; i < 10; i++) { // more than a page of ten
            server.orders().put(orderId + "-" + i, server.orders().get(orderId));
        }
        GlobalFlightOrderListActivity list = open(GlobalFlightOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GlobalFlightOrderListActivity.class));
        ListView orders = list.findViewById(R.id.ordermanager_flight_list);
        await(() -> orders.getFooterViewsCount() > 0);
        server.orders().put("broken", new JSONObject()); // an order without segments: the server answers an error
        scrollToEnd(list, orders);
        await(() -> ShadowDialog.getLatestDialog() != null && text(ShadowDialog.getLatestDialog()).contains("server error"));
        server.orders().remove("broken");
        ShadowDialog.getLatestDialog().dismiss();
        scrollToEnd(list, orders);
        await(() -> orders.getCount() - orders.getFooterViewsCount() > 10);
        server.orders().keySet().removeIf(k -> k.startsWith(orderId + "-"));
    }

    /** What the list tells the screen, its scroll listener, when a scroll settles with the last row shown. */
    static void scrollToEnd(GlobalFlightOrderListActivity list, ListView orders) {
        list.onScroll(orders, orders.getFirstVisiblePosition(), orders.getChildCount(), orders.getCount());
        list.onScrollStateChanged(orders, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Customer service as the host opens it (no extras): the booking line's row asks to dial its number. */
    @Test
    public void customerServiceOffersTheBookingLine() {
        GlobalCustomerServiceActivity service = open(GlobalCustomerServiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GlobalCustomerServiceActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the screen's 500 ms click lock
        find(service.getWindow().getDecorView(), View.class, v -> v.hasOnClickListeners() && texts(v).contains("国内机票预订")).performClick();
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("请拨打：400-123-4567"));
    }

    /** The nationality chooser lists the server's countries and returns the tapped one. */
    @Test
    public void nationalityChooserReturnsTappedCountry() {
        GlobalChooseCountryActivity countries = open(GlobalChooseCountryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GlobalChooseCountryActivity.class));
        ListView list = countries.findViewById(R.id.lv_country_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertTrue(list.getHeight() > 0);
        String shown = String.join(" ", texts(list));
        assertTrue(shown, shown.startsWith("热门国家 中国") && shown.contains("R 日本") && shown.contains("X 新加坡"));
        touch(find(list, TextView.class, t -> "新加坡".contentEquals(t.getText())));
        assertEquals("新加坡", ((IFlightCountryInfo) result(countries).getSerializableExtra("country")).getCountryName());
    }

    /** Rule: no order without a passenger (the info dialog says so, nothing is created or opened). */
    @Test
    public void refusesBookingWithoutPassenger() {
        GlobalFlightOrderFillinActivity fill = open(GlobalFlightOrderFillinActivity.class, fillinIntent());
        int before = server.orders().size();
        fill.findViewById(R.id.gfill_submit).performClick();
        settle();
        assertTrue(text(fill), text(fill).length() > 0);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请选择乘机人"));
        assertEquals(before, server.orders().size());
        assertEquals(null, shadowOf(fill).getNextStartedActivity());
    }
}
