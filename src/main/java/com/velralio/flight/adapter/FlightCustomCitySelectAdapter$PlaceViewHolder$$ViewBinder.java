/*
 * Binds the PlaceViewHolder's latter field to the view with id latter inside the source through
 * the ButterKnife finder, and sets it back to null on unbind so the holder drops its reference to
 * the view.
 */
package com.velralio.flight.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class FlightCustomCitySelectAdapter$PlaceViewHolder$$ViewBinder<T extends FlightCustomCitySelectAdapter.PlaceViewHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.latter, "field 'latter'");
		target.latter = finder.castView(view, R.id.latter, "field 'latter'");
	}

	@Override
	public void unbind(T target) {
		target.latter = null;
	}
}
