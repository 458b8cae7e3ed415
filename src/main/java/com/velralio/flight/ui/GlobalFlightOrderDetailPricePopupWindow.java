/*
 * Builds a full-screen popup that shows one order's status, total price, order number with its
 * booking day, ticket price and tax, all read from the order-detail response passed to the
 * constructor. Every value is written once at construction, and nothing refreshes it afterwards. A
 * tap anywhere on the content closes it.
 */
package com.velralio.flight.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.global.response.GetFlightOrderDetail4CtripResp;
import com.velralio.flight.utils.DateTimeConvertUtils;

public class GlobalFlightOrderDetailPricePopupWindow extends PopupWindow {
	
	public GlobalFlightOrderDetailPricePopupWindow(Context context, GetFlightOrderDetail4CtripResp getFlightOrderDetailResp) {
		View view = LayoutInflater.from(context).inflate(R.layout.iflight_order_detail_price_detail, null);
		TextView tvOrderStatus = (TextView) view.findViewById(R.id.tv_order_status);
		TextView tvOrderPrice = (TextView) view.findViewById(R.id.tv_order_price);
		TextView tvOrderNumber = (TextView) view.findViewById(R.id.tv_order_number);
		TextView tvOrderTicketPrice = (TextView) view.findViewById(R.id.tv_order_ticket_price);
		TextView tvOrderTaxPrice = (TextView) view.findViewById(R.id.tv_order_tax_price);

		String orderStatus = getFlightOrderDetailResp.OrderStatus;
		tvOrderStatus.setText(orderStatus);

		// PriceInfo must be non-null here. Each price is a double appended as Java prints it, so
		// an order price of 1280 shows as the prefix followed by 1280.0.
		double orderPrice = getFlightOrderDetailResp.PriceInfo.OrderPrice;
		tvOrderPrice.setText(new StringBuilder().append("总价 ¥").append(orderPrice).toString());

		// 订单号(yyyy-MM-dd 预订)
		String orderNumber = getFlightOrderDetailResp.OrderNo;
		// Reformats the creation timestamp from the full date-time pattern to the date-only
		// pattern, so the time of day is dropped before it goes in parentheses after the order
		// number.
		String createTime = DateTimeConvertUtils.formatStringDate("yyyy-MM-dd HH:mm:ss",
				"yyyy-MM-dd", getFlightOrderDetailResp.CreateTime);
		tvOrderNumber.setText(new StringBuilder().append(orderNumber).append("(").append(createTime).append(" 预订)").toString());

		double ticketPrice = getFlightOrderDetailResp.PriceInfo.TicketPrice;
		tvOrderTicketPrice.setText(new StringBuilder().append("¥").append(ticketPrice).toString());

		double taxPrice = getFlightOrderDetailResp.PriceInfo.TaxPrice;
		tvOrderTaxPrice.setText(new StringBuilder().append("¥").append(taxPrice).toString());

		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setContentView(view);
		
		// The content fills the screen, so this root listener closes the window on any tap that no
		// child view consumes.
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
	}
}
