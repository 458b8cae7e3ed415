/*
 * Builds return-trip itinerary rows, reusing the recycled IFlightReturnItemView when one is passed
 * in. Each row is refreshed with the itinerary at its position and the current price mode. The
 * price mode is inherited from BaseIFlightListAdapter and read again on every bind.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velralio.flight.entity.Itinerary;
import com.velralio.flight.widget.IFlightReturnItemView;

import java.util.List;

/**
 * [国际机票回程列表数据适配器]<br/>
 * 
 */
public class IFlightListReturnAdapter extends BaseIFlightListAdapter {

	public IFlightListReturnAdapter(Context context, List<Itinerary> itineraryList) {

		super(context, itineraryList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IFlightReturnItemView itemView;
		if (convertView != null) {
			itemView = (IFlightReturnItemView) convertView;
		} else {
			itemView = new IFlightReturnItemView(mContext);
		}
		// The price mode is read at bind time, so a change to mCurPriceMode shows on each row as
		// it is rebuilt.
		itemView.updateItinerary(mCurPriceMode, (Itinerary) getItem(position));
		return itemView;
	}

}
