/*
 * Expands and collapses a content view inside a LinearLayout by moving its bottom margin between 0
 * and the negative content height, while rotating an arrow image between 0 and -180 degrees.
 * Instances come from the create factories; the constructor applies the initial state, sets the
 * arrow's starting angle and makes the arrow toggle the state on click. Each toggle sets mCurState
 * to the new target and starts this same Animation on the arrow, and applyTransformation drives
 * both margin and rotation from the interpolated time. The arrow is not clickable while the
 * animation runs.
 */
package com.velralio.flight.widget;

import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velralio.android.flight.R;

/**
 * 内容展开/收起动画和箭头动画
 */
public class ItineraryViewAnimationHandler extends Animation {
    /**
     * Expanded means bottom margin 0 with the arrow at -180 degrees; collapsed means margin
     * -mHeight with the arrow at 0.
     */
    public static final int STATE_EXPAND = 0;

    public static final int STATE_COLLAPSE = 1;

    /**
     * Length in milliseconds, passed to setDuration.
     */
    private static final int ANIMATE_DURATION = 300;

    /**
     * One matrix is reused for every frame's rotation.
     */
    private Matrix mArcherMatrix;

    private View mContentView;

    /**
     * The content view's own params object, so margins written here act on the content once
     * requestLayout runs.
     */
    private LinearLayout.LayoutParams mLayoutParams;

    /**
     * Target state of the running or last animation, switched before the animation starts, not the
     * state on screen mid-way.
     */
    private int mCurState;

    /**
     * Distance the content slides; margin -mHeight pulls the following space up by the full
     * content height.
     */
    private int mHeight = 0;

    private ImageView mArcherView;

    private float mArcherCenterX;

    private float mArcherCenterY;

    private ItineraryViewAnimationHandler(int initState, int height, final ImageView archerView,
            View content) {
        mArcherView = archerView;
        mContentView = content;

        // A height of 0 selects the content's measured height as of this call.
        if (height == 0)
            mHeight = mContentView.getMeasuredHeight();
        else mHeight = height;

        mLayoutParams = (LinearLayout.LayoutParams) content.getLayoutParams();
        mCurState = initState;
        // Only a collapsed start needs a margin set here; an expanded start keeps whatever margin
        // the params already hold.
        if (mCurState == STATE_COLLAPSE) {
            mLayoutParams.bottomMargin = -mHeight;
            content.setLayoutParams(mLayoutParams);
        }
        setInterpolator(new AccelerateDecelerateInterpolator());
        setDuration(ANIMATE_DURATION);

        // 设置箭头图片
        archerView.setImageResource(R.drawable.arrow_down_white);
        mArcherMatrix = new Matrix();
        // Rotation pivot is half the drawable's intrinsic size, using integer division, e.g. width
        // 25 gives 12.0.
        mArcherCenterX = mArcherView.getDrawable().getIntrinsicWidth() / 2;
        mArcherCenterY = mArcherView.getDrawable().getIntrinsicHeight() / 2;

        // An expanded start shows the arrow already at -180 degrees, matching where an expand
        // animation ends.
        if (mCurState == STATE_EXPAND) {
            mArcherMatrix.setRotate(-180, mArcherCenterX, mArcherCenterY);
            archerView.setImageMatrix(mArcherMatrix);
        }

        // Blocking clicks during the run keeps mCurState from flipping mid-animation.
        setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                mArcherView.setClickable(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mArcherView.setClickable(true);
            }
        });

        archerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ItineraryViewAnimationHandler.this.performAnimation(mCurState == STATE_EXPAND ? STATE_COLLAPSE
                        : STATE_EXPAND);
            }
        });
    }

    /**
     * 创建动画，内容高度取目标内容的测量高度
     * 
     * @param initState
     * @param archerView
     * @param content
     */
    public static ItineraryViewAnimationHandler create(int initState, ImageView archerView,
            View content) {
        return new ItineraryViewAnimationHandler(initState, 0, archerView, content);
    }

    /**
     * 创建动画
     * 
     * @param initState
     * @param height
     *            目标内容的高度，为 0 时取测量高度
     * @param archerView
     * @param content
     */
    public static ItineraryViewAnimationHandler create(int initState, int height,
            ImageView archerView, View content) {
        return new ItineraryViewAnimationHandler(initState, height, archerView, content);
    }

    private void performAnimation(int targetState) {
        if (targetState != mCurState) {
            mCurState = targetState;

            // The animation runs on the arrow view; the content moves only through the margin
            // updates in applyTransformation.
            mArcherView.startAnimation(ItineraryViewAnimationHandler.this);
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);

        float degrees = getArcherDegree(mCurState, interpolatedTime);
        mArcherMatrix.setRotate(degrees, mArcherCenterX, mArcherCenterY);
        mArcherView.setImageMatrix(mArcherMatrix);

        mLayoutParams.bottomMargin = getContentViewBottomMargin(mCurState, interpolatedTime);
        // requestLayout makes the parent lay the content out again each frame with the new margin.
        mContentView.requestLayout();
    }

    /**
     * With mHeight 200 and time 0.25, expand gives -200 + 50 = -150 and collapse gives -50; at
     * time 1.0 both snap to 0 or -200 exactly, leaving no truncation remainder.
     */
    private int getContentViewBottomMargin(int state, float interpolatedTime) {
        if (state == STATE_EXPAND) {
            if (interpolatedTime < 1.0f) {
                int offset = (int) (mHeight * interpolatedTime);
                mLayoutParams.bottomMargin = -mHeight + offset;
            } else {
                mLayoutParams.bottomMargin = 0;
            }
        } else if (state == STATE_COLLAPSE) {
            if (interpolatedTime < 1.0f) {
                mLayoutParams.bottomMargin = -((int) (mHeight * interpolatedTime));
            } else {
                mLayoutParams.bottomMargin = -mHeight;
            }
        }

        return mLayoutParams.bottomMargin;
    }

    /**
     * Expand turns 0 to -180 and collapse turns -180 to 0; at time 0.5 both give -90; an unknown
     * state yields 0.
     */
    private float getArcherDegree(int state, float interpolatedTime) {
        float targetDegree = 0f;

        if (state == STATE_EXPAND) {
            if (interpolatedTime < 1.0f) {
                targetDegree = -180.0f * interpolatedTime;
            } else {
                targetDegree = -180;
            }
        } else if (state == STATE_COLLAPSE) {
            if (interpolatedTime < 1.0f) {
                targetDegree = 180.0f * (interpolatedTime - 1.0f);
            } else {
                targetDegree = 0;
            }
        } else {
            return targetDegree;
        }
        return targetDegree;
    }

}
