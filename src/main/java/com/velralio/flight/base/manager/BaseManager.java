/*
 * Observable base that passes data to registered observers: setData marks the state changed and
 * then notifies them with the new value.
 */
package com.velralio.flight.base.manager;

import android.content.Context;

import java.util.Observable;

/**
 * 数据管理抽象类,用于UI与Model之间的中介.
 */
public abstract class BaseManager<T> extends Observable {

    protected Context mContext;

    protected BaseManager(Context context) {
        // Keeps only the application context.
        mContext = context.getApplicationContext();
    }

    /**
     * 设置数据
     */
    public void setData(T data){
        setChanged();
        notifyObservers(data);
    }

}
