/*
 * Binds the seven view fields of a CustomerViewHolder, from rl_customer to tv_full_name, by
 * finding each one by id in the source and casting it to the field's type. Each lookup goes
 * through findRequiredView, so a layout lacking any of these ids fails at bind time, and the
 * quoted field name describes what was missing. unbind sets all seven fields to null, so the
 * holder no longer keeps the views.
 */
package com.velralio.flight.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class FlightCustomerGVAdapter$CustomerViewHolder$$ViewBinder<T extends FlightCustomerGVAdapter.CustomerViewHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.rl_customer, "field 'rl_customer'");
		target.rl_customer = finder.castView(view, R.id.rl_customer, "field 'rl_customer'");

		view = finder.findRequiredView(source, R.id.iv_customer, "field 'iv_customer'");
		target.iv_customer = finder.castView(view, R.id.iv_customer, "field 'iv_customer'");

		view = finder.findRequiredView(source, R.id.ll_first_name, "field 'll_first_name'");
		target.ll_first_name = finder.castView(view, R.id.ll_first_name, "field 'll_first_name'");

		view = finder.findRequiredView(source, R.id.tv_first_name, "field 'tv_first_name'");
		target.tv_first_name = finder.castView(view, R.id.tv_first_name, "field 'tv_first_name'");

		view = finder.findRequiredView(source, R.id.tv_second_name, "field 'tv_second_name'");
		target.tv_second_name = finder.castView(view, R.id.tv_second_name, "field 'tv_second_name'");

		view = finder.findRequiredView(source, R.id.tv_split, "field 'tv_split'");
		target.tv_split = finder.castView(view, R.id.tv_split, "field 'tv_split'");

		view = finder.findRequiredView(source, R.id.tv_full_name, "field 'tv_full_name'");
		target.tv_full_name = finder.castView(view, R.id.tv_full_name, "field 'tv_full_name'");
	}

	@Override
	public void unbind(T target) {
		target.rl_customer = null;
		target.iv_customer = null;
		target.ll_first_name = null;
		target.tv_first_name = null;
		target.tv_second_name = null;
		target.tv_split = null;
		target.tv_full_name = null;
	}
}
