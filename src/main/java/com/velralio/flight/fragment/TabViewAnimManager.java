/*
 * Builds and caches two 350 ms translationY animators for a content view. One slides in from a
 * given offset to 0, and the other slides from 0 out to a given offset. Either is started only
 * when neither is running. The first view and offset passed to each getter are kept until clear()
 * resets both, and the next calls then build fresh animators.
 */
package com.velralio.flight.fragment;

import android.animation.ObjectAnimator;
import android.view.View;

public class TabViewAnimManager {

    ObjectAnimator mUpAnimator;
    ObjectAnimator mDownAnimator;


    private static class TabViewAnimManagerHolder {
        static TabViewAnimManager mInstance = new TabViewAnimManager();
    }



    private TabViewAnimManager() {
    }

    public static TabViewAnimManager getInstance() {
        return TabViewAnimManagerHolder.mInstance;
    }


    public ObjectAnimator getDownAnimator(View contentLayout,float startPosition) {
       // A cached animator is returned as is, ignoring the view and offset passed this time.
       if (mDownAnimator != null){
           return mDownAnimator;
       }
        mDownAnimator = ObjectAnimator.ofFloat(contentLayout, "translationY", startPosition, 0);
        mDownAnimator.setDuration(350);
        return mDownAnimator;
    }

    public ObjectAnimator getUpAnimator(View contentLayout, float endPosition) {
        if (mUpAnimator != null){
            return mUpAnimator;
        }
        mUpAnimator = ObjectAnimator.ofFloat(contentLayout, "translationY", 0,  endPosition);
        mUpAnimator.setDuration(350);
        return mUpAnimator;
    }

    /**
     * True while either cached animator is running; false when none exists yet.
     */
    public boolean isRunning() {
        if (mDownAnimator != null && mDownAnimator.isRunning()) {
            return true;
        }
        if (mUpAnimator != null) {
            return mUpAnimator.isRunning();
        }
        return false;
    }

    /**
     * ObjectAnimator中的动画是不可以被同时复用的
     * start的时候需要把动画播放完才能重新start
     * @param objectAnimator
     */

    public boolean startAnimator(ObjectAnimator objectAnimator) {
        if (isRunning()) {
            return false;
        }

        if (objectAnimator != null && !objectAnimator.isRunning()) {
            objectAnimator.start();
            return true;
        }

        return false;
    }
    public void clear(){
        mDownAnimator = null;
        mUpAnimator = null;
    }
}
