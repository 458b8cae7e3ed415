package com.velralio.flight.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;

import java.util.List;

/**
 * Data of a BaseFlightFiltrateView (not an android Adapter): the view asks for the item count,
 * builds one item view each and renders it; notifyDataChange makes the registered views rebuild.
 */
public abstract class BaseFlightFiltrateAdapter<T> {

	protected Context mContext;
	protected List<T> mItems;
	private final DataSetObservable mDataSetObservable = new DataSetObservable();

	public BaseFlightFiltrateAdapter(Context context) {
		mContext = context;
	}

	public void setItems(List<T> items) {
		mItems = items;
	}

	public List<T> getItems() {
		return mItems;
	}

	public T getItem(int position) {
		return mItems.get(position);
	}

	public abstract int getItemCount();

	public abstract View builderItemView();

	public abstract void renderingItemView(View itemView, int position);

	public void registerDataSetObserver(DataSetObserver observer) {
		mDataSetObservable.registerObserver(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		mDataSetObservable.unregisterObserver(observer);
	}

	public void notifyDataChange() {
		mDataSetObservable.notifyChanged();
	}
}
