package com.velralio.flight.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.Observable;

/**
 * Item source for tab views. Observers are told to refresh through notifyData.
 */
public abstract class BaseTabViewAdapter extends Observable {

    /**
     * 返回需要显示的Item条目的个数
     *
     * @return 条目个数
     */
    public abstract int getCount();

    /**
     * 通过position返回指定item data
     *
     * @param position 坐标
     * @return item data
     */
    public abstract Object getItem(int position);

    /**
     * 通过position返回指定Item的View
     *
     * @param parent   该item显示的ViewGroup
     * @param position 坐标
     * @return 指定item的view
     */
    public abstract View getView(ViewGroup parent, int position);

    /**
     * 是否可用
     *
     * @param position 坐标
     * @return true or false
     */
    public boolean isEnable(int position) {
        return true;
    }

    public void notifyData() {
        // notifyObservers does nothing unless setChanged was called first. It clears the changed
        // flag afterwards.
        this.setChanged();
        this.notifyObservers();
    }
}
