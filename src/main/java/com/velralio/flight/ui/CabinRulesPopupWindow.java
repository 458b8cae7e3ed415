/*
 * Full-screen popup listing cabin policy rules for the outbound flight and, on round trips, the
 * return flight. The constructor inflates the layout, binds its views, then fills each leg's
 * wrapper through assembleCabinRuleView when that leg has rules. assembleCabinRuleView builds a
 * cabin label and price strings, then adds a CabinRulesView per matching rule.
 */
package com.velralio.flight.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.response.CabinPrice;
import com.velralio.flight.entity.response.PolicyRule;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.CabinRulesView;

/**
 * 舱位规则详情弹窗
 * 
 */
public class CabinRulesPopupWindow extends PopupWindow {

    @Bind(R.id.rl_cabin_rule_close)
    RelativeLayout rlCabinRuleClose;
    @Bind(R.id.tv_go_travel_tag)
    TextView tvGoTravelTag;
    @Bind(R.id.ll_go_travel_wrapper)
    LinearLayout llGoTravelWrapper;
    @Bind(R.id.tv_back_travel_tag)
    TextView tvBackTravelTag;
    @Bind(R.id.ll_back_travel_wrapper)
    LinearLayout llBackTravelWrapper;
    @Bind(R.id.ll_back_travel)
    LinearLayout llBackTravel;

    @SuppressWarnings("deprecation")
    public CabinRulesPopupWindow(Context context, FlightPlaceOrderInfo info, boolean isSupportChild, boolean isRoundWay) {
    	// The view is inflated with no parent; fields stay null until ButterKnife.bind runs, so it
    	// must come before any field use.
    	View root = View.inflate(context, R.layout.cabin_rules_view, null);
    	ButterKnife.bind(this, root);
        // The departure product is always read; the return price is read only for round trips, so
        // on a one-way trip it stays null and the second block is skipped.
        CabinPrice goTravelCabinPrice = info.getDepFlightPackageProductInfo().getCabinPrice();
        CabinPrice backTravelCabinPrice = null;
        if (isRoundWay) {
            tvGoTravelTag.setVisibility(View.VISIBLE);
            llBackTravel.setVisibility(View.VISIBLE);
            tvBackTravelTag.setVisibility(View.VISIBLE);
            backTravelCabinPrice = info.getRetFlightPackageProductInfo().getCabinPrice();
        } else {
            // One-way trips hide the outbound tag and the whole return section.
            tvGoTravelTag.setVisibility(View.GONE);
            llBackTravel.setVisibility(View.GONE);
        }
        // 组装舱位政策
        if (goTravelCabinPrice != null && goTravelCabinPrice.getPolicyRules() != null
                && !goTravelCabinPrice.getPolicyRules().isEmpty()) {
            assembleCabinRuleView(context, goTravelCabinPrice, isSupportChild, llGoTravelWrapper);
        }
        if (backTravelCabinPrice != null && backTravelCabinPrice.getPolicyRules() != null
                && !backTravelCabinPrice.getPolicyRules().isEmpty()) {
            assembleCabinRuleView(context, backTravelCabinPrice, isSupportChild, llBackTravelWrapper);
        }

        rlCabinRuleClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The popup fills the screen and is focusable so it takes key input; the close area
        // dismisses it.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setContentView(root);
    }

    @SuppressWarnings("deprecation")
    private void assembleCabinRuleView(Context context, CabinPrice cabinPrice, boolean isSupportChild,
            LinearLayout wraper) {
        // 舱位
        String[] defaultCabins = context.getResources().getStringArray(R.array.cabin_types);
        String cabinInfo = null;
        if ("Y".equals(cabinPrice.getCabinClass())) {
            if (defaultCabins.length > 0) {
                cabinInfo = context.getString(R.string.flight_info_cabin, defaultCabins[0], cabinPrice.getCodeName());
            }
        }
        if ("C".equals(cabinPrice.getCabinClass())) {
            if (defaultCabins.length > 0) {
                cabinInfo = context.getString(R.string.flight_info_cabin, defaultCabins[1], cabinPrice.getCodeName());
            }
        }
        if ("F".equals(cabinPrice.getCabinClass())) {
            if (defaultCabins.length > 0) {
                cabinInfo = context.getString(R.string.flight_info_cabin, defaultCabins[2], cabinPrice.getCodeName());
            }
        }

        // 价格
        String adultPrice = context.getString(R.string.flight_order_price,
                String.valueOf(cabinPrice.getAdultSalePrice()))
                + " （不含税）";
        String childPrice = context.getString(R.string.flight_order_price,
                String.valueOf(cabinPrice.getChildSalePrice()))
                + " （不含税）";

        // 舱位政策
        for (PolicyRule rule : cabinPrice.getPolicyRules()) {
            if (rule.getPassengerType() == 0) { // 成人
                CabinRulesView cabinRulesView = new CabinRulesView(context);
                cabinRulesView.setCabinRule(rule, cabinInfo, adultPrice);
                wraper.addView(cabinRulesView);
            }
            if (rule.getPassengerType() == 1 && isSupportChild) { // 儿童
                View view = new View(context);
                // dip2px converts the 20dp spacer height to pixels for this context.
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils
                        .dip2px(context, 20)));
                wraper.addView(view);
                CabinRulesView cabinRulesView = new CabinRulesView(context);
                cabinRulesView.setCabinRule(rule, cabinInfo, childPrice);
                wraper.addView(cabinRulesView);
            }
        }
    }
}
