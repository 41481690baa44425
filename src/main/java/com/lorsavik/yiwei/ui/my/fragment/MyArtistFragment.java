/*
 * Shows a paged artist list for either the signed-in user (status 1, user id taken from SPUtils)
 * or a given user (status 2, the "userid" argument). MyartisFragmentPresenter loads pages, and
 * getArtisListSuccess or getArtisListFail applies each result against the shared intPage. Refresh
 * and load-more use the same status branch as the first load, so a status other than 1 or 2 never
 * sends a request. Tapping a row opens the artist page only when its organization state is 3.
 */
package com.lorsavik.yiwei.ui.my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.base.BaseFragmnet;
import com.lorsavik.yiwei.ui.home.activity.ThreeDPaviContentActivity;
import com.lorsavik.yiwei.ui.my.adapter.MyArtistAdapter;
import com.lorsavik.yiwei.ui.my.bean.ArtisBean;
import com.lorsavik.yiwei.ui.my.mvp.contract.MyartisFragmentContract;
import com.lorsavik.yiwei.ui.my.mvp.presenter.MyartisFragmentPresenter;
import com.lorsavik.yiwei.util.SPUtils;
import com.lorsavik.yiwei.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class MyArtistFragment extends BaseFragmnet implements MyartisFragmentContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    private MyartisFragmentPresenter mPresent;
    private RecyclerView mRecyclerView;
    private MyArtistAdapter mAdapter;
    /**
     * One-based page counter shared by refresh, load-more and the result callbacks to choose
     * between replacing and appending.
     */
    private int intPage = 1;
    private SwipeRefreshLayout mSrFresh;


    /**
     * For status 1 the userid argument is ignored and the stored "userid" preference is used
     * instead.
     */
    public static MyArtistFragment newInstance(int status, String userid) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        args.putString("userid", userid);
        MyArtistFragment fragment = new MyArtistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_myrecyclerview;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mPresent = new MyartisFragmentPresenter(this);
        mSrFresh = view.findViewById(R.id.sr_fresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter also gets the status, so row layout can depend on which user's list is
        // shown.
        mAdapter = new MyArtistAdapter(null, getStatus());
        mRecyclerView.setAdapter(mAdapter);
        if (1 == getStatus()) {
            mPresent.getArtisList("" + SPUtils.get("userid", ""), intPage);
        } else if (2 == getStatus()) {
            mPresent.getArtisList(getUserid(), intPage);
        }
    }

    @Override
    protected void initEvent() {
        mSrFresh.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only an organization state of 3 opens ThreeDPaviContentActivity with the row's
                // user type and focus id; any other state shows a toast instead.
                if (3 == mAdapter.getData().get(position).getOrganization().getState()) {
                    Intent intent = new Intent(getActivity(), ThreeDPaviContentActivity.class);
                    intent.putExtra("lableType", String.valueOf(mAdapter.getData().get(position).getUserType()));
                    intent.putExtra("fousid", String.valueOf(mAdapter.getData().get(position).getFocusId()));
                    startActivity(intent);
                } else {
                    ToastUtil.show(getActivity(), "该用户暂未入驻");
                }
            }
        });
    }

    @Override
    public void getArtisListSuccess(ArtisBean bean) {
        // Page 1 replaces the rows and later pages append, mirroring the rule in
        // FocusOrFansFragment.
        if (1 == intPage) {
            mAdapter.setNewData(bean.getArtistList());
        } else {
            mAdapter.addData(bean.getArtistList());
        }
        // Built only for an empty first page; status 2 gets a white background, and the text
        // differs for status 1.
        if (1 == intPage && bean.getArtistList().size() == 0) {
            View view = View.inflate(getActivity(), R.layout.empty_layout, null);
            if (2 == getStatus()) {
                view.findViewById(R.id.ll_bg).setBackgroundResource(R.color.colorWhite);
            }
            View view1 = view.findViewById(R.id.vw_height);
            view1.setVisibility(View.VISIBLE);
            ImageView imageView = view.findViewById(R.id.iv_describe);
            imageView.setImageResource(R.mipmap.no_artist);
            TextView textView = view.findViewById(R.id.tv_describe);
            if (1 == getStatus()) {
                textView.setText(getResources().getString(R.string.nin_no_have_artis));
            } else {
                textView.setText(getResources().getString(R.string.you_no_have_artis));
            }
            mAdapter.setEmptyView(view);
        }
        // Fewer than 20 artists marks the last page; exactly 20 leaves load-more enabled for
        // another request.
        if (20 > bean.getArtistList().size()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getArtisListFail(String message) {
        ToastUtil.show(getActivity(), message);
        // A failed later page is asked for again on the next load.
        if (1 < intPage) {
            intPage--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {
        // The page is reset inside the delayed task, so the reload after 1500 ms replaces the list
        // with page 1.
        mSrFresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSrFresh.setRefreshing(false);
                intPage = 1;
                if (1 == getStatus()) {
                    mPresent.getArtisList("" + SPUtils.get("userid", ""), intPage);
                } else if (2 == getStatus()) {
                    mPresent.getArtisList(getUserid(), intPage);
                }
            }
        }, 1500);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is incremented even when the status matches no branch; a failed request lowers
        // it again.
        intPage += 1;
        if (1 == getStatus()) {
            mPresent.getArtisList("" + SPUtils.get("userid", ""), intPage);
        } else if (2 == getStatus()) {
            mPresent.getArtisList(getUserid(), intPage);
        }
    }


    /**
     * Read from the arguments on each call; a missing "status" key yields 0, which matches no
     * branch.
     */
    private int getStatus() {
        return getArguments().getInt("status");
    }

    private String getUserid() {
        return getArguments().getString("userid");
    }
}
