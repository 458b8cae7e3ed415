/*
 * Fills and clears the two view fields of a lounge passenger row holder. bind looks up the name
 * and price views by id inside source, fails with the quoted field name when one is missing, and
 * casts each to TextView; unbind sets both back to null.
 */
package com.velralio.flight.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class LoungeCustomerAdapter$LoungeViewHolder$$ViewBinder<T extends LoungeCustomerAdapter.LoungeViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_lounge_customer_name, "field 'tv_lounge_customer_name'");
        target.tv_lounge_customer_name = finder.castView(view, R.id.tv_lounge_customer_name, "field 'tv_lounge_customer_name'");
        view = finder.findRequiredView(source, R.id.tv_lounge_customer_price, "field 'tv_lounge_customer_price'");
        target.tv_lounge_customer_price = finder.castView(view, R.id.tv_lounge_customer_price, "field 'tv_lounge_customer_price'");
    }

    @Override
    public void unbind(T target) {
        target.tv_lounge_customer_name = null;
        target.tv_lounge_customer_price = null;
    }
}
