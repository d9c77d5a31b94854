/*
 * Supplies tab pages for a ViewPager. Each page is a new AcquisitionToosFragment given the menu id
 * at the same index, and the tab title comes from the title list at that index. The page count
 * follows the title list, so menuId needs at least as many entries as there are titles.
 */
package com.lornelio.flowers.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lornelio.flowers.view.customerfragment.AcquisitionToosFragment;

import java.util.List;

public class FindTopTabViewPagerAdapter extends FragmentPagerAdapter {

    private List<String> mTitleList; //标题
    private List<String> menuId; //菜单id
    public FindTopTabViewPagerAdapter(FragmentManager fm,List<String> titles,List<String> menu) {
        super(fm);
        this.mTitleList = titles;
        this.menuId = menu;
    }


    @Override
    public Fragment getItem(int position) {
        Bundle b = new Bundle();
        AcquisitionToosFragment fragment = new AcquisitionToosFragment();
        // The menu id for this tab is passed under the "isVip" key.
        b.putString("isVip", menuId.get(position));
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null title list gives zero pages.
        if (mTitleList == null)
            return 0;
        return mTitleList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }
}
