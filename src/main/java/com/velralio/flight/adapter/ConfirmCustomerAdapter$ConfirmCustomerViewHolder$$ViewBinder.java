/*
 * Generated ButterKnife binder that fills the three text fields of the order-confirmation
 * passenger holder from its row view and clears them on unbind. Each lookup is required, so a
 * layout missing one of these ids fails at bind time and the quoted field name is reported.
 */
package com.velralio.flight.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class ConfirmCustomerAdapter$ConfirmCustomerViewHolder$$ViewBinder<T extends ConfirmCustomerAdapter.ConfirmCustomerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_confirm_customer_name, "field 'tv_confirm_customer_name'");
    // castView converts the found view to a TextView; a view of another type fails here.
    target.tv_confirm_customer_name = finder.castView(view, R.id.tv_confirm_customer_name, "field 'tv_confirm_customer_name'");
    view = finder.findRequiredView(source, R.id.tv_confirm_customer_cd_type, "field 'tv_confirm_customer_cd_type'");
    target.tv_confirm_customer_cd_type = finder.castView(view, R.id.tv_confirm_customer_cd_type, "field 'tv_confirm_customer_cd_type'");
    view = finder.findRequiredView(source, R.id.tv_confirm_customer_cd_num, "field 'tv_confirm_customer_cd_num'");
    target.tv_confirm_customer_cd_num = finder.castView(view, R.id.tv_confirm_customer_cd_num, "field 'tv_confirm_customer_cd_num'");
  }

  /**
   * Nulls each field so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.tv_confirm_customer_name = null;
    target.tv_confirm_customer_cd_type = null;
    target.tv_confirm_customer_cd_num = null;
  }
}
