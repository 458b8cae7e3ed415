/*
 * Builds a full-screen popup listing the refund, change and endorsement rules of a flight order
 * from the fare-rule list in the order-detail response. The first rule fills the main block. A
 * second rule, when present, fills an extra block and switches the heading to the outbound
 * wording. The window closes on a tap on the backdrop or on a tap without dragging inside the
 * scrolling area.
 */
package com.velralio.flight.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.global.response.FareRule;
import com.velralio.flight.entity.global.response.GetFlightOrderDetail4CtripResp;

import java.util.List;

public class GlobalHotelOrderDetailRulePopupWindow extends PopupWindow {

	public GlobalHotelOrderDetailRulePopupWindow(Context context, GetFlightOrderDetail4CtripResp getFlightOrderDetailResp) {
		View view = LayoutInflater.from(context).inflate(R.layout.iflight_order_detail_retrun_change_sign, null);
		TextView tvRuleDes = (TextView) view.findViewById(R.id.tv_rule_des);
		TextView tvReturnRegulate = (TextView) view.findViewById(R.id.tv_return_regulate);
		TextView tvChangeRegulate = (TextView) view.findViewById(R.id.tv_change_regulate);
		TextView tvSignRule = (TextView) view.findViewById(R.id.tv_sign_rule);
		final TextView tv_sign_rule_title = (TextView) view.findViewById(R.id.tv_sign_rule_title);

		LinearLayout llReturnRule = (LinearLayout) view.findViewById(R.id.ll_return_rule);
		TextView tvReturnReturnRegulate = (TextView) view.findViewById(R.id.tv_return_return_regulate);
		TextView tvReturnChangeRegulate = (TextView) view.findViewById(R.id.tv_return_change_regulate);
		TextView tvReturnSignRule = (TextView) view.findViewById(R.id.tv_return_sign_rule);
		final TextView tv_return_sign_rule_title = (TextView) view.findViewById(R.id.tv_return_sign_rule_title);

		final ScrollView scrollview = (ScrollView) view.findViewById(R.id.scrollview);

		List<FareRule> fareRules = getFlightOrderDetailResp.FareRules;
		// With a null or empty list nothing is written, so every text keeps its layout default and
		// the second block keeps its layout visibility.
		if (fareRules != null && fareRules.size() > 0) {
			FareRule fareRule = fareRules.get(0);
			tvReturnRegulate.setText(fareRule.returnRule);
			tvChangeRegulate.setText(fareRule.changeRule);
			// The endorsement rule is optional: an empty or null value hides both the text and its
			// title, so no bare heading is shown.
			if (TextUtils.isEmpty(fareRule.signRule)) {
				tvSignRule.setVisibility(View.GONE);
				tv_sign_rule_title.setVisibility(View.GONE);
			} else {
				tvSignRule.setVisibility(View.VISIBLE);
				tv_sign_rule_title.setVisibility(View.VISIBLE);
				tvSignRule.setText(fareRule.signRule);
			}

			// Only indexes 0 and 1 are read, and any rules past the second are ignored.
			if (fareRules.size() > 1) {
				llReturnRule.setVisibility(View.VISIBLE);
				FareRule fareRuleReturn = fareRules.get(1);
				tvReturnReturnRegulate.setText(fareRuleReturn.returnRule);
				tvReturnChangeRegulate.setText(fareRuleReturn.changeRule);
				if (TextUtils.isEmpty(fareRuleReturn.signRule)) {
					tvReturnSignRule.setVisibility(View.GONE);
					tv_return_sign_rule_title.setVisibility(View.GONE);
				} else {
					tvReturnSignRule.setVisibility(View.VISIBLE);
					tv_return_sign_rule_title.setVisibility(View.VISIBLE);
					tvReturnSignRule.setText(fareRuleReturn.signRule);
				}
				tvRuleDes.setText("去程退改签规则:");
			} else {
				llReturnRule.setVisibility(View.GONE);
				tvRuleDes.setText("退改签规则:");
			}
		}

		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setContentView(view);

		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// The scroll view handles touches inside its area, so the root click listener doesn't see
		// taps there. This listener tracks each gesture itself to tell a tap from a scroll.
		scrollview.setOnTouchListener(new View.OnTouchListener() {

			// These hold the down position of the current gesture until the matching up event
			// arrives.
			private float startX;
			private float startY;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:

					startX = event.getX();
					startY = event.getY();
					break;
				case MotionEvent.ACTION_UP:
					// 判断初始坐标和松手坐标的距离,小于10视为点击,关闭弹窗
					float currentX = event.getX();
					// Both horizontal and vertical travel are measured. Under 10 px on each axis
					// between down and up counts as a tap.
					if (Math.abs(startX - currentX) < 10 && Math.abs(startY - event.getY()) < 10) {
						// For example, a down at (100, 200) followed by an up at (104, 206)
						// dismisses, while an up at (104, 240) counts as a scroll and leaves the
						// window open.
						dismiss();
					}
					break;
				}
				// Every event is still handed to the scroll view and its result returned, so
				// scrolling keeps working alongside the tap check.
				return scrollview.onTouchEvent(event);
			}
		});

	}

}
