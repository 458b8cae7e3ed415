/*
 * Builds a vertical layout with a row of equal-width title tabs over a ViewPager of fragments.
 * addTab fills three parallel lists of title, fragment class and arguments and adds a tab view.
 * setup attaches a FragmentPagerAdapter that reads those lists by position. A tap on a tab goes
 * through setCurrentTab. Swipes and tab changes both reach onTabSelected, which colors the titles
 * and notifies the tab listener.
 */
package com.velralio.flight.base.widget.navigationbar;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab bar over a ViewPager of fragments: addTab(title, fragment class, arguments) for each tab,
 * then setup(FragmentManager). Tapping a title or swiping changes the tab (reported by
 * OnTabChangeListener); while a page moves, OnPageScrollListener gets the page index, the offset
 * fraction and the offset in pixels, so the screen can move its indicator line.
 */
public class NavigationBarView extends LinearLayout {

	public interface OnTabChangeListener {
		void onTabChanged(int index, String title);
	}

	public interface OnPageScrollListener {
		void onPageScrolled(int index, float percent, int lineindex);
	}

	private static final int COLOR_SELECTED = 0xff4499ff;
	private static final int COLOR_NORMAL = 0xff333333;

	/**
	 * Row of title TextViews; child i belongs to the tab at index i.
	 */
	private final LinearLayout mTabBar;
	/**
	 * The ViewPager needs an id because FragmentPagerAdapter names the fragments it adds by the id
	 * of their container.
	 */
	private final ViewPager mViewPager;
	/**
	 * mTitles, mClasses and mArgs are parallel lists that always grow together in addTab, so one
	 * index refers to the same tab in all three.
	 */
	private final List<String> mTitles = new ArrayList<String>();
	private final List<Class<? extends Fragment>> mClasses = new ArrayList<Class<? extends Fragment>>();
	private final List<Bundle> mArgs = new ArrayList<Bundle>();
	/**
	 * Passed to setCurrentItem; false by default, so a tap jumps to the page.
	 */
	private boolean mSmoothly;
	private OnTabChangeListener mOnTabChangeListener;
	private OnPageScrollListener mOnPageScrollListener;

	public NavigationBarView(Context context) {
		this(context, null);
	}

	public NavigationBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTabBar = new LinearLayout(context);
		mTabBar.setOrientation(HORIZONTAL);
		// The tab row is 44 dp high and the pager gets all the remaining height.
		addView(mTabBar, new LayoutParams(LayoutParams.MATCH_PARENT,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics())));
		mViewPager = new ViewPager(context);
		mViewPager.setId(View.generateViewId());
		addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				if (mOnPageScrollListener != null) {
					// Passes the pager values on as they are; the third argument is the page
					// offset in pixels.
					mOnPageScrollListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
				}
			}

			@Override
			public void onPageSelected(int position) {
				// Called for swipes and for setCurrentTab calls that change the page.
				onTabSelected(position);
			}
		});
	}

	public void addTab(String title, Class<? extends Fragment> clazz, Bundle args) {
		// The tab's index is captured for its click handler. Tabs are never removed, so the index
		// stays valid.
		final int index = mTitles.size();
		mTitles.add(title);
		mClasses.add(clazz);
		mArgs.add(args);
		TextView tab = new TextView(getContext());
		tab.setGravity(Gravity.CENTER);
		tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		tab.setTextColor(COLOR_NORMAL);
		tab.setText(title);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setCurrentTab(index);
			}
		});
		mTabBar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		// A pager that is already set up learns of the new page. Before setup there is no adapter
		// to update.
		if (mViewPager.getAdapter() != null) {
			mViewPager.getAdapter().notifyDataSetChanged();
		}
	}

	public void setup(FragmentManager fragmentManager) {
		mViewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
			@Override
			public Fragment getItem(int position) {
				// FragmentPagerAdapter calls this only when no fragment exists yet for the
				// position, so the arguments are used when a page is first created.
				return Fragment.instantiate(getContext(), mClasses.get(position).getName(), mArgs.get(position));
			}

			@Override
			public int getCount() {
				return mClasses.size();
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return mTitles.get(position);
			}
		});
	}

	public void setCurrentTab(int index) {
		// Ignores any index outside the added tabs.
		if (index < 0 || index >= mTitles.size()) {
			return;
		}
		if (mViewPager.getCurrentItem() == index) {
			// the pager reports no change for the page it is on
			onTabSelected(index);
		} else {
			// The page listener then calls onTabSelected.
			mViewPager.setCurrentItem(index, mSmoothly);
		}
	}

	/** Whether changing the tab scrolls the pages (true) or jumps. */
	public void setSmoothly(boolean smoothly) {
		mSmoothly = smoothly;
	}

	public void setOnTabChangedListener(OnTabChangeListener listener) {
		mOnTabChangeListener = listener;
	}

	public void setOnPageScrollListener(OnPageScrollListener listener) {
		mOnPageScrollListener = listener;
	}

	/**
	 * Only the selected title gets the selected color. The index must be a valid tab, because the
	 * title is read from mTitles.
	 */
	private void onTabSelected(int index) {
		for (int i = 0; i < mTabBar.getChildCount(); i++) {
			((TextView) mTabBar.getChildAt(i)).setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
		}
		if (mOnTabChangeListener != null) {
			mOnTabChangeListener.onTabChanged(index, mTitles.get(index));
		}
	}
}
