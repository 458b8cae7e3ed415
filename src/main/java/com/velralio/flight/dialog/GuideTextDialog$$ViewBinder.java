/*
 * Binds the guide dialog's content text and close button to the target's fields. It sends clicks
 * on the button to target.onClick through a DebouncingOnClickListener, so rapid repeated taps
 * yield one call. unbind nulls both fields but leaves the listener on the button.
 */
package com.velralio.flight.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

public class GuideTextDialog$$ViewBinder<T extends GuideTextDialog> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.tv_guide_content, "field 'tvGuideContent'");
		target.tvGuideContent = (TextView) finder.castView(view, R.id.tv_guide_content, "field 'tvGuideContent'");
		// The description names both the field and the onClick method, so a missing btn_close id
		// reports both bindings in the error.
		view = (View) finder.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
		target.btnClose = (Button) finder.castView(view, R.id.btn_close, "field 'btnClose'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.tvGuideContent = null;
		target.btnClose = null;
	}
}
