/*
 * Binds the eight view fields of an order-list row holder to views found in `source`, and clears
 * them again in `unbind`. Each field is looked up by its resource id with `findRequiredView` and
 * then cast to the field's declared type with `castView`. In ButterKnife, a missing id or a wrong
 * view type stops binding with an error that names the field in the quoted description.
 */
package com.velralio.flight.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class FlightOrderListNewAdapter$OrderListNewViewHolder$$ViewBinder<T extends FlightOrderListNewAdapter.OrderListNewViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.startCity, "field 'startCity'");
    target.startCity = finder.castView(view, R.id.startCity, "field 'startCity'");
    view = finder.findRequiredView(source, R.id.arrow, "field 'arrow'");
    target.arrow = finder.castView(view, R.id.arrow, "field 'arrow'");
    view = finder.findRequiredView(source, R.id.arriveCity, "field 'arriveCity'");
    target.arriveCity = finder.castView(view, R.id.arriveCity, "field 'arriveCity'");
    view = finder.findRequiredView(source, R.id.order_status, "field 'orderStatus'");
    target.orderStatus = finder.castView(view, R.id.order_status, "field 'orderStatus'");
    view = finder.findRequiredView(source, R.id.flight_segment_wrapper, "field 'flightSegmentWrapper'");
    target.flightSegmentWrapper = finder.castView(view, R.id.flight_segment_wrapper, "field 'flightSegmentWrapper'");
    view = finder.findRequiredView(source, R.id.continue_pay_bt, "field 'continuePayBt'");
    target.continuePayBt = finder.castView(view, R.id.continue_pay_bt, "field 'continuePayBt'");
    view = finder.findRequiredView(source, R.id.continue_pay_wrapper, "field 'continuePayWrapper'");
    target.continuePayWrapper = finder.castView(view, R.id.continue_pay_wrapper, "field 'continuePayWrapper'");
    view = finder.findRequiredView(source, R.id.drawn_icon, "field 'drawnIcon'");
    target.drawnIcon = finder.castView(view, R.id.drawn_icon, "field 'drawnIcon'");
  }

  @Override
  public void unbind(T target) {
    target.startCity = null;
    target.arrow = null;
    target.arriveCity = null;
    target.orderStatus = null;
    target.flightSegmentWrapper = null;
    target.continuePayBt = null;
    target.continuePayWrapper = null;
    target.drawnIcon = null;
  }
}
