/*
 * A node of the hotel search filter tree: its name, its parent's name and parent object, the
 * selected, "any" and leaf flags, a group number and its own Group of child nodes. Each
 * constructor sets a different subset of these, and whatever it skips stays null, false or 0. No
 * method here reads groupNum or touches other nodes when select changes. clone gives a shallow
 * copy that keeps the same children and parent.
 */
package com.velralio.flight.entity;

import java.io.Serializable;
import java.util.ArrayList;

import com.velralio.infrastructure.entity.Group;

/**
 * 筛选条件子节点
 */
public class HotelSearchChildDataInfo implements Serializable, SearchDataInterface, Cloneable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String name; //名称
    private String parentName; //父节点名称
    /**
     * Typed as SearchDataInterface, so the parent may be another child node or a different
     * implementation of that interface.
     */
    private SearchDataInterface parentInfo; //父节点
    private boolean select; //是否选中
    private boolean all; //是否为"不限"
    private boolean leaf; //是否为叶子节点
    private int groupNum; //同组互斥
    private int level;
    private String iconUrl;
    private String selectChildName; //已选中的下级名称
    /**
     * Created with the object and never replaced by any method here, so getChildDataInfos does not
     * return null; a clone shares this same Group.
     */
    private Group<HotelSearchChildDataInfo> childDataInfos = new Group<HotelSearchChildDataInfo>();

    public HotelSearchChildDataInfo() {
    }

    /**
     * Name pair only: leaf, select and all stay false, groupNum and level stay 0, and parentInfo
     * stays null.
     */
    public HotelSearchChildDataInfo(String name, String parentName) {
        this.name = name;
        this.parentName = parentName;
    }

    public HotelSearchChildDataInfo(String name, String parentName, boolean select) {
        this.name = name;
        this.parentName = parentName;
        this.select = select;
    }

    /**
     * Full form with the parent object; id, level, iconUrl and selectChildName are still left
     * unset.
     */
    public HotelSearchChildDataInfo(String name, boolean leaf, String parentName, SearchDataInterface parentInfo,
            boolean all, boolean select, int groupNum) {
        this.name = name;
        this.leaf = leaf;
        this.parentName = parentName;
        this.parentInfo = parentInfo;
        this.all = all;
        this.select = select;
        this.groupNum = groupNum;
    }

    /**
     * Like the form above but without all and select, which stay false; groupNum comes first in
     * this parameter order.
     */
    public HotelSearchChildDataInfo(int groupNum, String name, boolean leaf, String parentName,
            SearchDataInterface parentInfo) {
        this.groupNum = groupNum;
        this.name = name;
        this.leaf = leaf;
        this.parentName = parentName;
        this.parentInfo = parentInfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public SearchDataInterface getParentInfo() {
        return parentInfo;
    }

    public void setParentInfo(SearchDataInterface parentInfo) {
        this.parentInfo = parentInfo;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getSelectChildName() {
        return selectChildName;
    }

    public void setSelectChildName(String selectChildName) {
        this.selectChildName = selectChildName;
    }

    @Override
    public Group<HotelSearchChildDataInfo> getChildDataInfos() {
        return childDataInfos;
    }

    @Override
    public HotelSearchChildDataInfo clone() throws CloneNotSupportedException {
        return (HotelSearchChildDataInfo) super.clone();
    }
}
