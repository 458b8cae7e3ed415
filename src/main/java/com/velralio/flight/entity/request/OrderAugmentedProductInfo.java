/*
 * Order-level add-on product: unit price, quantity, list of item ids, product code and the isBind
 * flag.
 */
package com.velralio.flight.entity.request;

import java.io.Serializable;
import java.util.List;

public class OrderAugmentedProductInfo implements Serializable {

    public double unitPrice;
    public int quantity;
    public List<Integer> items;
    public String productCode;
    public boolean isBind;
}
