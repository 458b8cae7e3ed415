/*
 * Carries an order's coupon info as a BaseItem whose item type is always 4.
 */
package com.velralio.flight.entity.item.impl;

import com.velralio.flight.entity.item.BaseItem;
import com.velralio.flight.entity.response.OrderDetailCouponInfo;

public class PresentItem extends BaseItem {
	public OrderDetailCouponInfo couponInfo;

	@Override
	public int getItemType() {
		return 4;
	}

}
