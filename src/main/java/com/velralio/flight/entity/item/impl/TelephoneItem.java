/*
 * Item holding an order's contact-person details; getItemType reports it as item type 4.
 */
package com.velralio.flight.entity.item.impl;

import com.velralio.flight.entity.item.BaseItem;
import com.velralio.flight.entity.response.OrderDetailContactInfo;

public class TelephoneItem extends BaseItem {

    @Override
    public int getItemType() {
        return 4;
    }

    public OrderDetailContactInfo contactPersonInfo;
}
