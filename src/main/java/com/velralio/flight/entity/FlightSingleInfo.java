/*
 * Serializable holder of product flags for an international flight offer, each false unless a
 * setter changes it, plus a list of per-cabin price details.
 */
package com.velralio.flight.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 国际机票一小时产品和共享产品标识
 *
 */
public class FlightSingleInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after changes that
     * leave the fields compatible.
     */
    private static final long serialVersionUID = 1L;
    //是否为一小时产品
    private boolean isOneHour;
    private boolean is51Product = false;
    //是否为共享产品
    private boolean isSharedProduct = false;
    //舱位价格明细
    private List<SiteItemPricesDetail> siteItemPricesDetails;

    public boolean isOneHour() {
        return isOneHour;
    }

    public void setOneHour(boolean isOneHour) {
        this.isOneHour = isOneHour;
    }

    public boolean isSharedProduct() {
        return isSharedProduct;
    }

    public void setSharedProduct(boolean isSharedProduct) {
        this.isSharedProduct = isSharedProduct;
    }

    public boolean isIs51Product() {
        return is51Product;
    }

    public void setIs51Product(boolean is51Product) {
        this.is51Product = is51Product;
    }

    /**
     * No setter exists for this list, so it stays null unless it is filled from outside the class.
     */
    public List<SiteItemPricesDetail> getSiteItemPricesDetails() {
        return siteItemPricesDetails;
    }
}
