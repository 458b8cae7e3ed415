/*
 * Binds the customer row holder's seven view fields to the views with matching ids inside the
 * given source, and clears them again on unbind. bind looks up each id with the Finder's
 * findRequiredView and then passes the view to castView, which returns it as the field's declared
 * type. The quoted field name is used to describe the problem when a required view is missing or
 * has the wrong type. unbind nulls the same fields so the holder stops holding the row's views.
 */
package com.velralio.flight.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class FlightFillinCustomerAdapter$FlightCustomerViewHolder$$ViewBinder<T extends FlightFillinCustomerAdapter.FlightCustomerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One scratch variable is reused for every lookup; only the typed field keeps each view.
    View view;
    view = finder.findRequiredView(source, R.id.select_customer_item_delete_logo_container, "field 'rlDelete'");
    target.rlDelete = finder.castView(view, R.id.select_customer_item_delete_logo_container, "field 'rlDelete'");
    view = finder.findRequiredView(source, R.id.select_customer_item_namefield, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.select_customer_item_namefield, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.select_customer_item_passenger_type, "field 'tvGuestType'");
    target.tvGuestType = finder.castView(view, R.id.select_customer_item_passenger_type, "field 'tvGuestType'");
    view = finder.findRequiredView(source, R.id.select_customer_item_idnumber_tag, "field 'tvIdTypeName'");
    target.tvIdTypeName = finder.castView(view, R.id.select_customer_item_idnumber_tag, "field 'tvIdTypeName'");
    view = finder.findRequiredView(source, R.id.select_customer_item_idnumber, "field 'tvIdNumber'");
    target.tvIdNumber = finder.castView(view, R.id.select_customer_item_idnumber, "field 'tvIdNumber'");
    view = finder.findRequiredView(source, R.id.tv_phonenumber_tips, "field 'tvPhonenumberTips'");
    target.tvPhonenumberTips = finder.castView(view, R.id.tv_phonenumber_tips, "field 'tvPhonenumberTips'");
    view = finder.findRequiredView(source, R.id.ll_customer_info_parents, "field 'llCustomerInfoParents'");
    target.llCustomerInfoParents = finder.castView(view, R.id.ll_customer_info_parents, "field 'llCustomerInfoParents'");
  }

  /**
   * After this runs, every bound field is null, so the holder must not be rendered again until
   * bind has run.
   */
  @Override
  public void unbind(T target) {
    target.rlDelete = null;
    target.tvName = null;
    target.tvGuestType = null;
    target.tvIdTypeName = null;
    target.tvIdNumber = null;
    target.tvPhonenumberTips = null;
    target.llCustomerInfoParents = null;
  }
}
