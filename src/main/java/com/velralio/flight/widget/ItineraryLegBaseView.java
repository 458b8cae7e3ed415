/*
 * Abstract base for views that show one Leg: subclasses must implement setLeg and
 * setCabinRuleVisibility, and may override showCabinRule, which does nothing here.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.velralio.flight.entity.Leg;

public abstract class ItineraryLegBaseView extends LinearLayout {

	public ItineraryLegBaseView(Context context) {
		super(context);
	}

	public ItineraryLegBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public abstract void setLeg(Leg leg);
	
	protected void showCabinRule(){
		
	}
	
	/**
	 * 设置退改签view的可见性
	 */
	public abstract void setCabinRuleVisibility(int visibility); 
}
