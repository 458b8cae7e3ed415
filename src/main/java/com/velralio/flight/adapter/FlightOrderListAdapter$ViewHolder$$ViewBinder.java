/*
 * Binds a FlightOrderListAdapter.ViewHolder to the views of an order row using Butter Knife. bind
 * looks up each field's view by resource id in the source and casts it to that field's type, and
 * unbind sets the same eighteen fields back to null. The quoted field names serve as labels in the
 * errors raised when a view is absent or has the wrong type.
 */
package com.velralio.flight.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

/**
 * The type parameter lets the binder fill any ViewHolder subtype; ButterKnife.bind in the
 * ViewHolder constructor runs this binder.
 */
public class FlightOrderListAdapter$ViewHolder$$ViewBinder<T extends FlightOrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * source is the row view passed to the ViewHolder; every lookup is required, so a layout missing
   * any of these ids fails the bind with an exception rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each value is used only by the cast on the next
    // line.
    View view;
    view = finder.findRequiredView(source, R.id.start_city, "field 'start_city'");
    // castView checks the view against the field's declared type, for example ImageView for
    // flight_type, and a mismatch throws with the field name in the message.
    target.start_city = finder.castView(view, R.id.start_city, "field 'start_city'");
    view = finder.findRequiredView(source, R.id.flight_type, "field 'flight_type'");
    target.flight_type = finder.castView(view, R.id.flight_type, "field 'flight_type'");
    view = finder.findRequiredView(source, R.id.return_city, "field 'return_city'");
    target.return_city = finder.castView(view, R.id.return_city, "field 'return_city'");
    view = finder.findRequiredView(source, R.id.tv_round_way, "field 'tv_round_way'");
    target.tv_round_way = finder.castView(view, R.id.tv_round_way, "field 'tv_round_way'");
    view = finder.findRequiredView(source, R.id.order_status, "field 'order_status'");
    target.order_status = finder.castView(view, R.id.order_status, "field 'order_status'");
    view = finder.findRequiredView(source, R.id.ordermanager_oneway, "field 'ordermanager_oneway'");
    target.ordermanager_oneway = finder.castView(view, R.id.ordermanager_oneway, "field 'ordermanager_oneway'");
    view = finder.findRequiredView(source, R.id.ordermanager_flightlist_date, "field 'ordermanager_flightlist_date'");
    target.ordermanager_flightlist_date = finder.castView(view, R.id.ordermanager_flightlist_date, "field 'ordermanager_flightlist_date'");
    view = finder.findRequiredView(source, R.id.ordermanager_departtime, "field 'ordermanager_departtime'");
    target.ordermanager_departtime = finder.castView(view, R.id.ordermanager_departtime, "field 'ordermanager_departtime'");
    view = finder.findRequiredView(source, R.id.ordermanager_flightlist_name, "field 'ordermanager_flightlist_name'");
    target.ordermanager_flightlist_name = finder.castView(view, R.id.ordermanager_flightlist_name, "field 'ordermanager_flightlist_name'");
    // flightlist_return_layout is declared as a LinearLayout, so this id must name one; the
    // adapter toggles its visibility by trip type.
    view = finder.findRequiredView(source, R.id.flightlist_return_layout, "field 'flightlist_return_layout'");
    target.flightlist_return_layout = finder.castView(view, R.id.flightlist_return_layout, "field 'flightlist_return_layout'");
    view = finder.findRequiredView(source, R.id.ordermanager_return_text, "field 'ordermanager_return_text'");
    target.ordermanager_return_text = finder.castView(view, R.id.ordermanager_return_text, "field 'ordermanager_return_text'");
    view = finder.findRequiredView(source, R.id.ordermanager_flightlist_returndate, "field 'ordermanager_flightlist_returndate'");
    target.ordermanager_flightlist_returndate = finder.castView(view, R.id.ordermanager_flightlist_returndate, "field 'ordermanager_flightlist_returndate'");
    view = finder.findRequiredView(source, R.id.ordermanager_returntime, "field 'ordermanager_returntime'");
    target.ordermanager_returntime = finder.castView(view, R.id.ordermanager_returntime, "field 'ordermanager_returntime'");
    view = finder.findRequiredView(source, R.id.ordermanager_flightlist_returnname, "field 'ordermanager_flightlist_returnname'");
    target.ordermanager_flightlist_returnname = finder.castView(view, R.id.ordermanager_flightlist_returnname, "field 'ordermanager_flightlist_returnname'");
    view = finder.findRequiredView(source, R.id.ordermanager_flightlist_time, "field 'ordermanager_flightlist_time'");
    target.ordermanager_flightlist_time = finder.castView(view, R.id.ordermanager_flightlist_time, "field 'ordermanager_flightlist_time'");
    view = finder.findRequiredView(source, R.id.ordermanager_flight_price, "field 'ordermanager_flight_price'");
    target.ordermanager_flight_price = finder.castView(view, R.id.ordermanager_flight_price, "field 'ordermanager_flight_price'");
    // order_button_layout must be a RelativeLayout; its visibility follows the order's
    // continue-pay flag.
    view = finder.findRequiredView(source, R.id.order_button_layout, "field 'order_button_layout'");
    target.order_button_layout = finder.castView(view, R.id.order_button_layout, "field 'order_button_layout'");
    // pay_button is a TextView that receives the pay click listener in getView.
    view = finder.findRequiredView(source, R.id.pay_button, "field 'pay_button'");
    target.pay_button = finder.castView(view, R.id.pay_button, "field 'pay_button'");
  }

  /**
   * Clears every reference that bind set, in the same order, so the holder no longer points at the
   * row's views.
   */
  @Override public void unbind(T target) {
    target.start_city = null;
    target.flight_type = null;
    target.return_city = null;
    target.tv_round_way = null;
    target.order_status = null;
    target.ordermanager_oneway = null;
    target.ordermanager_flightlist_date = null;
    target.ordermanager_departtime = null;
    target.ordermanager_flightlist_name = null;
    target.flightlist_return_layout = null;
    target.ordermanager_return_text = null;
    target.ordermanager_flightlist_returndate = null;
    target.ordermanager_returntime = null;
    target.ordermanager_flightlist_returnname = null;
    target.ordermanager_flightlist_time = null;
    target.ordermanager_flight_price = null;
    target.order_button_layout = null;
    target.pay_button = null;
  }
}
