/*
 * Order detail entry wrapping a HotelListBean. Its hotel list item type alone decides where it
 * sorts among other entries.
 */
package com.velralio.flight.entity.item.impl;

import com.velralio.flight.entity.item.BaseItem;
import com.velralio.flight.entity.response.HotelListBean;
import com.velralio.flight.utils.ItemViewFactory;

/**
 * 酒店列表
 * 
 */
public class HotelListItem extends BaseItem {

	public HotelListItem(){
		super();
	}
	
    public HotelListBean hotelListBean;

	@Override
	public int getItemType() {
		return ItemViewFactory.ITEM_TYPE_HOTELLIST;
	}

}
