/*
 * A full-screen, focusable popup that lists cabin fare rules. The four-argument constructor fills
 * the outbound section, and the return section on round trips, from the order's cabin prices, and
 * builds a luggage note from the first non-empty luggage text on each leg. The one-argument
 * constructor leaves the outbound section empty until showCabinRules fills it and shows the popup.
 * Both constructors bind the views before touching any field and set the content view last.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.CabinPriceInfoDetail;
import com.velralio.flight.entity.ConditionRule;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.RespCabinRules;
import com.velralio.flight.entity.response.CabinPrice;
import com.velralio.flight.entity.response.PolicyRule;
import com.velralio.flight.utils.Utils;

import java.util.List;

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

    @Bind(R.id.ll_cabin_rules_luggage_explain)
    LinearLayout ll_cabin_rules_luggage_explain;
        @Bind(R.id.tv_cabin_rules_luggage_explain)
        TextView tv_cabin_rules_luggage_explain;

    public CabinRulesPopupWindow(Context context, FlightPlaceOrderInfo flightPlaceOrderInfo, boolean isSupportChild, boolean isRoundWay) {
        View view = View.inflate(context,R.layout.cabin_rules_view,null);
        // Binding must come before any field access below, because the fields are null until then.
        ButterKnife.bind(this, view);

        // The outbound product info is dereferenced directly. Its cabin price may be null, and
        // that is checked before use.
        CabinPrice go_cabinPrice = flightPlaceOrderInfo.getDepFlightPackageProductInfo().getCabinPrice();
        CabinPrice retCabinPrice = null;
        if(isRoundWay){
            tvGoTravelTag.setVisibility(View.VISIBLE);
            llBackTravel.setVisibility(View.VISIBLE);
            tvBackTravelTag.setVisibility(View.VISIBLE);
            retCabinPrice = flightPlaceOrderInfo.getRetFlightPackageProductInfo().getCabinPrice();
        } else {//单程
            tvGoTravelTag.setVisibility(View.GONE);
            llBackTravel.setVisibility(View.GONE);
        }

        // A leg's section is filled only when it has at least one policy rule. Otherwise its
        // wrapper keeps the layout's contents.
        if (go_cabinPrice != null && go_cabinPrice.policyRules != null && !go_cabinPrice.policyRules.isEmpty()) {
            assembleCabinRuleView(context, go_cabinPrice, isSupportChild, llGoTravelWrapper);
        }

        if (retCabinPrice != null && retCabinPrice.policyRules != null && !retCabinPrice.policyRules.isEmpty()) {
            assembleCabinRuleView(context, retCabinPrice, isSupportChild, llBackTravelWrapper);
        }
        // Leg prefixes are added only when a return price exists. For a one-way note "A" the text
        // is "A". For a round trip with notes "A" and "B" it is "去程:A\n返程:B". If only the return
        // leg has a note, it is "返程:B".
        StringBuilder luggageStr = new StringBuilder();
        if (go_cabinPrice != null) {
            String luggageInfo = getLuggageInfo(go_cabinPrice.policyRules);
            if (luggageInfo != null) {
                if (retCabinPrice != null) {
                    luggageInfo = "去程:" + luggageInfo + "\n";
                }
                luggageStr.append(luggageInfo);
            }
        }
        if (retCabinPrice != null) {
            String luggageInfo = getLuggageInfo(retCabinPrice.policyRules);
            if(luggageInfo!=null){
                luggageStr.append("返程:").append(luggageInfo);
            }
        }

        // The luggage section is shown only when at least one leg supplied a note.
        if (!TextUtils.isEmpty(luggageStr.toString())) {
            ll_cabin_rules_luggage_explain.setVisibility(View.VISIBLE);
            tv_cabin_rules_luggage_explain.setText(luggageStr.toString());
        } else {
            ll_cabin_rules_luggage_explain.setVisibility(View.GONE);
        }

        rlCabinRuleClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 宽高铺满
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 获取焦点必备
        setFocusable(true);
        // 设置背景
        setBackgroundDrawable(new BitmapDrawable());

        // The content is set after size, focus and background so the popup is fully configured
        // before it is shown.
        setContentView(view);
    }

    /**
     * For the international screens, which give the rules later through showCabinRules. Only the
     * outbound section is used.
     */
    public CabinRulesPopupWindow(Context context) {
        // This constructor hides the outbound tag, the return section and the luggage note. The
        // outbound wrapper stays empty until showCabinRules fills it.
        View view = View.inflate(context, R.layout.cabin_rules_view, null);
        ButterKnife.bind(this, view);
        tvGoTravelTag.setVisibility(View.GONE);
        llBackTravel.setVisibility(View.GONE);
        ll_cabin_rules_luggage_explain.setVisibility(View.GONE);
        rlCabinRuleClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(view);
    }

    /**
     * This popup has no booking button, so there is nothing to hide.
     */
    public void hideBookCabin() {
    }

    /**
     * Booking hook that screens may override; this popup offers no booking button that calls it.
     */
    public void bookCabinNow(CabinPriceInfoDetail cabinPriceInfo) {
    }

    /**
     * Shows the Chinese fare rule's refund and change notes as one rule view.
     */
    public void showCabinRules(CabinPriceInfoDetail cabinPriceInfo, RespCabinRules cabinRules, View parent) {
        // Earlier rule views are cleared, so calling this again replaces the content instead of
        // appending to it.
        llGoTravelWrapper.removeAllViews();
        // Without a Chinese fare rule nothing is added, but the popup is still shown with an empty
        // outbound section.
        ConditionRule fareRule = cabinRules.getCnFareRule();
        if (fareRule != null) {
            PolicyRule rule = new PolicyRule();
            rule.setRefundNote(fareRule.getRefund());
            rule.setChangeNote(fareRule.getChange());
            CabinRulesView view = new CabinRulesView(parent.getContext());
            // The cabin label and price are passed as null because only the refund and change
            // notes are shown here.
            view.setCabinRule(rule, null, null);
            llGoTravelWrapper.addView(view);
        }
        // Shown in the window of the parent view, placed at the top with no offset.
        showAtLocation(parent, Gravity.TOP, 0, 0);
    }

    private void assembleCabinRuleView(Context context,  CabinPrice cabinPrice, boolean isSupportChild, LinearLayout llTravelWrapper) {
        // The cabin label is chosen from the cabin_types array by cabin class: Y uses index 0, C
        // uses index 1 and F uses index 2. Any other class leaves the label null. For example,
        // class C with code name J formats flight_info_cabin with cabinTypes[1] and J.
        String[] cabinTypes = context.getResources().getStringArray(R.array.cabin_types);
        String cabinPriceStr = null;
        // Both price texts are built with the same format string plus a fixed suffix, whether or
        // not they are used.
        String adultPrice = context.getString(R.string.flight_order_price, String.valueOf(cabinPrice.adultSalePrice)) + " （不含税）";
        String childPrice = context.getString(R.string.flight_order_price, String.valueOf(cabinPrice.childSalePrice)) + " （不含税）";
        if ("Y".equals(cabinPrice.cabinClass)) {
            cabinPriceStr = !(cabinTypes.length > 0) ? null : context.getString(R.string.flight_info_cabin, cabinTypes[0], cabinPrice.codeName);
        }
        if ("C".equals(cabinPrice.cabinClass)) {
            cabinPriceStr = !(cabinTypes.length > 0) ? null : context.getString(R.string.flight_info_cabin, cabinTypes[1], cabinPrice.codeName);
        }
        if ("F".equals(cabinPrice.cabinClass)) {
            cabinPriceStr = !(cabinTypes.length > 0) ? null : context.getString(R.string.flight_info_cabin, cabinTypes[2], cabinPrice.codeName);
        }
        // Rules are added in list order. Type 0 gets the cabin label and adult price. Type 1 is
        // added only when children are supported, after a 20dp spacer, with the child price and no
        // label. Other types are skipped.
        for (PolicyRule rule : cabinPrice.policyRules) {
            if (rule.getPassengerType() == 0) {
                CabinRulesView view = new CabinRulesView(context);
                view.setCabinRule(rule, cabinPriceStr, adultPrice);
                llTravelWrapper.addView(view);
            }
           if (rule.getPassengerType() == 1 && isSupportChild) {
               View intervalView = new View(context);
               LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(context, 20.0F));
               intervalView.setLayoutParams(params);
               llTravelWrapper.addView(intervalView);
                CabinRulesView view = new CabinRulesView(context);
                view.setCabinRule(rule, null, childPrice);
                llTravelWrapper.addView(view);
            }
            }
  }

    /**
     * Returns the first non-empty luggage note in list order. It returns null for a null list or
     * when every note is empty.
     */
    private String getLuggageInfo(List<PolicyRule> policyRuleList) {
        String luggage = null;
        if (policyRuleList == null) {
            return luggage;
        }
        for (PolicyRule policyRule : policyRuleList) {
            if (!TextUtils.isEmpty(policyRule.getLuggageNote())) {
                luggage = policyRule.getLuggageNote();
                break;
            }
        }
        return luggage;

    }


}
