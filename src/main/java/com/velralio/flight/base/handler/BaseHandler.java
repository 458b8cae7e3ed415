package com.velralio.flight.base.handler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A handler that holds its owner (an activity or a view) weakly, so pending messages do not keep
 * it alive; messages that arrive after the owner is gone are dropped.
 */
public abstract class BaseHandler<T> extends Handler {

    private final WeakReference<T> mOwner;

    public BaseHandler(T owner) {
        mOwner = new WeakReference<T>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        T owner = mOwner.get();
        if (owner != null) {
            handleMessage(owner, msg);
        }
    }

    protected abstract void handleMessage(T owner, Message msg);
}
