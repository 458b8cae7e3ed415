/*
 * Price block of a flight list row, showing a bold price, a tax line and a remaining-ticket count.
 * updateItinerary stores the itinerary and then rebuilds all three texts from IFlightUtils values,
 * with the mode argument choosing between total-price and face-price wording.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.Itinerary;
import com.velralio.flight.utils.IFlightUtils;

/**
 * 机票列表项的价格组件
 *
 */
public class IFlightItemPriceInfoView extends LinearLayout {

	private Itinerary mItinerary;
	private TextView tvPrice;
	private TextView tvTaxation;
	private TextView tvRemainCount;

	public IFlightItemPriceInfoView(Context context) {
		super(context);
		init();
	}
	
	public IFlightItemPriceInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init(){
		LayoutInflater.from(getContext()).inflate(R.layout.iflightlist_item_priceview, this);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.RIGHT);
		findAllViews();
	}
	
	private void findAllViews(){
		tvPrice = (TextView)findViewById(R.id.price);
		// Bolds by setting fake bold on the text paint instead of changing the typeface.
		tvPrice.getPaint().setFakeBoldText(true);//加粗
		tvTaxation = (TextView)findViewById(R.id.taxation);
		tvRemainCount = (TextView)findViewById(R.id.remainCount);
	}
	
	/**
	 * @param itinerary 行程直接通过此组件来更新组件
	 */
	public void updateItinerary(int mode, Itinerary itinerary){
		this.mItinerary = itinerary;
		updateView(mode);
	}
	
	/**
	 * 更新界面
	 * @param mode 1 显示总价；其他值显示票面价和税
	 */
	private void updateView(int mode){
		//价格
		tvPrice.setText("");
		tvTaxation.setText("");
		tvRemainCount.setText("");
		// Both values are read up front, and the non-empty face price gates the price text in both
		// modes, even though mode 1 displays getTotalPrice instead.
		String price = IFlightUtils.getPrice(mItinerary);
		String taxation = IFlightUtils.getTaxation(mItinerary);
		if(!TextUtils.isEmpty(price)){
			if(mode == 1){
				tvPrice.setText(getContext().getString(R.string.iflight_price, IFlightUtils.getTotalPrice(mItinerary)+""));
			}else{
				tvPrice.setText(getContext().getString(R.string.iflight_price, price));
			}
		}
		// 税
		if(!TextUtils.isEmpty(taxation)){
			tvTaxation.setVisibility(View.VISIBLE);
			// In mode 1 the tax line shows a fixed string with no amount; other modes format it
			// with the tax value.
			if(mode == 1){
				tvTaxation.setText(getContext().getString(R.string.iflight_pricewithtaxation));
			}else{
				tvTaxation.setText(getContext().getString(R.string.iflight_taxation, taxation));
			}
		}else{
			tvTaxation.setVisibility(View.GONE);
		}
		
		// 余票张数
		int remainCount = IFlightUtils.getRemainCount(mItinerary);
		// Counts of 9 or more hide the field; a count of 3, for example, is shown as
		// field_remain_tickets formatted with "3".
		if(remainCount >= 9){
			tvRemainCount.setVisibility(View.GONE);
		}else{
			tvRemainCount.setVisibility(View.VISIBLE);
			tvRemainCount.setText(getContext().getString(R.string.field_remain_tickets, remainCount+""));
		}			
	}
}
