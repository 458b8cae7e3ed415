/*
 * A RelativeLayout that, while its click-limit flag is set, intercepts every touch so its children
 * receive none; otherwise normal interception applies.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class ClickLimitRelativeLayout extends RelativeLayout {

    private boolean isClickLimit;

    public ClickLimitRelativeLayout(Context context) {
        super(context);
    }

    public ClickLimitRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once intercepted, events go to this layout's own onTouchEvent instead of its children.
        return isClickLimit || super.onInterceptTouchEvent(ev);
    }

    public void setClickLimit(boolean isClickLimit) {
        this.isClickLimit = isClickLimit;
    }
}
