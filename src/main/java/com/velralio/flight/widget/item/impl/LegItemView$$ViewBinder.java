/*
 * Looks up the child views of an inflated leg item layout by resource id and stores them in the
 * matching fields of a LegItemView, then attaches debounced click handlers that forward to the
 * target's onViewClick. bind must run before the target reads any of these fields. unbind later
 * clears the same field references so the target no longer holds the views. The view hierarchy is
 * the only state shared between the two methods.
 */
package com.velralio.flight.widget.item.impl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

/**
 * Bounded by LegItemView rather than fixed to it, so a subclass of LegItemView can be bound with
 * the same code as long as it keeps these field names.
 */
public class LegItemView$$ViewBinder<T extends LegItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source rather than returning null. The
        // quoted text names the field in that error, so a layout missing any of these ids fails
        // here, at binding time.
        view = finder.findRequiredView(source, R.id.iv_flight_number_flag, "field 'ivFlightNumberFlag'");
        // castView converts the found view to the field's declared type. A layout element of a
        // different type makes this step fail and report the same field name.
        target.ivFlightNumberFlag = finder.castView(view, R.id.iv_flight_number_flag, "field 'ivFlightNumberFlag'");

        view = finder.findRequiredView(source, R.id.iv_flight_number_icon, "field 'ivFlightNumberIcon'");
        target.ivFlightNumberIcon = finder.castView(view, R.id.iv_flight_number_icon, "field 'ivFlightNumberIcon'");

        view = finder.findRequiredView(source, R.id.tv_flight_number_airline, "field 'tvFlightNumberAirline'");
        target.tvFlightNumberAirline = finder.castView(view, R.id.tv_flight_number_airline, "field 'tvFlightNumberAirline'");

        view = finder.findRequiredView(source, R.id.tv_flight_number_ride_real, "field 'tvFlightNumberRideReal'");
        target.tvFlightNumberRideReal = finder.castView(view, R.id.tv_flight_number_ride_real, "field 'tvFlightNumberRideReal'");

        view = finder.findRequiredView(source, R.id.change_order_icon, "field 'changeOrderIcon'");
        target.changeOrderIcon = finder.castView(view, R.id.change_order_icon, "field 'changeOrderIcon'");

        view = finder.findRequiredView(source, R.id.tv_flight_number_date_start, "field 'tvFlightNumberDateStart'");
        target.tvFlightNumberDateStart = finder.castView(view, R.id.tv_flight_number_date_start, "field 'tvFlightNumberDateStart'");

        view = finder.findRequiredView(source, R.id.tv_flight_number_time_start, "field 'tvFlightNumberTimeStart'");
        target.tvFlightNumberTimeStart = finder.castView(view, R.id.tv_flight_number_time_start, "field 'tvFlightNumberTimeStart'");

        view = finder.findRequiredView(source, R.id.tv_flight_number_terminal_start, "field 'tvFlightNumberTerminalStart'");
        target.tvFlightNumberTerminalStart = finder.castView(view, R.id.tv_flight_number_terminal_start, "field 'tvFlightNumberTerminalStart'");

        view = finder.findRequiredView(source, R.id.tv_flight_number_duration, "field 'tvFlightNumberDuration'");
        target.tvFlightNumberDuration = finder.castView(view, R.id.tv_flight_number_duration, "field 'tvFlightNumberDuration'");

        view = finder.findRequiredView(source, R.id.tv_flight_number_pass_stop, "field 'tvFlightNumberPassStop'");
        target.tvFlightNumberPassStop = finder.castView(view, R.id.tv_flight_number_pass_stop, "field 'tvFlightNumberPassStop'");

        view = finder.findRequiredView(source, R.id.tv_flight_number_date_end, "field 'tvFlightNumberDateEnd'");
        target.tvFlightNumberDateEnd = finder.castView(view, R.id.tv_flight_number_date_end, "field 'tvFlightNumberDateEnd'");

        view = finder.findRequiredView(source, R.id.tv_flight_number_time_end, "field 'tvFlightNumberTimeEnd'");
        target.tvFlightNumberTimeEnd = finder.castView(view, R.id.tv_flight_number_time_end, "field 'tvFlightNumberTimeEnd'");

        view = finder.findRequiredView(source, R.id.tv_flight_number_terminal_end, "field 'tvFlightNumberTerminalEnd'");
        target.tvFlightNumberTerminalEnd = finder.castView(view, R.id.tv_flight_number_terminal_end, "field 'tvFlightNumberTerminalEnd'");

        view = finder.findRequiredView(source, R.id.tv_flight_cabin_type, "field 'tvFlightCabinType'");
        target.tvFlightCabinType = finder.castView(view, R.id.tv_flight_cabin_type, "field 'tvFlightCabinType'");

        view = finder.findRequiredView(source, R.id.tv_flight_number_plane_type, "field 'tvFlightNumberPlaneType'");
        target.tvFlightNumberPlaneType = finder.castView(view, R.id.tv_flight_number_plane_type, "field 'tvFlightNumberPlaneType'");

        view = finder.findRequiredView(source, R.id.tv_flight_number_punctuality_rate, "field 'tvFlightNumberPunctualityRate'");
        target.tvFlightNumberPunctualityRate = finder.castView(view, R.id.tv_flight_number_punctuality_rate, "field 'tvFlightNumberPunctualityRate'");

        // The punctuality rate and meal each have both a text field and a separate container
        // field, so the container can be handled apart from the text shown inside it.
        view = finder.findRequiredView(source, R.id.rl_flight_number_punctuality_rate, "field 'rlFlightNumberPunctualityRate'");
        target.rlFlightNumberPunctualityRate = finder.castView(view, R.id.rl_flight_number_punctuality_rate, "field 'rlFlightNumberPunctualityRate'");

        view = finder.findRequiredView(source, R.id.tv_flight_number_meal, "field 'tvFlightNumberMeal'");
        target.tvFlightNumberMeal = finder.castView(view, R.id.tv_flight_number_meal, "field 'tvFlightNumberMeal'");

        view = finder.findRequiredView(source, R.id.rl_flight_number_meal, "field 'rlFlightNumberMeal'");
        target.rlFlightNumberMeal = finder.castView(view, R.id.rl_flight_number_meal, "field 'rlFlightNumberMeal'");

        // The message names both the field and the method because this one view is stored and also
        // given a click handler.
        view = finder.findRequiredView(source, R.id.tv_flight_order_remark, "field 'tvFlightOrderRemark' and method 'onViewClick'");
        target.tvFlightOrderRemark = finder.castView(view, R.id.tv_flight_order_remark, "field 'tvFlightOrderRemark'");
        // ButterKnife's debouncing listener drops a click when another debounced click has just
        // been handled and the main thread has not yet re-enabled clicks. That guard is shared by
        // all such listeners, so it also suppresses a remark click arriving right after a voyage
        // item click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This handler and the voyage item handler below call the same onViewClick and
                // pass the clicked view. onViewClick is left to tell the two sources apart from
                // that view.
                target.onViewClick(p0);
            }
        });

        // There is no castView step here, so any view type satisfies the cabin_holder field.
        view = finder.findRequiredView(source, R.id.cabin_holder, "field 'cabin_holder'");
        target.cabin_holder = view;

        // voyage_item is looked up only to receive a click handler and is never kept in a field.
        // Its id still has to exist in the layout.
        view = finder.findRequiredView(source, R.id.voyage_item, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ivFlightNumberFlag = null;
        target.ivFlightNumberIcon = null;
        target.tvFlightNumberAirline = null;
        target.tvFlightNumberRideReal = null;
        target.changeOrderIcon = null;
        target.tvFlightNumberDateStart = null;
        target.tvFlightNumberTimeStart = null;
        target.tvFlightNumberTerminalStart = null;
        target.tvFlightNumberDuration = null;
        target.tvFlightNumberPassStop = null;
        target.tvFlightNumberDateEnd = null;
        target.tvFlightNumberTimeEnd = null;
        target.tvFlightNumberTerminalEnd = null;
        target.tvFlightCabinType = null;
        target.tvFlightNumberPlaneType = null;
        target.tvFlightNumberPunctualityRate = null;
        target.rlFlightNumberPunctualityRate = null;
        target.tvFlightNumberMeal = null;
        target.rlFlightNumberMeal = null;
        target.tvFlightOrderRemark = null;
        target.cabin_holder = null;
    }
}
