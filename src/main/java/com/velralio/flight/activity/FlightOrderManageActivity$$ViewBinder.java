/*
 * Wires the order-management screen's views to the activity. bind looks up each required view in
 * source by resource id, casts it into the matching target field and attaches click handlers, and
 * unbind clears the four view fields. The telephone-reservation layout gets only a listener and is
 * not stored in a field.
 */
package com.velralio.flight.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

public class FlightOrderManageActivity$$ViewBinder<T extends com.velralio.flight.activity.FlightOrderManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_order_list_filter, "field 'rgOrderListFilter'");
    target.rgOrderListFilter = finder.castView(view, R.id.rg_order_list_filter, "field 'rgOrderListFilter'");
    // One lookup serves both the mListView field and the onItemClick method, so the list is stored
    // and given its item-click listener here.
    view = finder.findRequiredView(source, R.id.ordermanager_flight_list, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.ordermanager_flight_list, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(final AdapterView<?> p0, final View p1, final int p2, final long p3) {
        // Only the position reaches the activity; the parent, row view and row id are dropped.
        target.onItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.non_member_hint, "field 'nonMemberHint'");
    target.nonMemberHint = finder.castView(view, R.id.non_member_hint, "field 'nonMemberHint'");
    view = finder.findRequiredView(source, R.id.ll_order_list, "field 'llOrderList'");
    target.llOrderList = finder.castView(view, R.id.ll_order_list, "field 'llOrderList'");
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a double
    // tap calls onClick once.
    view = finder.findRequiredView(source, R.id.tel_reservation_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are nulled; the listeners set in bind stay on the views.
    target.rgOrderListFilter = null;
    target.mListView = null;
    target.nonMemberHint = null;
    target.llOrderList = null;
  }
}
