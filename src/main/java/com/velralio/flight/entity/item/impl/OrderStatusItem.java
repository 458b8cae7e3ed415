/*
 * Order detail entry for the status header: a numeric status, a description, a sub-description, a
 * color string and the order time, all reported under the order status item type.
 */
package com.velralio.flight.entity.item.impl;

import com.velralio.flight.entity.item.BaseItem;
import com.velralio.flight.utils.ItemViewFactory;

/**
 * 订单状态信息
 * 
 */
public class OrderStatusItem extends BaseItem {

	public OrderStatusItem() {
		super();
	}

	public int orderStatus;

	public String orderStatusDesc;

	public String orderStatusColor;

	public String orderStatusSubDesc;

	public String orderTime;

	@Override
	public int getItemType() {
		return ItemViewFactory.ITEM_TYPE_ORDER_STATUS;
	}

}
