/*
 * Displays a leg with one connection as two stacked segments. S1 runs from the leg's departure to
 * the start segment's arrival, and S2 runs from the arrival segment's departure to the leg's
 * arrival, with the stopover time between them. setLeg stores the leg and calls updateView. That
 * method clears every text view, fills each one only when its value is non-empty, and wires the
 * cabin rule click to the inherited showCabinRule. It also registers a one-shot pre-draw listener
 * that sizes the connector lines, the airport columns and the memo column from the measured time
 * column.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.Leg;
import com.velralio.flight.entity.Segment;
import com.velralio.flight.utils.IFlightUtils;

public class ItineraryLegTransitView extends ItineraryLegBaseView {
	private TextView tvDepTimeS1;
	private TextView tvArrTimeS1;
	private TextView tvDepAirportS1;
	private TextView tvArrAirportS1;
	private TextView tvDepTimeS2;
	private TextView tvArrTimeS2;
	private TextView tvDepAirportS2;
	private TextView tvArrAirportS2;
	private TextView tvFlightNoS1;
	private TextView tvPlanTypeS1;
	private TextView tvFlightNoS2;
	private TextView tvPlanTypeS2;
	private TextView tvTransitWaitTime;
	private ViewGroup memoSpan;
	private TextView tvCabinRule;
	private View lineS1, lineS2;
	private View airportSpanS1, airportSpanS2;
	private View timeSpan;
	/**
	 * Leg from the last setLeg call; updateView passes it straight to the IFlightUtils helpers.
	 */
	private Leg mLeg;
	private TextView tv_airline_companys1, tv_airline_companys2;

	public ItineraryLegTransitView(Context context) {
		super(context);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		LayoutInflater.from(getContext()).inflate(R.layout.iflight_itineraryheader_transit, this);
		findAllViews();
	}

	private void findAllViews() {
		timeSpan = findViewById(R.id.timeSpan);
		lineS1 = findViewById(R.id.lineS1);
		lineS2 = findViewById(R.id.lineS2);
		airportSpanS1 = findViewById(R.id.airportSpanS1);
		airportSpanS2 = findViewById(R.id.airportSpanS2);
		tvDepTimeS1 = (TextView) findViewById(R.id.depTimeS1);
		tvArrTimeS1 = (TextView) findViewById(R.id.arrTimeS1);
		tvDepAirportS1 = (TextView) findViewById(R.id.depAirportS1);
		tvArrAirportS1 = (TextView) findViewById(R.id.arrAirportS1);
		tvDepTimeS2 = (TextView) findViewById(R.id.depTimeS2);
		tvArrTimeS2 = (TextView) findViewById(R.id.arrTimeS2);
		tvDepAirportS2 = (TextView) findViewById(R.id.depAirportS2);
		tvArrAirportS2 = (TextView) findViewById(R.id.arrAirportS2);
		tvFlightNoS1 = (TextView) findViewById(R.id.flightNoS1);
		tvPlanTypeS1 = (TextView) findViewById(R.id.planTypeS1);
		tvFlightNoS2 = (TextView) findViewById(R.id.flightNoS2);
		tvPlanTypeS2 = (TextView) findViewById(R.id.planTypeS2);
		tvTransitWaitTime = (TextView) findViewById(R.id.transitWaitTime);
		memoSpan = (ViewGroup) findViewById(R.id.memoSpan);
		tvCabinRule = (TextView) findViewById(R.id.cabinRule);
		tv_airline_companys1 = (TextView) findViewById(R.id.tv_airline_companys1);
		tv_airline_companys2 = (TextView) findViewById(R.id.tv_airline_companys2);
	}

	@Override
	public void setLeg(Leg leg) {
		mLeg = leg;
		updateView();
	}

	/**
	 * Lets the caller hide or show the cabin rule link; the value is a View visibility constant
	 * such as View.GONE.
	 */
	@Override
	public void setCabinRuleVisibility(int visibility) {
		tvCabinRule.setVisibility(visibility);
	}

	private void updateView() {
		// Everything is blanked first because each value below is written only when non-empty, so
		// a missing value must not leave text from an earlier leg behind.
		tvDepTimeS1.setText("");
		tvArrTimeS1.setText("");
		tvDepAirportS1.setText("");
		tvArrAirportS1.setText("");
		tvDepTimeS2.setText("");
		tvArrTimeS2.setText("");
		tvDepAirportS2.setText("");
		tvArrAirportS2.setText("");
		tvTransitWaitTime.setText("");
		tvFlightNoS1.setText("");
		tvPlanTypeS1.setText("");
		tvFlightNoS2.setText("");
		tvPlanTypeS2.setText("");
		tv_airline_companys1.setText("");
		tv_airline_companys2.setText("");
		// The airline name views are made visible on every update; their text stays empty when a
		// segment has no airline short name.
		tv_airline_companys1.setVisibility(View.VISIBLE);
		tv_airline_companys2.setVisibility(View.VISIBLE);
		// The start and arrival segments split the leg at the connection. The leg-level getters
		// give the outer departure and arrival, and the segment-level getters give the inner
		// connection times and airports.
		Segment depSegment = IFlightUtils.getStartSegment(mLeg);
		Segment arrSegment = IFlightUtils.getArrSegment(mLeg);

		String depTimeS1 = IFlightUtils.getDepTime(mLeg);
		String depAirportS1 = IFlightUtils.getDepAirportName(mLeg);
		String depAirportTS1 = IFlightUtils.getDepTermial(mLeg);
		String arrTimeS1 = IFlightUtils.getArrTime(depSegment);
		String arrAirportS1 = IFlightUtils.getArrAirportName(depSegment);
		String arrAirportTS1 = IFlightUtils.getArrTermial(depSegment);

		String depTimeS2 = IFlightUtils.getDepTime(arrSegment);
		String depAirportS2 = IFlightUtils.getDepAirportName(arrSegment);
		String depAirportTS2 = IFlightUtils.getDepTermial(arrSegment);
		String arrTimeS2 = IFlightUtils.getArrTime(mLeg);
		String arrAirportS2 = IFlightUtils.getArrAirportName(mLeg);
		String arrAirportTS2 = IFlightUtils.getArrTermial(mLeg);

		// The first flight number and plane type are read from the leg itself, while the second
		// pair comes from the arrival segment.
		String flightNoS1 = IFlightUtils.getFlightNo(mLeg);
		String planTypeS1 = IFlightUtils.getPlanType(mLeg);
		String shortNameS1 = IFlightUtils.getAirCorpName(depSegment);

		String flightNoS2 = IFlightUtils.getFlightNo(arrSegment);
		String planTypeS2 = IFlightUtils.getPlanType(arrSegment);
		String shortNameS2 = IFlightUtils.getAirCorpName(arrSegment);

		if (!TextUtils.isEmpty(shortNameS1)) {
			tv_airline_companys1.setText(shortNameS1);
		}
		if (!TextUtils.isEmpty(shortNameS2)) {
			tv_airline_companys2.setText(shortNameS2);
		}

		if (!TextUtils.isEmpty(depTimeS2)) {
			tvDepTimeS2.setText(depTimeS2);
		}
		if (!TextUtils.isEmpty(arrTimeS2)) {
			tvArrTimeS2.setText(arrTimeS2);
		}
		if (!TextUtils.isEmpty(depAirportS2)) {
			tvDepAirportS2.setText(depAirportS2);
		}
		if (!TextUtils.isEmpty(arrAirportS2)) {
			tvArrAirportS2.setText(arrAirportS2);
		}
		// Terminals are appended after the airport names are set, since a later setText would wipe
		// them. With no airport name, the text is a space followed by the terminal alone.
		if (!TextUtils.isEmpty(depAirportTS2)) {
			tvDepAirportS2.append(" " + depAirportTS2);
		}
		if (!TextUtils.isEmpty(arrAirportTS2)) {
			tvArrAirportS2.append(" " + arrAirportTS2);
		}

		if (!TextUtils.isEmpty(depTimeS1)) {
			tvDepTimeS1.setText(depTimeS1);
		}
		if (!TextUtils.isEmpty(depTimeS1)) {
			tvDepTimeS1.setText(depTimeS1);
		}
		if (!TextUtils.isEmpty(arrTimeS1)) {
			tvArrTimeS1.setText(arrTimeS1);
		}
		if (!TextUtils.isEmpty(depAirportS1)) {
			tvDepAirportS1.setText(depAirportS1);
		}
		if (!TextUtils.isEmpty(arrAirportS1)) {
			tvArrAirportS1.setText(arrAirportS1);
		}
		if (!TextUtils.isEmpty(depAirportTS1)) {
			tvDepAirportS1.append(" " + depAirportTS1);
		}
		if (!TextUtils.isEmpty(arrAirportTS1)) {
			tvArrAirportS1.append(" " + arrAirportTS1);
		}

		// The stopover time is computed from the start and arrival segments, and the text is
		// written only when a non-empty value comes back.
		String transitTime = IFlightUtils.getTransitTime(depSegment, arrSegment);
		if (!TextUtils.isEmpty(transitTime)) {
			tvTransitWaitTime.setText(getContext().getString(R.string.iflight_transit_stay, transitTime));
		}
		if (!TextUtils.isEmpty(flightNoS1)) {
			tvFlightNoS1.setText(flightNoS1);
		}

		if (!TextUtils.isEmpty(planTypeS1)) {
			tvPlanTypeS1.setText(getContext().getString(R.string.iflight_plan_type, planTypeS1));
		}

		if (!TextUtils.isEmpty(flightNoS2)) {
			tvFlightNoS2.setText(flightNoS2);
		}
		if (!TextUtils.isEmpty(planTypeS2)) {
			tvPlanTypeS2.setText(getContext().getString(R.string.iflight_plan_type, planTypeS2));
		}

		// Each update replaces the previous listener; showCabinRule comes from
		// ItineraryLegBaseView.
		tvCabinRule.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showCabinRule();
			}
		});

		// Size the connector lines and side columns from the measured time column height
		getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// The height is read at pre-draw time because the time column has been measured by
				// then; before measurement it would be zero.
				int timeSpanHeight = timeSpan.getMeasuredHeight();
				LinearLayout.LayoutParams lpLineS1 = (android.widget.LinearLayout.LayoutParams) lineS1.getLayoutParams();
				// Connector lines get 80 percent of the time column height, truncated to an int: a
				// 213 px column gives lines of 170 px.
				lpLineS1.height = (int) (timeSpanHeight * 0.8);
				lineS1.setLayoutParams(lpLineS1);
				LinearLayout.LayoutParams lpLineS2 = (android.widget.LinearLayout.LayoutParams) lineS2.getLayoutParams();
				lpLineS2.height = (int) (timeSpanHeight * 0.8);
				lineS2.setLayoutParams(lpLineS2);

				LinearLayout.LayoutParams lpAirportSpanS1 = (android.widget.LinearLayout.LayoutParams) airportSpanS1.getLayoutParams();
				// The airport columns and the memo column match the time column height exactly, so
				// the three columns line up.
				lpAirportSpanS1.height = timeSpanHeight;
				airportSpanS1.setLayoutParams(lpAirportSpanS1);
				LinearLayout.LayoutParams lpAirportSpanS2 = (android.widget.LinearLayout.LayoutParams) airportSpanS2.getLayoutParams();
				lpAirportSpanS2.height = timeSpanHeight;
				airportSpanS2.setLayoutParams(lpAirportSpanS2);

				LinearLayout.LayoutParams lpMemoSpan = (android.widget.LinearLayout.LayoutParams) memoSpan.getLayoutParams();
				lpMemoSpan.height = timeSpanHeight;
				memoSpan.setLayoutParams(lpMemoSpan);

				// The listener removes itself so the sizing runs once per updateView call.
				// Returning false cancels this frame's draw, so the next pass uses the new layout
				// params.
				getViewTreeObserver().removeOnPreDrawListener(this);
				return false;
			}
		});
	}


}
