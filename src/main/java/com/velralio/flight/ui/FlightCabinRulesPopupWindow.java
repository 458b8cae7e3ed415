/*
 * Builds a full-screen popup that shows one cabin fare's rules, child-ticket text, product notes
 * and price, plus a submit button. The constructor inflates popup_cabin_rules and lets ButterKnife
 * fill the annotated view fields through the generated binder. It then reads a CabinPrice once to
 * set text, visibility and button state; nothing updates afterwards. Submitting casts the context
 * to FlightsInfoActivity, calls nextActivity with the cabin and dismisses the window, so the popup
 * must be created from that activity.
 */
package com.velralio.flight.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.activity.FlightsInfoActivity;
import com.velralio.flight.entity.response.CabinPrice;
import com.velralio.flight.entity.response.CabinPromotionInfo;
import com.velralio.flight.entity.response.PolicyRule;
import com.velralio.flight.entity.response.Xproduct;
import com.velralio.flight.manager.FlightInfoManager;
import com.velralio.flight.widget.CabinRulesView;

import java.util.ArrayList;
import java.util.List;

public class FlightCabinRulesPopupWindow extends PopupWindow {
	@Bind(R.id.view_cabin_rules)
	CabinRulesView viewCabinRules;
	@Bind(R.id.tv_flight_child_explain)
	TextView tvFlightChildExplain;
	@Bind(R.id.ll_flight_child_explain)
	LinearLayout llFlightChildExplain;
	@Bind(R.id.tv_flight_cabin_produce_explain)
	TextView tvFlightCabinProduceExplain;
	@Bind(R.id.ll_flight_cabin_produce_explain)
	LinearLayout llFlightCabinProduceExplain;
	@Bind(R.id.main_price)
	TextView mainPrice;
	@Bind(R.id.additional_price_add_symbol)
	TextView additionalPriceAddSymbol;
	@Bind(R.id.additional_price_symbol)
	TextView additionalPriceSymbol;
	@Bind(R.id.additional_price)
	TextView additionalPrice;
	@Bind(R.id.tv_flight_cabin_info_submit)
	TextView tvFlightCabinInfoSubmit;
	@Bind(R.id.rl_cabin_rule_close)
	RelativeLayout rlCabinRuleClose;

	@SuppressLint("StringFormatMatches")
	public FlightCabinRulesPopupWindow(final Context context, CabinPrice cabinPrice, final int position, ArrayList<Xproduct> submitXProducts) {
		final View mMenuView = View.inflate(context, R.layout.popup_cabin_rules, null);

		// Must run before any field below is touched, since the fields stay null until the binder
		// assigns them.
		ButterKnife.bind(this, mMenuView);

		List<PolicyRule> policyRules = cabinPrice.getPolicyRules();
		PolicyRule adultPolicyRule = null;

		// Takes the first rule whose passenger type is 0 and stops looking. If none matches,
		// adultPolicyRule stays null and is passed on as null, and the remark prefix below is
		// skipped.
		for (PolicyRule p : policyRules) {
			if (p.getPassengerType() == 0) {
				adultPolicyRule = p;
				break;
			}
		}

		/*************************************** 转签和升舱条款 *****************************************/
		// 舱位,退票，变更
		String[] cabinTypes = context.getResources().getStringArray(R.array.cabin_types);
		String cabinType = null;

		// Cabin classes Y, C and F use entries 0, 1 and 2 of cabin_types. Any other class leaves
		// cabinType null for setCabinRule.
		if ("Y".equals(cabinPrice.getCabinClass()) && cabinTypes.length > 0) {
			cabinType = context.getString(R.string.flight_info_cabin, cabinTypes[0], cabinPrice.getCodeName());// 舱位
		}

		if ("C".equals(cabinPrice.getCabinClass()) && cabinTypes.length > 0) {
			cabinType = context.getString(R.string.flight_info_cabin, cabinTypes[1], cabinPrice.getCodeName());// 舱位
		}

		if ("F".equals(cabinPrice.getCabinClass()) && cabinTypes.length > 0) {
			cabinType = context.getString(R.string.flight_info_cabin, cabinTypes[2], cabinPrice.getCodeName());// 舱位
		}

		// For example, an adult sale price of 800 is formatted through flight_order_price and then
		// followed by the fixed tax-excluded suffix.
		String price = context.getString(R.string.flight_order_price, String.valueOf(cabinPrice.getAdultSalePrice())) + " （不含税）";

		// 舱位 票价 明细
		viewCabinRules.setCabinRule(adultPolicyRule, cabinType, price);

		/***************************************** 儿童票 ***********************************************************/
		if (cabinPrice.getChildSalePrice() <= 0) {
			// Any child price of zero or below shows the not-supported text instead of a price.
			tvFlightChildExplain.setText(R.string.ticket_nonsupport_child); // 不支持儿童票
		} else {
			tvFlightChildExplain.setText(context.getString(R.string.ticket_child_price, cabinPrice.getChildSalePrice())); // 儿童票
		}

		/****************************************** 产品说明和点餐/安检 说明 *************************************************/
		if (!TextUtils.isEmpty(cabinPrice.getSaleTypeTips())) {
			// The explain section appears only when sale-type tips exist; a policy remark alone is
			// never shown. For a remark "A" and tips "B<br>C", the text becomes "A\nB\nC". The
			// promotion description and bill description are then each added on a new line when
			// they are non-empty.
			String s = "";
			if ((adultPolicyRule != null) && (!TextUtils.isEmpty(adultPolicyRule.getRemark()))) {
				s = adultPolicyRule.getRemark() + "\n";
			}
			String saleTypeTipsText = cabinPrice.getSaleTypeTips().replaceAll("<br>", "\n"); // 安检说明
			llFlightCabinProduceExplain.setVisibility(View.VISIBLE);
			String explain = String.format("%s%s", s, saleTypeTipsText);
			CabinPromotionInfo promotionInfo = cabinPrice.getPromotionInfo();
			if (promotionInfo != null && !TextUtils.isEmpty(promotionInfo.getOnlineDesCn())) {
				explain += "\n" + promotionInfo.getOnlineDesCn();//优惠活动产品描述
			}
			if (!TextUtils.isEmpty(cabinPrice.getProvideBillDes())) {
				explain += "\n" + cabinPrice.getProvideBillDes();
			}
			tvFlightCabinProduceExplain.setText(explain);
		} else {
			llFlightCabinProduceExplain.setVisibility(View.GONE);
		}
		
		/********************************************* 加价购 *********************************************************/

		String ticketPrice = String.valueOf(cabinPrice.getAdultSalePrice());
		// The add-on amount comes from FlightInfoManager for the products passed in. Only a
		// positive amount shows the plus sign, currency symbol and amount next to the adult price.
		// A null or empty list and a total of zero or less all hide those three views.
		if (submitXProducts != null && !submitXProducts.isEmpty()) {
			int promotionPrice = FlightInfoManager.getInstance(context).caculatePromotionPrice(submitXProducts);
			if (promotionPrice > 0) {
				additionalPrice.setVisibility(View.VISIBLE);
				additionalPriceSymbol.setVisibility(View.VISIBLE);
				additionalPriceAddSymbol.setVisibility(View.VISIBLE);
				additionalPrice.setText(promotionPrice + "");
				mainPrice.setText(ticketPrice + "");
			} else {
				additionalPrice.setVisibility(View.GONE);
				additionalPriceSymbol.setVisibility(View.GONE);
				additionalPriceAddSymbol.setVisibility(View.GONE);
				mainPrice.setText(ticketPrice + "");
			}
		} else {
			additionalPrice.setVisibility(View.GONE);
			additionalPriceSymbol.setVisibility(View.GONE);
			additionalPriceAddSymbol.setVisibility(View.GONE);
			mainPrice.setText(ticketPrice + "");
		}

		// The submit button gets a click listener only in its enabled branches. A sold-out cabin
		// (count of zero or below) and a missing required add-on leave it disabled and without a
		// listener.
		if (cabinPrice.getTicketCount() <= 0) {
			tvFlightCabinInfoSubmit.setEnabled(false);
		} else {
			CabinPromotionInfo promotionInfo = cabinPrice.getPromotionInfo();
			// No add-on is required when there is no promotion, when selectLeastX is zero or
			// below, or when the promotion lists no products.
			if (promotionInfo == null || promotionInfo.getSelectLeastX() <= 0
					|| promotionInfo.getXproducts() == null || promotionInfo.getXproducts().isEmpty()) {// 如果没有加价购，按钮可用
				tvFlightCabinInfoSubmit.setEnabled(true);
				tvFlightCabinInfoSubmit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((FlightsInfoActivity) context).nextActivity(cabinPrice);
						dismiss();
					}
				});
			} else {
				// The check uses the checked flags on the promotion's own product list, not
				// submitXProducts. A single checked, non-null product is enough to enable the
				// button.
				boolean isAdditionalChecked = false;
				List<Xproduct> xproducts = promotionInfo.getXproducts();
				for (Xproduct xproduct2 : xproducts) {
					if (xproduct2 != null && xproduct2.isChecked()) {
						isAdditionalChecked = true;
						break;
					}
				}

				if (!isAdditionalChecked) {// 最少选中一件加价购商品
					tvFlightCabinInfoSubmit.setEnabled(false);
				} else {
					tvFlightCabinInfoSubmit.setEnabled(true);
					tvFlightCabinInfoSubmit.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							((FlightsInfoActivity) context).nextActivity(cabinPrice);
							dismiss();
						}
					});
				}
			}
		}

		rlCabinRuleClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// 设置PopupWindow的View
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setBackgroundDrawable(new BitmapDrawable());
		// The content view is set last, after every bound view has been filled.
		this.setContentView(mMenuView);

	}

}
