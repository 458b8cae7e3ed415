/*
 * Fills the one-way journey list with GlobalIFlightOnewayItemView rows. A recycled row is cast
 * back and reused; otherwise a new one is created. Each row is then rebound by updateItinerary
 * with the current price mode and the JourneyInfo at that position. Both come from
 * GlobalBaseIFlightListAdapter.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velralio.flight.entity.global.response.JourneyInfo;
import com.velralio.flight.widget.GlobalIFlightOnewayItemView;

import java.util.List;

/**
 * 
 * 国际单程航班列表
 * 
 */
public class GlobalIFlightListOnewayAdapter extends GlobalBaseIFlightListAdapter {

	public GlobalIFlightListOnewayAdapter(Context context,
			List<JourneyInfo> journeyInfoList) {
		super(context, journeyInfoList);
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		GlobalIFlightOnewayItemView globalItem = null;
		if (contentView != null) {
			// This assumes every recycled view came from this adapter, so it can be cast straight
			// to the item view type.
			globalItem = (GlobalIFlightOnewayItemView) contentView;
		} else {
			globalItem = new GlobalIFlightOnewayItemView(mContext);
		}
		globalItem.updateItinerary(mCurPriceMode,
				(JourneyInfo) getItem(position));

		return globalItem;
	}
}
