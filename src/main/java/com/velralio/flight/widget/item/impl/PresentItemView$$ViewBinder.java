/*
 * Generated ButterKnife binder that finds the present_title view in PresentItemView's layout and
 * casts it into the presentTitle field; unbind clears that field again.
 */
package com.velralio.flight.widget.item.impl;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class PresentItemView$$ViewBinder<T extends PresentItemView>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Lookup fails with an error naming presentTitle if the layout lacks this id.
		view = finder.findRequiredView(source, R.id.present_title,
				"field 'presentTitle'");
		target.presentTitle = finder.castView(view,
				R.id.present_title, "field 'presentTitle'");
	}

	@Override
	public void unbind(T target) {
		target.presentTitle = null;
	}
}
