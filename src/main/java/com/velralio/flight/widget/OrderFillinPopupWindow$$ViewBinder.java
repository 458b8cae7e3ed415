/*
 * Wires an OrderFillinPopupWindow to its layout. bind looks up five views by resource id and casts
 * each into the matching target field, then gives the close button a click handler that calls
 * target.onClick(). unbind clears the five fields again.
 */
package com.velralio.flight.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

public class OrderFillinPopupWindow$$ViewBinder<T extends OrderFillinPopupWindow> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with a message naming the field if the id is absent from source,
        // and castView fails if the view does not match the field's type, so every id listed here
        // must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.vp_fillin, "field 'vpFillin'");
        target.vpFillin = finder.castView(view, R.id.vp_fillin, "field 'vpFillin'");
        view = finder.findRequiredView(source, R.id.rb_indicator_remark, "field 'rbIndicatorRemark'");
        target.rbIndicatorRemark = finder.castView(view, R.id.rb_indicator_remark, "field 'rbIndicatorRemark'");
        view = finder.findRequiredView(source, R.id.rb_indicator_children, "field 'rbIndicatorChildren'");
        target.rbIndicatorChildren = finder.castView(view, R.id.rb_indicator_children, "field 'rbIndicatorChildren'");
        view = finder.findRequiredView(source, R.id.rb_indicator_explain, "field 'rbIndicatorExplain'");
        target.rbIndicatorExplain = finder.castView(view, R.id.rb_indicator_explain, "field 'rbIndicatorExplain'");
        view = finder.findRequiredView(source, R.id.rg_fillin_indicator, "field 'rgFillinIndicator'");
        target.rgFillinIndicator = finder.castView(view, R.id.rg_fillin_indicator, "field 'rgFillinIndicator'");
        view = finder.findRequiredView(source, R.id.im_close_fillin, "method 'onClick'");
        // The debouncing listener ignores clicks that arrive while a previous click is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the bound fields are cleared here; the listener set on the close button in bind is
        // not touched.
        target.vpFillin = null;
        target.rbIndicatorRemark = null;
        target.rbIndicatorChildren = null;
        target.rbIndicatorExplain = null;
        target.rgFillinIndicator = null;
    }
}
