/*
 * Carries an order's delivery info as a BaseItem whose item type is always 5.
 */
package com.velralio.flight.entity.item.impl;

import com.velralio.flight.entity.item.BaseItem;
import com.velralio.flight.entity.response.OrderDetailDeliveryInfo;

public class InvoiceItem extends BaseItem {

	public OrderDetailDeliveryInfo deliveryInfo;

	@Override
	public int getItemType() {
		return 5;
	}

}
