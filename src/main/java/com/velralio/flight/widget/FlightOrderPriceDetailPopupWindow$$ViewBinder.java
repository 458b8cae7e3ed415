/*
 * Connects FlightOrderPriceDetailPopupWindow's view fields to the views of its inflated layout.
 * bind looks up each id in the source view, casts the view to the field's declared type where
 * needed, and stores it on the target; unbind sets the same fields back to null. The popup
 * constructor calls ButterKnife.bind(this, priceDetail), which uses this binder, so every id
 * listed here must exist in the bound layout. The quoted description strings only feed failure
 * messages.
 */
package com.velralio.flight.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;

/**
 * Typed on the popup class or a subclass so that bind and unbind can write the target's
 * package-private view fields directly. The binder must stay in the same package as
 * FlightOrderPriceDetailPopupWindow, and making any of these fields private would break this
 * access.
 */
public class FlightOrderPriceDetailPopupWindow$$ViewBinder<T extends com.velralio.flight.widget.FlightOrderPriceDetailPopupWindow> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs every lookup in a fixed sequence, reusing one local. The finder decides how source is
   * searched; for the popup, that is the inflated content view. Each lookup is required, so the
   * first id missing from the layout throws and stops binding: fields assigned before it stay set
   * and later ones remain null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent. The quoted text is
    // used only to build that failure message, and it names the Java field rather than the
    // resource id.
    view = finder.findRequiredView(source, R.id.other_info_holder, "field 'other_info_holder'");
    // castView converts the found View to the declared field type (LinearLayout here) and fails
    // with the same description if the layout's view has an incompatible class. Changing a view's
    // type in the layout therefore requires changing the field type as well.
    target.other_info_holder = finder.castView(view, R.id.other_info_holder, "field 'other_info_holder'");
    view = finder.findRequiredView(source, R.id.tv_fillin_ticket_num, "field 'tv_fillin_ticket_num'");
    target.tv_fillin_ticket_num = finder.castView(view, R.id.tv_fillin_ticket_num, "field 'tv_fillin_ticket_num'");
    // This is the container the popup shows or hides by child count; the child text views inside
    // it are bound separately further down.
    view = finder.findRequiredView(source, R.id.rl_fillin_child_price, "field 'rl_fillin_child_price'");
    target.rl_fillin_child_price = finder.castView(view, R.id.rl_fillin_child_price, "field 'rl_fillin_child_price'");
    // From here the field names switch to camel case while the ids stay in snake case. The
    // description follows the field name, so a failure for R.id.tv_fillin_adult_ticket_num
    // mentions tvFillinAdultTicketNum.
    view = finder.findRequiredView(source, R.id.tv_fillin_adult_ticket_num, "field 'tvFillinAdultTicketNum'");
    target.tvFillinAdultTicketNum = finder.castView(view, R.id.tv_fillin_adult_ticket_num, "field 'tvFillinAdultTicketNum'");
    view = finder.findRequiredView(source, R.id.tv_fillin_adult_ticket_price, "field 'tvFillinAdultTicketPrice'");
    target.tvFillinAdultTicketPrice = finder.castView(view, R.id.tv_fillin_adult_ticket_price, "field 'tvFillinAdultTicketPrice'");
    view = finder.findRequiredView(source, R.id.tv_fillin_adult_tax_price, "field 'tvFillinAdultTaxPrice'");
    target.tvFillinAdultTaxPrice = finder.castView(view, R.id.tv_fillin_adult_tax_price, "field 'tvFillinAdultTaxPrice'");
    view = finder.findRequiredView(source, R.id.tv_fillin_adult_oil_price, "field 'tvFillinAdultOilPrice'");
    target.tvFillinAdultOilPrice = finder.castView(view, R.id.tv_fillin_adult_oil_price, "field 'tvFillinAdultOilPrice'");
    view = finder.findRequiredView(source, R.id.tv_fillin_adult_oil_num, "field 'tvFillinAdultOilNum'");
    target.tvFillinAdultOilNum = finder.castView(view, R.id.tv_fillin_adult_oil_num, "field 'tvFillinAdultOilNum'");
    view = finder.findRequiredView(source, R.id.tv_fillin_adult_tax_num, "field 'tvFillinAdultTaxNum'");
    target.tvFillinAdultTaxNum = finder.castView(view, R.id.tv_fillin_adult_tax_num, "field 'tvFillinAdultTaxNum'");
    view = finder.findRequiredView(source, R.id.tv_fillin_child_ticket_num, "field 'tvFillinChildTicketNum'");
    target.tvFillinChildTicketNum = finder.castView(view, R.id.tv_fillin_child_ticket_num, "field 'tvFillinChildTicketNum'");
    view = finder.findRequiredView(source, R.id.tv_fillin_child_ticket_price, "field 'tvFillinChildTicketPrice'");
    target.tvFillinChildTicketPrice = finder.castView(view, R.id.tv_fillin_child_ticket_price, "field 'tvFillinChildTicketPrice'");
    view = finder.findRequiredView(source, R.id.tv_fillin_child_tax_price, "field 'tvFillinChildTaxPrice'");
    target.tvFillinChildTaxPrice = finder.castView(view, R.id.tv_fillin_child_tax_price, "field 'tvFillinChildTaxPrice'");
    view = finder.findRequiredView(source, R.id.tv_fillin_child_oil_price, "field 'tvFillinChildOilPrice'");
    target.tvFillinChildOilPrice = finder.castView(view, R.id.tv_fillin_child_oil_price, "field 'tvFillinChildOilPrice'");
    view = finder.findRequiredView(source, R.id.tv_fillin_child_oil_num, "field 'tvFillinChildOilNum'");
    target.tvFillinChildOilNum = finder.castView(view, R.id.tv_fillin_child_oil_num, "field 'tvFillinChildOilNum'");
    view = finder.findRequiredView(source, R.id.tv_fillin_child_tax_num, "field 'tvFillinChildTaxNum'");
    target.tvFillinChildTaxNum = finder.castView(view, R.id.tv_fillin_child_tax_num, "field 'tvFillinChildTaxNum'");
    // Binding never changes visibility, so these three on-sale views keep their layout state until
    // the popup decides whether a discount amount is shown.
    view = finder.findRequiredView(source, R.id.tv_fillin_on_sale, "field 'tvFillinOnSale'");
    target.tvFillinOnSale = finder.castView(view, R.id.tv_fillin_on_sale, "field 'tvFillinOnSale'");
    view = finder.findRequiredView(source, R.id.tv_fillin_on_sale_num, "field 'tvFillinOnSaleNum'");
    target.tvFillinOnSaleNum = finder.castView(view, R.id.tv_fillin_on_sale_num, "field 'tvFillinOnSaleNum'");
    view = finder.findRequiredView(source, R.id.tv_fillin_on_sale_price, "field 'tvFillinOnSalePrice'");
    target.tvFillinOnSalePrice = finder.castView(view, R.id.tv_fillin_on_sale_price, "field 'tvFillinOnSalePrice'");
    view = finder.findRequiredView(source, R.id.tv_fillin_insurance_accident, "field 'tvFillinInsuranceAccident'");
    target.tvFillinInsuranceAccident = finder.castView(view, R.id.tv_fillin_insurance_accident, "field 'tvFillinInsuranceAccident'");
    view = finder.findRequiredView(source, R.id.tv_fillin_insurance_accident_num, "field 'tvFillinInsuranceAccidentNum'");
    target.tvFillinInsuranceAccidentNum = finder.castView(view, R.id.tv_fillin_insurance_accident_num, "field 'tvFillinInsuranceAccidentNum'");
    view = finder.findRequiredView(source, R.id.tv_fillin_insurance_accident_price, "field 'tvFillinInsuranceAccidentPrice'");
    target.tvFillinInsuranceAccidentPrice = finder.castView(view, R.id.tv_fillin_insurance_accident_price, "field 'tvFillinInsuranceAccidentPrice'");
    // Row containers such as this RelativeLayout are bound alongside their text views because the
    // popup toggles whole rows with setVisibility rather than hiding individual labels.
    view = finder.findRequiredView(source, R.id.rl_fillin_insurance_accident, "field 'rlFillinInsuranceAccident'");
    target.rlFillinInsuranceAccident = finder.castView(view, R.id.rl_fillin_insurance_accident, "field 'rlFillinInsuranceAccident'");
    view = finder.findRequiredView(source, R.id.tv_fillin_insurance_delay, "field 'tvFillinInsuranceDelay'");
    target.tvFillinInsuranceDelay = finder.castView(view, R.id.tv_fillin_insurance_delay, "field 'tvFillinInsuranceDelay'");
    view = finder.findRequiredView(source, R.id.tv_fillin_insurance_delay_num, "field 'tvFillinInsuranceDelayNum'");
    target.tvFillinInsuranceDelayNum = finder.castView(view, R.id.tv_fillin_insurance_delay_num, "field 'tvFillinInsuranceDelayNum'");
    view = finder.findRequiredView(source, R.id.tv_fillin_insurance_delay_price, "field 'tvFillinInsuranceDelayPrice'");
    target.tvFillinInsuranceDelayPrice = finder.castView(view, R.id.tv_fillin_insurance_delay_price, "field 'tvFillinInsuranceDelayPrice'");
    view = finder.findRequiredView(source, R.id.rl_fillin_insurance_delay, "field 'rlFillinInsuranceDelay'");
    target.rlFillinInsuranceDelay = finder.castView(view, R.id.rl_fillin_insurance_delay, "field 'rlFillinInsuranceDelay'");
    view = finder.findRequiredView(source, R.id.tv_fillin_lounge, "field 'tvFillinLounge'");
    target.tvFillinLounge = finder.castView(view, R.id.tv_fillin_lounge, "field 'tvFillinLounge'");
    view = finder.findRequiredView(source, R.id.tv_fillin_lounge_num, "field 'tvFillinLoungeNum'");
    target.tvFillinLoungeNum = finder.castView(view, R.id.tv_fillin_lounge_num, "field 'tvFillinLoungeNum'");
    view = finder.findRequiredView(source, R.id.tv_fillin_lounge_price, "field 'tvFillinLoungePrice'");
    target.tvFillinLoungePrice = finder.castView(view, R.id.tv_fillin_lounge_price, "field 'tvFillinLoungePrice'");
    view = finder.findRequiredView(source, R.id.rl_fillin_lounge, "field 'rlFillinLounge'");
    target.rlFillinLounge = finder.castView(view, R.id.rl_fillin_lounge, "field 'rlFillinLounge'");
    view = finder.findRequiredView(source, R.id.tv_fillin_post_fee, "field 'tvFillinPostFee'");
    target.tvFillinPostFee = finder.castView(view, R.id.tv_fillin_post_fee, "field 'tvFillinPostFee'");
    view = finder.findRequiredView(source, R.id.tv_fillin_post_fee_price, "field 'tvFillinPostFeePrice'");
    target.tvFillinPostFeePrice = finder.castView(view, R.id.tv_fillin_post_fee_price, "field 'tvFillinPostFeePrice'");
    view = finder.findRequiredView(source, R.id.rl_fillin_post_fee, "field 'rlFillinPostFee'");
    target.rlFillinPostFee = finder.castView(view, R.id.rl_fillin_post_fee, "field 'rlFillinPostFee'");
    // The coupon row is bound here and its title view further down. The popup shows or hides both
    // together, based on the discount switch, the coupon amount and the passenger total.
    view = finder.findRequiredView(source, R.id.tv_fillin_coupon, "field 'tvFillinCoupon'");
    target.tvFillinCoupon = finder.castView(view, R.id.tv_fillin_coupon, "field 'tvFillinCoupon'");
    view = finder.findRequiredView(source, R.id.tv_fillin_coupon_price, "field 'tvFillinCouponPrice'");
    target.tvFillinCouponPrice = finder.castView(view, R.id.tv_fillin_coupon_price, "field 'tvFillinCouponPrice'");
    view = finder.findRequiredView(source, R.id.rl_fillin_coupon, "field 'rlFillinCoupon'");
    target.rlFillinCoupon = finder.castView(view, R.id.rl_fillin_coupon, "field 'rlFillinCoupon'");
    // Infant views are bound whether or not the order has infants. The popup hides
    // rl_fillin_biby_price when the infant count is zero but still writes to these text views, so
    // they must exist in the layout regardless.
    view = finder.findRequiredView(source, R.id.tv_fillin_biby_ticket_price, "field 'tv_fillin_biby_ticket_price'");
    target.tv_fillin_biby_ticket_price = finder.castView(view, R.id.tv_fillin_biby_ticket_price, "field 'tv_fillin_biby_ticket_price'");
    view = finder.findRequiredView(source, R.id.tv_fillin_biby_tax_price, "field 'tv_fillin_biby_tax_price'");
    target.tv_fillin_biby_tax_price = finder.castView(view, R.id.tv_fillin_biby_tax_price, "field 'tv_fillin_biby_tax_price'");
    view = finder.findRequiredView(source, R.id.tv_fillin_biby_ticket_num, "field 'tv_fillin_biby_ticket_num'");
    target.tv_fillin_biby_ticket_num = finder.castView(view, R.id.tv_fillin_biby_ticket_num, "field 'tv_fillin_biby_ticket_num'");
    view = finder.findRequiredView(source, R.id.tv_fillin_biby_tax_num, "field 'tv_fillin_biby_tax_num'");
    target.tv_fillin_biby_tax_num = finder.castView(view, R.id.tv_fillin_biby_tax_num, "field 'tv_fillin_biby_tax_num'");
    // There is no castView call here because rl_fillin_biby_price is declared as plain View, so
    // the lookup result is assigned directly. The same holds for the hotel and transfer rows and
    // the two title views below. Narrowing such a field's type needs a matching cast step like the
    // others.
    view = finder.findRequiredView(source, R.id.rl_fillin_biby_price, "field 'rl_fillin_biby_price'");
    target.rl_fillin_biby_price = view;
    view = finder.findRequiredView(source, R.id.tv_fillin_biby_oil_price, "field 'tv_fillin_biby_oil_price'");
    target.tv_fillin_biby_oil_price = finder.castView(view, R.id.tv_fillin_biby_oil_price, "field 'tv_fillin_biby_oil_price'");
    view = finder.findRequiredView(source, R.id.tv_fillin_biby_oil_num, "field 'tv_fillin_biby_oil_num'");
    target.tv_fillin_biby_oil_num = finder.castView(view, R.id.tv_fillin_biby_oil_num, "field 'tv_fillin_biby_oil_num'");
    // The hotel and transfer voucher groups each bind a container View plus name, count and price
    // TextViews. The popup fills that text only when the matching AncillaryResp is non-null.
    view = finder.findRequiredView(source, R.id.rl_fillin_ticket_hotel, "field 'rl_fillin_ticket_hotel'");
    target.rl_fillin_ticket_hotel = view;
    view = finder.findRequiredView(source, R.id.tv_fillin_ticket_hotel, "field 'tv_fillin_ticket_hotel'");
    target.tv_fillin_ticket_hotel = finder.castView(view, R.id.tv_fillin_ticket_hotel, "field 'tv_fillin_ticket_hotel'");
    view = finder.findRequiredView(source, R.id.tv_fillin_ticket_hotel_num, "field 'tv_fillin_ticket_hotel_num'");
    target.tv_fillin_ticket_hotel_num = finder.castView(view, R.id.tv_fillin_ticket_hotel_num, "field 'tv_fillin_ticket_hotel_num'");
    view = finder.findRequiredView(source, R.id.tv_fillin_ticket_hotel_price, "field 'tv_fillin_ticket_hotel_price'");
    target.tv_fillin_ticket_hotel_price = finder.castView(view, R.id.tv_fillin_ticket_hotel_price, "field 'tv_fillin_ticket_hotel_price'");
    view = finder.findRequiredView(source, R.id.rl_fillin_ticket_transfer, "field 'rl_fillin_ticket_transfer'");
    target.rl_fillin_ticket_transfer = view;
    view = finder.findRequiredView(source, R.id.tv_fillin_ticket_transfer, "field 'tv_fillin_ticket_transfer'");
    target.tv_fillin_ticket_transfer = finder.castView(view, R.id.tv_fillin_ticket_transfer, "field 'tv_fillin_ticket_transfer'");
    view = finder.findRequiredView(source, R.id.tv_fillin_ticket_transfer_num, "field 'tv_fillin_ticket_transfer_num'");
    target.tv_fillin_ticket_transfer_num = finder.castView(view, R.id.tv_fillin_ticket_transfer_num, "field 'tv_fillin_ticket_transfer_num'");
    view = finder.findRequiredView(source, R.id.tv_fillin_ticket_transfer_price, "field 'tv_fillin_ticket_transfer_price'");
    target.tv_fillin_ticket_transfer_price = finder.castView(view, R.id.tv_fillin_ticket_transfer_price, "field 'tv_fillin_ticket_transfer_price'");
    // Both section titles are plain View fields. The popup switches coupon_title_view both ways
    // but only ever makes service_title_view visible, so the hidden state of service_title_view
    // comes from the layout.
    view = finder.findRequiredView(source, R.id.coupon_title_view, "field 'coupon_title_view'");
    target.coupon_title_view = view;
    view = finder.findRequiredView(source, R.id.service_title_view, "field 'service_title_view'");
    target.service_title_view = view;
  }

  /**
   * Clears every field that bind assigned, in the same order, dropping the target's references to
   * the layout views. After this the popup must not touch those fields, since any access would
   * throw NullPointerException.
   */
  @Override public void unbind(T target) {
    // No view is looked up or modified here; only the references are released, so the views keep
    // whatever state the popup gave them.
    target.other_info_holder = null;
    target.tv_fillin_ticket_num = null;
    target.rl_fillin_child_price = null;
    target.tvFillinAdultTicketNum = null;
    target.tvFillinAdultTicketPrice = null;
    target.tvFillinAdultTaxPrice = null;
    target.tvFillinAdultOilPrice = null;
    target.tvFillinAdultOilNum = null;
    target.tvFillinAdultTaxNum = null;
    target.tvFillinChildTicketNum = null;
    target.tvFillinChildTicketPrice = null;
    target.tvFillinChildTaxPrice = null;
    target.tvFillinChildOilPrice = null;
    target.tvFillinChildOilNum = null;
    target.tvFillinChildTaxNum = null;
    target.tvFillinOnSale = null;
    target.tvFillinOnSaleNum = null;
    target.tvFillinOnSalePrice = null;
    target.tvFillinInsuranceAccident = null;
    target.tvFillinInsuranceAccidentNum = null;
    target.tvFillinInsuranceAccidentPrice = null;
    target.rlFillinInsuranceAccident = null;
    target.tvFillinInsuranceDelay = null;
    target.tvFillinInsuranceDelayNum = null;
    target.tvFillinInsuranceDelayPrice = null;
    target.rlFillinInsuranceDelay = null;
    target.tvFillinLounge = null;
    target.tvFillinLoungeNum = null;
    target.tvFillinLoungePrice = null;
    target.rlFillinLounge = null;
    target.tvFillinPostFee = null;
    target.tvFillinPostFeePrice = null;
    target.rlFillinPostFee = null;
    target.tvFillinCoupon = null;
    target.tvFillinCouponPrice = null;
    target.rlFillinCoupon = null;
    target.tv_fillin_biby_ticket_price = null;
    target.tv_fillin_biby_tax_price = null;
    target.tv_fillin_biby_ticket_num = null;
    target.tv_fillin_biby_tax_num = null;
    target.rl_fillin_biby_price = null;
    target.tv_fillin_biby_oil_price = null;
    target.tv_fillin_biby_oil_num = null;
    target.rl_fillin_ticket_hotel = null;
    target.tv_fillin_ticket_hotel = null;
    target.tv_fillin_ticket_hotel_num = null;
    target.tv_fillin_ticket_hotel_price = null;
    target.rl_fillin_ticket_transfer = null;
    target.tv_fillin_ticket_transfer = null;
    target.tv_fillin_ticket_transfer_num = null;
    target.tv_fillin_ticket_transfer_price = null;
    target.coupon_title_view = null;
    target.service_title_view = null;
  }
}
