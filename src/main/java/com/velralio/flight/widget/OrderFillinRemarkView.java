/*
 * Renders the remark area of an order form: luggage notes, plus rule rows for the outbound trip
 * and, on round trips, the return trip. initView reads each trip's CabinPrice from the
 * FlightPlaceOrderInfo, toggles the return-trip views, and joins the first luggage note of each
 * trip into one text. It then hands each trip's rules to assembleCabinRuleView, which resolves a
 * cabin label and prices and appends CabinRulesView rows to that trip's wrapper. Rows are appended
 * and never removed, so each call of initView adds another set.
 */
package com.velralio.flight.widget;

import android.content.Context;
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

import java.util.List;

public class OrderFillinRemarkView extends LinearLayout {

    @Bind(R.id.tv_go_travel_tag)
    TextView tvGoTravelTag;
    @Bind(R.id.ll_go_travel_wrapper)
    LinearLayout llGoTravelWrapper;
    @Bind(R.id.ll_back_travel)
    LinearLayout llBackTravel;
    @Bind(R.id.ll_luggage_explain)
    LinearLayout llLuggageExplain;
    @Bind(R.id.tv_luggage_explain)
    TextView tvLuggageExplain;
    @Bind(R.id.tv_back_travel_tag)
    TextView tvBackTravelTag;
    @Bind(R.id.ll_back_travel_wrapper)
    LinearLayout llBackTravelWrapper;

    public OrderFillinRemarkView(Context context) {
        super(context);
        init(context);
    }

    public OrderFillinRemarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderFillinRemarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_fillin_remark, this);
        ButterKnife.bind(this);
    }

    /**
     * The departure product info and its cabin price must be non-null, as must the return ones
     * when isFlightItemFromRoundway is true, since they are dereferenced without checks.
     */
    public void initView(FlightPlaceOrderInfo flightPlaceOrderInfo,
                         boolean isSupportChild, boolean isFlightItemFromRoundway) {
        CabinPrice depCabinPrice = flightPlaceOrderInfo.getDepFlightPackageProductInfo().getCabinPrice();
        CabinPrice retCabinPrice = null;

        if (isFlightItemFromRoundway) {
            tvGoTravelTag.setVisibility(VISIBLE);
            llBackTravel.setVisibility(VISIBLE);
            tvBackTravelTag.setVisibility(VISIBLE);

            retCabinPrice = flightPlaceOrderInfo.getRetFlightPackageProductInfo().getCabinPrice();
        } else {
            // On one-way trips the return block is hidden and retCabinPrice stays null, which both
            // the luggage text and the return rules below test for.
            tvGoTravelTag.setVisibility(GONE);
            llBackTravel.setVisibility(GONE);
        }

        // 行李规定追加到航班信息的备注
        llLuggageExplain.setVisibility(GONE);
        StringBuilder luggageExplain = new StringBuilder();
        // Example: an outbound note of 20kg and a return note of 10kg give 去程:20kg, a newline,
        // then 返程:10kg. A one-way trip with 20kg gives just 20kg. If only the outbound leg of a
        // round trip has a note, the text ends with a newline.
        String goLuggageInfo = findLuggageInfo(depCabinPrice.policyRules);
        if (goLuggageInfo != null) {
            llLuggageExplain.setVisibility(VISIBLE);

            // 单程行程中隐藏“去程”标签
            if (retCabinPrice == null) {
                luggageExplain.append(goLuggageInfo);
            } else {
                luggageExplain.append("去程:" + goLuggageInfo + "\n");
            }
        }

        // A return-only note also shows the section, which then reads 返程:10kg with no outbound
        // line.
        if (retCabinPrice != null) {
            String backLuggageInfo = findLuggageInfo(retCabinPrice.policyRules);
            if (backLuggageInfo != null) {
                llLuggageExplain.setVisibility(VISIBLE);
                luggageExplain.append("返程:").append(backLuggageInfo);
            }
        }

        // If no trip has a note, the section stays hidden and the text view keeps whatever it held
        // before.
        if (luggageExplain.toString().length() > 0 && llLuggageExplain.getVisibility() == VISIBLE) {
            tvLuggageExplain.setText(luggageExplain.toString());
        }

        // A trip whose rule list is null or empty gets no rows.
        if (depCabinPrice.policyRules != null && !depCabinPrice.policyRules.isEmpty()) {
            assembleCabinRuleView(depCabinPrice, isSupportChild, llGoTravelWrapper);
        }

        if (retCabinPrice != null && retCabinPrice.policyRules != null && !retCabinPrice.policyRules.isEmpty()) {
            assembleCabinRuleView(retCabinPrice, isSupportChild, llBackTravelWrapper);
        }
    }

    private void assembleCabinRuleView(CabinPrice cabinPrice, boolean isSupportChild,
                                       LinearLayout travelWrapper) {
        // Class letters map to indexes of cabin_types: the sixteen listed letters to index 0, C
        // and D to 1, and F and A to 2. Any other letter leaves cabin null.
        String[] cabinTypes = getContext().getResources().getStringArray(R.array.cabin_types);
        // 舱位
        String cabin = null;
        // cabinClass细分
        if ("Y".equals(cabinPrice.cabinClass) || "B".equals(cabinPrice.cabinClass)
                || "H".equals(cabinPrice.cabinClass) || "K".equals(cabinPrice.cabinClass)
                || "L".equals(cabinPrice.cabinClass) || "M".equals(cabinPrice.cabinClass)
                || "N".equals(cabinPrice.cabinClass) || "Q".equals(cabinPrice.cabinClass)
                || "T".equals(cabinPrice.cabinClass) || "X".equals(cabinPrice.cabinClass)
                || "U".equals(cabinPrice.cabinClass) || "E".equals(cabinPrice.cabinClass)
                || "W".equals(cabinPrice.cabinClass) || "R".equals(cabinPrice.cabinClass)
                || "O".equals(cabinPrice.cabinClass) || "G".equals(cabinPrice.cabinClass)) {
            if (cabinTypes.length > 0) {
                // With no code name the label is the bare cabin type; otherwise the type and code
                // name are filled into flight_info_cabin.
                if (TextUtils.isEmpty(cabinPrice.codeName)) {
                    cabin = cabinTypes[0];
                } else {
                    cabin = getContext().getString(R.string.flight_info_cabin, cabinTypes[0], cabinPrice.codeName);
                }
            }
        }
        // The length check only proves one entry, so indexes 1 and 2 rely on the array holding at
        // least three.
        if ("C".equals(cabinPrice.cabinClass) || "D".equals(cabinPrice.cabinClass)) {
            if (cabinTypes.length > 0) {
                if (TextUtils.isEmpty(cabinPrice.codeName)) {
                    cabin = cabinTypes[1];
                } else {
                    cabin = getContext().getString(R.string.flight_info_cabin, cabinTypes[1], cabinPrice.codeName);
                }
            }
        }
        if ("F".equals(cabinPrice.cabinClass) || "A".equals(cabinPrice.cabinClass)) {
            if (cabinTypes.length > 0) {
                if (TextUtils.isEmpty(cabinPrice.codeName)) {
                    cabin = cabinTypes[2];
                } else {
                    cabin = getContext().getString(R.string.flight_info_cabin, cabinTypes[2], cabinPrice.codeName);
                }
            }
        }
        String adultSalePrice = null, childSalePrice = null;
        // A price of zero or below leaves the string null for its rows. A positive price is
        // formatted with flight_order_price and gets a tax-excluded suffix.
        if (cabinPrice.adultSalePrice > 0) {
            adultSalePrice = getContext().getString(R.string.flight_order_price, String.valueOf(cabinPrice.adultSalePrice)) + " （不含税）";
        }
        if (cabinPrice.childSalePrice > 0) {
            childSalePrice = getContext().getString(R.string.flight_order_price, String.valueOf(cabinPrice.childSalePrice)) + " （不含税）";
        }

        for (PolicyRule policyRule : cabinPrice.policyRules) {
            // Every type 0 rule adds an adult row with the cabin label and adult price. A type 1
            // rule adds a child row, without a cabin label, only when isSupportChild is true.
            // Other types add nothing.
            if (policyRule.getPassengerType() == 0) {
                CabinRulesView cabinRulesView = new CabinRulesView(getContext());
                cabinRulesView.setCabinRule(policyRule, cabin, adultSalePrice);
                travelWrapper.addView(cabinRulesView);
            }
            if (policyRule.getPassengerType() == 1 && isSupportChild) {
                View view = new View(getContext());
                // A 20 dp spacer, converted to pixels by Utils.dip2px, separates each child row
                // from the row above it.
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, Utils.dip2px(getContext(), 20f)));
                travelWrapper.addView(view);

                CabinRulesView cabinRulesView = new CabinRulesView(getContext());
                cabinRulesView.setCabinRule(policyRule, null, childSalePrice);
                travelWrapper.addView(cabinRulesView);
            }
        }
    }

    /**
     * Returns the first non-empty luggage note in list order, or null when the list is null, empty
     * or has no such note.
     */
    private String findLuggageInfo(List<PolicyRule> policyRules) {
        String luggageInfo = null;
        if (policyRules != null) {
            for (PolicyRule rule : policyRules) {
                String luggageNote = rule.getLuggageNote();
                if (!TextUtils.isEmpty(luggageNote)) {
                    luggageInfo = rule.getLuggageNote();
                    break;
                }
            }
        }

        return luggageInfo;
    }
}
