/*
 * Embeds a whole Activity inside a fragment: onCreateView starts the activity through the
 * fragment's LocalActivityManager and returns that activity window's decor view as the fragment's
 * own view. Subclasses pick the activity through two hooks. getActivityIntent is tried first, and
 * getLocalActivityIntent is used only when it returns null, so a subclass can prefer a plugin
 * intent and fall back to an activity class in this app.
 */
package com.velralio.flight.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;

public abstract class ActivityHostFragment extends LocalActivityManagerFragment {
	/**
	 * Fixed ID under which the hosted activity is registered with the LocalActivityManager.
	 */
	private static final String ACTIVITY_TAG = "hosted";

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intent hostedActivityIntent = getActivityIntent();
		if (hostedActivityIntent == null) {
			hostedActivityIntent = getLocalActivityIntent();
		}
		Window window = getLocalActivityManager().startActivity(ACTIVITY_TAG, hostedActivityIntent);
		View view = null;
		if (window != null) {
			view = window.getDecorView();
		}
		if (view != null) {
			// A view can have only one parent, and adding a view that already has one throws
			// IllegalStateException; detaching the decor view first lets it be attached again when
			// the fragment's view is rebuilt.
			ViewParent parent = view.getParent();
			if (parent != null) {
				ViewGroup parentGroup = (ViewGroup) parent;
				parentGroup.removeView(view);
			}
			view.setVisibility(View.VISIBLE);
			view.setFocusableInTouchMode(true);
			if (view instanceof ViewGroup) {
				ViewGroup viewGroup = (ViewGroup) view;
				// Lets child views such as input fields take focus before the decor view itself
				// does.
				viewGroup.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
			}
		}
		// Null when the manager returns no window; the fragment then shows no view.
		return view;
	}

	protected abstract Intent getLocalActivityIntent();

	protected Intent getActivityIntent() {
		return null;
	}
}
