/*
 * Shows a user's contacts as swipeable tabs. initView reads the profile id passed in the intent
 * under "fousid", builds one fragment per tab along with a matching title list, and hands both
 * lists to a pager adapter that the TabLayout mirrors. When that id equals the "userid" stored in
 * preferences, an extra liked-works tab is placed first.
 */
package com.lorsavik.yiwei.ui.my.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.base.BaseActivity;
import com.lorsavik.yiwei.ui.my.adapter.MyPagerAdapter;
import com.lorsavik.yiwei.ui.my.fragment.FocusOrFansFragment;
import com.lorsavik.yiwei.ui.my.fragment.MyThreeDPaintingOrWorksFragment;
import com.lorsavik.yiwei.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注 或他人的关注
 */
public class MyContactActivity extends BaseActivity{

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Pages shown by the pager, in tab order; filled once in initView.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab titles, kept parallel to fragmentList so that index i names page i.
     */
    private List<String> tablist = new ArrayList<>();

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_mycontract;
    }

    @Override
    protected void initView() {
        setTitle(getIntent().getStringExtra("title"),true);
        findViewById(R.id.vw_line).setVisibility(View.GONE);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        mViewPager = (ViewPager) findViewById(R.id.vp_pager);
        //判断是否是自己的 获取点赞的作品  我的关注 我的粉丝
        if (getIntent().getStringExtra("fousid").equals(SPUtils.get("userid",""))){
            fragmentList.add(MyThreeDPaintingOrWorksFragment.newInstance(2));
        }
        fragmentList.add(FocusOrFansFragment.newInstance(1,getIntent().getStringExtra("fousid")));
        fragmentList.add(FocusOrFansFragment.newInstance(2,getIntent().getStringExtra("fousid")));

        // Three pages means the liked-works page was added, so its title goes first and both lists
        // stay aligned; for another user's profile both lists hold two entries.
        if (fragmentList.size()==3){
            tablist.add(getResources().getString(R.string.give_a_like));
        }
        tablist.add(getResources().getString(R.string.my_follows));
        tablist.add(getResources().getString(R.string.my_fans));
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList, tablist);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }
}
