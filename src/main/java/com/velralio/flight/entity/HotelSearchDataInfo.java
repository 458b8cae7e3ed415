package com.velralio.flight.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 酒店检索各层级
 *
 */
public class HotelSearchDataInfo implements Serializable, SearchDataInterface {

    private static final long serialVersionUID = 1L;
    private String name; //名称
    /**
     * Starts as an empty list, so the getter is non-null unless a setter passes null. The getter
     * returns this same list, so caller changes alter this object.
     */
    private ArrayList<HotelSearchChildDataInfo> childDataInfos = new ArrayList<HotelSearchChildDataInfo>();

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public ArrayList<HotelSearchChildDataInfo> getChildDataInfos() {
        return childDataInfos;
    }

    public void setChildDataInfos(ArrayList<HotelSearchChildDataInfo> childDataInfos) {
        this.childDataInfos = childDataInfos;
    }

    @Override
    public String getName() {
        return name;
    }
}
