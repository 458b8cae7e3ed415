/*
 * Copies the child views of an inflated FlightVoyageFillinItemView layout into that view's
 * annotated fields, and clears them again. ButterKnife.bind(this) in the view's initView finds
 * this class by its Target$$ViewBinder name and calls bind with the view as both target and
 * source, so every id must already be inflated by then. unbind nulls exactly the fields that bind
 * sets, and the two lists must be kept in step when a field is added or removed.
 */
package com.velralio.flight.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

/**
 * T is bounded by FlightVoyageFillinItemView so the same binder serves subclasses; the fields it
 * writes are package-private, which is why this class sits in the same package.
 */
public class FlightVoyageFillinItemView$$ViewBinder<T extends FlightVoyageFillinItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup and only carries the found view from
        // findRequiredView to castView.
        View view;
        // findRequiredView searches source for the id and throws an IllegalStateException quoting
        // the description string when the id is absent, so a layout missing any of these ids fails
        // here instead of leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.tv_flight_voyage_leg, "field \'tvFlightVoyageLeg\'");
        // castView casts to the field's type and reports the same description if the layout uses
        // another class for that id, e.g. an ImageView where a TextView is expected.
        target.tvFlightVoyageLeg = (TextView) finder.castView(view, R.id.tv_flight_voyage_leg, "field \'tvFlightVoyageLeg\'");
        view = (View) finder.findRequiredView(source, R.id.iv_flight_number_icon, "field \'ivFlightNumberIcon\'");
        target.ivFlightNumberIcon = (ImageView) finder.castView(view, R.id.iv_flight_number_icon, "field \'ivFlightNumberIcon\'");
        view = (View) finder.findRequiredView(source, R.id.tv_flight_number_airline, "field \'tvFlightNumberAirline\'");
        target.tvFlightNumberAirline = (TextView) finder.castView(view, R.id.tv_flight_number_airline, "field \'tvFlightNumberAirline\'");
        view = (View) finder.findRequiredView(source, R.id.tv_flight_number_ride_real, "field \'tvFlightNumberRideReal\'");
        target.tvFlightNumberRideReal = (TextView) finder.castView(view, R.id.tv_flight_number_ride_real, "field \'tvFlightNumberRideReal\'");
        // Bound as LinearLayout rather than plain View because setData changes its gravity.
        view = (View) finder.findRequiredView(source, R.id.ll_flight_number_airline_parent, "field \'llFlightNumberAirlineParent\'");
        target.llFlightNumberAirlineParent = (LinearLayout) finder.castView(view, R.id.ll_flight_number_airline_parent, "field \'llFlightNumberAirlineParent\'");
        view = (View) finder.findRequiredView(source, R.id.tv_flight_number_date_start, "field \'tvFlightNumberDateStart\'");
        target.tvFlightNumberDateStart = (TextView) finder.castView(view, R.id.tv_flight_number_date_start, "field \'tvFlightNumberDateStart\'");
        view = (View) finder.findRequiredView(source, R.id.tv_flight_number_time_start, "field \'tvFlightNumberTimeStart\'");
        target.tvFlightNumberTimeStart = (TextView) finder.castView(view, R.id.tv_flight_number_time_start, "field \'tvFlightNumberTimeStart\'");
        view = (View) finder.findRequiredView(source, R.id.tv_flight_number_terminal_start, "field \'tvFlightNumberTerminalStart\'");
        target.tvFlightNumberTerminalStart = (TextView) finder.castView(view, R.id.tv_flight_number_terminal_start, "field \'tvFlightNumberTerminalStart\'");
        view = (View) finder.findRequiredView(source, R.id.tv_flight_number_duration, "field \'tvFlightNumberDuration\'");
        target.tvFlightNumberDuration = (TextView) finder.castView(view, R.id.tv_flight_number_duration, "field \'tvFlightNumberDuration\'");
        view = (View) finder.findRequiredView(source, R.id.tv_flight_number_pass_stop, "field \'tvFlightNumberPassStop\'");
        target.tvFlightNumberPassStop = (TextView) finder.castView(view, R.id.tv_flight_number_pass_stop, "field \'tvFlightNumberPassStop\'");
        view = (View) finder.findRequiredView(source, R.id.tv_flight_number_date_end, "field \'tvFlightNumberDateEnd\'");
        target.tvFlightNumberDateEnd = (TextView) finder.castView(view, R.id.tv_flight_number_date_end, "field \'tvFlightNumberDateEnd\'");
        view = (View) finder.findRequiredView(source, R.id.tv_flight_number_time_end, "field \'tvFlightNumberTimeEnd\'");
        target.tvFlightNumberTimeEnd = (TextView) finder.castView(view, R.id.tv_flight_number_time_end, "field \'tvFlightNumberTimeEnd\'");
        view = (View) finder.findRequiredView(source, R.id.tv_flight_number_interval_days, "field \'tvFlightNumberIntervalDays\'");
        target.tvFlightNumberIntervalDays = (TextView) finder.castView(view, R.id.tv_flight_number_interval_days, "field \'tvFlightNumberIntervalDays\'");
        view = (View) finder.findRequiredView(source, R.id.tv_flight_number_terminal_end, "field \'tvFlightNumberTerminalEnd\'");
        target.tvFlightNumberTerminalEnd = (TextView) finder.castView(view, R.id.tv_flight_number_terminal_end, "field \'tvFlightNumberTerminalEnd\'");
        view = (View) finder.findRequiredView(source, R.id.tv_flight_number_plane_kind, "field \'tvFlightNumberPlaneKind\'");
        target.tvFlightNumberPlaneKind = (TextView) finder.castView(view, R.id.tv_flight_number_plane_kind, "field \'tvFlightNumberPlaneKind\'");
        view = (View) finder.findRequiredView(source, R.id.tv_flight_number_punctuality_rate, "field \'tvFlightNumberPunctualityRate\'");
        target.tvFlightNumberPunctualityRate = (TextView) finder.castView(view, R.id.tv_flight_number_punctuality_rate, "field \'tvFlightNumberPunctualityRate\'");
        // Each container and the text inside it are looked up separately, so both ids must be
        // present in the layout.
        view = (View) finder.findRequiredView(source, R.id.rl_flight_number_punctuality_rate, "field \'rlFlightNumberPunctualityRate\'");
        target.rlFlightNumberPunctualityRate = (RelativeLayout) finder.castView(view, R.id.rl_flight_number_punctuality_rate, "field \'rlFlightNumberPunctualityRate\'");
        view = (View) finder.findRequiredView(source, R.id.rl_flight_number_meal, "field \'rlFlightNumberMeal\'");
        target.rlFlightNumberMeal = (RelativeLayout) finder.castView(view, R.id.rl_flight_number_meal, "field \'rlFlightNumberMeal\'");
        view = (View) finder.findRequiredView(source, R.id.tv_flight_number_meal, "field \'tvFlightNumberMeal\'");
        target.tvFlightNumberMeal = (TextView) finder.castView(view, R.id.tv_flight_number_meal, "field \'tvFlightNumberMeal\'");
        // departLine is declared as a plain View, so the found view is assigned without a castView
        // step.
        view = (View) finder.findRequiredView(source, R.id.departLine, "field \'departLine\'");
        target.departLine = view;
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the references to the layout's views; a later setData on this
        // target would then throw a NullPointerException, so unbinding only fits once the row is
        // no longer used.
        target.tvFlightVoyageLeg = null;
        target.ivFlightNumberIcon = null;
        target.tvFlightNumberAirline = null;
        target.tvFlightNumberRideReal = null;
        target.llFlightNumberAirlineParent = null;
        target.tvFlightNumberDateStart = null;
        target.tvFlightNumberTimeStart = null;
        target.tvFlightNumberTerminalStart = null;
        target.tvFlightNumberDuration = null;
        target.tvFlightNumberPassStop = null;
        target.tvFlightNumberDateEnd = null;
        target.tvFlightNumberTimeEnd = null;
        target.tvFlightNumberIntervalDays = null;
        target.tvFlightNumberTerminalEnd = null;
        target.tvFlightNumberPlaneKind = null;
        target.tvFlightNumberPunctualityRate = null;
        target.rlFlightNumberPunctualityRate = null;
        target.rlFlightNumberMeal = null;
        target.tvFlightNumberMeal = null;
        target.departLine = null;
    }
}
