/*
 * Builds one clickable child view per adapter item in a horizontal row, and rebuilds the whole row
 * whenever the registered observer's onChanged runs. The adapter must be set before createView is
 * called or before the view is attached. On attach the view registers an observer and then calls
 * the adapter's notifyDataChange. onChanged removes all children and calls createView again. On
 * detach the observer is unregistered. Clicks are passed to an optional listener along with the
 * item's index.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.velralio.flight.adapter.BaseFlightFiltrateAdapter;
import com.velralio.flight.utils.Utils;

/**
 * 筛选内容view
 */
public abstract class BaseFlightFiltrateView extends LinearLayout {
    /**
     * Supplies the item count and creates and renders each child view. The owner must set it,
     * since createView throws when it is null.
     */
    protected BaseFlightFiltrateAdapter mAdapter;
    /**
     * Non-null only between a registration on attach and the matching unregistration on detach.
     */
    private DataSetObserver mDataSetObserver;
    private OnFiltrateItemClickListener mOnFiltrateItemClickListener;

    public BaseFlightFiltrateView(Context context) {
        this(context, null);
    }

    public BaseFlightFiltrateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFlightFiltrateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        this.setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Appends children without clearing existing ones, so a second call doubles the row.
     * refreshView removes all children before calling it.
     */
    public void createView() {
        if (mAdapter == null)
            throw new RuntimeException("adapter not null");
        final int count = mAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            // Copied into a final local so each click listener reports its own position rather
            // than the loop's final value.
            final int index = i;
            final View view = mAdapter.builderItemView();
            // Zero width with weight 1 gives every item but the last an equal share of the width
            // left over.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            if (i > 0)
                lp.leftMargin = Utils.dip2px(getContext(), -8f);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFiltrateItemClickListener != null)
                        mOnFiltrateItemClickListener.filtrateItemClick(view, index);
                }
            });
            // The last item's params are replaced, so it drops both the weight and the overlap.
            // With 3 items: item 0 has weight 1 and no margin, item 1 has weight 1 and a -8dp
            // margin, and item 2 wraps its content with no margin.
            if (i == count - 1)
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            this.addView(view, lp);
            // Rendering runs after addView, so the adapter styles a view that is already a child
            // of this row.
            mAdapter.renderingItemView(view, i);
        }
    }

    public void setAdapter(BaseFlightFiltrateAdapter adapter) {
        this.mAdapter = adapter;
    }

    public void setOnFiltrateItemClickListener(OnFiltrateItemClickListener mOnFiltrateItemClickListener) {
        this.mOnFiltrateItemClickListener = mOnFiltrateItemClickListener;
    }

    public interface OnFiltrateItemClickListener {
        void filtrateItemClick(View view, int position);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check stops a second registration when the view is attached again. An adapter
        // set after attaching gets no observer until the next attach.
        if (this.mAdapter != null && mDataSetObserver == null) {
            this.mDataSetObserver = new MyDataSetObserver();
            this.mAdapter.registerDataSetObserver(mDataSetObserver);
            this.mAdapter.notifyDataChange();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.mAdapter != null && mDataSetObserver != null) {
            //解除注册
            this.mAdapter.unregisterDataSetObserver(mDataSetObserver);
            // Clearing the field lets the next attach register a fresh observer.
            mDataSetObserver = null;
        }
    }

    private class MyDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            refreshView();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    }

    /**
     * Clearing first keeps createView from adding a second set of children.
     */
    private void refreshView() {
        this.removeAllViews();
        createView();
    }
}
