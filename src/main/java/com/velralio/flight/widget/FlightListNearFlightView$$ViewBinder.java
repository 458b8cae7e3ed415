/*
 * Fills the eight view fields of FlightListNearFlightView from its inflated layout and clears them
 * again in unbind. ButterKnife.bind(this) in the view's initView reaches this binder, so every
 * field is set before setDataAndClickEvent or setMainViewVisibility reads it.
 */
package com.velralio.flight.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class FlightListNearFlightView$$ViewBinder<T extends FlightListNearFlightView> implements ButterKnife.ViewBinder<T> {
    @Override
      public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup. findRequiredView throws when an id is missing under source, and
        // puts the quoted field description into the error, so a renamed id in
        // flight_list_near_item shows up at bind time and not later as a null field.
        View view;
        view = finder.findRequiredView(source, R.id.near_depart_city, "field 'nearDepartCity'");
        // castView converts to the field's declared type: TextView here, and LinearLayout,
        // RelativeLayout or FrameLayout further down. A layout element of a different type fails
        // at this point.
        target.nearDepartCity = finder.castView(view, R.id.near_depart_city, "field 'nearDepartCity'");
        view = finder.findRequiredView(source, R.id.near_arrive_city, "field 'nearArriveCity'");
        target.nearArriveCity = finder.castView(view, R.id.near_arrive_city, "field 'nearArriveCity'");
        view = finder.findRequiredView(source, R.id.near_distance, "field 'nearDistance'");
        target.nearDistance = finder.castView(view, R.id.near_distance, "field 'nearDistance'");
        view = finder.findRequiredView(source, R.id.near_city_layout, "field 'nearCityLayout'");
        target.nearCityLayout = finder.castView(view, R.id.near_city_layout, "field 'nearCityLayout'");
        view = finder.findRequiredView(source, R.id.near_flight_desc, "field 'nearFlightDesc'");
        target.nearFlightDesc = finder.castView(view, R.id.near_flight_desc, "field 'nearFlightDesc'");
        view = finder.findRequiredView(source, R.id.flight_price, "field 'flightPrice'");
        target.flightPrice = finder.castView(view, R.id.flight_price, "field 'flightPrice'");
        view = finder.findRequiredView(source, R.id.flight_list_item_wrapper, "field 'flightListItemWrapper'");
        target.flightListItemWrapper = finder.castView(view, R.id.flight_list_item_wrapper, "field 'flightListItemWrapper'");
        view = finder.findRequiredView(source, R.id.main_view, "field 'mainView'");
        target.mainView = finder.castView(view, R.id.main_view, "field 'mainView'");
    }

    @Override
      public void unbind(T target) {
        // Nulls every field that bind set, so the view drops its references to the inflated
        // children; any method of the target that is called after this meets null fields.
        target.nearDepartCity = null;
        target.nearArriveCity = null;
        target.nearDistance = null;
        target.nearCityLayout = null;
        target.nearFlightDesc = null;
        target.flightPrice = null;
        target.flightListItemWrapper = null;
        target.mainView = null;
      }
}
