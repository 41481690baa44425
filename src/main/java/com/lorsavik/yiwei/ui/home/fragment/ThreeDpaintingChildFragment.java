/*
 * Shows a paged list of painting items in a RecyclerView, starting with four placeholder rows
 * flagged by falsedata 1 that the click handlers ignore. The status argument set in newInstance
 * picks the source: 1 loads by type through getPaintingList, 2 loads one user's items through
 * getOhterPatingList, and any other value never requests data. intPage is shared by initView,
 * pull-to-refresh, load-more, visibility changes and the sticky EventBus event, so each of them
 * sets it before requesting. getPainTingListSuccess replaces the rows when intPage is 1 and
 * appends them otherwise. Tapping an item opens a web preview with request code 300, and mPosition
 * carries that row to onActivityResult.
 */
package com.lorsavik.yiwei.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.base.BaseFragmnet;
import com.lorsavik.yiwei.login.LoginActivity;
import com.lorsavik.yiwei.ui.home.activity.WebContentActivity;
import com.lorsavik.yiwei.ui.home.adapter.ThreeDpaintingChildAdapter;
import com.lorsavik.yiwei.ui.home.bean.EventbusBean;
import com.lorsavik.yiwei.ui.home.bean.ThreedPaintingBean;
import com.lorsavik.yiwei.ui.home.mvp.contract.ThreeDpaintingChildContract;
import com.lorsavik.yiwei.ui.home.mvp.presenter.ThreeDpaintingChildPresenter;
import com.lorsavik.yiwei.util.Common;
import com.lorsavik.yiwei.util.DefaultItemAnimator;
import com.lorsavik.yiwei.util.SPUtils;
import com.lorsavik.yiwei.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ThreeDpaintingChildFragment extends BaseFragmnet implements SwipeRefreshLayout.OnRefreshListener, ThreeDpaintingChildContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    private SwipeRefreshLayout mSrFresh;
    private RecyclerView mRecyclerview;
    private ThreeDpaintingChildAdapter mAdapter;
    /**
     * Page number of the latest request, starting at 1; the value 1 makes the success callback
     * replace the list instead of appending to it.
     */
    private int   intPage =1;
    /**
     * Placeholder rows shown until the first page arrives; setNewData on page 1 swaps them out for
     * real data.
     */
    private List<ThreedPaintingBean.ListBean> falseList = new ArrayList<>();
    private ThreeDpaintingChildPresenter mPresent;
    /**
     * Row index of the item opened last, read back in onActivityResult to apply the returned like
     * state.
     */
    private int mPosition;
    private boolean isLike;
    /**
     * Stores type, status and userid in the arguments bundle; getType, getStatus and getUserid
     * read them back, so the fragment should be created here for those getters to find the keys.
     */
    public static ThreeDpaintingChildFragment newInstance(String type,int status , String userid) {
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        bundle.putInt("status",status);
        bundle.putString("userid",userid);
        ThreeDpaintingChildFragment threeDpaintingChildFragment = new ThreeDpaintingChildFragment();
        threeDpaintingChildFragment.setArguments(bundle);
        return threeDpaintingChildFragment;
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_threedpaintingchild;
    }
    String url = "";

    @Override
    protected void initView() {
        // Registration happens before mAdapter exists, so a sticky event delivered at registration
        // reaches onMyStickyEvent while mAdapter is still null and is dropped by its null check.
        EventBus.getDefault().register(this);
        mPresent = new ThreeDpaintingChildPresenter(this);
        mSrFresh = (SwipeRefreshLayout) view.findViewById(R.id.sr_fresh);
        mRecyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setItemAnimator(new DefaultItemAnimator());
        for (int i = 0 ; i < 4 ; i ++){
            ThreedPaintingBean.ListBean  bean = new ThreedPaintingBean.ListBean();
            bean.setFalsedata(1);
            falseList.add(bean);
        }
        mAdapter = new ThreeDpaintingChildAdapter(falseList);
        mRecyclerview.setAdapter(mAdapter);
        // Loads page 1 right away; the placeholders stay visible until the presenter calls back.
        if (1 == getStatus()){
            mPresent.getPaintingList(String.valueOf(intPage),getType());
        }else if (2 == getStatus()){
            mPresent.getOhterPatingList(getUserid(),intPage);
        }
        mRecyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Placeholder rows carry no id and are not opened.
                if (1 == mAdapter.getData().get(i).getFalsedata()){
                    return;
                }
                mPosition = i;
                Intent intent = new Intent(getActivity(),WebContentActivity.class);
                // The item id goes into the preview path, and a string from Common.getRandomString
                // is appended as the "_" query parameter.
                url = "https://www.gallery.example/editor/"+  mAdapter.getData().get(i).getId() + "/preview?channel=Android&_="+ Common.getRandomString();
                intent.putExtra("id",String.valueOf(mAdapter.getData().get(i).getId()));
                intent.putExtra("url",url);
                // Request code 300 is the one onActivityResult checks before reading the like
                // extras.
                startActivityForResult(intent,300);
            }
        });
    }

    @Override
    protected void initData() {
        mAdapter.openLoadAnimation(2);
    }

    @Override
    protected void initEvent() {
        mSrFresh.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
        getLayoutInflater().inflate(R.layout.loadmore_view, null);
        mRecyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // The non-short-circuit | evaluates both preference reads; an empty token or an
                // empty lableType sends the user to login instead of liking.
                if (("".equals(SPUtils.get("token", "")) | "".equals(SPUtils.get("lableType","")))){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                if (1 == mAdapter.getData().get(i).getFalsedata()){
                    return;
                }
                // The like request is sent, and the row is updated locally without waiting for
                // updataGiveLikeSuccess.
                mPresent.updataGiveLike(String.valueOf(mAdapter.getData().get(i).getId()));
                // The count must change before the flag flips, because it reads the old flag: a
                // liked item with 5 likes drops to 4, an unliked one rises to 6.
                mAdapter.getData().get(i).setGiveLike(mAdapter.getData().get(i).isGiveLikeType() ?  mAdapter.getData().get(i).getGiveLike()-1:mAdapter.getData().get(i).getGiveLike()+1);
                mAdapter.getData().get(i).setGiveLikeType( !mAdapter.getData().get(i).isGiveLikeType());
                mAdapter.notifyItemChanged(i);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("pagerefresh","---------------c");
        if (!isVisibleToUser){
            return;
        }
        if (null == mAdapter){
            return;
        }
        // Reloads only while the first row is still a placeholder, meaning no page has loaded yet;
        // a list already holding real data is not refetched when the tab becomes visible again.
        if (mAdapter.getData().size() > 0){
            if (1 == mAdapter.getData().get(0).getFalsedata()){
                intPage = 1;
                if (1 == getStatus()){
                    mPresent.getPaintingList(String.valueOf(intPage),getType());
                }else if (2 == getStatus()){
                    mPresent.getOhterPatingList(getUserid(),intPage);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Waits 1.5 seconds, then hides the spinner and reloads page 1 for the current status.
        mSrFresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSrFresh.setRefreshing(false);
                intPage = 1;
                if (1 == getStatus()){
                    mPresent.getPaintingList(String.valueOf(intPage),getType());
                }else if (2 == getStatus()){
                    mPresent.getOhterPatingList(getUserid(),intPage);
                }
            }
        }, 1500);
    }

    @Override
    public void getPainTingListSuccess(ThreedPaintingBean bean) {
        // Page 1 replaces everything, placeholders included, while later pages are appended.
        if (1 == intPage){
            mAdapter.setNewData(bean.getList());
        }else {
            mAdapter.addData(bean.getList());
        }
        // The empty view is set only for an empty first page; status 2 swaps in a different text,
        // a white background and a visible spacer.
        if (1 == intPage && bean.getList().size() == 0){
            //显示空列表的页面
            View empty_view = View.inflate(getActivity(),R.layout.empty_layout,null);
            if (2 == getStatus()){
                ((TextView) empty_view.findViewById(R.id.tv_describe)).setText(getResources().getString(R.string.notreleasepainting));
                empty_view.findViewById(R.id.ll_bg).setBackgroundResource(R.color.colorWhite);
                empty_view.findViewById(R.id.vw_height).setVisibility(View.VISIBLE);
            }
            mAdapter.setEmptyView(empty_view);
        }
        // A page with fewer than 20 items is treated as the last one. For example, 20 items keep
        // load-more active, and a following page of 0 items then calls loadMoreEnd.
        if (20 > bean.getList().size()){
            mAdapter.loadMoreEnd();
        }else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getPainTingListFail(String msg) {
        // When page 1 fails, only the toast appears: intPage stays 1 and the current rows,
        // possibly the placeholders, remain.
        ToastUtil.show(getActivity(), msg);
        // A failed later page is asked for again on the next load.
        if (1 < intPage) {
            intPage--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void updataGiveLikeSuccess(String result) {

    }

    @Override
    public void onLoadMoreRequested() {
        // The page number moves forward before the request and back on failure.
        intPage ++ ;
        // Uses the same status switch as initView, so for other status values the incremented page
        // is never requested.
        if (1 == getStatus()){
            mPresent.getPaintingList(String.valueOf(intPage),getType());
        }else if (2 == getStatus()){
            mPresent.getOhterPatingList(getUserid(),intPage);
        }

    }

    private String getType() {
        return getArguments().getString("type");
    }

    private int getStatus() {
        return getArguments().getInt("status");
    }

    private String getUserid() {
        return getArguments().getString("userid");
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // likenum defaults to 0 and islike to true when the extras are absent; the row at
        // mPosition is overwritten with them and redrawn.
        if (300 == requestCode){
            if (null == data){
                return;
            }
            isLike = data.getBooleanExtra("islike",true);
            mAdapter.getData().get(mPosition).setGiveLike(data.getIntExtra("likenum",0));
            mAdapter.getData().get(mPosition).setGiveLikeType(data.getBooleanExtra("islike",true));
            mAdapter.notifyItemChanged(mPosition);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Sticky delivery means an event posted before registration also arrives. Once the adapter
     * exists, the handler resets to page 1 and reloads, which replaces the list.
     */
    @Subscribe(sticky=true)
    public void onMyStickyEvent(EventbusBean bean) {
        //刷新数据
        if (null == mAdapter){
            return;
        }
        intPage = 1;
        if (1 == getStatus()){
            mPresent.getPaintingList(String.valueOf(intPage),getType());
        }else if (2 == getStatus()){
            mPresent.getOhterPatingList(getUserid(),intPage);
        }
    }

}
