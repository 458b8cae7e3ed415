/*
 * Wraps a FlightCustomCitySelectAdapter in a sectioned adapter whose section headers are empty
 * placeholder views. Positions that are not headers are converted back to base-adapter positions
 * and drawn by the wrapped adapter. setPinnedPosition turns plain positions into sections with
 * empty titles, and letter-index lookups are passed to the wrapped adapter.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velralio.flight.base.adapter.BaseSectionedListAdapter;
import com.velralio.infrastructure.ui.LetterSelectedListener;

import java.util.ArrayList;

/**
 * 
 * Sectioned adapter for the city selector; section headers are empty views.
 * 
 */
public class CitySectionedListAdapter extends BaseSectionedListAdapter implements LetterSelectedListener {

	public CitySectionedListAdapter(Context context, FlightCustomCitySelectAdapter mBaseAdapter) {
		super(context, mBaseAdapter, 0, 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (isSectionHeaderPosition(position)) {
			if (convertView == null) {
				// A header is a blank View, created once and reused when a convertView is
				// supplied.
				convertView = new View(parent.getContext());
			}
			return convertView;
		} else {
			// Converts the sectioned position to the wrapped adapter's position before delegating.
			return mBaseAdapter.getView(sectionedPositionToPosition(position), convertView, parent);
		}
	}

	// 设置标题栏位置
	public void setPinnedPosition(Integer... position) {
		// Each given position becomes a section with an empty title; calling with no positions
		// sets an empty section array.
		ArrayList<BaseSectionedListAdapter.Section> list = new ArrayList<BaseSectionedListAdapter.Section>();
		for (Integer pos : position) {
			list.add(new BaseSectionedListAdapter.Section(pos, ""));
		}
		setSections(list.toArray(new BaseSectionedListAdapter.Section[list.size()]));
	}

	@Override
	public int getPositionForSection(String section) {
		// Relies on mBaseAdapter being the FlightCustomCitySelectAdapter passed to the
		// constructor.
		return (((FlightCustomCitySelectAdapter) mBaseAdapter).getPositionForSection(section));
	}
}
