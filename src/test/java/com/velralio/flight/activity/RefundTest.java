package com.velralio.flight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velralio.android.flight.R;
import com.velralio.flight.ScreenTest;
import com.velralio.flight.constants.ActivityConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Refund of a ticketed order from its detail: apply → confirm → result, and the refund progress. */
public class RefundTest extends ScreenTest {

    /**
     * An order of 张三 and 李四 of the other version's flow (its detail refunds in the app; the current flow's refunds on a web
     * page) set to ticketed (status 2) in the server's store: billing never gets it there here.
     */
    static String ticketed() {
        String id = Orders.submittedV2(server, 10, "李四");
        Orders.order(server, id).put("status", 2);
        return id;
    }

    /** The visible view under root whose text is exactly label, or null. */
    static TextView label(View root, String label) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = label(((ViewGroup) root).getChildAt(i), label);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Opens the refund screen from the detail's "申请退票" button and waits for the passengers. */
    private static FlightOrderRefundActivity openRefund(String id) {
        FlightOrderDetailsNewActivity detail = OrderDetailTest.openDetail(id, 1);
        OrderDetailTest.touch(label(detail.findViewById(R.id.bottomTabView), "申请退票"));
        Intent apply = awaitScreen(detail);
        assertEquals(FlightOrderRefundActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(id, apply.getStringExtra("orderId"));
        FlightOrderRefundActivity refund = open(FlightOrderRefundActivity.class, apply);
        await(() -> text(refund).contains("张三"));
        return refund;
    }

    private static void tapPassenger(FlightOrderRefundActivity refund, String name) {
        ListView list = refund.findViewById(R.id.flight_price_refund_customer_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (label(list.getChildAt(i), name) != null) {
                touch(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void refundAppliedFromDetailEndsInSuccess() throws Exception {
        String id = ticketed();
        FlightOrderRefundActivity refund = openRefund(id);
        tapPassenger(refund, "张三");
        touch(refund.findViewById(R.id.refund_next_step));
        Intent toConfirm = awaitScreen(refund);
        assertEquals(FlightOrderRefundConfirmActivity.class.getName(), toConfirm.getComponent().getClassName());

        FlightOrderRefundConfirmActivity confirm = open(FlightOrderRefundConfirmActivity.class, toConfirm);
        String fees = text(confirm);
        assertTrue(fees, fees.contains("张三"));
        // no voucher mailed: no address block, no bare note, no empty row
        screenshot(confirm, "refund_confirm_no_mail");
        assertFalse(confirm.findViewById(R.id.ll_refund_invoice_address).isShown());
        assertFalse(fees, fees.contains("特别提示"));
        assertEquals(null, find(confirm.findViewById(android.R.id.content), TextView.class, t -> t.isShown() && t.length() == 0));
        confirm.findViewById(R.id.refund_apply_confirm).performClick();
        Intent toResult = awaitScreen(confirm);
        assertEquals(FlightOrderRefundResultActivity.class.getName(), toResult.getComponent().getClassName());
        assertTrue(toResult.getBooleanExtra(FlightOrderRefundResultActivity.KEY_REFUND_RESULT, false));
        assertEquals(4, Orders.order(server, id).getIntValue("status"));
        // only the chosen passenger's ticket is refunded
        assertTrue(Orders.order(server, id).getJSONArray("passengers").getJSONObject(0).getBooleanValue("refunded"));
        assertFalse(Orders.order(server, id).getJSONArray("passengers").getJSONObject(1).getBooleanValue("refunded"));
        assertTrue(confirm.isFinishing());

        FlightOrderRefundResultActivity result = open(FlightOrderRefundResultActivity.class, toResult);
        assertTrue(text(result), text(result).contains(result.getString(R.string.refund_result_success)));
        result.findViewById(R.id.tv_goto_orderdetail).performClick();
        Intent back = awaitScreen(result);
        assertEquals(FlightOrderDetailsNewActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(id, back.getStringExtra("OrderNo"));
    }

    @Test
    public void refundRefusals() throws Exception {
        String id = ticketed();
        FlightOrderRefundActivity refund = openRefund(id);
        // the refund-fee invoice switch shows the delivery address row only while it is on
        View address = refund.findViewById(R.id.rl_invoice_address);
        assertFalse(address.isShown());
        touch(refund.findViewById(R.id.is_used));
        assertTrue(address.isShown() && texts(address).contains("选择配送地址"));
        touch(refund.findViewById(R.id.is_used));
        assertFalse(address.isShown());
        // nobody chosen: a toast, no confirm screen
        refund.findViewById(R.id.refund_next_step).performClick();
        assertEquals(refund.getString(R.string.choose_refund_people_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(refund).getNextStartedActivity());
        settle(); // the click debouncer lets the next click through once the looper ran

        // the order is no longer ticketed when the refund is sent: the server refuses, no result screen
        // a signed-in user mails the voucher to the address the account module's picker (installed here) hands back
        signInUser();
        Intent pick = new Intent(ActivityConfig.MyElongInvoiceAddressListActivity.getAction())
                .setPackage(ActivityConfig.MyElongInvoiceAddressListActivity.getPackageName());
        install(refund, pick, "MyElongInvoiceAddressListActivity");
        touch(refund.findViewById(R.id.is_used));
        touch(address);
        Intent picked = shadowOf(refund).getNextStartedActivity();
        assertEquals(pick.getAction(), picked.getAction());
        shadowOf(refund).receiveResult(picked, Activity.RESULT_OK, new Intent().putExtra("invoiceAddresses",
                "{Name:'王五',PhoneNo:'13900000000',Province:'广东省',City:'广州市',AddressContent:'天河路1号'}"));
        tapPassenger(refund, "张三");
        touch(refund.findViewById(R.id.refund_next_step));
        FlightOrderRefundConfirmActivity confirm = open(FlightOrderRefundConfirmActivity.class, awaitScreen(refund));
        screenshot(confirm, "refund_confirm_mail");
        assertEquals(Arrays.asList("退票费发票配送地址", "王五", "13900000000", "广东省广州市天河路1号",
                "特别提示：退票费发票将在退票完成后寄出"), texts(confirm.findViewById(R.id.ll_refund_invoice_address)));
        assertTrue(confirm.findViewById(R.id.ll_refund_invoice_address).isShown());
        Orders.order(server, id).put("status", 3);
        confirm.findViewById(R.id.refund_apply_confirm).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null
                && text(ShadowDialog.getLatestDialog()).contains("订单未出票，不能退票"));
        assertEquals(null, shadowOf(confirm).getNextStartedActivity());
        assertFalse(confirm.isFinishing());
        assertTrue(Orders.order(server, id).getJSONArray("refunds").isEmpty());
    }

    @Test
    public void refundProgressFromDetail() {
        String id = ticketed();
        Orders.post(server, "flight/refundApply", JSON.parseObject("{orderId:'" + id + "',refundTotal:1000,refundInfoList:[{passengerId:'1'}]}"));
        FlightOrderDetailsNewActivity detail = OrderDetailTest.openDetail(id, 1);
        await(() -> text(detail).contains("退票处理中"));
        OrderDetailTest.touch(detail.findViewById(R.id.item_refund_detail_wrapper));
        Intent progress = awaitScreen(detail);
        assertEquals(RefundProgressDetailActivity.class.getName(), progress.getComponent().getClassName());

        RefundProgressDetailActivity records = open(RefundProgressDetailActivity.class, progress);
        await(() -> text(records).contains("提交退票申请"));
        assertTrue(text(records), text(records).contains("张三") && !text(records).contains("李四") && text(records).contains("审核中"));
    }
}
