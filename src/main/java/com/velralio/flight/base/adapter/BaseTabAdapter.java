package com.velralio.flight.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.Observable;

/**
 * Change notification goes through java.util.Observable, so observers hear about data changes only
 * through notifyData.
 */
public abstract class BaseTabAdapter extends Observable {



    /**
     * 得到itemView
     * @param parent
     * @param position  item的位置
     * @return
     */
    public abstract View getView(ViewGroup parent, int position);

    public boolean isEnable(int position) {
        return true;
    };

    /**
     * 返回list的大小
     * @return
     */
    public abstract int getCount();

    /**
     * 返回对象
     * @param position
     * @return
     */
    public abstract Object getItem(int position);

    /**
     * 刷新数据
     */
    public void notifyData() {
        // Observable.notifyObservers does nothing unless the changed flag is set, and it clears
        // the flag afterwards.
        setChanged();
        notifyObservers();
    };
}
