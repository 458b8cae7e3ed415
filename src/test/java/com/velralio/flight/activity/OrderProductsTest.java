/*
 * Checks that each added product on a ticketed order opens its own page and that the page shows
 * what the server returned. Each test stores the product data on a server order through
 * ticketedWith, then opens the order detail. It waits for the product's row to appear after the
 * detail loads, taps it, and checks the class and extras of the started intent. It then opens that
 * page with the same intent and reads its text. The voucher and global-lounge tests also cover a
 * missing-data path, where the page shows a message and finishes.
 */
package com.velralio.flight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.velralio.android.flight.R;
import com.velralio.flight.ScreenTest;
import com.velralio.flight.activity.global.GlobalFlightOrderLoungeActivity;
import com.velralio.flight.web.WebViewActivity;
import com.velralio.flight.widget.item.impl.VoucherItemView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;

/** Reimbursement voucher, VIP lounge (domestic/international), airport meal: all from the order detail's items. */
@Config(qualifiers = "h3000dp") // a tall screen lays out every item of the detail's list
public class OrderProductsTest extends ScreenTest {

    /** A ticketed order carrying the given added products in the server's store. */
    private static String ticketedWith(String field, String json) {
        // The order is created through the real request chain ten days ahead, so it starts unpaid
        // and its status has to be overwritten below.
        String id = Orders.submitted(server, 10);
        Orders.order(server, id).put("status", 2); // ticketed, which billing never reaches here
        // fastjson's lenient parser accepts the unquoted keys and single quotes of these literals;
        // the field is replaced as a whole.
        Orders.order(server, id).put(field, JSON.parse(json));
        return id;
    }

    @Test
    public void voucherFromDetailShowsMailAndTracking() {
        String id = ticketedWith("delivery", "{address:'上海市徐汇区示例路1号',postReceiver:'张三',mobile:'13800000000',"
                + "invoiceTitle:'示例公司',invoiceTitleType:'company',deliveryFee:10}");
        // The first segment is moved to yesterday in the Shanghai zone before the detail opens, so
        // the detail shows the order already in this state.
        Orders.order(server, id).getJSONArray("segments").getJSONObject(0).put("date", LocalDate.now(ZoneId.of("Asia/Shanghai")).minusDays(1).toString()); // flown
        FlightOrderDetailsNewActivity detail = OrderDetailTest.openDetail(id);
        // The voucher row only appears once the detail's load finishes; the isShown filter skips
        // any hidden VoucherItemView in the tree.
        await(() -> find(detail.getWindow().getDecorView(), VoucherItemView.class, View::isShown) != null);
        OrderDetailTest.touch(find(detail.getWindow().getDecorView(), VoucherItemView.class, View::isShown));
        // The started intent is kept so that ReimbursementActivity is opened below with exactly
        // the extras the detail passed.
        Intent voucher = awaitScreen(detail);
        assertEquals(ReimbursementActivity.class.getName(), voucher.getComponent().getClassName());
        // The bottom tab labelled 报销凭证 is a second entry to the same page, and it must carry the
        // same orderId.
        OrderDetailTest.touch(RefundTest.label(detail.findViewById(R.id.bottomTabView), "报销凭证"));
        assertEquals(id, awaitScreen(detail).getStringExtra("orderId"));

        ReimbursementActivity page = open(ReimbursementActivity.class, voucher);
        String shown = text(page);
        // The delivery seed should appear as the 行程单+发票 mailing type, with its invoice title,
        // address and mobile.
        assertTrue(shown, shown.contains("行程单+发票") && shown.contains("示例公司") && shown.contains("上海市徐汇区示例路1号")
                && shown.contains("13800000000"));
        OrderDetailTest.touch(page.findViewById(R.id.logistics_text));
        // The started activity is read straight after the touch, without awaiting, so the tracking
        // link has to start synchronously.
        Intent tracking = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), tracking.getComponent().getClassName());
        // The tracking page's url is built with the order id at its end.
        assertTrue(tracking.getStringExtra("url").endsWith(id));

        // a new-channel order asks the server, which has no mail for an order without delivery: its message, then the page closes
        Intent none = new Intent(RuntimeEnvironment.getApplication(), ReimbursementActivity.class);
        // An order from RefundTest.ticketed() was never given a delivery field, so the server has
        // no mail data for it.
        none.putExtra("orderId", RefundTest.ticketed());
        none.putExtra("orderChannelType", 2);
        none.putExtra("orderType", 0);
        ReimbursementActivity empty = open(ReimbursementActivity.class, none);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && text(ShadowDialog.getLatestDialog()).contains("该订单无邮寄信息"));
        // The page finishes only after the message dialog is confirmed.
        OrderListTest.confirm();
        await(empty::isFinishing);
    }

    @Test
    public void domesticLoungeFromDetail() {
        // Both startTime and expireTime fall on the same day ten days ahead, so the lounge's
        // validity window covers that whole day.
        String day = LocalDate.now(ZoneId.of("Asia/Shanghai")).plusDays(10).toString();
        String id = ticketedWith("lounges", "[{productId:'L1',productName:'国航贵宾休息室',location:'T3国内出发安检后',duration:180,"
                + "startTime:'" + day + " 00:00:00',expireTime:'" + day + " 23:59:59',facilitiesDesc:'免费餐饮、无线网络'}]");
        FlightOrderDetailsNewActivity detail = OrderDetailTest.openDetail(id);
        // The row is found by its product name label once the detail has loaded.
        await(() -> RefundTest.label(detail.getWindow().getDecorView(), "国航贵宾休息室") != null);
        RefundTest.label(detail.getWindow().getDecorView(), "国航贵宾休息室").performClick();
        Intent lounge = awaitScreen(detail);
        assertEquals(FlightOrderLoungeActivity.class.getName(), lounge.getComponent().getClassName());

        FlightOrderLoungeActivity page = open(FlightOrderLoungeActivity.class, lounge);
        await(() -> text(page).contains("国航贵宾休息室"));
        String shown = text(page);
        assertTrue(shown, shown.contains("T3国内出发安检后") && shown.contains("免费餐饮、无线网络"));
    }

    @Test
    public void globalLoungeShowsServerLabels() {
        String id = ticketedWith("lounges", "[{productId:'L2',productName:'首尔仁川贵宾室',vipImage:['http://127.0.0.1:1/a.png'],"
                + "lbTxtList:[{title:'位置',text:'仁川机场T1出发层'},{title:'服务',text:'餐饮、淋浴'}]}]");
        // the extras LoungeItemView puts for an international order's lounge row (vipOrders, travels from serviceProducts)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GlobalFlightOrderLoungeActivity.class);
        // vipOrders carries the order id, and the page uses it to look up that order's lounges.
        intent.putExtra("vipOrders", id);
        intent.putExtra("travels", "张三");
        intent.putExtra("segmentType", 1);
        intent.putExtra("tcMemberID", "0");
        GlobalFlightOrderLoungeActivity page = open(GlobalFlightOrderLoungeActivity.class, intent);
        await(() -> text(page).contains("仁川机场T1出发层"));
        assertTrue(text(page), text(page).contains("餐饮、淋浴"));

        // a lounge with no images still lists its labels
        intent.putExtra("vipOrders", ticketedWith("lounges", "[{productId:'L3',productName:'首尔仁川贵宾室',"
                + "lbTxtList:[{title:'开放时间',text:'06:00-22:00'}]}]"));
        GlobalFlightOrderLoungeActivity bare = open(GlobalFlightOrderLoungeActivity.class, intent);
        await(() -> text(bare).contains("开放时间") && text(bare).contains("06:00-22:00"));

        // without the order's lounge orders nothing is asked: a toast and the page closes
        Intent missing = new Intent(RuntimeEnvironment.getApplication(), GlobalFlightOrderLoungeActivity.class);
        missing.putExtra("tcMemberID", "0");
        // Nothing is awaited here: the toast and the finish both happen while the page is being
        // opened.
        GlobalFlightOrderLoungeActivity none = open(GlobalFlightOrderLoungeActivity.class, missing);
        assertEquals("网络错误！", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }

    @Test
    public void mealFromDetail() {
        String id = ticketedWith("meals", "[{productShowName:'机场美食套餐',productCode:'Q20240001',productDesc:'双人套餐',"
                + "useIntroduction:'凭券码到店使用',productAddressDesc:'T3航站楼二层',count:2}]");
        FlightOrderDetailsNewActivity detail = OrderDetailTest.openDetail(id);
        // The row label joins the product name and its count in full-width brackets, so count 2
        // gives 机场美食套餐（2份）.
        await(() -> RefundTest.label(detail.getWindow().getDecorView(), "机场美食套餐（2份）") != null);
        RefundTest.label(detail.getWindow().getDecorView(), "机场美食套餐（2份）").performClick();
        Intent meal = awaitScreen(detail);
        assertEquals(FlightMealDetailActivity.class.getName(), meal.getComponent().getClassName());
        // The qrcode extra carries the product's productCode, and the meal page then shows that
        // code.
        assertEquals("Q20240001", meal.getStringExtra("qrcode"));

        FlightMealDetailActivity page = open(FlightMealDetailActivity.class, meal);
        await(() -> text(page).contains("Q20240001"));
        String shown = text(page);
        assertTrue(shown, shown.contains("机场美食套餐") && shown.contains("凭券码到店使用") && shown.contains("T3航站楼二层"));
    }
}
