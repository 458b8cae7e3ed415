/*
 * Shows a list of BaseItem rows, each drawn by the item view that ItemViewFactory creates for the
 * item's type, and lets the list recycle views by that type so a reused view matches its item.
 */
package com.velralio.flight.base.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velralio.flight.entity.item.BaseItem;
import com.velralio.flight.utils.ItemViewFactory;
import com.velralio.flight.widget.item.BaseItemView;

import java.util.ArrayList;

/**
 * The rows of the order detail: each item is shown by the item view of its type
 * (ItemViewFactory), one view type per item type.
 */
public class BaseItemViewAdapter extends BaseAdapter {

    private ArrayList<BaseItem> mItems;

    /** Replaces the items and refreshes the list. */
    public void setItems(ArrayList<BaseItem> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null item list shows an empty list.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public BaseItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView needs every type in the range 0 to getViewTypeCount() - 1, so each item type
        // must stay below ItemViewFactory.ITEM_COUNT.
        return getItem(position).getItemType();
    }

    @Override
    public int getViewTypeCount() {
        return ItemViewFactory.ITEM_COUNT;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseItem item = getItem(position);
        BaseItemView itemView;
        // ListView hands back only a view of the same view type, so a recycled BaseItemView
        // already fits this item and is just rebound.
        if (convertView instanceof BaseItemView) {
            itemView = (BaseItemView) convertView;
        } else {
            itemView = ItemViewFactory.getBaseItemViewByType(item.getItemType(), parent.getContext());
        }
        itemView.doBindData(item);
        return itemView;
    }
}
