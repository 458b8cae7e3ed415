/*
 * Wires the order-confirmation dialog's view fields to the views in its inflated layout, and
 * clears them again. bind looks up each required view by resource ID in source, casts it to the
 * field's declared type and stores it on the target. unbind sets the same ten fields back to null.
 * bind must run before the dialog's rendering code touches any field, and the fields cannot be
 * used after unbind.
 */
package com.velralio.flight.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class GlobalOrderConfirmDialog$$ViewBinder<T extends GlobalOrderConfirmDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the quoted field when the layout has no view
    // with this ID, so every ID below must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.global_order_confirm_tip, "field 'globalOrderConfirmTip'");
    // castView checks the found view against the field's type, so changing a field's type in the
    // dialog needs a matching view type in the layout.
    target.globalOrderConfirmTip = finder.castView(view, R.id.global_order_confirm_tip, "field 'globalOrderConfirmTip'");
    view = finder.findRequiredView(source, R.id.depart_city, "field 'departCity'");
    target.departCity = finder.castView(view, R.id.depart_city, "field 'departCity'");
    view = finder.findRequiredView(source, R.id.trip_type_icon, "field 'tripTypeIcon'");
    target.tripTypeIcon = finder.castView(view, R.id.trip_type_icon, "field 'tripTypeIcon'");
    view = finder.findRequiredView(source, R.id.arrive_city, "field 'arriveCity'");
    target.arriveCity = finder.castView(view, R.id.arrive_city, "field 'arriveCity'");
    view = finder.findRequiredView(source, R.id.global_order_confirm_city_wrapper, "field 'globalOrderConfirmCityWrapper'");
    target.globalOrderConfirmCityWrapper = finder.castView(view, R.id.global_order_confirm_city_wrapper, "field 'globalOrderConfirmCityWrapper'");
    view = finder.findRequiredView(source, R.id.global_order_confirm_one_way, "field 'globalOrderConfirmOneWay'");
    target.globalOrderConfirmOneWay = finder.castView(view, R.id.global_order_confirm_one_way, "field 'globalOrderConfirmOneWay'");
    view = finder.findRequiredView(source, R.id.global_order_confirm_two_way, "field 'globalOrderConfirmTwoWay'");
    target.globalOrderConfirmTwoWay = finder.castView(view, R.id.global_order_confirm_two_way, "field 'globalOrderConfirmTwoWay'");
    view = finder.findRequiredView(source, R.id.global_order_confirm_customer_tip, "field 'globalOrderConfirmCustomerTip'");
    target.globalOrderConfirmCustomerTip = finder.castView(view, R.id.global_order_confirm_customer_tip, "field 'globalOrderConfirmCustomerTip'");
    view = finder.findRequiredView(source, R.id.global_order_confirm_customer, "field 'globalOrderConfirmCustomer'");
    target.globalOrderConfirmCustomer = finder.castView(view, R.id.global_order_confirm_customer, "field 'globalOrderConfirmCustomer'");
    view = finder.findRequiredView(source, R.id.loading_wrapper, "field 'loadingWrapper'");
    target.loadingWrapper = finder.castView(view, R.id.loading_wrapper, "field 'loadingWrapper'");
  }

  @Override public void unbind(T target) {
    // Nulling every bound field drops the dialog's references to its views. This mirrors bind, so
    // a field added there also needs a null here.
    target.globalOrderConfirmTip = null;
    target.departCity = null;
    target.tripTypeIcon = null;
    target.arriveCity = null;
    target.globalOrderConfirmCityWrapper = null;
    target.globalOrderConfirmOneWay = null;
    target.globalOrderConfirmTwoWay = null;
    target.globalOrderConfirmCustomerTip = null;
    target.globalOrderConfirmCustomer = null;
    target.loadingWrapper = null;
  }
}
