/*
 * Renders one round-trip itinerary. Two info views in the inflated layout show the go and return
 * legs taken from the same itinerary, and one price view receives the mode and the whole
 * itinerary. Unlike the one-way row, nothing is kept between updates.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.Itinerary;
import com.velralio.flight.utils.IFlightUtils;

public class IFlightReturnItemView extends LinearLayout {
    private IFlightItemInfoView goInfoView, returnInfoView;
    private IFlightItemPriceInfoView priceInfoView;

    public IFlightReturnItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.iflightlist_return_itemview, this);
        findAllViews();
    }

    private void findAllViews() {
        goInfoView = (IFlightItemInfoView) findViewById(R.id.itemGoinfoview);
        returnInfoView = (IFlightItemInfoView) findViewById(R.id.itemReturninfoview);
        priceInfoView = (IFlightItemPriceInfoView) findViewById(R.id.itempriceview);
    }

    public void updateItinerary(int mode, Itinerary itinerary) {
        updateView(mode, itinerary);
    }

    /**
     * Each call rewrites all three child views, so a reused row shows only the latest itinerary.
     */
    private void updateView(int mode, Itinerary itinerary) {
        goInfoView.updateItinerary(IFlightUtils.getGoLeg(itinerary));
        returnInfoView.updateItinerary(IFlightUtils.getReturnLeg(itinerary));
        priceInfoView.updateItinerary(mode, itinerary);
    }

}
