/*
 * Behaves like GuidePagerAdapter. It does not override getPageTitle, so titles come from
 * PagerAdapter's default, which is null.
 */
package com.lorsavik.yiwei.ui.my.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lorsavik.yiwei.ui.home.adapter.GuidePagerAdapter;

import java.util.List;

/**
 * 没有标题的 ViewPager 适配器
 */
public class MyPagerNoTiltleAdapter extends GuidePagerAdapter {

    public MyPagerNoTiltleAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }
}
