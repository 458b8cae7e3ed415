/*
 * A horizontally scrolling strip that holds one item view per element of a list. Subclasses create
 * each item view and render it with the current position. Taps are reported to a listener with the
 * item's index. setCurrentChannelItem records the selection and scrolls to it, but the new
 * position only reaches the item views when setItems or notifyViewData rebuilds them.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.velralio.android.flight.R;

import java.util.ArrayList;

/**
 * 水平导航条
 */
public abstract class BaseHorizontalNavigationBar<T, E extends BaseHorizontalItemView> extends HorizontalScrollView {
    private ArrayList<T>                                    mItems;
    private LinearLayout                                    mItemViewContainer;
    private OnHorizontalNavigationSelectListener            mOnHorizontalNavigationSelectListener;
    /**
     * -1 means nothing is selected, so the first call to setCurrentChannelItem(0) still passes the
     * change check.
     */
    private int                                             mCurrentPosition = -1;

    public BaseHorizontalNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public BaseHorizontalNavigationBar(Context context) {
        this(context, null);
    }

    public BaseHorizontalNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        // Inflating with this view as the root attaches the layout, and the item container is then
        // found inside it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.horizontal_navigation_container, this);
        mItemViewContainer = (LinearLayout) view.findViewById(R.id.ancillary_navigation_container);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setItems(ArrayList<T> items) {
        // A null list is ignored, which keeps the previous list and its views.
        if (items != null) {
            mItems = items;
            // Old item views are removed first, so rebuilding does not stack duplicates.
            mItemViewContainer.removeAllViews();
            for (int i = 0; i < items.size(); i++) {
                final E itemView = builderItemView();
                final int index = i;
                // Each view is rendered with the position stored at the time of the rebuild,
                // before it is added to the container.
                renderingItemView(itemView, i, mCurrentPosition);
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnHorizontalNavigationSelectListener != null)
                            mOnHorizontalNavigationSelectListener.select(itemView, index);
                    }
                });
                mItemViewContainer.addView(itemView);
            }
        }
    }

    /**
     * Rebuilds from the stored list. It does nothing if setItems has never received a non-null
     * list.
     */
    public void notifyViewData() {
        setItems(mItems);
    }

    public void setCurrentChannelItem(int position) {
        int childCount = mItemViewContainer.getChildCount();
        // Positions past the last child, and the position already selected, are ignored. With 5
        // children, position 3 scrolls smoothly to child 3's left edge, while position 5 changes
        // nothing.
        if (position <= (childCount - 1) && position != mCurrentPosition) {
            this.mCurrentPosition = position;
            // Position 0 jumps straight to the start. Any other position animates the scroll.
            if (mCurrentPosition == 0)
                this.scrollTo(0, 0);
            else {
                int scrollPosition = mItemViewContainer.getChildAt(position).getLeft();
                this.smoothScrollTo(scrollPosition, 0);
            }
        }
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    public void addOnHorizontalNavigationSelectListener(OnHorizontalNavigationSelectListener listener) {
        this.mOnHorizontalNavigationSelectListener = listener;
    }

    public T getItem(int position) {
        // Returns null when no list is set. An out-of-range position still throws from
        // ArrayList.get.
        return mItems == null ? null : mItems.get(position);
    }

    public ArrayList<T> getItems() {
        return mItems;
    }

    public interface OnHorizontalNavigationSelectListener {
        void select(View v, int position);
    }

    public abstract E builderItemView();

    public abstract void renderingItemView(E itemView, int position, int currentPosition);
}
