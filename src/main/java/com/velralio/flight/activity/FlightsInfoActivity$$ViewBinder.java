/*
 * Binds and clears the view fields of FlightsInfoActivity for ButterKnife. bind looks up each view
 * by resource id in the source, casts it where the field is narrower than View, and stores it on
 * the target. unbind nulls the same six fields so the activity drops its view references. Every
 * lookup uses findRequiredView, so bind needs a layout that contains all six ids.
 */
package com.velralio.flight.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.widget.FlightVoyageItemView;

public class FlightsInfoActivity$$ViewBinder<T extends FlightsInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Holder reused for each lookup; the quoted field name is the text used in the error when
        // a required view is missing.
        View view;
        view = finder.findRequiredView(source, R.id.flights_info_main_view, "field 'flightInfoRootView'");
        target.flightInfoRootView = finder.castView(view, R.id.flights_info_main_view, "field 'flightInfoRootView'");
        view = finder.findRequiredView(source, R.id.loading_elong_baby, "field 'loadingView'");
        // loadingView and tip_wrapper are declared as plain View, so they are stored without a
        // cast.
        target.loadingView = view;
        view = finder.findRequiredView(source, R.id.ll_flight_voyage_item, "field 'll_flight_voyage_item'");
        target.ll_flight_voyage_item = finder.castView(view, R.id.ll_flight_voyage_item, "field 'll_flight_voyage_item'");
        view = finder.findRequiredView(source, R.id.ll_flights_info_new, "field 'll_flights_info_new'");
        target.ll_flights_info_new = finder.castView(view, R.id.ll_flights_info_new, "field 'll_flights_info_new'");
        view = finder.findRequiredView(source, R.id.flight_info_scrollView, "field 'mainScrollView'");
        target.mainScrollView = finder.castView(view, R.id.flight_info_scrollView, "field 'mainScrollView'");
        view = finder.findRequiredView(source, R.id.tip_wrapper, "field 'tip_wrapper'");
        target.tip_wrapper = view;
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind set, in the same order.
        target.flightInfoRootView = null;
        target.loadingView = null;
        target.ll_flight_voyage_item = null;
        target.ll_flights_info_new = null;
        target.mainScrollView = null;
        target.tip_wrapper = null;
    }
}
