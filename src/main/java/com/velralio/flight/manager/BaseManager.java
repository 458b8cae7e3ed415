/*
 * Base for data managers that hold the application context and push each value of T to
 * java.util.Observable observers through setData.
 */
package com.velralio.flight.manager;

import android.content.Context;

import java.util.Observable;

public abstract class BaseManager<T> extends Observable {

	protected Context mContext;

	protected BaseManager(Context context) {
		this.mContext = context.getApplicationContext();
	}

	/**
	 * 此方法供数据层调用,标记数据已变化并通知所有Observer
	 *
	 * @param data
	 */
	public void setData(final T data) {
        this.setChanged();
        this.notifyObservers(data);
    }

}
