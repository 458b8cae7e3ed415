/*
 * Connects OrderFillinPopupWindow's annotated fields and close handler to views inside its
 * inflated layout. bind looks up each required view by id, casts it to the field's type and stores
 * it on the target. It then attaches a debounced click listener to the close icon. unbind clears
 * the same five fields, so the popup no longer holds those views.
 */
package com.velralio.flight.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

public class OrderFillinPopupWindow$$ViewBinder<T extends OrderFillinPopupWindow> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted description when the id is absent, so every one
		// of these ids must exist in the view passed as source.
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
		view = finder.findRequiredView(source, R.id.iv_remark_close, "method 'onClick'");
		// The debouncing listener drops clicks that arrive right after a handled one, so a fast
		// double tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick();
			}
		});
	}

	@Override public void unbind(T target) {
		target.vpFillin = null;
		target.rbIndicatorRemark = null;
		target.rbIndicatorChildren = null;
		target.rbIndicatorExplain = null;
		target.rgFillinIndicator = null;
	}
}
