/*
 * A vertical, end-aligned block that shows the price and the tax line of an international journey.
 * updateItinerary stores the JourneyInfo in mItinerary, which updateView then reads, so the store
 * must come first. Mode 1 shows a total price and hides taxes. Any other mode shows the price plus
 * a taxation line. The mIsSelectChild flag from the GlobalFlightConfigManager instance switches
 * both lines to per-person figures.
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
import com.velralio.flight.entity.global.response.JourneyInfo;
import com.velralio.flight.manager.GlobalFlightConfigManager;
import com.velralio.flight.utils.GlobalIFlightUtils;

/**
 * 国际机票价格
 * 
 * @Description: 国际列表,价格信息
 * 
 */

public class GlobalIFlightItemPriceInfoView extends LinearLayout {

	private TextView tvPrice, tvTaxation;
	/**
	 * Holds the most recent journey. It is read only by updateView.
	 */
	private JourneyInfo mItinerary;

	public GlobalIFlightItemPriceInfoView(Context context) {
		super(context);
		init();
	}

	public GlobalIFlightItemPriceInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.iflightlist_item_priceview, this);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.END);
		findAllViews();
	}

	private void findAllViews() {
		tvPrice = (TextView) findViewById(R.id.price);
		tvPrice.getPaint().setFakeBoldText(true);// 设置是否为粗体文字
		tvTaxation = (TextView) findViewById(R.id.taxation);
	}

	/**
	 * journeyInfo must be non-null, because isDouble is read directly. Both branches render with
	 * the same mode.
	 */
	public void updateItinerary(int mode, JourneyInfo journeyInfo) {
		mItinerary = journeyInfo;
		if (mItinerary.isDouble) {
			updateView(mode, true);
		} else {
			updateView(mode, false);
		}
	}

	private void updateView(int mode, boolean isReturn) {
		String price = GlobalIFlightUtils.getPrice(mItinerary);
		String taxation = GlobalIFlightUtils.getTaxation(mItinerary);
		// The non-empty check on getPrice gates all four price variants, including the mode 1
		// totals. An empty result clears the price text.
		if (!TextUtils.isEmpty(price)) {
			if (mode == 1) {
				// With children selected, mode 1 shows getPerTotalPrice; otherwise it shows
				// getTotalPrice. Either number is turned into text with String.valueOf.
				if (GlobalFlightConfigManager.getInstance(getContext()).mIsSelectChild) {
					tvPrice.setText(String.valueOf(GlobalIFlightUtils
							.getPerTotalPrice(mItinerary)));
				} else {
					tvPrice.setText(String.valueOf(GlobalIFlightUtils
							.getTotalPrice(mItinerary)));
				}
			} else {
				if (GlobalFlightConfigManager.getInstance(getContext()).mIsSelectChild) {
					tvPrice.setText(GlobalIFlightUtils
							.getPerPriceTaxFree(mItinerary));
				} else {
					tvPrice.setText(price);
				}
			}
		} else {
			tvPrice.setText("");
		}

		// When the tax string is non-empty, mode 1 ends up GONE, because the VISIBLE set just
		// before is overridden. Any other mode keeps the line visible and fills the
		// iflight_taxation format.
		if (!TextUtils.isEmpty(taxation)) {
			tvTaxation.setVisibility(View.VISIBLE);
			if (mode == 1) {
				tvTaxation.setVisibility(View.GONE);
			} else {
				if (GlobalFlightConfigManager.getInstance(getContext()).mIsSelectChild) {
					// With children selected, the per-capita tax is shown in place of the
					// journey's taxation string.
					tvTaxation.setText(getContext().getString(
							R.string.iflight_taxation,
							GlobalIFlightUtils.getPerCapitaTax(mItinerary)));
				} else {
					tvTaxation.setText(getContext().getString(
							R.string.iflight_taxation, taxation));
				}
			}
		} else {
			tvTaxation.setVisibility(View.GONE);
		}

	}

}
