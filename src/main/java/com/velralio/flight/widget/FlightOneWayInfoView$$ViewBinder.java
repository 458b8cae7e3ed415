/*
 * Fills the eleven view fields of FlightOneWayInfoView from its inflated layout and sets them to
 * null in unbind. The view calls ButterKnife.bind(this) right after inflating flight_one_way_info,
 * so setData can rely on every field being present.
 */
package com.velralio.flight.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class FlightOneWayInfoView$$ViewBinder<T extends FlightOneWayInfoView> implements ButterKnife.ViewBinder<T> {
    @Override
      public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each pair of calls first finds the view by id under source, then casts it to the field's
        // declared type. The find throws with the quoted field description when the id is missing,
        // and the cast fails when the element is of another type.
        View view;
        view = finder.findRequiredView(source, R.id.rl_flight_info_head, "field 'rl_flight_info_head'");
        // The header row is a RelativeLayout; setData may later attach the header click handler to
        // it.
        target.rl_flight_info_head = finder.castView(view, R.id.rl_flight_info_head, "field 'rl_flight_info_head'");
        view = finder.findRequiredView(source, R.id.tv_flight_detail_leg, "field 'tv_flight_detail_leg'");
        target.tv_flight_detail_leg = finder.castView(view, R.id.tv_flight_detail_leg, "field 'tv_flight_detail_leg'");
        view = finder.findRequiredView(source, R.id.tv_flight_detail_date, "field 'tv_flight_detail_date'");
        target.tv_flight_detail_date = finder.castView(view, R.id.tv_flight_detail_date, "field 'tv_flight_detail_date'");
        view = finder.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow'");
        // iv_arrow is the only ImageView; the other fields below are TextViews, and a layout
        // element of another type fails at castView.
        target.iv_arrow = finder.castView(view, R.id.iv_arrow, "field 'iv_arrow'");
        view = finder.findRequiredView(source, R.id.tv_flight_number_time_start, "field 'tvFlightNumberTimeStart'");
        // The quoted descriptions must name the target's fields exactly as written, underscore and
        // camel-case alike. They are used only in error messages.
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
    }

    @Override
      public void unbind(T target) {
        // Clears the same eleven fields that bind set. A later setData on the target would then
        // fail on a null field.
        target.rl_flight_info_head = null;
        target.tv_flight_detail_leg = null;
        target.tv_flight_detail_date = null;
        target.iv_arrow = null;
        target.tvFlightNumberTimeStart = null;
        target.tvFlightNumberTerminalStart = null;
        target.tvFlightNumberDuration = null;
        target.tvFlightNumberPassStop = null;
        target.tvFlightNumberTimeEnd = null;
        target.tvFlightNumberIntervalDays = null;
        target.tvFlightNumberTerminalEnd = null;
      }
}
