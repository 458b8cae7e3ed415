/*
 * Holds one entry of a city picker: its name, its three-letter code, a domestic-or-international
 * flag, its selection state, and which of three list sections it belongs to.
 */
package com.velralio.flight.entity;

import java.io.Serializable;

public class CityItem implements Serializable {
    public String cityName;
    public String cityThreeCode;

    /**
     * 国内标志 AirPortIsHot
     */
    public int demosticOrGlobal;
    /**
     * 是否被选择
     */
    public boolean isSelected;


    /**
     * 常用城市
     */
    public static final int CITY_MODE_COMMON = 0;
    /**
     * 定位城市
     */
    public static final int CITY_MODE_LOCATION = 1;
    /**
     * 更多城市
     */
    public static final int CITY_MODE_MORE = 2;

    public int cityMode;

    public String ShortName;// 缩写 USA
    public String AirPortCode;// 城市三字码

    public CityItem() {
    }


    @Override
    public String toString() {
        // Joins the name, code and flag with no separator, so "X", "ABC" and 1 give "XABC1".
        return cityName + cityThreeCode + demosticOrGlobal;
    }
}
