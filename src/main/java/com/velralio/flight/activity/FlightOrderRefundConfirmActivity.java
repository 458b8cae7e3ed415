/*
 * Shows, read-only, the refund that the previous screen built, and submits it. initialData reads
 * the RefundReq and the chosen passenger rows from the extras keyed by the two constants below,
 * and the render calls in onCreate read those fields. Tapping confirm posts that same RefundReq.
 * onTaskPost then turns the REFUND_TICKET answer into a success flag for the result screen.
 */
package com.velralio.flight.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.adapter.FlightRefundCustomerAdapter;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.entity.FlightRefundCustomerItem;
import com.velralio.flight.entity.request.RefundDeliveryInfo;
import com.velralio.flight.entity.request.RefundReq;
import com.velralio.flight.entity.response.RefundResp;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;

import java.util.ArrayList;

public class FlightOrderRefundConfirmActivity extends BaseVolleyActivity {

    /**
     * Extra key under which the refund screen puts the checked passenger rows.
     */
    public static final String KEY_REFUND_CUSTOMER_ITEMS = "flightRefundCustomerItems";

    /**
     * Extra key under which the refund screen puts the built RefundReq.
     */
    public static final String KEY_REFUND_REQUEST = "refundReq";

    @Bind(R.id.ll_refund_invoice_address)
    LinearLayout llRefundInvoiceAddress;

    @Bind(R.id.tv_invoice_name)
    TextView tvInvoiceName;

    @Bind(R.id.tv_invoice_phone)
    TextView tvInvoicePhone;

    @Bind(R.id.tv_invoice_address)
    TextView tvInvoiceAddress;

    @Bind(R.id.flight_price_refund_customer_list)
    ListView customerList;

    @Bind(R.id.refund_total_fee)
    TextView refund_total_fee;
    @Bind(R.id.refund_counter_fee)
    TextView refund_counter_fee;

    @Bind(R.id.tv_special_note_content)
    TextView tvSpecialNoteContent;

    private ArrayList<FlightRefundCustomerItem> mFlightRefundCustomerItems;

    private RefundReq mRefundReq;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        renderCustomerItems();
        renderFee();
        renderInvoice();
    }
    private void renderInvoice(){
        // Reads mRefundReq, so initialData must already have run; a request with no delivery info
        // leaves the address block as the layout defines it.
        RefundDeliveryInfo deliveryInfo = mRefundReq.refundDeliveryInfo;
        if(null == deliveryInfo){
            return;
        }
        llRefundInvoiceAddress.setVisibility(View.VISIBLE);
        tvInvoiceName.setText(deliveryInfo.receiverName);
        tvInvoicePhone.setText(deliveryInfo.receiverPhone);
        String province = deliveryInfo.province;
        String city = deliveryInfo.city;
        String address = deliveryInfo.address;
        tvInvoiceAddress.setText(String.format("%s%s%s", TextUtils.isEmpty(province) ? ""
                : province, TextUtils.isEmpty(city) ? ""
                : city, TextUtils.isEmpty(address) ? "" : address));
        // The special note text is the string resource formatted with the view's current text as
        // its argument.
        tvSpecialNoteContent.setText(String.format(getString(R.string.refund_special_note_message),tvSpecialNoteContent.getText().toString()));
    }
    @Override
    protected void initialData() {
        mRefundReq = getIntent().getParcelableExtra(KEY_REFUND_REQUEST);
        ArrayList<FlightRefundCustomerItem> items =
                getIntent().getParcelableArrayListExtra(KEY_REFUND_CUSTOMER_ITEMS);
        // The rows extra must be present, or this loop throws a NullPointerException; every row is
        // marked uncheckable so the list cannot be changed here.
        for (FlightRefundCustomerItem item : items) {
            item.setIsUnCheckable(true);
        }
        mFlightRefundCustomerItems = new ArrayList<FlightRefundCustomerItem>(items);
    }
    @SuppressLint("StringFormatMatches")
    private void renderFee() {
        // refundAmount is shown as the counter fee and refundTotal as the total refund, each
        // formatted by its string resource.
        double counter = mRefundReq.refundAmount;
        double total = mRefundReq.refundTotal;
        refund_counter_fee.setText(String.format(getString(R.string.refund_counter_tip), counter));
        refund_total_fee.setText(String.format(getString(R.string.refund_total_tip), total));
    }

    private void renderCustomerItems() {
        FlightRefundCustomerAdapter adapter = new FlightRefundCustomerAdapter(this);
        adapter.setItems(mFlightRefundCustomerItems);
        customerList.setAdapter(adapter);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_flight_order_refund_confirm_layout);
        ButterKnife.bind(this);
        setHeader(R.string.confirm_refund);
    }

    @OnClick(R.id.refund_apply_confirm)
    void onViewClick(View v) {
        // The request sent is the same object shown on this screen, so what is displayed is what
        // is submitted.
        requestHttp(mRefundReq, MyElongAPI.REFUND_TICKET, StringResponse.class, true);
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> t) {
        super.onTaskPost(request, t);
        JSONObject result = parseResult(t);
        if (result == null || !checkNetworkResponse(result)) {
            return;
        }
        MyElongAPI husky = (MyElongAPI) request.getRequestOption().getHusky();
        switch (husky) {
            case REFUND_TICKET:
                refundTicket(result);
                break;
            default:
                break;
        }
    }

    private void refundTicket(JSONObject result) {
        RefundResp refundResp = null;
        try {
            // If parsing throws, refundResp stays null and the refund counts as failed.
            refundResp = JSON.parseObject(result.toString(), RefundResp.class);
        } catch (Exception e) {
        }
        // Success needs a parsed response that reports a refund and carries a non-empty order
        // number.
        goToRefundResultPage(refundResp != null && refundResp.isRefund()
                && !TextUtils.isEmpty(refundResp.getOrderNo()));
    }

    private void goToRefundResultPage(boolean refundResult) {
        Intent intent = new Intent(this, FlightOrderRefundResultActivity.class);
        intent.putExtra(FlightOrderRefundResultActivity.KEY_REFUND_RESULT, refundResult);
        // The order number comes from the request, not the response, so it is set even when the
        // refund failed.
        intent.putExtra("OrderNo", mRefundReq.orderId);
        startActivity(intent);
        // The result page is started before both refund screen classes are handed to
        // finishActivities.
        finishActivities(FlightOrderRefundActivity.class, getClass());
    }
}
