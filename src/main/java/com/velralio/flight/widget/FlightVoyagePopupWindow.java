/*
 * Shows a full-screen popup with the outbound flight segment of an order and, when there is one,
 * the return segment. The constructor inflates the layout, binds the view fields through
 * ButterKnife, turns the first entry of the order's depart and arrive lists into
 * FlightOrderFillinInfo objects, and hands them to the two item views. Tapping the wrapper
 * dismisses the popup, and dismiss unbinds the views, so the view fields are null after that. The
 * two builders map fields the same way, except that the return leg takes the "Second" airport and
 * terminal fields and swaps the city codes.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.FlightOrderFillinInfo;
import com.velralio.flight.entity.FlightPackageProductInfo;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.FlightSiteMessageInfo;
import com.velralio.flight.utils.StringUtils;
import com.velralio.flight.utils.Utils;

import java.util.Calendar;

public class FlightVoyagePopupWindow extends PopupWindow
{
	@Bind(R.id.flight_voyage_go)
	FlightVoyageFillinItemView flightVoyageGo;

	@Bind(R.id.flight_voyage_back)
	FlightVoyageFillinItemView flightVoyageBack;

	@Bind(R.id.wrapper)
	RelativeLayout wrapper;

	public FlightVoyagePopupWindow(Context context, FlightPlaceOrderInfo flightPlaceOrderInfo, boolean isRoundway)
	{
		View view = View.inflate(context, R.layout.popup_flight_voyage, null);
		// Binding has to happen before the listener and setData calls below, because the view
		// fields stay null until it runs.
		ButterKnife.bind(this, view);

		wrapper.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});

		// isRoundway is passed only to the outbound builder, to choose between its "First" and
		// plain airport fields. The return builder needs no flag: it returns null when the arrive
		// list is missing or empty.
		final FlightOrderFillinInfo voyageGoInfo = getGoVoyageInfo(flightPlaceOrderInfo, isRoundway);
		final FlightOrderFillinInfo voyageBackInfo = getBackVoyageInfo(flightPlaceOrderInfo);

		if (voyageGoInfo != null)
		{
			flightVoyageGo.setData(voyageGoInfo, isRoundway);
		}

		if (voyageBackInfo != null)
		{
			// Visibility is set only here, so for a one-way order the layout's own default decides
			// whether the return item shows.
			flightVoyageBack.setVisibility(View.VISIBLE);
			flightVoyageBack.setData(voyageBackInfo, isRoundway);
		}

		// Both dimensions match the parent, so the wrapper fills the screen and a tap anywhere on
		// it closes the popup.
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		// A non-null background and focus let the popup handle touches outside its content and the
		// back key.
		setBackgroundDrawable(new BitmapDrawable());
		setContentView(view);
	}

	@Override
	public void dismiss()
	{
		super.dismiss();
		// Unbinding runs after the window is closed, so the views are no longer needed when their
		// fields are cleared.
		ButterKnife.unbind(this);
	}

	/**
	 * 获取去程航班信息
	 */
	private FlightOrderFillinInfo getGoVoyageInfo(FlightPlaceOrderInfo flightPlaceOrderInfo, boolean isRoundway)
	{
		// Stays null when the order or its depart list is null or empty, which makes the
		// constructor skip the outbound item.
		FlightOrderFillinInfo go = null;

		if (flightPlaceOrderInfo != null && flightPlaceOrderInfo.getFlightDepartList() != null
				&& !flightPlaceOrderInfo.getFlightDepartList().isEmpty())
		{
			FlightSiteMessageInfo depart = flightPlaceOrderInfo.getFlightDepartList().get(0);

			go = new FlightOrderFillinInfo();
			// Flag 0 marks the outbound leg; the return builder uses 1.
			go.setFlightOrderFlag(0);

			go.setFlightOrderName(depart.getAirCorpName());// 航空公司名称
			go.setFlightOrderNameCode(depart.getAirCorpCode());// 航空公司代码
			go.setFlightOrderFlightNumber(depart.getFlightNumber());// 航班号
			go.setFlightOrderSpace(depart.getCabinClassName());// 舱位等信息

			go.setFlightOrderTakeOffTime(Utils.formatJSONDate("kk:mm", depart.getDepartTime()));// 起飞时间
			go.setDepartTime(depart.getDepartTime());
			go.setFlightOrderArriveTime(Utils.formatJSONDate("kk:mm", depart.getArriveTime()));// 抵达时间
			// The arrival time is parsed into a Calendar once. It serves both the arrival-date
			// text and the flight duration computed further down.
			Calendar c = Utils.parseJSONDate(depart.getArriveTime());
			go.setFlightOrderArriveDate(String.format("%s %s",
					DateFormat.format("M月d日", c),
					Utils.getWeek(c))); // 到达日期

			go.setFlightOrderPlaneType(depart.getPlaneType());
			go.setFlightOrderPlaneKind(depart.getPlaneKind());

			go.setRemark(depart.getRemark());
			go.setSharedFlight(depart.getSharedFlight());
			// 机场三字码
			go.setFlightOrderTakeOffAirportCode(depart.getDepartAirportCode());
			go.setFlightOrderArriveAirportCode(depart.getArriveAirportCode());
			// 城市名称
			go.setFlightOrderCitys(depart.getDepartCityName() + "—" + depart.getArrivalCityName());
			// "M月d日" yields, for example, "3月5日" for 5 March. The week text from Utils.getWeek
			// follows after a space.
			Calendar date = Utils.parseJSONDate(depart.getDepartTime());
			String dateStr = String.valueOf(DateFormat.format("M月d日", date));
			go.setFlightOrderDepartDate(String.format("%s %s", dateStr, Utils.getWeek(date)));// 出发日期
			// The duration is taken from the departure Calendar to the arrival Calendar parsed
			// above.
			go.setFlightOrderInterval(Utils.getIntervalTime(date, c));

			// Stop count and stop airport come from the order's package product for the departing
			// leg, not from the segment itself.
			FlightPackageProductInfo leaveFlightPackageProductInfo = flightPlaceOrderInfo
					.getDepFlightPackageProductInfo();
			go.setStop(leaveFlightPackageProductInfo.getStop());
			go.setStopAirport(leaveFlightPackageProductInfo.getStopAirport());

			go.setMeal(depart.getMeal());
			go.setPunctualityRate(depart.getPunctualityRate());
			go.setCabinClass(depart.getCabinClass());

			// On the outbound leg the order's leave city is the depart city. The return builder
			// assigns the same two codes the other way round.
			go.setArriveCityCode(flightPlaceOrderInfo.getArriveCityThreeLetter());
			go.setDepartCityCode(flightPlaceOrderInfo.getLeaveCityThreeLetter());

			if (isRoundway)
			{
				// Airport names are copied only when they are not an empty JSON string; otherwise
				// the field keeps FlightOrderFillinInfo's default. Terminals are copied either
				// way.
				if (!StringUtils.isEmptyJSONString(flightPlaceOrderInfo.getS_departAirPortFirst()))
				{
					go.setFlightOrderTakeOffAirport(flightPlaceOrderInfo.getS_departAirPortFirst());
				}
				if (!StringUtils.isEmptyJSONString(flightPlaceOrderInfo.getS_arriveAirPortFirst()))
				{
					go.setFlightOrderArriveAirport(flightPlaceOrderInfo.getS_arriveAirPortFirst());
				}

				go.setFlightOrderTakeOffTerminal(flightPlaceOrderInfo.getS_terminalFirst());
				go.setFlightOrderArriveTerminal(flightPlaceOrderInfo.getS_arriveTerminalFirst());
			}
			else
			{
				if (!StringUtils.isEmptyJSONString(flightPlaceOrderInfo.getS_departAirPort()))
				{
					go.setFlightOrderTakeOffAirport(flightPlaceOrderInfo.getS_departAirPort());
				}
				if (!StringUtils.isEmptyJSONString(flightPlaceOrderInfo.getS_arriveAirPort()))
				{
					go.setFlightOrderArriveAirport(flightPlaceOrderInfo.getS_arriveAirPort());
				}

				go.setFlightOrderTakeOffTerminal(flightPlaceOrderInfo.getS_terminal());
				go.setFlightOrderArriveTerminal(flightPlaceOrderInfo.getS_arriveTerminal());
			}

			// iconUrl and nextDay are public fields, so they are assigned directly rather than
			// through setters.
			go.iconUrl = flightPlaceOrderInfo.airLineDepartIcon;
			go.nextDay = depart.nextDay;
		}
		return go;
	}

	/**
	 * 获取返程航班信息
	 */
	private FlightOrderFillinInfo getBackVoyageInfo(FlightPlaceOrderInfo flightPlaceOrderInfo)
	{
		// Null unless the order has a non-empty arrive list; a null result leaves the return item
		// untouched in the constructor.
		FlightOrderFillinInfo back = null;
		if (flightPlaceOrderInfo != null && flightPlaceOrderInfo.getFlightArriveList() != null
				&& !flightPlaceOrderInfo.getFlightArriveList().isEmpty())
		{
			FlightSiteMessageInfo arrive = flightPlaceOrderInfo.getFlightArriveList().get(0);

			back = new FlightOrderFillinInfo();
			back.setFlightOrderFlag(1);

			back.setFlightOrderName(arrive.getAirCorpName());// 航空公司名称
			back.setFlightOrderNameCode(arrive.getAirCorpCode());// 航空公司代码

			back.setFlightOrderFlightNumber(arrive.getFlightNumber());// 航班号
			back.setFlightOrderSpace(arrive.getCabinClassName());// 舱位等信息

			// The time, date and duration handling is the same as on the outbound leg, applied
			// here to the return segment.
			back.setFlightOrderTakeOffTime(Utils.formatJSONDate("kk:mm", arrive.getDepartTime()));// 起飞时间
			back.setDepartTime(arrive.getDepartTime());
			back.setFlightOrderArriveTime(Utils.formatJSONDate("kk:mm", arrive.getArriveTime()));// 抵达时间
			Calendar c = Utils.parseJSONDate(arrive.getArriveTime());
			back.setFlightOrderArriveDate(String.format("%s %s",
					DateFormat.format("M月d日", c),
					Utils.getWeek(c))); // 到达日期

			// 机场名称
			if (!StringUtils.isEmptyJSONString(flightPlaceOrderInfo.getS_departAirPortSecond()))
			{
				// The return leg always reads the "Second" airport and terminal fields, whether or
				// not the trip was flagged as a round trip.
				back.setFlightOrderTakeOffAirport(flightPlaceOrderInfo.getS_departAirPortSecond());
			}
			if (!StringUtils.isEmptyJSONString(flightPlaceOrderInfo.getS_arriveAirPortSecond()))
			{
				back.setFlightOrderArriveAirport(flightPlaceOrderInfo.getS_arriveAirPortSecond());
			}

			back.setFlightOrderPlaneType(arrive.getPlaneType());
			back.setFlightOrderPlaneKind(arrive.getPlaneKind());

			// 机场三字码
			back.setFlightOrderTakeOffAirportCode(arrive.getDepartAirportCode());
			back.setFlightOrderArriveAirportCode(arrive.getArriveAirportCode());

			Calendar date = Utils.parseJSONDate(arrive.getDepartTime());
			String dateStr = String.valueOf(DateFormat.format("M月d日", date));
			back.setFlightOrderDepartDate(String.format("%s %s", dateStr, Utils.getWeek(date)));// 出发日期

			back.setFlightOrderInterval(Utils.getIntervalTime(date, c));

			back.setFlightOrderTakeOffTerminal(flightPlaceOrderInfo.getS_terminalSecond());
			back.setFlightOrderArriveTerminal(flightPlaceOrderInfo.getS_arriveTerminalSecond());

			back.setRemark(arrive.getRemark());
			back.setSharedFlight(arrive.getSharedFlight());
			// 城市
			back.setFlightOrderCitys(arrive.getArrivalCityName() + "—" + arrive.getDepartCityName());

			// Stop data for this leg comes from the order's return package product.
			FlightPackageProductInfo backFlightPackageProductInfo = flightPlaceOrderInfo.getRetFlightPackageProductInfo();
			back.setStop(backFlightPackageProductInfo.getStop());
			back.setStopAirport(backFlightPackageProductInfo.getStopAirport());

			back.setMeal(arrive.getMeal());
			back.setPunctualityRate(arrive.getPunctualityRate());
			back.setCabinClass(arrive.getCabinClass());

			// The swap of the two codes gives the return leg the order's arrive city as its
			// departure and the leave city as its arrival.
			back.setArriveCityCode(flightPlaceOrderInfo.getLeaveCityThreeLetter());
			back.setDepartCityCode(flightPlaceOrderInfo.getArriveCityThreeLetter());
			back.iconUrl = flightPlaceOrderInfo.airLineArriveIcon;
			back.nextDay = arrive.nextDay;

		}

		return back;
	}
}
