/*
 * Adapts a list of TimeSharedFilterData to filter item views. builderItemView creates a
 * FlightFiltrateItemView, and renderingItemView gives it the position, the item and this adapter.
 * The reset methods change isSelect and/or price on every item in place. None of them notifies, so
 * callers must redraw the list themselves.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.view.View;

import com.velralio.flight.entity.TimeSharedFilterData;
import com.velralio.flight.widget.FlightFiltrateItemView;

public class FlightFiltrateAdapter extends BaseFlightFiltrateAdapter<TimeSharedFilterData> {


    public FlightFiltrateAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public void renderingItemView(View itemView, int position) {
        TimeSharedFilterData timeSharedFilterData = getItem(position);
        // The cast depends on every item view coming from builderItemView.
        FlightFiltrateItemView flightFiltrateItemView = (FlightFiltrateItemView) itemView;
        flightFiltrateItemView.renderingView(position, timeSharedFilterData, this);
    }

    /**
     * 移除所有选中
     */
    public void resetSelect() {
        if (mItems != null && !mItems.isEmpty()) {
            for (TimeSharedFilterData item : mItems) {
                item.isSelect = false;
            }
        }
    }

    /**
     * 移除所有选中最低价
     */
    public void resetPrice() {
        if (mItems != null && !mItems.isEmpty()) {
            for (TimeSharedFilterData item : mItems) {
                item.price = null;
            }
        }
    }


    /**
     * 重置
     */
    public void resetData() {
        // Does what resetSelect and resetPrice do, in a single pass.
        if (mItems != null && !mItems.isEmpty()) {
            for (TimeSharedFilterData item : mItems) {
                item.isSelect = false;
                item.price = null;
            }
        }
    }

    @Override
    public View builderItemView() {
        return new FlightFiltrateItemView(mContext);
    }
}
