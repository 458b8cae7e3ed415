package com.velralio.flight.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a list of items, with a view holder kept in each row view: a subclass
 * creates the holder of a new row (createViewHolder) and fills a row from its item (bindViewHolder).
 */
public abstract class ElongBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mItems;
    protected LayoutInflater mInflater;

    public ElongBaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /** Replaces the items and refreshes the list. */
    public void setItems(List<T> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return mItems;
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems == null ? null : mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            holder = createViewHolder(position, mInflater, parent);
            convertView = holder.convertView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindViewHolder(position, holder, convertView, parent);
        return convertView;
    }

    protected abstract ViewHolder createViewHolder(int position, LayoutInflater inflater, ViewGroup parent);

    protected abstract void bindViewHolder(int position, ViewHolder viewHolder, View convertView, ViewGroup parent);

    /** Holds the row view (and, in a subclass, its child views). */
    public static class ViewHolder {
        public View convertView;

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }
    }
}
