package com.velralio.flight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ApplicationPackageManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.ScreenTest;
import com.velralio.flight.activity.international.IFlightAddPassengerActivity;
import com.velralio.flight.activity.international.IFlightChoosePassengerActivity;
import com.velralio.flight.activity.international.IFlightOrderFillinActivity;
import com.velralio.flight.activity.international.IFlightPaySuccessActivity;
import com.velralio.flight.activity.international.IFlightPaymentActivity;
import com.velralio.flight.activity.international.InternationalFlightOrderDetailActivity;
import com.velralio.flight.activity.international.InternationalFlightOrderListActivity;
import com.velralio.flight.activity.international.OnewayFlightDetailActivity;
import com.velralio.flight.activity.international.OnewayIFlightListActivity;
import com.velralio.flight.creditcard.CreditCardPayActivity;
import com.velralio.flight.entity.CreditCardInfo;
import com.velralio.flight.entity.FarePricesDetail;
import com.velralio.flight.fragment.GlobalOrderListFragmet;
import com.velralio.flight.entity.FlightGlobalOrderInfo;
import com.velralio.flight.entity.FlightPassengerInfo;
import com.velralio.flight.entity.IFlightCountryInfo;
import com.velralio.flight.entity.InternationalFlightPlaceOrderInfo;
import com.velralio.flight.entity.Itinerary;
import com.velralio.flight.entity.RespCreateOrder;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.myelong.usermanager.User;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The other version's international booking chain (activity/international/*), each screen started as the host starts it. */
@Config(qualifiers = "w411dp-h2400dp")
public class IFlightChainTest extends ScreenTest {

    @Before
    public void signedOut() {
        User.getInstance().logout();
    }

    /** A touch after the half second the old screens lock clicks for (PluginBaseActivity.isWindowLocked). */
    static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        v.performClick();
    }

    /** A screenshot after the next frames are laid out. */
    static void shot(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        screenshot(activity, name);
    }

    /** The host's intent for the one-way list: route and date in flightGlobalOrderInfo, economy, 10 days ahead. */
    static Intent listIntent() {
        Calendar depart = DateTimeUtils.getCurrentDateTime();
        depart.add(Calendar.DATE, 10);
        FlightGlobalOrderInfo info = new FlightGlobalOrderInfo();
        info.setDepartCityCode("BJS");
        info.setArriveCityCode("HKG");
        info.setDepartCityName("北京");
        info.setArriveCityName("香港");
        info.setDepartDate(DateTimeUtils.formatCalendarToDateString(depart));
        return new Intent(RuntimeEnvironment.getApplication(), OnewayIFlightListActivity.class)
                .putExtra("flightGlobalOrderInfo", info).putExtra("classType", "0");
    }

    static List<String> flights(ListView lv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (lv.getAdapter().getItem(i) instanceof Itinerary) {
                out.add(((Itinerary) lv.getAdapter().getItem(i)).getNo().split("\\|")[0]);
            }
        }
        return out;
    }

    static ListView loaded(OnewayIFlightListActivity list) {
        ListView lv = list.findViewById(R.id.iflightList);
        await(() -> !flights(lv).isEmpty());
        return lv;
    }

    /** The detail intent the list starts for a tap on the flight. */
    static Intent detailIntent(String flightNo) {
        OnewayIFlightListActivity list = open(OnewayIFlightListActivity.class, listIntent());
        ListView lv = loaded(list);
        shadowOf(lv).performItemClick(flights(lv).indexOf(flightNo) + lv.getHeaderViewsCount());
        return nextScreen(list);
    }

    /** The order form intent the detail starts when its first cabin is booked (signing in on the way). */
    static Intent fillIntent() {
        OnewayFlightDetailActivity detail = open(OnewayFlightDetailActivity.class, detailIntent("CX331"));
        ListView cabins = detail.findViewById(R.id.iflightCabinList);
        await(() -> cabins.getAdapter().getCount() > 1);
        cabins.getAdapter().getView(1, null, cabins).findViewById(R.id.cabinBook).performClick();
        Intent next = awaitScreen(detail);
        if (!User.getInstance().isLogin()) {
            signIn(detail, next);
            next = awaitScreen(detail);
        }
        return next;
    }

    /** One-way list: the server's flights Beijing-Hong Kong; price sort, filter screen, and a tap opens the detail. */
    @Test
    public void listShowsRouteSortsAndOpensDetail() throws Exception {
        OnewayIFlightListActivity list = open(OnewayIFlightListActivity.class, listIntent());
        ListView lv = loaded(list);
        shot(list, "iflight_list");
        assertEquals(List.of("CA113", "CX331"), flights(lv));
        list.findViewById(R.id.flight_sort_price).performClick();
        list.findViewById(R.id.flight_sort_price).performClick();
        assertEquals("价格从高到低", ((TextView) list.findViewById(R.id.flight_sort_price_texthint)).getText().toString());
        assertEquals(List.of("CX331", "CA113"), flights(lv));

        String day = ((TextView) list.findViewById(R.id.depDay)).getText().toString();
        touch(list.findViewById(R.id.nextDay));
        await(() -> !list.isFlightListLoading());
        assertTrue(day, !day.equals(((TextView) list.findViewById(R.id.depDay)).getText().toString()));

        touch(list.findViewById(R.id.flight_list_filter_btn));
        Intent filterIntent = nextScreen(list);
        assertEquals(HotelListFilterOptimizeActivity.class.getName(), filterIntent.getComponent().getClassName());
        // an airline and an airport that no flight has together: the list shows its empty state; 清除选项 on the filter brings them back
        HotelListFilterOptimizeActivity filter = open(HotelListFilterOptimizeActivity.class, filterIntent);
        touch(RefundTest.label(filter.getWindow().getDecorView(), "国泰航空"));
        touch(RefundTest.label(filter.getWindow().getDecorView(), "起飞机场"));
        touch(RefundTest.label(filter.getWindow().getDecorView(), "北京大兴国际机场"));
        shot(filter, "iflight_filter");
        touch(filter.findViewById(R.id.hotel_list_filter_submit));
        shadowOf(list).receiveResult(filterIntent, Activity.RESULT_OK, result(filter));
        shot(list, "iflight_filter_empty");
        assertTrue(text(list), text(list).contains("没有符合筛选条件的航班，请修改筛选条件"));
        touch(list.findViewById(R.id.flight_list_filter_btn));
        filterIntent = nextScreen(list);
        filter = open(HotelListFilterOptimizeActivity.class, filterIntent);
        touch(RefundTest.label(filter.getWindow().getDecorView(), "清除选项"));
        touch(filter.findViewById(R.id.hotel_list_filter_submit));
        shadowOf(list).receiveResult(filterIntent, Activity.RESULT_OK, result(filter));
        assertEquals(List.of("CX331", "CA113"), flights(lv));

        shadowOf(lv).performItemClick(lv.getHeaderViewsCount());
        Intent detail = nextScreen(list);
        assertEquals(OnewayFlightDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("CX331", ((Itinerary) detail.getSerializableExtra("itinerary")).getNo().split("\\|")[0]);
    }

    /** Detail: the cabins of the flight; booking signs in and opens the order form with that cabin. */
    @Test
    public void detailBooksCabin() throws Exception {
        Intent fill = fillIntent();
        assertEquals(IFlightOrderFillinActivity.class.getName(), fill.getComponent().getClassName());
        InternationalFlightPlaceOrderInfo info = (InternationalFlightPlaceOrderInfo) fill.getSerializableExtra("internationalFlightPlaceOrderInfo");
        assertTrue(info.getCabinPriceInfoDetail().getOrderKey(), info.getCabinPriceInfoDetail().getOrderKey().startsWith("CX331|"));
    }

    /** A new passenger typed into the add screen as the chooser opens it, with a Chinese name. */
    static FlightPassengerInfo newPassenger(Intent addIntent) {
        IFlightAddPassengerActivity add = open(IFlightAddPassengerActivity.class, addIntent);
        ((EditText) add.findViewById(R.id.et_passenger_cn_name)).setText("张三");
        ((EditText) add.findViewById(R.id.et_passenger_last_name)).setText("zhang");
        ((EditText) add.findViewById(R.id.et_passenger_first_name)).setText("san");
        ((EditText) add.findViewById(R.id.et_passenger_id_text)).setText("E12345678");
        add.findViewById(R.id.tv_passenger_id_type_name).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        add.findViewById(R.id.gfill_passenger_sex).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        ((TextView) add.findViewById(R.id.tv_passenger_birthday)).setText("1990-01-01");
        ((TextView) add.findViewById(R.id.tv_passenger_card_expiry_date)).setText("2035-01-01");
        add.findViewById(R.id.tv_passenger_country).performClick();
        IFlightCountryInfo china = new IFlightCountryInfo();
        china.setCountryCode("CN");
        china.setCountryName("中国");
        shadowOf(add).receiveResult(nextScreen(add), Activity.RESULT_OK, new Intent().putExtra("country", china));
        add.findViewById(R.id.common_head_ok).performClick();
        return (FlightPassengerInfo) result(add).getSerializableExtra("flightPassengerInfo");
    }

    /**
     * What one insured adult costs on the form: the cabin's adult fare (type 0) and tax (type 4) as the detail hands them
     * over (the server's price of the day), and the insurance's sale price.
     */
    static int fareTaxInsurance(InternationalFlightPlaceOrderInfo info) {
        int total = info.getInsuranceRules().getRecord().getSalePrice();
        for (FarePricesDetail f : info.getCabinPriceInfoDetail().getFarePricesList()) {
            if (f.getPassengerType() == 0 && (f.getFarePirceType() == 0 || f.getFarePirceType() == 4)) {
                total += (int) Double.parseDouble(f.getAmount());
            }
        }
        return total;
    }

    /**
     * Order form: the chooser hands back the passenger added there (its Chinese name lets insurance be bought); with a
     * mailing address, submit opens the cashier with the passenger, address and total. Returns the cashier's intent.
     */
    static Intent formToCashier() throws Exception {
        Intent fill = fillIntent();
        IFlightOrderFillinActivity form = open(IFlightOrderFillinActivity.class, fill);
        tap(form.findViewById(R.id.select_customer));
        Intent chooseIntent = nextScreen(form);
        IFlightChoosePassengerActivity choose = open(IFlightChoosePassengerActivity.class, chooseIntent);
        choose.findViewById(R.id.add_flight_passenger).performClick();
        Intent addIntent = nextScreen(choose);
        FlightPassengerInfo zhang = newPassenger(addIntent);
        assertEquals("张三", zhang.getName());
        shadowOf(choose).receiveResult(addIntent, Activity.RESULT_OK, new Intent().putExtra("flightPassengerInfo", zhang));
        shot(choose, "iflight_choose");
        assertTrue(text(choose), text(choose).contains("已选1人"));
        View row = ((ListView) choose.findViewById(R.id.passenger_list)).getChildAt(0);
        touch(row.findViewById(R.id.ll_choose_passenger_item_touched));
        assertTrue(text(choose), text(choose).contains("已选0人"));
        touch(row.findViewById(R.id.ll_choose_passenger_item_touched));
        assertTrue(text(choose), text(choose).contains("已选1人"));
        choose.findViewById(R.id.choose_passenger_ok).performClick();
        shadowOf(form).receiveResult(chooseIntent, Activity.RESULT_OK, result(choose));
        assertTrue(text(form), text(form).contains("ZHANG/SAN"));
        // the cabin's fare + tax the detail handed over, + the insurance
        ((CompoundButton) form.findViewById(R.id.insure_switch)).setChecked(true);
        int total = fareTaxInsurance((InternationalFlightPlaceOrderInfo) fill.getSerializableExtra("internationalFlightPlaceOrderInfo"));
        assertEquals("￥" + total, ((TextView) form.findViewById(R.id.all_price)).getText().toString());

        tap(form.findViewById(R.id.is_used));
        settle();
        // the host's address screen hands back the new address
        form.onActivityResult(11, Activity.RESULT_OK, new Intent().putExtra("Name", "张三").putExtra("AddressContent", "北京市朝阳区1号")
                .putExtra("PhoneNo", "13800000000").putExtra("Id", "1"));
        shot(form, "iflight_fill");
        tap(form.findViewById(R.id.next));
        return nextScreen(form);
    }

    @Test
    public void formTakesChosenPassengerAndAddress() throws Exception {
        Intent pay = formToCashier();
        assertEquals(IFlightPaymentActivity.class.getName(), pay.getComponent().getClassName());
        InternationalFlightPlaceOrderInfo info = (InternationalFlightPlaceOrderInfo) pay.getSerializableExtra("flightPlaceOrderInfo");
        assertEquals("张三", info.getSelectFlightPassengerInfos().get(0).getName());
        assertEquals("北京市朝阳区1号", info.getAddressInfo().addressContent);
        assertEquals(fareTaxInsurance(info), info.getTotalPrices()); // the fare and insurance the form was given travel on with it
    }

    /**
     * Cashier: a touch on the Alipay box itself picks Alipay, the card row the card; the card screen pays with the card its
     * add screen hands back: the order goes into the server's store unpaid and the refusal is shown.
     */
    @Test
    public void cardPaymentIsRefused() throws Exception {
        Intent pay = formToCashier();
        int total = fareTaxInsurance((InternationalFlightPlaceOrderInfo) pay.getSerializableExtra("flightPlaceOrderInfo"));
        IFlightPaymentActivity cashier = open(IFlightPaymentActivity.class, pay);
        shot(cashier, "iflight_cashier");
        assertTrue(text(cashier), text(cashier).contains("¥" + total));
        touch(cashier.findViewById(R.id.pay_method_ali_client_checkBox));
        assertEquals(2, cashier.payMethod);
        touch(cashier.findViewById(R.id.pay_method_credit_card_con));
        assertEquals(0, cashier.payMethod);
        touch(cashier.findViewById(R.id.payment_counter_next));
        Intent cardIntent = nextScreen(cashier);
        assertEquals(CreditCardPayActivity.class.getName(), cardIntent.getComponent().getClassName());

        CreditCardPayActivity card = open(CreditCardPayActivity.class, cardIntent);
        card.findViewById(R.id.creditcard_add_new).performClick();
        CreditCardInfo visa = new CreditCardInfo();
        visa.CreditCardNumber = "4111111111111111";
        visa.HolderName = "张三";
        visa.ExpireYear = 2030;
        visa.ExpireMonth = 12;
        int before = server.orders().size();
        shadowOf(card).receiveResult(nextScreen(card), Activity.RESULT_OK, new Intent().putExtra("CreditCardInfo", visa));
        await(() -> server.orders().size() > before && ShadowDialog.getLatestDialog() != null);
        String shown = text(ShadowDialog.getLatestDialog());
        assertTrue(shown, shown.contains("支付未开通"));
        JSONObject order = new ArrayList<>(server.orders().values()).get(server.orders().size() - 1);
        assertEquals("张三", order.getJSONArray("passengers").getJSONObject(0).getString("name"));
        assertEquals(1, order.getIntValue("status"));
        assertEquals(total, order.getIntValue("total")); // with the insurance, as the form and cashier ask
        assertEquals("北京市朝阳区1号", order.getJSONObject("delivery").getString("address"));
        assertEquals(null, nextScreen(card));
    }

    /**
     * An order of the other version's flow (CreateGlobalFlightOrder, its card payment refused: unpaid): 张三 on CX331, 10 days
     * ahead, and back on CX390 5 days later when round.
     */
    static String oldOrder(boolean round) {
        java.time.LocalDate today = java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai"));
        String day = today.plusDays(10).toString(), back = today.plusDays(15).toString();
        JSONObject found = Orders.post(server, "iflight/searchList", JSON.parseObject("{CabinType:0,InboundJourney:{DepCityCode:'BJS',"
                + "ArrCityCode:'HKG',DepDate:'" + day + "'}" + (round ? ",OutboundJourney:{DepCityCode:'HKG',ArrCityCode:'BJS',DepDate:'" + back + "'}" : "") + "}"));
        String key = null;
        for (Object o : found.getJSONArray("ItineraryList")) {
            JSONObject seg = ((JSONObject) o).getJSONArray("Legs").getJSONObject(0).getJSONArray("Segments").getJSONObject(0);
            if (("CX331|" + day + (round ? ";CX390|" + back : "")).equals(((JSONObject) o).getString("No"))) {
                key = seg.getJSONArray("CabinPriceInfoDetailList").getJSONObject(0).getString("OrderKey");
            }
        }
        int before = server.orders().size();
        try {
            Orders.post(server, "iflight/CreateGlobalFlightOrder", JSON.parseObject("{OrderKey:'" + key + "',CardNo:'190000000000000001',"
                    + "ContactorName:'张三',ContactMobile:'13800000000',ContactEmail:'zhang@example.com',PassengerList:[{Name:'张三',FirstName:'SAN',LastName:'ZHANG',"
                    + "Sex:'M',Birthday:'1990-01-01',CertificateType:4,CertificateNumber:'E12345678',PassengerType:0}]}"));
        } catch (IllegalStateException refused) {
            // card payment refused, as designed: the order stays unpaid
        }
        assertEquals(before + 1, server.orders().size());
        return new ArrayList<>(server.orders().keySet()).get(before);
    }

    /** Pay success, as the order controller opens it: order number and total; the link opens the order's detail. */
    @Test
    public void paySuccessLinksToOrderDetail() throws Exception {
        signInUser();
        String id = oldOrder(false);
        RespCreateOrder resp = new RespCreateOrder();
        resp.setOrderNo(Long.parseLong(id));
        resp.setOrderCode(Long.parseLong(id));
        InternationalFlightPlaceOrderInfo info = new InternationalFlightPlaceOrderInfo();
        info.setTotalPrices(1790);
        IFlightPaySuccessActivity done = open(IFlightPaySuccessActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                IFlightPaySuccessActivity.class).putExtra("response_createorder", resp).putExtra("internationalFlightPlaceOrderInfo", info));
        shot(done, "iflight_success");
        assertTrue(text(done), text(done).contains(id) && text(done).contains("¥1790"));
        done.findViewById(R.id.iflightorder_success_ordermanagelink).performClick();
        Intent detail = nextScreen(done);
        assertEquals(InternationalFlightOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("OrderNo"));
    }

    /** Order list (signed in): the user's international orders; a tap on one of the old flow opens its detail. */
    @Test
    public void orderListShowsOrder() throws Exception {
        signInUser();
        String id = oldOrder(false);
        InternationalFlightOrderListActivity list = open(InternationalFlightOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InternationalFlightOrderListActivity.class));
        ListView lv = list.findViewById(R.id.flight_global_order_list);
        await(() -> lv.getAdapter().getCount() > 0);
        shot(list, "iflight_orders");
        String row = String.join(" | ", texts(lv.getAdapter().getView(0, null, lv)));
        assertTrue(row, row.contains("CX331") && row.contains("¥" + server.orders().get(id).getIntValue("total"))); // the order's total as the server stored it
        touch(lv.getChildAt(0));
        Intent detail = nextScreen(list);
        assertEquals(InternationalFlightOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("OrderNo"));
    }

    /** Order detail: the passengers and flight segments of the order in the server's store. */
    @Test
    public void orderDetailShowsPassengersAndSegments() throws Exception {
        signInUser();
        String id = oldOrder(true);
        InternationalFlightOrderDetailActivity detail = open(InternationalFlightOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InternationalFlightOrderDetailActivity.class)
                        .putExtra("OrderNo", id).putExtra("CardNo", User.getInstance().getCardNo()));
        await(() -> text(detail).contains("张三"));
        shot(detail, "iflight_order_detail");
        assertTrue(text(detail), text(detail).contains("CX331") && text(detail).contains("CX390") && text(detail).contains(id));
        assertTrue(text(detail), text(detail).contains("T3") && text(detail).contains("票价")); // the terminal the search gives
        touch(find(detail.findViewById(R.id.airLinesSpan), View.class, t -> t.getId() == R.id.legTitle)); // opens the outbound flight
        touch(find(detail.findViewById(R.id.airLinesSpan), TextView.class, t -> t.getId() == R.id.cabinRule)); // the outbound flight's rules
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow rules = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(texts(rules.getContentView()).toString(), texts(rules.getContentView()).toString().contains("退票：北京-香港："));
        touch(rules.getContentView().findViewById(R.id.rl_cabin_rule_close));
        assertTrue(!rules.isShowing());
    }

    /** The SDK-sandbox package name a device's package manager knows and Robolectric's does not. */
    @Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
    public static class SandboxPackageManager extends ShadowApplicationPackageManager {
        @Implementation
        protected String getSdkSandboxPackageName() {
            return "com.android.sdksandbox";
        }
    }

    /** The host's order centre tab: GlobalOrderListFragmet runs the order list inside it and shows its orders. */
    @Test
    @Config(shadows = SandboxPackageManager.class)
    public void orderCentreTabShowsOrderList() throws Exception {
        signInUser();
        oldOrder(false);
        // what a device's process has and Robolectric leaves out: LocalActivityManager's launch asks the system context
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        ReflectionHelpers.setField(thread, "mSystemContext", RuntimeEnvironment.getApplication().getBaseContext());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GlobalOrderListFragmet()).commitNow();
        GlobalOrderListFragmet tab = (GlobalOrderListFragmet) host.getSupportFragmentManager().getFragments().get(0);
        // the hosted window's views, under the tab's view (a window's root, which the host's own lookups skip)
        ListView lv = tab.getView().findViewById(R.id.flight_global_order_list);
        await(() -> lv.getAdapter().getCount() > 0);
        shot(host, "iflight_order_centre");
        assertTrue(text(host), text(host).contains("CX331") && !text(host).contains("国际机票订单"));
    }
}
