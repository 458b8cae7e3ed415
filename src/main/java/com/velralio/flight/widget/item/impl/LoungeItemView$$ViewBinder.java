/*
 * Binds the addition_holder LinearLayout from the source layout into the matching LoungeItemView
 * field, failing with that field name if the id is missing or not a LinearLayout, and nulls the
 * field on unbind.
 */
package com.velralio.flight.widget.item.impl;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class LoungeItemView$$ViewBinder<T extends LoungeItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.addition_holder, "field 'addition_holder'");
        target.addition_holder = (LinearLayout) finder.castView(view, R.id.addition_holder, "field 'addition_holder'");
    }

    @Override
    public void unbind(T target) {
        target.addition_holder = null;
    }
}
