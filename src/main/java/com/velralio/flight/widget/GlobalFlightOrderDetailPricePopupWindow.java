/*
 * Fills a full-screen popup with an order's price breakdown from the order detail response:
 * status, total, order number with booking date, ticket price and tax, plus red-packet and
 * insurance rows only when they apply. A tap on the content view dismisses it.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.global.response.GetFlightOrderDetail4CtripResp;
import com.velralio.flight.utils.DateTimeConvertUtils;

import java.util.Locale;

public class GlobalFlightOrderDetailPricePopupWindow extends PopupWindow {

    public GlobalFlightOrderDetailPricePopupWindow(Context context,
                                                   GetFlightOrderDetail4CtripResp getFlightOrderDetailResp) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.iflight_order_detail_price_detail, null);
        TextView tvOrderStatus = (TextView) view.findViewById(R.id.tv_order_status);
        TextView tvOrderPrice = (TextView) view.findViewById(R.id.tv_order_price);
        TextView tvOrderNumber = (TextView) view.findViewById(R.id.tv_order_number);
        TextView tvOrderTicketPrice = (TextView) view.findViewById(R.id.tv_order_ticket_price);
        TextView tvOrderTaxPrice = (TextView) view.findViewById(R.id.tv_order_tax_price);
        TextView tvOrderInsurancePrice = (TextView) view.findViewById(R.id.tv_order_insurance_price);
        TextView tvOrderRedPacketPrice = (TextView) view.findViewById(R.id.tv_order_redpacket_price);
        String orderStatus = getFlightOrderDetailResp.OrderStatus;
        tvOrderStatus.setText(orderStatus);
        double orderPrice = getFlightOrderDetailResp.PriceInfo.OrderPrice;
        // %s prints a double in Double.toString form, e.g. 1280.0 shows as "总价 ¥1280.0"; the
        // ticket and tax prices below are printed the same way.
        tvOrderPrice.setText(String.format("总价 ¥%s", orderPrice));
        String orderNumber = getFlightOrderDetailResp.OrderNo;
        // Reads CreateTime with the "yyyy-MM-dd HH:mm:ss" pattern and keeps only the "yyyy-MM-dd"
        // date part shown beside the order number.
        String createTime = DateTimeConvertUtils.formatStringDate("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", getFlightOrderDetailResp.CreateTime);
        tvOrderNumber.setText(orderNumber + "(" + createTime + " 预订)");
        double ticketPrice = getFlightOrderDetailResp.PriceInfo.TicketPrice;
        tvOrderTicketPrice.setText(String.format("¥%s", ticketPrice));
        double taxPrice = getFlightOrderDetailResp.PriceInfo.TaxPrice;
        tvOrderTaxPrice.setText(String.format("¥%s", taxPrice));
        if (getFlightOrderDetailResp.PriceInfo.RedpacketAmount > 0) {
            view.findViewById(R.id.ll_order_redpacket).setVisibility(View.VISIBLE);
            // %d needs RedpacketAmount to be an integral value; e.g. 15 shows as "-¥15", while
            // zero or less hides the row.
            tvOrderRedPacketPrice.setText(String.format(Locale.getDefault(), "-¥%d", getFlightOrderDetailResp.PriceInfo.RedpacketAmount));
        } else {
            view.findViewById(R.id.ll_order_redpacket).setVisibility(View.GONE);
        }
        // InsurancePrice is a string: null, empty or exactly "0" hides the row, while a string
        // such as "0.0" still shows it.
        if (!TextUtils.isEmpty(getFlightOrderDetailResp.PriceInfo.InsurancePrice)
                && !"0".equals(getFlightOrderDetailResp.PriceInfo.InsurancePrice)) {
            view.findViewById(R.id.ll_order_insurance).setVisibility(View.VISIBLE);
            tvOrderInsurancePrice.setText(String.format("¥%s", getFlightOrderDetailResp.PriceInfo.InsurancePrice));
        } else {
            view.findViewById(R.id.ll_order_insurance).setVisibility(View.GONE);
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(view);
        // The listener sits on the root content view, and the window fills the screen, so a tap
        // anywhere on the visible content closes it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
