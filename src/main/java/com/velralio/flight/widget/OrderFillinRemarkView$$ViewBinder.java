/*
 * Links an OrderFillinRemarkView to its layout. bind finds seven views by id (the outbound and
 * return travel tags, the return block, both rule wrappers and the luggage section) and assigns
 * them to the target's fields. unbind sets the same seven fields back to null.
 */
package com.velralio.flight.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class OrderFillinRemarkView$$ViewBinder<T extends OrderFillinRemarkView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id or a view of the wrong type makes the lookup fail with a message naming the
        // field, so the remark layout must contain all seven.
        view = finder.findRequiredView(source, R.id.tv_go_travel_tag, "field 'tvGoTravelTag'");
        target.tvGoTravelTag = finder.castView(view, R.id.tv_go_travel_tag, "field 'tvGoTravelTag'");
        view = finder.findRequiredView(source, R.id.ll_go_travel_wrapper, "field 'llGoTravelWrapper'");
        target.llGoTravelWrapper = finder.castView(view, R.id.ll_go_travel_wrapper, "field 'llGoTravelWrapper'");
        view = finder.findRequiredView(source, R.id.ll_back_travel, "field 'llBackTravel'");
        target.llBackTravel = finder.castView(view, R.id.ll_back_travel, "field 'llBackTravel'");
        view = finder.findRequiredView(source, R.id.ll_luggage_explain, "field 'llLuggageExplain'");
        target.llLuggageExplain = finder.castView(view, R.id.ll_luggage_explain, "field 'llLuggageExplain'");
        view = finder.findRequiredView(source, R.id.tv_luggage_explain, "field 'tvLuggageExplain'");
        target.tvLuggageExplain = finder.castView(view, R.id.tv_luggage_explain, "field 'tvLuggageExplain'");
        view = finder.findRequiredView(source, R.id.tv_back_travel_tag, "field 'tvBackTravelTag'");
        target.tvBackTravelTag = finder.castView(view, R.id.tv_back_travel_tag, "field 'tvBackTravelTag'");
        view = finder.findRequiredView(source, R.id.ll_back_travel_wrapper, "field 'llBackTravelWrapper'");
        target.llBackTravelWrapper = finder.castView(view, R.id.ll_back_travel_wrapper, "field 'llBackTravelWrapper'");
    }

    /**
     * Only the field references are dropped; the views, and any rows already added to the
     * wrappers, stay in the hierarchy.
     */
    @Override
    public void unbind(T target) {
        target.tvGoTravelTag = null;
        target.llGoTravelWrapper = null;
        target.llBackTravel = null;
        target.llLuggageExplain = null;
        target.tvLuggageExplain = null;
        target.tvBackTravelTag = null;
        target.llBackTravelWrapper = null;
    }
}
