/*
 * Abstract source of tab views by position that tells registered Observers, through notifyData,
 * when its data changes.
 */
package com.velralio.flight.adapter.base;

import android.view.View;
import android.view.ViewGroup;

import java.util.Observable;

public abstract class BaseTabAdapter extends Observable{

    public abstract View getView(ViewGroup parent, int position);

    public abstract int getCount();

    public abstract Object getItem(int position);

    public boolean isEnable(int position) {
        return true;
    }

    public void notifyData() {
        // notifyObservers calls observers only while the changed flag is set, and then clears it.
        this.setChanged();
        this.notifyObservers();
    }
}
