/*
 * Binds FlightAddCustomerActivity's customer form. bind looks up each view by id in source, casts
 * it to the field's declared type and stores it on target, then hooks eight views to the
 * activity's single onClick(View). Because every click lands in that one method, the activity has
 * to tell the views apart by v.getId(). unbind clears the 17 fields that bind assigned.
 */
package com.velralio.flight.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

/**
 * Wires the annotated fields of FlightAddCustomerActivity to their views by id and its onClick to the clickable ones.
 */
public class FlightAddCustomerActivity$$ViewBinder<T extends FlightAddCustomerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is not found in source, and castView throws if the view is
   * not of the field's type. The third argument is the description used in those messages. A
   * layout change that drops or retypes any of these ids therefore fails here at bind time, not
   * later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_edit_customer, "field 'llEditCustomer'");
    target.llEditCustomer = finder.<LinearLayout>castView(view, R.id.ll_edit_customer, "field 'llEditCustomer'");
    view = finder.findRequiredView(source, R.id.phone_number_text, "field 'customer_phoneno'");
    target.customer_phoneno = finder.<EditText>castView(view, R.id.phone_number_text, "field 'customer_phoneno'");
    view = finder.findRequiredView(source, R.id.paper_text, "field 'paperText'");
    target.paperText = finder.<TextView>castView(view, R.id.paper_text, "field 'paperText'");
    view = finder.findRequiredView(source, R.id.et_paper_id_text, "field 'paperNumberText'");
    target.paperNumberText = finder.<EditText>castView(view, R.id.et_paper_id_text, "field 'paperNumberText'");
    view = finder.findRequiredView(source, R.id.people_name_text_chinese_value, "field 'peopleNameTextChineseValue'");
    target.peopleNameTextChineseValue = finder.<EditText>castView(view, R.id.people_name_text_chinese_value, "field 'peopleNameTextChineseValue'");
    view = finder.findRequiredView(source, R.id.people_name_text_english_first_value, "field 'peopleNameTextEnglishFirstValue'");
    target.peopleNameTextEnglishFirstValue = finder.<EditText>castView(view, R.id.people_name_text_english_first_value, "field 'peopleNameTextEnglishFirstValue'");
    view = finder.findRequiredView(source, R.id.people_name_text_english_last_value, "field 'peopleNameTextEnglishLastValue'");
    target.peopleNameTextEnglishLastValue = finder.<EditText>castView(view, R.id.people_name_text_english_last_value, "field 'peopleNameTextEnglishLastValue'");
    view = finder.findRequiredView(source, R.id.select_birthday_text, "field 'selectBirthdayText'");
    target.selectBirthdayText = finder.<TextView>castView(view, R.id.select_birthday_text, "field 'selectBirthdayText'");
    view = finder.findRequiredView(source, R.id.people_name_chinese_wrapper, "field 'peopleNameChineseWrapper'");
    target.peopleNameChineseWrapper = finder.<LinearLayout>castView(view, R.id.people_name_chinese_wrapper, "field 'peopleNameChineseWrapper'");
    view = finder.findRequiredView(source, R.id.people_name_english_wrapper, "field 'peopleNameEnglishWrapper'");
    target.peopleNameEnglishWrapper = finder.<LinearLayout>castView(view, R.id.people_name_english_wrapper, "field 'peopleNameEnglishWrapper'");
    // The confirm button in the common header is stored as a plain View and also gets the click
    // handler, so onClick sees it as common_head_ok.
    view = finder.findRequiredView(source, R.id.common_head_ok, "field 'flightAddCustomerOk' and method 'onClick'");
    target.flightAddCustomerOk = finder.<View>castView(view, R.id.common_head_ok, "field 'flightAddCustomerOk'");
    // DebouncingOnClickListener passes a click to doClick only while its shared flag is enabled.
    // The flag is shared by all such listeners and is turned back on by a runnable posted to the
    // view. A fast double tap on this view or any other bound view therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Tapping the ID-type row goes to onClick like the others. The text it shows is paperText,
    // bound above.
    view = finder.findRequiredView(source, R.id.paper_type, "field 'paper_type' and method 'onClick'");
    target.paper_type = finder.<View>castView(view, R.id.paper_type, "field 'paper_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // selectBirthday is the tappable row; the date text itself is the separate field
    // selectBirthdayText.
    view = finder.findRequiredView(source, R.id.select_birthday, "field 'selectBirthday' and method 'onClick'");
    target.selectBirthday = finder.<LinearLayout>castView(view, R.id.select_birthday, "field 'selectBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // identifier_arrow gets a field but no click handler.
    view = finder.findRequiredView(source, R.id.identifier_arrow, "field 'identifier_arrow'");
    target.identifier_arrow = finder.<View>castView(view, R.id.identifier_arrow, "field 'identifier_arrow'");
    // The contact-picker icon is another source for the shared onClick.
    view = finder.findRequiredView(source, R.id.iv_order_pick_contact, "field 'iv_order_pick_contact' and method 'onClick'");
    target.iv_order_pick_contact = finder.<View>castView(view, R.id.iv_order_pick_contact, "field 'iv_order_pick_contact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // selectedChina and selectedEnglish are clickable images, and onClick can tell which one fired
    // only by its id.
    view = finder.findRequiredView(source, R.id.selected_china, "field 'selectedChina' and method 'onClick'");
    target.selectedChina = finder.<ImageView>castView(view, R.id.selected_china, "field 'selectedChina'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.selected_english, "field 'selectedEnglish' and method 'onClick'");
    target.selectedEnglish = finder.<ImageView>castView(view, R.id.selected_english, "field 'selectedEnglish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two name-key labels are clickable but have no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.people_name_text_chinese_key, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.people_name_text_english_first_key, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears every field bind assigned. After this, any code on target that reads them gets null
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.llEditCustomer = null;
    target.customer_phoneno = null;
    target.paperText = null;
    target.paperNumberText = null;
    target.peopleNameTextChineseValue = null;
    target.peopleNameTextEnglishFirstValue = null;
    target.peopleNameTextEnglishLastValue = null;
    target.selectBirthdayText = null;
    target.peopleNameChineseWrapper = null;
    target.peopleNameEnglishWrapper = null;
    target.flightAddCustomerOk = null;
    target.paper_type = null;
    target.selectBirthday = null;
    target.identifier_arrow = null;
    target.iv_order_pick_contact = null;
    target.selectedChina = null;
    target.selectedEnglish = null;
  }
}
