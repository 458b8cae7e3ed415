/*
 * Order detail entry that carries the contact person info and reports the contact item type, so it
 * sorts among other entries by that kind.
 */
package com.velralio.flight.entity.item.impl;

import com.velralio.flight.entity.item.BaseItem;
import com.velralio.flight.entity.response.OrderDetailContactInfo;
import com.velralio.flight.utils.ItemViewFactory;

/**
 * 联系人信息
 * 
 */
public class ContactItem extends BaseItem {

	public ContactItem(){
		super();
	}
	
	public OrderDetailContactInfo contactPersonInfo;
	@Override
	public int getItemType() {
		return ItemViewFactory.ITEM_TYPE_CONTACT;
	}

}
