/*
 * Order detail entry holding a list of OrderDetailBottomButton entries for the top button row. It
 * declares no constructor, so the default one is used.
 */
package com.velralio.flight.entity.item.impl;

import com.velralio.flight.entity.item.BaseItem;
import com.velralio.flight.entity.response.OrderDetailBottomButton;
import com.velralio.flight.utils.ItemViewFactory;

import java.util.List;

public class TopButtonListItem extends BaseItem{
    
    public List<OrderDetailBottomButton> topButtonList;
    
    @Override
    public int getItemType() {
        return ItemViewFactory.ITEM_TYPE_BUTTON_LIST;
    }

}
