/*
 * Serves a list of fragments as pager pages with titles from a parallel list; the page count comes
 * from the fragment list. Page positions are looked up again on refresh, so pages removed from the
 * list are dropped.
 */
package com.lornelio.flowers.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter {

    private List<String> mTitleList;
    private List<Fragment> mDataList;

    public HomePagerAdapter(FragmentManager fm, List<String> list_title, List<Fragment> list_data) {
        super(fm);
        this.mTitleList = list_title;
        this.mDataList = list_data;
    }

    @Override
    public Fragment getItem(int arg0) {
        return mDataList.get(arg0);
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // A fragment no longer in the list gives -1, mapped to POSITION_NONE so the pager discards
        // that page on notifyDataSetChanged; one still present reports its current index, e.g.
        // after the first page is removed, the old second page returns 0.
        int pos = mDataList.indexOf(object);
        if (pos >= 0) {
            return pos;
        } else {
            return POSITION_NONE;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The title list must be at least as long as the fragment list, or titles for the last
        // pages throw.
        return mTitleList.get(position);
    }
}
