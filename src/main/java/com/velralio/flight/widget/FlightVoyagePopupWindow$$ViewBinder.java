/*
 * Connects the popup's three view fields to views looked up by id in the inflated layout, and
 * clears them again. bind finds each view as required and casts it to the field's type; unbind
 * sets all three fields back to null.
 */
package com.velralio.flight.widget;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class FlightVoyagePopupWindow$$ViewBinder<T extends FlightVoyagePopupWindow>
		implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// A required lookup fails with an error naming the quoted field when the id is absent, so
		// the layout must contain all three ids.
		view = finder.findRequiredView(source, R.id.flight_voyage_go,
				"field 'flightVoyageGo'");
		target.flightVoyageGo = finder.castView(view, R.id.flight_voyage_go,
				"field 'flightVoyageGo'");
		view = finder.findRequiredView(source, R.id.flight_voyage_back,
				"field 'flightVoyageBack'");
		target.flightVoyageBack = finder.castView(view, R.id.flight_voyage_back,
				"field 'flightVoyageBack'");
		view = finder.findRequiredView(source, R.id.wrapper, "field 'wrapper'");
		target.wrapper = finder.castView(view, R.id.wrapper, "field 'wrapper'");
	}

	@Override
	public void unbind(T target)
	{
		// After this the popup's view fields are null, so any later use of them needs a fresh
		// bind.
		target.flightVoyageGo = null;
		target.flightVoyageBack = null;
		target.wrapper = null;
	}
}
