/*
 * Supplies BaseTabView's tab height from a fixed dimension and its width from the screen width
 * less an offset dimension.
 */
package com.velralio.flight.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.velralio.android.flight.R;
import com.velralio.flight.base.widget.tabview.base.BaseTabView;
import com.velralio.flight.utils.Utils;

import java.util.Observer;

@SuppressLint("NewApi")
public class PromotionTabView extends BaseTabView implements Observer {


    public PromotionTabView(Context context) {
        super(context);
    }

    public PromotionTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getTabViewHeight() {
        return getResources().getDimensionPixelSize(R.dimen.tabview_height);
    }

    @Override
    protected int getTabViewWidth() {
        // Example: a 1080-pixel screen with a 60-pixel offset gives tabs 1020 pixels wide.
        return Utils.getScreenWidth(getContext()) - getResources().getDimensionPixelSize(R.dimen.tabview_offset);
    }
}
