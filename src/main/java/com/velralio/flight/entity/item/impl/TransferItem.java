/*
 * Order detail entry for the airport transfer section, wrapping one OrderDetailTransferInfo under
 * the transfer item type.
 */
package com.velralio.flight.entity.item.impl;

import com.velralio.flight.entity.item.BaseItem;
import com.velralio.flight.entity.response.OrderDetailTransferInfo;
import com.velralio.flight.utils.ItemViewFactory;

/**
 * 接送机
 * 
 */
public class TransferItem extends BaseItem {

	public TransferItem(){
		super();
	}
	
	public OrderDetailTransferInfo transferInfo;
	@Override
	public int getItemType() {
		return ItemViewFactory.ITEM_TYPE_TRANSFER;
	}
}
