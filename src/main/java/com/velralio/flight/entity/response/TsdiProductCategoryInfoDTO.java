/*
 * A product category: its code, name and introduction text, plus its product entries.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;
import java.util.ArrayList;

// 产品品类信息
public class TsdiProductCategoryInfoDTO implements Serializable {
    // 品类
    public String category;
    // 品类名称
    public String categoryName;
    // 品类说明
    public String categoryIntroduction;
    /**
     * The TpciProductDetailInfoDTO entries under this category; null until assigned.
     */
    public ArrayList<TpciProductDetailInfoDTO> productInfoList;
}
