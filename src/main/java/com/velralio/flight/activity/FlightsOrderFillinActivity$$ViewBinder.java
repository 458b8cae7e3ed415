/*
 * Connects the order-entry screen's layout to the fields and click handling of
 * FlightsOrderFillinActivity. bind looks up each view by resource id in the given source, casts it
 * where the field needs a narrower type, and stores it on the target. Sixteen views get debounced
 * click listeners, and every one of them forwards to the target's single onClick(View) method.
 * unbind later clears the same 56 fields that bind filled, in the same order, so bind must run
 * before the activity reads any of these fields.
 */
package com.velralio.flight.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;

/**
 * The bound T must be FlightsOrderFillinActivity or a subclass, and each field written here must
 * be visible from this package, because it is assigned directly. Any field renamed or made private
 * on the activity stops this class from compiling.
 */
public class FlightsOrderFillinActivity$$ViewBinder<T extends FlightsOrderFillinActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how ids are resolved against source, for example as an activity or as a
   * root view, so the same code works for either. The steps run top to bottom, and the first
   * failed lookup or cast throws. Fields assigned before that point stay set, and later ones stay
   * null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. After each step it holds the view just found, which
    // the following setOnClickListener call, if any, relies on.
    View view;
    // findRequiredView throws an IllegalStateException when the id is absent from the inflated
    // layout, so every id used here must exist in the layout. The quoted description only goes
    // into that error message to name the field or method that needed the view.
    view = finder.findRequiredView(source, R.id.insurance_accident_switch, "field 'insuranceAccidentSwitch'");
    // castView converts the found View to the declared type of the field. If the layout holds a
    // different widget class under this id, it throws an IllegalStateException that uses the
    // description, instead of a raw ClassCastException.
    target.insuranceAccidentSwitch = finder.castView(view, R.id.insurance_accident_switch, "field 'insuranceAccidentSwitch'");
    // This description names both the field and onClick because the same view is stored and also
    // given a click listener. This is the first of nine views that have both.
    view = finder.findRequiredView(source, R.id.insurance_delay_switch, "field 'insuranceDelaySwitch' and method 'onClick'");
    target.insuranceDelaySwitch = finder.castView(view, R.id.insurance_delay_switch, "field 'insuranceDelaySwitch'");
    // DebouncingOnClickListener drops a click that arrives before its posted re-enable runs. That
    // flag is shared by all such listeners, so a fast second tap on any of these sixteen views is
    // ignored, not only a repeat on this one.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every listener calls the same onClick with the tapped view. onClick therefore has to
          // tell the sources apart, for example by view id, and adding a listener here means
          // adding a matching case there.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.insurance_wrapper, "field 'insuranceWrapper'");
    target.insuranceWrapper = finder.castView(view, R.id.insurance_wrapper, "field 'insuranceWrapper'");
    // Works like the insurance delay switch above: the field is set first, and then the same view
    // gets a debounced listener that forwards to onClick.
    view = finder.findRequiredView(source, R.id.tv_flight_order_remark, "field 'tv_flight_order_remark' and method 'onClick'");
    target.tv_flight_order_remark = finder.castView(view, R.id.tv_flight_order_remark, "field 'tv_flight_order_remark'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_invoice_layout, "field 'll_invoice_layout'");
    target.ll_invoice_layout = finder.castView(view, R.id.ll_invoice_layout, "field 'll_invoice_layout'");
    view = finder.findRequiredView(source, R.id.flight_invoicehead, "field 'flight_invoicehead'");
    target.flight_invoicehead = finder.castView(view, R.id.flight_invoicehead, "field 'flight_invoicehead'");
    view = finder.findRequiredView(source, R.id.flight_tax_number, "field 'flight_tax_number'");
    target.flight_tax_number = finder.castView(view, R.id.flight_tax_number, "field 'flight_tax_number'");
    view = finder.findRequiredView(source, R.id.invoice_name, "field 'invoice_name'");
    target.invoice_name = finder.castView(view, R.id.invoice_name, "field 'invoice_name'");
    view = finder.findRequiredView(source, R.id.invoice_phone, "field 'invoice_phone'");
    target.invoice_phone = finder.castView(view, R.id.invoice_phone, "field 'invoice_phone'");
    view = finder.findRequiredView(source, R.id.invoice_address, "field 'invoice_address'");
    target.invoice_address = finder.castView(view, R.id.invoice_address, "field 'invoice_address'");
    view = finder.findRequiredView(source, R.id.invoice_type, "field 'invoice_type'");
    target.invoice_type = finder.castView(view, R.id.invoice_type, "field 'invoice_type'");
    view = finder.findRequiredView(source, R.id.ll_invoice, "field 'll_invoice'");
    target.ll_invoice = finder.castView(view, R.id.ll_invoice, "field 'll_invoice'");
    view = finder.findRequiredView(source, R.id.rl_invoice_switch, "field 'rl_invoice_switch'");
    target.rl_invoice_switch = finder.castView(view, R.id.rl_invoice_switch, "field 'rl_invoice_switch'");
    view = finder.findRequiredView(source, R.id.is_used, "field 'is_used'");
    target.is_used = finder.castView(view, R.id.is_used, "field 'is_used'");
    // The express fee view is both stored and clickable. Its cast follows the field's declared
    // type, just like the fields without listeners.
    view = finder.findRequiredView(source, R.id.view_express_fee, "field 'view_express_fee' and method 'onClick'");
    target.view_express_fee = finder.castView(view, R.id.view_express_fee, "field 'view_express_fee'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // This view has no castView step, because the field is declared as a plain View. The same
    // applies at each assignment below that stores view directly: couponsArrow,
    // view_explain_seprator, ancillary_holder and view_separator_auxliary_cash.
    view = finder.findRequiredView(source, R.id.flight_coupon_click_layout, "field 'flight_coupon_click_layout' and method 'onClick'");
    target.flight_coupon_click_layout = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_flight_coupon, "field 'll_flight_coupon'");
    target.ll_flight_coupon = finder.castView(view, R.id.ll_flight_coupon, "field 'll_flight_coupon'");
    view = finder.findRequiredView(source, R.id.selected_customer_list, "field 'selected_customer_list'");
    target.selected_customer_list = finder.castView(view, R.id.selected_customer_list, "field 'selected_customer_list'");
    // couponsArrow is bound to the id coupons_arrow, so the field name and the resource name
    // differ. Renaming either one must keep this mapping.
    view = finder.findRequiredView(source, R.id.coupons_arrow, "field 'couponsArrow'");
    target.couponsArrow = view;
    view = finder.findRequiredView(source, R.id.flight_coupon_price, "field 'flight_coupon_price'");
    target.flight_coupon_price = finder.castView(view, R.id.flight_coupon_price, "field 'flight_coupon_price'");
    view = finder.findRequiredView(source, R.id.all_price, "field 'all_price'");
    target.all_price = finder.castView(view, R.id.all_price, "field 'all_price'");
    view = finder.findRequiredView(source, R.id.tv_discounts_price, "field 'tv_discounts_price'");
    target.tv_discounts_price = finder.castView(view, R.id.tv_discounts_price, "field 'tv_discounts_price'");
    // The voyage detail row is the fifth view with both a field and a click listener. It is cast
    // before its listener is attached, so a type mismatch throws before any listener is set.
    view = finder.findRequiredView(source, R.id.ll_flight_voyage_detail, "field 'll_flight_voyage_detail' and method 'onClick'");
    target.ll_flight_voyage_detail = finder.castView(view, R.id.ll_flight_voyage_detail, "field 'll_flight_voyage_detail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_flight_info_view, "field 'll_flight_info_view'");
    target.ll_flight_info_view = finder.castView(view, R.id.ll_flight_info_view, "field 'll_flight_info_view'");
    view = finder.findRequiredView(source, R.id.view_flight_one_way_info_go, "field 'view_flight_one_way_info_go'");
    target.view_flight_one_way_info_go = finder.castView(view, R.id.view_flight_one_way_info_go, "field 'view_flight_one_way_info_go'");
    view = finder.findRequiredView(source, R.id.view_flight_one_way_info_back, "field 'view_flight_one_way_info_back'");
    target.view_flight_one_way_info_back = finder.castView(view, R.id.view_flight_one_way_info_back, "field 'view_flight_one_way_info_back'");
    view = finder.findRequiredView(source, R.id.flights_order_fillin_bottom, "field 'flights_order_fillin_bottom'");
    target.flights_order_fillin_bottom = finder.castView(view, R.id.flights_order_fillin_bottom, "field 'flights_order_fillin_bottom'");
    view = finder.findRequiredView(source, R.id.tv_flight_notices, "field 'tv_flight_notices'");
    target.tv_flight_notices = finder.castView(view, R.id.tv_flight_notices, "field 'tv_flight_notices'");
    view = finder.findRequiredView(source, R.id.flight_price_detail_logo, "field 'flight_price_detail_logo'");
    target.flight_price_detail_logo = finder.castView(view, R.id.flight_price_detail_logo, "field 'flight_price_detail_logo'");
    view = finder.findRequiredView(source, R.id.tv_flight_product_explain, "field 'tv_flight_product_explain' and method 'onClick'");
    target.tv_flight_product_explain = finder.castView(view, R.id.tv_flight_product_explain, "field 'tv_flight_product_explain'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Only a field is bound here, with no click handling, even though the explain views on both
    // sides of it are clickable.
    view = finder.findRequiredView(source, R.id.view_explain_seprator, "field 'view_explain_seprator'");
    target.view_explain_seprator = view;
    view = finder.findRequiredView(source, R.id.tv_flight_child_explain, "field 'tv_flight_child_explain' and method 'onClick'");
    target.tv_flight_child_explain = finder.castView(view, R.id.tv_flight_child_explain, "field 'tv_flight_child_explain'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_fillin_tips, "field 'll_fillin_tips'");
    target.ll_fillin_tips = finder.castView(view, R.id.ll_fillin_tips, "field 'll_fillin_tips'");
    view = finder.findRequiredView(source, R.id.tv_fillin_tips, "field 'tv_fillin_tips'");
    target.tv_fillin_tips = finder.castView(view, R.id.tv_fillin_tips, "field 'tv_fillin_tips'");
    view = finder.findRequiredView(source, R.id.customer_phoneno, "field 'customer_phoneno'");
    target.customer_phoneno = finder.castView(view, R.id.customer_phoneno, "field 'customer_phoneno'");
    // The clear buttons for phone and email are stored so the activity can change them, and they
    // also route taps to onClick. A click on either one reaches the same method as every other
    // listener.
    view = finder.findRequiredView(source, R.id.customer_phoneno_clear, "field 'customer_phoneno_clear' and method 'onClick'");
    target.customer_phoneno_clear = finder.castView(view, R.id.customer_phoneno_clear, "field 'customer_phoneno_clear'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_fillin_phoneno_tips, "field 'tv_fillin_phoneno_tips'");
    target.tv_fillin_phoneno_tips = finder.castView(view, R.id.tv_fillin_phoneno_tips, "field 'tv_fillin_phoneno_tips'");
    view = finder.findRequiredView(source, R.id.tv_verify_phoneno_msg, "field 'tv_verify_phoneno_msg'");
    target.tv_verify_phoneno_msg = finder.castView(view, R.id.tv_verify_phoneno_msg, "field 'tv_verify_phoneno_msg'");
    view = finder.findRequiredView(source, R.id.customer_email, "field 'customer_email'");
    target.customer_email = finder.castView(view, R.id.customer_email, "field 'customer_email'");
    view = finder.findRequiredView(source, R.id.customer_email_clear, "field 'customer_email_clear' and method 'onClick'");
    target.customer_email_clear = finder.castView(view, R.id.customer_email_clear, "field 'customer_email_clear'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_verify_email_msg, "field 'tv_verify_email_msg'");
    target.tv_verify_email_msg = finder.castView(view, R.id.tv_verify_email_msg, "field 'tv_verify_email_msg'");
    view = finder.findRequiredView(source, R.id.ll_customer_email, "field 'll_customer_email'");
    target.ll_customer_email = finder.castView(view, R.id.ll_customer_email, "field 'll_customer_email'");
    view = finder.findRequiredView(source, R.id.tv_ticket_count, "field 'tv_ticket_count'");
    target.tv_ticket_count = finder.castView(view, R.id.tv_ticket_count, "field 'tv_ticket_count'");
    view = finder.findRequiredView(source, R.id.tv_select_num, "field 'tv_select_num'");
    target.tv_select_num = finder.castView(view, R.id.tv_select_num, "field 'tv_select_num'");
    view = finder.findRequiredView(source, R.id.tv_customer_tips, "field 'tv_customer_tips'");
    target.tv_customer_tips = finder.castView(view, R.id.tv_customer_tips, "field 'tv_customer_tips'");
    view = finder.findRequiredView(source, R.id.ll_customer_layout, "field 'll_customer_layout'");
    target.ll_customer_layout = finder.castView(view, R.id.ll_customer_layout, "field 'll_customer_layout'");
    view = finder.findRequiredView(source, R.id.gv_customer, "field 'gv_customer'");
    target.gv_customer = finder.castView(view, R.id.gv_customer, "field 'gv_customer'");
    // ancillary_holder, ancillary_container and ancillary_name are separate required ids. All
    // three must be present even if the ancillary section is hidden at runtime, because a missing
    // one throws.
    view = finder.findRequiredView(source, R.id.ancillary_holder, "field 'ancillary_holder'");
    target.ancillary_holder = view;
    view = finder.findRequiredView(source, R.id.ancillary_container, "field 'ancillary_container'");
    target.ancillary_container = finder.castView(view, R.id.ancillary_container, "field 'ancillary_container'");
    view = finder.findRequiredView(source, R.id.ancillary_name, "field 'ancillary_name'");
    target.ancillary_name = finder.castView(view, R.id.ancillary_name, "field 'ancillary_name'");
    view = finder.findRequiredView(source, R.id.ll_auxliary_cash, "field 'll_auxliary_cash'");
    target.ll_auxliary_cash = finder.castView(view, R.id.ll_auxliary_cash, "field 'll_auxliary_cash'");
    view = finder.findRequiredView(source, R.id.view_separator_auxliary_cash, "field 'view_separator_auxliary_cash'");
    target.view_separator_auxliary_cash = view;
    view = finder.findRequiredView(source, R.id.iv_ancillary_cash, "field 'iv_ancillary_cash'");
    target.iv_ancillary_cash = finder.castView(view, R.id.iv_ancillary_cash, "field 'iv_ancillary_cash'");
    view = finder.findRequiredView(source, R.id.tv_ancillary_cash_name, "field 'tv_ancillary_cash_name'");
    target.tv_ancillary_cash_name = finder.castView(view, R.id.tv_ancillary_cash_name, "field 'tv_ancillary_cash_name'");
    view = finder.findRequiredView(source, R.id.tv_ancillary_cash_content, "field 'tv_ancillary_cash_content'");
    target.tv_ancillary_cash_content = finder.castView(view, R.id.tv_ancillary_cash_content, "field 'tv_ancillary_cash_content'");
    // flight_meal_holder is the last field bound. The steps after it attach click listeners
    // without storing the views.
    view = finder.findRequiredView(source, R.id.flight_meal_holder, "field 'flight_meal_holder'");
    target.flight_meal_holder = finder.castView(view, R.id.flight_meal_holder, "field 'flight_meal_holder'");
    // From here on, each view gets only a listener and no field, so the activity keeps no
    // reference to it. Its only contact with the target is through onClick.
    view = finder.findRequiredView(source, R.id.select_customer, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The next, price detail, invoice wrapper, invoice address, contact picker and invoice title
    // views follow the same listener-only pattern. Each one is required, so removing any of them
    // from the layout makes bind throw.
    view = finder.findRequiredView(source, R.id.next, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.flight_price_detail, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_invoice_wrapper, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.invoice_address_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_order_pick_contact, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // invoice_title is the last required view, so a missing or mistyped id anywhere above stops
    // bind before this listener is set.
    view = finder.findRequiredView(source, R.id.invoice_title, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Undoes the field assignments from bind by setting each one to null, one line per field, in the
   * same order as bind. Listeners set in bind stay on their views, and the seven listener-only
   * views have nothing to clear here.
   */
  @Override
  public void unbind(T target) {
    // Any field added to bind needs a matching null assignment in this list. Otherwise the target
    // keeps a reference to that view after unbind.
    target.insuranceAccidentSwitch = null;
    target.insuranceDelaySwitch = null;
    target.insuranceWrapper = null;
    target.tv_flight_order_remark = null;
    target.ll_invoice_layout = null;
    target.flight_invoicehead = null;
    target.flight_tax_number = null;
    target.invoice_name = null;
    target.invoice_phone = null;
    target.invoice_address = null;
    target.invoice_type = null;
    target.ll_invoice = null;
    target.rl_invoice_switch = null;
    target.is_used = null;
    target.view_express_fee = null;
    target.flight_coupon_click_layout = null;
    target.ll_flight_coupon = null;
    target.selected_customer_list = null;
    target.couponsArrow = null;
    target.flight_coupon_price = null;
    target.all_price = null;
    target.tv_discounts_price = null;
    target.ll_flight_voyage_detail = null;
    target.ll_flight_info_view = null;
    target.view_flight_one_way_info_go = null;
    target.view_flight_one_way_info_back = null;
    target.flights_order_fillin_bottom = null;
    target.tv_flight_notices = null;
    target.flight_price_detail_logo = null;
    target.tv_flight_product_explain = null;
    target.view_explain_seprator = null;
    target.tv_flight_child_explain = null;
    target.ll_fillin_tips = null;
    target.tv_fillin_tips = null;
    target.customer_phoneno = null;
    target.customer_phoneno_clear = null;
    target.tv_fillin_phoneno_tips = null;
    target.tv_verify_phoneno_msg = null;
    target.customer_email = null;
    target.customer_email_clear = null;
    target.tv_verify_email_msg = null;
    target.ll_customer_email = null;
    target.tv_ticket_count = null;
    target.tv_select_num = null;
    target.tv_customer_tips = null;
    target.ll_customer_layout = null;
    target.gv_customer = null;
    target.ancillary_holder = null;
    target.ancillary_container = null;
    target.ancillary_name = null;
    target.ll_auxliary_cash = null;
    target.view_separator_auxliary_cash = null;
    target.iv_ancillary_cash = null;
    target.tv_ancillary_cash_name = null;
    target.tv_ancillary_cash_content = null;
    // After this runs, the target's code must not use these fields until bind is called again,
    // because each of them is now null.
    target.flight_meal_holder = null;
  }
}
