/*
 * Keeps a Group of HotelSearchDataInfo entries. The group starts empty and can be replaced through
 * the setter.
 */
package com.velralio.flight.entity;

import com.velralio.infrastructure.entity.ElongTravelEntity;
import com.velralio.infrastructure.entity.Group;

import java.io.Serializable;

public class SearchBaseDataInfo implements Serializable, ElongTravelEntity {
    /**
     * Starts as an empty Group, so the getter returns non-null until a caller sets null.
     */
    private Group<HotelSearchDataInfo> hotelSearchDataInfos = new Group<HotelSearchDataInfo>();

    public Group<HotelSearchDataInfo> getHotelSearchDataInfos() {
        return hotelSearchDataInfos;
    }

    public void setHotelSearchDataInfos(Group<HotelSearchDataInfo> hotelSearchDataInfos) {
        this.hotelSearchDataInfos = hotelSearchDataInfos;
    }
}
