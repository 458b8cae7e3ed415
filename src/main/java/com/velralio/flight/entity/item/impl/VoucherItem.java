/*
 * Order detail entry for the reimbursement voucher section, holding the delivery info and
 * reporting the voucher item type.
 */
package com.velralio.flight.entity.item.impl;

import com.velralio.flight.entity.item.BaseItem;
import com.velralio.flight.entity.response.OrderDetailDeliveryInfo;
import com.velralio.flight.utils.ItemViewFactory;

/**
 * 报销凭证
 * 
 */
public class VoucherItem extends BaseItem {

	public VoucherItem(){
		super();
	}
	
	public OrderDetailDeliveryInfo deliveryInfo;

	@Override
	public int getItemType() {
		return ItemViewFactory.ITEM_TYPE_VOUCHER;
	}

}
