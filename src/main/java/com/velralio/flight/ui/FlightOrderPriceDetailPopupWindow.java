/*
 * Builds a bottom popup that itemizes an order's price: the fare and tax for adults and children,
 * then optional rows for insurance, delay insurance, lounge packages, an express fee, points
 * redemption and a discount. All the work happens in the constructor, which inflates the layout,
 * fills each row from the order info, the passengers' add-on items and the passed flags, and makes
 * the shared section ll_order_detail_bottom visible whenever it shows an optional row. show() then
 * sizes the window and places it at the bottom of the screen. Tapping null_view dismisses the
 * popup and turns the caller's price-detail icon back to the up arrow.
 */
package com.velralio.flight.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.FlightInsuranceInfo;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.FlightSiteMessageInfo;
import com.velralio.flight.entity.request.AugmentedProductItemInfo;
import com.velralio.flight.entity.request.LoungeResp;
import com.velralio.flight.entity.response.OrderPassenger;
import com.velralio.flight.entity.response.PassengerAugmentedProductInfo;
import com.velralio.flight.entity.response.ExpressFeeInfo;

import java.util.List;
import java.util.Locale;

/**
 * 订单填写页--价格明细 Pop
 */
public class FlightOrderPriceDetailPopupWindow extends PopupWindow {


    private static final String TAG = FlightOrderPriceDetailPopupWindow.class.getSimpleName();

    /**
     * The deprecation suppression covers Resources.getDrawable(int), which the dismiss listener
     * calls. Unit prices are printed by concatenating a double, so 950 shows as "¥950.0".
     */
    @SuppressWarnings("deprecation")
    public FlightOrderPriceDetailPopupWindow(final Context context, FlightPlaceOrderInfo orderInfo, boolean isRoundWay, int adultCustomer, int childCustomer, int promoCustomer, List<OrderPassenger> passengers, FlightInsuranceInfo insuranceInfo, FlightInsuranceInfo insuranceInfoDelay, final TextView tvPriceDetailIcon, ExpressFeeInfo expressInfo, boolean flightDiscountSwitch, double flightDiscountPrice, double loungeSalePrice, boolean isRedraw, boolean promotionlounge, double promotionLoungePrice, List<LoungeResp.LoungeResult> packages) {
        // The view is inflated without a parent and only becomes the window content at
        // setContentView, after every row has been configured.
        View v = LayoutInflater.from(context).inflate(R.layout.flight_order_verify_price_detail, null);
        TextView tv_ticket_num = (TextView) v.findViewById(R.id.tv_ticket_num);
        LinearLayout ll_child_price = (LinearLayout) v.findViewById(R.id.ll_child_price);
        // Travellers here are adults plus children, so 2 adults and 1 child give 3. promoCustomer
        // is not added; later lounge counts subtract it from this total.
        int customerNum = adultCustomer + childCustomer;

        // Both branches below overwrite these fare and tax values. The child values start from the
        // first departing segment.
        double priceSingle = 0;
        double priceTax = 0;
        double oilTax = 0;
        double childPrice = 0;
        double childTax = 0;

        // The first-leg round-trip values are read on every trip but used only in the round-trip
        // branch.
        double roundPrice = orderInfo.getS_priceRoundwayFirst();
        double roundTax = orderInfo.getS_priceRoundwayFirstAirtax();
        double roundOilTax = orderInfo.getS_priceRoundwayFirstOiltax();
        // get(0) needs a non-empty departing list, or the constructor throws before the popup is
        // built.
        FlightSiteMessageInfo messageInfo = orderInfo.getFlightDepartList().get(0);
        childPrice = messageInfo.getChildPrice();
        childTax = messageInfo.getChildTotalTax();

        // The child price rows are shown only when at least one child is booked.
        if (childCustomer > 0) {
            tv_ticket_num.setText(adultCustomer + "成人" + childCustomer + "儿童");
            ll_child_price.setVisibility(View.VISIBLE);
        } else {
            tv_ticket_num.setText(adultCustomer + "成人");
            ll_child_price.setVisibility(View.GONE);
        }
        // On a round trip the two legs are added. A 500 fare plus a 450 fare shows ¥950.0. The tax
        // row combines airport tax and oil tax for both legs.
        if (isRoundWay) {

            // The return leg's first segment adds its child fare and child tax to the departing
            // values.
            FlightSiteMessageInfo messageInfoReturn = orderInfo.getFlightArriveList().get(0);
            double childPriceReturn = messageInfoReturn.getChildPrice();
            double childTaxReturn = messageInfoReturn.getChildTotalTax();

            priceSingle = roundPrice + orderInfo.getS_priceRoundwaySecond();
            priceTax = roundTax + orderInfo.getS_priceRoundwaySecondAirtax();
            oilTax = roundOilTax + orderInfo.getS_priceRoundwaySecondOiltax();
            childPrice = childPrice + childPriceReturn;
            childTax = childTax + childTaxReturn;
            ((TextView) v.findViewById(R.id.flight_price)).setText("¥" + priceSingle);
            ((TextView) v.findViewById(R.id.flight_price_child)).setText("¥" + (childPrice));
            ((TextView) v.findViewById(R.id.flight_price_tax)).setText("¥" + (priceTax + oilTax));
            ((TextView) v.findViewById(R.id.flight_price_tax_child)).setText("¥" + (childTax));
            ((TextView) v.findViewById(R.id.flight_customer_number_price)).setText(adultCustomer + "人");
            ((TextView) v.findViewById(R.id.flight_customer_number_price_child)).setText(childCustomer + "人");
            ((TextView) v.findViewById(R.id.flight_customer_number_tax)).setText(adultCustomer + "人");
            ((TextView) v.findViewById(R.id.flight_customer_number_tax_child)).setText(childCustomer + "人");

        } else {
            // On a one-way trip the adult values come from the single-trip fields, and the child
            // values stay as read from the first departing segment.
            priceSingle = orderInfo.getS_priceSingle();
            priceTax = orderInfo.getS_priceSingleAirtax();
            oilTax = orderInfo.getS_priceSingleOiltax();
            ((TextView) v.findViewById(R.id.flight_price)).setText("¥" + priceSingle);
            ((TextView) v.findViewById(R.id.flight_price_child)).setText("¥" + childPrice);
            ((TextView) v.findViewById(R.id.flight_price_tax)).setText("¥" + (priceTax + oilTax));
            ((TextView) v.findViewById(R.id.flight_price_tax_child)).setText("¥" + (childTax));
            ((TextView) v.findViewById(R.id.flight_customer_number_price_child)).setText(childCustomer + "人");
            ((TextView) v.findViewById(R.id.flight_customer_number_price)).setText(adultCustomer + "人");
            ((TextView) v.findViewById(R.id.flight_customer_number_tax)).setText(adultCustomer + "人");
            ((TextView) v.findViewById(R.id.flight_customer_number_tax_child)).setText(childCustomer + "人");

        }


        // Any exception thrown while counting or filling the insurance rows is caught and
        // discarded, so the popup is still built. Any row not yet set keeps the state the layout
        // gives it.
        try {
            int insuranceNum = 0;
            int insuranceNumDelay = 0;
            // Insurance is counted per single-item add-on entry across all passengers. A null
            // add-on list on a passenger is skipped.
            if (passengers != null && passengers.size() > 0) {
                for (int i = 0; i < passengers.size(); i++) {
                    if (passengers.get(i).getPassengerAugmentedProductInfos() != null) {
                        List<PassengerAugmentedProductInfo> temp = passengers.get(i).getPassengerAugmentedProductInfos();
                        for (PassengerAugmentedProductInfo pass : temp) {
                            List<AugmentedProductItemInfo> list = pass == null ? null : pass.infos;
                            // Null entries, entries with a null item list and entries holding more
                            // than one item are skipped. One passenger with a single type-2
                            // insurance item adds 1, while an entry with two items adds nothing.
                            if (list == null || list.size() > 1) {
                                continue;
                            }
                            for (AugmentedProductItemInfo inner : list) {
                                // Items with itemType 1 are split by insuranceType. Type 2 counts
                                // toward the main insurance row and type 0 counts toward the delay
                                // row.
                                if (inner.itemType == 1 && inner.insuranceType == 2) {
                                    insuranceNum++;
                                }
                                if (inner.itemType == 1 && inner.insuranceType == 0) {
                                    insuranceNumDelay++;
                                }
                            }
                        }
                    }
                }
            }
            // The main insurance row needs both a positive count and a non-null insuranceInfo. Its
            // price is the per-copy price, shown next to the number of copies.
            if (insuranceNum <= 0 || insuranceInfo == null) {
                v.findViewById(R.id.flight_price_detail_insurance).setVisibility(View.GONE);
            } else {
                v.findViewById(R.id.flight_price_detail_insurance).setVisibility(View.VISIBLE);
                v.findViewById(R.id.ll_order_detail_bottom).setVisibility(View.VISIBLE);
                double insurancePrice = insuranceInfo.getPrice();
                ((TextView) v.findViewById(R.id.flight_insurance_price)).setText("¥"
                        + insurancePrice);
                ((TextView) v.findViewById(R.id.flight_insurance_number)).setText(String.format(Locale.getDefault(), "%d份", insuranceNum));
            }

            //延误险
            if (insuranceNumDelay > 0 && insuranceInfoDelay != null) {
                // The delay row follows the same rule, using its own count and insuranceInfoDelay.
                v.findViewById(R.id.ll_order_detail_insurance_delay).setVisibility(View.VISIBLE);
                v.findViewById(R.id.ll_order_detail_bottom).setVisibility(View.VISIBLE);
                double insurancePriceDelay = insuranceInfoDelay.getPrice();
                ((TextView) v.findViewById(R.id.tv_order_detail_insurance_delay_price)).setText("¥" + insurancePriceDelay);
                ((TextView) v.findViewById(R.id.tv_order_detail_insurance_delay_num)).setText(String.format(Locale.getDefault(), "%d份", insuranceNumDelay));
            } else {
                v.findViewById(R.id.ll_order_detail_insurance_delay).setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        // loungeCount counts the valid packages. loungeCacheCount counts only the valid packages
        // that are also checked.
        int loungeCacheCount = 0;
        int loungeCount = 0;
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i).isValid) {
                    loungeCount++;
                    if (packages.get(i).isChecked) {
                        loungeCacheCount++;
                    }
                }
            }
        }
        // Lounge rows are touched only when there is at least one valid package and one traveller,
        // and one of these holds: a package is checked, a redraw has non-promotion travellers, or
        // a promotion lounge has promotion travellers. Otherwise both lounge rows keep their
        // layout state.
        if (loungeCount > 0 && customerNum > 0 && (loungeCacheCount > 0 || (isRedraw && customerNum - promoCustomer > 0) || (promotionlounge && promoCustomer > 0))) {
            v.findViewById(R.id.ll_order_detail_bottom).setVisibility(View.VISIBLE);
            // A redraw takes priority and charges every valid package to each non-promotion
            // traveller. With 3 travellers, 1 of them promotional, and 2 valid packages, the row
            // shows 4份.
            if (isRedraw && customerNum - promoCustomer > 0) {
                v.findViewById(R.id.ll_order_detail_lounge).setVisibility(View.VISIBLE);
                ((TextView) v.findViewById(R.id.flight_price_lounge)).setText("¥" + loungeSalePrice);
                ((TextView) v.findViewById(R.id.flight_customer_number_lounge)).setText((customerNum - promoCustomer) * loungeCount + "份");
            } else if (loungeCacheCount > 0 && customerNum - promoCustomer > 0) {
                // Without a redraw, only checked packages are counted. With the same 3 travellers
                // and 1 checked package, the row shows 2份.
                v.findViewById(R.id.ll_order_detail_lounge).setVisibility(View.VISIBLE);
                ((TextView) v.findViewById(R.id.flight_price_lounge)).setText("¥" + loungeSalePrice);
                ((TextView) v.findViewById(R.id.flight_customer_number_lounge)).setText((customerNum - promoCustomer) * loungeCacheCount + "份");
            } else {
                // The regular lounge row is hidden when every traveller is a promotion traveller,
                // or when neither case above applies.
                v.findViewById(R.id.ll_order_detail_lounge).setVisibility(View.GONE);
            }

            if (!isRoundWay && promoCustomer > 0 && promotionlounge) {
                // The promotion lounge row appears only on one-way trips. It shows one copy per
                // promotion traveller at promotionLoungePrice.
                v.findViewById(R.id.ll_order_detail_lounge_promotion).setVisibility(View.VISIBLE);
                ((TextView) v.findViewById(R.id.flight_price_lounge_promotion)).setText("¥" + promotionLoungePrice);
                ((TextView) v.findViewById(R.id.flight_customer_number_lounge_promotion)).setText(promoCustomer + "份");
            } else {
                v.findViewById(R.id.ll_order_detail_lounge_promotion).setVisibility(View.GONE);
            }
        }
        // The express row needs feeType 1, a positive num and at least one traveller. num itself
        // is shown as the fee amount.
        if (expressInfo != null && expressInfo.num > 0 && expressInfo.feeType == 1 && customerNum > 0) {
            v.findViewById(R.id.flight_price_detail_post_fee).setVisibility(View.VISIBLE);
            v.findViewById(R.id.ll_order_detail_bottom).setVisibility(View.VISIBLE);
            TextView flightPostFeePrice = (TextView) v
                    .findViewById(R.id.flight_post_fee_price);
            flightPostFeePrice.setText("¥" + expressInfo.num);
        } else {
            v.findViewById(R.id.flight_price_detail_post_fee).setVisibility(View.GONE);
        }

        // Points redemption adds up integralPrice and integral over all passengers' single-item
        // add-on entries whose itemType is 2.
        double sLimitBuyIntegralPrice = 0;
        int limitBuyIntegralNum = 0;
        //当该产品id为2特惠里程时展示
        if (passengers != null && !passengers.isEmpty()) {
            for (OrderPassenger o : passengers) {
                if (o.getPassengerAugmentedProductInfos() == null || o.getPassengerAugmentedProductInfos().size() <= 0) {
                    continue;
                }
                for (PassengerAugmentedProductInfo p : o.getPassengerAugmentedProductInfos()) {
                    // As in the insurance count, entries with more than one item are skipped. This
                    // loop is not inside the try block.
                    if (p != null && p.infos != null && p.infos.size() <= 1) {
                        for (AugmentedProductItemInfo item : p.infos) {
                            if (item.itemType == 2) {
                                // Two passengers, each with an item of integralPrice 10 and
                                // integral 1000, give "¥20.0(2000积分)".
                                sLimitBuyIntegralPrice = sLimitBuyIntegralPrice + item.integralPrice;
                                limitBuyIntegralNum = limitBuyIntegralNum + item.integral;
                            }
                        }
                    }
                }
            }
        }
        // The row depends only on the points total being positive, even if the price sum is
        // non-zero.
        if (limitBuyIntegralNum > 0) {
            v.findViewById(R.id.flight_price_detail_integral).setVisibility(View.VISIBLE);
            v.findViewById(R.id.ll_order_detail_bottom).setVisibility(View.VISIBLE);
            ((TextView) v.findViewById(R.id.flight_integral_price)).setText("¥"
                    + sLimitBuyIntegralPrice + "(" + limitBuyIntegralNum + "积分)");
        } else {
            v.findViewById(R.id.flight_price_detail_integral).setVisibility(View.GONE);
        }

        // The discount row is shown as a negative amount only when the switch is on, the amount is
        // positive and there is at least one traveller.
        if (flightDiscountSwitch && flightDiscountPrice > 0 && customerNum > 0) {
            v.findViewById(R.id.flight_price_detail_coupon).setVisibility(View.VISIBLE);
            v.findViewById(R.id.ll_order_detail_bottom).setVisibility(View.VISIBLE);
            TextView flightCouponPrice = (TextView) v.findViewById(R.id.flight_coupon_price);
            flightCouponPrice.setText("-¥" + flightDiscountPrice);
        } else {
            v.findViewById(R.id.flight_price_detail_coupon).setVisibility(View.GONE);
        }

        setContentView(v);

        // null_view is the area of the layout whose tap closes the popup.
        View nullView = v.findViewById(R.id.null_view);
        nullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // After dismissal, the caller's icon is swapped back to the up drawable. The
                // caller's TextView and the Context are captured for this listener.
                tvPriceDetailIcon.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.order_fillin_price_detail_up),
                        null, null);
            }
        });
    }

    /**
     * The popup fills the width at height h and is anchored to the bottom, with distance lifting
     * it up from the bottom edge. Because it is not focusable, it does not take input focus away
     * from the underlying window.
     */
    public void show(View parent, int h, int distance) {
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(h);
        setFocusable(false);
        showAtLocation(parent, Gravity.BOTTOM, 0, distance);

    }

}
