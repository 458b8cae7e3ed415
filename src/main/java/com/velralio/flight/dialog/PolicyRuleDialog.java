/*
 * Builds a white, scrollable panel with one CabinRulesView for each policy rule in the departure
 * package's cabin price, and shows it full width at the bottom of the screen. If the order info,
 * the package, the cabin price or its rule list is null, the panel is shown empty.
 */
package com.velralio.flight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.response.CabinPrice;
import com.velralio.flight.entity.response.PolicyRule;
import com.velralio.flight.widget.CabinRulesView;

/**
 * 退改签详情 of an order leg: one CabinRulesView per rule of the cabin (adult rules with the adult
 * price, child rules with the child price). Shown at the bottom; create it through Builder.
 */
public class PolicyRuleDialog extends Dialog {

    private PolicyRuleDialog(Context context, FlightPlaceOrderInfo info) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ScrollView scrollView = new ScrollView(context);
        scrollView.setBackgroundColor(0xffffffff);
        LinearLayout wrapper = new LinearLayout(context);
        wrapper.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(wrapper);
        // Only the departure package is read, and a null at any step gives a null cabin price.
        CabinPrice cabinPrice = info != null && info.getDepFlightPackageProductInfo() != null
                ? info.getDepFlightPackageProductInfo().getCabinPrice() : null;
        if (cabinPrice != null && cabinPrice.policyRules != null) {
            // Both price labels are formatted once from String.valueOf of each sale price and then
            // reused for every rule.
            String adultPrice = context.getString(R.string.flight_order_price, String.valueOf(cabinPrice.adultSalePrice));
            String childPrice = context.getString(R.string.flight_order_price, String.valueOf(cabinPrice.childSalePrice));
            for (PolicyRule rule : cabinPrice.policyRules) {
                CabinRulesView view = new CabinRulesView(context);
                // Passenger type 1 gets the child price; every other type, 0 included, gets the
                // adult price.
                view.setCabinRule(rule, null, rule.getPassengerType() == 1 ? childPrice : adultPrice);
                wrapper.addView(view);
            }
        }
        setContentView(scrollView);
        Window window = getWindow();
        // A fully transparent window background leaves only the white scroll view visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        // Applied after setContentView, so the panel spans the screen width and takes only the
        // height of its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
    }

    public static class Builder {
        private Context context;
        private FlightPlaceOrderInfo flightPlaceOrderInfo;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setFlightPlaceOrderInfo(FlightPlaceOrderInfo flightPlaceOrderInfo) {
            this.flightPlaceOrderInfo = flightPlaceOrderInfo;
            return this;
        }

        /**
         * A missing order info gives an empty panel rather than an error.
         */
        public PolicyRuleDialog create() {
            return new PolicyRuleDialog(context, flightPlaceOrderInfo);
        }
    }
}
