/*
 * Displays one flight leg inside a list row: departure and arrival times, airports and terminals,
 * flight duration, a direct or transit line, the airline name with flight number and icon, the
 * cabin, and a day-offset badge. Construction inflates the layout into this vertical layout and
 * caches every child view. Each call to updateItinerary first blanks all texts, the line
 * background and the icon, then fills only the fields whose IFlightUtils value is non-empty, so a
 * reused view never keeps the previous leg's data.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.AirCorp;
import com.velralio.flight.entity.Leg;
import com.velralio.flight.utils.IFlightUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class IFlightItemInfoView extends LinearLayout{

	private TextView tvDepTime;
	private TextView tvDepAirport;
	private TextView tvArrTime;
	private TextView tvArrAirport;
	private View arrLine;
	private TextView tvTransit;
	private TextView tvAirCorp;
	private ImageView ivAirpCorpIcon;
	private TextView tvCanbintype;
	private TextView tvTaketime;
	private TextView tvDepAirportTerminal;
	private TextView tvArrAirportTerminal;
	private TextView tvAddDays;
	/**
	 * Built once in init and reused for every icon load from this view, with both memory and disk
	 * caching turned on.
	 */
	private DisplayImageOptions mImageLoaderOptions;

	public IFlightItemInfoView(Context context ) {
		super(context);
		init();
	}
	
	public IFlightItemInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init(){
		// Inflating with this view as the root attaches the layout's children directly, so this
		// must run before findAllViews, whose lookups search those children.
		LayoutInflater.from(getContext()).inflate(R.layout.iflightlist_item_infoview, this);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_VERTICAL);
		findAllViews();
		mImageLoaderOptions = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().build();
	}
	
	private void findAllViews(){
		tvDepTime = (TextView)findViewById(R.id.depTime);
		tvDepAirport = (TextView)findViewById(R.id.depAirport);
		tvArrTime = (TextView)findViewById(R.id.arrTime);
		tvArrAirport = (TextView)findViewById(R.id.arrAirport);
		arrLine = findViewById(R.id.arrLine);
		tvTransit = (TextView)findViewById(R.id.transit);			
		tvAirCorp = (TextView)findViewById(R.id.airCrop);
		ivAirpCorpIcon = (ImageView)findViewById(R.id.aircorpIcon);
		tvCanbintype = (TextView)findViewById(R.id.carbinType);
		tvTaketime = (TextView)findViewById(R.id.taketime);
		tvDepAirportTerminal = (TextView)findViewById(R.id.depAirportTerminal);
		tvArrAirportTerminal = (TextView)findViewById(R.id.arrAirportTerminal);
		tvAddDays = (TextView)findViewById(R.id.adddays);
	}
	
	/**
	 * Public entry point, which may be called again on the same view; all the work happens in
	 * updateView.
	 */
	public void updateItinerary(Leg leg){
		updateView(leg);
	}
	
	/**
	 * 更新界面
	 */
	private void updateView(Leg leg){
		// A resource id of 0 removes the line drawable, so the direct or transit drawable set
		// below always replaces the previous one rather than stacking on it.
		arrLine.setBackgroundResource(0);
		tvDepTime.setText("");   //起飞时间
		tvDepAirport.setText("");  //起飞机场
		tvArrTime.setText("");
		tvArrAirport.setText("");
		tvTransit.setText("");
		tvAirCorp.setText("");
		tvCanbintype.setText("");
		tvTaketime.setText("");
		tvDepAirportTerminal.setText("");
		tvArrAirportTerminal.setText("");
		tvAddDays.setText("");
		// Clearing the icon matters because the icon is only reloaded when the new airline has an
		// icon URL.
		ivAirpCorpIcon.setImageDrawable(null);
		
		// 起飞时间
		String depTime = IFlightUtils.getDepTime(leg);
		if(!TextUtils.isEmpty(depTime)){
			tvDepTime.setText(depTime);
		}
		// 到达时间
		String arrTime = IFlightUtils.getArrTime(leg);
		if(!TextUtils.isEmpty(arrTime)){
			tvArrTime.setText(arrTime);
		}
		
		// 起飞机场
		String depAirport = IFlightUtils.getDepAirportName(leg);
		if(!TextUtils.isEmpty(depAirport)){
			tvDepAirport.setText(depAirport);
		}
		// 到达机场
		String arrAirport = IFlightUtils.getArrAirportName(leg);
		if(!TextUtils.isEmpty(arrAirport)){
			tvArrAirport.setText(arrAirport);
		}
		
		// 起飞航站楼
		String depTerminal = IFlightUtils.getDepTermial(leg);
		if(!TextUtils.isEmpty(depTerminal)){
			tvDepAirportTerminal.setText(depTerminal);
		}
		// 到达航站楼
		String arrTerminal = IFlightUtils.getArrTermial(leg);
		if(!TextUtils.isEmpty(arrTerminal)){
			tvArrAirportTerminal.setText(arrTerminal);
		}
		
		// 飞行时间
		String takeTime = IFlightUtils.getTakeTime(leg);
		if(!TextUtils.isEmpty(takeTime)){
			tvTaketime.setText(takeTime);
		}
		
		// 直飞
		if(IFlightUtils.isDirect(leg)){
			arrLine.setBackgroundResource(R.drawable.iflight_line_direct);
			tvTransit.setVisibility(View.INVISIBLE);
		}else{   // 中转
			arrLine.setBackgroundResource(R.drawable.iflight_line_transit);	
			// 中转城市
			String transit = IFlightUtils.getTransit(leg);
			if(!TextUtils.isEmpty(transit)){
				tvTransit.setVisibility(View.VISIBLE);
				// A fixed suffix character is appended directly after the transit city name.
				tvTransit.setText(transit + "\u8f6c");
			}
		}
		
		// 航空公司
		AirCorp airCorp = IFlightUtils.getAirCorp(leg);
		// The name is shown only when the airline code is non-empty; the short name and flight
		// number are joined with no separator, e.g. name "A" and number "123" give "A123".
		if(airCorp != null && !TextUtils.isEmpty(airCorp.getCorp())){
			tvAirCorp.setText(airCorp.getCnShortName());
			String flightNo = IFlightUtils.getFlightNo(leg);
			if(!TextUtils.isEmpty(flightNo)){
				tvAirCorp.append(flightNo);
			}
		}
		// Checked separately from the name, so an airline with an empty code but an icon URL still
		// gets its icon; the loader fills the ImageView asynchronously.
		if(airCorp != null && !TextUtils.isEmpty(airCorp.getIconUrl())){
			ImageLoader.getInstance().displayImage(airCorp.getIconUrl(), ivAirpCorpIcon,mImageLoaderOptions);
		}
		
		// 舱位
		String cabinType = IFlightUtils.getCabinType(leg);
		if(!TextUtils.isEmpty(cabinType)){
			tvCanbintype.setText(cabinType);
		}
		
		// 跨天天数
		int addDays = IFlightUtils.getDaysAdd(leg);
		// For example, addDays 1 formats iflight_adddays with "+" and 1, while 0 or a negative
		// value hides the badge with GONE so it takes no space.
		if(addDays > 0){
			tvAddDays.setVisibility(View.VISIBLE);
			tvAddDays.setText(getContext().getString(R.string.iflight_adddays, "+", addDays));
		}else{
			tvAddDays.setVisibility(View.GONE);
		}
	}
}
