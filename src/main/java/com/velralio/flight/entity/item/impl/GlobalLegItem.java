/*
 * Order detail entry holding a FlightInfoDashboard. It has no sequence or legType, so entries of
 * this kind compare equal to each other when sorted.
 */
package com.velralio.flight.entity.item.impl;

import com.velralio.flight.entity.item.BaseItem;
import com.velralio.flight.entity.response.FlightInfoDashboard;
import com.velralio.flight.utils.ItemViewFactory;

/**
 * 国际或境外航线
 * 
 */
public class GlobalLegItem extends BaseItem {

	public GlobalLegItem(){
		super();
	}
	
	public FlightInfoDashboard flightInfoDashboard;

	@Override
	public int getItemType() {
		return ItemViewFactory.ITEM_TYPE_GLOBAL_LEG;
	}

}
