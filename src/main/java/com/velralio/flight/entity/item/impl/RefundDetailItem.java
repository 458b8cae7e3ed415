/*
 * Order detail entry wrapping the refund detail info. As with other non-leg entries, its sort
 * position depends only on the refund detail item type.
 */
package com.velralio.flight.entity.item.impl;

import com.velralio.flight.entity.item.BaseItem;
import com.velralio.flight.entity.response.OrderDetailRefundDetailInfo;
import com.velralio.flight.utils.ItemViewFactory;

/**
 * 退款详情
 * 
 */
public class RefundDetailItem extends BaseItem {

    public RefundDetailItem() {
        super();
    }

    public OrderDetailRefundDetailInfo refundDetailInfo;


    @Override
    public int getItemType() {
        return ItemViewFactory.ITEM_TYPE_REFUND_DETAIL;
    }

}
