/*
 * Order detail entry for the customer service section, holding a list of question strings under
 * the customer item type.
 */
package com.velralio.flight.entity.item.impl;

import com.velralio.flight.entity.item.BaseItem;
import com.velralio.flight.utils.ItemViewFactory;

import java.util.List;

/**
 * 客户服务
 * 
 */
public class CustomerItem extends BaseItem {

    public CustomerItem() {
        super();
    }

    public List<String> quesitons;

    @Override
    public int getItemType() {
        return ItemViewFactory.ITEM_TYPE_CUSTOMER;
    }

}
