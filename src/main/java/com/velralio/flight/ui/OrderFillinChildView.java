/*
 * Builds an order-form section that explains child fares. The constructor inflates the layout into
 * this LinearLayout and binds its views, and initView must then be called to fill them. When
 * children are supported, it shows the outbound leg's child ticket price, tax and cabin label,
 * plus the same for the return leg on a round trip. Otherwise only a notice is shown.
 */
package com.velralio.flight.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.FlightSiteMessageInfo;

public class OrderFillinChildView extends LinearLayout{
	@Bind(R.id.tv_child_price_go) TextView tvChildPriceGo;
	@Bind(R.id.tv_children_ticket_price_go) TextView tvChildrenTicketPriceGo;
	@Bind(R.id.tv_children_cabin_go) TextView tvChildrenCabinGo;
	@Bind(R.id.tv_children_tax_price_go) TextView tvChildrenTaxPriceGo;
	@Bind(R.id.ll_child_price_detail_go) LinearLayout llChildPriceDetailGo;

	@Bind(R.id.tv_children_ticket_price_back) TextView tvChildrenTicketPriceBack;
	@Bind(R.id.tv_children_cabin_back) TextView tvChildrenCabinBack;
	@Bind(R.id.tv_children_tax_price_back) TextView tvChildrenTaxPriceBack;
	@Bind(R.id.ll_child_price_detail_back) LinearLayout llChildPriceDetailBack;

	@Bind(R.id.ll_child_price_detail) LinearLayout llChildPriceDetail;
	@Bind(R.id.tv_not_support_child) TextView tvNotSupportChild;

	public OrderFillinChildView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Inflating with this view as the parent attaches the layout's views to it, and binding
	 * afterwards fills the fields that initView uses.
	 */
	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_fillin_child_explain, this);
		ButterKnife.bind(this);
	}

	/**
	 * The depart list, and for a round trip the arrive list, must each hold at least one entry,
	 * since only index 0 of each is read.
	 */
	public void initView(FlightPlaceOrderInfo flightPlaceOrderInfo, boolean isSupportChild, boolean isRoundWay){
		if (isSupportChild){//支持儿童下单 显示价格
			tvNotSupportChild.setVisibility(View.GONE);
			llChildPriceDetail.setVisibility(View.VISIBLE);

			FlightSiteMessageInfo departFlightSiteMessageInfo = flightPlaceOrderInfo.getFlightDepartList().get(0);
			double childPriceDepart = departFlightSiteMessageInfo.getChildPrice();
			double childTotalTaxDepart = departFlightSiteMessageInfo.getChildTotalTax();
			String cabinClassDepart = departFlightSiteMessageInfo.getClassTag();
			// Cabin class tags map to the cabin_types array by position: Y to entry 0, C to entry
			// 1 and F to entry 2. Any other or null tag leaves the cabin label null, and the cabin
			// text is then not set.
			String[] cabinTypes = getContext().getResources().getStringArray(R.array.cabin_types);
			String cabinType = null;
			if("Y".equals(cabinClassDepart) && cabinTypes.length > 0){
				cabinType = cabinTypes[0];
			}
			if("C".equals(cabinClassDepart) && cabinTypes.length > 0){
				cabinType = cabinTypes[1];
			}
			if("F".equals(cabinClassDepart) && cabinTypes.length > 0){
				cabinType = cabinTypes[2];
			}


			// The outbound leg label is shown only for round trips, where it separates the two
			// legs' figures.
			if(isRoundWay){ //往返
				tvChildPriceGo.setVisibility(View.VISIBLE);
				llChildPriceDetailBack.setVisibility(View.VISIBLE);

				FlightSiteMessageInfo arriveFlightSiteMessageInfo = flightPlaceOrderInfo.getFlightArriveList().get(0);
				double childPriceArrice = arriveFlightSiteMessageInfo.getChildPrice();
				double childTotalTaxArrive = arriveFlightSiteMessageInfo.getChildTotalTax();
				String cabinClassArrive = arriveFlightSiteMessageInfo.getClassTag();
				String cabinTypeArrive = null;
				if("Y".equals(cabinClassArrive) && cabinTypes.length > 0){
					cabinTypeArrive = cabinTypes[0];
				}
				if("C".equals(cabinClassArrive) && cabinTypes.length > 0){
					cabinTypeArrive = cabinTypes[1];
				}
				if("F".equals(cabinClassArrive) && cabinTypes.length > 0){
					cabinTypeArrive = cabinTypes[2];
				}

				//去程
				if(!TextUtils.isEmpty(cabinType)){
					// When no cabin label was found, the cabin text keeps its layout text or the
					// value from an earlier call.
					tvChildrenCabinGo.setText(String.format("（%s套餐）", cabinType));
				}
				// Prices are doubles turned into text by concatenation, so a child price of 560 is
				// passed to the format string as 560.0.
				tvChildrenTicketPriceGo.setText(getContext().getString(R.string.flight_order_price, childPriceDepart+""));
				tvChildrenTaxPriceGo.setText(getContext().getString(R.string.flight_order_price, childTotalTaxDepart+""));

				//返程
				if(!TextUtils.isEmpty(cabinTypeArrive)){
					tvChildrenCabinBack.setText(String.format("（%s套餐）", cabinTypeArrive));
				}
				tvChildrenTicketPriceBack.setText(getContext().getString(R.string.flight_order_price, childPriceArrice + ""));
				tvChildrenTaxPriceBack.setText(getContext().getString(R.string.flight_order_price, childTotalTaxArrive+""));

			} else { //单程
				// For one-way trips the return block and the outbound leg label are hidden,
				// leaving a single set of figures.
				tvChildPriceGo.setVisibility(View.GONE);
				llChildPriceDetailBack.setVisibility(View.GONE);

				//去程
				if(!TextUtils.isEmpty(cabinType)){
					tvChildrenCabinGo.setText(String.format("（%s套餐）", cabinType));
				}
				tvChildrenTicketPriceGo.setText(getContext().getString(R.string.flight_order_price, childPriceDepart+""));
				tvChildrenTaxPriceGo.setText(getContext().getString(R.string.flight_order_price, childTotalTaxDepart+""));

			}

		}else { //不支持儿童下单
			// Without child support the whole price block is hidden and only the notice remains.
			tvNotSupportChild.setVisibility(View.VISIBLE);
			llChildPriceDetail.setVisibility(View.GONE);
		}
	}

}
