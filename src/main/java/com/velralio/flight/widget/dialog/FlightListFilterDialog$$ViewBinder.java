/*
 * Connects FlightListFilterDialog to its layout. bind finds eight views by id and stores them in
 * the dialog's fields. The three top-bar texts send debounced clicks to onViewClick, and the two
 * condition checkboxes send check changes to onCheckedChanged. The list, placeholder and wrapper
 * are stored with no listener, and unbind sets the same eight fields to null.
 */
package com.velralio.flight.widget.dialog;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

public class FlightListFilterDialog$$ViewBinder<T extends FlightListFilterDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with its description if the id is missing, so a layout lacking any of
        // these views cannot be bound.
        view = finder.findRequiredView(source, R.id.top_bar_cancel, "field 'topBarCancel' and method 'onViewClick'");
        target.topBarCancel = finder.castView(view, R.id.top_bar_cancel, "field 'topBarCancel'");
        // DebouncingOnClickListener ignores further clicks until the main thread has run its next
        // queued task, so a rapid double tap on a top-bar button reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.top_bar_confirm, "field 'topBarConfirm' and method 'onViewClick'");
        target.topBarConfirm = finder.castView(view, R.id.top_bar_confirm, "field 'topBarConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.top_bar_clear, "field 'topBarClear' and method 'onViewClick'");
        target.topBarClear = finder.castView(view, R.id.top_bar_clear, "field 'topBarClear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fliter_condition_no_stop, "field 'fliterConditionNoStop' and method 'onCheckedChanged'");
        target.fliterConditionNoStop = finder.castView(view, R.id.fliter_condition_no_stop, "field 'fliterConditionNoStop'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        view = finder.findRequiredView(source, R.id.fliter_condition_no_share, "field 'fliterConditionNoShare' and method 'onCheckedChanged'");
        target.fliterConditionNoShare = finder.castView(view, R.id.fliter_condition_no_share, "field 'fliterConditionNoShare'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        view = finder.findRequiredView(source, R.id.filter_item_list, "field 'filterItemList'");
        target.filterItemList = finder.castView(view, R.id.filter_item_list, "field 'filterItemList'");
        view = finder.findRequiredView(source, R.id.placeholder, "field 'placeholder'");
        // The placeholder and wrapper are kept as plain View, so no cast is needed; the dialog
        // later only replaces their layout params.
        target.placeholder = view;
        view = finder.findRequiredView(source, R.id.layout_wrapper, "field 'layoutWrapper'");
        target.layoutWrapper = view;
    }


    @Override
    public void unbind(final T target) {
        // Clearing the fields lets the dialog object drop its references to the layout's views.
        target.topBarCancel = null;
        target.topBarConfirm = null;
        target.topBarClear = null;
        target.fliterConditionNoStop = null;
        target.fliterConditionNoShare = null;
        target.filterItemList = null;
        target.placeholder = null;
        target.layoutWrapper = null;
    }



}
