/*
 * A compound LinearLayout that shows one flight segment: airline and number, date, departure and
 * arrival times and terminals, day offset, stop, duration, plane type, punctuality and meal.
 * Construction inflates flight_voyage_item into the view itself and then binds the annotated
 * fields. setData fills those fields from a FlightSegmentInfo. Optional rows switch visibility
 * both ways, so a reused view does not keep the previous segment's state. A separate pair of
 * methods shows or hides the comfort icon.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.FlightSegmentInfo;
import com.velralio.flight.utils.Utils;

import java.util.Calendar;
import java.util.Locale;

public class FlightVoyageItemView extends LinearLayout {

	@Bind(R.id.tv_flight_number_date)
	TextView tvFlightNumberDate;
	@Bind(R.id.ll_flight_number_airline_parent)
	LinearLayout llFlightNumberAirlineParent;
	@Bind(R.id.tv_flight_number_airline)
	TextView tvFlightNumberAirline;
	@Bind(R.id.tv_flight_number_ride_real)
	TextView tvFlightNumberRideReal;
	@Bind(R.id.tv_flight_number_time_start)
	TextView tvFlightNumberTimeStart;
	@Bind(R.id.tv_flight_number_terminal_start)
	TextView tvFlightNumberTerminalStart;
	@Bind(R.id.tv_flight_number_duration)
	TextView tvFlightNumberDuration;
	@Bind(R.id.tv_flight_number_pass_stop)
	TextView tvFlightNumberPassStop;
	@Bind(R.id.tv_flight_number_time_end)
	TextView tvFlightNumberTimeEnd;
	@Bind(R.id.tv_flight_number_interval_days)
	TextView tvFlightNumberIntervalDays;
	@Bind(R.id.tv_flight_number_terminal_end)
	TextView tvFlightNumberTerminalEnd;
	@Bind(R.id.tv_flight_number_plane_kind)
	TextView tvFlightNumberPlaneKind;
	@Bind(R.id.tv_flight_number_punctuality_rate)
	TextView tvFlightNumberPunctualityRate;
	@Bind(R.id.tv_flight_number_meal)
	TextView tvFlightNumberMeal;
	@Bind(R.id.comfort_degree_more_icon)
	ImageView comfort_degree_more_icon;
	@Bind(R.id.plane_bottom_wrapper)
	LinearLayout planeBottomWrapper;

	/**
	 * Passes null attrs so that code-built instances also go through initView.
	 */
	public FlightVoyageItemView(Context context) {
		this(context, null);
	}

	public FlightVoyageItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * Inflation must come first. ButterKnife.bind finds the annotated views among the children the
	 * inflater just attached, and any required id missing at that point makes bind fail.
	 */
	private void initView() {
		LayoutInflater.from(getContext())
				.inflate(R.layout.flight_voyage_item, this);
		ButterKnife.bind(this);
	}

	/**
	 * flightDetail must be non-null, because its fields are read directly.
	 */
	public void setData(FlightSegmentInfo flightDetail) {
		// An empty or null awmsn becomes "", so the text starts with the separator space. For
		// example, flight number "X1" renders as " X1".
		tvFlightNumberAirline.setText(String.format("%s %s",
				!TextUtils.isEmpty(flightDetail.awmsn) ? flightDetail.awmsn
						: "", flightDetail.FlightNumber));
		// For a segment that is not a shared flight, the text is set to "" but the view stays
		// visible.
		tvFlightNumberRideReal
				.setText(flightDetail.isShareFlight ? String.format("(实乘 %s)",
						flightDetail.shareFlightNoDesc) : "");
		// Both times come from the same parser. Date, weekday and departure clock all derive from
		// this single Calendar.
		Calendar departDateTime = Utils.parseDateString2Calendar(
				flightDetail.DepartTime);
		// For example, 5 March renders as "3月5日" followed by the week text and a trailing space.
		String departTime = String.format("%s %s ",
				DateFormat.format("M月d日", departDateTime), flightDetail.week);
		tvFlightNumberDate.setText(departTime);
		tvFlightNumberTimeStart.setText(DateFormat.format("kk:mm", departDateTime).toString());
		tvFlightNumberTerminalStart.setText(String.format("%s %s",
				flightDetail.DepartAirport, flightDetail.DepartureTerminal));
		Calendar arriveDateTime = Utils.parseDateString2Calendar(
				flightDetail.ArriveTime);
		tvFlightNumberTimeEnd.setText(DateFormat.format("kk:mm", arriveDateTime).toString());
		tvFlightNumberTerminalEnd.setText(String.format("%s %s",
				flightDetail.ArriveAirport, flightDetail.DestinationTerminal));
		// A nextDay of 0 hides the badge. Otherwise the value is shown with a plus sign; for
		// example, 1 renders as "+1".
		if (flightDetail.nextDay == 0) {
			tvFlightNumberIntervalDays.setVisibility(View.GONE);
		} else {
			tvFlightNumberIntervalDays.setVisibility(View.VISIBLE);
			tvFlightNumberIntervalDays.setText(String.format(
					Locale.getDefault(), "+%d", flightDetail.nextDay));
		}
		if (flightDetail.stops == true) {
			tvFlightNumberPassStop.setVisibility(View.VISIBLE);
			tvFlightNumberPassStop.setText(String.format("经停 %s",
					flightDetail.stopAirport));
		} else {
			tvFlightNumberPassStop.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(flightDetail.flyTime)) {
			tvFlightNumberDuration.setVisibility(View.VISIBLE);
			tvFlightNumberDuration.setText(flightDetail.flyTime);
		} else {
			tvFlightNumberDuration.setVisibility(View.GONE);
		}
		// The text is set even when the row is hidden, so the hidden view still holds the latest
		// value.
		tvFlightNumberPlaneKind
				.setVisibility(TextUtils.isEmpty(flightDetail.planeKindDesc) ? View.GONE
						: View.VISIBLE);
		tvFlightNumberPlaneKind.setText(flightDetail.planeKindDesc);
		// The rate is hidden when it is empty or the placeholder "-". The formatted text below is
		// applied whatever the visibility.
		tvFlightNumberPunctualityRate
				.setVisibility(!TextUtils.isEmpty(flightDetail.punctualityRate)
						&& !"-".equals(flightDetail.punctualityRate) ? View.VISIBLE
						: View.GONE);
		tvFlightNumberPunctualityRate.setText(String.format("准点率:%s",
				flightDetail.punctualityRate));
		tvFlightNumberMeal
				.setVisibility(TextUtils.isEmpty(flightDetail.mealDesc) ? View.GONE
						: View.VISIBLE);
		tvFlightNumberMeal.setText(flightDetail.mealDesc);
	}

	/**
	 * Hides the icon at once, without an animation.
	 */
	public void hideComfortDegreeRl() {
		comfort_degree_more_icon.setVisibility(View.GONE);
	}

	public void showComfortDegreeRl() {
		// Must run before the visibility change. The transition records the current layout and
		// animates the change made by the next line.
		TransitionManager.beginDelayedTransition(this);
		comfort_degree_more_icon.setVisibility(View.VISIBLE);

	}

}
