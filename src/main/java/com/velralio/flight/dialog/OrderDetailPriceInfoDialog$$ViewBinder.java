/*
 * A ButterKnife view binder for the price-details dialog. bind looks up each view in the layout by
 * resource id and stores it in the matching package-private field of the dialog, and unbind sets
 * those same fields back to null. The dialog's fields are usable only after bind has run and are
 * null again after unbind. Every field filled here must also be declared with @Bind in the dialog
 * and cleared in unbind.
 */
package com.velralio.flight.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

/**
 * The type parameter accepts the dialog or any subclass of it, so one binder covers both.
 */
public class OrderDetailPriceInfoDialog$$ViewBinder<T extends OrderDetailPriceInfoDialog> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view goes through the same two steps: a lookup that requires the view to exist, then a
     * cast to the target field's declared type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries each found view from the lookup
        // into the cast.
        View view;
        // findRequiredView throws when the id is absent from source, so a layout missing any of
        // these views fails at bind time rather than later with a null field; the quoted text
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.tv_order_detail_total_price, "field 'tvOrderDetailTotalPrice'");
        // castView converts the found view to the field's type, here TextView, and fails with the
        // id and field name if the layout holds a different widget type.
        target.tvOrderDetailTotalPrice = finder.castView(view, R.id.tv_order_detail_total_price, "field 'tvOrderDetailTotalPrice'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_order_id, "field 'tvOrderDetailOrderId'");
        target.tvOrderDetailOrderId = finder.castView(view, R.id.tv_order_detail_order_id, "field 'tvOrderDetailOrderId'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_time, "field 'tvOrderDetailTime'");
        target.tvOrderDetailTime = finder.castView(view, R.id.tv_order_detail_time, "field 'tvOrderDetailTime'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_adult_ticket_num, "field 'tvOrderDetailAdultTicketNum'");
        target.tvOrderDetailAdultTicketNum = finder.castView(view, R.id.tv_order_detail_adult_ticket_num, "field 'tvOrderDetailAdultTicketNum'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_adult_ticket_price, "field 'tvOrderDetailAdultTicketPrice'");
        target.tvOrderDetailAdultTicketPrice = finder.castView(view, R.id.tv_order_detail_adult_ticket_price, "field 'tvOrderDetailAdultTicketPrice'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_adult_tax_price, "field 'tvOrderDetailAdultTaxPrice'");
        target.tvOrderDetailAdultTaxPrice = finder.castView(view, R.id.tv_order_detail_adult_tax_price, "field 'tvOrderDetailAdultTaxPrice'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_adult_tax_num, "field 'tvOrderDetailAdultTaxNum'");
        target.tvOrderDetailAdultTaxNum = finder.castView(view, R.id.tv_order_detail_adult_tax_num, "field 'tvOrderDetailAdultTaxNum'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_child_ticket_num, "field 'tvOrderDetailChildTicketNum'");
        target.tvOrderDetailChildTicketNum = finder.castView(view, R.id.tv_order_detail_child_ticket_num, "field 'tvOrderDetailChildTicketNum'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_child_ticket_price, "field 'tvOrderDetailChildTicketPrice'");
        target.tvOrderDetailChildTicketPrice = finder.castView(view, R.id.tv_order_detail_child_ticket_price, "field 'tvOrderDetailChildTicketPrice'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_child_tax_price, "field 'tvOrderDetailChildTaxPrice'");
        target.tvOrderDetailChildTaxPrice = finder.castView(view, R.id.tv_order_detail_child_tax_price, "field 'tvOrderDetailChildTaxPrice'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_child_tax_num, "field 'tvOrderDetailChildTaxNum'");
        target.tvOrderDetailChildTaxNum = finder.castView(view, R.id.tv_order_detail_child_tax_num, "field 'tvOrderDetailChildTaxNum'");
        // The child-price container is cast to RelativeLayout, matching the dialog field; the two
        // list containers below are LinearLayout, and the dialog appends rows to them.
        view = finder.findRequiredView(source, R.id.rl_order_detail_child_price, "field 'rlOrderDetailChildPrice'");
        target.rlOrderDetailChildPrice = finder.castView(view, R.id.rl_order_detail_child_price, "field 'rlOrderDetailChildPrice'");
        view = finder.findRequiredView(source, R.id.ll_order_detail_other, "field 'llOrderDetailOther'");
        target.llOrderDetailOther = finder.castView(view, R.id.ll_order_detail_other, "field 'llOrderDetailOther'");
        view = finder.findRequiredView(source, R.id.ll_order_detail_coupon, "field 'llOrderDetailCoupon'");
        target.llOrderDetailCoupon = finder.castView(view, R.id.ll_order_detail_coupon, "field 'llOrderDetailCoupon'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_adult_tax_price_describe, "field 'tvOrderDetailAdultTaxPriceDescribe'");
        target.tvOrderDetailAdultTaxPriceDescribe = finder.castView(view, R.id.tv_order_detail_adult_tax_price_describe, "field 'tvOrderDetailAdultTaxPriceDescribe'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_children_tax_price_describe, "field 'tvOrderDetailChildrenTaxPriceDescribe'");
        target.tvOrderDetailChildrenTaxPriceDescribe = finder.castView(view, R.id.tv_order_detail_children_tax_price_describe, "field 'tvOrderDetailChildrenTaxPriceDescribe'");
        // These three fields use snake_case names unlike the rest; the quoted text repeats the
        // field name exactly, so a rename must change it as well.
        view = finder.findRequiredView(source, R.id.tv_order_detail_adult_onsale_price_describe, "field 'tv_order_detail_adult_onsale_price_describe'");
        target.tv_order_detail_adult_onsale_price_describe = finder.castView(view, R.id.tv_order_detail_adult_onsale_price_describe, "field 'tv_order_detail_adult_onsale_price_describe'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_onsale_price, "field 'tv_order_detail_onsale_price'");
        target.tv_order_detail_onsale_price = finder.castView(view, R.id.tv_order_detail_onsale_price, "field 'tv_order_detail_onsale_price'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_onsale_num, "field 'tv_order_detail_onsale_num'");
        target.tv_order_detail_onsale_num = finder.castView(view, R.id.tv_order_detail_onsale_num, "field 'tv_order_detail_onsale_num'");

        // Unlike the other entries, the baby-price container needs no cast, because the dialog
        // field is a plain View.
        view = finder.findRequiredView(source, R.id.rl_order_detail_baby_price, "field 'rlOrderDetailBabyPrice'");
        target.rlOrderDetailBabyPrice = view;
        // The five baby-row text views follow the same lookup-and-cast pattern as the adult and
        // child rows.
        view = finder.findRequiredView(source, R.id.tv_order_detail_baby_ticket_num, "field 'tvOrderDetailBabyTicketNum'");
        target.tvOrderDetailBabyTicketNum = finder.castView(view, R.id.tv_order_detail_baby_ticket_num, "field 'tvOrderDetailBabyTicketNum'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_baby_ticket_price, "field 'tvOrderDetailBabyTicketPrice'");
        target.tvOrderDetailBabyTicketPrice = finder.castView(view, R.id.tv_order_detail_baby_ticket_price, "field 'tvOrderDetailBabyTicketPrice'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_baby_tax_num, "field 'tvOrderDetailBabyTaxNum'");
        target.tvOrderDetailBabyTaxNum = finder.castView(view, R.id.tv_order_detail_baby_tax_num, "field 'tvOrderDetailBabyTaxNum'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_baby_tax_price, "field 'tvOrderDetailBabyTaxPrice'");
        target.tvOrderDetailBabyTaxPrice = finder.castView(view, R.id.tv_order_detail_baby_tax_price, "field 'tvOrderDetailBabyTaxPrice'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_baby_tax_price_describe, "field 'tvOrderDetailBabyTaxPriceDescribe'");
        target.tvOrderDetailBabyTaxPriceDescribe = finder.castView(view, R.id.tv_order_detail_baby_tax_price_describe, "field 'tvOrderDetailBabyTaxPriceDescribe'");
    }

    /**
     * unbind clears every field that bind set, one assignment per field, including the baby group
     * below. This drops the dialog's references to the view tree, and any use of these fields
     * after this call sees null.
     */
    @Override
    public void unbind(T target) {
        target.tvOrderDetailTotalPrice = null;
        target.tvOrderDetailOrderId = null;
        target.tvOrderDetailTime = null;
        target.tvOrderDetailAdultTicketNum = null;
        target.tvOrderDetailAdultTicketPrice = null;
        target.tvOrderDetailAdultTaxPrice = null;
        target.tvOrderDetailAdultTaxNum = null;
        target.tvOrderDetailChildTicketNum = null;
        target.tvOrderDetailChildTicketPrice = null;
        target.tvOrderDetailChildTaxPrice = null;
        target.tvOrderDetailChildTaxNum = null;
        target.rlOrderDetailChildPrice = null;
        target.llOrderDetailOther = null;
        target.llOrderDetailCoupon = null;
        target.tvOrderDetailAdultTaxPriceDescribe = null;
        target.tvOrderDetailChildrenTaxPriceDescribe = null;
        target.tv_order_detail_adult_onsale_price_describe = null;
        target.tv_order_detail_onsale_price = null;
        target.tv_order_detail_onsale_num = null;

        target.rlOrderDetailBabyPrice = null;
        target.tvOrderDetailBabyTicketNum = null;
        target.tvOrderDetailBabyTicketPrice = null;
        target.tvOrderDetailBabyTaxNum = null;
        target.tvOrderDetailBabyTaxPrice = null;
        target.tvOrderDetailBabyTaxPriceDescribe = null;
    }
}
