/*
 * Binds the six views of CabinRulesPopupWindow from its inflated layout. bind finds each required
 * id in source and casts it into the matching field, failing with the quoted field name if a view
 * is missing or of the wrong type. unbind nulls those same fields.
 */
package com.velralio.flight.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class CabinRulesPopupWindow$$ViewBinder<T extends CabinRulesPopupWindow> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup, which is then cast into the matching field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.rl_cabin_rule_close, "field 'rlCabinRuleClose'");
        target.rlCabinRuleClose = (RelativeLayout) finder.castView(view, R.id.rl_cabin_rule_close, "field 'rlCabinRuleClose'");
        view = (View) finder.findRequiredView(source, R.id.tv_go_travel_tag, "field 'tvGoTravelTag'");
        target.tvGoTravelTag = (TextView) finder.castView(view, R.id.tv_go_travel_tag, "field 'tvGoTravelTag'");
        view = (View) finder.findRequiredView(source, R.id.ll_go_travel_wrapper, "field 'llGoTravelWrapper'");
        target.llGoTravelWrapper = (LinearLayout) finder.castView(view, R.id.ll_go_travel_wrapper, "field 'llGoTravelWrapper'");
        view = (View) finder.findRequiredView(source, R.id.tv_back_travel_tag, "field 'tvBackTravelTag'");
        target.tvBackTravelTag = (TextView) finder.castView(view, R.id.tv_back_travel_tag, "field 'tvBackTravelTag'");
        view = (View) finder.findRequiredView(source, R.id.ll_back_travel_wrapper, "field 'llBackTravelWrapper'");
        target.llBackTravelWrapper = (LinearLayout) finder.castView(view, R.id.ll_back_travel_wrapper, "field 'llBackTravelWrapper'");
        view = (View) finder.findRequiredView(source, R.id.ll_back_travel, "field 'llBackTravel'");
        target.llBackTravel = (LinearLayout) finder.castView(view, R.id.ll_back_travel, "field 'llBackTravel'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field set in bind so the popup no longer holds its views; any field added
        // to bind needs a matching line here.
        target.rlCabinRuleClose = null;
        target.tvGoTravelTag = null;
        target.llGoTravelWrapper = null;
        target.tvBackTravelTag = null;
        target.llBackTravelWrapper = null;
        target.llBackTravel = null;
    }
}
