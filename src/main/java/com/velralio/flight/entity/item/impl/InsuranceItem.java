/*
 * Order detail entry listing the order's insurance products plus a deyUrl string. It reports the
 * insurance item type, and entries of that kind compare equal among themselves.
 */
package com.velralio.flight.entity.item.impl;

import com.velralio.flight.entity.item.BaseItem;
import com.velralio.flight.entity.response.OrderDetailInsuranceInfo;
import com.velralio.flight.utils.ItemViewFactory;

import java.util.ArrayList;

/**
 * 保险产品
 * 
 */
public class InsuranceItem extends BaseItem {

	public InsuranceItem(){
		super();
	}
	
	public ArrayList<OrderDetailInsuranceInfo> orderInsuranceDetails;
	
	public String deyUrl;
	

	@Override
	public int getItemType() {
		return ItemViewFactory.ITEM_TYPE_INSURANCE;
	}

}
