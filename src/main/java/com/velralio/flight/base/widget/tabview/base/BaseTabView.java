/*
 * Horizontally scrolling tab strip whose tabs come from a BaseTabAdapter and share a fixed total
 * width equally. Subclasses supply that width and height, read once in the constructor. setAdapter
 * registers the view as the adapter's observer, then rebuilds tabs and sizes them. Each later
 * adapter notification repeats that rebuild. Clicks on a tab map its index in the container to an
 * adapter position and reach the listener only if the adapter enables that position.
 */
package com.velralio.flight.base.widget.tabview.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.velralio.flight.base.adapter.BaseTabAdapter;

import java.util.Observable;
import java.util.Observer;

/**
 * 可横向滚动的TabView基类，子View由Adapter提供并平分宽度。
 */
@SuppressLint(value = {"NewApi"})
public abstract class BaseTabView extends HorizontalScrollView implements Observer {

    /**
     * 子View的高度.
     */
    private int height;
    /**
     * 子View 的宽度.
     */
    private int width;
    /**
     * HorizontalScrollView的容器.
     */
    private LinearLayout mTabContainer;
    /**
     * 适配器 .
     */
    private BaseTabAdapter adapter;

    private OnItemTabClickListener onTabClickListener;

    public BaseTabView(Context context) {
        super(context);
        initViews();
    }

    public BaseTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // These abstract calls run during construction, so later resource or screen changes are
        // not picked up.
        width = getTabViewWidth();
        height = getTabViewHeight();
        mTabContainer = new LinearLayout(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        mTabContainer.setLayoutParams(lp);
        mTabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabContainer);
    }

    // The adapter must be non-null; getItemAtPosition and click handling also need it set first.
    public void setAdapter(BaseTabAdapter adapter) {
        this.adapter = adapter;
        this.adapter.addObserver(this);
        resetTabs();
        layoutChilds();
    }

    public Object getItemAtPosition(int position) {
        return adapter.getItem(position);
    }

    /*
     * 利用adapter来填满HorizontalScrolView
     */
    private void resetTabs() {
        mTabContainer.removeAllViews();
        // Clearing happens before the empty check, so an adapter that becomes empty removes all
        // old tabs.
        int count = adapter.getCount();
        if (count == 0)
            return;
        for (int i = 0; i < count; i++) {
            View view = adapter.getView(mTabContainer, i);
            mTabContainer.addView(view);
            view.setOnClickListener(childOnClickListener);
        }
    }

    /**
     * 设置子View的宽高
     */
    private void layoutChilds() {
        if (adapter.getCount() == 0)
            return;
        int h = height;
        // Integer division drops the remainder: a width of 1000 across 3 tabs gives 333 each,
        // leaving 1 px unused.
        int w = width / adapter.getCount();
        // One LayoutParams instance is shared by every child, so all tabs get identical size.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(w, h);

        int count = mTabContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            mTabContainer.getChildAt(i).setLayoutParams(param);
        }
    }

    private OnClickListener childOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Children are added in adapter order, so the child index equals the adapter position.
            int pos = mTabContainer.indexOfChild(v);
            if (onTabClickListener != null && adapter.isEnable(pos)) {
                onTabClickListener.onTabClicked(BaseTabView.this, v, pos);
            }
        }
    };

    public void setOnItemTabClickListener(OnItemTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    /**
     * 点击事件.
     */
    public interface OnItemTabClickListener {
        public void onTabClicked(BaseTabView parent, View v, int pos);
    }

    protected abstract int getTabViewHeight();

    protected abstract int getTabViewWidth();

    /**
     * 订阅Adapter的Observable.
     */
    @Override
    public void update(Observable observable, Object data) {
        // Any notification rebuilds every tab view, whatever data is passed.
        resetTabs();
        layoutChilds();
    }

}
