package com.velralio.flight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.dp.android.elong.RouteConfig;

import com.velralio.android.flight.R;
import com.velralio.flight.ScreenTest;
import com.velralio.flight.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.function.ToIntFunction;

import paymentimpl.FlightsPaymentCounterImpl;

/** The detail of an order made on the server; pay and cancel. */
public class OrderDetailTest extends ScreenTest {

    /** The intent OrderListNewFragment.goToOrderDetail builds for a list row of an order of the current flow (domestic, channel 2). */
    static FlightOrderDetailsNewActivity openDetail(String id) {
        return openDetail(id, 2);
    }

    /** The same for the channel the list gives the order: 2 for the current flow's orders, 1 for the other version's. */
    static FlightOrderDetailsNewActivity openDetail(String id, int channel) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightOrderDetailsNewActivity.class);
        intent.putExtra("OrderNo", id);
        intent.putExtra("orderType", 0);
        intent.putExtra("orderChannelType", channel);
        intent.putExtra("tcMemberId", (String) null);
        FlightOrderDetailsNewActivity detail = open(FlightOrderDetailsNewActivity.class, intent);
        await(() -> text(detail).contains("CA1501"));
        return detail;
    }

    @Test
    public void detailShowsOrderPaysAndCancels() {
        String id = Orders.submitted(server, 8);
        FlightOrderDetailsNewActivity detail = openDetail(id);
        String shown = text(detail);
        assertTrue(shown, shown.contains("待支付") && shown.contains("北京首都国际机场") && shown.contains("上海虹桥国际机场")
                && shown.contains(String.valueOf(Orders.order(server, id).getIntValue("total"))));
        // the price dialog: CA1501's airport tax (50) and fuel (0) per adult
        detail.findViewById(R.id.status_top_wrapper).performClick();
        String prices = text(ShadowDialog.getLatestDialog());
        assertTrue(prices, prices.contains("¥50") && !prices.contains("null"));
        ShadowDialog.getLatestDialog().dismiss();
        settle(); // the click debouncer lets the next click through once the looper ran

        touch(detail.findViewById(R.id.continue_pay_button));
        await(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(FlightsPaymentCounterImpl.class.getName(), pay.getComponent().getClassName());
        assertEquals(id, pay.getStringExtra("orderId"));
        assertTrue(pay.getStringExtra("descTitle"), pay.getStringExtra("descTitle").matches("为确保座位，请在\\d\\d:\\d\\d前完成支付\n"));

        touch(detail.findViewById(R.id.cancel_order_button));
        OrderListTest.confirm();
        await(() -> Orders.order(server, id).getIntValue("status") == 3 && text(detail).contains("已取消"));
        assertFalse(detail.findViewById(R.id.count_down_text).isShown());

        // 重新购票: the cabins of the cancelled order's flight and day
        touch(RefundTest.label(detail.findViewById(R.id.bottomTabView), "重新购票"));
        FlightsInfoActivity cabins = FlightsInfoActivityTest.openCabins(awaitScreen(detail));
        assertTrue(text(cabins), text(cabins).contains("CA1501") && text(cabins).contains("经济舱"));

        // 再次预订: the host's home search, asked by its broadcast, for the order's cities
        Intent[] search = new Intent[1];
        LocalBroadcastManager.getInstance(detail).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                search[0] = intent;
            }
        }, new IntentFilter("com.velralio.android.home.broadcast.action.homesearch"));
        touch(RefundTest.label(detail.findViewById(R.id.bottomTabView), "再次预订"));
        await(() -> search[0] != null);
        assertTrue(search[0].getStringExtra("params"), search[0].getStringExtra("params").matches(".*\"startStationName\":\"北京.*\"arriveStationName\":\"上海.*"));
    }

    /** An unpaid order's countdown to its payment deadline falls by one second each second. */
    @Test
    public void countdownTicksOncePerSecond() {
        FlightOrderDetailsNewActivity detail = openDetail(Orders.submitted(server, 8));
        TextView count = detail.findViewById(R.id.count_down_text);
        ToIntFunction<TextView> seconds = t -> Integer.parseInt(t.getText().toString().split(":")[0]) * 60
                + Integer.parseInt(t.getText().toString().split(":")[1]);
        assertTrue(count.isShown());
        int before = seconds.applyAsInt(count);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(before - 5, seconds.applyAsInt(count));
    }

    /** An order of the channel that asks for chat questions: the 联系客服 row lists the server's questions for its status; a question, or the row, opens the chat on this order. */
    @Test
    @Config(qualifiers = "h3000dp")
    public void customerServiceRowOpensChat() {
        String id = Orders.submitted(server, 8);
        FlightOrderDetailsNewActivity detail = openDetail(id, 1);
        await(() -> text(detail).contains("订单多久内需要支付") && text(detail).contains("联系客服"));
        // the host's chat plug-in, installed here so that its intent resolves
        Intent chat = new Intent(RouteConfig.OnlineChatingActivity.getAction()).setPackage(RouteConfig.OnlineChatingActivity.getPackageName());
        install(detail, chat, "OnlineChatingActivity");

        touch(find(detail.getWindow().getDecorView(), TextView.class, t -> "支付失败怎么办".contentEquals(t.getText())));
        Intent asked = shadowOf(detail).getNextStartedActivity();
        assertEquals(chat.getAction(), asked.getAction());
        assertEquals(Long.parseLong(id), asked.getLongExtra("orderNo", 0));
        assertEquals("支付失败怎么办？请更换支付方式重试，或联系客服", asked.getStringExtra("faqQuestion"));
        touch(find(detail.getWindow().getDecorView(), TextView.class, t -> "联系客服".contentEquals(t.getText())));
        Intent service = shadowOf(detail).getNextStartedActivity();
        assertEquals(chat.getAction(), service.getAction());
        assertFalse(service.hasExtra("faqQuestion"));
    }

    @Test
    @Config(qualifiers = "h3000dp") // a tall screen lays out every item of the detail's list
    public void ticketedDetailSendsItinerarySmsAndOpensItsInsurance() {
        String id = Orders.submitted(server, 10, "李四");
        Orders.order(server, id).put("status", 2); // ticketed, which billing never reaches here
        FlightOrderDetailsNewActivity detail = openDetail(id);

        // the itinerary SMS: confirmed in the dialog (its "确定" is the negative button), then sent by the server
        RefundTest.label(detail.getWindow().getDecorView(), "发送行程短信").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative_button).performClick();
        await(() -> Orders.order(server, id).getIntValue("smsSent") == 1);

        // 申请改签: the service number, dialled from the dialog's 呼叫
        touch(RefundTest.label(detail.findViewById(R.id.bottomTabView), "申请改签"));
        touch(RefundTest.label(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "呼叫"));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:95000", dial.getDataString());

        // 补寄报销凭证, once flown: the page that mails this order's voucher afterwards
        Orders.order(server, id).getJSONArray("segments").getJSONObject(0).put("date", LocalDate.now(ZoneId.of("Asia/Shanghai")).minusDays(1).toString());
        FlightOrderDetailsNewActivity flown = openDetail(id);
        touch(RefundTest.label(flown.findViewById(R.id.bottomTabView), "补寄报销凭证"));
        Intent mail = shadowOf(flown).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), mail.getComponent().getClassName());
        assertTrue(mail.getStringExtra("url"), mail.getStringExtra("url").contains("orderId=" + id));

        // the insurance bought at booking: one accident insurance each for 张三 and 李四
        detail.findViewById(R.id.item_insurance_wrapper).performClick();
        Intent insurance = shadowOf(detail).getNextStartedActivity();
        assertEquals(InsuranceActivity.class.getName(), insurance.getComponent().getClassName());
        InsuranceActivity page = open(InsuranceActivity.class, insurance);
        assertTrue(text(page), text(page).contains("航空意外险") && text(page).contains("2人"));
    }
}
