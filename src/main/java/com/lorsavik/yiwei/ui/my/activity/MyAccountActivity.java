/*
 * Lists the user's purchase records. initView sets up a linear RecyclerView with an adapter that
 * starts with no data, and initData asks MyAccountPresenter for the account. The success callback
 * hands the list to the adapter; if the list is null or empty, it also installs an empty-state
 * view with a "no records" message. A failure shows the presenter's message as a toast.
 */
package com.lorsavik.yiwei.ui.my.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.base.BaseActivity;
import com.lorsavik.yiwei.ui.my.adapter.MyAccountAdapter;
import com.lorsavik.yiwei.ui.my.bean.MyAccountBean;
import com.lorsavik.yiwei.ui.my.mvp.contract.MyAccountContract;
import com.lorsavik.yiwei.ui.my.mvp.presenter.MyAccountPresenter;
import com.lorsavik.yiwei.util.ToastUtil;

import java.util.List;

/**
 * 我的账户 购买记录
 */
public class MyAccountActivity extends BaseActivity implements MyAccountContract.View {
    private RecyclerView mRecyclerview;
    private MyAccountAdapter mAdapter;
    private MyAccountPresenter mPresent;

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_myaccount;
    }

    @Override
    protected void initView() {
        setTitle("我的账户", true);
        mPresent = new MyAccountPresenter(this);
        mRecyclerview = findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyAccountAdapter(null);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mPresent.getAccount();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void ongetAccountSuccess(List<MyAccountBean> beanMyAccounts) {
        // The data is set before the empty check, so an empty result also replaces any rows shown
        // earlier.
        mAdapter.setNewData(beanMyAccounts);
        if (beanMyAccounts == null || beanMyAccounts.size() == 0) {
            //显示空列表的页面
            View empty_view = View.inflate(this, R.layout.empty_layout, null);
            ((TextView) empty_view.findViewById(R.id.tv_describe)).setText("暂无记录");
            // Makes the empty layout's spacer view visible for this screen.
            empty_view.findViewById(R.id.vw_height).setVisibility(View.VISIBLE);
            mAdapter.setEmptyView(empty_view);
        }
    }

    @Override
    public void ongetAccountFail(String s) {
        ToastUtil.show(this, s);
    }
}
