/*
 * Binds the six view fields of FlightMealDetailActivity by resource id when bind runs and nulls
 * them in unbind.
 */
package com.velralio.flight.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class FlightMealDetailActivity$$ViewBinder<T extends FlightMealDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so act_flight_meal_layout must contain each of these ids; castView
    // fits each view to its TextView or ImageView field.
    view = finder.findRequiredView(source, R.id.meal_name, "field 'meal_name'");
    target.meal_name = finder.castView(view, R.id.meal_name, "field 'meal_name'");
    view = finder.findRequiredView(source, R.id.meal_info_title, "field 'meal_info_title'");
    target.meal_info_title = finder.castView(view, R.id.meal_info_title, "field 'meal_info_title'");
    view = finder.findRequiredView(source, R.id.meal_code, "field 'meal_code'");
    target.meal_code = finder.castView(view, R.id.meal_code, "field 'meal_code'");
    view = finder.findRequiredView(source, R.id.meal_info_des, "field 'meal_info_des'");
    target.meal_info_des = finder.castView(view, R.id.meal_info_des, "field 'meal_info_des'");
    view = finder.findRequiredView(source, R.id.restaurant_des, "field 'restaurant_des'");
    target.restaurant_des = finder.castView(view, R.id.restaurant_des, "field 'restaurant_des'");
    view = finder.findRequiredView(source, R.id.meal_img, "field 'meal_img'");
    target.meal_img = finder.castView(view, R.id.meal_img, "field 'meal_img'");
  }

  /**
   * Clears exactly the fields set in bind; this binder attaches no listeners.
   */
  @Override public void unbind(T target) {
    target.meal_name = null;
    target.meal_info_title = null;
    target.meal_code = null;
    target.meal_info_des = null;
    target.restaurant_des = null;
    target.meal_img = null;
  }
}
