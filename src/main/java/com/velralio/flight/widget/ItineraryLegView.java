/*
 * Shows one flight leg as a header row (direction label, departure time and duration, optional
 * cabin name) above a swappable child that draws the leg as direct or transit. A caller sets
 * expandability and then calls setLeg. updateView then rebuilds the texts and picks, reuses or
 * replaces the child inside flightInfo. Taps on the title row or on the info area are passed on to
 * the arrow image, and a one-shot pre-draw hook attaches an expand animation when expandable is
 * true. Cabin-rule clicks from the child rise through showCabinRule, which subclasses override.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.Leg;
import com.velralio.flight.utils.IFlightUtils;

public class ItineraryLegView extends LinearLayout {

	/**
	 * Direction codes passed to setLeg; updateView treats any value other than LEG_RETURN as
	 * outbound.
	 */
	public static final int LEG_GO = 0;
	public static final int LEG_RETURN = 1;

	private TextView direction;
	private TextView directionShadow;
	private TextView timeInfo;
	private TextView tv_shipping_space;
	private FrameLayout flightInfo;
	private LinearLayout flightInfoSpan;
	private LinearLayout legTitleView;
	private ImageView ivFlightInfoArcher;

	private ItineraryLegBaseView legBaseView;
	private Leg mLeg;

	/**
	 * Last direction given to setLeg; the pre-draw hook maps 0 to 0 and every other value to 1.
	 */
	private int mLegDirection;
	/**
	 * The pre-draw hook reads this once, so it must be set before the first draw for the animation
	 * to be attached.
	 */
	private boolean expandable;

	public ItineraryLegView(Context context) {
		super(context);
		init();
	}

	private void init() {
		setOrientation(LinearLayout.VERTICAL);
		// Inflation must come before findAllView, because those lookups search the children that
		// inflating adds.
		LayoutInflater.from(getContext()).inflate(
				R.layout.iflight_itineraryheader_leg, this);
		findAllView();
	}

	private void findAllView() {
		direction = (TextView) findViewById(R.id.direction);
		tv_shipping_space=(TextView)findViewById(R.id.tv_shipping_space);
		timeInfo = (TextView) findViewById(R.id.timeInfo);
		flightInfo = (FrameLayout) findViewById(R.id.flightInfo);
		directionShadow = (TextView) findViewById(R.id.directionShadow);
		ivFlightInfoArcher = (ImageView) findViewById(R.id.flightInfoArcher);
		flightInfoSpan = (LinearLayout) findViewById(R.id.flightInfoSpan);
		legTitleView = (LinearLayout) findViewById(R.id.legTitle);
		tv_shipping_space = (TextView) findViewById(R.id.tv_shipping_space);
		// The cabin name stays hidden until setCabinName receives a non-empty value.
		tv_shipping_space.setVisibility(View.GONE);

		legTitleView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passing the tap on only while the arrow is clickable means that making the arrow
				// unclickable also silences these two larger tap targets.
				if (ivFlightInfoArcher.isClickable()) {
					ivFlightInfoArcher.performClick();
				}
			}
		});

		flightInfoSpan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ivFlightInfoArcher.isClickable()) {
					ivFlightInfoArcher.performClick();
				}
			}
		});
		// Runs once just before the first draw and then unregisters itself. Whatever expandable
		// and mLegDirection hold at that moment decides whether and how the animation handler is
		// created, and later changes do not run it again.
		getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {

					@Override
					public boolean onPreDraw() {
						if (expandable){
							ItineraryViewAnimationHandler
									.create(mLegDirection == 0 ? 0 : 1,
											ivFlightInfoArcher, flightInfoSpan);
						}
						getViewTreeObserver().removeOnPreDrawListener(this);
						return true;
					}
				});
	}

	public void setExpandable(boolean expandable) {
		this.expandable = expandable;
		// Expandable legs color the whole view and push the info area down by a dimension
		// resource; otherwise only the title row is colored and the arrow is removed from layout.
		if (expandable) {
			ivFlightInfoArcher.setVisibility(View.VISIBLE);
			setBackgroundColor(Color.parseColor("#d94637"));
			flightInfoSpan.setPadding(flightInfoSpan.getPaddingLeft(), getResources().getDimensionPixelSize(R.dimen.iflight_legcontent_paddingtop), flightInfoSpan.getPaddingRight(), flightInfoSpan.getPaddingBottom());
		} else {
			ivFlightInfoArcher.setVisibility(View.GONE);
			legTitleView.setBackgroundColor(Color.parseColor("#d94637"));
			flightInfoSpan.setPadding(flightInfoSpan.getPaddingLeft(), flightInfoSpan.getPaddingTop(), flightInfoSpan.getPaddingRight(), flightInfoSpan.getPaddingBottom());
		}
	}

	public boolean isExpandable() {
		return expandable;
	}

	public void setLeg(Leg leg) {
		mLeg = leg;
		// The one-argument form always labels the leg as outbound.
		mLegDirection = LEG_GO;
		updateView(mLegDirection, leg, true);
	}

	public void setLeg(int direction, Leg leg) {
		mLeg = leg;
		mLegDirection = direction;
		updateView(mLegDirection, leg, true);
	}

	private void updateView(int legDirection, Leg leg, boolean transitEnable) {
		// Clearing first matters because the duration is appended, not set; without it, repeated
		// setLeg calls would pile up text. With both parts present the result is the departure
		// text, two spaces, the duration label and the duration; with only a duration, the text
		// starts with the spaces.
		timeInfo.setText("");
		if (legDirection == LEG_RETURN) {
			direction.setText("返程");
		} else {
			direction.setText("去程");
		}
		// The shadow view mirrors the label text exactly.
		directionShadow.setText(direction.getText());

		String depTime = IFlightUtils.getDepTimeAndWeekend(leg);
		String takeTime = IFlightUtils.getTakeTime(leg);
		if (!TextUtils.isEmpty(depTime))
			timeInfo.setText(depTime);
		if (!TextUtils.isEmpty(takeTime))
			timeInfo.append("  历时" + takeTime);

		// The child is reused while its type suits the new leg; otherwise it is replaced with the
		// matching type.
		boolean transit = transitEnable && !IFlightUtils.isDirect(leg);
		// Both callers pass transitEnable as true, so the child type follows IFlightUtils.isDirect
		// alone. Example: with a direct child and a non-direct leg, the instanceof test gives
		// false, false != true, so that child is removed and a transit child is built.
		if (legBaseView != null && (legBaseView instanceof ItineraryLegTransitView) != transit) {
			flightInfo.removeView(legBaseView);
			legBaseView = null;
		}
		if (legBaseView == null) {
			if (transit) {
				// The anonymous subclasses pass the child's cabin-rule click on to this view's
				// showCabinRule after the child's own handling.
				legBaseView = new ItineraryLegTransitView(getContext()) {
					@Override
					protected void showCabinRule() {
						super.showCabinRule();
						ItineraryLegView.this.showCabinRule();
					}
				};
			} else {
				legBaseView = new ItineraryLegDirectView(getContext()) {
					@Override
					protected void showCabinRule() {
						super.showCabinRule();
						ItineraryLegView.this.showCabinRule();
					}
				};
			}
			flightInfo.addView(legBaseView);
		}

		// Runs on both reused and new children, so each call refreshes the content even when no
		// child is rebuilt.
		legBaseView.setLeg(leg);
	}

	public void setCabinRuleVisibility(int visibility) {
		// Has no effect until setLeg has created a child.
		if (legBaseView != null) {
			legBaseView.setCabinRuleVisibility(visibility);
		}
	}

	/**
	 * Empty here; this is the hook the child's cabin-rule click reaches, and ItineraryView
	 * overrides it to call its listener.
	 */
	public void showCabinRule() {

	}

	public void setCabinName(String cabinName) {
		// Null or empty hides the label instead of showing blank text.
		if (!TextUtils.isEmpty(cabinName)) {
			tv_shipping_space.setText(cabinName);
			tv_shipping_space.setVisibility(View.VISIBLE);
		} else
			tv_shipping_space.setVisibility(View.GONE);
	}
}
