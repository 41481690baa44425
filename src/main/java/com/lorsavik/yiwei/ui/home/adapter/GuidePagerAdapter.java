/*
 * Serves a caller-supplied list of fragments to a ViewPager. A page's position is its list index,
 * and the page count is the list size, so the list must not be null.
 */
package com.lorsavik.yiwei.ui.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 引导页 ViewPager 适配器
 */
public class GuidePagerAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference and not copied, so changes the caller makes to the list show through
     * getItem and getCount.
     */
    private List<Fragment> fragmentList;

    public GuidePagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
