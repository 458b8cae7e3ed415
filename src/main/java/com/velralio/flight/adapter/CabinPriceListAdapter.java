/*
 * Turns the cabin price details of one itinerary into list rows. Each row is a CabinPriceInfoView
 * filled with the shared itinerary and the detail at its position. Each new row is an anonymous
 * subclass whose rule and booking callbacks forward to this adapter's showCabinRules and
 * requestCabinBook. Those two methods are empty here, so a subclass overrides them to react to
 * taps.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velralio.flight.entity.CabinPriceInfoDetail;
import com.velralio.flight.entity.Itinerary;
import com.velralio.flight.widget.CabinPriceInfoView;

import java.util.List;

/**
 * [国际舱位列表详情适配器]<br/>
 * 
 */
public class CabinPriceListAdapter extends BaseAdapter {

	private Context context;
	private List<CabinPriceInfoDetail> cabinPriceList;
	private Itinerary itinerary;

	public CabinPriceListAdapter(Context context, Itinerary itinerary, List<CabinPriceInfoDetail> cabinPriceList) {

		this.context = context;
		this.itinerary = itinerary;
		this.cabinPriceList = cabinPriceList;
	}

	public int getCount() {
		return cabinPriceList.size();
	}

	public Object getItem(int position) {
		return cabinPriceList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CabinPriceInfoView cabinPriceInfoView;
		// A recycled row was built by this same method, so it already forwards its callbacks to
		// this adapter and only needs its data refreshed below.
		if (convertView != null) {
			cabinPriceInfoView = (CabinPriceInfoView) convertView;
		} else {
			cabinPriceInfoView = new CabinPriceInfoView(context) {
				@Override
				public void showCabinRules(CabinPriceInfoDetail cabinPriceInfo) {

					CabinPriceListAdapter.this.showCabinRules(cabinPriceInfo);
				}

				@Override
				public void requestCabinBook(CabinPriceInfoDetail cabinPriceInfo) {

					CabinPriceListAdapter.this.requestCabinBook(cabinPriceInfo);

				}
			};
		}
		// Runs for both new and recycled rows, so a reused view never keeps the detail of its
		// previous position.
		cabinPriceInfoView.updateCabinPriceInfo(itinerary, cabinPriceList.get(position));
		return cabinPriceInfoView;
	}

	/**
	 * Empty hook reached from each row's rule callback; override it to display the rules for the
	 * tapped cabin.
	 */
	public void showCabinRules(CabinPriceInfoDetail cabinPriceInfo) {

	}

	/**
	 * Empty hook reached from each row's booking callback; override it to start booking the tapped
	 * cabin.
	 */
	public void requestCabinBook(CabinPriceInfoDetail cabinPriceInfo) {

	}

}
