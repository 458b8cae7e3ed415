package com.velralio.flight.widget.item.impl;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

/**
 * Binds the hotel grid of order_detail_item_hotel_list, its item click and the "more" row (annotation processing is
 * off, so the binder is checked in like the others).
 */
public class HotelListItemView$$ViewBinder<T extends HotelListItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hotel_list, "field 'hotelList' and method 'onItemViewClick'");
    target.hotelList = finder.castView(view, R.id.hotel_list, "field 'hotelList'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemViewClick(p0, p1, p2, p3);
      }
    });
    view = finder.findRequiredView(source, R.id.hotel_list_more, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.hotelList = null;
  }
}
