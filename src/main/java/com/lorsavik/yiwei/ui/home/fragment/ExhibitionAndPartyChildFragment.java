/*
 * Shows one paged list of party activities or exhibitions for a user, chosen by the "type" and
 * "userid" arguments. initView creates the presenter and an adapter with no data, initData asks
 * for page 1, and the presenter answers through getExhibitionandPartySuccess or
 * getExhibitionandPartyFail. Scrolling to the end calls onLoadMoreRequested, which raises intPage
 * and asks again. intPage is the state shared by each request and its answer: page 1 replaces the
 * list and later pages append to it. Tapping a row opens the detail screen with that row's id.
 */
package com.lorsavik.yiwei.ui.home.fragment;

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
import com.lorsavik.yiwei.ui.home.activity.ExhibitionAndPartyContentActivity;
import com.lorsavik.yiwei.ui.home.adapter.ExhibitionAndPartyAdapter;
import com.lorsavik.yiwei.ui.home.bean.ExhibitionAndPartyBean;
import com.lorsavik.yiwei.ui.home.mvp.contract.ExhibitionAndPartyContract;
import com.lorsavik.yiwei.ui.home.mvp.presenter.ExhibitionAndPartyPresenter;
import com.lorsavik.yiwei.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class ExhibitionAndPartyChildFragment extends BaseFragmnet implements  ExhibitionAndPartyContract.View,SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

    private SwipeRefreshLayout mSrFresh;
    private RecyclerView mRecyclerView;
    private ExhibitionAndPartyAdapter mAdapter;

    private ExhibitionAndPartyPresenter mPresent;
    /**
     * The page last requested, starting at 1; the success callback reads it to choose between
     * replacing and appending, so it must still match the request in flight when the answer
     * arrives.
     */
    private int intPage = 1;

    private onDismissCallbackClickListener mOnDismissCallbackClickListener;


    /**
     * The arguments go into a Bundle so they come back when the fragment is recreated; getType and
     * getUserid read them back. Type 1 selects party activities and any other value selects
     * exhibitions, as the title and empty-text choices show.
     */
    public static ExhibitionAndPartyChildFragment newInstance(int type,String userid) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("userid",userid);

        ExhibitionAndPartyChildFragment fragment = new ExhibitionAndPartyChildFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_exhibitionandparty_child;
    }



    @Override
    protected void initView() {
        mPresent = new ExhibitionAndPartyPresenter(this);
        mSrFresh = (SwipeRefreshLayout) view.findViewById(R.id.sr_fresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no data; the first success callback fills it through setNewData.
        mAdapter = new ExhibitionAndPartyAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

    }




    @Override
    protected void initData() {
        // intPage is still 1 here, so the first load always asks for page 1.
        mPresent.getExhibitionandParty(getUserid(),getType(),intPage);
    }

    @Override
    protected void initEvent() {
        mSrFresh.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ExhibitionAndPartyContentActivity.class);
                // For type 1 the title is the party activity string plus the content string; for
                // any other type it is the exhibitions string plus the content string.
                intent.putExtra("title",1== getType()?getResources().getString(R.string.partyactivity)+getResources().getString(R.string.content):getResources().getString(R.string.exhibitions)+getResources().getString(R.string.content));
                // position indexes the adapter's current data, which includes every page appended
                // so far; the id is sent as a string.
                intent.putExtra("id",String.valueOf(mAdapter.getData().get(position).getId()));
                startActivity(intent);
            }
        });
    }

    private int getType() {
        return getArguments().getInt("type");
    }

    private String getUserid() {
        return getArguments().getString("userid");
    }


    @Override
    public void getExhibitionandPartySuccess(ExhibitionAndPartyBean bean) {
        // Example: page 1 with 20 items replaces the list and calls loadMoreComplete, so the next
        // scroll asks for page 2; page 2 with 7 items is appended and calls loadMoreEnd, so no
        // more requests follow.
        if (1 == intPage) {
            mAdapter.setNewData(bean.getActivitiesExhibitionList());
        } else {
            mAdapter.addData(bean.getActivitiesExhibitionList());
        }

        // The empty view is set only when the first page comes back empty; an empty later page
        // just ends loading through the check below.
        if (1 == intPage && 0 == bean.getActivitiesExhibitionList().size()) {
            View v = View.inflate(getActivity(),R.layout.empty_white_layout,null);
            ImageView iv_describe = (ImageView) v.findViewById(R.id.iv_describe);
            TextView tv_describe = (TextView) v.findViewById(R.id.tv_describe);
            iv_describe.setImageResource(R.mipmap.no_data);
            tv_describe.setText(1== getType()? getResources().getString(R.string.not_party):getResources().getString(R.string.noexhibition));
            mAdapter.setEmptyView(v);
        }

        // fewer than a full page of 20 means there is nothing more to load
        if (20 > bean.getActivitiesExhibitionList().size()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getExhibitionandPartyFail(String information) {
        // On page 1 only the toast appears; intPage stays at 1 and the adapter's load-more state
        // is not touched.
        ToastUtil.show(getActivity(), information);
        // A failed later page is asked for again on the next load.
        if (1 < intPage) {
            intPage--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh only hides the spinner; it neither resets intPage nor requests data
        // again.
        mSrFresh.setRefreshing(false);
    }

    /**
     * The page number is raised before the request and lowered again when it fails.
     */
    @Override
    public void onLoadMoreRequested() {
        intPage++;
        mPresent.getExhibitionandParty(getUserid(),getType(),intPage);
    }

    public void setOnDismissCallbackClickListener(onDismissCallbackClickListener onDismissCallbackClickListener) {
        mOnDismissCallbackClickListener = onDismissCallbackClickListener;
    }

    public interface onDismissCallbackClickListener {
        void onDismissCall(int PageNum, int sum, int countActivity);
    }
}
