/*
 * Wraps another adapter so its rows can be split into sections whose header rows render as empty
 * views. Non-header positions are translated to the wrapped adapter's positions and drawn by it.
 * `setPinnedPosition` turns a list of positions into untitled sections.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velralio.flight.base.adapter.BaseSectionedListAdapter;

import java.util.ArrayList;
import java.util.List;

/********************************************************************************
 * 功能描述:  航班列表节标题
 *********************************************************************************/
public class FlightsInfoSectionedListAdapter extends BaseSectionedListAdapter {

    public FlightsInfoSectionedListAdapter(Context context, BaseAdapter baseAdapter) {
        super(context, baseAdapter, 0, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Header rows reuse the recycled view or create a bare `View`, so headers take space
        // without content.
        if (isSectionHeaderPosition(position)) {
            return convertView == null ? new View(parent.getContext()) : convertView;
        } else {
            return mBaseAdapter.getView(sectionedPositionToPosition(position), convertView, parent);
        }
    }

    /**
     * 定制sections，来达到希望展示的section
     */
    public void setPinnedPosition(Integer... positions) {

        List<Section> sectionList = new ArrayList<>();
        // Each given position becomes a section with an empty title; an empty argument list
        // installs no sections.
        for (Integer position : positions) {
            sectionList.add(new Section(position, ""));
        }
        setSections(sectionList.toArray(new Section[sectionList.size()]));

    }
}
