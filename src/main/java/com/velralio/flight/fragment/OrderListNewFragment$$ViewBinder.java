/*
 * bind looks up each required view in source by id and throws with the quoted description if one
 * is absent. It casts a view where the field needs a subtype, stores it on the target fragment,
 * and attaches listeners that forward item clicks, item long clicks and plain clicks to the
 * fragment's methods. unbind clears the three view fields so the fragment holds no views after its
 * own are gone.
 */
package com.velralio.flight.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

/**
 * Binds the order list tab's views and handlers, as OrderListNewFragment's @Bind, @OnItemClick,
 * @OnItemLongClick and @OnClick name them.
 */
public class OrderListNewFragment$$ViewBinder<T extends OrderListNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list view carries the field and both item handlers, so this single lookup serves all
    // three and the description names each one.
    view = finder.findRequiredView(source, R.id.content_listView, "field 'contentListView', method 'onItemClick', and method 'onItemLongClick'");
    target.contentListView = finder.castView(view, R.id.content_listView, "field 'contentListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(final AdapterView<?> p0, final View p1, final int p2, final long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(final AdapterView<?> p0, final View p1, final int p2, final long p3) {
        // The fragment's boolean return passes through unchanged and decides whether the long
        // click is consumed.
        return target.onItemLongClick(p0, p1, p2, p3);
      }
    });
    // The empty view is kept as a plain View, so no cast is needed here.
    view = finder.findRequiredView(source, R.id.empty_view, "field 'orderListFlightNoresult'");
    target.orderListFlightNoresult = view;
    view = finder.findRequiredView(source, R.id.progressbar_flight_order_list, "field 'progressbarFlightOrderList'");
    target.progressbarFlightOrderList = finder.castView(view, R.id.progressbar_flight_order_list, "field 'progressbarFlightOrderList'");
    // This view is only wired for clicks and is not stored in a field.
    view = finder.findRequiredView(source, R.id.order_list_flight_noresult, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until the main thread runs a reset posted
    // on the first click, so quick repeated taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.contentListView = null;
    target.orderListFlightNoresult = null;
    target.progressbarFlightOrderList = null;
  }
}
