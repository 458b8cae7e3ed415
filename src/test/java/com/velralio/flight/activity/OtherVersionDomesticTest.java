package com.velralio.flight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.ScreenTest;
import com.velralio.flight.constants.FlightConstants;
import com.velralio.flight.creditcard.AddCreditcardActivity;
import com.velralio.flight.creditcard.CreditCardPayActivity;
import com.velralio.flight.creditcard.CreditcardUnloginPayActivity;
import com.velralio.flight.entity.FlightOrderFillinInfo;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.response.GetFlightOrderList4CtripResp.FlightOrderInfo;
import com.velralio.flight.entity.response.OrderPassenger;
import com.velralio.flight.fragment.DomesticOrderListFragmet;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MathUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import paymentimpl.FlightsPaymentCounterImpl;

/** The other version's domestic screens: old order list (and its order-centre fragment), old detail and refund, order confirm, bind self, coupon explanation, the cabin picker, the old cashier with card pay and a new card, guest card pay. */
public class OtherVersionDomesticTest extends ScreenTest {

    @Before
    public void signedIn() {
        signInUser();
    }

    /** The old order list as the host starts it: the server's orders, a tap opens the detail, 支付 opens payment, the filters keep their status. */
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
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            FlightOrderInfo shownOrder = (FlightOrderInfo) lv.getAdapter().getItem(i);
            assertEquals(2, Orders.order(server, shownOrder.OrderNo).getIntValue("status"));
        }
        find(list.getWindow().getDecorView(), RadioButton.class, b -> "待支付".contentEquals(b.getText())).performClick();
        assertTrue(text(list), text(list).contains("¥" + (double) Orders.order(server, id).getIntValue("total")));
    }

    /** The activity thread asks the package manager for the SDK sandbox, which Robolectric's package manager does not know. */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class ShadowSdkSandboxActivityAuthority {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }

    /** The host's order centre embeds the list through the fragment; its header is hidden and payment starts from the host. */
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

    /** As GlobalFlightOrderFailureActivity opens it: the old detail of a ticketed order, and a refund of its ticket. */
    @Test
    public void oldOrderDetailShowsTicketAndRequestsRefund() throws Exception {
        String id = RefundTest.ticketed();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightOrderDetailslActivity.class);
        intent.putExtra("OrderNo", Long.parseLong(id));
        intent.putExtra("come_from", FlightConstants.FLIGHT_ORDER_DETAIL_COME_FROM_PAY);
        FlightOrderDetailslActivity detail = open(FlightOrderDetailslActivity.class, intent);
        await(() -> text(detail).contains("张三"));
        screenshot(detail, "old-order-detail");
        String shown = text(detail);
        assertTrue(shown, shown.contains("CA1501") && shown.contains(id) && shown.contains("已出票")
                && shown.contains(String.format("订单金额 | ¥%d.00", Orders.order(server, id).getIntValue("total"))));
        // 价格明细: 票价 and 税费 of both passengers (no insurance) add up to the total
        TextView tax = openPrices(detail, R.id.tv_field_fixture_tax_price), fare = detail.findViewById(R.id.tv_air_ticket_price);
        screenshot(detail, "old-order-detail-prices");
        assertTrue(text(detail), fare.isShown() && tax.isShown() && Orders.order(server, id).getIntValue("total")
                == Double.parseDouble(fare.getText().toString().substring(1)) + Double.parseDouble(tax.getText().toString().substring(1)));

        detail.findViewById(R.id.item_peoples_list_new_go_ticket_btn).performClick();
        assertTrue(text(ShadowDialog.getLatestDialog()), text(ShadowDialog.getLatestDialog()).contains("确定为 张三 申请退票"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && text(ShadowDialog.getLatestDialog()).contains("退票申请已提交"));
        assertEquals(4, Orders.order(server, id).getIntValue("status"));
        assertEquals(1, Orders.order(server, id).getJSONArray("refunds").size());
        // only 张三's ticket is being refunded: 李四's stays issued, with its 退票 button
        FlightOrderDetailslActivity again = open(FlightOrderDetailslActivity.class, intent);
        await(() -> text(again).contains("李四"));
        assertTrue(text(again), text(again).contains("申请退票中") && text(again).contains("已出票"));
        View other = find(again.getWindow().getDecorView(), View.class, v -> v.getId() == R.id.item_peoples_list_new_go_ticket_btn && v.isShown());
        other.requestRectangleOnScreen(new Rect(0, 0, other.getWidth(), other.getHeight()), true); // scrolled to
        touch(other);
        assertTrue(text(ShadowDialog.getLatestDialog()), text(ShadowDialog.getLatestDialog()).contains("确定为 李四 申请退票"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        await(() -> text(ShadowDialog.getLatestDialog()).contains("退票申请已提交"));
        assertEquals(2, Orders.order(server, id).getJSONArray("refunds").size());
    }

    /** The confirm page with the extras it reads (the fill-in's flight and legs, one adult, a created order): seat hold, then 去支付 submits and opens payment. */
    @Test
    public void orderConfirmHoldsSeatThenSubmitsAndOpensPayment() throws Exception {
        FlightsOrderFillinActivity fillin = FlightsOrderFillinActivityTest.openFillin();
        String id = Orders.created(server, 8);
        OrderPassenger adult = new OrderPassenger();
        adult.name = "张三";
        adult.certificateType = "0";
        adult.certificateNumber = "110101199001011237";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightOrderConfirmActivity.class);
        intent.putExtra("flightPlaceOrderInfo", fillin.getIntent().getSerializableExtra("flightPlaceOrderInfo"));
        intent.putExtra("infoList", new ArrayList<>(ReflectionHelpers.<List<FlightOrderFillinInfo>>getField(fillin, "flightOrderList")));
        intent.putExtra("customers", new ArrayList<>(List.of(adult)));
        intent.putExtra("phoneNumber", "13800000000");
        intent.putExtra("orderId", Long.parseLong(id));
        FlightOrderConfirmActivity confirm = open(FlightOrderConfirmActivity.class, intent);
        TextView submit = confirm.findViewById(R.id.btn_order_sumbit);
        assertEquals("正在占座…", submit.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        screenshot(confirm, "old-order-confirm");
        String shown = text(confirm);
        assertTrue(shown, shown.contains("MU5102") && shown.contains("张三") && shown.contains("订单总额 | ¥"));
        assertEquals("去支付", submit.getText().toString());

        submit.performClick();
        Intent pay = awaitScreen(confirm);
        assertEquals(FlightsPaymentCounterImpl.class.getName(), pay.getComponent().getClassName());
        assertEquals(id, pay.getStringExtra("orderId"));
        assertEquals(1, Orders.order(server, id).getIntValue("status"));
        assertEquals(Orders.order(server, id).getIntValue("total"), (int) pay.getDoubleExtra("totalPrice", 0));
    }

    /** The profile's "关联本人": the user's saved passenger is picked in the dialog, confirmed, and bound on the server. */
    @Test
    public void bindSelfLinksSavedPassenger() throws Exception {
        Orders.post(server, "newflight/customer", JSON.parseObject("{Name:'李四',IdType:0,IdTypeName:'身份证',"
                + "IdNumber:'110105199003071239',PhoneNo:'13900001111',GuestType:0,Sex:0}"));
        FlightBindSelfActivity bind = open(FlightBindSelfActivity.class, new Intent(RuntimeEnvironment.getApplication(), FlightBindSelfActivity.class));
        await(() -> text(bind).contains("暂未关联"));
        bind.findViewById(R.id.show_bindself_dialog_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(text(list), text(list).contains("李四"));
        find(list.getWindow().getDecorView(), View.class, v -> v.getId() == R.id.ll_select_customer_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        await(() -> text(bind).contains("已关联"));
        screenshot(bind, "bind-self");
        assertTrue(text(bind), text(bind).contains("姓名：*四"));
        JSONObject saved = Orders.post(server, "newflight/customers", new JSONObject()).getJSONArray("Customers").getJSONObject(0);
        assertTrue(saved.getBooleanValue("own"));
    }

    /** Coupon explanation with the title and HTML description it is given. */
    @Test
    public void couponExplanationShowsGivenText() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponExplainActivity.class);
        intent.putExtra("couponTitle", "首单红包");
        intent.putExtra("couponDesc", "满<b>500</b>元可用");
        CouponExplainActivity explain = open(CouponExplainActivity.class, intent);
        assertTrue(text(explain), text(explain).contains("红包说明") && text(explain).contains("首单红包") && text(explain).contains("满500元可用"));
    }

    /** The cabin picker with two cabins: a touch on the second row returns its position. */
    @Test
    public void sitePickerReturnsTouchedRow() throws Exception {
        ArrayList<HashMap<String, Object>> sites = new ArrayList<>();
        sites.add(new HashMap<>(Map.of("Price", 650, "TypeName", "经济舱")));
        sites.add(new HashMap<>(Map.of("Price", 1200, "TypeName", "公务舱")));
        FlightSiteChangeActivity picker = open(FlightSiteChangeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FlightSiteChangeActivity.class).putExtra("flightSiteList", sites).putExtra("selectSiteIndex", 0));
        screenshot(picker, "site-change");
        // a row is taller than half the window: its middle is off screen, so the touch is on its price at the top
        touch(((ListView) picker.findViewById(R.id.flights_site_change_list)).getChildAt(1).findViewById(R.id.flights_site_change_list_item_siteprice));
        assertEquals(1, result(picker).getIntExtra("siteIndex", -1));
    }

    /** The booking the other version's order form hands its cashier: the chosen cabin of MU5102 and one adult. */
    static FlightPlaceOrderInfo oldBooking() {
        FlightPlaceOrderInfo info = (FlightPlaceOrderInfo) FlightsInfoActivityTest.fillinIntent().getSerializableExtra("flightPlaceOrderInfo");
        // no setters: the absent order form kept the chosen cabin (its code as the tag) here, and a return flight (none) in the depart list
        ReflectionHelpers.setField(info, "flightClassList", info.getFlightDepartList());
        ReflectionHelpers.setField(info.getFlightClassList().get(0), "ClassTag", info.depCabinPrice.code);
        // and the cabin's adult fees: airport tax, fuel tax and their total
        ReflectionHelpers.setField(info.getFlightClassList().get(0), "AdultAirTax", info.getS_priceSingleAirtax());
        ReflectionHelpers.setField(info.getFlightClassList().get(0), "AdultOilTax", info.getS_priceSingleOiltax());
        ReflectionHelpers.setField(info.getFlightClassList().get(0), "AdultTotalTax", info.getS_priceSingleAirtax() + info.getS_priceSingleOiltax());
        info.setFlightDepartList(null);
        info.setPassengers(new ArrayList<>(List.of("张三")));
        info.setPassengerType(new ArrayList<>(List.of("0")));
        info.setPassagerBirthday(new ArrayList<>(List.of("1990-01-01")));
        info.setCustomerIdType(new int[] {0});
        info.setCustomerIdNumber(new String[] {"110101199001011237"});
        info.setContactorName("张三");
        info.setContactMobile("13800000000");
        info.setTotalPrice2(String.valueOf(info.getS_priceSingle() + info.getS_priceSingleAirtax() + info.getS_priceSingleOiltax()));
        return info;
    }

    /** A tap after the screen's click lock (half a second) has passed. */
    static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The old cashier with the booking: its credit card row leads to card payment; no saved card, so a new card is typed and checked; the order is then placed and the card payment refused. */
    @Test
    public void cardPayWithNewCardPlacesOrderAndIsRefused() throws Exception {
        FlightPlaceOrderInfo booking = oldBooking();
        // 张三's accident insurance (content.json's ACC01, ¥30) as the current order form fills it, and in the cashier's total
        OrderPassenger insured = JSON.parseObject("{name:'张三',passengerAugmentedProductInfos:[{unitPrice:30,quantity:1,"
                + "infos:[{type:'ACC01',price:30,quantity:1,itemType:1,tripType:'GO',insuranceType:2}]}]}", OrderPassenger.class);
        booking.insuranceOrders = new ArrayList<>(List.of(insured));
        booking.setTotalPrice2(String.valueOf(Double.parseDouble(booking.getTotalPrice2()) + 30));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightPaymentCounterActivity.class);
        intent.putExtra("flightPlaceOrderInfo", booking);
        intent.putExtra("departCity", "北京");
        intent.putExtra("isRound", false);
        FlightPaymentCounterActivity counter = open(FlightPaymentCounterActivity.class, intent);
        screenshot(counter, "old-cashier");
        View pager = counter.findViewById(R.id.flight_order_pay_viewpager);
        TextView remark = counter.findViewById(R.id.tv_flight_order_remark); // the last line of the pager's page: whole, inside it
        int full = remark.getLayout().getHeight() + remark.getPaddingTop() + remark.getPaddingBottom();
        assertTrue(remark.getHeight() + "/" + full, "退改签规则".contentEquals(remark.getText()) && remark.getHeight() >= full && remark.getBottom() <= pager.getHeight());
        String total = "￥" + MathUtils.doubleFormat(Double.parseDouble(booking.getTotalPrice2()));
        assertTrue(text(counter), text(counter).contains("MU5102") && text(counter).contains("张三") && text(counter).contains(total));
        tap(counter.findViewById(R.id.pay_method_credit_card_con));
        tap(counter.findViewById(R.id.payment_counter_next));
        Intent cardIntent = nextScreen(counter);
        assertEquals(CreditCardPayActivity.class.getName(), cardIntent.getComponent().getClassName());
        CreditCardPayActivity pay = open(CreditCardPayActivity.class, cardIntent);
        assertTrue(text(pay), text(pay).contains(total));

        screenshot(pay, "card-pay");
        tap(pay.findViewById(R.id.creditcard_pay_next));
        Intent addIntent = nextScreen(pay);
        assertEquals(AddCreditcardActivity.class.getName(), addIntent.getComponent().getClassName());
        AddCreditcardActivity add = open(AddCreditcardActivity.class, addIntent);
        fillCard(add);
        screenshot(add, "add-creditcard");
        assertTrue(text(add), text(add).contains("中信银行") && text(add).contains("月"));
        tap(add.findViewById(R.id.add_creditcard_save));
        await(add::isFinishing);

        int before = server.orders().size();
        shadowOf(pay).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        await(() -> ShadowDialog.getLatestDialog() != null && text(ShadowDialog.getLatestDialog()).contains("信用卡支付未开通"));
        assertEquals(before + 1, server.orders().size());
        JSONObject order = new ArrayList<>(server.orders().values()).get(before);
        assertEquals(1, order.getIntValue("status"));
        assertEquals("MU5102", order.getJSONArray("segments").getJSONObject(0).getString("no"));
        assertEquals("张三", order.getJSONArray("passengers").getJSONObject(0).getString("name"));
        assertEquals(Double.parseDouble(booking.getTotalPrice2()), order.getIntValue("total"), 0); // fare + fees + insurance
        // the order request sent the flight's fuel tax as the adult oil tax, not its total tax
        List<ElongRequest> sent = ReflectionHelpers.getField(pay, "runningList");
        JSONObject taxs = sent.get(sent.size() - 1).getRequestOption().params().getJSONArray("FlightProducts").getJSONObject(0).getJSONObject("Taxs");
        assertEquals(booking.getS_priceSingleOiltax(), taxs.getDoubleValue("AdultOilTax"), 0);

        Intent old = new Intent(RuntimeEnvironment.getApplication(), FlightOrderDetailslActivity.class).putExtra("OrderNo", order.getLongValue("orderId"));
        FlightOrderDetailslActivity detail = open(FlightOrderDetailslActivity.class, old);
        await(() -> text(detail).contains("张三"));
        TextView ins = openPrices(detail, R.id.tv_air_insurance_price);
        screenshot(detail, "old-order-detail-insurance");
        assertTrue(text(detail), ins.isShown() && "¥30".contentEquals(ins.getText())
                && text(detail).contains(String.format("订单金额 | ¥%d.00", order.getIntValue("total"))));
    }

    /** Opens the old detail's 价格明细 by a touch and scrolls to its row of the given id, which it returns. */
    static TextView openPrices(Activity detail, int row) {
        View prices = detail.findViewById(R.id.ll_flight_order_price_detail);
        prices.requestRectangleOnScreen(new Rect(0, 0, prices.getWidth(), prices.getHeight()), true); // scrolled to
        touch(prices);
        TextView shown = detail.findViewById(row);
        shown.requestRectangleOnScreen(new Rect(0, 0, shown.getWidth(), shown.getHeight() * 4), true);
        return shown;
    }

    /** Types a card on the card form: the sixth bank (中信银行), number, code, holder and the first expiry offered. */
    private static void fillCard(Activity form) {
        tap(form.findViewById(R.id.creditcard_bankselect));
        ListView banks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_multicheck_list);
        shadowOf(banks).performItemClick(5);
        ((EditText) form.findViewById(R.id.creditcard_number)).setText("6225880000000001");
        ((EditText) form.findViewById(R.id.verify_code)).setText("123");
        ((EditText) form.findViewById(R.id.holder_name)).setText("张三");
        tap(form.findViewById(R.id.creditcard_expiretime_select));
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, b -> true).performClick();
    }

    /** A guest pays an unpaid order with a card, with the banks the payment counter hands over: the card is checked, the payment refused, the order stays unpaid. */
    @Test
    public void guestCardPayIsRefusedAndOrderStaysUnpaid() throws Exception {
        User.getInstance().logout();
        String id = Orders.submitted(server, 9);
        JSONArray products = new JSONArray();
        for (Object o : Orders.post(server, "newmyelong/creditCardType", new JSONObject()).getJSONArray("CreditCardTypeList")) {
            JSONObject bank = (JSONObject) o;
            products.add(JSON.parseObject("{productCode:'0000',productSubCode:'0',categoryId:" + bank.getString("Id") + ",productId:"
                    + bank.getString("Id") + ",productNameCN:'" + bank.getString("Name") + "',needCVV2:" + (bank.getIntValue("Cvv") == 1)
                    + ",needCertificateNo:" + (bank.getIntValue("IdentityCard") == 1) + "}"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditcardUnloginPayActivity.class);
        intent.putExtra("bizType", 1002);
        intent.putExtra("paymentJsonStr", "{paymentTags:[{paymentTypes:[{paymentProducts:" + products + "}]}]}");
        intent.putExtra("orderId", id);
        intent.putExtra("totalPrice", (double) Orders.order(server, id).getIntValue("total"));
        intent.putExtra("tradeToken", "T" + id);
        CreditcardUnloginPayActivity pay = open(CreditcardUnloginPayActivity.class, intent);
        fillCard(pay);
        screenshot(pay, "guest-card-pay");
        tap(pay.findViewById(R.id.add_creditcard_save));
        await(() -> ShadowDialog.getLatestDialog() != null && text(ShadowDialog.getLatestDialog()).contains("支付未开通"));
        assertFalse(pay.isFinishing());
        assertEquals(1, Orders.order(server, id).getIntValue("status"));
    }

    /** Signed out, the old detail loads nothing and offers booking by phone instead. */
    @Test
    public void oldOrderDetailSignedOutOffersPhoneBooking() throws Exception {
        User.getInstance().logout();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightOrderDetailslActivity.class);
        intent.putExtra("OrderNo", 17L);
        FlightOrderDetailslActivity detail = open(FlightOrderDetailslActivity.class, intent);
        screenshot(detail, "old-order-detail-guest");
        assertEquals(View.GONE, detail.findViewById(R.id.scroll_flight_order_detail).getVisibility());
        assertTrue(text(detail), text(detail).contains("登录后可查看订单"));
        tap(detail.findViewById(R.id.tel_reservation_layout));
        assertTrue(text(ShadowDialog.getLatestDialog()), text(ShadowDialog.getLatestDialog()).contains("国内机票预订"));
    }
}
