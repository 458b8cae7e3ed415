/*
 * Shows one flight segment on the order detail screen: a header with the city and date, and a
 * flight-info span with times, airports with terminals, flight number, plane type, airline and a
 * cabin-rule link. Construction inflates the layout, makes taps on the header and on the span
 * forward to the arrow view, and on the first pre-draw passes the span's measured height to
 * ItineraryViewAnimationHandler. setAirLineInfo clears and refills the fields, then on the span's
 * next pre-draw sizes the divider, airport and memo areas from the time area's measured height. A
 * rule tap is reported to the listener given to setOnCabinRuleClickListener, and setLastSegment
 * hides the cut line.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.AirLineInfo;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.IFlightUtils;

/**
 * 订单详情界面的航段信息界面
 *
 */
public class IFlightOrderAirLineView extends LinearLayout {

	private TextView timeInfo;
	private TextView cityInfo;
	private ImageView ivFlightInfoArcher;
	private LinearLayout flightInfoSpan;
	private LinearLayout legTitleView;
	private ViewGroup memoSpan;
	private TextView tvCabinRule;
	private View segmentCutLine;
	
	private View timeSpan;
	private View line;
	private View airportSpan;
	private TextView tvDepTime;
	private TextView tvArrTime;
	private TextView tvDepAirport;
	private TextView tvArrAirport;
	private TextView tvFlightNo;
	private TextView tvPlanType;
	private TextView tv_airline_company;
	/**
	 * Read once in findAllViews; it is used as the rule link's top and bottom padding and is also
	 * added to the heights handed to the animation handler and given to the memo area.
	 */
	private int cabinRulePadding;
	private OnCabinRuleClickListener onCabinRuleClickListener;
	/**
	 * Receives the AirLineInfo whose cabin-rule link was tapped.
	 */
	public interface OnCabinRuleClickListener{
		public void onCabinRuleClickListener(AirLineInfo airLineInfo);
	}
	
	/**
	 * Only a Context constructor exists, so this view is created in code rather than inflated from
	 * XML.
	 */
	public IFlightOrderAirLineView(Context context) {
		super(context);
		init();
	}
	
	private void init(){
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(Color.parseColor("#d94637"));
		// The background colour is set on this container before inflation, and the layout's
		// children are added to this vertical layout.
		LayoutInflater.from(getContext()).inflate(R.layout.iflight_orderdetail_airline, this);
		findAllViews();
	}
	
	private void findAllViews(){
		timeInfo = (TextView)findViewById(R.id.timeInfo);
		cityInfo = (TextView)findViewById(R.id.cityInfo);
		ivFlightInfoArcher = (ImageView)findViewById(R.id.flightInfoArcher);
		flightInfoSpan = (LinearLayout)findViewById(R.id.flightInfoSpan);
		legTitleView = (LinearLayout)findViewById(R.id.legTitle);
		
		timeSpan = (View) findViewById(R.id.timeSpan);
		line = (View) findViewById(R.id.line);
		airportSpan = (View) findViewById(R.id.airportSpan);
		tvDepTime = (TextView) findViewById(R.id.depTime);
		tvArrTime = (TextView) findViewById(R.id.arrTime);
		tvDepAirport = (TextView) findViewById(R.id.depAirport);
		tvArrAirport = (TextView) findViewById(R.id.arrAirport);
		tvFlightNo = (TextView) findViewById(R.id.flightNo);
		tvPlanType = (TextView) findViewById(R.id.planType);
		memoSpan = (ViewGroup) findViewById(R.id.memoSpan);
		tvCabinRule = (TextView) findViewById(R.id.cabinRule);
		segmentCutLine = findViewById(R.id.segmentCutLine);
		tv_airline_company = (TextView) findViewById(R.id.tv_airline_company);
		
		// Taps on the title and on the span both forward to the arrow view, and only while it is
		// clickable, so the arrow's own click handling is the single place that reacts.
		legTitleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(ivFlightInfoArcher.isClickable()){
					ivFlightInfoArcher.performClick();
				}
			}
		});
		
		flightInfoSpan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(ivFlightInfoArcher.isClickable()){
					ivFlightInfoArcher.performClick();
				}				
			}
		});
		
		cabinRulePadding = getResources().getDimensionPixelSize(R.dimen.iflight_orderdetail_cabinrule_padding);
		tvCabinRule.setPadding(0, cabinRulePadding, 0, cabinRulePadding);

		// Heights are measured only by the time of the pre-draw pass, so the handler is created
		// there. The listener removes itself, so the handler is created once per view, and
		// returning true lets the draw go ahead.
		getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				ItineraryViewAnimationHandler.create(
						1,
						flightInfoSpan.getMeasuredHeight() + cabinRulePadding,ivFlightInfoArcher, flightInfoSpan);
				
				getViewTreeObserver().removeOnPreDrawListener(this);
				return true;
			}
		});
	}
	
	/**
	 * Passing true hides the cut line with GONE; passing false shows it.
	 */
	public void setLastSegment(boolean last){
		if(last){
			segmentCutLine.setVisibility(View.GONE);
		}else{
			segmentCutLine.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 根据航段信息更新界面
	 */
	public void setAirLineInfo(AirLineInfo airLineInfo) {
		updateAirLineView(airLineInfo);
	}
	
	/**
	 * 更新航段信息
	 */
	private void updateAirLineView(final AirLineInfo airLineInfo) {
		// Clearing first, including the old rule listener, keeps a reused view from showing the
		// previous segment's text or reporting its rule.
		cityInfo.setText("");
		timeInfo.setText("");
		tvDepTime.setText("");
		tvArrTime.setText("");
		tvDepAirport.setText("");
		tvArrAirport.setText("");
		tvFlightNo.setText("");
		tvPlanType.setText("");
		tv_airline_company.setText("");
		tvCabinRule.setOnClickListener(null);
		
		// 城市信息
		String cityInfo = IFlightUtils.getCityInfo(airLineInfo);
		if (!TextUtils.isEmpty(cityInfo)) {
			this.cityInfo.setText(cityInfo);
		}

		// 日期
		this.timeInfo.setText("" + DateTimeUtils.monthDayAndWeekAll(airLineInfo.getDepartDate()));

		// 起飞时间
		String depTime = DateTimeUtils.hourAndMinutesAll(airLineInfo
				.getDepartDate());
		// 到达时间
		String arrTime = DateTimeUtils.hourAndMinutesAll(airLineInfo
				.getArrivalDate());
		// 起飞机场
		String depAirport = airLineInfo.getDepartAirPort();
		// 到达机场
		String arrAirport = airLineInfo.getArrivalAirPort();
		// 起飞航站楼
		String depAirportT = airLineInfo.getDepartTerminal();
		// 到达航站楼
		String arrAirportT = airLineInfo.getArriveTerminal();
		// 机型
		String planType = airLineInfo.getPlaneType();
		//航班号
		String flightNo = airLineInfo.getFlightNumber();
		
		// 航空公司
		final String airCorp = airLineInfo.getAirCorpName();
		
		if (!TextUtils.isEmpty(depTime)) {
			tvDepTime.setText(depTime);
		}
		if (!TextUtils.isEmpty(arrTime)) {
			tvArrTime.setText(arrTime);
		}
		if (!TextUtils.isEmpty(depAirport)) {
			tvDepAirport.setText(depAirport);
		}
		if (!TextUtils.isEmpty(arrAirport)) {
			tvArrAirport.setText(arrAirport);
		}
		// Terminals are appended after the airport names with a space; for example, airport "X"
		// and terminal "T2" give "X T2".
		if (!TextUtils.isEmpty(depAirportT)) {
			tvDepAirport.append(" " + depAirportT);
		}
		if (!TextUtils.isEmpty(arrAirportT)) {
			tvArrAirport.append(" " + arrAirportT);
		}
		// Appending to the views cleared above has the same effect as setting their text.
		if (!TextUtils.isEmpty(flightNo)) {
			tvFlightNo.append(flightNo);
		}
		if (!TextUtils.isEmpty(planType)) {
			tvPlanType.append(getContext().getString(R.string.iflight_plan_type, planType));
		}
		// The rule link is shown only when the rule number is non-empty; INVISIBLE keeps its
		// space. The click checks the listener at tap time, so setOnCabinRuleClickListener may be
		// called before or after this method.
		if(!TextUtils.isEmpty(airLineInfo.getRuleNo())){
			tvCabinRule.setVisibility(View.VISIBLE);
			tvCabinRule.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(onCabinRuleClickListener != null){
						onCabinRuleClickListener.onCabinRuleClickListener(airLineInfo);
					}					
				}
			});
		}else{
			tvCabinRule.setVisibility(View.INVISIBLE);
			tvCabinRule.setOnClickListener(null);
		}

		// A new one-shot listener is added on each call. For example, a time area measured at 100
		// px gives a divider of 80 px, an airport area of 100 px and a memo area of 100 px plus
		// the rule padding.
		flightInfoSpan.getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						// 设置分隔线高度
						int timeSpanHeight = timeSpan.getMeasuredHeight();
						LinearLayout.LayoutParams lpLine = (LinearLayout.LayoutParams) line
								.getLayoutParams();
						lpLine.height = (int) (timeSpanHeight * 0.8);
						line.setLayoutParams(lpLine);
						// 机场区域高度与时间区域一致
						LinearLayout.LayoutParams lpAirportSpan = (LinearLayout.LayoutParams) airportSpan
								.getLayoutParams();
						lpAirportSpan.height = timeSpanHeight;
						airportSpan.setLayoutParams(lpAirportSpan);
						// 时间区域高度加退改规则间距作为备注区域高度
						LinearLayout.LayoutParams lpMemoSpan = (LinearLayout.LayoutParams) memoSpan
								.getLayoutParams();
						lpMemoSpan.height = cabinRulePadding
								+ timeSpanHeight;
						memoSpan.setLayoutParams(lpMemoSpan);

						// The airline name is set inside the pre-draw callback, using the value
						// captured when the method ran.
						if (!TextUtils.isEmpty(airCorp)) {
							tv_airline_company.setVisibility(View.VISIBLE);
							tv_airline_company.setText(airCorp);
						} else {
							tv_airline_company.setVisibility(View.GONE);
						}
						
						flightInfoSpan.getViewTreeObserver()
								.removeOnPreDrawListener(this);

						// Returning false cancels the current draw pass, so the next pass uses the
						// new layout sizes.
						return false;
					}
				});
	}

	/**
	 * May be null, in which case rule taps are ignored.
	 */
	public void setOnCabinRuleClickListener(OnCabinRuleClickListener onCabinRuleClickListener) {
		this.onCabinRuleClickListener = onCabinRuleClickListener;
	}
}
