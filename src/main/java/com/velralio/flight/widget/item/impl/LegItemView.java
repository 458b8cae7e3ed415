/*
 * Order-detail row for a single flight journey. It shows departure and arrival times and airports,
 * duration, stop city, airline and flight number, plane type, punctuality, meal, the codeshare
 * carrier, the cabin class, and a tag marking a rebooked or original leg. `bindData` requires both
 * journeys and passengers, then renders only the first journey through buildJourneyView. Tapping
 * the remark text logs an event and opens a policy dialog built by OrderDetailManager. Tapping the
 * item opens a passenger dialog, but only when legType is 2.
 */
package com.velralio.flight.widget.item.impl;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velralio.android.flight.R;
import com.velralio.flight.activity.FlightOrderDetailsNewActivity;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.dialog.OrderDetailPassengersDialog;
import com.velralio.flight.dialog.PolicyRuleDialog;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.item.impl.LegItem;
import com.velralio.flight.entity.response.OrderDetailFlightJourney;
import com.velralio.flight.entity.response.OrderDetailPassenger;
import com.velralio.flight.manager.OrderDetailManager;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.item.BaseItemView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;

public class LegItemView extends BaseItemView<LegItem> {

	@Bind(R.id.iv_flight_number_flag)
	TextView ivFlightNumberFlag;
	@Bind(R.id.tv_flight_number_time_start)
	TextView tvFlightNumberTimeStart;
	@Bind(R.id.tv_flight_number_date_start)
	TextView tvFlightNumberDateStart;
	@Bind(R.id.tv_flight_number_terminal_start)
	TextView tvFlightNumberTerminalStart;
	@Bind(R.id.tv_flight_number_time_end)
	TextView tvFlightNumberTimeEnd;
	@Bind(R.id.tv_flight_number_date_end)
	TextView tvFlightNumberDateEnd;
	@Bind(R.id.tv_flight_number_terminal_end)
	TextView tvFlightNumberTerminalEnd;
	@Bind(R.id.tv_flight_number_duration)
	TextView tvFlightNumberDuration;
	@Bind(R.id.tv_flight_number_airline)
	TextView tvFlightNumberAirline;
	@Bind(R.id.tv_flight_number_punctuality_rate)
	TextView tvFlightNumberPunctualityRate;
	@Bind(R.id.rl_flight_number_punctuality_rate)
	RelativeLayout rlFlightNumberPunctualityRate;
	@Bind(R.id.tv_flight_number_meal)
	TextView tvFlightNumberMeal;
	@Bind(R.id.rl_flight_number_meal)
	RelativeLayout rlFlightNumberMeal;
	@Bind(R.id.tv_flight_number_pass_stop)
	TextView tvFlightNumberPassStop;
	@Bind(R.id.tv_flight_number_ride_real)
	TextView tvFlightNumberRideReal;
	@Bind(R.id.iv_flight_number_icon)
	ImageView ivFlightNumberIcon;
	@Bind(R.id.tv_flight_number_plane_type)
	TextView tvFlightNumberPlaneType;
	@Bind(R.id.tv_flight_cabin_type)
	TextView tvFlightCabinType;
	@Bind(R.id.tv_flight_order_remark)
	TextView tvFlightOrderRemark;
	@Bind(R.id.change_order_icon)
	TextView changeOrderIcon;
	@Bind(R.id.cabin_holder)
	View cabin_holder;

	/**
	 * Options for the airline icon load, created in onCreate: memory and disk caching, with no
	 * placeholder image for an empty URI or while loading.
	 */
	private DisplayImageOptions m_options;

	public LegItemView(Context context) {
		super(context);
	}

	@Override
	protected void onCreate() {
		super.onCreate();
		// Left and right padding use the leg_merge dimension, the top uses the divider height, and
		// the bottom is zero.
		setPadding(
				getResources().getDimensionPixelSize(R.dimen.order_detail_leg_merge),
				getResources().getDimensionPixelSize(R.dimen.order_detail_divider_height),
				getResources().getDimensionPixelSize(R.dimen.order_detail_leg_merge), 0);
		m_options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(null)
				.showImageOnLoading(null).cacheInMemory(true)
				.cacheOnDisk(true).build();
	}

	@Override
	protected int getResLayout() {
		return R.layout.order_detail_item_leg;
	}

	@Override
	public void bindData(LegItem data) {
		// Passengers are required as well as journeys, because the rebooked check in
		// buildJourneyView iterates over them; on failure the views are left unchanged.
		if (data.flightJourneys == null || data.flightJourneys.isEmpty() || data.orderPassengers == null || data.orderPassengers.isEmpty()) {
			return;
		}
		renderFlightJourneyView(data);
	}

	/**
	 * 航程面板
	 */
	private void renderFlightJourneyView(LegItem item) {
		ArrayList<OrderDetailFlightJourney> orderDetailFlightJourneys = item.flightJourneys;
		if (orderDetailFlightJourneys == null || orderDetailFlightJourneys.isEmpty()) {
			return;
		}
		// Only the first journey is rendered; a null entry at index 0 leaves the views unchanged.
		OrderDetailFlightJourney orderDetailFlightJourney = orderDetailFlightJourneys.get(0);
		if (orderDetailFlightJourney == null) {
			return;
		}

		buildJourneyView(orderDetailFlightJourney);
	}

	/**
	 * 构建航程view
	 */
	private void buildJourneyView(OrderDetailFlightJourney journey) {
		// 是否 去 返标志
		if (data.tripType == 0) {
			ivFlightNumberFlag.setVisibility(View.GONE);
		} else {
			// When tripType is not 0, sequence 1 shows 去 and any other sequence value shows 返.
			ivFlightNumberFlag.setVisibility(View.VISIBLE);
			ivFlightNumberFlag.setText(journey.sequence == 1 ? "去" : "返");
		}
		// 航空公司图标
		if (!TextUtils.isEmpty(journey.airCorpIcon)) {
			ivFlightNumberIcon.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(journey.airCorpIcon, ivFlightNumberIcon, m_options);
		} else {
			ivFlightNumberIcon.setVisibility(View.GONE);
		}
		// 是否改期
		if (data.legType == 2) {
			changeOrderIcon.setVisibility(View.VISIBLE);
			changeOrderIcon.setBackgroundResource(R.drawable.flight_btn_orange_radius);
			changeOrderIcon.setText("改期后");
			changeOrderIcon
					.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.question_white, 0);
		} else {
			changeOrderIcon.setVisibility(View.GONE);
			for (OrderDetailPassenger elem : data.orderPassengers) {
				if (elem != null
						&& elem.passagerTikects != null && !elem.passagerTikects.isEmpty()
						&& elem.passagerTikects.get(0) != null
						&& "REBOOKED".equals(elem.passagerTikects.get(0).ticketStatus)) {
					changeOrderIcon.setVisibility(View.VISIBLE);
					changeOrderIcon.setBackgroundResource(R.drawable.flight_btn_blue_radius);
					changeOrderIcon.setText("原始订单");
					changeOrderIcon
							.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					break;
				}
			}
		}
		// A null result from Utils.parseDateNew skips that block entirely, so its text views keep
		// whatever they held before.
		Calendar departFlightDate = Utils.parseDateNew(
				journey.departDate, "yyyy-MM-dd HH:mm:ss");
		Calendar arriveFlightDate = Utils.parseDateNew(
				journey.arriveDate, "yyyy-MM-dd HH:mm:ss");
		// 出发
		if (departFlightDate != null) {
			String time = DateTimeUtils.printCalendarByPattern(departFlightDate,
					"HH:mm");
			String week = Utils.getWeek(departFlightDate);
			// The M月d日 pattern prints month and day without zero padding, for example 3月5日,
			// followed by a space and the weekday from Utils.getWeek.
			tvFlightNumberDateStart.setText(String.format(
					"%s %s",
					DateFormat.format("M月d日", departFlightDate),
					week));
			tvFlightNumberTimeStart.setText(time);
			// The terminal is appended directly after the airport name, with no separator.
			tvFlightNumberTerminalStart.setText(String.format("%s%s",
					journey.departAirportNameCn, journey.departTerminal));
		}
		// 到达
		if (arriveFlightDate != null) {
			String time = DateTimeUtils.printCalendarByPattern(arriveFlightDate,
					"HH:mm");
			String week = Utils.getWeek(arriveFlightDate);
			tvFlightNumberTimeEnd.setText(time);
			tvFlightNumberDateEnd.setText(String.format("%s %s",
					DateFormat.format("M月d日", arriveFlightDate), week));
			tvFlightNumberTerminalEnd.setText(String.format("%s%s",
					journey.arriveAirportNameCn, journey.arriveTerminal));
		}
		// 历时
		tvFlightNumberDuration.setText(journey.intervalTime);
		// The stop line shows only when hasStop is 1 and a stop city is present.
		if (journey.hasStop == 1 && !TextUtils.isEmpty(journey.stopCity)) {
			tvFlightNumberPassStop.setVisibility(View.VISIBLE);
			tvFlightNumberPassStop.setText(String.format("经停 %s", journey.stopCity));
		} else {
			tvFlightNumberPassStop.setVisibility(View.GONE);
		}
		// 航空公司信息
		if (!TextUtils.isEmpty(journey.airlineShortName) && !TextUtils.isEmpty(journey.flightNumber)) {
			tvFlightNumberAirline.setVisibility(View.VISIBLE);
			tvFlightNumberAirline.setText(String.format("%s %s",
					journey.airlineShortName, journey.flightNumber));
		} else {
			tvFlightNumberAirline.setVisibility(View.GONE);
		}

		// 机型
		tvFlightNumberPlaneType.setVisibility(
				!TextUtils.isEmpty(journey.planeType) ? View.VISIBLE : View.GONE);
		// The text is set even when the view is hidden; if planeTypeKind is present, it is added
		// in parentheses after the plane type.
		if (TextUtils.isEmpty(journey.planeTypeKind)){
			tvFlightNumberPlaneType.setText(String.format("%s", journey.planeType));
		} else {
			tvFlightNumberPlaneType.setText(String.format(
					"%s(%s)", journey.planeType, journey.planeTypeKind));
		}
		// 准点率
		rlFlightNumberPunctualityRate.setVisibility(
				!TextUtils.isEmpty(journey.scheduleRate) ? View.VISIBLE : View.GONE);
		// The label text is always set; visibility is controlled by the surrounding container,
		// which is shown only when scheduleRate is non-empty.
		tvFlightNumberPunctualityRate.setText(String.format(
				"准点率:%s", journey.scheduleRate));
		// 餐食信息
		rlFlightNumberMeal.setVisibility(
				!TextUtils.isEmpty(journey.mealDesc) ? View.VISIBLE : View.GONE);
		tvFlightNumberMeal.setText(journey.mealDesc);
		// 实际承运航空公司航班信息
		tvFlightNumberRideReal.setText(!TextUtils.isEmpty(journey.shareAirlineShortName) && !TextUtils.isEmpty(journey.shareFlight) ?
				String.format(
						"实际乘坐 %s%s", journey.shareAirlineShortName, journey.shareFlight) : "");
		// 舱位等级
		tvFlightCabinType.setVisibility(
				!TextUtils.isEmpty(journey.cabinClass) ? View.VISIBLE : View.GONE);
		tvFlightCabinType.setText(journey.cabinClass);
		// cabin_holder is shown only when the codeshare airline, the meal description and the
		// cabin class are all non-empty.
		if (!TextUtils.isEmpty(journey.shareAirlineShortName) && !TextUtils.isEmpty(journey.mealDesc) && !TextUtils.isEmpty(journey.cabinClass)) {
			cabin_holder.setVisibility(VISIBLE);
		} else {
			cabin_holder.setVisibility(GONE);
		}
	}

	@Override
	@OnClick({R.id.tv_flight_order_remark, R.id.voyage_item})
	public void onViewClick(View v) {
		switch (v.getId()) {
			case R.id.tv_flight_order_remark:
				// The page event is reported before the dialog opens, on every tap of the remark
				// text.
				EventReportTools.sendPageSpotEvent(FlightOrderDetailsNewActivity.page, "OrderDetailRefund");
				showRemarkDetailInfo();
				break;
			case R.id.voyage_item:
				showChangePassengers();
				break;
		}
	}

	/**
	 * 弹出改期后乘机人信息
	 */
	private void showChangePassengers() {
		// Tapping the item has no effect unless legType is 2, the same value that shows the 改期后
		// tag.
		if (data.legType == 2) {
			new OrderDetailPassengersDialog.Builder(getContext())
					.setOrderDetailPassengers(data.orderPassengers)
					.create().show();
		}
	}

	/**
	 * 退改签详情
	 */
	private void showRemarkDetailInfo() {
		// The policy dialog is shown only when the manager builds a non-null FlightPlaceOrderInfo
		// from the bound data.
		FlightPlaceOrderInfo info = OrderDetailManager.getInstance(getContext()).buildFlightPlaceOrderInfo(data);
		if (info != null) {
			new PolicyRuleDialog.Builder(getContext()).setFlightPlaceOrderInfo(info).create().show();
		}
	}

}
