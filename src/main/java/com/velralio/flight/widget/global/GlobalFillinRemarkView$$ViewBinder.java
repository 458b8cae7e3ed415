/*
 * Wires eight views of the remark layout into a GlobalFillinRemarkView: the cabin type text, the
 * departure and return rule labels and containers, and the reminder title and container. bind has
 * to run after the layout is inflated into the source, and unbind only releases the references.
 */
package com.velralio.flight.widget.global;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class GlobalFillinRemarkView$$ViewBinder<T extends GlobalFillinRemarkView> implements ButterKnife.ViewBinder<T> {
    public GlobalFillinRemarkView$$ViewBinder() {
    }

    /**
     * Every lookup is required, so a layout that lacks one of these ids makes binding fail with
     * the field name given in the quoted string. castView then enforces the TextView or
     * LinearLayout type that the field declares.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.cabin_type, "field \'cabinType\'");
        target.cabinType = (TextView)finder.castView(view, R.id.cabin_type, "field \'cabinType\'");
        view = (View)finder.findRequiredView(source, R.id.rule_title, "field \'ruleTitle\'");
        target.ruleTitle = (TextView)finder.castView(view, R.id.rule_title, "field \'ruleTitle\'");
        view = (View)finder.findRequiredView(source, R.id.dep_text, "field \'depText\'");
        target.depText = (TextView)finder.castView(view, R.id.dep_text, "field \'depText\'");
        view = (View)finder.findRequiredView(source, R.id.dep_rule, "field \'depRule\'");
        target.depRule = (LinearLayout)finder.castView(view, R.id.dep_rule, "field \'depRule\'");
        view = (View)finder.findRequiredView(source, R.id.arr_text, "field \'arrText\'");
        target.arrText = (TextView)finder.castView(view, R.id.arr_text, "field \'arrText\'");
        view = (View)finder.findRequiredView(source, R.id.arr_rule, "field \'arrRule\'");
        target.arrRule = (LinearLayout)finder.castView(view, R.id.arr_rule, "field \'arrRule\'");
        view = (View)finder.findRequiredView(source, R.id.remind_title, "field \'remindTitle\'");
        target.remindTitle = (TextView)finder.castView(view, R.id.remind_title, "field \'remindTitle\'");
        view = (View)finder.findRequiredView(source, R.id.remind, "field \'remind\'");
        target.remind = (LinearLayout)finder.castView(view, R.id.remind, "field \'remind\'");
    }

    /**
     * Clears all eight fields so the target stops holding its child views. Later calls that touch
     * these fields would then hit null.
     */
    public void unbind(T target) {
        target.cabinType = null;
        target.ruleTitle = null;
        target.depText = null;
        target.depRule = null;
        target.arrText = null;
        target.arrRule = null;
        target.remindTitle = null;
        target.remind = null;
    }
}
