package com.velralio.flight.activity;

import static com.velralio.flight.activity.FlightListActivityTest.listIntent;
import static com.velralio.flight.activity.FlightListActivityTest.openList;
import static com.velralio.flight.activity.FlightListActivityTest.roundTripListIntent;
import static com.velralio.flight.activity.FlightListActivityTest.tapFlight;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.velralio.android.flight.R;
import com.velralio.flight.ScreenTest;
import com.velralio.flight.entity.Customer;
import com.velralio.flight.manager.CommonConfigManager;
import com.velralio.flight.dialog.FillinInterceptDialog;
import com.velralio.flight.dialog.GlobalOrderConfirmDialog;
import com.velralio.flight.dialog.AssociationConfirmDialog;
import com.velralio.flight.dialog.FlightListHistoryDialog;
import com.velralio.flight.dialog.FullGuideImageDialog;
import com.velralio.flight.dialog.GuideImageDialog;
import com.velralio.flight.dialog.InsuranceInduceDialog;
import com.velralio.flight.dialog.ShareScreenshotDialog;
import com.velralio.flight.entity.ShareScreenShotEntity;
import com.velralio.flight.widget.AncillaryDetailPopupWindow;
import com.velralio.flight.widget.FlightMealDetailPopup;
import com.velralio.flight.dialog.FlightAssociationMyselfItemListDialog;
import com.velralio.flight.dialog.OrderDetailPassengersDialog;
import com.velralio.flight.dialog.OrderDetailPriceInfoDialog;
import com.velralio.flight.dialog.PolicyRuleDialog;
import com.velralio.flight.widget.ComfortDegreePopup;
import com.velralio.flight.widget.item.impl.ContactItemView;
import com.velralio.flight.widget.item.impl.LegItemView;
import com.velralio.flight.widget.item.impl.OrderStatusItemView;
import com.velralio.flight.widget.FlightOrderPriceDetailPopupWindow;
import com.velralio.flight.widget.OrderFillinPopupWindow;
import com.velralio.flight.widget.FlightCabinRulesPopupWindow;
import com.velralio.flight.widget.FlightVoyagePopupWindow;
import com.velralio.flight.widget.FlightInfoDashboardView;
import com.velralio.flight.widget.GlobalOrderDetailPolicyRulePopupWindow;
import com.velralio.flight.widget.LowPricePopup;
import com.velralio.myelong.usermanager.User;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The dialogs and popups of catalog §3 that the screens' own tests do not open, one test per opener screen. */
public class DialogsTest extends ScreenTest {

    @Before
    public void signedOut() {
        User.getInstance().logout();
    }

    /** The latest popup window, which must be of the type and showing. */
    static PopupWindow latest(Class<? extends PopupWindow> type) {
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(String.valueOf(popup), type.isInstance(popup) && popup.isShowing());
        return popup;
    }

    /** The texts of a popup window, joined. */
    static String texts(PopupWindow popup) {
        return String.join(" | ", texts(popup.getContentView()));
    }

    /** The latest popup window, which must be of the type and showing; closes it and returns its texts. */
    static String popup(Class<? extends PopupWindow> type) {
        PopupWindow popup = latest(type);
        String shown = texts(popup);
        popup.dismiss();
        return shown;
    }

    /** Taps a view as a user does, after the previous tap's debounce is over. */
    static void click(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest shown dialog of the type; returns its texts. */
    static String dialog(Class<?> type) {
        return dialog(type, true);
    }

    /** The latest dialog of the type that was shown (and is still showing when showing is set); returns its texts. */
    static String dialog(Class<?> type, boolean showing) {
        Dialog d = null;
        for (Dialog x : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(x)) {
                d = x;
            }
        }
        assertTrue(type + " " + ShadowDialog.getShownDialogs(), d != null && (d.isShowing() || !showing));
        return text(d);
    }

    @Test
    public void cabinsScreenRulesComfortAndPriceTrend() {
        FlightsInfoActivity info = FlightsInfoActivityTest.openCabins(tapFlight(openList(listIntent()), "MU5102"));

        find(info.findViewById(R.id.ll_flights_info_new), View.class,
                v -> v.getId() == R.id.flights_site_change_list_item_cabin && v.isShown()).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof FlightCabinRulesPopupWindow);
        PopupWindow rulesPopup = latest(FlightCabinRulesPopupWindow.class);
        String rules = texts(rulesPopup);
        assertTrue(rules, rules.contains("退改签"));
        touch(rulesPopup.getContentView().findViewById(R.id.rl_cabin_rule_close));
        assertTrue(!rulesPopup.isShowing());

        touch(info.findViewById(R.id.plane_bottom_wrapper));
        String comfort = popup(ComfortDegreePopup.class);
        assertTrue(comfort, comfort.contains("MU5102 舒适度") && comfort.contains("88%") && comfort.contains("空客330"));

        info.findViewById(R.id.common_head_right).performClick();
        settle();
        PopupWindow trendPopup = latest(LowPricePopup.class);
        // a touch on the chart's middle picks the departure day: its date and price show over the chart
        touch(trendPopup.getContentView().findViewById(R.id.bezier_view));
        String trend = texts(trendPopup);
        assertTrue(trend + " // " + text(info), trend.contains("¥")
                && trend.contains("北京-上海 前后7天最低价") && trend.contains("周") && trend.contains("日 周"));
        touch(trendPopup.getContentView().findViewById(R.id.low_price_contain));
        assertTrue(!trendPopup.isShowing());
    }

    /** The return leg of a round trip: tapping the outbound bar shows the booked outbound flight. */
    @Test
    public void returnListOutboundSummary() {
        FlightsInfoActivity info = FlightsInfoActivityTest.openCabins(tapFlight(openList(roundTripListIntent()), "CA1501"));
        FlightsInfoActivityTest.bookButton(info).performClick();
        settle();
        FlightListActivity returns = openList(nextScreen(info));

        click(returns, R.id.ll_flight_leave_info);
        String outbound = popup(FlightVoyagePopupWindow.class);
        assertTrue(outbound, outbound.contains("CA1501") && outbound.contains("北京"));
    }

    /** The order form, with 王五 a saved passenger (so the form's passenger button opens the select screen). */
    static FlightsOrderFillinActivity fillinWithSavedPassenger() {
        Orders.post(server, "newflight/customer", com.alibaba.fastjson.JSON.parseObject("{Name:'王五',IdType:0,IdTypeName:'身份证',"
                + "IdNumber:'110105198503071230',PhoneNo:'13900001111',GuestType:0,Sex:0}"));
        return FlightsOrderFillinActivityTest.openFillin();
    }

    @Test
    public void orderFormPriceNotesMailInterceptAndConfirm() {
        FlightsOrderFillinActivity fillin = fillinWithSavedPassenger();
        Intent request = FlightCustomerTest.passengerScreen(fillin);
        SelectFlightCustomerActivity select = open(SelectFlightCustomerActivity.class, request);
        ListView rows = select.findViewById(R.id.select_customer_list);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (rows.getAdapter().getItem(i) instanceof Customer && "王五".equals(((Customer) rows.getAdapter().getItem(i)).getName())
                    && !((Customer) rows.getAdapter().getItem(i)).isChecked()) {
                rows.getAdapter().getView(i, null, rows).findViewById(R.id.ll_select_customer_item).performClick();
            }
        }
        select.findViewById(R.id.common_head_ok).performClick();
        settle();
        shadowOf(fillin).receiveResult(request, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        settle();

        click(fillin, R.id.flight_price_detail);
        PopupWindow pricePopup = latest(FlightOrderPriceDetailPopupWindow.class);
        String price = texts(pricePopup);
        assertTrue(price, price.contains("成人票 | x 1人"));
        // the dimmed rest of the screen closes it
        touch(pricePopup.getContentView().findViewById(R.id.null_view));
        assertTrue(!pricePopup.isShowing());

        click(fillin, R.id.tv_flight_order_remark);
        PopupWindow notesPopup = latest(OrderFillinPopupWindow.class);
        String notes = texts(notesPopup);
        assertTrue(notes, notes.contains("儿童票 | 票价 | ¥"));
        touch(notesPopup.getContentView().findViewById(R.id.im_close_fillin));
        assertTrue(!notesPopup.isShowing());

        click(fillin, R.id.view_express_fee);
        Dialog mail = ShadowDialog.getLatestDialog();
        String mails = text(mail);
        assertTrue(mails, mail.isShowing() && mails.contains("EMS ¥20"));
        mail.dismiss();

        // leaving with few seats left: the retention dialog
        fillin.onBackPressed();
        String intercept = dialog(FillinInterceptDialog.class);
        assertTrue(intercept, intercept.contains("仅剩3张") && intercept.contains("票量紧张") && intercept.contains("放弃填写"));
        ShadowDialog.getLatestDialog().dismiss();

        // submitting: the itinerary confirmation before the order is created
        FlightsOrderFillinActivityTest.submit(fillin);
        // (closed again when the order is made, which goes on to the payment counter)
        String confirm = dialog(GlobalOrderConfirmDialog.class, false);
        assertTrue(confirm, confirm.contains("北京") && confirm.contains("上海") && confirm.contains("王五"));
    }

    /** The first shown view of the type under root. */
    static <T extends View> T shown(View root, Class<T> type) {
        return find(root, type, View::isShown);
    }

    @Test
    @Config(qualifiers = "h3000dp") // a tall screen lays out every item of the detail's list
    public void orderDetailPriceRulesPassengersAndSms() {
        String id = Orders.submitted(server, 8);
        Orders.order(server, id).put("changed", true);
        FlightOrderDetailsNewActivity detail = OrderDetailTest.openDetail(id);
        View root = detail.getWindow().getDecorView();

        OrderDetailTest.touch(shown(root, OrderStatusItemView.class).findViewById(R.id.status_top_wrapper));
        String price = dialog(OrderDetailPriceInfoDialog.class);
        assertTrue(price, price.contains("订单号：" + id) && price.contains("x 1人"));
        ShadowDialog.getLatestDialog().dismiss();

        LegItemView leg = shown(root, LegItemView.class);
        OrderDetailTest.touch(leg.findViewById(R.id.tv_flight_order_remark));
        String rules = dialog(PolicyRuleDialog.class);
        assertTrue(rules, rules.contains("退票"));
        ShadowDialog.getLatestDialog().dismiss();

        // the rebooked leg lists its passengers
        LegItemView changed = find(root, LegItemView.class, v -> v.isShown() && v != leg);
        OrderDetailTest.touch(changed.findViewById(R.id.voyage_item));
        String passengers = dialog(OrderDetailPassengersDialog.class);
        assertTrue(passengers, passengers.contains("张三"));
        ShadowDialog.getLatestDialog().dismiss();

        shadowOf(Looper.getMainLooper()).idle();
        shown(root, ContactItemView.class).findViewById(R.id.send_sms_button).performClick();
        Dialog sms = ShadowDialog.getLatestDialog();
        String asked = text(sms);
        assertTrue(asked, sms.isShowing() && asked.contains("13800000000"));
    }

    /** An international order (CX331 economy Y, created as the international fill-in creates it): the leg's policy rules. */
    @Test
    @Config(qualifiers = "h3000dp") // a tall screen lays out every item of the detail's list
    public void internationalOrderDetailPolicyRules() {
        String day = java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai")).plusDays(8).toString();
        String id = Orders.post(server, "newiflight/internal/createOrder", com.alibaba.fastjson.JSON.parseObject("{cardNo:'0',"
                + "iFlightCabinExt:'CX331|" + day + "|Y',orderContactInfo:{name:'张三',mobile:'13800000000'},"
                + "orderPassengers:[{name:'ZHANG/SAN',passengerType:0,certificateType:4,certificateNumber:'E12345678',"
                + "birthday:'1990-01-01',sex:0}]}")).getString("orderNo");
        // as GlobalFlightOrderFillinActivity opens it after payment
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightOrderDetailsNewActivity.class);
        intent.putExtra("OrderNo", id);
        intent.putExtra("orderType", 1);
        intent.putExtra("orderChannelType", 2);
        FlightOrderDetailsNewActivity detail = open(FlightOrderDetailsNewActivity.class, intent);
        await(() -> text(detail).contains("CX331"));

        OrderDetailTest.touch(shown(detail.getWindow().getDecorView(), FlightInfoDashboardView.class).findViewById(R.id.remark_wrapper));
        String rules = popup(GlobalOrderDetailPolicyRulePopupWindow.class);
        assertTrue(rules, rules.contains("起飞前2小时以外收取") && rules.contains("可以签转") && rules.contains("免费托运20KG"));
        // opened again, its close control shuts it
        OrderDetailTest.touch(shown(detail.getWindow().getDecorView(), FlightInfoDashboardView.class).findViewById(R.id.remark_wrapper));
        PopupWindow again = latest(GlobalOrderDetailPolicyRulePopupWindow.class);
        touch(again.getContentView().findViewById(R.id.close));
        assertTrue(!again.isShowing());
    }

    @Test
    public void selectPassengersLinkMyself() {
        SelectFlightCustomerActivity select = open(SelectFlightCustomerActivity.class,
                FlightCustomerTest.passengerScreen(fillinWithSavedPassenger()));
        click(select, R.id.association_button_flight);
        String link = dialog(FlightAssociationMyselfItemListDialog.class);
        assertTrue(link, link.contains("关联本人") && link.contains("王五"));

        Dialog list = ShadowDialog.getLatestDialog();
        find(list.getWindow().getDecorView(), View.class, v -> v.getId() == R.id.ll_select_customer_item).performClick();
        String confirm = dialog(AssociationConfirmDialog.class);
        assertTrue(confirm, confirm.contains("王五"));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        await(() -> "关联成功".equals(ShadowToast.getTextOfLatestToast()));

        // the link holds when the passengers are loaded again
        SelectFlightCustomerActivity again = open(SelectFlightCustomerActivity.class,
                FlightCustomerTest.passengerScreen(FlightsOrderFillinActivityTest.openFillin()));
        ListView rows = again.findViewById(R.id.select_customer_list);
        boolean own = false;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            own |= rows.getAdapter().getItem(i) instanceof Customer && "王五".equals(((Customer) rows.getAdapter().getItem(i)).getName())
                    && ((Customer) rows.getAdapter().getItem(i)).isOwn();
        }
        assertTrue(own);
    }

    /** Meal detail, ancillary detail and insurance upsell of the order form, from the server's data for MU5102 (午餐, from PEK). */
    @Test
    public void orderFormMealAncillaryAndInsurancePopups() {
        FlightsOrderFillinActivity fillin = FlightsOrderFillinActivityTest.openFillin();

        // onItemClick(meal_grids): the tapped meal's detail
        GridView meals = fillin.findViewById(R.id.meal_grids);
        meals.requestRectangleOnScreen(new Rect(0, 0, meals.getWidth(), meals.getHeight()), true); // scrolled to
        assertTrue(String.join("", texts(meals.getChildAt(0))).startsWith("¥58"));
        touch(meals.getChildAt(0));
        View mealPopup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        touch(mealPopup.findViewById(R.id.meal_add));
        touch(mealPopup.findViewById(R.id.meal_add));
        touch(mealPopup.findViewById(R.id.meal_del));
        String meal = popup(FlightMealDetailPopup.class);
        assertTrue(meal, meal.contains("商务午餐套餐") && meal.contains("¥78") && meal.contains("1份"));

        // AncillaryHorizontalView's item tap (on its name): the departure airport's lounge
        RefundTest.label(fillin.getWindow().getDecorView(), "首都机场T3贵宾休息室").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View lounge = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        touch(lounge.findViewById(R.id.cb_price));
        assertTrue(((android.widget.CheckBox) lounge.findViewById(R.id.cb_price)).isChecked());
        String product = popup(AncillaryDetailPopupWindow.class);
        assertTrue(product, product.contains("T3国内出发安检后") && product.contains("免费餐饮、无线网络、休息区"));
        settle();

        // onValidateSucceed with no insurance chosen: the upsell
        fillin.findViewById(R.id.insurance_accident_switch).performClick();
        FlightsOrderFillinActivityTest.choosePassenger(fillin);
        FlightsOrderFillinActivityTest.submit(fillin);
        String insurance = dialog(InsuranceInduceDialog.class);
        assertTrue(insurance, insurance.contains("加购航空意外险") && insurance.contains("加保险支付")
                && insurance.contains("MU5102"));
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_insurance_pay));
        assertTrue(((android.widget.CompoundButton) fillin.findViewById(R.id.insurance_accident_switch)).isChecked());
    }

    /** The home's feature guide when the common config carries an image guide: the picture from the server is shown. */
    @Test
    public void homeImageGuide() throws Exception {
        freshConfig();
        com.alibaba.fastjson.JSONObject config = server.content().getJSONObject("commonConfig");
        Object textGuide = config.get("functionGuide");
        config.put("functionGuide", com.alibaba.fastjson.JSON.parseObject("{key:'flight_home_guide_2',type:1,"
                + "iconUrl:'http://127.0.0.1:" + server.port() + "/img/guide-home.png'}"));
        try {
            FlightsSearchActivity home = open(FlightsSearchActivity.class, new Intent());
            await(() -> ShadowDialog.getLatestDialog() instanceof GuideImageDialog);
            dialog(GuideImageDialog.class);
            android.widget.ImageView picture = shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.ImageView.class);
            Bitmap shown = ((android.graphics.drawable.BitmapDrawable) picture.getDrawable()).getBitmap();
            assertTrue(shown.getWidth() + "x" + shown.getHeight(), shown.getWidth() * 250 == shown.getHeight() * 750);
        } finally {
            config.put("functionGuide", textGuide);
            freshConfig();
        }
    }

    /** Drops the common config the program keeps, as a fresh start does: the next screen asks this class's server again. */
    static void freshConfig() throws Exception {
        java.lang.reflect.Field instance = CommonConfigManager.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The list's route history (its header tap) and guide image, and the screenshot share dialog. */
    @Test
    public void listHistoryGuidesAndScreenshotShare() throws Exception {
        freshConfig(); // its guide picture is on this class's server
        // an earlier round-trip search of the route, then the one-way list
        openList(roundTripListIntent());
        FlightListActivity list = openList(listIntent());
        click(list, R.id.parentLayout);
        String history = dialog(FlightListHistoryDialog.class);
        assertTrue(history, history.contains("搜索历史") && history.contains("北京") && history.contains("上海"));
        ShadowDialog.getLatestDialog().dismiss();

        // getGuide(): the guide picture of the common config, once it has loaded (on the first list opened)
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof FullGuideImageDialog));
        dialog(FullGuideImageDialog.class, false);
        Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);

        // as PluginBaseActivity.onScreenShot builds it for the screenshot the listener reports (its BitmapFactory.decodeFile
        // needs java.io opened to Robolectric on this JDK, so the entity gets the bitmap directly)
        ShareScreenShotEntity entity = new ShareScreenShotEntity();
        entity.screenBitmap = image;
        entity.imagePath = "/sdcard/Screenshots/shot.png";
        new ShareScreenshotDialog.Builder(list).setScreenShotShareListener(list).setShareScreenShotEntity(entity).create().show();
        String share = dialog(ShareScreenshotDialog.class);
        Dialog sharing = ShadowDialog.getLatestDialog();
        assertTrue(share, share.contains("取消") && sharing.findViewById(R.id.share_to_weixin).isShown()
                && sharing.findViewById(R.id.share_to_qq).isShown() && sharing.findViewById(R.id.share_to_message).isShown());
    }

    /** A reply asking for a picture code (turtle_1000, as checkJSONResponse reads it): the user types the code and confirms. */
    @Test
    public void verifyCodePopupTakesTheTypedCode() {
        FlightListActivity list = openList(listIntent());
        list.checkJSONResponse(com.alibaba.fastjson.JSON.parseObject("{IsError:true,ErrorCode:'turtle_1000',"
                + "checkUrl:'http://127.0.0.1:" + server.port() + "/img/code.png'}"));
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        android.widget.EditText code = find(popup.getContentView(), android.widget.EditText.class, v -> v.getId() == R.id.verify_code_input);
        code.setText("a1b2");
        popup.getContentView().findViewById(R.id.confirm_button).performClick();
        assertTrue(!popup.isShowing());
    }
}
