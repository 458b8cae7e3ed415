/*
 * Binds each annotated view field of CabinRulesPopupWindow to the view with the matching id in the
 * inflated layout, and nulls those same fields on unbind. The assignments are made directly, so
 * the target's fields must not be private.
 */
package com.velralio.flight.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

/**
 * A view binder provides the ability to bind View to a field in the annotated class.
 */
public class CabinRulesPopupWindow$$ViewBinder<T extends CabinRulesPopupWindow> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is missing from the layout. The field description string is
   * used only in that error message, so a layout without any one of these ids breaks binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_cabin_rule_close, "field 'rlCabinRuleClose'");
    // castView converts the found view to the declared type of the field it is assigned to, here a
    // RelativeLayout.
    target.rlCabinRuleClose = finder.castView(view, R.id.rl_cabin_rule_close, "field 'rlCabinRuleClose'");
    view = finder.findRequiredView(source, R.id.tv_go_travel_tag, "field 'tvGoTravelTag'");
    target.tvGoTravelTag = finder.castView(view, R.id.tv_go_travel_tag, "field 'tvGoTravelTag'");
    view = finder.findRequiredView(source, R.id.ll_go_travel_wrapper, "field 'llGoTravelWrapper'");
    target.llGoTravelWrapper = finder.castView(view, R.id.ll_go_travel_wrapper, "field 'llGoTravelWrapper'");
    view = finder.findRequiredView(source, R.id.tv_back_travel_tag, "field 'tvBackTravelTag'");
    target.tvBackTravelTag = finder.castView(view, R.id.tv_back_travel_tag, "field 'tvBackTravelTag'");
    view = finder.findRequiredView(source, R.id.ll_back_travel_wrapper, "field 'llBackTravelWrapper'");
    target.llBackTravelWrapper = finder.castView(view, R.id.ll_back_travel_wrapper, "field 'llBackTravelWrapper'");
    view = finder.findRequiredView(source, R.id.ll_back_travel, "field 'llBackTravel'");
    target.llBackTravel = finder.castView(view, R.id.ll_back_travel, "field 'llBackTravel'");
    view = finder.findRequiredView(source, R.id.ll_cabin_rules_luggage_explain, "field 'll_cabin_rules_luggage_explain'");
    target.ll_cabin_rules_luggage_explain = finder.castView(view, R.id.ll_cabin_rules_luggage_explain, "field 'll_cabin_rules_luggage_explain'");
    view = finder.findRequiredView(source, R.id.tv_cabin_rules_luggage_explain, "field 'tv_cabin_rules_luggage_explain'");
    target.tv_cabin_rules_luggage_explain = finder.castView(view, R.id.tv_cabin_rules_luggage_explain, "field 'tv_cabin_rules_luggage_explain'");
  }

  /**
   * Nulls every field set in bind, so the popup no longer refers to the inflated views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.rlCabinRuleClose = null;
    target.tvGoTravelTag = null;
    target.llGoTravelWrapper = null;
    target.tvBackTravelTag = null;
    target.llBackTravelWrapper = null;
    target.llBackTravel = null;
    target.ll_cabin_rules_luggage_explain = null;
    target.tv_cabin_rules_luggage_explain = null;
  }
}
