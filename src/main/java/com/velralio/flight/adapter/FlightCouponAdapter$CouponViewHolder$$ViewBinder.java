/*
 * Fills and clears the view fields of a coupon row holder. bind looks up each of five views by id
 * inside source, fails with the quoted field name when one is missing, and casts it to the field's
 * declared type; unbind sets the same five fields back to null so the holder no longer references
 * the row's views.
 */
package com.velralio.flight.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class FlightCouponAdapter$CouponViewHolder$$ViewBinder<T extends FlightCouponAdapter.CouponViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text only names the field in the error raised when the view is absent from
        // the layout.
        view = finder.findRequiredView(source, R.id.price_tv, "field 'price'");
        target.price = finder.castView(view, R.id.price_tv, "field 'price'");
        view = finder.findRequiredView(source, R.id.deadline, "field 'description_date'");
        target.description_date = finder.castView(view, R.id.deadline, "field 'description_date'");
        view = finder.findRequiredView(source, R.id.left_wrapper, "field 'left_wrapper'");
        target.left_wrapper = finder.castView(view, R.id.left_wrapper, "field 'left_wrapper'");
        view = finder.findRequiredView(source, R.id.symbol, "field 'symbol'");
        target.symbol = finder.castView(view, R.id.symbol, "field 'symbol'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
    }

    @Override
    public void unbind(T target) {
        target.price = null;
        target.description_date = null;
        target.left_wrapper = null;
        target.symbol = null;
        target.title = null;
    }
}
