/*
 * Builds a vertical itinerary header from an Itinerary: a visa tip for transit cities, an outbound
 * leg view and, when present, a return leg view. Each leg view is an ItineraryLegView added to
 * legInfoSpan the first time it is needed and reused afterwards. Values passed to setExpandable
 * and showCabinRule are stored and only take effect in setItinerary, so they should be set before
 * it. Cabin-rule clicks inside either leg reach the stored listener through anonymous overrides of
 * showCabinRule, with the leg view as the click source.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.Itinerary;
import com.velralio.flight.entity.Leg;
import com.velralio.flight.utils.IFlightUtils;

public class ItineraryView extends LinearLayout {

	private TextView transitTip;
	private LinearLayout legInfoSpan;
	private ItineraryLegView goLegView;
	private ItineraryLegView returnLegView;

	private Itinerary mItinerary;
	private OnClickListener onCabinRuleClickListener;
	private boolean expandable;
	private boolean showCabinRule;

	public ItineraryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ItineraryView(Context context) {
		super(context);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		setBackgroundColor(getResources().getColor(R.color.sea_red));
		LayoutInflater.from(getContext()).inflate(R.layout.iflight_itineraryheader,
		 this);
		findAllViews();
	}

	public void setExpandable(boolean expandable) {
		// Only stored; it is copied into leg views when they are created, so a change after the
		// first setItinerary does not reach existing legs.
		this.expandable = expandable;
	}

	public boolean isExpandable() {
		return expandable;
	}

	public void showCabinRule(OnClickListener listener) {
		// Nothing clears this flag; the flag and the listener reach the legs on the next
		// setItinerary.
		showCabinRule = true;
		onCabinRuleClickListener = listener;
	}

	public boolean isCabinRuleShow() {
		return showCabinRule;
	}

	public void setCabinName(String cabinName) {
		// Leg views are created in setItinerary, so a name set before that call is not kept.
		if (goLegView != null)
			goLegView.setCabinName(cabinName);
		if (returnLegView != null)
			returnLegView.setCabinName(cabinName);
	}

	private void findAllViews() {
		legInfoSpan = (LinearLayout) findViewById(R.id.legsInfo);
		transitTip = (TextView) findViewById(R.id.transitTip);
	}

	public void setItinerary(Itinerary itinerary) {
		mItinerary = itinerary;
		updateView();
	}

	private void updateView() {
		String visaCityNames = IFlightUtils.getCitysNeedVisa(mItinerary);
		// A null or empty result hides the tip; otherwise the city names are formatted into the
		// transit_tip string.
		if (!TextUtils.isEmpty(visaCityNames)) {
			transitTip.setVisibility(View.VISIBLE);
			String tip = getResources().getString(R.string.transit_tip,
					visaCityNames);
			transitTip.setText(tip);
		} else {
			transitTip.setVisibility(View.GONE);
		}

		Leg leg = IFlightUtils.getGoLeg(mItinerary);
		Leg returnLeg = IFlightUtils.getReturnLeg(mItinerary);

		if (leg != null) {
			if (goLegView == null) {
				goLegView = new ItineraryLegView(getContext()) {
					@Override
					public void showCabinRule() {
						// Both checks are needed, because showCabinRule may have been called with
						// a null listener.
						if (ItineraryView.this.showCabinRule
								&& ItineraryView.this.onCabinRuleClickListener != null) {
							ItineraryView.this.onCabinRuleClickListener
									.onClick(this);
						}
					}
				};
				goLegView.setExpandable(expandable);
				legInfoSpan.addView(goLegView);
			}
			// Both branches give the outbound direction, because the one-argument setLeg also uses
			// LEG_GO.
			if (returnLeg == null) {
				goLegView.setLeg(leg);
			} else {
				goLegView.setLeg(ItineraryLegView.LEG_GO, leg);
			}
			goLegView.setCabinRuleVisibility(showCabinRule ? View.VISIBLE
					: View.GONE);
		}

		if (returnLeg != null) {
			if (returnLegView == null) {
				returnLegView = new ItineraryLegView(getContext()) {
					@Override
					public void showCabinRule() {
						if (ItineraryView.this.showCabinRule
								&& ItineraryView.this.onCabinRuleClickListener != null) {
							ItineraryView.this.onCabinRuleClickListener
									.onClick(this);
						}
					}
				};
				returnLegView.setExpandable(expandable);
				// Only expandable layouts separate the return leg from the outbound one with a top
				// margin; otherwise the view gets default params from addView.
				if (expandable) {
					LinearLayout.LayoutParams returnLegLayoutParams = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.MATCH_PARENT);
					returnLegLayoutParams
							.topMargin = getResources()
							.getDimensionPixelSize(
									R.dimen.itinerary_leg_margin);
					returnLegView.setLayoutParams(returnLegLayoutParams);
				}
				legInfoSpan.addView(returnLegView);
			}
			// A return view hidden by an earlier one-way itinerary is shown again here before
			// reuse.
			returnLegView.setVisibility(View.VISIBLE);
			returnLegView.setLeg(ItineraryLegView.LEG_RETURN, returnLeg);
			returnLegView.setCabinRuleVisibility(showCabinRule ? View.VISIBLE
					: View.GONE);
		} else if (returnLegView != null) {
			// Hiding the view instead of removing it keeps it for a later round trip.
			returnLegView.setVisibility(View.GONE);
		}
	}
}
