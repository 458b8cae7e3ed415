/*
 * Connects each view field of OrderFillinChildView to its view in the inflated child-fare layout,
 * and clears them again. The fields cover the outbound price, cabin and tax texts, and the
 * matching return texts. They also cover the container for each leg, the container for the whole
 * detail, and the notice shown when children can't be booked.
 */
package com.velralio.flight.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class OrderFillinChildView$$ViewBinder<T extends OrderFillinChildView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so binding fails with a message naming the field if the layout lacks
   * any of these ids. castView then fits the view to the declared field type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The outbound group comes first: the leg label, then the ticket price, cabin and tax texts,
    // then their container.
    view = finder.findRequiredView(source, R.id.tv_child_price_go, "field 'tvChildPriceGo'");
    target.tvChildPriceGo = finder.castView(view, R.id.tv_child_price_go, "field 'tvChildPriceGo'");
    view = finder.findRequiredView(source, R.id.tv_children_ticket_price_go, "field 'tvChildrenTicketPriceGo'");
    target.tvChildrenTicketPriceGo = finder.castView(view, R.id.tv_children_ticket_price_go, "field 'tvChildrenTicketPriceGo'");
    view = finder.findRequiredView(source, R.id.tv_children_cabin_go, "field 'tvChildrenCabinGo'");
    target.tvChildrenCabinGo = finder.castView(view, R.id.tv_children_cabin_go, "field 'tvChildrenCabinGo'");
    view = finder.findRequiredView(source, R.id.tv_children_tax_price_go, "field 'tvChildrenTaxPriceGo'");
    target.tvChildrenTaxPriceGo = finder.castView(view, R.id.tv_children_tax_price_go, "field 'tvChildrenTaxPriceGo'");
    view = finder.findRequiredView(source, R.id.ll_child_price_detail_go, "field 'llChildPriceDetailGo'");
    target.llChildPriceDetailGo = finder.castView(view, R.id.ll_child_price_detail_go, "field 'llChildPriceDetailGo'");
    // The return group has no leg label of its own. The target sets its container's visibility for
    // round trips.
    view = finder.findRequiredView(source, R.id.tv_children_ticket_price_back, "field 'tvChildrenTicketPriceBack'");
    target.tvChildrenTicketPriceBack = finder.castView(view, R.id.tv_children_ticket_price_back, "field 'tvChildrenTicketPriceBack'");
    view = finder.findRequiredView(source, R.id.tv_children_cabin_back, "field 'tvChildrenCabinBack'");
    target.tvChildrenCabinBack = finder.castView(view, R.id.tv_children_cabin_back, "field 'tvChildrenCabinBack'");
    view = finder.findRequiredView(source, R.id.tv_children_tax_price_back, "field 'tvChildrenTaxPriceBack'");
    target.tvChildrenTaxPriceBack = finder.castView(view, R.id.tv_children_tax_price_back, "field 'tvChildrenTaxPriceBack'");
    view = finder.findRequiredView(source, R.id.ll_child_price_detail_back, "field 'llChildPriceDetailBack'");
    target.llChildPriceDetailBack = finder.castView(view, R.id.ll_child_price_detail_back, "field 'llChildPriceDetailBack'");
    // The target toggles the outer detail block and the not-supported notice against each other.
    view = finder.findRequiredView(source, R.id.ll_child_price_detail, "field 'llChildPriceDetail'");
    target.llChildPriceDetail = finder.castView(view, R.id.ll_child_price_detail, "field 'llChildPriceDetail'");
    view = finder.findRequiredView(source, R.id.tv_not_support_child, "field 'tvNotSupportChild'");
    target.tvNotSupportChild = finder.castView(view, R.id.tv_not_support_child, "field 'tvNotSupportChild'");
  }

  @Override public void unbind(T target) {
    // Clearing every field releases the views, so the target no longer keeps the layout alive
    // after unbinding.
    target.tvChildPriceGo = null;
    target.tvChildrenTicketPriceGo = null;
    target.tvChildrenCabinGo = null;
    target.tvChildrenTaxPriceGo = null;
    target.llChildPriceDetailGo = null;
    target.tvChildrenTicketPriceBack = null;
    target.tvChildrenCabinBack = null;
    target.tvChildrenTaxPriceBack = null;
    target.llChildPriceDetailBack = null;
    target.llChildPriceDetail = null;
    target.tvNotSupportChild = null;
  }
}
