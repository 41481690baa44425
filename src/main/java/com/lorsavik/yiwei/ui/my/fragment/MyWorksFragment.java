/*
 * Shows a two-column, paged grid that mixes folder entries with works, fetched through the
 * presenter for the folder id passed to newInstance and the stored "lableType". initData,
 * pull-to-refresh and load-more all call getWorksList, and each one skips the request when
 * lableType is empty. Replies arrive through getWorksListSuccess or getWorksListFail, where the
 * shared intPage decides between replacing and appending. On the first page each folder is turned
 * into a list item flagged with floadorworks 1, which the click handler uses to open either the
 * folder or a single work.
 */
package com.lorsavik.yiwei.ui.my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.base.BaseFragmnet;
import com.lorsavik.yiwei.ui.my.activity.MyWorksContentActivity;
import com.lorsavik.yiwei.ui.my.activity.WorksActivity;
import com.lorsavik.yiwei.ui.my.adapter.MyWorksAdapter;
import com.lorsavik.yiwei.ui.my.bean.WorksBean;
import com.lorsavik.yiwei.ui.my.mvp.contract.MyWorksContract;
import com.lorsavik.yiwei.ui.my.mvp.presenter.MyWorksPresenter;
import com.lorsavik.yiwei.util.SPUtils;
import com.lorsavik.yiwei.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;

public class MyWorksFragment extends BaseFragmnet implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, MyWorksContract.View {
    private SwipeRefreshLayout mSrFresh;
    private RecyclerView mRecyclerview;
    private MyWorksAdapter mAdapter;
    private MyWorksPresenter mPresent;
    private int intPage = 1;
    /**
     * Folder to list. It is read from the arguments in initView and sent with every page request.
     */
    private String strFloderId = "";

    public static MyWorksFragment newInstance(int type, String floderId) {
        Bundle args = new Bundle();
        args.putString("floderid", floderId);
        MyWorksFragment fragment = new MyWorksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_myrecyclerview;
    }

    /**
     * Reused by the item click handler for whichever activity it opens.
     */
    Intent intent;

    @Override
    protected void initView() {
        strFloderId = getArguments().getString("floderid");
        mPresent = new MyWorksPresenter(this);
        mSrFresh = view.findViewById(R.id.sr_fresh);
        mRecyclerview = view.findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new MyWorksAdapter(null);
        mRecyclerview.setAdapter(mAdapter);

        mRecyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Folder items built in getWorksListSuccess carry floadorworks 1 and open a nested
                // list titled with the folder name. Any other item is passed whole as JSON to its
                // detail activity.
                if (1 == mAdapter.getData().get(position).getFloadorworks()) {
                    intent = new Intent(getActivity(), WorksActivity.class);
                    intent.putExtra("title", mAdapter.getData().get(position).getFoldersName());
                    intent.putExtra("floderid", String.valueOf(mAdapter.getData().get(position).getFoldersId()));
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), MyWorksContentActivity.class);
                    intent.putExtra("workbean", new Gson().toJson(mAdapter.getData().get(position)));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // No request is made while lableType is empty; otherwise it must parse as an integer.
        if ("".equals(SPUtils.get("lableType", "")) | (SPUtils.get("lableType", "") == null)) {
            return;
        }
        mPresent.getWorksList(String.valueOf(intPage), Integer.parseInt("" + SPUtils.get("lableType", "")), strFloderId);
    }

    @Override
    protected void initEvent() {
        mSrFresh.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh() {
        mSrFresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The spinner is cleared 1.5 seconds after the pull, before the request is sent,
                // and even when the request is skipped.
                mSrFresh.setRefreshing(false);
                if ("".equals(SPUtils.get("lableType", "")) | (SPUtils.get("lableType", "") == null)) {
                    return;
                }
                // The page is reset only after the lableType check, so a skipped refresh leaves
                // the page count as it was.
                intPage = 1;
                mPresent.getWorksList(String.valueOf(intPage), Integer.parseInt("" + SPUtils.get("lableType", "")), strFloderId);
            }
        }, 1500);
    }

    @Override
    public void onLoadMoreRequested() {
        if ("".equals(SPUtils.get("lableType", "")) | (SPUtils.get("lableType", "") == null)) {
            return;
        }
        // The page is raised only when a request is actually sent.
        intPage += 1;
        mPresent.getWorksList(String.valueOf(intPage), Integer.parseInt("" + SPUtils.get("lableType", "")), strFloderId);
        Log.e("colinpage", intPage + "");
    }

    @Override
    public void getWorksListSuccess(WorksBean bean) {
        if (1 == intPage) {
            // Folders are shown ahead of the works on the first page
            if (bean.getFoldersList() != null) {
                for (int i = 0; i < bean.getFoldersList().size(); i++) {
                    WorksBean.ArtworkListBean.ListBean listBean = new WorksBean.ArtworkListBean.ListBean();
                    listBean.setFoldersId(bean.getFoldersList().get(i).getFoldersId());
                    listBean.setFoldersName(bean.getFoldersList().get(i).getFoldersName());
                    listBean.setTotal(bean.getFoldersList().get(i).getTotal());
                    listBean.setType(1);
                    listBean.setFloadorworks(1);
                    // Inserting at index i puts the folders at the front in their own order: with
                    // 3 folders they take positions 0 to 2 and the works follow.
                    bean.getArtworkList().getList().add(i, listBean);
                }
            }
            mAdapter.setNewData(bean.getArtworkList().getList());
        } else {
            mAdapter.addData(bean.getArtworkList().getList());
        }
        // This is checked after the folders were added, so a first page with folders but no works
        // shows no empty view.
        if ((1 == intPage) && bean.getArtworkList().getList().size() == 0) {
            View nodataView = View.inflate(getActivity(), R.layout.empty_layout, null);
            ImageView iv_describe = nodataView.findViewById(R.id.iv_describe);
            iv_describe.setImageResource(R.mipmap.no_works);
            TextView tv_describe = nodataView.findViewById(R.id.tv_describe);
            tv_describe.setText(getResources().getString(R.string.you_no_have_works));
            nodataView.findViewById(R.id.vw_height).setVisibility(View.VISIBLE);
            mAdapter.setEmptyView(nodataView);
        }
        // On page 1 the size includes the inserted folders: 18 works plus 3 folders gives 21, so
        // load-more stays on even though fewer than 20 works came back.
        if (20 > bean.getArtworkList().getList().size()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getWorksListFail(String msg) {
        // A failure on page 1 only shows the message.
        ToastUtil.show(getContext(), msg);
        // A failed later page is asked for again on the next load.
        if (1 < intPage) {
            intPage--;
            mAdapter.loadMoreFail();
        }
    }
}
