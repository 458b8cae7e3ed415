/*
 * Supplies the fixed strip size BaseTabView reads while it is being constructed: height from the
 * bottomview_height dimension, width as screen width minus bottomView_width_offset, which the base
 * class then splits evenly among tabs.
 */
package com.velralio.flight.base.widget.tabview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.velralio.android.flight.R;
import com.velralio.flight.base.widget.tabview.base.BaseTabView;
import com.velralio.flight.utils.Utils;

/**
 * 底部TabView，尺寸取自bottomview_height和bottomView_width_offset。
 */
@SuppressLint(value = {"NewApi"})
public class Bottom1TabView extends BaseTabView {

    public Bottom1TabView(Context context) {
        super(context);
    }

    public Bottom1TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getTabViewHeight() {
        return getResources().getDimensionPixelSize(R.dimen.bottomview_height);
    }

    @Override
    protected int getTabViewWidth() {
        // Called from the superclass constructor, before this class's own initialisation, so it
        // may rely only on the context and resources.
        return Utils.getScreenWidth(getContext())
                - getResources().getDimensionPixelSize(R.dimen.bottomView_width_offset);
    }
}
