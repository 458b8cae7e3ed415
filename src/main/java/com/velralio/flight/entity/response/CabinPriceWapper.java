/*
 * Groups a list of cabin prices under one display block with a title, an optional label and hex
 * colour strings for each.
 */
package com.velralio.flight.entity.response;

import java.util.List;

public class CabinPriceWapper {
    /**
     * CabinPrice
     */
    public List<CabinPrice> cabinPrices;

    /**
     * 标签的文字，为空即不显示标签
     */
    public String label;

    /**
     * 标签背景色，例如：#FF5050
     */
    public String labelBgColor;

    /**
     * 标题（如：最便宜机票、最优推荐）
     */
    public String title;
    /**
     * title的背景色；例如 #FF983A
     */
    public String backgroundColor;
}
