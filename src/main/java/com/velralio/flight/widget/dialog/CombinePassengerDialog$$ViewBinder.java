/*
 * Connects a CombinePassengerDialog to its layout. bind looks up the required list and placeholder
 * views, stores them in the dialog's fields and routes list item clicks to onItemViewClick; unbind
 * clears both fields.
 */
package com.velralio.flight.widget.dialog;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class CombinePassengerDialog$$ViewBinder<T extends CombinePassengerDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.combine_customers_list, "field 'combineCustomersList' and method 'onItemViewClick'");
    target.combineCustomersList = finder.castView(view, R.id.combine_customers_list, "field 'combineCustomersList'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          target.onItemViewClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.placeholder, "field 'placeHolder'");
    target.placeHolder = view;
  }

  @Override public void unbind(T target) {
    target.combineCustomersList = null;
    target.placeHolder = null;
  }
}
