/*
 * Supplies BaseTabView's fixed strip size from the tabview_height dimension and the screen width
 * minus tabview_offset, read once during construction. It receives adapter changes through the
 * update method it inherits from BaseTabView.
 */
package com.velralio.flight.base.widget.tabview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.velralio.android.flight.R;
import com.velralio.flight.base.widget.tabview.base.BaseTabView;
import com.velralio.flight.utils.Utils;

import java.util.Observer;

/**
 * 底部TabView，尺寸取自tabview_height和tabview_offset。
 */
@SuppressLint(value = {"NewApi"})
public class Bottom2TabView extends BaseTabView implements Observer {

    public Bottom2TabView(Context context) {
        super(context);
    }

    public Bottom2TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getTabViewHeight() {
        return getResources().getDimensionPixelSize(R.dimen.tabview_height);
    }

    @Override
    protected int getTabViewWidth() {
        // Runs inside BaseTabView's constructor, so it must not depend on state initialised later
        // in this class.
        return Utils.getScreenWidth(getContext())
                - getResources().getDimensionPixelSize(R.dimen.tabview_offset);
    }

}
