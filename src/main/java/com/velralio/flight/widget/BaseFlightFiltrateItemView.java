/*
 * Abstract LinearLayout base for filter item views that compares and bounds items by the price
 * text each subclass returns from price(T).
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.velralio.flight.utils.Utils;

import java.util.List;

public abstract class BaseFlightFiltrateItemView<T> extends LinearLayout {

	public BaseFlightFiltrateItemView(Context context) {
		this(context, null);
	}

	public BaseFlightFiltrateItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BaseFlightFiltrateItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Every helper parses this text with default 0, so 0 also stands for "no price".
	 */
	public abstract String price(T t);

	/**
	 * True when no positive price in the list is lower than dat's; zero prices are skipped, and an
	 * empty list yields true.
	 */
	protected boolean isPriceMin(T dat, List<T> filterDatas) {
		boolean isMin = true;
		for (T t : filterDatas) {
			float dataPrice = Utils.parseFloat(price(t), 0);
			float currentPrice = Utils.parseFloat(price(dat), 0);
			if (dataPrice < currentPrice && dataPrice > 0) {
				isMin = false;
				break;
			}
		}
		return isMin;
	}

	/**
	 * Unlike isPriceMin, zero prices are not skipped; any strictly higher price returns false.
	 */
	protected boolean isPriceMax(T dat, List<T> filterDatas) {
		boolean isMax = true;
		for (T t : filterDatas) {
			float dataPrice = Utils.parseFloat(price(t), 0);
			float currentPrice = Utils.parseFloat(price(dat), 0);
			if (dataPrice > currentPrice) {
				isMax = false;
				break;
			}
		}
		return isMax;
	}

	protected float getMaxPrice(List<T> datas) {
		float maxPrice = 0;
		for (T t : datas) {
			float dataPrice = Utils.parseFloat(price(t), 0);
			if (dataPrice > maxPrice) {
				maxPrice = dataPrice;
			}
		}
		return maxPrice;
	}

	protected float getMinPrice(List<T> datas) {
		// 0 means "no positive price yet", so [0, 500, 300] seeds 500 then drops to 300; with no
		// positive price the result stays 0.
		float minPrice = 0;
		for (T t : datas) {
			float dataPrice = Utils.parseFloat(price(t), 0);
			if (minPrice == 0 && dataPrice > 0) {
				minPrice = dataPrice;
			}
			if (dataPrice < minPrice && dataPrice > 0) {
				minPrice = dataPrice;
			}
		}
		return minPrice;
	}

	protected boolean isHasZeroItem(List<T> datas) {
		boolean has = false;
		for (T t : datas) {
			float dataPrice = Utils.parseFloat(price(t), 0);
			if (dataPrice == 0) {
				has = true;
				break;
			}
		}
		return has;
	}


}
