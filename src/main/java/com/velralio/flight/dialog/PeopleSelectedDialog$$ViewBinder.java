/*
 * Looks up six adult and children counter views and two top-bar buttons in the dialog's layout,
 * stores six of them in the dialog's fields, and routes every click to the dialog's single
 * onViewClick handler. That handler gets the tapped view as its argument, so it must tell the
 * eight buttons apart by the view itself or its id. bind must run before the dialog reads these
 * fields, and unbind clears them afterwards.
 */
package com.velralio.flight.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

public class PeopleSelectedDialog$$ViewBinder<T extends PeopleSelectedDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, so each setOnClickListener call has to
    // follow its own lookup directly, or it would attach to the wrong view.
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field and method in that error, so a layout lacking this id fails here instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.global_hotel_restruct_select_person_adult_minus, "field 'adultNumMinus' and method 'onViewClick'");
    target.adultNumMinus = (ImageView) finder.castView(view, R.id.global_hotel_restruct_select_person_adult_minus, "field 'adultNumMinus'");
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, so a quick double tap on minus changes the count once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The two count text views only display numbers, so they get fields but no listener.
    view = finder.findRequiredView(source, R.id.global_hotel_restruct_select_person_adultnum, "field 'adultNum'");
    target.adultNum = (TextView) finder.castView(view, R.id.global_hotel_restruct_select_person_adultnum, "field 'adultNum'");
    view = finder.findRequiredView(source, R.id.global_hotel_restruct_select_person_adult_add, "field 'adultNumAdd' and method 'onViewClick'");
    target.adultNumAdd = (ImageView) finder.castView(view, R.id.global_hotel_restruct_select_person_adult_add, "field 'adultNumAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.global_hotel_restruct_select_person_children_minus, "field 'childrenNumMinus' and method 'onViewClick'");
    target.childrenNumMinus = (ImageView) finder.castView(view, R.id.global_hotel_restruct_select_person_children_minus, "field 'childrenNumMinus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.global_hotel_restruct_select_person_childrennum, "field 'childrenNum'");
    target.childrenNum = (TextView) finder.castView(view, R.id.global_hotel_restruct_select_person_childrennum, "field 'childrenNum'");
    view = finder.findRequiredView(source, R.id.global_hotel_restruct_select_person_children_add, "field 'childrenNumAdd' and method 'onViewClick'");
    target.childrenNumAdd = (ImageView) finder.castView(view, R.id.global_hotel_restruct_select_person_children_add, "field 'childrenNumAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The cancel and confirm buttons are bound for clicks only and get no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.top_bar_cancel, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.top_bar_confirm, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the six stored fields are nulled; the click listeners stay attached to the views
    // themselves.
    target.adultNumMinus = null;
    target.adultNum = null;
    target.adultNumAdd = null;
    target.childrenNumMinus = null;
    target.childrenNum = null;
    target.childrenNumAdd = null;
  }
}
