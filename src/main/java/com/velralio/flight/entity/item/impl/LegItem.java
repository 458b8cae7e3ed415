/*
 * One flight leg section of an order detail, holding its journeys, passengers and policy rules.
 * legType marks it as the origin trip or the changed trip.
 */
package com.velralio.flight.entity.item.impl;

import com.velralio.flight.entity.item.BaseItem;
import com.velralio.flight.entity.response.OrderDetailFlightJourney;
import com.velralio.flight.entity.response.OrderDetailPassenger;
import com.velralio.flight.entity.response.PolicyRule;
import com.velralio.flight.utils.ItemViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 航段航线
 * 
 */
public class LegItem extends BaseItem {
	public LegItem() {
		super();
	}

	/**
	 * 原航程
	 */
	public static final int LEG_TYPE_ORIGIN = 1;
	/**
	 * 改签航程
	 */
	public static final int LEG_TYPE_CHANGE = 2;

	/**
	 * 航程类型
	 */
	public int legType;

	/**
	 * Primary sort key between LegItems in BaseItem.compareTo. The lower sequence sorts first, and
	 * legType only breaks ties.
	 */
	public int sequence;

	@Override
	public int getItemType() {
		return ItemViewFactory.ITEM_TYPE_LEG;
	}

	public ArrayList<OrderDetailFlightJourney> flightJourneys;

	public ArrayList<OrderDetailPassenger> orderPassengers;

	public List<PolicyRule> policyRules;
}
