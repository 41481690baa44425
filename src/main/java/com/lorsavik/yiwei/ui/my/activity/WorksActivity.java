/*
 * Shows a single MyWorksFragment in a ViewPager. The title comes from the intent's "title" extra,
 * and the fragment is built with the fixed value 2 and the intent's "floderid" extra.
 */
package com.lorsavik.yiwei.ui.my.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.base.BaseActivity;
import com.lorsavik.yiwei.ui.my.adapter.MyPagerNoTiltleAdapter;
import com.lorsavik.yiwei.ui.my.fragment.MyWorksFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品活动
 */
public class WorksActivity extends BaseActivity {
    private ViewPager viewPager;
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void initView() {
        setTitle(getIntent().getStringExtra("title"), true);
        viewPager = (ViewPager) findViewById(R.id.vp_pager);
        // Only one fragment is added, so the pager has one page; callers must send the extra under
        // the exact key "floderid".
        fragmentList.add(MyWorksFragment.newInstance(2, getIntent().getStringExtra("floderid")));
        MyPagerNoTiltleAdapter myFragmentAdapter = new MyPagerNoTiltleAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(myFragmentAdapter);
    }

    @Override
    protected int setActivityLayoutID() {
        // This layout must contain vp_pager, or findViewById returns null and setAdapter throws.
        return R.layout.activity_artist;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

}
