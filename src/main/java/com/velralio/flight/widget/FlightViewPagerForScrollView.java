/*
 * Provides a ViewPager whose height follows the current page and whose swipe dragging is off by
 * default. At measure time it asks the adapter, which must implement GetViewAdapter, for the
 * current page's view. It measures that view with unbounded height and then fixes the pager to
 * that height. Touch handling only reaches the pager after setCanDrag(true).
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class FlightViewPagerForScrollView extends ViewPager {
    public FlightViewPagerForScrollView(Context context) {
        super(context);
    }

    public FlightViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Sizes the pager to the measured height of the current page's view
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View view = null;
        PagerAdapter adapter = getAdapter();

        if (adapter != null) {
            // A non-null adapter without this interface fails here at measure time; a null adapter
            // skips the sizing.
            if (!(adapter instanceof GetViewAdapter)) {
                throw new RuntimeException("Adapter must implements GetViewAdapter");
            }

            GetViewAdapter getViewAdapter = (GetViewAdapter) adapter;
            // If the adapter returns null for the current position, the incoming height spec is
            // used unchanged.
            view = getViewAdapter.getViewAtPosition(getCurrentItem());
            if (view != null) {
                view.measure(widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(),
                        MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface GetViewAdapter {
        View getViewAtPosition(int position);
    }

    /**
     * While false, both touch methods return false, so swipes pass through to parents and pages
     * change only from code.
     */
    private boolean canDrag = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canDrag ? super.onInterceptTouchEvent(ev) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canDrag ? super.onTouchEvent(ev) : false;
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }
}
