/*
 * Shows an itinerary's outbound and return legs inside a clickable container. Each tap toggles
 * between the expanded and collapsed display and rebuilds the leg views. updateView reads
 * mItinerary, which is set only through setItinerary.
 */
package com.velralio.flight.widget.global;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.global.response.JourneyInfo;
import com.velralio.flight.entity.global.response.Leg;
import com.velralio.flight.utils.IFlightUtils;

public class GlobalOrderFillinItineraryView extends LinearLayout {
	private GlobalOrderFillinItineraryLegView goLegView;
	private GlobalOrderFillinItineraryLegView returnLegView;
	private LinearLayout legInfoSpan;
	private boolean itinerary_switch = false;
	private JourneyInfo mItinerary;


	public GlobalOrderFillinItineraryView(Context context) {
		super(context);
		init();
	}

	public GlobalOrderFillinItineraryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(getResources().getColor(R.color.common_white));
		LayoutInflater.from(getContext()).inflate(
				R.layout.iflight_global_orderfillin_itineraryheader, this);
		findAllViews();
	}

	private void findAllViews() {
		legInfoSpan = (LinearLayout) findViewById(R.id.fillin_legsInfo);
		legInfoSpan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each leg view reads the switch only when it is constructed, so toggling means
				// building new leg views.
				itinerary_switch = !itinerary_switch;
				updateView();
			}
		});
	}

	public void setItinerary(JourneyInfo itinerary) {
		mItinerary = itinerary;
		updateView();
	}

	// 展示的是各个航班的信息
	private void updateView() {  //刷新布局
		goLegView = null;
		returnLegView = null;
		// All old leg views are dropped, and new ones are created from the current state.
		legInfoSpan.removeAllViews();
		Leg goLeg = IFlightUtils.getCtripGoLeg(mItinerary);
		Leg returnLeg = IFlightUtils.getCtripReturnLeg(mItinerary);
		if (goLeg != null) {
			if (goLegView == null) {
				// The outbound leg gets a "去" label only when a return leg exists. Otherwise the
				// unlabelled constructor is used.
				if(returnLeg!=null){
					goLegView = new GlobalOrderFillinItineraryLegView(
							getContext(), goLeg, itinerary_switch, true, 0);
				}else{
					goLegView = new GlobalOrderFillinItineraryLegView(
							getContext(), goLeg, itinerary_switch);
				}
				
			}
			legInfoSpan.addView(goLegView);
		}
		if (returnLeg != null) {
			if (returnLegView == null) {
				// The return leg always uses type 1, which labels it "返" and hides its collapse
				// arrow.
				returnLegView = new GlobalOrderFillinItineraryLegView(
						getContext(), returnLeg, itinerary_switch, true, 1);
			}
			legInfoSpan.addView(returnLegView);
		}

	}

}
