/*
 * Fills the five view fields of FlightVoyageFillinDetailView from its inflated layout and clears
 * them in unbind. This lets setData show or hide the return row.
 */
package com.velralio.flight.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class FlightVoyageFillinDetailView$$ViewBinder<T extends FlightVoyageFillinDetailView> implements ButterKnife.ViewBinder<T> {
    @Override
      public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each id is required: a missing one throws with the quoted field name when the view
        // binds, not later in setData.
        view = finder.findRequiredView(source, R.id.tv_flight_detail_leg_go, "field 'tvFlightDetailLegGo'");
        target.tvFlightDetailLegGo = finder.castView(view, R.id.tv_flight_detail_leg_go, "field 'tvFlightDetailLegGo'");
        view = finder.findRequiredView(source, R.id.tv_flight_detail_date_go, "field 'tvFlightDetailDateGo'");
        target.tvFlightDetailDateGo = finder.castView(view, R.id.tv_flight_detail_date_go, "field 'tvFlightDetailDateGo'");
        view = finder.findRequiredView(source, R.id.tv_flight_detail_leg_back, "field 'tvFlightDetailLegBack'");
        target.tvFlightDetailLegBack = finder.castView(view, R.id.tv_flight_detail_leg_back, "field 'tvFlightDetailLegBack'");
        view = finder.findRequiredView(source, R.id.tv_flight_detail_date_back, "field 'tvFlightDetailDateBack'");
        target.tvFlightDetailDateBack = finder.castView(view, R.id.tv_flight_detail_date_back, "field 'tvFlightDetailDateBack'");
        view = finder.findRequiredView(source, R.id.rl_flight_voyage_detail_back, "field 'rlFlightVoyageDetailBack'");
        // No castView here because the field is declared as plain View, so the return row may be
        // any element type in the layout.
        target.rlFlightVoyageDetailBack = view;
    }

    @Override
      public void unbind(T target) {
        // Unlike bind, this cannot fail; it simply drops the five references.
        target.tvFlightDetailLegGo = null;
        target.tvFlightDetailDateGo = null;
        target.tvFlightDetailLegBack = null;
        target.tvFlightDetailDateBack = null;
        target.rlFlightVoyageDetailBack = null;
      }
}
