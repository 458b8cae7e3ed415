/*
 * Shows an order's price breakdown in a popup. The constructor inflates the detail layout as
 * content, and setPriceDetailData then fills it from counts, unit prices and add-on selections
 * supplied by the caller. Rows are filled in a fixed order: adult fare and tax, an optional child
 * block, insurance rows, delivery fee, red packet, lounge rows and a hotel ticket row. Views are
 * looked up at call time rather than kept in fields, and the lounge rows are rebuilt from scratch
 * on each call, so the method can be run again with new data.
 */
package com.velralio.flight.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.base.widget.Switch;
import com.velralio.flight.entity.FlightGlobalOrderInfo;
import com.velralio.flight.entity.FlightInsuranceInfo;
import com.velralio.flight.entity.global.response.GlobalFlightPostInfo;
import com.velralio.flight.entity.response.AncillaryResp;
import com.velralio.flight.entity.response.RedPacket;

import java.util.ArrayList;
import java.util.Locale;

public class IFlightOrderPriceDetailPopup extends BasePopupWindow {

    public IFlightOrderPriceDetailPopup(Activity context) {
        super(context);
        View verifyPriceView = inflateView(R.layout.popo_iflight_order_verify_price_detail);
        setContentLayout(verifyPriceView);
    }

    /**
     * insuranceList, ancillary_container and the lounge list it returns must be non-null, because
     * they are iterated or read without checks. redPacket is read only when canUseRedPacket is
     * true. def is consulted only once postInfo is non-null, because the && short-circuits. Prices
     * and counts are written as bare numbers next to count labels; no totals are computed here.
     */
    public void setPriceDetailData(int childNum, int adultNum, int tiketPrice, int taxPrice, int childTiketPrice, int childTaxPrice,
                                   ArrayList<FlightInsuranceInfo> insuranceList, GlobalFlightPostInfo postInfo, boolean canUseRedPacket,
                                   RedPacket redPacket, FlightGlobalOrderInfo globalIflightFormData, Switch def,
                                   AncillaryHorizontalView ancillary_container) {
        TextView flight_price = (TextView) findViewById(R.id.flight_price);
        flight_price.setText(String.format(Locale.getDefault(), "%d", tiketPrice));
        TextView flight_customer_number_price = (TextView) findViewById(R.id.flight_customer_number_price);
        // adultNum is printed through %s, so 2 gives " x 2人". The same label follows both the fare
        // and the tax.
        flight_customer_number_price.setText(String.format(" x %s人", adultNum));
        TextView flight_price_airtax = (TextView) findViewById(R.id.flight_price_airtax);
        flight_price_airtax.setText(String.format(Locale.getDefault(), "%d", taxPrice));
        TextView flight_customer_number_tax = (TextView) findViewById(R.id.flight_customer_number_tax);
        flight_customer_number_tax.setText(String.format(" x %s人", adultNum));
        // The child block appears only for a positive count. Zero hides the whole ll_child_price
        // group, so child prices passed with no children are never shown.
        if (childNum > 0) {
            findViewById(R.id.ll_child_price).setVisibility(View.VISIBLE);
            TextView flight_price_child = (TextView) findViewById(R.id.flight_price_child);
            flight_price_child.setText(String.format(Locale.getDefault(), "%d", childTiketPrice));
            TextView flight_customer_number_price_child = (TextView) findViewById(R.id.flight_customer_number_price_child);
            flight_customer_number_price_child.setText(String.format(" x %s人", childNum));


            TextView flight_price_oiltax_child = (TextView) findViewById(R.id.flight_price_oiltax_child);
            flight_price_oiltax_child.setText(String.format(Locale.getDefault(), "%d", childTaxPrice));
            TextView flight_customer_number_tax_child = (TextView) findViewById(R.id.flight_customer_number_tax_child);
            flight_customer_number_tax_child.setText(String.format(" x %s人", childNum));
            //儿童没有保险
            findViewById(R.id.flight_price_detail_insurance_child).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_child_price).setVisibility(View.GONE);
        }

        LinearLayout ll_insurance_accident = (LinearLayout) findViewById(R.id.ll_insurance_accident);
        LinearLayout ll_insurance_delay = (LinearLayout) findViewById(R.id.ll_insurance_delay);
        LinearLayout ll_insurance_comprehensive = (LinearLayout) findViewById(R.id.ll_insurance_comprehensive);
        LinearLayout ll_insurance_travel = (LinearLayout) findViewById(R.id.ll_insurance_travel);
        // All four insurance rows start hidden, so only rows matched by the current list reappear.
        // An entry whose type is not 0, 2, 3 or 4 matches no case and changes nothing. When two
        // entries share a type, the later one decides whether that row is visible.
        ll_insurance_accident.setVisibility(View.GONE);
        ll_insurance_delay.setVisibility(View.GONE);
        ll_insurance_comprehensive.setVisibility(View.GONE);
        ll_insurance_travel.setVisibility(View.GONE);
        for (FlightInsuranceInfo insuranceNew : insuranceList) {
            switch (insuranceNew.insuranceType) {
                case 0://延误取消险
                    // A row shows when the product is either checked or binded; otherwise the row
                    // is hidden again, even if an earlier entry of the same type showed it.
                    if (insuranceNew.checked || insuranceNew.binded) {
                        ll_insurance_delay.setVisibility(View.VISIBLE);
                        TextView tv_insurance_name_delay = (TextView) findViewById(R.id.tv_insurance_name_delay);
                        TextView tv_insurance_name_delay_sub = (TextView) findViewById(R.id.tv_insurance_name_delay_sub);
                        TextView tv_insurance_price_delay = (TextView) findViewById(R.id.tv_insurance_price_delay);
                        TextView tv_insurance_number_delay = (TextView) findViewById(R.id.tv_insurance_number_delay);

                        tv_insurance_name_delay.setText(insuranceNew.productName);
                        tv_insurance_name_delay_sub.setText(String.format(Locale.getDefault(), "(%d航段x%d人)", globalIflightFormData.segmentCounts, adultNum + childNum));
                        tv_insurance_price_delay.setText(String.format(Locale.getDefault(), "%d", insuranceNew.price));
                        // Copies are travelers times segments. For example, 2 adults, 1 child and
                        // 2 segments give the sub label "(2航段x3人)" and " x 6份", with
                        // insuranceNew.price as the unit price.
                        tv_insurance_number_delay.setText(String.format(Locale.getDefault(), " x %d份", (adultNum + childNum) * globalIflightFormData.segmentCounts));
                    } else {
                        ll_insurance_delay.setVisibility(View.GONE);
                    }
                    break;
                case 2://意外险
                    if (insuranceNew.checked || insuranceNew.binded) {
                        ll_insurance_accident.setVisibility(View.VISIBLE);
                        TextView tv_insurance_name_accident = (TextView) findViewById(R.id.tv_insurance_name_accident);
                        TextView tv_insurance_name_accident_sub = (TextView) findViewById(R.id.tv_insurance_name_accident_sub);
                        TextView tv_insurance_price_accident = (TextView) findViewById(R.id.tv_insurance_price_accident);
                        TextView tv_insurance_number_accident = (TextView) findViewById(R.id.tv_insurance_number_accident);
                        tv_insurance_name_accident.setText(insuranceNew.productName);
                        tv_insurance_name_accident_sub.setText(String.format(Locale.getDefault(), "(%d航段x%d人)", globalIflightFormData.segmentCounts, adultNum + childNum));
                        tv_insurance_price_accident.setText(String.format(Locale.getDefault(), "%d", insuranceNew.price));
                        tv_insurance_number_accident.setText(String.format(Locale.getDefault(), " x %d份", (adultNum + childNum) * globalIflightFormData.segmentCounts));
                    } else {
                        ll_insurance_accident.setVisibility(View.GONE);
                    }
                    break;
                case 3://综合意外
                    if (insuranceNew.checked || insuranceNew.binded) {
                        ll_insurance_comprehensive.setVisibility(View.VISIBLE);
                        TextView tv_insurance_name_comprehensive = (TextView) findViewById(R.id.tv_insurance_name_comprehensive);
                        TextView tv_insurance_name_comprehensive_sub = (TextView) findViewById(R.id.tv_insurance_name_comprehensive_sub);
                        TextView tv_insurance_price_comprehensive = (TextView) findViewById(R.id.tv_insurance_price_comprehensive);
                        TextView tv_insurance_number_comprehensive = (TextView) findViewById(R.id.tv_insurance_number_comprehensive);
                        tv_insurance_name_comprehensive.setText(insuranceNew.productName);
                        tv_insurance_name_comprehensive_sub.setText(String.format(Locale.getDefault(), "(%d航段x%d人)", globalIflightFormData.segmentCounts, adultNum + childNum));
                        tv_insurance_price_comprehensive.setText(String.format(Locale.getDefault(), "%d", insuranceNew.price));
                        tv_insurance_number_comprehensive.setText(String.format(Locale.getDefault(), " x %d份", (adultNum + childNum) * globalIflightFormData.segmentCounts));
                    } else {
                        ll_insurance_comprehensive.setVisibility(View.GONE);
                    }
                    break;
                case 4://旅程取消险
                    if (insuranceNew.checked || insuranceNew.binded) {
                        ll_insurance_travel.setVisibility(View.VISIBLE);
                        TextView tv_insurance_name_travel = (TextView) findViewById(R.id.tv_insurance_name_travel);
                        TextView tv_insurance_price_travel = (TextView) findViewById(R.id.tv_insurance_price_travel);
                        TextView tv_insurance_number_travel = (TextView) findViewById(R.id.tv_insurance_number_travel);

                        tv_insurance_name_travel.setText(insuranceNew.productName);
                        tv_insurance_price_travel.setText(String.format(Locale.getDefault(), "%d", insuranceNew.price));
                        // Unlike the other three types, this row counts travelers only and has no
                        // sub label, so 3 travelers over 2 segments still show " x 3人".
                        tv_insurance_number_travel.setText(String.format(Locale.getDefault(), " x %d人", adultNum + childNum));
                    } else {
                        ll_insurance_travel.setVisibility(View.GONE);
                    }
                    break;

            }

        }

        LinearLayout ll_delivery_fee = (LinearLayout) findViewById(R.id.ll_delivery_fee);
        // The fee row needs all three conditions. The price string is shown as given, with no
        // number formatting.
        if (postInfo != null && def.isChecked() && !TextUtils.isEmpty(postInfo.price)) {
            ll_delivery_fee.setVisibility(View.VISIBLE);

            TextView tv_delivery_fee = (TextView) findViewById(R.id.tv_delivery_fee);
            tv_delivery_fee.setText(postInfo.price);
        } else {
            ll_delivery_fee.setVisibility(View.GONE);
        }

        if (canUseRedPacket) {
            findViewById(R.id.flight_price_detail_redPacket).setVisibility(View.VISIBLE);
            TextView redPacketText = (TextView) findViewById(R.id.flight_price_redPacket);
            // The discount is shown as a negative amount with the ¥ sign; an amount of 30 becomes
            // "-¥30".
            redPacketText.setText(String.format(Locale.getDefault(), "-¥%d", redPacket.amount));
        } else {
            findViewById(R.id.flight_price_detail_redPacket).setVisibility(View.GONE);
        }

        LinearLayout ll_loung_delay = (LinearLayout) findViewById(R.id.ll_loung_holder);
        // Clearing first keeps repeated calls from stacking lounge rows. Each entry then gets a
        // freshly inflated row, created with attachToRoot false and added explicitly at the end of
        // the loop body.
        ll_loung_delay.removeAllViews();
        for (AncillaryResp mAncillaryResp : ancillary_container.getGlobalLoungeAncillary()) {
            View item = LayoutInflater.from(mContext).inflate(R.layout.global_order_verify_price_detail_loundge_item, ll_loung_delay, false);
            TextView tv_loung_price = (TextView) item.findViewById(R.id.tv_loung_price);
            TextView tv_loung_number = (TextView) item.findViewById(R.id.tv_loung_number);
            TextView tv_loundge_name = (TextView) item.findViewById(R.id.tv_loundge_name);
            // A null entry still adds its row, left with the layout's default texts, and does not
            // by itself make the holder visible.
            if (mAncillaryResp != null) {
                ll_loung_delay.setVisibility(View.VISIBLE);
                // The price is turned into a string by concatenation and printed through %s, so it
                // appears exactly as its string form.
                tv_loung_price.setText(String.format(Locale.getDefault(), "%s", mAncillaryResp.price + ""));
                tv_loung_number.setText(String.format(Locale.getDefault(), " x %d人", adultNum + childNum));
                // Without an originPriceName, the row keeps the name text from the layout.
                if (!TextUtils.isEmpty(mAncillaryResp.originPriceName)) {
                    tv_loundge_name.setText(mAncillaryResp.originPriceName);
                }

            }
            ll_loung_delay.addView(item);
        }

        View hotel_ticket_holder = findViewById(R.id.hotel_ticket_holder);
        TextView hotel_ticket_price = (TextView) findViewById(R.id.hotel_ticket_price);
        TextView hotel_ticket_number = (TextView) findViewById(R.id.hotel_ticket_number);
        // The hotel ticket row always shows a quantity of one (" x 1份") next to the ticket's
        // price.
        if (ancillary_container.getHotelTicket() != null) {
            hotel_ticket_holder.setVisibility(View.VISIBLE);
            hotel_ticket_price.setText(String.format(Locale.getDefault(), "%s", ancillary_container.getHotelTicket().price + ""));
            hotel_ticket_number.setText(String.format(Locale.getDefault(), " x %d份", 1));

        } else {
            hotel_ticket_holder.setVisibility(View.GONE);
        }
    }
}
