/*
 * Finds each of the eight views the meal detail popup uses in the given source, assigns them to
 * the target's fields, and clears them again on unbind. bind must run before the popup reads these
 * fields.
 */
package com.velralio.flight.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class FlightMealDetailPopup$$ViewBinder<T extends com.velralio.flight.widget.FlightMealDetailPopup>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps. findRequiredView fetches the view by id and fails with the
     * quoted description if it is absent, and castView converts it to the field's declared type.
     * The description for R.id.des names text_des, the field it fills.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_holder, "field 'image_holder'");
        target.image_holder = finder.castView(view, R.id.image_holder, "field 'image_holder'");
        view = finder.findRequiredView(source, R.id.des, "field 'text_des'");
        target.text_des = finder.castView(view, R.id.des, "field 'text_des'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.meal_image, "field 'meal_image'");
        target.meal_image = finder.castView(view, R.id.meal_image, "field 'meal_image'");
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.castView(view, R.id.price, "field 'price'");
        view = finder.findRequiredView(source, R.id.origin_price, "field 'origin_price'");
        target.origin_price = finder.castView(view, R.id.origin_price, "field 'origin_price'");
        view = finder.findRequiredView(source, R.id.meal_max, "field 'meal_max'");
        target.meal_max = finder.castView(view, R.id.meal_max, "field 'meal_max'");
        view = finder.findRequiredView(source, R.id.meal_count, "field 'meal_count'");
        target.meal_count = finder.castView(view, R.id.meal_count, "field 'meal_count'");
    }

    /**
     * Nulls every field set in bind, so the target stops holding the inflated views. Keep this
     * list in step with bind when a field is added.
     */
    @Override public void unbind(T target) {
        target.image_holder = null;
        target.text_des = null;
        target.name = null;
        target.meal_image = null;
        target.price = null;
        target.origin_price = null;
        target.meal_max = null;
        target.meal_count = null;
    }
}
