/*
 * Connects OrderFillinRemarkView's five annotated fields to views in its inflated layout. bind
 * looks up each required id in source, casts the view to the field's type and assigns it, and
 * unbind nulls the same five fields.
 */
package com.velralio.flight.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class OrderFillinRemarkView$$ViewBinder<T extends OrderFillinRemarkView> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// A missing id makes the lookup fail with the quoted field description, so the bound
		// layout must contain all five ids.
		view = finder.findRequiredView(source, R.id.tv_go_travel_tag, "field 'tvGoTravelTag'");
		target.tvGoTravelTag = finder.castView(view, R.id.tv_go_travel_tag, "field 'tvGoTravelTag'");
		view = finder.findRequiredView(source, R.id.ll_go_travel_wrapper, "field 'llGoTravelWrapper'");
		target.llGoTravelWrapper = finder.castView(view, R.id.ll_go_travel_wrapper, "field 'llGoTravelWrapper'");
		view = finder.findRequiredView(source, R.id.ll_back_travel, "field 'llBackTravel'");
		target.llBackTravel = finder.castView(view, R.id.ll_back_travel, "field 'llBackTravel'");
		view = finder.findRequiredView(source, R.id.tv_back_travel_tag, "field 'tvBackTravelTag'");
		target.tvBackTravelTag = finder.castView(view, R.id.tv_back_travel_tag, "field 'tvBackTravelTag'");
		view = finder.findRequiredView(source, R.id.ll_back_travel_wrapper, "field 'llBackTravelWrapper'");
		target.llBackTravelWrapper = finder.castView(view, R.id.ll_back_travel_wrapper, "field 'llBackTravelWrapper'");
	}

	@Override public void unbind(T target) {
		target.tvGoTravelTag = null;
		target.llGoTravelWrapper = null;
		target.llBackTravel = null;
		target.tvBackTravelTag = null;
		target.llBackTravelWrapper = null;
	}
}
