/*
 * Binds the seven views of a meal row into a FlightMealViewHolder: the image, the sale price, the
 * original price, the selection mark, the count, and the add and remove buttons. bind finds each
 * view by id in source and casts it to the field's type, failing with the quoted field description
 * when a view is missing or of another type. unbind sets every field back to null so the holder
 * releases the views.
 */
package com.velralio.flight.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class FlightMealAdapter$FlightMealViewHolder$$ViewBinder<T extends FlightMealAdapter.FlightMealViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.meal_img, "field 'meal_img'");
    target.meal_img = (ImageView) finder.castView(view, R.id.meal_img, "field 'meal_img'");
    view = (View) finder.findRequiredView(source, R.id.meal_price, "field 'meal_price'");
    target.meal_price = (TextView) finder.castView(view, R.id.meal_price, "field 'meal_price'");
    view = (View) finder.findRequiredView(source, R.id.meal_origin_price, "field 'meal_origin_price'");
    target.meal_origin_price = (TextView) finder.castView(view, R.id.meal_origin_price, "field 'meal_origin_price'");
    view = (View) finder.findRequiredView(source, R.id.meal_checked, "field 'meal_checked'");
    target.meal_checked = (ImageView) finder.castView(view, R.id.meal_checked, "field 'meal_checked'");
    view = (View) finder.findRequiredView(source, R.id.meal_count, "field 'meal_count'");
    target.meal_count = (TextView) finder.castView(view, R.id.meal_count, "field 'meal_count'");
    view = (View) finder.findRequiredView(source, R.id.meal_add, "field 'meal_add'");
    target.meal_add = (ImageView) finder.castView(view, R.id.meal_add, "field 'meal_add'");
    view = (View) finder.findRequiredView(source, R.id.meal_del, "field 'meal_del'");
    target.meal_del = (ImageView) finder.castView(view, R.id.meal_del, "field 'meal_del'");
  }

  /**
   * Every field assigned in bind is cleared here, so each binding added to bind needs a matching
   * line in unbind.
   */
  @Override public void unbind(T target) {
    target.meal_img = null;
    target.meal_price = null;
    target.meal_origin_price = null;
    target.meal_checked = null;
    target.meal_count = null;
    target.meal_add = null;
    target.meal_del = null;
  }
}
