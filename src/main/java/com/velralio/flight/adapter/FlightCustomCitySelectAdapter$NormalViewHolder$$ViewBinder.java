/*
 * Binds the NormalViewHolder's text field to the view with id text inside the source through the
 * ButterKnife finder, failing when that view is absent, and sets it back to null on unbind.
 */
package com.velralio.flight.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class FlightCustomCitySelectAdapter$NormalViewHolder$$ViewBinder<T extends FlightCustomCitySelectAdapter.NormalViewHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.text, "field 'text'");
		target.text = finder.castView(view, R.id.text, "field 'text'");
	}

	@Override
	public void unbind(T target) {
		target.text = null;
	}
}
