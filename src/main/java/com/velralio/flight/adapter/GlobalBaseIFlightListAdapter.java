package com.velralio.flight.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.velralio.flight.entity.global.response.JourneyInfo;

import java.util.List;

/**
 * [国际机票(新接口)列表数据适配器基类]<br/>
 * Holds the list the screen shows (the same list object, so the screen changes it and calls
 * notifyDataSetChanged) and the current price mode; subclasses write getView.
 */
public abstract class GlobalBaseIFlightListAdapter extends BaseAdapter {

	protected Context mContext;
	protected List<JourneyInfo> mJourneyInfoList;
	protected int mCurPriceMode;

	public GlobalBaseIFlightListAdapter(Context context, List<JourneyInfo> list) {
		mContext = context;
		mJourneyInfoList = list;
	}

	/** Shows the prices of another mode (the screen's price mode) and redraws the rows. */
	public void updatePriceMode(int mode) {
		mCurPriceMode = mode;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mJourneyInfoList == null ? 0 : mJourneyInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return mJourneyInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
