/*
 * startListen records the start time and registers one observer on the internal image store and
 * one on the external one. Any change there is delivered on the main thread and queries the newest
 * image. Its path goes to the listener only if the image was added after listening began, differs
 * from the last reported path and, lower-cased, contains a keyword. stopListen unregisters both
 * observers and drops the listener.
 */
package com.velralio.flight.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Watches the media store for screenshots: an image added after startListen whose path names a
 * screenshot is reported to the listener with its path.
 */
public class ScreenShotListenManager {

    /** Words a screenshot's path contains on the common devices. */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap",
            "screen_cap", "screen-cap", "screen cap", "截屏"};

    /**
     * Only the file path and the time added are read from each row.
     */
    private static final String[] PROJECTION = {MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED};

    /**
     * Called on the main thread with the file path taken from the DATA column.
     */
    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    private final Context mContext;
    /**
     * Bound to the main looper, so onChange, the query and the listener all run on the main
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnScreenShotListener mListener;
    /**
     * Milliseconds at startListen, compared with DATE_ADDED to skip images that existed before
     * listening began.
     */
    private long mStartListenTime;
    /**
     * The last reported path, so repeated change notices for the same newest image report it only
     * once.
     */
    private String mLastPath;
    private ContentObserver mInternalObserver;
    private ContentObserver mExternalObserver;

    private ScreenShotListenManager(Context context) {
        mContext = context;
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        mListener = listener;
    }

    /**
     * Call stopListen before calling this again: each call replaces the observer fields, and
     * stopListen unregisters only the observers still held in them.
     */
    public void startListen() {
        mStartListenTime = System.currentTimeMillis();
        mInternalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        mExternalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // notifyForDescendants is true so that changes to single image URIs under the store also
        // arrive.
        mContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                true, mInternalObserver);
        mContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                true, mExternalObserver);
    }

    public void stopListen() {
        if (mInternalObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mInternalObserver);
            mInternalObserver = null;
        }
        if (mExternalObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mExternalObserver);
            mExternalObserver = null;
        }
        // With the listener cleared, a change already queued on the handler reports nothing.
        mListener = null;
    }

    /**
     * Runs a content query each time either store changes, on the main thread.
     */
    private void handleMediaContentChange(Uri contentUri) {
        Cursor cursor = null;
        try {
            // Sorted newest first so the first row is the image just added; an empty result
            // returns without reporting.
            cursor = mContext.getContentResolver().query(contentUri, PROJECTION, null, null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            // Worked example with listening started at 5,500 ms: DATE_ADDED 5 gives 5,000 plus a
            // 1,000 ms slack for the rounding to seconds, which is 6,000 and is kept; DATE_ADDED 4
            // gives 5,000 and is skipped.
            long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
            // DATE_ADDED is in seconds.
            if (dateAdded * 1000 + 1000 < mStartListenTime || path == null || path.equals(mLastPath)
                    || !isScreenShotPath(path)) {
                return;
            }
            // Set only after every check passes and before the listener runs, so a later notice
            // for the same image is ignored even with no listener.
            mLastPath = path;
            if (mListener != null) {
                mListener.onShot(path);
            }
        } catch (Exception e) {
            // no access to the media store: no screenshot is reported
        } finally {
            // Closing in finally releases the cursor on the early returns and after an exception
            // too.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static boolean isScreenShotPath(String path) {
        // The keywords are all lower case, so a path such as
        // "/Pictures/Screenshots/Screenshot_1.png" matches "screenshot" whatever its capitals.
        String lower = path.toLowerCase();
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An inner, non-static class, so it can reach mHandler and handleMediaContentChange of its
     * manager.
     */
    private class MediaObserver extends ContentObserver {
        private final Uri mContentUri;

        MediaObserver(Uri contentUri) {
            // Passing the main-looper handler makes the system deliver onChange through it rather
            // than on a binder thread.
            super(mHandler);
            mContentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Queries the store this observer was registered for, internal or external.
            handleMediaContentChange(mContentUri);
        }
    }
}
