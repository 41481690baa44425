/*
 * Shows a two-column, paged grid of painting exhibitions, where the "type" argument picks the
 * source: 1 calls the presenter's getThreeDPaintingList, and 2 calls getLikePaintingList keyed by
 * the stored "userid". initData, pull-to-refresh and load-more all go through the presenter, which
 * answers through getThreeDPainTingSuccess or getThreeDPainTingFail. The shared intPage counter
 * decides whether a reply replaces or extends the adapter data. Tapping an item opens its web
 * content, and two child views either open a share dialog or open a detail activity.
 */
package com.lorsavik.yiwei.ui.my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.base.BaseFragmnet;
import com.lorsavik.yiwei.dialog.ShareDialog;
import com.lorsavik.yiwei.ui.home.activity.WebContentActivity;
import com.lorsavik.yiwei.ui.my.activity.MyThreedPaintingActivity;
import com.lorsavik.yiwei.ui.my.adapter.MyThreeDPaintingorWorksAdapter;
import com.lorsavik.yiwei.ui.my.bean.MyThreeDPaintingBean;
import com.lorsavik.yiwei.ui.my.mvp.contract.MyThreeDPaintingContract;
import com.lorsavik.yiwei.ui.my.mvp.presenter.MyThreeDPaintingPresenter;
import com.lorsavik.yiwei.util.SPUtils;
import com.lorsavik.yiwei.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;

public class MyThreeDPaintingOrWorksFragment extends BaseFragmnet implements SwipeRefreshLayout.OnRefreshListener, MyThreeDPaintingContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    private SwipeRefreshLayout mSrFresh;
    private RecyclerView mRecyclerview;
    private MyThreeDPaintingorWorksAdapter mAdapter;
    /**
     * Page number of the last request, starting at 1. Refresh resets it to 1, load-more raises it,
     * and a failed later page lowers it again.
     */
    private int intPage = 1;
    private MyThreeDPaintingPresenter mPresent;
    /**
     * Built on the first share tap and reused afterwards, so later taps only swap its content
     * through setData.
     */
    private ShareDialog mShareDialog;

    /**
     * This is the only place the "type" argument is set, and getType reads it back, so the
     * fragment must be created here.
     */
    public static MyThreeDPaintingOrWorksFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        MyThreeDPaintingOrWorksFragment fragment = new MyThreeDPaintingOrWorksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_myrecyclerview;
    }

    @Override
    protected void initView() {
        mPresent = new MyThreeDPaintingPresenter(this);
        mSrFresh = view.findViewById(R.id.sr_fresh);
        mRecyclerview = view.findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The adapter starts with no data; the first page arrives later through
        // getThreeDPainTingSuccess.
        mAdapter = new MyThreeDPaintingorWorksAdapter(null, getType());
        mRecyclerview.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {
        // Any type other than 1 or 2 sends no request, which leaves the grid empty.
        if (1 == getType()) {
            mPresent.getThreeDPaintingList(String.valueOf(intPage));
        } else if (2 == getType()) {
            mPresent.getLikePaintingList("" + SPUtils.get("userid", ""), intPage);
        }
    }

    @Override
    protected void initEvent() {
        mSrFresh.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
        mRecyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only type 2 entries are checked: a state of 0 or an isShare of 0 shows a message
                // and stops before the web page opens.
                if (2 == getType()) {
                    if (mAdapter.getData().get(position).getState() == 0) {
                        ToastUtil.show(getActivity(), "该画展已被作者删除");
                        return;
                    }
                    if (mAdapter.getData().get(position).getIsShare() == 0) {
                        ToastUtil.show(getActivity(), "该画展已取消发布，不能预览");
                        return;
                    }
                }
                Intent intent = new Intent(getActivity(), WebContentActivity.class);
                // The web page is keyed by the item id, turned into a string.
                intent.putExtra("id", String.valueOf(mAdapter.getData().get(position).getId()));
                startActivity(intent);
            }
        });
        mRecyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_tv_edit:
                        // Both branches build the same share link from the item id, along with the
                        // item's name, introduction and cover.
                        if (mShareDialog == null) {
                            mShareDialog = new ShareDialog(getActivity(), R.style.dialog_bottom_to_center, mAdapter.getData().get(position).getName(), mAdapter.getData().get(position).getIntroduce(), "https://www.exhibits.example" + "/exhibition/" + mAdapter.getData().get(position).getId() + "/detail?from=other", mAdapter.getData().get(position).getCover());
                        } else {
                            mShareDialog.setData(mAdapter.getData().get(position).getName(), mAdapter.getData().get(position).getIntroduce(), "https://www.exhibits.example" + "/exhibition/" + mAdapter.getData().get(position).getId() + "/detail?from=other", mAdapter.getData().get(position).getCover());
                        }
                        mShareDialog.show();
                        break;
                    case R.id.item_tv_share_num:
                        Intent intent = new Intent(getActivity(), MyThreedPaintingActivity.class);
                        // The whole item is handed over as JSON for the next activity to rebuild.
                        intent.putExtra("listbean", new Gson().toJson(mAdapter.getData().get(position)));
                        intent.putExtra("title", mAdapter.getData().get(position).getName());
                        startActivity(intent);
                        break;
                }
            }
        });


    }

    @Override
    public void onRefresh() {
        // The reload runs 1.5 seconds later, and the spinner is cleared before the request is
        // sent, not when the reply arrives.
        mSrFresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSrFresh.setRefreshing(false);
                intPage = 1;
                if (1 == getType()) {
                    mPresent.getThreeDPaintingList(String.valueOf(intPage));
                } else if (2 == getType()) {
                    mPresent.getLikePaintingList("" + SPUtils.get("userid", ""), intPage);
                }
            }
        }, 1500);
    }

    @Override
    public void getThreeDPainTingSuccess(MyThreeDPaintingBean bean) {
        // Page 1 replaces the data, so a refresh drops earlier pages; later pages append.
        if (1 == intPage) {
            mAdapter.setNewData(bean.getList());
        } else {
            mAdapter.addData(bean.getList());
        }
        // The empty view is set only when the first page is empty. Type 2 also swaps in its own
        // image, while other types keep the layout's image.
        if ((1 == intPage) && bean.getList().size() == 0) {
            View nodataView = View.inflate(getActivity(), R.layout.empty_layout, null);
            TextView tv_describe = nodataView.findViewById(R.id.tv_describe);
            ImageView iv_describe = nodataView.findViewById(R.id.iv_describe);
            if (2 == getType()) {
                tv_describe.setText(getResources().getString(R.string.nogivelike));
                iv_describe.setImageResource(R.mipmap.no_collection);
            } else {
                tv_describe.setText(getResources().getString(R.string.you_no_hava_threed_painting));
            }
            nodataView.findViewById(R.id.vw_height).setVisibility(View.VISIBLE);
            mAdapter.setEmptyView(nodataView);
        }
        // Page size is taken as 20: a reply of 20 items keeps load-more on, while a reply of 7
        // items ends it, and so does an empty page.
        if (20 > bean.getList().size()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getThreeDPainTingFail(String msg) {
        // A failure on page 1 only shows the message.
        ToastUtil.show(getActivity(), msg);
        // A failed later page is asked for again on the next load.
        if (1 < intPage) {
            intPage--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request and lowered again when it fails.
        intPage += 1;
        if (1 == getType()) {
            mPresent.getThreeDPaintingList(String.valueOf(intPage));
        } else if (2 == getType()) {
            mPresent.getLikePaintingList("" + SPUtils.get("userid", ""), intPage);
        }
    }

    /**
     * Returns 0 when the argument was never put, which matches neither list.
     */
    private int getType() {
        return getArguments().getInt("type");
    }
}
