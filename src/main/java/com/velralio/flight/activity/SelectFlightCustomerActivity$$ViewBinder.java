/*
 * Binds the passenger-selection activity's two action buttons, its divider line and its passenger
 * list into the activity's fields, and clears them again on unbind. bind looks up each view by its
 * resource id on the source and casts it to the field's type; unbind sets the same four fields
 * back to null.
 */
package com.velralio.flight.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

/**
 * Butterknife ViewInject Binder
 * 
 * @param <T>
 */
public class SelectFlightCustomerActivity$$ViewBinder<T extends SelectFlightCustomerActivity> implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		// findRequiredView fails when the id is absent from the layout; the quoted text names the
		// field in that error.
		View view8 = (View) finder.findRequiredView(source, R.id.add_customer_button_flight, "field 'add_customer_button_flight'");
		target.add_customer_button_flight = (FrameLayout) finder.castView(view8, R.id.add_customer_button_flight, "field 'add_customer_button_flight'");

		View view9 = (View) finder.findRequiredView(source, R.id.association_button_flight, "field 'association_button_flight'");
		target.association_button_flight = (FrameLayout) finder.castView(view9, R.id.association_button_flight, "field 'association_button_flight'");

		// The divider field is a plain View, so it is assigned without a cast.
		View view10 = (View) finder.findRequiredView(source, R.id.association_splie_line, "field 'association_splie_line'");
		target.association_splie_line = view10;

		View view11 = (View) finder.findRequiredView(source, R.id.select_customer_list, "field 'mCustomerList'");
		target.mCustomerList = (ListView) finder.castView(view11, R.id.select_customer_list, "field 'mCustomerList'");
	}

	@Override
	public void unbind(T target)
	{
		// Dropping these references means the activity no longer holds the bound views after
		// unbinding.
		target.add_customer_button_flight = null;
		target.association_button_flight = null;
		target.association_splie_line = null;
		target.mCustomerList = null;
	}
}
