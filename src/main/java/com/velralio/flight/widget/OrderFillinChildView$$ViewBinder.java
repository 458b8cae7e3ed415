/*
 * Fills the 24 view fields of an OrderFillinChildView from its inflated layout and later clears
 * them. bind runs one lookup-and-cast pair per field, taking views from the given source through
 * the ButterKnife Finder. ButterKnife.bind(this) in the view passes the view itself as both target
 * and source and finds this class by its name. unbind sets the same 24 fields back to null. The
 * fields are package-private and this class sits in the same package, which lets it assign them
 * directly.
 */
package com.velralio.flight.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class OrderFillinChildView$$ViewBinder<T extends OrderFillinChildView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws as soon as one id is absent from the source, and the quoted field
   * description goes into the message, so a layout missing any of these ids fails on the first
   * missing one and leaves later fields unset. A view whose class does not match the field's
   * declared type fails at the assignment that follows.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch holder reused for every lookup before the found view is cast and stored in its
    // field.
    View view;
    // Child rows for the departing leg come first: header label, ticket price, cabin and tax
    // views, then their container.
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
    // Child rows for the return leg; unlike the departing leg, no separate header label is bound
    // for them.
    view = finder.findRequiredView(source, R.id.tv_children_ticket_price_back, "field 'tvChildrenTicketPriceBack'");
    target.tvChildrenTicketPriceBack = finder.castView(view, R.id.tv_children_ticket_price_back, "field 'tvChildrenTicketPriceBack'");
    view = finder.findRequiredView(source, R.id.tv_children_cabin_back, "field 'tvChildrenCabinBack'");
    target.tvChildrenCabinBack = finder.castView(view, R.id.tv_children_cabin_back, "field 'tvChildrenCabinBack'");
    view = finder.findRequiredView(source, R.id.tv_children_tax_price_back, "field 'tvChildrenTaxPriceBack'");
    target.tvChildrenTaxPriceBack = finder.castView(view, R.id.tv_children_tax_price_back, "field 'tvChildrenTaxPriceBack'");
    view = finder.findRequiredView(source, R.id.ll_child_price_detail_back, "field 'llChildPriceDetailBack'");
    target.llChildPriceDetailBack = finder.castView(view, R.id.ll_child_price_detail_back, "field 'llChildPriceDetailBack'");
    // Outer child container, which the view shows or hides as a whole, opposite to the
    // not-supported text bound next.
    view = finder.findRequiredView(source, R.id.ll_child_price_detail, "field 'llChildPriceDetail'");
    target.llChildPriceDetail = finder.castView(view, R.id.ll_child_price_detail, "field 'llChildPriceDetail'");
    view = finder.findRequiredView(source, R.id.tv_not_support_child, "field 'tvNotSupportChild'");
    target.tvNotSupportChild = finder.castView(view, R.id.tv_not_support_child, "field 'tvNotSupportChild'");
    // Infant fields repeat the child pattern: departing header, price, cabin, tax and container,
    // then the return rows and the not-supported text.
    view = finder.findRequiredView(source, R.id.tv_baby_price_go, "field 'tvBabyPriceGo'");
    target.tvBabyPriceGo = finder.castView(view, R.id.tv_baby_price_go, "field 'tvBabyPriceGo'");
    view = finder.findRequiredView(source, R.id.tv_baby_ticket_price_go, "field 'tvBabyTicketPriceGo'");
    target.tvBabyTicketPriceGo = finder.castView(view, R.id.tv_baby_ticket_price_go, "field 'tvBabyTicketPriceGo'");
    view = finder.findRequiredView(source, R.id.tv_baby_cabin_go, "field 'tvBabyCabinGo'");
    target.tvBabyCabinGo = finder.castView(view, R.id.tv_baby_cabin_go, "field 'tvBabyCabinGo'");
    view = finder.findRequiredView(source, R.id.tv_baby_tax_price_go, "field 'tvBabyTaxPriceGo'");
    target.tvBabyTaxPriceGo = finder.castView(view, R.id.tv_baby_tax_price_go, "field 'tvBabyTaxPriceGo'");
    view = finder.findRequiredView(source, R.id.ll_baby_price_detail_go, "field 'llBabyPriceDetailGo'");
    target.llBabyPriceDetailGo = finder.castView(view, R.id.ll_baby_price_detail_go, "field 'llBabyPriceDetailGo'");
    view = finder.findRequiredView(source, R.id.tv_baby_ticket_price_back, "field 'tvBabyTicketPriceBack'");
    target.tvBabyTicketPriceBack = finder.castView(view, R.id.tv_baby_ticket_price_back, "field 'tvBabyTicketPriceBack'");
    view = finder.findRequiredView(source, R.id.tv_baby_cabin_back, "field 'tvBabyCabinBack'");
    target.tvBabyCabinBack = finder.castView(view, R.id.tv_baby_cabin_back, "field 'tvBabyCabinBack'");
    view = finder.findRequiredView(source, R.id.tv_baby_tax_price_back, "field 'tvBabyTaxPriceBack'");
    target.tvBabyTaxPriceBack = finder.castView(view, R.id.tv_baby_tax_price_back, "field 'tvBabyTaxPriceBack'");
    view = finder.findRequiredView(source, R.id.ll_baby_price_detail_back, "field 'llBabyPriceDetailBack'");
    target.llBabyPriceDetailBack = finder.castView(view, R.id.ll_baby_price_detail_back, "field 'llBabyPriceDetailBack'");
    view = finder.findRequiredView(source, R.id.tv_not_support_baby, "field 'tvNotSupportBaby'");
    target.tvNotSupportBaby = finder.castView(view, R.id.tv_not_support_baby, "field 'tvNotSupportBaby'");
    // Tip texts that the view replaces with CommonConfig content when the config gives non-empty
    // strings.
    view = finder.findRequiredView(source, R.id.tv_child_buying_tip, "field 'tvChildBuyingTip'");
    target.tvChildBuyingTip = finder.castView(view, R.id.tv_child_buying_tip, "field 'tvChildBuyingTip'");
    view = finder.findRequiredView(source, R.id.tv_baby_buying_tip, "field 'tvBabyBuyingTip'");
    target.tvBabyBuyingTip = finder.castView(view, R.id.tv_baby_buying_tip, "field 'tvBabyBuyingTip'");
    // Outer infant container, paired with tvNotSupportBaby when the view toggles visibility.
    view = finder.findRequiredView(source, R.id.ll_baby_price_detail, "field 'llBabyPriceDetail'");
    target.llBabyPriceDetail = finder.castView(view, R.id.ll_baby_price_detail, "field 'llBabyPriceDetail'");
  }

  /**
   * Nulls each field that bind assigned, in the same order, so the target no longer holds its
   * views; calling initView on the target after this throws NullPointerException at the first
   * field it touches.
   */
  @Override public void unbind(T target) {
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
    target.tvBabyPriceGo = null;
    target.tvBabyTicketPriceGo = null;
    target.tvBabyCabinGo = null;
    target.tvBabyTaxPriceGo = null;
    target.llBabyPriceDetailGo = null;
    target.tvBabyTicketPriceBack = null;
    target.tvBabyCabinBack = null;
    target.tvBabyTaxPriceBack = null;
    target.llBabyPriceDetailBack = null;
    target.tvNotSupportBaby = null;
    // The two tip fields and the infant container end the list, matching the last three lookups in
    // bind.
    target.tvChildBuyingTip = null;
    target.tvBabyBuyingTip = null;
    target.llBabyPriceDetail = null;
  }
}
