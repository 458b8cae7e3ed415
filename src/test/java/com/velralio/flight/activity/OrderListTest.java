/*
 * Tests the flight order list against orders created on the test server through the Orders helper.
 * It checks what a row shows, that a row tap and the pay button start the detail and the payment
 * counter with the order's id and total, that the upcoming tab leaves out cancelled orders, and
 * that a long press deletes only cancelled orders. Each test creates its orders before calling
 * openList, because openList waits until the list has rows. The detail tests also call confirm on
 * the same kind of confirm dialog.
 */
package com.velralio.flight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.velralio.android.flight.R;
import com.velralio.flight.ScreenTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import paymentimpl.FlightsPaymentCounterImpl;

/** The order list shows the orders made on the server; tap opens the detail, pay opens the counter; delete. */
public class OrderListTest extends ScreenTest {

    /**
     * Returns only once the list view exists and its adapter has at least one row, so orders must
     * be on the server beforehand.
     */
    private static FlightOrderListNewActivity openList() {
        // as FlightsSearchActivity's "my orders" builds it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightOrderListNewActivity.class);
        intent.putExtra("search_pager", 9);
        FlightOrderListNewActivity list = open(FlightOrderListNewActivity.class, intent);
        // Each check guards the next, since the view and its adapter can be null until the list is
        // built.
        await(() -> listView(list) != null && listView(list).getAdapter() != null && listView(list).getAdapter().getCount() > 0);
        return list;
    }

    static ListView listView(FlightOrderListNewActivity list) {
        return (ListView) list.findViewById(R.id.content_listView);
    }

    /** Clicks the positive button of the confirm dialog DialogUtils.showConfirmDialog shows. */
    static void confirm() {
        // Takes the most recent dialog, so call this right after the action that shows the confirm
        // dialog; isShowing fails fast if that dialog was already dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_positive_button).performClick();
    }

    @Test
    public void listShowsServerOrderAndOpensDetailAndPayment() {
        String id = Orders.submitted(server, 6);
        FlightOrderListNewActivity list = openList();
        String shown = text(list);
        assertTrue(shown, shown.contains("北京") && shown.contains("上海") && shown.contains("待支付")
                && shown.contains(String.valueOf(Orders.order(server, id).getIntValue("total"))) && shown.contains("CA1501"));

        ListView lv = listView(list);
        // The first order row follows the header views, and subtracting the first visible position
        // turns that adapter position into a child index: one header with nothing scrolled gives
        // child 1.
        OrderDetailTest.touch(lv.getChildAt(lv.getHeaderViewsCount() - lv.getFirstVisiblePosition()));
        Intent detail = shadowOf(list).getNextStartedActivityForResult().intent; // every start is logged there too
        assertEquals(FlightOrderDetailsNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("OrderNo"));
        assertEquals(2, detail.getIntExtra("orderChannelType", 0)); // made by the current booking flow

        OrderDetailTest.touch(list.findViewById(R.id.continue_pay_bt));
        await(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(FlightsPaymentCounterImpl.class.getName(), pay.getComponent().getClassName());
        assertEquals(id, pay.getStringExtra("orderId"));
        // The extra is a double and the server total an int, so they are compared within 0.001.
        assertEquals(Orders.order(server, id).getIntValue("total"), pay.getDoubleExtra("totalPrice", 0), 0.001);
    }

    @Test
    public void upcomingTabLeavesOutCancelledOrders() {
        String cancelled = Orders.submitted(server, 7);
        // Cancelled through the server before the list opens, so the list holds one cancelled
        // order and one unpaid order.
        Orders.post(server, "newflight/cancelorder", JSON.parseObject("{orderNo:'" + cancelled + "'}"));
        Orders.submitted(server, 7);
        FlightOrderListNewActivity list = openList();
        assertTrue(text(list), text(list).contains("已取消"));

        OrderDetailTest.touch(RefundTest.label(list.getWindow().getDecorView(), "待出行"));
        View upcoming = list.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getInt("subType") == 1).findFirst().get().getView();
        // Waiting for the unpaid order first proves the tab has loaded; otherwise the next check
        // could pass on an empty page.
        await(() -> texts(upcoming).contains("待支付"));
        assertFalse(texts(upcoming).toString(), texts(upcoming).contains("已取消"));
    }

    @Test
    public void onlyCancelledOrdersCanBeDeleted() {
        String cancelled = Orders.submitted(server, 7);
        Orders.post(server, "newflight/cancelorder", JSON.parseObject("{orderNo:'" + cancelled + "'}"));
        String unpaid = Orders.submitted(server, 7);
        FlightOrderListNewActivity list = openList();
        ListView lv = listView(list);
        int first = lv.getHeaderViewsCount(); // newest first: the unpaid order, then the cancelled one

        // Called directly with a null view; the row at the header count is the unpaid order, which
        // must be refused with the disable message.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, first, 0);
        assertEquals(list.getString(R.string.delete_order_disable_message), ShadowToast.getTextOfLatestToast());

        int rows = lv.getAdapter().getCount();
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, first + 1, 0);
        confirm();
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Orders.order(server, cancelled));
        assertTrue(Orders.order(server, unpaid) != null);
        assertEquals(rows - 1, lv.getAdapter().getCount());
        assertFalse(text(list).contains("已取消"));
    }
}
