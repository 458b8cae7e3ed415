/*
 * Shows a confirmation dialog before payment that lists the booked flights, the passengers and
 * server-supplied tips and button labels, and reports which of its three controls was tapped. A
 * caller fills the Builder with the order, the passenger list, a SelfSafeFlySepcificSearch and a
 * listener, then calls create(). create() hands each value to the dialog through setData and the
 * setters. renderConvertView reads the stored order and passengers together with the
 * SelfSafeFlySepcificSearch item to fill the bound views. onClick forwards each tap to the
 * listener and then dismisses the dialog.
 */
package com.velralio.flight.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velralio.android.flight.R;
import com.velralio.flight.base.dialog.BaseDialog;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.FlightSiteMessageInfo;
import com.velralio.flight.entity.response.OrderPassenger;
import com.velralio.flight.entity.response.SelfSafeFlySepcificSearch;
import com.velralio.flight.utils.Utils;

import java.util.ArrayList;

public class InsuranceInduceDialog extends BaseDialog<SelfSafeFlySepcificSearch> {

	@Bind(R.id.tv_go_title)
	TextView tvGoTitle;
	@Bind(R.id.tv_go_depart_city)
	TextView tvGoDepartCity;
	@Bind(R.id.tv_go_arrive_city)
	TextView tvGoArriveCity;
	@Bind(R.id.tv_go_leave_date)
	TextView tvGoLeaveDate;
	@Bind(R.id.tv_go_airline)
	TextView tvGoAirline;
	@Bind(R.id.tv_back_depart_city)
	TextView tvBackDepartCity;
	@Bind(R.id.tv_back_arrive_city)
	TextView tvBackArriveCity;
	@Bind(R.id.tv_back_leave_date)
	TextView tvBackLeaveDate;
	@Bind(R.id.tv_back_airline)
	TextView tvBackAirline;
	@Bind(R.id.tv_tips)
	TextView tvTips;
	@Bind(R.id.view_separator)
	View viewSeparator;
	@Bind(R.id.tv_customer)
	TextView tvCustomer;
	@Bind(R.id.tv_add_insurance_pay)
	TextView tvAddInsurancePay;
	@Bind(R.id.tv_direct_pay)
	TextView tvDirectPay;
	@Bind(R.id.ll_back_wrapper)
	LinearLayout llBackWrapper;

	private FlightPlaceOrderInfo flightPlaceOrderInfo;
	private ArrayList<OrderPassenger> orderPassengers;
	/**
	 * Optional: it is only assigned through the Builder, and a null value makes every click a
	 * plain dismiss.
	 */
	private InsuranceInduceClickListener listener;

	/**
	 * Holds each value until create(), so the setters may be called in any order; values never set
	 * reach the dialog as null.
	 */
	public static class Builder{

		private Context context;
		private SelfSafeFlySepcificSearch selfSafeFlySepcificSearch;
		private FlightPlaceOrderInfo flightPlaceOrderInfo;
		private ArrayList<OrderPassenger> orderPassengers;
		private InsuranceInduceClickListener listener;

		public Builder(Context context){
			this.context = context;
		}

		public Builder setInsuranceInduceInfo(FlightPlaceOrderInfo flightPlaceOrderInfo, ArrayList<OrderPassenger> orderPassengers, SelfSafeFlySepcificSearch selfSafeFlySepcificSearch){
			this.selfSafeFlySepcificSearch = selfSafeFlySepcificSearch;
			this.flightPlaceOrderInfo = flightPlaceOrderInfo;
			this.orderPassengers = orderPassengers;
			return this;
		}

		public Builder setButtonOnClickListener(InsuranceInduceClickListener listener){
			this.listener = listener;
			return this;
		}

		/**
		 * Order and passengers both need to be non-null here, or renderConvertView fills nothing.
		 */
		public InsuranceInduceDialog create(){
			InsuranceInduceDialog insuranceInduceDialog = new InsuranceInduceDialog(context);

			insuranceInduceDialog.setData(selfSafeFlySepcificSearch);
			insuranceInduceDialog.setFlightPlaceOrderInfo(flightPlaceOrderInfo);
			insuranceInduceDialog.setOrderPassengers(orderPassengers);
			insuranceInduceDialog.setListener(listener);

			return insuranceInduceDialog;
		}
	}

	protected InsuranceInduceDialog(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.insurance_induce_dialog;
	}

	@Override
	protected void renderConvertView(View convertView, SelfSafeFlySepcificSearch item) {
		// With either value missing, the method returns before touching any view, so every view
		// keeps its layout content.
		if(flightPlaceOrderInfo == null || orderPassengers == null){
			return;
		}

		// Only the first segment of each list is shown; any further connecting segments are
		// ignored.
		if(flightPlaceOrderInfo.getFlightDepartList()!= null && !flightPlaceOrderInfo.getFlightDepartList().isEmpty()){
			tvGoTitle.setText("已确认机票信息");
			FlightSiteMessageInfo departMessageInfo = flightPlaceOrderInfo.getFlightDepartList().get(0);
			tvGoDepartCity.setText(departMessageInfo.getDepartCityName());
			tvGoArriveCity.setText(departMessageInfo.getArrivalCityName());
			// The date line joins three pieces with single spaces: the formatted date, the weekday
			// derived from the parsed time, and the "kk:mm" time.
			tvGoLeaveDate.setText(String.format("%s %s %s",
							Utils.formatJSONDate("yyyy年M月d日", departMessageInfo.getDepartTime()),
							Utils.getWeek(Utils.parseJSONDate(departMessageInfo.getDepartTime())),
							Utils.formatJSONDate("kk:mm", departMessageInfo.getDepartTime())
			));
			// Airline name and flight number are joined with no separator, so a name followed by
			// "1234" shows as one word.
			tvGoAirline.setText(String.format("%s%s", departMessageInfo.getAirCorpName(), departMessageInfo.getFlightNumber()));
		}

		// This block runs after the outbound one on purpose: when a return list is present, the
		// title set here overwrites the outbound title.
		if(flightPlaceOrderInfo.getFlightArriveList() != null && !flightPlaceOrderInfo.getFlightArriveList().isEmpty()){
			llBackWrapper.setVisibility(View.VISIBLE);

			tvGoTitle.setText("已确认去程机票信息");
			FlightSiteMessageInfo arriveMessageInfo = flightPlaceOrderInfo.getFlightArriveList().get(0);
			tvBackDepartCity.setText(arriveMessageInfo.getArrivalCityName());
			tvBackArriveCity.setText(arriveMessageInfo.getDepartCityName());
			tvBackLeaveDate.setText(String.format("%s %s %s",
							Utils.formatJSONDate("yyyy年M月d日", arriveMessageInfo.getDepartTime()),
							Utils.getWeek(Utils.parseJSONDate(arriveMessageInfo.getDepartTime())),
							Utils.formatJSONDate("kk:mm", arriveMessageInfo.getDepartTime())
			));
			tvBackAirline.setText(String.format("%s%s", arriveMessageInfo.getAirCorpName(), arriveMessageInfo.getFlightNumber()));
		}else{
			// Hiding the wrapper matters because the return views keep whatever they held before
			// when no return list is present.
			llBackWrapper.setVisibility(View.GONE);
		}

		tvTips.setText(item.tips);
		// The tips text and the separator are never visible at once: the separator shows only when
		// the tips are null or empty.
		tvTips.setVisibility(!TextUtils.isEmpty(item.tips)?View.VISIBLE:View.GONE);
		viewSeparator.setVisibility(TextUtils.isEmpty(item.tips)? View.VISIBLE:View.GONE);

		StringBuilder customersBuilder = new StringBuilder();
		// Names are joined with one space and no trailing space, e.g. passengers A, B, C give "A B
		// C"; an empty list gives an empty string.
		for(int i = 0; i < orderPassengers.size(); i ++){
			OrderPassenger passenger = orderPassengers.get(i);
			customersBuilder.append(passenger.name);
			if(i < orderPassengers.size() - 1){
				customersBuilder.append(" ");
			}
		}
		tvCustomer.setText(customersBuilder.toString());
		tvAddInsurancePay.setText(item.buttonContent1);
		tvDirectPay.setText(item.buttonContent2);
	}

	/**
	 * In each branch the listener is told first and the dialog is then dismissed whether or not a
	 * listener is set.
	 */
	@OnClick({R.id.iv_dialog_close, R.id.tv_add_insurance_pay, R.id.tv_direct_pay})
	public void onClick(View view){
		switch (view.getId()){
			case R.id.tv_add_insurance_pay:
				if(listener != null){
					listener.onAddInsurancePayClick();
				}
				dismiss();
				break;
			case R.id.tv_direct_pay:
				if(listener != null){
					listener.onDirectPayClick();
				}
				dismiss();
				break;
			case R.id.iv_dialog_close:
				if(listener != null){
					listener.onDialogCloseClick();
				}
				dismiss();
				break;
		}
	}

	public void setFlightPlaceOrderInfo(FlightPlaceOrderInfo flightPlaceOrderInfo) {
		this.flightPlaceOrderInfo = flightPlaceOrderInfo;
	}

	public void setOrderPassengers(ArrayList<OrderPassenger> orderPassengers) {
		this.orderPassengers = orderPassengers;
	}

	private void setListener(InsuranceInduceClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Has one callback per control bound in onClick: add insurance and pay, pay directly, and
	 * close.
	 */
	public interface InsuranceInduceClickListener{
		void onAddInsurancePayClick();
		void onDirectPayClick();
		void onDialogCloseClick();
	}
}
