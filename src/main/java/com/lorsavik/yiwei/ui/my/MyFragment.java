/*
 * Shows the signed-in user's profile page: a header (name, label, fans, view count, round avatar)
 * above a tabbed ViewPager of child fragments. initView picks the tab pages from the cached
 * "lableType" value in SPUtils. initData fills the header from cached SPUtils values, then asks
 * MyFragmentPresenter for fresh data. That data arrives in getOpenpagerSuccesss, which replaces
 * the header and stores the OpenPageBean that the more-info dialog shows. onHiddenChanged drops
 * the artist tab if lableType has turned "1" while the fragment lives.
 */
package com.lorsavik.yiwei.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavik.yiwei.MyApplication;
import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.base.BaseFragmnet;
import com.lorsavik.yiwei.ui.my.activity.EditUserInfoActivity;
import com.lorsavik.yiwei.ui.my.activity.SettingActivity;
import com.lorsavik.yiwei.ui.my.adapter.MyPagerAdapter;
import com.lorsavik.yiwei.ui.my.bean.OpenPageBean;
import com.lorsavik.yiwei.ui.my.dialog.MoreInfoDialog;
import com.lorsavik.yiwei.ui.my.fragment.MyArtistFragment;
import com.lorsavik.yiwei.ui.my.fragment.MyIntroductionFragment;
import com.lorsavik.yiwei.ui.my.fragment.MyThreeDPaintingOrWorksFragment;
import com.lorsavik.yiwei.ui.my.fragment.MyWorksFragment;
import com.lorsavik.yiwei.ui.my.mvp.contract.MyFragmentContract;
import com.lorsavik.yiwei.ui.my.mvp.presenter.MyFragmentPresenter;
import com.lorsavik.yiwei.util.Common;
import com.lorsavik.yiwei.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class MyFragment extends BaseFragmnet implements View.OnClickListener, MyFragmentContract.View {

    /**
     * Created in initView; initData and onResume call it, so initView must have run before either.
     */
    private MyFragmentPresenter mPresent;
    /**
     * fragmentList and tablist are index-aligned: page i of the adapter has the title
     * tablist.get(i), so any add or remove must touch both lists at the same index.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tablist = new ArrayList<>();
    private TextView mTvName;
    private TextView mTvLable;
    private TextView mTvFans;
    private TextView mTvLookNum;
    private ImageView mIvpic;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;

    /**
     * Null until the first successful load; onClick ignores the more-info tap while it is null.
     */
    private OpenPageBean openPageBean;

    private onDismissCallbackClickListener mOnDismissCallbackClickListener;
    private MoreInfoDialog moreInfoDialog;

    public static MyFragment newInstance() {
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    MyPagerAdapter viewPagerAdapter;
    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
        mPresent = new MyFragmentPresenter(this);

        mTvName = view.findViewById(R.id.tv_name);
        mTvLable = view.findViewById(R.id.tv_lable);
        mTvFans = view.findViewById(R.id.tv_fans);
        mTvLookNum = view.findViewById(R.id.tv_looknum);
        mIvpic = view.findViewById(R.id.iv_pic);
        mViewPager = view.findViewById(R.id.vp_pager);
        mTabLayout = view.findViewById(R.id.tabs);

        // Keeps up to three pages on each side alive, so with at most four pages none is destroyed
        // while swiping.
        mViewPager.setOffscreenPageLimit(3);

        fragmentList.add(MyThreeDPaintingOrWorksFragment.newInstance(1));//我的3D作品
        fragmentList.add(MyWorksFragment.newInstance(2,""));//我的作品
        // Only users whose cached lableType is not "1" get the artist workbench page. For example,
        // lableType "2" gives four pages (3D works, works, workbench, introduction), while "1"
        // gives three.
        if (SPUtils.get("lableType", "") != null && !"1".equals(SPUtils.get("lableType", ""))) {
            fragmentList.add(MyArtistFragment.newInstance(1,""));//艺人工作台
        }
        fragmentList.add(MyIntroductionFragment.newInstance(1,""));//个人介绍
        tablist.add(MyApplication.getContext().getResources().getString(R.string.threedpainting));
        tablist.add(MyApplication.getContext().getResources().getString(R.string.works));
        // Adds the workbench title only when its page was added, so the titles match fragmentList
        // in order and count.
        if (4 == fragmentList.size()){
            tablist.add(MyApplication.getContext().getResources().getString(R.string.class4));
        }
        tablist.add(MyApplication.getContext().getResources().getString(R.string.introduction));


        viewPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragmentList, tablist);
        mViewPager.setAdapter(viewPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {

        // Shows cached values at once; the "" + concatenation turns whatever SPUtils returns into
        // a String.
        mTvName.setText("" + SPUtils.get("name", ""));
        mTvLable.setText("" + SPUtils.get("label", ""));
        mTvFans.setText("" + SPUtils.get("fans", ""));
        mTvLookNum.setText("" + SPUtils.get("looknum", ""));
        // The default avatar is chosen by lableType. It is set directly and also passed as the
        // placeholder while Glide loads the cached image URL with a circle crop.
        mIvpic.setImageResource("1".equals(SPUtils.get("lableType", "")) ? R.mipmap.default_avatar : R.mipmap.user_defaultportrait_org);
        Common.glideCircleCropImage(mIvpic, "" + SPUtils.get("userimage", ""), "1".equals(SPUtils.get("lableType", "")) ? R.mipmap.default_avatar : R.mipmap.user_defaultportrait_org);

        // Results come back through getOpenpagerSuccesss or getOpenPagerFail.
        mPresent.getOpenPager("" + SPUtils.get("userid", ""));
    }

    @Override
    protected void initEvent() {
        view.findViewById(R.id.iv_setting).setOnClickListener(this);
        view.findViewById(R.id.tv_edit_userinfo).setOnClickListener(this);
        view.findViewById(R.id.ll_moreinfo).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches each time the fragment resumes, e.g. after returning from
        // EditUserInfoActivity, so the header shows the latest server data.
        mPresent.getOpenPager("" + SPUtils.get("userid", ""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_setting:
                // Request code 200; onActivityResult here only logs the result.
                startActivityForResult(new Intent(getActivity(), SettingActivity.class), 200);
                break;
            case R.id.tv_edit_userinfo:
                startActivity(new Intent(getActivity(), EditUserInfoActivity.class));
                break;
            case R.id.ll_moreinfo:
                if (openPageBean == null) return;
                moreInfoDialog = new MoreInfoDialog(getActivity(), R.style.dialog_bottom_to_center, openPageBean);
                moreInfoDialog.show();
                break;
            default:

                break;
        }
    }

    @Override
    public void getOpenpagerSuccesss(OpenPageBean openPageBean) {
        this.openPageBean = openPageBean;
        mTvName.setText(openPageBean.getNickName());
        mTvLable.setText(openPageBean.getLabel());
        mTvFans.setText(String.valueOf(openPageBean.getFans()));
        mTvLookNum.setText(String.valueOf(openPageBean.getTraffic()));
        // getType is turned into a String so the comparison with "1" works whatever its type; "1"
        // picks the same avatar as lableType "1" does in initData.
        mIvpic.setImageResource("1".equals(String.valueOf(openPageBean.getType())) ? R.mipmap.default_avatar : R.mipmap.user_defaultportrait_org);
        Common.glideCircleCropImage(mIvpic, openPageBean.getHeadPortrait(), "1".equals(String.valueOf(openPageBean.getType())) ? R.mipmap.default_avatar : R.mipmap.user_defaultportrait_org);
    }

    @Override
    public void getOpenPagerFail(String msg) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            return;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hide and show, so the tab check happens at every visibility change.
        DelFragment();
    }

    /**
     * Index 2 holds the workbench page, which exists only when there are four pages. Its title and
     * page are removed together to keep the lists aligned, and the adapter is told to redraw.
     * Afterwards the list has three entries, so later calls do nothing.
     */
    public void DelFragment() {
        Log.e("colintype: ", SPUtils.get("lableType", "") + "------");
        if (fragmentList.size() == 4 && "1".equals(SPUtils.get("lableType", ""))) {
            Log.e("colintype", mTabLayout.getTabAt(0).getText().toString() + "----" + mTabLayout.getTabAt(1).getText().toString() + "----" + mTabLayout.getTabAt(2).getText().toString() + "----" + mTabLayout.getTabAt(3).getText().toString() + "----");
            tablist.remove(2);
            fragmentList.remove(2);
            viewPagerAdapter.notifyDataSetChanged();
        }
    }

    public void AddFragment() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult: ", "==========1");
    }

    public interface onDismissCallbackClickListener {
        void onDismissCall();
    }

    public void setOnDismissCallbackClickListener(onDismissCallbackClickListener onDismissCallbackClickListener) {
        mOnDismissCallbackClickListener = onDismissCallbackClickListener;
    }
}
