/*
 * ButterKnife view binder for the passenger-row holder of the customer selection list. `bind` runs
 * from the holder's constructor through `ButterKnife.bind`. It looks up each required view in the
 * inflated row by resource id, casts it to the field's type and stores it on the holder. `unbind`
 * clears the same eight fields so the holder stops referencing the row views.
 */
package com.velralio.flight.adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class FlightSelectCustomerAdapter$FlightChoosePassengerViewHolder$$ViewBinder<T extends FlightSelectCustomerAdapter.FlightChoosePassengerViewHolder> implements ButterKnife.ViewBinder<T> {

	/**
	 * Each lookup fails, reporting the quoted field description, if the id is absent from the row
	 * layout, so every id here must exist in `select_customer_item`.
	 */
	@Override public void bind(ButterKnife.Finder finder, T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.select_customer_item_checkbox, "field 'ckChecked'");
		target.ckChecked = finder.castView(view, R.id.select_customer_item_checkbox, "field 'ckChecked'");
		view = finder.findRequiredView(source, R.id.select_customer_item_namefield, "field 'tvName'");
		target.tvName = finder.castView(view, R.id.select_customer_item_namefield, "field 'tvName'");
		view = finder.findRequiredView(source, R.id.select_customer_item_passenger_type, "field 'tvGuestType'");
		target.tvGuestType = finder.castView(view, R.id.select_customer_item_passenger_type, "field 'tvGuestType'");
		view = finder.findRequiredView(source, R.id.select_customer_item_id_type, "field 'tvIdTypeName'");
		target.tvIdTypeName = finder.castView(view, R.id.select_customer_item_id_type, "field 'tvIdTypeName'");
		view = finder.findRequiredView(source, R.id.select_customer_item_idnumber, "field 'tvIdNumber'");
		target.tvIdNumber = finder.castView(view, R.id.select_customer_item_idnumber, "field 'tvIdNumber'");
		view = finder.findRequiredView(source, R.id.ll_select_customer_item, "field 'll_select_customer_item'");
		target.ll_select_customer_item = finder.castView(view, R.id.ll_select_customer_item, "field 'll_select_customer_item'");
		view = finder.findRequiredView(source, R.id.ll_customer_info_parents, "field 'll_customer_info_parents'");
		target.ll_customer_info_parents = finder.castView(view, R.id.ll_customer_info_parents, "field 'll_customer_info_parents'");
		// `note_item` is declared as a plain `View`, so it is assigned directly with no cast step.
		view = finder.findRequiredView(source, R.id.note_item, "field 'note_item'");
		target.note_item = view;
	}

	/**
	 * Nulls exactly the fields set in `bind`; a field added to one method needs the matching line
	 * in the other.
	 */
	@Override public void unbind(T target) {
		target.ckChecked = null;
		target.tvName = null;
		target.tvGuestType = null;
		target.tvIdTypeName = null;
		target.tvIdNumber = null;
		target.ll_select_customer_item = null;
		target.ll_customer_info_parents = null;
		target.note_item = null;
	}
}
