/*
 * Connects the view holder's fields to the views of one inflated journey-leg row, and later
 * releases them. bind looks up each required id in the source, casts the view to the field's
 * declared type and assigns it. unbind sets the same fields back to null. bind must run before any
 * field is read, and every id it uses has to exist in the row that source holds.
 */
package com.velralio.flight.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

/**
 * The bound on T lets one binder fill this holder or any subclass of it, because every assignment
 * goes through fields the holder declares.
 */
public class DashboardJourneyLegAdapter$DashboardJourneyLegViewHolder$$ViewBinder<T extends DashboardJourneyLegAdapter.DashboardJourneyLegViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Each field takes two steps. findRequiredView locates the id and fails if it is absent, then
    // castView converts the view to the field's type. The quoted field name is used only in the
    // error message of either failure.
    View view1 = finder.findRequiredView(source, R.id.depart_add_day_time, "field 'departAddDayTime'");
    target.departAddDayTime = finder.castView(view1, R.id.depart_add_day_time, "field 'departAddDayTime'");
    view1 = finder.findRequiredView(source, R.id.leg_depart_time, "field 'legDepartTime'");
    target.legDepartTime = finder.castView(view1, R.id.leg_depart_time, "field 'legDepartTime'");
    view1 = finder.findRequiredView(source, R.id.depart_terminal, "field 'departTerminal'");
    target.departTerminal = finder.castView(view1, R.id.depart_terminal, "field 'departTerminal'");
    view1 = finder.findRequiredView(source, R.id.air_corp_name, "field 'airCorpName'");
    target.airCorpName = finder.castView(view1, R.id.air_corp_name, "field 'airCorpName'");
    view1 = finder.findRequiredView(source, R.id.shared_air_corp_name, "field 'sharedAirCorpName'");
    target.sharedAirCorpName = finder.castView(view1, R.id.shared_air_corp_name, "field 'sharedAirCorpName'");
    view1 = finder.findRequiredView(source, R.id.plane_type, "field 'planeType'");
    target.planeType = finder.castView(view1, R.id.plane_type, "field 'planeType'");
    view1 = finder.findRequiredView(source, R.id.fly_duration, "field 'flyDuration'");
    target.flyDuration = finder.castView(view1, R.id.fly_duration, "field 'flyDuration'");
    view1 = finder.findRequiredView(source, R.id.arrive_add_day_time, "field 'arriveAddDayTime'");
    target.arriveAddDayTime = finder.castView(view1, R.id.arrive_add_day_time, "field 'arriveAddDayTime'");
    view1 = finder.findRequiredView(source, R.id.leg_arrive_time, "field 'legArriveTime'");
    target.legArriveTime = finder.castView(view1, R.id.leg_arrive_time, "field 'legArriveTime'");
    view1 = finder.findRequiredView(source, R.id.arrive_terminal, "field 'arriveTerminal'");
    target.arriveTerminal = finder.castView(view1, R.id.arrive_terminal, "field 'arriveTerminal'");
    // topLine and bottomLine are declared as plain View, so the view that was found is assigned
    // without a cast.
    view1 = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.topLine = view1;
    view1 = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.bottomLine = view1;
    view1 = finder.findRequiredView(source, R.id.stop_wrapper, "field 'stopWrapper'");
    target.stopWrapper = finder.castView(view1, R.id.stop_wrapper, "field 'stopWrapper'");
    view1 = finder.findRequiredView(source, R.id.transfer_icon_text, "field 'transferIconText'");
    target.transferIconText = finder.castView(view1, R.id.transfer_icon_text, "field 'transferIconText'");
    view1 = finder.findRequiredView(source, R.id.transfer_item_text, "field 'transferItemText'");
    target.transferItemText = finder.castView(view1, R.id.transfer_item_text, "field 'transferItemText'");
    view1 = finder.findRequiredView(source, R.id.transfer_different_airport, "field 'transferDifferentAirport'");
    target.transferDifferentAirport = finder.castView(view1, R.id.transfer_different_airport, "field 'transferDifferentAirport'");
    view1 = finder.findRequiredView(source, R.id.transfer_duration, "field 'transferDuration'");
    target.transferDuration = finder.castView(view1, R.id.transfer_duration, "field 'transferDuration'");
    // Each lookup is independent of the others, so the order of these pairs does not matter. A
    // missing id anywhere stops the binding at that point.
    view1 = finder.findRequiredView(source, R.id.transfer_wrapper, "field 'transferWrapper'");
    target.transferWrapper = finder.castView(view1, R.id.transfer_wrapper, "field 'transferWrapper'");
  }

  /**
   * Nulls every field that bind assigned, so the holder no longer references the row's views. The
   * fields must not be used again until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.departAddDayTime = null;
    target.legDepartTime = null;
    target.departTerminal = null;
    target.airCorpName = null;
    target.sharedAirCorpName = null;
    target.planeType = null;
    target.flyDuration = null;
    target.arriveAddDayTime = null;
    target.legArriveTime = null;
    target.arriveTerminal = null;
    target.topLine = null;
    target.bottomLine = null;
    target.stopWrapper = null;
    target.transferIconText = null;
    target.transferItemText = null;
    target.transferDifferentAirport = null;
    target.transferDuration = null;
    target.transferWrapper = null;
  }
}
