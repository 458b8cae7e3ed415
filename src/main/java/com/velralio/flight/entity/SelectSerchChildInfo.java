/*
 * Wraps a list of child filter entries and prints that list in toString.
 */
package com.velralio.flight.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description:条件实体类
 * @FileName: SelectSerchChildInfo.java
 */
public class SelectSerchChildInfo implements Serializable
{
    private ArrayList<HotelSearchChildDataInfo> childDataInfos;
    
    /**
     * Keeps the caller's list itself, not a copy, and the getter hands out that same list, so a
     * change made through either side is seen by both.
     */
    public SelectSerchChildInfo(ArrayList<HotelSearchChildDataInfo> childDataInfos)
    {
        this.childDataInfos = childDataInfos;
    }

    public ArrayList<HotelSearchChildDataInfo> getChildDataInfos() {
        return childDataInfos;
    }

    @Override
    public String toString()
    {
        return "SelectSerchChildInfo [childDataInfos=" + childDataInfos + "]";
    }
    
}
