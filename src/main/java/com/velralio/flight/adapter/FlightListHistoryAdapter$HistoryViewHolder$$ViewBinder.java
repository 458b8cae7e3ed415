/*
 * Binds the four views of a search-history row into a HistoryViewHolder: the start name, the
 * direction arrow, the arrival name and the date. bind resolves each view by id from source and
 * casts it to the field's type, failing with the quoted field description if one is missing or of
 * another type. unbind nulls all four fields so the holder no longer holds the views.
 */
package com.velralio.flight.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class FlightListHistoryAdapter$HistoryViewHolder$$ViewBinder<T extends FlightListHistoryAdapter.HistoryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.startStation, "field 'startStation'");
    target.startStation = (TextView) finder.castView(view, R.id.startStation, "field 'startStation'");
    view = (View) finder.findRequiredView(source, R.id.arrow, "field 'arrow'");
    target.arrow = (ImageView) finder.castView(view, R.id.arrow, "field 'arrow'");
    view = (View) finder.findRequiredView(source, R.id.arriveStation, "field 'arriveStation'");
    target.arriveStation = (TextView) finder.castView(view, R.id.arriveStation, "field 'arriveStation'");
    view = (View) finder.findRequiredView(source, R.id.history_date, "field 'historyDate'");
    target.historyDate = (TextView) finder.castView(view, R.id.history_date, "field 'historyDate'");
  }

  @Override public void unbind(T target) {
    target.startStation = null;
    target.arrow = null;
    target.arriveStation = null;
    target.historyDate = null;
  }
}
