/*
 * Copies the views of one inflated cabin row into the fields of a
 * FlightCabinsLayoutView.ViewHelper, and clears them again. bind looks up each id in the source
 * view through ButterKnife's Finder and casts it to the field's declared type. unbind sets the
 * same fields back to null. ViewHelper's constructor reaches bind through ButterKnife.bind, so
 * every id listed here must exist in the row layout that FlightCabinsLayoutView inflates.
 */
package com.velralio.flight.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

/**
 * ButterKnife finds this class by the $$ViewBinder suffix on the target's class name, so a renamed
 * or moved ViewHelper needs a matching binder name. The bound on T lets the fields be assigned on
 * target directly.
 */
public class FlightCabinsLayoutView$ViewHelper$$ViewBinder<T extends FlightCabinsLayoutView.ViewHelper> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row root handed to ButterKnife.bind. findRequiredView fails when an id is
   * absent, and castView fails when the view is not of the field's type. The quoted text names the
   * field in that error, so it must stay in step with the field it describes.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fields typed as plain View, like this split line, take the found view directly with no
    // castView step.
    view = finder.findRequiredView(source, R.id.cabin_split_line, "field 'cabin_split_line'");
    target.cabin_split_line = view;
    view = finder.findRequiredView(source, R.id.flight_info_top_label, "field 'flight_info_top_label'");
    target.flight_info_top_label = finder.castView(view, R.id.flight_info_top_label, "field 'flight_info_top_label'");
    view = finder.findRequiredView(source, R.id.iv_cabin_icon, "field 'iv_cabin_icon'");
    target.iv_cabin_icon = finder.castView(view, R.id.iv_cabin_icon, "field 'iv_cabin_icon'");
    view = finder.findRequiredView(source, R.id.tv_cabin_class_name, "field 'tv_cabin_class_name'");
    target.tv_cabin_class_name = finder.castView(view, R.id.tv_cabin_class_name, "field 'tv_cabin_class_name'");
    view = finder.findRequiredView(source, R.id.flights_site_change_list_item_cabin, "field 'flights_site_change_list_item_cabin'");
    target.flights_site_change_list_item_cabin = finder.castView(view, R.id.flights_site_change_list_item_cabin, "field 'flights_site_change_list_item_cabin'");
    view = finder.findRequiredView(source, R.id.main_price, "field 'main_price'");
    target.main_price = finder.castView(view, R.id.main_price, "field 'main_price'");
    view = finder.findRequiredView(source, R.id.ll_cabin_item_book, "field 'll_cabin_item_book'");
    target.ll_cabin_item_book = finder.castView(view, R.id.ll_cabin_item_book, "field 'll_cabin_item_book'");
    view = finder.findRequiredView(source, R.id.tv_tik_number_item, "field 'tv_tik_number_item'");
    target.tv_tik_number_item = finder.castView(view, R.id.tv_tik_number_item, "field 'tv_tik_number_item'");
    view = finder.findRequiredView(source, R.id.tv_insurance, "field 'tv_insurance'");
    target.tv_insurance = finder.castView(view, R.id.tv_insurance, "field 'tv_insurance'");
    view = finder.findRequiredView(source, R.id.normal_book, "field 'normal_book'");
    target.normal_book = finder.castView(view, R.id.normal_book, "field 'normal_book'");
    // child_baby_price_view is kept as a plain View; FlightCabinsLayoutView only toggles its
    // visibility.
    view = finder.findRequiredView(source, R.id.child_baby_price_view, "field 'child_baby_price_view'");
    target.child_baby_price_view = view;
    view = finder.findRequiredView(source, R.id.tv_child_price, "field 'tv_child_price'");
    target.tv_child_price = finder.castView(view, R.id.tv_child_price, "field 'tv_child_price'");
    view = finder.findRequiredView(source, R.id.tv_baby_price, "field 'tv_baby_price'");
    target.tv_baby_price = finder.castView(view, R.id.tv_baby_price, "field 'tv_baby_price'");
    view = finder.findRequiredView(source, R.id.ll_child_price, "field 'll_child_price'");
    target.ll_child_price = finder.castView(view, R.id.ll_child_price, "field 'll_child_price'");
    view = finder.findRequiredView(source, R.id.ll_baby_price, "field 'll_baby_price'");
    target.ll_baby_price = finder.castView(view, R.id.ll_baby_price, "field 'll_baby_price'");
    view = finder.findRequiredView(source, R.id.child_price_split_line, "field 'child_price_split_line'");
    target.child_price_split_line = view;
    view = finder.findRequiredView(source, R.id.tv_itinerary, "field 'tv_itinerary'");
    target.tv_itinerary = finder.castView(view, R.id.tv_itinerary, "field 'tv_itinerary'");
    view = finder.findRequiredView(source, R.id.policy_rule_split_line, "field 'policy_rule_split_line'");
    target.policy_rule_split_line = view;
    view = finder.findRequiredView(source, R.id.iv_policyrule_arrow, "field 'iv_policyrule_arrow'");
    target.iv_policyrule_arrow = finder.castView(view, R.id.iv_policyrule_arrow, "field 'iv_policyrule_arrow'");
    view = finder.findRequiredView(source, R.id.flowlayout_blank_top_space, "field 'flowlayout_blank_top_space'");
    target.flowlayout_blank_top_space = view;
    view = finder.findRequiredView(source, R.id.flight_info_label, "field 'flight_info_label'");
    // flight_info_label is cast to FlightInfoFlowLayout, the type of its ViewHelper field, so the
    // row layout must use that view class for this id.
    target.flight_info_label = finder.castView(view, R.id.flight_info_label, "field 'flight_info_label'");
  }

  /**
   * Nulls the same 21 fields that bind fills, dropping the helper's references to the row's views;
   * add or remove a field in both methods together.
   */
  @Override public void unbind(T target) {
    target.cabin_split_line = null;
    target.flight_info_top_label = null;
    target.iv_cabin_icon = null;
    target.tv_cabin_class_name = null;
    target.flights_site_change_list_item_cabin = null;
    target.main_price = null;
    target.ll_cabin_item_book = null;
    target.tv_tik_number_item = null;
    target.tv_insurance = null;
    target.normal_book = null;
    target.child_baby_price_view = null;
    target.tv_child_price = null;
    target.tv_baby_price = null;
    target.ll_child_price = null;
    target.ll_baby_price = null;
    target.child_price_split_line = null;
    target.tv_itinerary = null;
    target.policy_rule_split_line = null;
    target.iv_policyrule_arrow = null;
    target.flowlayout_blank_top_space = null;
    target.flight_info_label = null;
  }
}
