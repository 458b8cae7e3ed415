/*
 * Copies views from an inflated layout into the fields of a FlightCabinRulesPopupWindow (or a
 * subclass), and later clears them again. ButterKnife calls bind with the popup's root view as
 * source, and each lookup writes one target field. unbind nulls the same fields, so bind must run
 * before any field is read and unbind ends that window of use.
 */
package com.velralio.flight.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.widget.CabinRulesView;

public class FlightCabinRulesPopupWindow$$ViewBinder<T extends FlightCabinRulesPopupWindow> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps. findRequiredView looks up the id inside source, and
   * castView converts the result to the field's declared type. The quoted string names the field
   * so a lookup or cast failure can say which binding broke. Because every lookup is required, a
   * layout missing any of these ids fails during bind instead of leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_cabin_rule_close, "field 'rlCabinRuleClose'");
    // castView is generic, so the assignment itself picks the cast type. Here a view found by
    // rl_cabin_rule_close must really be a RelativeLayout, or the cast fails.
    target.rlCabinRuleClose = finder.castView(view, R.id.rl_cabin_rule_close, "field 'rlCabinRuleClose'");
    view = finder.findRequiredView(source, R.id.view_cabin_rules, "field 'viewCabinRules'");
    target.viewCabinRules = finder.castView(view, R.id.view_cabin_rules, "field 'viewCabinRules'");
    view = finder.findRequiredView(source, R.id.tv_flight_child_explain, "field 'tvFlightChildExplain'");
    target.tvFlightChildExplain = finder.castView(view, R.id.tv_flight_child_explain, "field 'tvFlightChildExplain'");
    view = finder.findRequiredView(source, R.id.ll_flight_child_explain, "field 'llFlightChildExplain'");
    target.llFlightChildExplain = finder.castView(view, R.id.ll_flight_child_explain, "field 'llFlightChildExplain'");
    view = finder.findRequiredView(source, R.id.tv_flight_cabin_produce_explain, "field 'tvFlightCabinProduceExplain'");
    target.tvFlightCabinProduceExplain = finder.castView(view, R.id.tv_flight_cabin_produce_explain, "field 'tvFlightCabinProduceExplain'");
    view = finder.findRequiredView(source, R.id.ll_flight_cabin_produce_explain, "field 'llFlightCabinProduceExplain'");
    target.llFlightCabinProduceExplain = finder.castView(view, R.id.ll_flight_cabin_produce_explain, "field 'llFlightCabinProduceExplain'");
    view = finder.findRequiredView(source, R.id.main_price, "field 'mainPrice'");
    target.mainPrice = finder.castView(view, R.id.main_price, "field 'mainPrice'");
    view = finder.findRequiredView(source, R.id.additional_price_add_symbol, "field 'additionalPriceAddSymbol'");
    target.additionalPriceAddSymbol = finder.castView(view, R.id.additional_price_add_symbol, "field 'additionalPriceAddSymbol'");
    view = finder.findRequiredView(source, R.id.additional_price_symbol, "field 'additionalPriceSymbol'");
    target.additionalPriceSymbol = finder.castView(view, R.id.additional_price_symbol, "field 'additionalPriceSymbol'");
    view = finder.findRequiredView(source, R.id.additional_price, "field 'additionalPrice'");
    target.additionalPrice = finder.castView(view, R.id.additional_price, "field 'additionalPrice'");
    view = finder.findRequiredView(source, R.id.tv_flight_cabin_info_submit, "field 'tvFlightCabinInfoSubmit'");
    target.tvFlightCabinInfoSubmit = finder.castView(view, R.id.tv_flight_cabin_info_submit, "field 'tvFlightCabinInfoSubmit'");
  }

  /**
   * Clears the same eleven fields that bind sets, so the target stops holding references to views
   * from the inflated layout. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.rlCabinRuleClose = null;
    target.viewCabinRules = null;
    target.tvFlightChildExplain = null;
    target.llFlightChildExplain = null;
    target.tvFlightCabinProduceExplain = null;
    target.llFlightCabinProduceExplain = null;
    target.mainPrice = null;
    target.additionalPriceAddSymbol = null;
    target.additionalPriceSymbol = null;
    target.additionalPrice = null;
    target.tvFlightCabinInfoSubmit = null;
  }
}
