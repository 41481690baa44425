/*
 * Shows ten 3D pavilion lists, one per category, as pages of a ViewPager under a scrollable
 * TabLayout. initView builds every child at once and maps each tab position to a category id. It
 * then wraps the children in ThreeDpaintingChildPagerAdapter and links the tabs to the pager. The
 * fragment loads no data itself; each child receives only its category id.
 */
package com.lorsavik.yiwei.ui.home.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.base.BaseFragmnet;
import com.lorsavik.yiwei.ui.home.adapter.ThreeDpaintingChildPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ThreeDPavilionFragment extends BaseFragmnet{

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Filled once in initView, and its order is the tab order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();


    public static ThreeDPavilionFragment newInstance() {
        Bundle args = new Bundle();
        ThreeDPavilionFragment fragment = new ThreeDPavilionFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_threedpavilion;
    }



    @Override
    protected void initView() {
        mTabLayout = (TabLayout) view.findViewById(R.id.tabs);
        mViewPager = (ViewPager) view.findViewById(R.id.vp_pager);

        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // A limit of 10 covers all nine other pages, so every child stays created while the pager
        // exists.
        mViewPager.setOffscreenPageLimit(10);

        // tab position -> category id
        for (int i = 1; i < 11; i++) {
            // Positions 1 to 5 keep their own number, 6 maps to 10, 7 and 8 map to 6 and 7, 9
            // stays 9, and 10 maps to 8. So the sixth tab shows category 10 and the last tab shows
            // category 8.
            int dimension = 1;
            switch (i) {
                case 2:
                    dimension = 2;
                    break;
                case 3:
                    dimension = 3;
                    break;
                case 4:
                    dimension = 4;
                    break;
                case 5:
                    dimension = 5;
                    break;
                case 6:
                    dimension = 10;
                    break;
                case 7:
                    dimension = 6;
                    break;
                case 8:
                    dimension = 7;
                    break;
                case 9:
                    dimension = 9;
                    break;
                case 10:
                    dimension = 8;
                    break;
            }
            // Only the category id, as a string, is passed to each child.
            ThreeDpavilionChildFragment fragment = ThreeDpavilionChildFragment.newInstance(dimension+"");
            fragmentList.add(fragment);
        }
        // The same pager adapter class as the painting screen, here given the pavilion children.
        ThreeDpaintingChildPagerAdapter adapter = new ThreeDpaintingChildPagerAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
        // Called after setAdapter, so the tabs are built from the adapter straight away.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {

    }



    @Override
    protected void initEvent() {

    }

}
