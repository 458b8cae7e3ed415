/*
 * Per-passenger add-on product, like OrderAugmentedProductInfo but listing
 * AugmentedProductItemInfo entries instead of integer item ids.
 */
package com.velralio.flight.entity.request;

import java.io.Serializable;
import java.util.List;

public class PassengerAugmentedProductInfo implements Serializable {
    // 产品单价
    public double unitPrice;
    // 数量
    public int quantity;
    public List<AugmentedProductItemInfo> infos;
    // 产品代码
    public String productCode;
    // 增值产品关联的实物类型是否为机票
    public boolean isBind;
}
