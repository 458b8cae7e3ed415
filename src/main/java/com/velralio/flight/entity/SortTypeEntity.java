/*
 * Holds one flight-list sort option: its sort kind, a second sort value, a display title and a
 * selection flag. The class also declares the sort constants and the Chinese display titles these
 * fields can take.
 */
package com.velralio.flight.entity;

/**
 * 航班列表排序选项
 */
public class SortTypeEntity {

    public int sortType;

    public int nextSortType;

    public String title;

    public boolean isSelected;

    // 默认排序
    public static final int SORT_TYPE_DEFAULT = 0;

    // 价格排序
    public static final int SORT_TYPE_PRICE = 1;

    // 耗时排序
    public static final int SORT_TYPE_DURATION = 2;

    // 起飞时间排序
    public static final int SORT_TYPE_DEPART_TIME = 3;

    // 到达时间排序
    public static final int SORT_TYPE_ARRIVE_TIME = 4;

    // 从低到高
    public static final int SORT_ASC = 0;

    // 从高到低
    public static final int SORT_DESC = 1;

    /**
     * Display titles. Nothing here ties a title to a sort constant, so whoever builds the entity
     * must pair them.
     */
    public static final String RANK_PRICE = "价格 低→高";
    public static final String RANK_TIME = "耗时 短→长";
    public static final String RANK_DEPART_EARLY = "起飞 早→晚";
    public static final String RANK_DEPART_LATE = "起飞 晚→早";
    public static final String RANK_ARRIVE_EARLY = "到达 早→晚";
    public static final String RANK_ARRIVE_LATE = "到达 晚→早";
    public static final String RANK_NO_TRANSIT = "直飞优先";

    public SortTypeEntity(int sortType, int nextSortType, String title, boolean isSelected) {
        this.sortType = sortType;
        this.nextSortType = nextSortType;
        this.title = title;
        this.isSelected = isSelected;
    }

    /**
     * Leaves both ints at 0, which equals SORT_TYPE_DEFAULT and SORT_ASC, with a null title and
     * the option unselected.
     */
    public SortTypeEntity() {
    }
}
