/*
 * A vertical, vertically centred LinearLayout that shows one international itinerary leg: times,
 * airports, terminals, total time, a transit label and an arrival-day offset. init inflates the
 * layout, then findAllViews caches the child views in fields. updateItinerary first blanks every
 * text and removes the arrow background, so a reused view starts clean. It then copies each value
 * that GlobalIFlightUtils returns non-empty. Finally it chooses the arrow and transit label from
 * the direct, stop and transfer-count checks.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.global.response.Leg;
import com.velralio.flight.utils.GlobalIFlightUtils;

import java.util.Locale;

/**
 * 
 * 国际机票列表够用信息主体模块
 * 
 * @Description: 国际机票列表够用信息主体模块
 * 
 */

public class GlobalIFlightItemInfoView extends LinearLayout {

	/**
	 * These stay null until findAllViews runs from init.
	 */
	private TextView tvDepTime, tvDepAirport, tvArrTime, tvArrAirport,
			tvTaketime;
	private TextView tvDepAirportTerminal, tvArrAirportTerminal, tvAddDays;
	private TextView tvTransit;
	private View arrLine;

	public GlobalIFlightItemInfoView(Context context) {
		super(context);
		init();
	}

	public GlobalIFlightItemInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * findAllViews must follow inflation. Before that, findViewById finds no children and every
	 * field would be null.
	 */
	private void init() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.global_iflightlist_item_infoview, this);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_VERTICAL);
		findAllViews();
	}

	private void findAllViews() {
		tvDepTime = (TextView) findViewById(R.id.depTime);
		tvDepAirport = (TextView) findViewById(R.id.depAirport);
		tvArrTime = (TextView) findViewById(R.id.arrTime);
		tvArrAirport = (TextView) findViewById(R.id.arrAirport);
		arrLine = findViewById(R.id.arrLine);
		tvTransit = (TextView) findViewById(R.id.transit);
		tvTaketime = (TextView) findViewById(R.id.taketime);
		tvDepAirportTerminal = (TextView) findViewById(R.id.depAirportTerminal);
		tvArrAirportTerminal = (TextView) findViewById(R.id.arrAirportTerminal);
		tvAddDays = (TextView) findViewById(R.id.adddays);
		tvAddDays.getPaint().setFakeBoldText(true);// 设置是否为粗体文字
	}

	/**
	 * journeyLeg must be non-null, because ArrivalDays is read directly at the end.
	 */
	public void updateItinerary(Leg journeyLeg) {
		// Resource 0 clears the background. Only a matching branch of the route checks below puts
		// the arrow back.
		arrLine.setBackgroundResource(0);
		tvDepTime.setText("");
		tvDepAirport.setText("");
		tvArrTime.setText("");
		tvArrAirport.setText("");
		tvTransit.setText("");
		tvTaketime.setText("");
		tvDepAirportTerminal.setText("");
		tvArrAirportTerminal.setText("");
		tvAddDays.setText("");
		// Each value is written only when it is non-empty. Empty values keep the "" set just
		// above, rather than text from an earlier leg.
		String depTime = GlobalIFlightUtils.getDepTime(journeyLeg);
		if (!TextUtils.isEmpty(depTime)) {
			tvDepTime.setText(depTime);
		}
		String arrTime = GlobalIFlightUtils.getArrTime(journeyLeg);
		if (!TextUtils.isEmpty(arrTime)) {
			tvArrTime.setText(arrTime);
		}
		String depAirport = GlobalIFlightUtils.getDepAirportName(journeyLeg);
		if (!TextUtils.isEmpty(depAirport)) {
			tvDepAirport.setText(depAirport);
		}
		String arrAirport = GlobalIFlightUtils.getArrAirportName(journeyLeg);
		if (!TextUtils.isEmpty(arrAirport)) {
			tvArrAirport.setText(arrAirport);
		}
		// 航站楼
		String depTerminal = GlobalIFlightUtils.getDepTermial(journeyLeg);
		if (!TextUtils.isEmpty(depTerminal)) {
			tvDepAirportTerminal.setText(depTerminal);
		}
		String arrTerminal = GlobalIFlightUtils.getArrTermial(journeyLeg);
		if (!TextUtils.isEmpty(arrTerminal)) {
			tvArrAirportTerminal.setText(arrTerminal);
		}
		String takeTime = GlobalIFlightUtils.getTotalTime(journeyLeg);
		if (!TextUtils.isEmpty(takeTime)) {
			tvTaketime.setText(takeTime);
		}
		/** 航线判断 */
		if (GlobalIFlightUtils.isDirect(journeyLeg)
				&& !GlobalIFlightUtils.isStop(journeyLeg)) {
			arrLine.setBackgroundResource(R.drawable.flight_list_item_arrow);
			tvTransit.setVisibility(View.INVISIBLE);
		} else if (GlobalIFlightUtils.isStop(journeyLeg)
				&& GlobalIFlightUtils.transferTime(journeyLeg) < 1) {
			arrLine.setBackgroundResource(R.drawable.flight_list_item_arrow);
			tvTransit.setVisibility(View.VISIBLE);
			tvTransit.setText("经停");
		} else if (GlobalIFlightUtils.transferTime(journeyLeg) == 1) {
			arrLine.setBackgroundResource(R.drawable.flight_list_item_arrow);
			String transit = GlobalIFlightUtils.getTransit(journeyLeg);
			if (!TextUtils.isEmpty(transit)) {
				tvTransit.setVisibility(View.VISIBLE);
				tvTransit.setText(String.format("转 %s", transit));
			}
		} else if (GlobalIFlightUtils.transferTime(journeyLeg) > 1) {
			arrLine.setBackgroundResource(R.drawable.flight_list_item_arrow);
			tvTransit.setVisibility(View.VISIBLE);
			tvTransit.setText(String.format(Locale.getDefault(), "转%d次",
					GlobalIFlightUtils.transferTime(journeyLeg)));
		}
		// The sign prefix is passed separately: 1 gives ("+", 1), while -1 gives ("", -1), so the
		// minus comes from the number itself. A value of 0 hides the badge.
		int addDays = journeyLeg.ArrivalDays;
		if (addDays != 0) {
			tvAddDays.setVisibility(View.VISIBLE);
			tvAddDays.setText(getContext().getString(
					R.string.iflight_adddays, addDays > 0 ? "+" : "", addDays));
		} else {
			tvAddDays.setVisibility(View.GONE);
		}
	}
}
