/*
 * Wires the popup's eight view fields to views in its inflated layout, and releases them again.
 * bind looks up each view by resource id with findRequiredView, then casts it to the field's
 * declared type. The quoted field name in each call is the text reported if that view is absent or
 * has the wrong type. unbind sets every field that bind assigned back to null.
 */
package com.velralio.flight.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class FlightCabinRulesPopupWindow$$ViewBinder<T extends FlightCabinRulesPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each cast must directly follow its own find call.
    View view;
    view = finder.findRequiredView(source, R.id.rl_cabin_rule_close, "field 'rlCabinRuleClose'");
    target.rlCabinRuleClose = finder.castView(view, R.id.rl_cabin_rule_close, "field 'rlCabinRuleClose'");
    view = finder.findRequiredView(source, R.id.tv_rule_name, "field 'tv_rule_name'");
    target.tv_rule_name = finder.castView(view, R.id.tv_rule_name, "field 'tv_rule_name'");
    view = finder.findRequiredView(source, R.id.ll_tab, "field 'll_tab'");
    target.ll_tab = finder.castView(view, R.id.ll_tab, "field 'll_tab'");
    view = finder.findRequiredView(source, R.id.vp_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.main_price, "field 'mainPrice'");
    target.mainPrice = finder.castView(view, R.id.main_price, "field 'mainPrice'");
    view = finder.findRequiredView(source, R.id.additional_price, "field 'additionalPrice'");
    target.additionalPrice = finder.castView(view, R.id.additional_price, "field 'additionalPrice'");
    view = finder.findRequiredView(source, R.id.additional_price_symbol, "field 'additional_price_symbol'");
    target.additional_price_symbol = finder.castView(view, R.id.additional_price_symbol, "field 'additional_price_symbol'");
    view = finder.findRequiredView(source, R.id.tv_flight_cabin_info_submit, "field 'tvFlightCabinInfoSubmit'");
    target.tvFlightCabinInfoSubmit = finder.castView(view, R.id.tv_flight_cabin_info_submit, "field 'tvFlightCabinInfoSubmit'");
  }

  /**
   * Must clear exactly the fields that bind sets, so adding a binding means adding a line in both
   * methods.
   */
  @Override
  public void unbind(T target) {
    target.rlCabinRuleClose = null;
    target.tv_rule_name = null;
    target.ll_tab = null;
    target.mViewPager = null;
    target.mainPrice = null;
    target.additionalPrice = null;
    target.additional_price_symbol = null;
    target.tvFlightCabinInfoSubmit = null;
  }
}
