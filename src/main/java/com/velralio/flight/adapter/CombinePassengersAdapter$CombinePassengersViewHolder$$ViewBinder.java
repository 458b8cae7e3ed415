/*
 * Wires the three widgets of a combine-passengers row into the holder's fields and clears them
 * again. bind looks each view up by id as a required view, then casts it to the field's widget
 * type. unbind nulls the same three fields.
 */
package com.velralio.flight.adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class CombinePassengersAdapter$CombinePassengersViewHolder$$ViewBinder<T extends CombinePassengersAdapter.CombinePassengersViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted text only names the field. It is used in the finder's error message when the
        // view is missing or has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.combine_check_box, "field 'combineCheckBox'");
        target.combineCheckBox = (CheckedTextView) finder.castView(view, R.id.combine_check_box, "field 'combineCheckBox'");
        view = (View) finder.findRequiredView(source, R.id.combine_name, "field 'combineName'");
        target.combineName = (TextView) finder.castView(view, R.id.combine_name, "field 'combineName'");
        view = (View) finder.findRequiredView(source, R.id.combine_id_type_number, "field 'combineIdTypeNumber'");
        target.combineIdTypeNumber = (TextView) finder.castView(view, R.id.combine_id_type_number, "field 'combineIdTypeNumber'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields that bind set, so the holder stops referencing the row's
        // widgets.
        target.combineCheckBox = null;
        target.combineName = null;
        target.combineIdTypeNumber = null;
    }
}
