/*
 * Serves a fixed list of fragments as pager pages, with tab titles from a parallel title list; the
 * page count comes from the titles, so both lists must be the same length and in the same order.
 */
package com.lornelio.flowers.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FindTopTabViewPagerAdapterTwo extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;
    private List<String> mTitleList;

    public FindTopTabViewPagerAdapterTwo(FragmentManager fm, List<String> titleList, List<Fragment> list) {
        super(fm);
        this.mTitleList = titleList;
        this.fragmentList = list;
    }


    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null title list gives zero pages, so getItem is never reached even when fragments
        // exist.
        return mTitleList == null ? 0 : mTitleList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }
}
