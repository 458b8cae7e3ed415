/*
 * Builds a full-screen popup that shows fare rule text for one or two flight legs from a list of
 * policy rules. The constructor inflates the layout and sorts the caller's list in place by
 * sequence. It fills the first section from the lowest-sequence rule and, when a second rule
 * exists, fills and shows the second section. It then wires the close control and configures the
 * window. Optional rule rows are hidden together with their titles when their text is empty. With
 * a null or empty list no text is set, and the layout's own defaults stay as inflated.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.response.FlightInfoDashboardPolicyRule;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GlobalOrderDetailPolicyRulePopupWindow extends PopupWindow {
	public GlobalOrderDetailPolicyRulePopupWindow(Context context, List<FlightInfoDashboardPolicyRule> policyRules) {
		View view = LayoutInflater.from(context).inflate(R.layout.iflight_order_detail_retrun_change_sign, null);
		TextView tvRuleDes = (TextView) view.findViewById(R.id.tv_rule_des);
		TextView tvReturnRegulate = (TextView) view.findViewById(R.id.tv_return_regulate);
		TextView tvChangeRegulate = (TextView) view.findViewById(R.id.tv_change_regulate);
		TextView tvSignRule = (TextView) view.findViewById(R.id.tv_sign_rule);
		TextView tvSignRuleTitle = (TextView) view.findViewById(R.id.tv_sign_rule_title);
		TextView tvNoShowRuleTitle = (TextView) view.findViewById(R.id.tv_no_show_rule_title);
		TextView tvNoShowRule = (TextView) view.findViewById(R.id.tv_no_show_rule);
		TextView tvBaggageRuleTitle = (TextView) view.findViewById(R.id.tv_baggage_rule_title);
		TextView tvBaggageRule = (TextView) view.findViewById(R.id.tv_baggage_rule);
		LinearLayout llReturnRule = (LinearLayout) view.findViewById(R.id.ll_return_rule);
		TextView tvReturnReturnRegulate = (TextView) view.findViewById(R.id.tv_return_return_regulate);
        TextView tvReturnChangeRegulate = (TextView) view.findViewById(R.id.tv_return_change_regulate);
        TextView tvReturnSignRule = (TextView) view.findViewById(R.id.tv_return_sign_rule);
        TextView tvReturnSignRuleTitle = (TextView) view.findViewById(R.id.tv_return_sign_rule_title);
        TextView tvReturnNoShowRuleTitle = (TextView) view.findViewById(R.id.tv_return_no_show_rule_title);
        TextView tvReturnNoShowRule = (TextView) view.findViewById(R.id.tv_return_no_show_rule);
        TextView tvReturnBaggageRuleTitle = (TextView) view.findViewById(R.id.tv_return_baggage_rule_title);
        TextView tvReturnBaggageRule = (TextView) view.findViewById(R.id.tv_return_baggage_rule);

		if (policyRules != null && !policyRules.isEmpty()) {
			// Sorts ascending by sequence, so the rule with the smallest sequence drives the first
			// section; for sequences 3 and 1, compare returns 3 - 1 = 2, which places the
			// sequence-1 rule first. Sorting reorders the list the caller passed in.
			Collections.sort(policyRules, new Comparator<FlightInfoDashboardPolicyRule>() {

				@Override
				public int compare(FlightInfoDashboardPolicyRule flightInfoDashboardPolicyRule, FlightInfoDashboardPolicyRule t1) {
					return t1 == null ? flightInfoDashboardPolicyRule.sequence :
							flightInfoDashboardPolicyRule.sequence - t1.sequence;
				}
			});
			// Refund and change text are set unconditionally. The sign, no-show and baggage rows
			// below are each shown or hidden together with their titles, depending on whether
			// their text is empty. Both branches set visibility, so the result does not depend on
			// the layout's initial state.
			FlightInfoDashboardPolicyRule policyRule = policyRules.get(0);
			tvReturnRegulate.setText(policyRule.refundRuleDesc);
			tvChangeRegulate.setText(policyRule.changeRuleDesc);
			if (TextUtils.isEmpty(policyRule.signRuleDesc)) {
			    tvSignRule.setVisibility(View.GONE);
			    tvSignRuleTitle.setVisibility(View.GONE);
			} else {
                tvSignRule.setVisibility(View.VISIBLE);
                tvSignRuleTitle.setVisibility(View.VISIBLE);
                tvSignRule.setText(policyRule.signRuleDesc);
			}
			if (TextUtils.isEmpty(policyRule.noShowDesc)) {
				tvNoShowRule.setVisibility(View.GONE);
				tvNoShowRuleTitle.setVisibility(View.GONE);
			} else {
				tvNoShowRule.setVisibility(View.VISIBLE);
				tvNoShowRuleTitle.setVisibility(View.VISIBLE);
				tvNoShowRule.setText(policyRule.noShowDesc);
			}
			if (TextUtils.isEmpty(policyRule.baggageDesc)) {
				tvBaggageRule.setVisibility(View.GONE);
				tvBaggageRuleTitle.setVisibility(View.GONE);
			} else {
				tvBaggageRule.setVisibility(View.VISIBLE);
				tvBaggageRuleTitle.setVisibility(View.VISIBLE);
				tvBaggageRule.setText(policyRule.baggageDesc);
			}
			// Only the first two rules are displayed, and any rule at index 2 or later is ignored.
			// A second rule switches the heading to the per-leg label and fills the second section
			// with the same show-or-hide rules as the first.
			if (policyRules.size() > 1) {
                llReturnRule.setVisibility(View.VISIBLE);
                FlightInfoDashboardPolicyRule policyRuleReturn = policyRules.get(1);
                tvReturnReturnRegulate.setText(policyRuleReturn.refundRuleDesc);
                tvReturnChangeRegulate.setText(policyRuleReturn.changeRuleDesc);
                if (TextUtils.isEmpty(policyRuleReturn.signRuleDesc)) {
                    tvReturnSignRule.setVisibility(View.GONE);
                    tvReturnSignRuleTitle.setVisibility(View.GONE);
                } else {
                    tvReturnSignRule.setVisibility(View.VISIBLE);
                    tvReturnSignRuleTitle.setVisibility(View.VISIBLE);
                    tvReturnSignRule.setText(policyRuleReturn.signRuleDesc);
                }
                if (TextUtils.isEmpty(policyRuleReturn.noShowDesc)) {
                    tvReturnNoShowRule.setVisibility(View.GONE);
                    tvReturnNoShowRuleTitle.setVisibility(View.GONE);
                } else {
                    tvReturnNoShowRule.setVisibility(View.VISIBLE);
                    tvReturnNoShowRuleTitle.setVisibility(View.VISIBLE);
                    tvReturnNoShowRule.setText(policyRuleReturn.noShowDesc);
                }
                if (TextUtils.isEmpty(policyRuleReturn.baggageDesc)) {
                    tvReturnBaggageRule.setVisibility(View.GONE);
                    tvReturnBaggageRuleTitle.setVisibility(View.GONE);
                } else {
                    tvReturnBaggageRule.setVisibility(View.VISIBLE);
                    tvReturnBaggageRuleTitle.setVisibility(View.VISIBLE);
                    tvReturnBaggageRule.setText(policyRuleReturn.baggageDesc);
                }
                tvRuleDes.setText("去程退改签规则:");
            } else {
                // With exactly one rule the second section is hidden and the heading uses the
                // general label.
                llReturnRule.setVisibility(View.GONE);
                tvRuleDes.setText("退改签规则:");
            }
		}
		// The close control calls dismiss() on this popup window.
		view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});

		// Sized to match the parent in both directions, so the popup covers the whole window it is
		// shown over.
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置PopupWindow可获得焦点
		setFocusable(true);
		// A non-null background is set alongside focusability so the popup reacts to outside
		// touches and the back key, which some platform versions handle only when a background
		// exists.
		setBackgroundDrawable(new BitmapDrawable());
		setContentView(view);
	}
}
