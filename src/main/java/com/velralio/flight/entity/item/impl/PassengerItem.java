/*
 * Order detail entry for the passenger section: the order's passengers plus a list of TipItem
 * entries. It reports the passenger item type, so it sorts with that kind.
 */
package com.velralio.flight.entity.item.impl;

import com.velralio.flight.entity.item.BaseItem;
import com.velralio.flight.entity.response.OrderDetailPassenger;
import com.velralio.flight.entity.response.TipItem;
import com.velralio.flight.utils.ItemViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 乘机人信息
 * 
 */
public class PassengerItem extends BaseItem {
	public PassengerItem() {
		super();
	}

	public List<TipItem> tips;

	public ArrayList<OrderDetailPassenger> orderPassengers;

	@Override
	public int getItemType() {
		return ItemViewFactory.ITEM_TYPE_PASSENGER;
	}

}
