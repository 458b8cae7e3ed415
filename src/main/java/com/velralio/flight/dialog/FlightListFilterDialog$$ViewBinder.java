/*
 * Connects FlightListFilterDialog's annotated fields and handlers to views found in an inflated
 * layout. bind looks up each required id in the source, stores it in the matching target field and
 * attaches listeners. Those listeners forward clicks to onViewClick and checkbox changes to
 * onCheckedChanged. unbind clears the stored field references.
 */
package com.velralio.flight.dialog;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

public class FlightListFilterDialog$$ViewBinder<T extends FlightListFilterDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source, and uses the description
        // string in its error message. castView does the same on a type mismatch.
        view = (View) finder.findRequiredView(source, R.id.top_bar_clear, "field 'topBarClear' and method 'onViewClick'");
        target.topBarClear = finder.castView(view, R.id.top_bar_clear, "field 'topBarClear'");
        // ButterKnife's debouncing listener drops clicks that arrive again before the current
        // click has been handled, so fast double taps reach onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.fliter_condition_no_stop, "field 'fliterConditionNoStop' and method 'onCheckedChanged'");
        target.fliterConditionNoStop = finder.castView(view, R.id.fliter_condition_no_stop, "field 'fliterConditionNoStop'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.fliter_condition_no_share, "field 'fliterConditionNoShare' and method 'onCheckedChanged'");
        target.fliterConditionNoShare = finder.castView(view, R.id.fliter_condition_no_share, "field 'fliterConditionNoShare'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });

        // The list and the two container views are stored without listeners; the list gets its
        // adapter later in the dialog.
        view = (View) finder.findRequiredView(source, R.id.filter_item_list, "field 'filterItemList'");
        target.filterItemList = finder.castView(view, R.id.filter_item_list, "field 'filterItemList'");

        view = (View) finder.findRequiredView(source, R.id.layout_wrapper, "field 'layoutWrapper'");
        target.layoutWrapper = view;

        view = (View) finder.findRequiredView(source, R.id.split_holder, "field 'splitHolderView'");
        target.splitHolderView = view;

        // Cancel and confirm have no field; only their click listeners are attached, both routed
        // to the same onViewClick switch.
        view = (View) finder.findRequiredView(source, R.id.top_bar_cancel, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.top_bar_confirm, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.topBarClear = null;
        target.fliterConditionNoStop = null;
        target.fliterConditionNoShare = null;
        target.filterItemList = null;
        target.layoutWrapper = null;
        target.splitHolderView = null;
    }
}
