/*
 * Binds SpaceSelectDialog's picker field and sends clicks on the cancel and confirm buttons of the
 * top bar to its onViewClick, which tells the two apart by view id.
 */
package com.velralio.flight.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;
import com.velralio.flight.widget.FlightSearchSpaceSelectScrollPicker;

public class SpaceSelectDialog$$ViewBinder<T extends SpaceSelectDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.space_select_picker, "field 'picker'");
        target.picker = finder.<FlightSearchSpaceSelectScrollPicker>castView(view, R.id.space_select_picker, "field 'picker'");
        // The two top-bar buttons are looked up only to attach listeners and are never stored, so
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.top_bar_cancel, "method 'onViewClick'");
        // The same debounced listener type is used here, so a quick repeated tap calls the
        // dialog's handler once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.top_bar_confirm, "method 'onViewClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.picker = null;
    }
}
