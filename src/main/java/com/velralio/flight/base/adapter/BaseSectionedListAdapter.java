/*
 * Maps positions between this list, which has one header row per section, and the positions of the
 * wrapped adapter; each per-position call first checks for a header, else translates the position
 * and delegates. setSections sorts the sections and stores each header's position in this list,
 * and the observer registered in the constructor passes the wrapped adapter's changes on. Headers
 * use one extra view type after the wrapped adapter's and ids counted down from Integer.MAX_VALUE.
 */
package com.velralio.flight.base.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Wraps a list adapter and inserts a section header before the item each section starts at. A
 * header shows the section's title in the text view textResId of the layout sectionResId; a
 * subclass may draw headers itself in getView (isSectionHeaderPosition, sectionedPositionToPosition).
 */
public abstract class BaseSectionedListAdapter extends BaseAdapter {

    private final int mSectionResourceId;
    private final int mTextResourceId;
    private final LayoutInflater mLayoutInflater;
    protected BaseAdapter mBaseAdapter;
    /** The sections by their position in this (sectioned) list. */
    private Section[] mSections = new Section[0];

    public BaseSectionedListAdapter(Context context, BaseAdapter baseAdapter, int sectionResourceId,
                                    int textResourceId) {
        mBaseAdapter = baseAdapter;
        mSectionResourceId = sectionResourceId;
        mTextResourceId = textResourceId;
        mLayoutInflater = LayoutInflater.from(context);
        // Forwards the wrapped adapter's changes so the list redraws; the section positions stay
        // as they were last set.
        mBaseAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    /** A header before the base adapter's item firstPosition. */
    public static class Section {
        int firstPosition;
        int sectionedPosition;
        CharSequence title;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }
    }

    /** Replaces the sections (in any order) and refreshes the list. */
    public void setSections(Section[] sections) {
        // Cloning keeps the sort from reordering the caller's array, though the Section objects
        // are shared and their sectionedPosition is written below.
        mSections = sections.clone();
        Arrays.sort(mSections, new Comparator<Section>() {
            @Override
            public int compare(Section o1, Section o2) {
                return o1.firstPosition == o2.firstPosition ? 0
                        : (o1.firstPosition < o2.firstPosition ? -1 : 1);
            }
        });
        int offset = 0;
        for (Section section : mSections) {
            // Each earlier header pushes a section down by one: sections at base positions 0 and 3
            // get 0 and 4, so the list reads header, items 0 to 2, header, item 3.
            section.sectionedPosition = section.firstPosition + offset;
            ++offset;
        }
        notifyDataSetChanged();
    }

    /** The base adapter's position of the item at the sectioned position; -1 for a header. */
    public int sectionedPositionToPosition(int sectionedPosition) {
        if (isSectionHeaderPosition(sectionedPosition)) {
            return -1;
        }
        // Counts the headers at or before the position; the break relies on the sort. With headers
        // at 0 and 4, position 5 maps to 5 - 2 = 3 and position 2 to 2 - 1 = 1.
        int offset = 0;
        for (Section section : mSections) {
            if (section.sectionedPosition > sectionedPosition) {
                break;
            }
            --offset;
        }
        return sectionedPosition + offset;
    }

    public boolean isSectionHeaderPosition(int position) {
        for (Section section : mSections) {
            if (section.sectionedPosition == position) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        // One extra row per section, counted whether or not the section's first item exists.
        return mBaseAdapter.getCount() + mSections.length;
    }

    @Override
    public Object getItem(int position) {
        return isSectionHeaderPosition(position) ? null
                : mBaseAdapter.getItem(sectionedPositionToPosition(position));
    }

    @Override
    public long getItemId(int position) {
        // Header ids count down from Integer.MAX_VALUE by section index, so two headers never
        // share an id.
        return isSectionHeaderPosition(position) ? Integer.MAX_VALUE - indexOfSection(position)
                : mBaseAdapter.getItemId(sectionedPositionToPosition(position));
    }

    private int indexOfSection(int position) {
        for (int i = 0; i < mSections.length; i++) {
            if (mSections[i].sectionedPosition == position) {
                return i;
            }
        }
        return -1;
    }

    /** Headers have their own view type, after the base adapter's types. */
    @Override
    public int getItemViewType(int position) {
        // The last type, numbered like the wrapped adapter's type count, is the one past all of
        // its types.
        return isSectionHeaderPosition(position) ? getViewTypeCount() - 1
                : mBaseAdapter.getItemViewType(sectionedPositionToPosition(position));
    }

    @Override
    public int getViewTypeCount() {
        return mBaseAdapter.getViewTypeCount() + 1;
    }

    @Override
    public boolean isEnabled(int position) {
        return !isSectionHeaderPosition(position)
                && mBaseAdapter.isEnabled(sectionedPositionToPosition(position));
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Headers are never enabled, so not all items are.
        return false;
    }

    @Override
    public boolean hasStableIds() {
        return mBaseAdapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        // Judged by the wrapped adapter alone, so headers without items still count as empty.
        return mBaseAdapter.isEmpty();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isSectionHeaderPosition(position)) {
            // A recycled view here has the header type, so it is already the section layout and
            // only its text changes.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(mSectionResourceId, parent, false);
            }
            ((TextView) convertView.findViewById(mTextResourceId)).setText(mSections[indexOfSection(position)].title);
            return convertView;
        }
        // The wrapped adapter gets its own position and a recycled view of its own type.
        return mBaseAdapter.getView(sectionedPositionToPosition(position), convertView, parent);
    }
}
