/*
 * Each lifecycle callback calls super and then forwards the same event to the
 * LocalActivityManager, so hosted activities are created, resumed, paused, stopped and destroyed
 * in step with the fragment. The manager's saved state is nested in the fragment's bundle under
 * one key and handed back to it on re-creation.
 */
package com.velralio.flight.fragment;

import android.app.LocalActivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A fragment owning a LocalActivityManager, so that it can run activities and show their windows.
 * The manager follows the fragment's life cycle and keeps its state across re-creation.
 */
@SuppressWarnings("deprecation")
public class LocalActivityManagerFragment extends Fragment {

    /**
     * Key under which the manager's own Bundle is nested inside the fragment's saved state.
     */
    private static final String KEY_STATE_BUNDLE = "localActivityManagerState";

    private LocalActivityManager mLocalActivityManager;

    /**
     * Protected so subclasses can start activities in the manager; null until onCreate has run.
     */
    protected LocalActivityManager getLocalActivityManager() {
        return mLocalActivityManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle state = null;
        // On first creation savedInstanceState is null, so dispatchCreate gets null and restores
        // no activities.
        if (savedInstanceState != null) {
            state = savedInstanceState.getBundle(KEY_STATE_BUNDLE);
        }
        // The second argument turns on single mode, in which the manager keeps at most one of its
        // activities resumed at a time.
        mLocalActivityManager = new LocalActivityManager(getActivity(), true);
        mLocalActivityManager.dispatchCreate(state);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Relies on the manager created in onCreate, which always runs before this callback.
        outState.putBundle(KEY_STATE_BUNDLE, mLocalActivityManager.saveInstanceState());
    }

    @Override
    public void onResume() {
        super.onResume();
        mLocalActivityManager.dispatchResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // isFinishing tells the manager whether the host is going away for good, so it can finish
        // its child activities rather than only pause them.
        mLocalActivityManager.dispatchPause(getActivity().isFinishing());
    }

    @Override
    public void onStop() {
        super.onStop();
        mLocalActivityManager.dispatchStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing the finishing state again lets the manager tell a final destroy apart from one
        // caused by re-creation.
        mLocalActivityManager.dispatchDestroy(getActivity().isFinishing());
    }
}
