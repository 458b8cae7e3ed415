/*
 * Binds the order-confirmation dialog's views to the dialog's fields and clears them again. bind
 * looks up each of ten ids in source through the finder, casts each view to its field's declared
 * type and stores it on the target. unbind nulls the same ten fields. bind needs a source whose
 * layout is already inflated and holds every id; after unbind those fields are null until bind
 * runs again.
 */
package com.velralio.flight.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

/**
 * T is GlobalOrderConfirmDialog or a subclass, so each field assigned here must stay reachable
 * from this package, that is, not private.
 */
public class GlobalOrderConfirmDialog$$ViewBinder<T extends GlobalOrderConfirmDialog> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One View variable is reused: each lookup result is held only until it is cast into its
		// field.
		View view;
		// findRequiredView throws when the id is missing from source, and the quoted text names
		// the field in that error, so a layout without any of these ten ids fails at bind time.
		view = (View) finder.findRequiredView(source, R.id.global_order_confirm_tip, "field 'globalOrderConfirmTip'");
		// castView throws if the found view is not a TextView, so the layout's widget type must
		// match the field's type.
		target.globalOrderConfirmTip = (TextView) finder.castView(view, R.id.global_order_confirm_tip, "field 'globalOrderConfirmTip'");
		view = (View) finder.findRequiredView(source, R.id.depart_city, "field 'departCity'");
		target.departCity = (TextView) finder.castView(view, R.id.depart_city, "field 'departCity'");
		view = (View) finder.findRequiredView(source, R.id.trip_type_icon, "field 'tripTypeIcon'");
		target.tripTypeIcon = (ImageView) finder.castView(view, R.id.trip_type_icon, "field 'tripTypeIcon'");
		view = (View) finder.findRequiredView(source, R.id.arrive_city, "field 'arriveCity'");
		target.arriveCity = (TextView) finder.castView(view, R.id.arrive_city, "field 'arriveCity'");
		// The city wrapper is cast to RelativeLayout; swapping it for another layout class in the
		// XML breaks this cast.
		view = (View) finder.findRequiredView(source, R.id.global_order_confirm_city_wrapper, "field 'globalOrderConfirmCityWrapper'");
		target.globalOrderConfirmCityWrapper = (RelativeLayout) finder.castView(view, R.id.global_order_confirm_city_wrapper, "field 'globalOrderConfirmCityWrapper'");
		view = (View) finder.findRequiredView(source, R.id.global_order_confirm_one_way, "field 'globalOrderConfirmOneWay'");
		target.globalOrderConfirmOneWay = (TextView) finder.castView(view, R.id.global_order_confirm_one_way, "field 'globalOrderConfirmOneWay'");
		view = (View) finder.findRequiredView(source, R.id.global_order_confirm_two_way, "field 'globalOrderConfirmTwoWay'");
		target.globalOrderConfirmTwoWay = (TextView) finder.castView(view, R.id.global_order_confirm_two_way, "field 'globalOrderConfirmTwoWay'");
		view = (View) finder.findRequiredView(source, R.id.global_order_confirm_customer_tip, "field 'globalOrderConfirmCustomerTip'");
		target.globalOrderConfirmCustomerTip = (TextView) finder.castView(view, R.id.global_order_confirm_customer_tip, "field 'globalOrderConfirmCustomerTip'");
		view = (View) finder.findRequiredView(source, R.id.global_order_confirm_customer, "field 'globalOrderConfirmCustomer'");
		target.globalOrderConfirmCustomer = (TextView) finder.castView(view, R.id.global_order_confirm_customer, "field 'globalOrderConfirmCustomer'");
		view = (View) finder.findRequiredView(source, R.id.loading_wrapper, "field 'loadingWrapper'");
		target.loadingWrapper = (RelativeLayout) finder.castView(view, R.id.loading_wrapper, "field 'loadingWrapper'");
	}

	/**
	 * Clears exactly the fields set in bind so the dialog stops holding its views; code touching
	 * them afterwards sees null.
	 */
	@Override
	public void unbind(T target) {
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
