/*
 * Shows the guide pager with three GuidePageFragment pages, keyed "1" to "3". It also records in
 * preferences that the guide has been seen.
 */
package com.lorsavik.yiwei.ui.home.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.base.BaseActivity;
import com.lorsavik.yiwei.ui.home.adapter.GuidePagerAdapter;
import com.lorsavik.yiwei.ui.home.fragment.GuidePageFragment;
import com.lorsavik.yiwei.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaseActivity{
    private ViewPager mViewPage;
    private List<Fragment> fragmentList=new ArrayList<>();
    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_guidepage;
    }

    @Override
    protected void initView() {
        setStatusBar();
        mViewPage= (ViewPager) findViewById(R.id.vp_pager);
        // Runs for i = 1, 2 and 3, giving three pages in swipe order.
        for (int i = 1; i < 4; i++) {
            fragmentList.add(GuidePageFragment.newInstance(String.valueOf(i)));
        }
        GuidePagerAdapter adapter=new GuidePagerAdapter(getSupportFragmentManager(),fragmentList);
        mViewPage.setAdapter(adapter);
        // The flag is stored as soon as the pages are built, not when the user swipes to the last
        // one.
        SPUtils.put("guide","true");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }
}
