/*
 * Connects an OrderFillinProductView to the views of its inflated layout. bind resolves six views
 * by id (the title, the text and the container of both the product and special explanation
 * sections) and stores them in the target's fields. unbind nulls the same six fields.
 */
package com.velralio.flight.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class OrderFillinProductView$$ViewBinder<T extends OrderFillinProductView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with a message naming the field if the id is missing from source or
        // the view cannot be cast to the field type, so the layout must define all six ids.
        view = finder.findRequiredView(source, R.id.tv_product_explain_title, "field 'tvProductExplainTitle'");
        target.tvProductExplainTitle = finder.castView(view, R.id.tv_product_explain_title, "field 'tvProductExplainTitle'");
        view = finder.findRequiredView(source, R.id.tv_product_explain, "field 'tvProductExplain'");
        target.tvProductExplain = finder.castView(view, R.id.tv_product_explain, "field 'tvProductExplain'");
        view = finder.findRequiredView(source, R.id.ll_product_explain, "field 'llProductExplain'");
        target.llProductExplain = finder.castView(view, R.id.ll_product_explain, "field 'llProductExplain'");
        view = finder.findRequiredView(source, R.id.tv_special_explain_title, "field 'tvSpecialExplainTitle'");
        target.tvSpecialExplainTitle = finder.castView(view, R.id.tv_special_explain_title, "field 'tvSpecialExplainTitle'");
        view = finder.findRequiredView(source, R.id.tv_special_explain, "field 'tvSpecialExplain'");
        target.tvSpecialExplain = finder.castView(view, R.id.tv_special_explain, "field 'tvSpecialExplain'");
        view = finder.findRequiredView(source, R.id.ll_special_explain, "field 'llSpecialExplain'");
        target.llSpecialExplain = finder.castView(view, R.id.ll_special_explain, "field 'llSpecialExplain'");
    }

    /**
     * After unbind the target's view fields are null, so initView must not be called on it
     * afterwards.
     */
    @Override
    public void unbind(T target) {
        target.tvProductExplainTitle = null;
        target.tvProductExplain = null;
        target.llProductExplain = null;
        target.tvSpecialExplainTitle = null;
        target.tvSpecialExplain = null;
        target.llSpecialExplain = null;
    }
}
