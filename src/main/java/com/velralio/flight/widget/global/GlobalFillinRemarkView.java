/*
 * Fills the remark section of an international booking form from the order and its fare-rule data.
 * The constructor inflates and binds the layout. A single initView call then adds one inflated
 * key/value row per departure rule, return rule and reminder entry, and finally sets the cabin
 * type text. Rows are only appended, so each section's container keeps every row added to it
 * across calls.
 */
package com.velralio.flight.widget.global;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.FlightGlobalOrderInfo;
import com.velralio.flight.entity.global.response.CabinPrice;
import com.velralio.flight.entity.global.response.FareRuleAndTransitVisa;
import com.velralio.flight.entity.global.response.Pair;

/**
 * Global 预订填写页remark页面版本
 *
 */
public class GlobalFillinRemarkView extends LinearLayout {

    @Bind(R.id.cabin_type)
    TextView cabinType;

    @Bind(R.id.rule_title)
    TextView ruleTitle;

    @Bind(R.id.dep_text)
    TextView depText;

    @Bind(R.id.dep_rule)
    LinearLayout depRule;

    @Bind(R.id.arr_text)
    TextView arrText;

    @Bind(R.id.arr_rule)
    LinearLayout arrRule;

    @Bind(R.id.remind_title)
    TextView remindTitle;

    @Bind(R.id.remind)
    LinearLayout remind;

    public GlobalFillinRemarkView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflation must come before ButterKnife.bind so that the bound ids already exist among this
     * view's children.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.iflight_fillin_remark_view, this);
        ButterKnife.bind(this);
    }

    /**
     * orderInfo must be non-null, because its cabin price is read unconditionally at the end.
     * transVisa may be null, which skips every rule and reminder section.
     */
    public void initView(FlightGlobalOrderInfo orderInfo, FareRuleAndTransitVisa transVisa) {

        if (transVisa != null && transVisa.getGoFareRules() != null) {
            ruleTitle.setVisibility(VISIBLE);
            if (!transVisa.getGoFareRules().isEmpty()) {
                int size = transVisa.getGoFareRules().size();
                // Search type 1 shows the departure label; any other type hides it, while the
                // departure rows still appear.
                if (orderInfo.getSearchType() == 1) {
                    depText.setVisibility(VISIBLE);
                } else {
                    depText.setVisibility(GONE);
                }
                depRule.setVisibility(VISIBLE);
                for (int i = 0; i < size; i++) {
                    // Inflating with a null parent drops the root layout parameters from the row
                    // XML, so addView gives the row the container's default ones.
                    View item = View.inflate(getContext(), R.layout.cabin_rule_item, null);

                    TextView key = (TextView) item.findViewById(R.id.tv_cabin_key);
                    key.setText(((Pair) transVisa.getGoFareRules().get(i)).getKey());

                    TextView value = (TextView) item.findViewById(R.id.value);
                    // Only departure values have "<br/>" tags turned into line breaks; return and
                    // reminder values are shown as given.
                    value.setText(((Pair) transVisa.getGoFareRules().get(i)).getValue().replace("<br/>", "\n"));
                    View line = item.findViewById(R.id.bottom_line);
                    // The last row hides its bottom divider. With three rules, rows 0 and 1 show
                    // it and row 2 does not.
                    if (i + 1 == size) {
                        line.setVisibility(GONE);
                    } else {
                        line.setVisibility(VISIBLE);
                    }
                    depRule.addView(item);
                }

            }

            // Return rules are listed only when the list has entries and the search type is not 0.
            // This check runs only inside the branch where the departure rule list is non-null.
            if (!transVisa.getReturnFareRules().isEmpty() && orderInfo.getSearchType() != 0) {
                int size = transVisa.getReturnFareRules().size();
                arrText.setVisibility(VISIBLE);
                arrRule.setVisibility(VISIBLE);
                for (int i = 0; i < size; i++) {
                    View item = View.inflate(getContext(), R.layout.cabin_rule_item, null);
                    TextView key = (TextView) item.findViewById(R.id.tv_cabin_key);
                    key.setText(((Pair) transVisa.getReturnFareRules().get(i)).getKey());
                    TextView value = (TextView) item.findViewById(R.id.value);
                    value.setText(((Pair) transVisa.getReturnFareRules().get(i)).getValue());
                    View line = item.findViewById(R.id.bottom_line);
                    if (i + 1 == size) {
                        line.setVisibility(GONE);
                    } else {
                        line.setVisibility(VISIBLE);
                    }
                    arrRule.addView(item);
                }
            }
        }

        if (transVisa != null && transVisa.othersList != null && !transVisa.othersList.isEmpty()) {
            remind.setVisibility(VISIBLE);
            remindTitle.setVisibility(VISIBLE);

            int size = transVisa.othersList.size();

            for (int i = 0; i < size; i++) {
                // Null reminder entries are skipped, but the divider test still uses the full list
                // size, so only the entry at the final index hides its line.
                if (transVisa.othersList.get(i) != null) {
                    View item = View.inflate(getContext(), R.layout.cabin_rule_item, null);
                    TextView key = (TextView) item.findViewById(R.id.tv_cabin_key);
                    key.setText(transVisa.othersList.get(i).getKey());
                    TextView value = (TextView) item.findViewById(R.id.value);
                    value.setText(transVisa.othersList.get(i).getValue());
                    View line = item.findViewById(R.id.bottom_line);
                    if (i + 1 == size) {
                        line.setVisibility(GONE);
                    } else {
                        line.setVisibility(VISIBLE);
                    }
                    remind.addView(item);
                }
            }
        }

        // The cabin type shows the plan's category name when both the price info and the plan
        // exist, and is cleared to an empty string otherwise.
        CabinPrice cabinPriceInfo = orderInfo.getCabinPriceInfo();
        if (cabinPriceInfo != null && cabinPriceInfo.getPlanInfo() != null) {
            cabinType.setText(cabinPriceInfo.getPlanInfo().getPlanCategoryCn());
        } else {
            cabinType.setText("");
        }

    }
}
