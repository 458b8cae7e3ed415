/*
 * Serves pages from two parallel lists given at construction: getItem and getCount use the
 * fragment list, and getPageTitle uses the title at the same index. Both lists are kept as given,
 * not copied.
 */
package com.velralio.flight.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of tab fragments: the fragment and the title of each tab, in the same order.
 */
public class TabFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private final List<String> mTitles;
    private final List<Fragment> mFragments;

    public TabFragmentStatePagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions below getCount, so a null fragment list is never read
        // here.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list counts as no pages.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list or a position past its end gives no title instead of an exception; for
        // example, three fragments with two titles leaves the third tab untitled.
        return mTitles == null || position >= mTitles.size() ? null : mTitles.get(position);
    }
}
