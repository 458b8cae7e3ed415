/*
 * One node of a hotel search filter tree, holding a display name, selection state, a multi-select
 * flag, an icon resource id and a Group of child entries. SearchDataInterface exposes the name and
 * children so callers can walk the levels without knowing this type.
 */
package com.velralio.flight.entity;

import java.io.Serializable;
import java.util.ArrayList;

import com.velralio.infrastructure.entity.Group;

/**
 * 酒店检索各层级
 *
 */
public class HotelSearchDataInfo implements Serializable, SearchDataInterface {

    private static final long serialVersionUID = 1L;
    private String name; //名称
    private boolean select; //是否选中
    private boolean supportElection; //是否支持多选
    private int iconResource; //图标资源id
    /**
     * Starts as an empty Group, so children can be read before any setter runs; setChildDataInfos
     * may replace it, including with null.
     */
    private Group<HotelSearchChildDataInfo> childDataInfos = new Group<HotelSearchChildDataInfo>();

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored Group itself, so changes a caller makes to it alter this node's children.
     */
    @Override
    public Group<HotelSearchChildDataInfo> getChildDataInfos() {
        return childDataInfos;
    }

    public void setChildDataInfos(Group<HotelSearchChildDataInfo> childDataInfos) {
        this.childDataInfos = childDataInfos;
    }

    @Override
    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSupportElection() {
        return supportElection;
    }

    public void setSupportElection(boolean supportElection) {
        this.supportElection = supportElection;
    }

    public int getIconResource() {
        return iconResource;
    }

    public void setIconResource(int iconResource) {
        this.iconResource = iconResource;
    }
}
