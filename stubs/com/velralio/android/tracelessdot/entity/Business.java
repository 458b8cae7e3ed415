// Stand-in for the host's traceless analytics SDK: the business lines an event is tagged with.
package com.velralio.android.tracelessdot.entity;

public enum Business {
    Flight, GLOBALFLIGHT
}
