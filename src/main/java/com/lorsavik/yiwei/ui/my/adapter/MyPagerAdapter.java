/*
 * Pages fragments with a title each, reading both from the caller's lists by index. titleList
 * therefore needs an entry for every fragment position.
 */
package com.lorsavik.yiwei.ui.my.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的 ViewPager 适配器；持有调用者传入的列表，删除页面后 notifyDataSetChanged 即可
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private List<String> titleList;

    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    /**
     * 按 fragment 区分，而不是按位置，删掉的页面不会被重新挂到别的位置上
     */
    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter uses this id to tag and find a fragment it has already added. With
        // index-based ids, removing page 1 would reattach the old page 2's fragment at the new
        // position 2.
        return System.identityHashCode(fragmentList.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = fragmentList.indexOf(object);
        // A fragment no longer in the list reports POSITION_NONE, so the ViewPager drops it after
        // notifyDataSetChanged. A fragment still in the list reports its new index.
        return index < 0 ? POSITION_NONE : index;
    }
}
