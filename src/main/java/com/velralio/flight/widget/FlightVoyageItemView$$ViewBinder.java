/*
 * Binds the sixteen view fields of a FlightVoyageItemView to children of its inflated layout, and
 * later clears them. bind looks up each id under source through the ButterKnife finder, then casts
 * the result to the field's declared type. Because every lookup uses findRequiredView, a missing
 * id fails the whole bind and reports the quoted field description. unbind nulls the same sixteen
 * fields, so the target stops referencing those views.
 */
package com.velralio.flight.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

/**
 * The type bound T allows any subclass of FlightVoyageItemView to be bound. Direct assignment
 * works because the target's fields are package-private and this binder sits in the same package.
 */
public class FlightVoyageItemView$$ViewBinder<T extends FlightVoyageItemView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of steps finds a view, then casts it. The order of the pairs does not matter,
   * because each pair touches only its own field. After a failure, the fields bound before it stay
   * set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local variable is reused for every lookup. Its value only carries each found view
    // into the castView call that follows.
    view = finder.findRequiredView(source, R.id.tv_flight_number_date, "field 'tvFlightNumberDate'");
    target.tvFlightNumberDate = finder.castView(view, R.id.tv_flight_number_date, "field 'tvFlightNumberDate'");
    view = finder.findRequiredView(source, R.id.ll_flight_number_airline_parent, "field 'llFlightNumberAirlineParent'");
    target.llFlightNumberAirlineParent = finder.castView(view, R.id.ll_flight_number_airline_parent, "field 'llFlightNumberAirlineParent'");
    view = finder.findRequiredView(source, R.id.tv_flight_number_airline, "field 'tvFlightNumberAirline'");
    target.tvFlightNumberAirline = finder.castView(view, R.id.tv_flight_number_airline, "field 'tvFlightNumberAirline'");
    view = finder.findRequiredView(source, R.id.tv_flight_number_ride_real, "field 'tvFlightNumberRideReal'");
    target.tvFlightNumberRideReal = finder.castView(view, R.id.tv_flight_number_ride_real, "field 'tvFlightNumberRideReal'");
    view = finder.findRequiredView(source, R.id.tv_flight_number_time_start, "field 'tvFlightNumberTimeStart'");
    target.tvFlightNumberTimeStart = finder.castView(view, R.id.tv_flight_number_time_start, "field 'tvFlightNumberTimeStart'");
    view = finder.findRequiredView(source, R.id.tv_flight_number_terminal_start, "field 'tvFlightNumberTerminalStart'");
    target.tvFlightNumberTerminalStart = finder.castView(view, R.id.tv_flight_number_terminal_start, "field 'tvFlightNumberTerminalStart'");
    view = finder.findRequiredView(source, R.id.tv_flight_number_duration, "field 'tvFlightNumberDuration'");
    target.tvFlightNumberDuration = finder.castView(view, R.id.tv_flight_number_duration, "field 'tvFlightNumberDuration'");
    view = finder.findRequiredView(source, R.id.tv_flight_number_pass_stop, "field 'tvFlightNumberPassStop'");
    target.tvFlightNumberPassStop = finder.castView(view, R.id.tv_flight_number_pass_stop, "field 'tvFlightNumberPassStop'");
    view = finder.findRequiredView(source, R.id.tv_flight_number_time_end, "field 'tvFlightNumberTimeEnd'");
    target.tvFlightNumberTimeEnd = finder.castView(view, R.id.tv_flight_number_time_end, "field 'tvFlightNumberTimeEnd'");
    view = finder.findRequiredView(source, R.id.tv_flight_number_interval_days, "field 'tvFlightNumberIntervalDays'");
    target.tvFlightNumberIntervalDays = finder.castView(view, R.id.tv_flight_number_interval_days, "field 'tvFlightNumberIntervalDays'");
    view = finder.findRequiredView(source, R.id.tv_flight_number_terminal_end, "field 'tvFlightNumberTerminalEnd'");
    target.tvFlightNumberTerminalEnd = finder.castView(view, R.id.tv_flight_number_terminal_end, "field 'tvFlightNumberTerminalEnd'");
    view = finder.findRequiredView(source, R.id.tv_flight_number_plane_kind, "field 'tvFlightNumberPlaneKind'");
    target.tvFlightNumberPlaneKind = finder.castView(view, R.id.tv_flight_number_plane_kind, "field 'tvFlightNumberPlaneKind'");
    view = finder.findRequiredView(source, R.id.tv_flight_number_punctuality_rate, "field 'tvFlightNumberPunctualityRate'");
    target.tvFlightNumberPunctualityRate = finder.castView(view, R.id.tv_flight_number_punctuality_rate, "field 'tvFlightNumberPunctualityRate'");
    view = finder.findRequiredView(source, R.id.tv_flight_number_meal, "field 'tvFlightNumberMeal'");
    target.tvFlightNumberMeal = finder.castView(view, R.id.tv_flight_number_meal, "field 'tvFlightNumberMeal'");
    // The field name is kept exactly as declared on the target. The description string must match
    // it so that error messages name the right field.
    view = finder.findRequiredView(source, R.id.comfort_degree_more_icon, "field 'comfort_degree_more_icon'");
    target.comfort_degree_more_icon = finder.castView(view, R.id.comfort_degree_more_icon, "field 'comfort_degree_more_icon'");
    // planeBottomWrapper is bound as a LinearLayout. A layout whose view with this id has a
    // different type fails here, at the cast, not at the lookup.
    view = finder.findRequiredView(source, R.id.plane_bottom_wrapper, "field 'planeBottomWrapper'");
    target.planeBottomWrapper = finder.castView(view, R.id.plane_bottom_wrapper, "field 'planeBottomWrapper'");
  }

  /**
   * Nulls every field that bind assigned. After this runs, any FlightVoyageItemView method that
   * reads these fields, such as setData or the comfort icon toggles, would throw
   * NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvFlightNumberDate = null;
    target.llFlightNumberAirlineParent = null;
    target.tvFlightNumberAirline = null;
    target.tvFlightNumberRideReal = null;
    target.tvFlightNumberTimeStart = null;
    target.tvFlightNumberTerminalStart = null;
    target.tvFlightNumberDuration = null;
    target.tvFlightNumberPassStop = null;
    target.tvFlightNumberTimeEnd = null;
    target.tvFlightNumberIntervalDays = null;
    target.tvFlightNumberTerminalEnd = null;
    target.tvFlightNumberPlaneKind = null;
    target.tvFlightNumberPunctualityRate = null;
    target.tvFlightNumberMeal = null;
    target.comfort_degree_more_icon = null;
    target.planeBottomWrapper = null;
  }
}
