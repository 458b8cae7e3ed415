/*
 * Copies two views out of a layout into the fields of a CabinRulesView, and clears them again.
 * bind finds each view by its id through the finder and casts it to the field's type. unbind sets
 * both fields to null, so the target holds no views afterwards.
 */
package com.velralio.flight.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class CabinRulesView$$ViewBinder<T extends com.velralio.flight.widget.CabinRulesView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field in the error reported if the id is not found.
        view = (View) finder.findRequiredView(source, R.id.tv_cabin_rule_title, "field 'tvCabinRuleTitle'");
        target.tvCabinRuleTitle = finder.castView(view, R.id.tv_cabin_rule_title, "field 'tvCabinRuleTitle'");

        view = (View) finder.findRequiredView(source, R.id.ll_cabin_rule_wrapper, "field 'llCabinRuleWrapper'");
        target.llCabinRuleWrapper = finder.castView(view, R.id.ll_cabin_rule_wrapper, "field 'llCabinRuleWrapper'");
    }

    @Override
    public void unbind(T target) {
        target.tvCabinRuleTitle = null;
        target.llCabinRuleWrapper = null;
    }
}
