/*
 * Provides a horizontally scrolling row of date cells that tracks a single selected index.
 * setItems rebuilds the row from a list, and updateDateItems rebinds the existing cells in place.
 * A click only notifies the listener; the selection changes when the caller calls setCurrentItem.
 * That method checks the matching cell, unchecks the others and scrolls so the selection is
 * visible.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.velralio.flight.entity.DateItem;

import java.util.ArrayList;

public class DateScrollView extends HorizontalScrollView {

    /**
     * This is the scroll view's only child and holds one DateItemView per date, in list order.
     */
    private LinearLayout             mTabContainer;

    /**
     * Holds the selected index, or -1 after setItems until setCurrentItem is called.
     */
    private int                      currentPosition;

    private OnItemClickListener onChannelItemSelectedListener;

    public interface OnItemClickListener {
        public void onItemClicked(int position);
    }

    public DateScrollView(Context context) {
        super(context);
        init();
    }

    public DateScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DateScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mTabContainer = new LinearLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        mTabContainer.setLayoutParams(layoutParams);
        mTabContainer.setOrientation(LinearLayout.HORIZONTAL);
        // HorizontalScrollView accepts a single direct child, so all cells go into this container
        // instead of being added directly.
        addView(mTabContainer);
    }

    public void setItems(ArrayList<DateItem> dateItems) {
        mTabContainer.removeAllViews();
        // Resetting to -1 makes no cell count as selected, so a click on any new cell reaches the
        // listener, including index 0.
        currentPosition = -1;
        DateItemView itemView;
        DateItem dateItem;
        final int count = dateItems.size();
        for (int i = 0; i < count; i++) {
            dateItem = dateItems.get(i);
            itemView = new DateItemView(getContext());
            itemView.bindData(dateItem);
            final int index = i;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on the current cell is ignored. Any other click is only reported,
                    // and the highlight stays where it was until the caller responds with
                    // setCurrentItem.
                    if (index != currentPosition && onChannelItemSelectedListener != null) {
                        onChannelItemSelectedListener.onItemClicked(index);
                    }
                }
            });
            mTabContainer.addView(itemView);
        }
    }

    public void setCurrentItem(int position) {
        int childCount = mTabContainer.getChildCount();
        // Only the upper bound is checked. For example, with 5 cells, position 5 throws while 0 to
        // 4 pass.
        if (position > childCount - 1) {
            throw new IllegalArgumentException("position is out of bound");
        }
        // Re-selecting the current index does nothing, so it causes no redundant checking or
        // scrolling.
        if (position != currentPosition) {
            currentPosition = position;
            for (int i = 0; i < childCount; i++) {
                DateItemView itemView = (DateItemView) mTabContainer.getChildAt(i);
                itemView.setChecked(i == currentPosition);
            }
            if (currentPosition == 0) {
                smoothScrollTo(0, 0);
            } else {
                View tabView = mTabContainer.getChildAt(currentPosition);
                // The scroll leaves room for two cells to the left of the selection. With cells
                // 100px wide, cell 5 has left edge 500, so the view scrolls to 300.
                smoothScrollTo(tabView.getLeft() - tabView.getWidth() * 2, 0);
            }
        }
    }

    public void setOnChannelItemSelectedListener(OnItemClickListener onChannelItemSelectedListener) {
        this.onChannelItemSelectedListener = onChannelItemSelectedListener;
    }

    /**
     * Refreshes existing cells without changing selection or click handlers. dateItems needs at
     * least as many entries as there are cells, or ArrayList.get throws.
     */
    public void updateDateItems(ArrayList<DateItem> dateItems) {
        int childCount = mTabContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            DateItemView itemView = (DateItemView) mTabContainer.getChildAt(i);
            itemView.bindData(dateItems.get(i));
        }
    }
}
