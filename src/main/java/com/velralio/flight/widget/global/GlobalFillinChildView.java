/*
 * A LinearLayout that shows the child fare for an order, either as a price block or as a notice
 * that children are not supported. The constructor inflates the layout and binds the fields;
 * initView must then be called with the order to choose which part is visible and fill it.
 */
package com.velralio.flight.widget.global;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.FlightGlobalOrderInfo;
import com.velralio.flight.entity.global.response.CabinPrice;

public class GlobalFillinChildView extends LinearLayout {
	@Bind(R.id.tv_children_ticket_price_go)
	TextView tvChildrenTicketPriceGo;
	@Bind(R.id.tv_children_cabin_go)
	TextView tvChildrenCabinGo;
	@Bind(R.id.tv_children_tax_price_go)
	TextView tvChildrenTaxPriceGo;
	@Bind(R.id.ll_child_price_detail)
	LinearLayout llChildPriceDetail;
	@Bind(R.id.tv_not_support_child)
	TextView tvNotSupportChild;

	public GlobalFillinChildView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		// Inflating with this as root attaches the layout's views as children, which the bind on
		// the next line needs to find the ids.
		LayoutInflater.from(context).inflate(R.layout.iflight_fillin_child_explain_view, this);
		ButterKnife.bind(this);
	}

	public void initView(FlightGlobalOrderInfo flightGlobalOrderInfo) {

		CabinPrice cabinPrice = flightGlobalOrderInfo.getCabinPriceInfo();
		// A null cabin price, a null fare list or a list of size 0 or 1 all lead to the notice;
		// with two or more entries, the entry at index 1 supplies the child figures.
		if (cabinPrice != null && cabinPrice.getFarePrices() != null && cabinPrice.getFarePrices().size() > 1) {
			tvNotSupportChild.setVisibility(View.GONE);
			llChildPriceDetail.setVisibility(View.VISIBLE);
			// The cabin class name is wrapped in full-width parentheses.
			tvChildrenCabinGo.setText(String.format("（%s）", cabinPrice.getFareInfo().getCabinClassCn()));
			// The amount is turned into a string by concatenation and passed as the argument of
			// the flight_order_price resource format.
			tvChildrenTicketPriceGo
					.setText(getContext().getString(R.string.flight_order_price, "" + cabinPrice.getFarePrices().get(1).Amount));
			tvChildrenTaxPriceGo
					.setText(getContext().getString(R.string.flight_order_price, "" + cabinPrice.getFarePrices().get(1).Tax));
		} else {
			// The detail block is hidden so only the notice remains.
			tvNotSupportChild.setVisibility(View.VISIBLE);
			llChildPriceDetail.setVisibility(View.GONE);
		}
	}

}
