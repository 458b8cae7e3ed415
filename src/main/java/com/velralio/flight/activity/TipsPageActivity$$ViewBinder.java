/*
 * Binds the tips container view to TipsPageActivity: bind finds the required view by id and
 * assigns it to the activity's field, and unbind sets that field back to null.
 */
package com.velralio.flight.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class TipsPageActivity$$ViewBinder<T extends TipsPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_tips_wrapper, "field 'll_tips_wrapper'");
    target.ll_tips_wrapper = finder.castView(view, R.id.ll_tips_wrapper, "field 'll_tips_wrapper'");
  }

  @Override public void unbind(T target) {
    target.ll_tips_wrapper = null;
  }
}
