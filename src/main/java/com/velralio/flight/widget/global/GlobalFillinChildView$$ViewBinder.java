/*
 * Binds the five view fields of GlobalFillinChildView to views found by id in a source, and clears
 * them again on unbind. Each field is filled by looking up its view, then casting it to the
 * field's declared type; bind must run before the view's code reads these fields.
 */
package com.velralio.flight.widget.global;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class GlobalFillinChildView$$ViewBinder<T extends com.velralio.flight.widget.global.GlobalFillinChildView> implements ButterKnife.ViewBinder<T> {

  /**
   * For every field the same id goes to findRequiredView and castView, and the quoted field name
   * is the text ButterKnife puts in its error when the view is missing or of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_children_ticket_price_go, "field 'tvChildrenTicketPriceGo'");
    target.tvChildrenTicketPriceGo = finder.castView(view, R.id.tv_children_ticket_price_go, "field 'tvChildrenTicketPriceGo'");
    view = finder.findRequiredView(source, R.id.tv_children_cabin_go, "field 'tvChildrenCabinGo'");
    target.tvChildrenCabinGo = finder.castView(view, R.id.tv_children_cabin_go, "field 'tvChildrenCabinGo'");
    view = finder.findRequiredView(source, R.id.tv_children_tax_price_go, "field 'tvChildrenTaxPriceGo'");
    target.tvChildrenTaxPriceGo = finder.castView(view, R.id.tv_children_tax_price_go, "field 'tvChildrenTaxPriceGo'");
    view = finder.findRequiredView(source, R.id.ll_child_price_detail, "field 'llChildPriceDetail'");
    target.llChildPriceDetail = finder.castView(view, R.id.ll_child_price_detail, "field 'llChildPriceDetail'");
    view = finder.findRequiredView(source, R.id.tv_not_support_child, "field 'tvNotSupportChild'");
    target.tvNotSupportChild = finder.castView(view, R.id.tv_not_support_child, "field 'tvNotSupportChild'");
  }

  /**
   * After unbind the target holds no view references, so any later access to these fields from the
   * view would meet null.
   */
  @Override public void unbind(T target) {
    target.tvChildrenTicketPriceGo = null;
    target.tvChildrenCabinGo = null;
    target.tvChildrenTaxPriceGo = null;
    target.llChildPriceDetail = null;
    target.tvNotSupportChild = null;
  }
}
