package com.lorsavik.yiwei.ui.my.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 没有标题的 ViewPager 适配器
 */
public class MyPagerNoTiltleAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;

    public MyPagerNoTiltleAdapter(FragmentManager fm, List<Fragment> fragmentList) {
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
