/*
 * Event holding an Activity subclass, set in the constructor and publicly mutable afterwards.
 */
package com.velralio.flight.event;

import android.app.Activity;

public class ActivityFinishEvent extends BaseEvent {
    public Class<? extends Activity> clazz;

    public ActivityFinishEvent(Class<? extends Activity> clazz) {
        this.clazz = clazz;
    }
}
