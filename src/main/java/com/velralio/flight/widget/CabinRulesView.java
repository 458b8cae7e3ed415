/*
 * Builds a refund and change rules panel from a PolicyRule. setCabinRule clears the wrapper and
 * rebuilds a divider, fee-tier rows, an endorsement row and a remarks row. The remarks row can be
 * collapsed by a toggle that is added only when both refund and change tiers are present;
 * otherwise the remarks keep the visibility their row layout gives them. cabinRulesDetailOpen
 * starts false and keeps its value across setCabinRule calls, so a rebuilt panel opens in the last
 * toggled state.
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
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.response.PolicyRule;
import com.velralio.flight.entity.response.TimePartFee;
import com.velralio.flight.utils.Utils;

import java.util.List;

public class CabinRulesView extends LinearLayout implements View.OnClickListener {

	public CabinRulesView(Context context) {
		this(context, null);
	}

	public CabinRulesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private View CabinRulesDetail;
	private TextView tv_cabin_rule_switch;
	private boolean cabinRulesDetailOpen;

	@Bind(R.id.tv_cabin_rule_title) TextView tvCabinRuleTitle;
	@Bind(R.id.ll_cabin_rule_wrapper) LinearLayout llCabinRuleWrapper;


	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.flight_cabin_rule_view, this);
		ButterKnife.bind(this);
	}

	public void setCabinRule(PolicyRule policyRule, String cabinClassName, String ticketPrice) {
		// A null rule hides the whole view.
		if (policyRule == null) {
			setVisibility(View.GONE);

		} else {
			// Clearing first lets setCabinRule run again without stacking rows; a 1 dp divider
			// always leads.
			llCabinRuleWrapper.removeAllViews();
			View line = new View(getContext());
			line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(getContext(), 1)));
			line.setBackgroundColor(getResources().getColor(R.color.cabin_rule_line_color));
			llCabinRuleWrapper.addView(line);
			// Passenger type 0 gets the adult title; any other value gets the child title.
			if (policyRule.getPassengerType() == 0) {
				tvCabinRuleTitle.setText("成人退改签说明");
			} else {
				tvCabinRuleTitle.setText("儿童退改签说明");
			}
			List<TimePartFee> changeTimePartFees = policyRule.changeTimePartFees;
			List<TimePartFee> refundTimePartFees = policyRule.refundTimePartFees;
			// Fee rows appear only when both tier lists are non-empty, refund before change.
			if (changeTimePartFees != null && !changeTimePartFees.isEmpty() && refundTimePartFees != null && !refundTimePartFees.isEmpty()) {

				View refundTicketFee = assembleMultRuleView("退票费", refundTimePartFees);
				if (refundTicketFee != null) {
					llCabinRuleWrapper.addView(refundTicketFee);
				}

				View changePeriodFee = assembleMultRuleView("同舱\n改期费", changeTimePartFees);
				if (changePeriodFee != null) {
					llCabinRuleWrapper.addView(changePeriodFee);
				}

			}
			llCabinRuleWrapper.addView(assembleSingleRuleView("签转", policyRule.getEndorseNote()));
			// Null notes become empty text so the row never shows "null"; this is the row the
			// toggle shows and hides.
			CabinRulesDetail = assembleSingleRuleView("退改备注", "退票：" + (policyRule.getRefundNote() == null ? "" : policyRule.getRefundNote()) + "\n\n改期：" + (policyRule.getChangeNote() == null ? "" : policyRule.getChangeNote()));
			llCabinRuleWrapper.addView(CabinRulesDetail);

			if (changeTimePartFees != null && !changeTimePartFees.isEmpty() && refundTimePartFees != null && !refundTimePartFees.isEmpty()) {
				// changeText runs before the toggle is added so its label, arrow and the remarks
				// visibility match the flag from the start.
				View ruleSwitch = LayoutInflater.from(getContext()).inflate(R.layout.flight_cabin_rule_switch, llCabinRuleWrapper, false);
				tv_cabin_rule_switch = (TextView) ruleSwitch.findViewById(R.id.tv_cabin_rule_switch);
				tv_cabin_rule_switch.setOnClickListener(this);
				changeText();
				llCabinRuleWrapper.addView(ruleSwitch);
			}
		}
	}

	private View assembleSingleRuleView(String title, String value) {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.flight_cabin_rule_item, llCabinRuleWrapper, false);
		TextView tv_cabin_key = (TextView) view.findViewById(R.id.tv_cabin_key);
		TextView tv_cabin_value = (TextView) view.findViewById(R.id.tv_cabin_value);
		tv_cabin_key.setText(title);
		tv_cabin_value.setText(value);
		return view;
	}

	/**
	 * Returns one row with a line per tier, or null if any tier lacks a description or cost, which
	 * drops the whole row even when earlier tiers were complete.
	 */
	private View assembleMultRuleView(String title, List<TimePartFee> timePartFees) {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.flight_cabin_multiple_rule_item, llCabinRuleWrapper, false);
		LinearLayout ll_cabin_multiple_value = (LinearLayout) view.findViewById(R.id.ll_cabin_multiple_value);
		TextView tv_cabin_key = (TextView) view.findViewById(R.id.tv_cabin_key);
		tv_cabin_key.setText(title);
		for (int i = 0; i < timePartFees.size(); i++) {
			TimePartFee fee = timePartFees.get(i);
			if (TextUtils.isEmpty(fee.costDesc) || TextUtils.isEmpty(fee.cost)) {
				view = null;
				break;
			}
			View contentView = LayoutInflater.from(getContext()).inflate(R.layout.flight_cabin_multiple_price_item, ll_cabin_multiple_value, false);
			// Every line after the first gets a 10 dp top margin.
			if (i != 0) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
				lp.topMargin = Utils.dip2px(getContext(), 10);
				contentView.setLayoutParams(lp);
			}

			TextView tv_cost_desc = (TextView) contentView.findViewById(R.id.tv_cost_desc);
			TextView tv_cost = (TextView) contentView.findViewById(R.id.tv_cost);

			tv_cost_desc.setText(fee.costDesc);
			// cost must parse as a number; zero shows the free label, and anything else, e.g.
			// "150", is formatted through lounge_price_unit.
			tv_cost.setText(Double.valueOf(fee.cost) == 0 ? "免费" : getContext().getString(R.string.lounge_price_unit, fee.cost));

			ll_cabin_multiple_value.addView(contentView);
		}
		return view;
	}


	private void changeText() {
		if (cabinRulesDetailOpen) {
			CabinRulesDetail.setVisibility(VISIBLE);
			tv_cabin_rule_switch.setText("收起退改原文");
			tv_cabin_rule_switch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
		} else {
			CabinRulesDetail.setVisibility(GONE);
			tv_cabin_rule_switch.setText("查看退改原文");
			tv_cabin_rule_switch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_cabin_rule_switch:
				// Each tap flips the flag, redraws the toggle and the remarks, and sends an
				// analytics spot.
				cabinRulesDetailOpen = !cabinRulesDetailOpen;
				changeText();
				EventReportTools.sendPageSpotEvent("FlightDetailPage", "XDetailRefundOrigin");
				break;
		}
	}
}
