/*
 * Abstract receiver that registers itself with LocalBroadcastManager when constructed, using the
 * filter that the subclass returns.
 */
package com.velralio.flight.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.lang.ref.SoftReference;

public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

    public BaseBroadcastReceiver(Context context) {
        super();
        SoftReference<Context> mReference = new SoftReference<>(context);
        // getIntentFilter runs inside the constructor, before the subclass's fields are
        // initialized.
        LocalBroadcastManager.getInstance(mReference.get()).registerReceiver(this,getIntentFilter());
    }

    public abstract IntentFilter getIntentFilter();

}
