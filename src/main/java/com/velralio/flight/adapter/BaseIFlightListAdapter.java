package com.velralio.flight.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.velralio.flight.entity.Itinerary;

import java.util.List;

/**
 * [国际机票列表数据适配器基类]<br/>
 * Holds the list the screen shows (the same list object, so the screen changes it and calls
 * notifyDataSetChanged) and the current price mode; subclasses write getView.
 */
public abstract class BaseIFlightListAdapter extends BaseAdapter {

	protected Context mContext;
	protected List<Itinerary> mItineraryList;
	protected int mCurPriceMode;

	public BaseIFlightListAdapter(Context context, List<Itinerary> list) {
		mContext = context;
		mItineraryList = list;
	}

	/** Shows the prices of another mode (the screen's price mode) and redraws the rows. */
	public void updatePriceMode(int mode) {
		mCurPriceMode = mode;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mItineraryList == null ? 0 : mItineraryList.size();
	}

	@Override
	public Object getItem(int position) {
		return mItineraryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
