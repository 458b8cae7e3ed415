/*
 * Collects everything shown for one product: names, prices and units as text, business hours,
 * location texts, image lists, service tag lists, supplier details and the nested pop-up and show
 * templates. Only the first four fields have accessors; the rest are read and written directly as
 * public fields.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;
import java.util.ArrayList;

// 产品展示信息
public class TpdiProductShowInfoDTO implements Serializable {
    // 产品名称
    public String productName;
    // 角标
    public String cornerMark;
    // 广告
    public String advert;
    // 地址
    public String location;
    /**
     * Business start and end times are raw strings; no format is enforced here.
     */
    public String businessEndtime;
    public String businessStartTime;
    public ArrayList<DetailImgInfo> detailImgList;
    public String headerImg;
    public String locationDetail;
    /**
     * Prices stay strings, so comparing or summing them needs parsing first.
     */
    public String marketPrice;
    public String nearLocation;
    public String otherServiceTerms;
    /**
     * priority is the only int field, and nothing in this class sorts by it.
     */
    public int priority;
    public ArrayList<TpsiImgInfo> productImg;
    public ArrayList<TpsiFeatureServiceInfoDTO> productServiceTagList;
    public ArrayList<TpsiImgInfo> resourceImgList;
    public String resourceName;
    public ArrayList<TpsiFeatureServiceInfoDTO> resourceServiceTagList;
    public String saleImg;
    public String salePrice;
    public String saleUnit;
    public String serviceDescription;
    public String serviceTerms;
    public String supplierLogo;
    public String supplierName;
    public TemplatePopUpDTO templatePopUp;
    public TemplateShowDTO templateShow;
    public String useIntroduction;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCornerMark() {
        return cornerMark;
    }

    public void setCornerMark(String cornerMark) {
        this.cornerMark = cornerMark;
    }

    public String getAdvert() {
        return advert;
    }

    public void setAdvert(String advert) {
        this.advert = advert;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
