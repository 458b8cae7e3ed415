/*
 * Renders one one-way itinerary in a list. The inflated layout holds an info view and a price
 * view, and updateItinerary stores the itinerary, then hands its go leg to the info view and the
 * whole itinerary plus the mode to the price view.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.Itinerary;
import com.velralio.flight.utils.IFlightUtils;

public class IFlightOnewayItemView extends LinearLayout {
    private IFlightItemInfoView itemInfoView;
    private IFlightItemPriceInfoView itemPriceInfoView;
    private Itinerary mItinerary;

    public IFlightOnewayItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.iflightlist_oneway_old_itemview, this);
        findAllViews();
    }

    private void findAllViews() {
        itemInfoView = (IFlightItemInfoView) findViewById(R.id.iteminfoview);
        itemPriceInfoView = (IFlightItemPriceInfoView) findViewById(R.id.itempriceview);
    }

    /**
     * The mode value is passed through unchanged; this class does not read it.
     */
    public void updateItinerary(int mode, Itinerary itinerary) {
        mItinerary = itinerary;
        updateView(mode);
    }

    private void updateView(int mode) {
        itemInfoView.updateItinerary(IFlightUtils.getGoLeg(mItinerary));
        itemPriceInfoView.updateItinerary(mode, mItinerary);
    }

}
