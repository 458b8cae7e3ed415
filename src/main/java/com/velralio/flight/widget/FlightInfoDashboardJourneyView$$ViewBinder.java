/*
 * Connects the four annotated fields of FlightInfoDashboardJourneyView to views found by id under
 * the given source, and clears them again on unbind. bind looks up each view as required and casts
 * it to the field's type, passing the field name so that a missing or mismatched view can be
 * reported by name.
 */
package com.velralio.flight.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.base.widget.FlatternListView;

public class FlightInfoDashboardJourneyView$$ViewBinder<T extends FlightInfoDashboardJourneyView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.sequence, "field 'sequence'");
    target.sequence = (ImageView) finder.castView(view, R.id.sequence, "field 'sequence'");
    view = (View) finder.findRequiredView(source, R.id.top_date, "field 'topDate'");
    target.topDate = (TextView) finder.castView(view, R.id.top_date, "field 'topDate'");
    view = (View) finder.findRequiredView(source, R.id.total_duration, "field 'totalDuration'");
    target.totalDuration = (TextView) finder.castView(view, R.id.total_duration, "field 'totalDuration'");
    view = (View) finder.findRequiredView(source, R.id.content_listView, "field 'contentListView'");
    target.contentListView = (FlatternListView) finder.castView(view, R.id.content_listView, "field 'contentListView'");
  }

  @Override
  public void unbind(T target) {
    // Drops every bound view reference, so the target holds none after unbinding.
    target.sequence = null;
    target.topDate = null;
    target.totalDuration = null;
    target.contentListView = null;
  }
}
