/*
 * Wires six views of the inflated product-explain layout into a GlobalFillinProductView's
 * package-visible fields, and clears them again. bind must run after the layout has been inflated
 * into the source, because each lookup requires its id to be present. unbind only drops the
 * references.
 */
package com.velralio.flight.widget.global;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class GlobalFillinProductView$$ViewBinder<T extends GlobalFillinProductView> implements ButterKnife.ViewBinder<T> {
    public GlobalFillinProductView$$ViewBinder() {
    }

    /**
     * Each id is looked up as a required view, so a missing id fails with the quoted field name in
     * the message. castView then checks the type that the field expects.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.dashboard_tips_wrapper, "field \'dashboardTipsWrapper\'");
        target.dashboardTipsWrapper = (LinearLayout)finder.castView(view, R.id.dashboard_tips_wrapper, "field \'dashboardTipsWrapper\'");
        view = (View)finder.findRequiredView(source, R.id.tv_product_explain, "field \'tvProductExplain\'");
        target.tvProductExplain = (TextView)finder.castView(view, R.id.tv_product_explain, "field \'tvProductExplain\'");
        view = (View)finder.findRequiredView(source, R.id.ll_product_explain, "field \'llProductExplain\'");
        target.llProductExplain = (LinearLayout)finder.castView(view, R.id.ll_product_explain, "field \'llProductExplain\'");
        view = (View)finder.findRequiredView(source, R.id.dividerLine2, "field \'dividerLine2\'");
        // The divider fields are declared as plain View, so this assignment has no cast step.
        target.dividerLine2 = view;
        view = (View)finder.findRequiredView(source, R.id.tv_tip_title, "field \'tvTipTitle\'");
        target.tvTipTitle = (TextView)finder.castView(view, R.id.tv_tip_title, "field \'tvTipTitle\'");
        view = (View)finder.findRequiredView(source, R.id.dividerLine, "field \'dividerLine\'");
        target.dividerLine = view;
    }

    /**
     * Nulls every bound field so the target no longer holds its child views.
     */
    public void unbind(T target) {
        target.dashboardTipsWrapper = null;
        target.tvProductExplain = null;
        target.llProductExplain = null;
        target.dividerLine2 = null;
        target.tvTipTitle = null;
        target.dividerLine = null;
    }
}
