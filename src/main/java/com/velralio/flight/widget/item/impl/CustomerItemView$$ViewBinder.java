package com.velralio.flight.widget.item.impl;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

/**
 * Binds the question grid of order_detail_item_customer, its item click and the 联系客服 row (annotation processing is
 * off, so the binder is checked in like the others).
 */
public class CustomerItemView$$ViewBinder<T extends CustomerItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_questions, "field 'gvQuestions' and method 'onItemViewClick'");
    target.gvQuestions = finder.castView(view, R.id.gv_questions, "field 'gvQuestions'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemViewClick(p0, p1, p2, p3);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_detail_service_online, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.gvQuestions = null;
  }
}
