/*
 * Renders cabin policy rules for an order: one section for the outbound flight and, on round
 * trips, a second for the return flight. The constructors inflate the layout into this view and
 * bind its fields. initView picks the cabin prices from the order info and shows or hides the
 * return section. assembleCabinRuleView then appends one CabinRulesView per shown rule to the
 * given wrapper, with a cabin label and a formatted price.
 */
package com.velralio.flight.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.response.CabinPrice;
import com.velralio.flight.entity.response.PolicyRule;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.CabinRulesView;

public class OrderFillinRemarkView extends LinearLayout {

    public OrderFillinRemarkView(Context context) {
        super(context);
        init(context);
    }

    public OrderFillinRemarkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderFillinRemarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Bind(R.id.tv_go_travel_tag) TextView tvGoTravelTag;
    @Bind(R.id.ll_go_travel_wrapper) LinearLayout llGoTravelWrapper;
    @Bind(R.id.ll_back_travel) LinearLayout llBackTravel;
    @Bind(R.id.tv_back_travel_tag) TextView tvBackTravelTag;
    @Bind(R.id.ll_back_travel_wrapper) LinearLayout llBackTravelWrapper;

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_fillin_remark, this);
        ButterKnife.bind(this);
    }

    public void initView(FlightPlaceOrderInfo placeOrderInfo, boolean supportChild, boolean isRoundWay) {
        // The outbound product info is read unconditionally, so it must be non-null for every
        // order; the return product is read only when isRoundWay is true.
        CabinPrice departCabinPrice = placeOrderInfo.getDepFlightPackageProductInfo().getCabinPrice();
        CabinPrice returnCabinPrice = null;
        if (isRoundWay) {
            tvGoTravelTag.setVisibility(VISIBLE);
            llBackTravel.setVisibility(VISIBLE);
            tvBackTravelTag.setVisibility(VISIBLE);
            returnCabinPrice = placeOrderInfo.getRetFlightPackageProductInfo().getCabinPrice();
        } else {
            // On one-way orders returnCabinPrice stays null, so the return section is hidden and
            // never filled.
            tvGoTravelTag.setVisibility(GONE);
            llBackTravel.setVisibility(GONE);
        }

        // Rules are added only when a non-empty list exists. Each call appends to the wrappers
        // without clearing them, so calling initView twice shows every rule twice.
        if (departCabinPrice != null && departCabinPrice.getPolicyRules() != null && !departCabinPrice.getPolicyRules().isEmpty()) {
            assembleCabinRuleView(departCabinPrice, supportChild, llGoTravelWrapper);
        }

        if (returnCabinPrice != null && returnCabinPrice.getPolicyRules() != null && !returnCabinPrice.getPolicyRules().isEmpty()) {
            assembleCabinRuleView(returnCabinPrice, supportChild, llBackTravelWrapper);
        }
    }

    private void assembleCabinRuleView(CabinPrice cabinPrice, boolean supportChild, LinearLayout wrapper) {
        // The cabin class code picks an entry of cabin_types: Y uses index 0, C index 1 and F
        // index 2, while any other code leaves cabinType null. A non-empty code name is merged in
        // through flight_info_cabin; otherwise the bare entry is used.
        String[] cabinTypes = getContext().getResources().getStringArray(R.array.cabin_types);
        String cabinType = null;
        if ("Y".equals(cabinPrice.getCabinClass()) && cabinTypes.length > 0) {
            if (TextUtils.isEmpty(cabinPrice.getCodeName())) {
                cabinType = cabinTypes[0];
            } else {
                cabinType = getContext().getString(R.string.flight_info_cabin, cabinTypes[0], cabinPrice.getCodeName());
            }
        }
        if ("C".equals(cabinPrice.getCabinClass()) && cabinTypes.length > 0) {
            if (TextUtils.isEmpty(cabinPrice.getCodeName())) {
                cabinType = cabinTypes[1];
            } else {
                cabinType = getContext().getString(R.string.flight_info_cabin, cabinTypes[1], cabinPrice.getCodeName());
            }
        }
        if ("F".equals(cabinPrice.getCabinClass()) && cabinTypes.length > 0) {
            if (TextUtils.isEmpty(cabinPrice.getCodeName())) {
                cabinType = cabinTypes[2];
            } else {
                cabinType = getContext().getString(R.string.flight_info_cabin, cabinTypes[2], cabinPrice.getCodeName());
            }
        }

        CabinRulesView cabinRulesView;
        String price = null;
        String childPrice = null;
        // A price is shown only when it is positive: its String.valueOf text goes into
        // flight_order_price and a fixed suffix is appended. Zero or less leaves the price null.
        if (cabinPrice.getAdultSalePrice() > 0)
            price = getContext().getString(R.string.flight_order_price, String.valueOf(cabinPrice.getAdultSalePrice())) + " （不含税）";
        if (cabinPrice.getChildSalePrice() > 0)
            childPrice = getContext().getString(R.string.flight_order_price, String.valueOf(cabinPrice.getChildSalePrice())) + " （不含税）";
        // Rules keep their list order. Type 0 rules always get a view with the adult price. Type 1
        // rules get a spacer and a view with the child price, but only when supportChild is true.
        // Other types are skipped.
        for (PolicyRule policyRule : cabinPrice.getPolicyRules()) {
            if (policyRule.getPassengerType() == 0) {
                cabinRulesView = new CabinRulesView(getContext());
                cabinRulesView.setCabinRule(policyRule, cabinType, price);
                wrapper.addView(cabinRulesView);
            }
            if (policyRule.getPassengerType() == 1 && supportChild) {
                View divider = new View(getContext());
                // The spacer's 20 dp height is converted to pixels for the current screen density.
                divider.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, Utils.dip2px(getContext(), 20)));
                wrapper.addView(divider);

                cabinRulesView = new CabinRulesView(getContext());
                cabinRulesView.setCabinRule(policyRule, cabinType, childPrice);
                wrapper.addView(cabinRulesView);
            }
        }
    }
}
