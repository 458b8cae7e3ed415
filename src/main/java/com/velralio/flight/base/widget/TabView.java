/*
 * Shows a row of tabs in a horizontally scrolling strip, where an inner horizontal LinearLayout
 * holds one view per adapter item. Setting the adapter registers this view as its observer, so
 * setAdapter and every adapter notification both rebuild the tabs and then size them. Width and
 * height come from construction or the setters and apply only on the next rebuild. A click on a
 * tab reports that tab's index to the listener.
 */
package com.velralio.flight.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.velralio.android.flight.R;
import com.velralio.flight.base.adapter.BaseTabAdapter;
import com.velralio.flight.utils.Utils;

import java.util.Observable;
import java.util.Observer;

/**
 * 这是一个tab两用的控件，它可以将多个view置于同一个父视图下，并显示为tab样式。 有以下两点注意项：
 * 1.view处于同一个父视图且样式相同，即需要一个adapter将多个view提交进去，该adapter需要extends
 * BaseTabAdapter 2.同时传入tab事件回调，不过现在该事件回调只会调用一个。
 * 
 * @see com.velralio.flight.base.adapter.BaseTabAdapter
 * 
 */
@SuppressLint("NewApi")
public class TabView extends HorizontalScrollView implements Observer {
		
	private BaseTabAdapter adapter;

	private LinearLayout mTabContainer;

	private int width;
	private int height;

	private OnItemTabClickListener onTabClickListener;

	/**
	 * 点击每个tab的点击事件
	 */
	private OnClickListener childOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			// The child's position in the container equals its adapter position, because resetTabs
			// adds views in adapter order; clicks on positions the adapter disables are ignored.
			int index = mTabContainer.indexOfChild(view);
			if (onTabClickListener != null && adapter.isEnable(index)) {
				onTabClickListener.onTabClicked(TabView.this, view, index);
			}
		}
	};

	public TabView(Context context) {
		super(context);
		initWidthAndHeight(null);
		initViews();
	}

	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWidthAndHeight(attrs);
		initViews();
	}
	
	 private void initWidthAndHeight(AttributeSet attrs) {
		if (attrs == null) {
			//getWidth()返回0不准
			width = Utils.getScreenWidth(getContext());
			// A zero height leaves the tabs zero pixels tall unless setHeight is called before the
			// adapter is set.
			height = 0;
		} else {
			TypedArray a = getResources().obtainAttributes(attrs,
					R.styleable.TabView);
			// Width is the screen width minus the dimension at styleable index 1, in pixels;
			// height comes from index 0.
			width = Utils.getScreenWidth(getContext()) - a.getDimensionPixelSize(1, 0);
			height = a.getDimensionPixelSize(0, 0);
			a.recycle();
		}
	}

	private void initViews() {
		mTabContainer = new LinearLayout(getContext());
		FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		mTabContainer.setLayoutParams(fl);
		mTabContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(mTabContainer);
	}
	
	/**
	 * Takes effect only on the next rebuild, from setAdapter or an adapter notification.
	 */
	public void setWidth(int width) {
		this.width = width;
	}
	
	public void setHeight(int height) {
		this.height = height;
	}

	public void setAdapter(BaseTabAdapter adapter) {
		// The adapter must be non-null, since it is used at once to register and build tabs.
		this.adapter = adapter;
		this.adapter.addObserver(this);
		resetTabs();
		layoutChilds();
	}


	public Object getItemAtPosition(int i){
		return adapter.getItem(i);
	}
	
	/**
	 * this should only be operate when set Adapter or any adapterchangeNotify
	 */
	private void resetTabs() {
		// Clearing first keeps repeated rebuilds from stacking duplicate tabs.
		mTabContainer.removeAllViews();
		int count = adapter.getCount();
		if (count != 0) {
			for (int i = 0; i < count; i++) {
				View item = adapter.getView(mTabContainer, i);
				mTabContainer.addView(item);
				item.setOnClickListener(childOnClickListener);
			}
		}
	}

	private void layoutChilds() {
		if (adapter.getCount() != 0) {
			int childHeight = height;
			// Tabs split the width equally by integer division: 1080 pixels over 4 tabs gives 270
			// each, while over 7 tabs gives 154 each and leaves 2 pixels unused.
			int childWidth = width / adapter.getCount();
			LinearLayout.LayoutParams lp =new LinearLayout.LayoutParams(childWidth, childHeight);
			int count = mTabContainer.getChildCount();
			for (int i = 0; i < count; i++) {
				View child = mTabContainer.getChildAt(i);
				child.setLayoutParams(lp);
			}
		}
	}

	public void setOnItemTabClickListener(OnItemTabClickListener tabClickListener) {
		this.onTabClickListener = tabClickListener;
	}

	/* (non-Javadoc)
	 * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
	 */
	@Override
	public void update(Observable observable, Object data) {
		// Runs when the adapter notifies its observers, rebuilding views and sizes in the same
		// order as setAdapter.
		resetTabs();
		layoutChilds();
	}

	public interface OnItemTabClickListener {
		void onTabClicked(TabView tabView, View tab, int index);
	}

}
