/*
 * Order detail entry for lounge and service add-ons, carrying lounge products, addition service
 * info, the member id and the full OrderDetailBean.
 */
package com.velralio.flight.entity.item.impl;

import com.velralio.flight.entity.OrderProduct;
import com.velralio.flight.entity.item.BaseItem;
import com.velralio.flight.entity.response.OrderDetailAdditionInfo;
import com.velralio.flight.entity.response.OrderDetailBean;
import com.velralio.flight.utils.ItemViewFactory;

import java.util.ArrayList;

/**
 * 休息室
 * 
 */
public class LoungeItem extends BaseItem {

    public ArrayList<OrderProduct.LoungeProduct> loungeProducts;

    public ArrayList<OrderDetailAdditionInfo> serviceProducts;

    public String tcMemberID;

    /**
     * Hides BaseItem.orderType. Code that holds this item through a BaseItem reference reads the
     * inherited field instead, so the two values can differ.
     */
    public int orderType;

    public OrderDetailBean orderDetailBean;


    public LoungeItem() {
        super();
    }

    @Override
    public int getItemType() {
        return ItemViewFactory.ITEM_TYPE_LOUNGE;
    }

}
