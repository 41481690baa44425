/*
 * Shows a paged list of users in a RecyclerView, filtered by the type argument, starting with six
 * placeholder rows flagged by falsedata 1 that the click handlers ignore. Every load goes through
 * getPovilionList. intPage is shared by the initial load, refresh, load-more, visibility changes
 * and onResume, and the success callback replaces the rows on page 1 and appends them otherwise.
 * Tapping a row opens ThreeDPaviContentActivity with request code 300 and writes the returned
 * focus state back to the row at mPosition. The child click toggles follow, asking for
 * confirmation through one reused Default2_2Dialog only before an unfollow.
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
import com.lorsavik.yiwei.dialog.Default2_2Dialog;
import com.lorsavik.yiwei.login.LoginActivity;
import com.lorsavik.yiwei.ui.home.activity.ThreeDPaviContentActivity;
import com.lorsavik.yiwei.ui.home.adapter.ThreeDpavilionChildAdapter;
import com.lorsavik.yiwei.ui.home.bean.ThreedPovilionBean;
import com.lorsavik.yiwei.ui.home.mvp.contract.ThreeDpovilionChildContract;
import com.lorsavik.yiwei.ui.home.mvp.presenter.ThreeDpovilionChildPresenter;
import com.lorsavik.yiwei.util.DefaultItemAnimator;
import com.lorsavik.yiwei.util.SPUtils;
import com.lorsavik.yiwei.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ThreeDpavilionChildFragment extends BaseFragmnet implements SwipeRefreshLayout.OnRefreshListener, ThreeDpovilionChildContract.View ,BaseQuickAdapter.RequestLoadMoreListener{
    private SwipeRefreshLayout mSrFresh;
    private RecyclerView mRecyclerview;
    private ThreeDpavilionChildAdapter mAdapter;
    private int   intPage =1;
    private List<ThreedPovilionBean.UsersBean> falseList = new ArrayList<>();
    private ThreeDpovilionChildPresenter mPresent;
    /**
     * Created on the first unfollow tap and reused afterwards; each tap replaces its title and its
     * confirm callback.
     */
    private Default2_2Dialog default2_2Dialog;
    /**
     * Index of the row opened last; onActivityResult writes the returned focus state into it.
     */
    private int mPosition;
    /**
     * 0 until onResume has reloaded once because of the isrefreshpavi preference, then 1. Nothing
     * resets it, so that reload happens at most once per fragment instance.
     */
    private int isfresh = 0;


    /**
     * Only the type is stored; getType reads it back for every list request.
     */
    public static ThreeDpavilionChildFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        ThreeDpavilionChildFragment threeDpavilionChildFragment = new ThreeDpavilionChildFragment();
        threeDpavilionChildFragment.setArguments(bundle);
        return threeDpavilionChildFragment;
    }
    public String getType(){
       return getArguments().getString("type");
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_threedpaintingchild;
    }

    @Override
    protected void initView() {
        mPresent = new ThreeDpovilionChildPresenter(this);
        mSrFresh = (SwipeRefreshLayout) view.findViewById(R.id.sr_fresh);
        mRecyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setItemAnimator(new DefaultItemAnimator());
        // Six placeholder rows, replaced by setNewData when page 1 arrives.
        for (int i = 0 ; i < 6 ; i++){
            ThreedPovilionBean.UsersBean  bean = new ThreedPovilionBean.UsersBean();
            bean.setFalsedata(1);
            falseList.add(bean);
        }
        mAdapter = new ThreeDpavilionChildAdapter(falseList);
        mRecyclerview.setAdapter(mAdapter);
        // Page 1 is requested as soon as the views exist; no status switch applies here.
        mPresent.getPovilionList(String.valueOf(intPage),getType());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        mSrFresh.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
        mRecyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                if (1 == mAdapter.getData().get(i).getFalsedata()){
                    return;
                }
                mPosition = i;
                Intent intent = new Intent(getActivity(), ThreeDPaviContentActivity.class);
                // userType is turned into a string by concatenation, and focusId by
                // String.valueOf, before both are passed as extras.
                intent.putExtra("lableType", mAdapter.getData().get(i).getUserType()+ "");
                intent.putExtra("fousid", String.valueOf(mAdapter.getData().get(i).getFocusId()));
                startActivityForResult(intent,300);
            }
        });
        mRecyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Either an empty token or an empty lableType sends the user to login; the single
                // | evaluates both checks.
                if (("".equals(SPUtils.get("token", "")) | "".equals(SPUtils.get("lableType","")))){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                if (1 == mAdapter.getData().get(position).getFalsedata()){
                    return;
                }
                // Unfollowing needs confirmation through the dialog, while following is applied at
                // once in the else branch.
                if (mAdapter.getData().get(position).isFocusType()){
                    //如果已经关注,出现弹窗点击关注出现取消关注
                    if (default2_2Dialog == null){
                        default2_2Dialog = new Default2_2Dialog(getActivity(), R.style.dialog,"取消关注  " + mAdapter.getData().get(position).getNickName(), "取消关注");
                    }else {
                        default2_2Dialog.setTitle("取消关注  " + mAdapter.getData().get(position).getNickName(), "取消关注");
                    }
                    // The listener is set again on each tap so its callback uses this tap's final
                    // position.
                    default2_2Dialog.setOnDismissCallbackClickListener(new Default2_2Dialog.onDismissCallbackClickListener() {
                        @Override
                        public void onComfirCall() {
                            // Sends the request, flips the flag locally and redraws without
                            // waiting for updataFocusUserSuccess.
                            mPresent.updataFocusUser(String.valueOf(mAdapter.getData().get(position).getFocusId()));
                            mAdapter.getData().get(position).setFocusType( !mAdapter.getData().get(position).isFocusType());
                            mAdapter.notifyItemChanged(position);
                        }
                    });
                    default2_2Dialog.show();
                }else {
                    mPresent.updataFocusUser(String.valueOf(mAdapter.getData().get(position).getFocusId()));
                    mAdapter.getData().get(position).setFocusType( !mAdapter.getData().get(position).isFocusType());
                    mAdapter.notifyItemChanged(position);
                }
            }
        });
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser){
            return;
        }
        if (null == mAdapter){
            return;
        }
        // As in the painting list, a reload happens only while the first row is still a
        // placeholder.
        if (mAdapter.getData().size() > 0){
            if (1 == mAdapter.getData().get(0).getFalsedata()){
                intPage = 1;
                if (1 == mAdapter.getData().get(0).getFalsedata()){
                    mPresent.getPovilionList(String.valueOf(intPage),getType());
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Waits 1.5 seconds, then hides the spinner and reloads page 1.
        mSrFresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSrFresh.setRefreshing(false);
                intPage = 1;
                mPresent.getPovilionList(String.valueOf(intPage),getType());
            }
        }, 1500);
    }

    @Override
    public void getPovilionListSuccess(ThreedPovilionBean bean) {
        // Page 1 replaces all rows, placeholders included, and later pages are appended.
        if (1 == intPage){
            mAdapter.setNewData(bean.getUsers());
        }else {
            mAdapter.addData(bean.getUsers());
        }
        // An empty first page gets an empty view with the no_artist image and the no_such_povilion
        // text.
        if (1 == intPage && bean.getUsers().size() == 0){
            //显示空列表的页面
            View empty_view = View.inflate(getActivity(),R.layout.empty_layout,null);
            ((ImageView)empty_view.findViewById(R.id.iv_describe)).setImageResource(R.mipmap.no_artist);
            ((TextView)empty_view.findViewById(R.id.tv_describe)).setText(getResources().getString(R.string.no_such_povilion));
            mAdapter.setEmptyView(empty_view);
        }

        // Fewer than 20 users marks the last page; exactly 20 leaves load-more active for another
        // request.
        if (20 > bean.getUsers().size()){
            mAdapter.loadMoreEnd();
        }else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getPovilionListFail(String msg) {
        // A first-page failure only shows the toast, leaving intPage at 1 and the current rows in
        // place.
        ToastUtil.show(getActivity(), msg);
        // A failed later page is asked for again on the next load.
        if (1 < intPage) {
            intPage--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void updataFocusUserSuccess(String result) {

    }

    /**
     * The local focus flip made before the request is left as it is here.
     */
    @Override
    public void updataFocusUserFail(String msg) {

    }

    @Override
    public void onLoadMoreRequested() {
        // The page moves forward before the request, and getPovilionListFail moves it back when a
        // later page fails.
        intPage ++ ;
        mPresent.getPovilionList(String.valueOf(intPage),getType());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (300 == requestCode){
            if (null == data){
                return;
            }
            // isfoucs defaults to true when the extra is absent.
            mAdapter.getData().get(mPosition).setFocusType(data.getBooleanExtra("isfoucs",true));
            mAdapter.notifyItemChanged(mPosition);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preference must hold the exact string "true". The size check also counts
        // placeholders, so a list still showing the six placeholders passes and is reloaded from
        // page 1.
        if ("true".equals(SPUtils.get("isrefreshpavi",""))){
            if (null == mAdapter){
                return;
            }
            if (mAdapter.getData().size() > 0 && 0 == isfresh){
                intPage = 1;
                mPresent.getPovilionList(String.valueOf(intPage),getType());
                isfresh = 1;
            }
        }
    }
}
