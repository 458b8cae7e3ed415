/*
 * Holds state for one H5 entry as a process-wide singleton: a child search selection and a sort
 * type. resetParams clears the selection to null and sets the sort type back to -1.
 */
package com.velralio.flight.manager;

import android.annotation.SuppressLint;
import android.content.Context;

import com.velralio.flight.base.manager.BaseManager;
import com.velralio.flight.entity.SelectSerchChildInfo;

/**
 * H5入口相关
 */
public class H5Manager extends BaseManager {

    @SuppressLint("StaticFieldLeak")
    private static volatile H5Manager INSTANCE = null;

    /**
     * Null until it is set, and cleared again by resetParams.
     */
    private SelectSerchChildInfo selectSerchChildInfo;

    /**
     * -1 为默认值
     */
    private int sortType = -1;

    private H5Manager(Context context) {
        super(context);
    }

    /**
     * Uses the same lazy double-checked locking as the other managers; the context given after the
     * first call is ignored.
     */
    public static H5Manager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (H5Manager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new H5Manager(context);
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Restores both fields to their starting values, so a later H5 entry does not inherit the
     * previous selection.
     */
    public void resetParams() {
        setSelectSerchChildInfo(null);
        setSortType(-1);
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSelectSerchChildInfo(SelectSerchChildInfo selectSerchChildInfo) {
        this.selectSerchChildInfo = selectSerchChildInfo;
    }

    public SelectSerchChildInfo getSelectSerchChildInfo() {
        return selectSerchChildInfo;
    }
}
