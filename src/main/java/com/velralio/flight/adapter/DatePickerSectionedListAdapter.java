/*
 * Wraps a FlightDatePickerAdapter in a sectioned list, where the positions given to
 * setPinnedPosition become blank header rows. Every other row is mapped back to the base adapter's
 * position and drawn by that adapter. Price updates are passed through to the same base adapter.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velralio.flight.base.adapter.BaseSectionedListAdapter;

import java.util.ArrayList;
import java.util.Map;

public class DatePickerSectionedListAdapter extends BaseSectionedListAdapter {

    public DatePickerSectionedListAdapter(Context context, FlightDatePickerAdapter baseAdapter) {
        super(context, baseAdapter, 0, 0);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Header rows reuse the view passed in, or create an empty View, so they take up a
        // position but show nothing.
        return isSectionHeaderPosition(position)
                ? view == null ? new View(parent.getContext()) : view
                : this.mBaseAdapter.getView(sectionedPositionToPosition(position), view, parent);

    }

    /**
     * The cast relies on mBaseAdapter being the FlightDatePickerAdapter that the constructor
     * accepts.
     */
    public void setPriceData(Map<String, Double> priceData, Map<String, Boolean> priceIsLowestData) {
        ((FlightDatePickerAdapter)mBaseAdapter).setPriceData(priceData, priceIsLowestData);
    }

    /**
     * Each position becomes a Section with an empty title, and the whole set replaces the sections
     * in one setSections call.
     */
    public void setPinnedPosition(Integer... positionInts) {
        ArrayList<Section> pinnedSections = new ArrayList<Section>();
        for (Integer pinnedInt : positionInts) {
            Section pinnedSection = new Section(pinnedInt, "");
            pinnedSections.add(pinnedSection);
        }
        setSections(pinnedSections.toArray(new Section[pinnedSections.size()]));
    }
}
