/*
 * Pages a caller-supplied list of fragments through a FragmentStatePagerAdapter. The page count
 * comes from that list, and each tab title is read from a fixed array of string resources.
 */
package com.lorsavik.yiwei.ui.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lorsavik.yiwei.MyApplication;
import com.lorsavik.yiwei.R;

import java.util.List;

public class ThreeDpaintingChildPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragmentList;
    /**
     * Titles are looked up once, when the adapter is built, from the application context. There
     * are ten: position 5 uses class10, while positions 6 to 9 use class6 to class9.
     */
    private String[] title = {MyApplication.getContext().getResources().getString(R.string.class1),
            MyApplication.getContext().getResources().getString(R.string.class2),
            MyApplication.getContext().getResources().getString(R.string.class3),
            MyApplication.getContext().getResources().getString(R.string.class4),
            MyApplication.getContext().getResources().getString(R.string.class5),
            MyApplication.getContext().getResources().getString(R.string.class10),
            MyApplication.getContext().getResources().getString(R.string.class6),
            MyApplication.getContext().getResources().getString(R.string.class7),
            MyApplication.getContext().getResources().getString(R.string.class8),
            MyApplication.getContext().getResources().getString(R.string.class9)};

    public ThreeDpaintingChildPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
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

    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions 0 to 9 have titles, so the fragment list is expected to hold no more than
        // ten pages.
        return title[position];
    }
}
