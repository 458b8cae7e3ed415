/*
 * Serializable bundle of add-on product items for a passenger, with an integer unit price and
 * quantity.
 */
package com.velralio.flight.entity.response;

import com.velralio.flight.entity.request.AugmentedProductItemInfo;

import java.io.Serializable;
import java.util.List;

public class PassengerAugmentedProductInfo implements Serializable {
    public List<AugmentedProductItemInfo> infos;
    public int unitPrice;
    public int quantity;
}
