/*
 * Hosts two child lists, party activities (type 1) and exhibitions (type 2), in a ViewPager under
 * a scrollable TabLayout. initView creates both children at once but sets no pager adapter yet. It
 * first asks the presenter for page 1 of type 1, only to read the totals. The success callback
 * builds tab titles with the counts in brackets, the failure callback builds them without counts,
 * and either one then creates MyPagerAdapter. Because of this, the order of tablist has to match
 * the order of fragmentList.
 */
package com.lorsavik.yiwei.ui.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.base.BaseFragmnet;
import com.lorsavik.yiwei.ui.home.bean.ExhibitionAndPartyBean;
import com.lorsavik.yiwei.ui.home.mvp.contract.ExhibitionAndPartyContract;
import com.lorsavik.yiwei.ui.home.mvp.presenter.ExhibitionAndPartyPresenter;
import com.lorsavik.yiwei.ui.my.adapter.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExhibitionAndPartyFragment extends BaseFragmnet implements  ExhibitionAndPartyContract.View{

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    MyPagerAdapter viewPagerAdapter;
    private ExhibitionAndPartyPresenter mPresent;

    /**
     * Index 0 holds the type 1 child and index 1 the type 2 child, in the same order as the titles
     * added to tablist.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tablist = new ArrayList<>();
    private List<View> mCustomViewList = new ArrayList<>();

    public static ExhibitionAndPartyFragment newInstance(String userid) {
        Bundle args = new Bundle();
        args.putString("userid",userid);
        ExhibitionAndPartyFragment fragment = new ExhibitionAndPartyFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_exhibitionandpartyf;
    }



    @Override
    protected void initView() {
        mPresent = new ExhibitionAndPartyPresenter(this);
        mTabLayout = (TabLayout) view.findViewById(R.id.tabs);
        mViewPager = (ViewPager) view.findViewById(R.id.vp_pager);

        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // Keeps one neighbouring page alive; with only two pages, both children stay created.
        mViewPager.setOffscreenPageLimit(1);

        // i takes the values 1 and 2, which become the children's type argument.
        for (int i = 1; i < 3; i++) {
            ExhibitionAndPartyChildFragment fragment = ExhibitionAndPartyChildFragment.newInstance(i,getUserid());
            fragmentList.add(fragment);
        }
        // tab titles are built once the counts arrive
        mPresent.getExhibitionandParty(getUserid(),1,1);

        // Linked before any adapter exists; the tabs appear once a presenter callback calls
        // setAdapter on the pager.
        mTabLayout.setupWithViewPager(mViewPager);

    }


    @Override
    protected void initData() {

    }



    @Override
    protected void initEvent() {

    }

    private String getUserid() {
        return getArguments().getString("userid");
    }


    @Override
    public void getExhibitionandPartySuccess(ExhibitionAndPartyBean bean) {
        // Example: counts of 3 activities and 12 exhibitions give the titles partyactivity + "(3)"
        // and exhibitions + "(12)".
        tablist.add(getString(R.string.partyactivity)+"("+bean.getCountActivities()+")");
        tablist.add(getResources().getString(R.string.exhibitions)+"("+bean.getCountExhibition()+")");
        viewPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragmentList, tablist);
        mViewPager.setAdapter(viewPagerAdapter);
    }

    @Override
    public void getExhibitionandPartyFail(String information) {
        // The same two titles without counts, so the pager still appears when the count request
        // fails.
        tablist.add(getString(R.string.partyactivity));
        tablist.add(getResources().getString(R.string.exhibitions));
        viewPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragmentList, tablist);
        mViewPager.setAdapter(viewPagerAdapter);
    }



    /**
     * Adds the name to tablist and a custom tab view to the TabLayout, and keeps that view in
     * mCustomViewList; fragmentList is left as it is.
     */
    public void addTab(String name){
        tablist.add(name);
        // Indicator of 40 by 40 and text size 14.
        View v = getTabView(getActivity(), name, 40, 40, 14);
        mCustomViewList.add(v);

        mTabLayout.addTab(mTabLayout.newTab().setCustomView(v));
        
    }


    /**
     * Inflates item_tab, sets the title and the text size, and resizes the indicator only when
     * indicatorWidth is above 0; with 0 or less, the layout's own indicator size stays.
     */
    public static View getTabView(Context context, String title, int indicatorWidth, int indicatorHeigth, int textSize){
        View v = LayoutInflater.from(context).inflate(R.layout.item_tab,null);
        TextView textView = (TextView) v.findViewById(R.id.tab_item_text);
        if (indicatorWidth > 0){
            View indicator = v.findViewById(R.id.tab_item_indicator);
            ViewGroup.LayoutParams layoutParams = indicator.getLayoutParams();
            layoutParams.width =  indicatorWidth;
            layoutParams.height = indicatorHeigth;
            indicator.setLayoutParams(layoutParams);
        }
        textView.setTextSize(textSize);

        textView.setText(title);
        return v;
    }
}
