/*
 * Connects OrderFillinProductView's eight annotated fields to views in its inflated layout. bind
 * looks up each id in source, casts the found view to the field's type and assigns it. unbind sets
 * the same eight fields back to null. No listeners are attached, so unbind has nothing else to
 * release.
 */
package com.velralio.flight.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class OrderFillinProductView$$ViewBinder<T extends OrderFillinProductView> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each lookup fails with the quoted field description if the id is absent, so the layout
		// must define all eight ids. castView likewise fails when a view's class does not fit the
		// field it is assigned to.
		view = finder.findRequiredView(source, R.id.tv_product_explain_title, "field 'tvProductExplainTitle'");
		target.tvProductExplainTitle = finder.castView(view, R.id.tv_product_explain_title, "field 'tvProductExplainTitle'");
		view = finder.findRequiredView(source, R.id.tv_luggage_explain, "field 'tvLuggageExplain'");
		target.tvLuggageExplain = finder.castView(view, R.id.tv_luggage_explain, "field 'tvLuggageExplain'");
		view = finder.findRequiredView(source, R.id.ll_luggage_explain, "field 'llLuggageExplain'");
		target.llLuggageExplain = finder.castView(view, R.id.ll_luggage_explain, "field 'llLuggageExplain'");
		view = finder.findRequiredView(source, R.id.tv_product_explain, "field 'tvProductExplain'");
		target.tvProductExplain = finder.castView(view, R.id.tv_product_explain, "field 'tvProductExplain'");
		view = finder.findRequiredView(source, R.id.ll_product_explain, "field 'llProductExplain'");
		target.llProductExplain = finder.castView(view, R.id.ll_product_explain, "field 'llProductExplain'");
		view = finder.findRequiredView(source, R.id.tv_special_explain_title, "field 'tvSpecialExplainTitle'");
		target.tvSpecialExplainTitle = finder.castView(view, R.id.tv_special_explain_title, "field 'tvSpecialExplainTitle'");
		view = finder.findRequiredView(source, R.id.tv_special_explain, "field 'tvSpecialExplain'");
		target.tvSpecialExplain = finder.castView(view, R.id.tv_special_explain, "field 'tvSpecialExplain'");
		view = finder.findRequiredView(source, R.id.ll_special_explain, "field 'llSpecialExplain'");
		target.llSpecialExplain = finder.castView(view, R.id.ll_special_explain, "field 'llSpecialExplain'");
	}

	/**
	 * Clearing the fields drops the target's references to the views, so the target must not use
	 * them again until it is bound anew.
	 */
	@Override public void unbind(T target) {
		target.tvProductExplainTitle = null;
		target.tvLuggageExplain = null;
		target.llLuggageExplain = null;
		target.tvProductExplain = null;
		target.llProductExplain = null;
		target.tvSpecialExplainTitle = null;
		target.tvSpecialExplain = null;
		target.llSpecialExplain = null;
	}
}
