/*
 * Copies four views from an inflated layout into the matching fields of a
 * FlightBindSelfAddCustomerActivity, and later clears them. bind looks up each view by its
 * resource id in source and casts it to the field's type. unbind sets the same four fields back to
 * null.
 */
package com.velralio.flight.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class FlightBindSelfAddCustomerActivity$$ViewBinder<T extends com.velralio.flight.activity.FlightBindSelfAddCustomerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so ButterKnife's finder reports a missing view using the description
   * string that names the target field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.people_name_text_chinese_key, "field 'peopleNameInfo'");
    target.peopleNameInfo = finder.castView(view, R.id.people_name_text_chinese_key, "field 'peopleNameInfo'");
    view = finder.findRequiredView(source, R.id.people_name_text_chinese_value, "field 'peopleChineseNameEditText'");
    target.peopleChineseNameEditText = finder.castView(view, R.id.people_name_text_chinese_value, "field 'peopleChineseNameEditText'");
    view = finder.findRequiredView(source, R.id.et_paper_id_text, "field 'idNoEditText'");
    target.idNoEditText = finder.castView(view, R.id.et_paper_id_text, "field 'idNoEditText'");
    view = finder.findRequiredView(source, R.id.phone_number_text, "field 'phoneNumberEditText'");
    target.phoneNumberEditText = finder.castView(view, R.id.phone_number_text, "field 'phoneNumberEditText'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the activity stops holding references to the
   * views.
   */
  @Override public void unbind(T target) {
    target.peopleNameInfo = null;
    target.peopleChineseNameEditText = null;
    target.idNoEditText = null;
    target.phoneNumberEditText = null;
  }
}
