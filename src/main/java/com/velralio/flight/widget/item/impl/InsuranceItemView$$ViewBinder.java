/*
 * Binds InsuranceItemView from its source view: insuranceWrapper is stored on the target, and taps
 * on item_insurance_wrapper go to onViewClick through a debouncing listener. unbind clears only
 * the stored field, since the target holds no reference to the listener.
 */
package com.velralio.flight.widget.item.impl;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

public class InsuranceItemView$$ViewBinder<T extends InsuranceItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.insurance_wrapper, "field 'insuranceWrapper'");
    target.insuranceWrapper = (LinearLayout) finder.castView(view, R.id.insurance_wrapper, "field 'insuranceWrapper'");
    view = finder.findRequiredView(source, R.id.item_insurance_wrapper, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.insuranceWrapper = null;
  }
}
