/*
 * Shows one paged list of users, either those followed (type 1) or the fans (any other type) of
 * the user in the "fousid" argument, with pull-to-refresh, load-more and follow toggling.
 * FoucusOrFansPresenter fetches pages and reports back through getFocusOrFansListSuccess or
 * getFocusOrFansListFail. Those callbacks, onRefresh and onLoadMoreRequested all share intPage,
 * which decides whether a result replaces or extends the list. Follow and unfollow requests go
 * through ThreeDpovilionChildPresenter, whose result callbacks here are empty, so each row's state
 * is flipped locally as soon as the request is sent. Only one of the two adapters is ever created,
 * so every access branches on getType the same way initView did.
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
import com.lorsavik.yiwei.dialog.Default2_2Dialog;
import com.lorsavik.yiwei.login.LoginActivity;
import com.lorsavik.yiwei.ui.home.activity.ThreeDPaviContentActivity;
import com.lorsavik.yiwei.ui.home.bean.ThreedPovilionBean;
import com.lorsavik.yiwei.ui.home.mvp.contract.ThreeDpovilionChildContract;
import com.lorsavik.yiwei.ui.home.mvp.presenter.ThreeDpovilionChildPresenter;
import com.lorsavik.yiwei.ui.my.adapter.FansAdapter;
import com.lorsavik.yiwei.ui.my.adapter.FocusAdapter;
import com.lorsavik.yiwei.ui.my.bean.FocusOrFansBean;
import com.lorsavik.yiwei.ui.my.mvp.contract.FoucusOrFansContract;
import com.lorsavik.yiwei.ui.my.mvp.presenter.FoucusOrFansPresenter;
import com.lorsavik.yiwei.util.DefaultItemAnimator;
import com.lorsavik.yiwei.util.SPUtils;
import com.lorsavik.yiwei.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Implements both view contracts because it drives two presenters, one for the list and one for
 * follow requests.
 */
public class FocusOrFansFragment extends BaseFragmnet implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, FoucusOrFansContract.View, ThreeDpovilionChildContract.View {

    private FoucusOrFansPresenter mPresent;
    private SwipeRefreshLayout mSrFresh;
    private RecyclerView mRecyclerview;
    private FocusAdapter mFocusAdapter;
    private FansAdapter mFansAdapter;
    /**
     * One-based page number. Refresh resets it to 1, load-more raises it before requesting, and a
     * failed later page lowers it again.
     */
    private int intPage = 1;
    private ThreeDpovilionChildPresenter mThreeDpovilinonPresent;
    /**
     * Created on the first tap that needs confirmation and reused afterwards; each tap resets its
     * title and its listener.
     */
    private Default2_2Dialog default2_2Dialog;

    //type    /int    1：关注，2：粉丝
    public static FocusOrFansFragment newInstance(int type, String fousid) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("fousid", fousid);
        FocusOrFansFragment fragment = new FocusOrFansFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public int getType() {
        return getArguments().getInt("type");
    }

    public String getFousid() {
        return getArguments().getString("fousid");
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_threedpaintingchild;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mPresent = new FoucusOrFansPresenter(this);
        mThreeDpovilinonPresent = new ThreeDpovilionChildPresenter(this);
        mSrFresh = view.findViewById(R.id.sr_fresh);
        mRecyclerview = view.findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setItemAnimator(new DefaultItemAnimator());
        // The unused adapter stays null, so initEvent and the callbacks must test the type in the
        // same way before touching an adapter.
        if (1 == getType()) {
            mFocusAdapter = new FocusAdapter(null);
            mRecyclerview.setAdapter(mFocusAdapter);
        } else {
            mFansAdapter = new FansAdapter(null);
            mRecyclerview.setAdapter(mFansAdapter);
        }
        // Initial request for page 1; the response arrives through getFocusOrFansListSuccess.
        mPresent.getFocusOrFansList(getType(), getFousid(), intPage);
    }

    @Override
    protected void initEvent() {
        mSrFresh.setOnRefreshListener(this);
        if (1 == getType()) {
            mFocusAdapter.setOnLoadMoreListener(this);
        } else {
            mFansAdapter.setOnLoadMoreListener(this);
        }

        mRecyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // With no saved token, the tap only opens login and changes nothing in the list.
                if ("".equals(SPUtils.get("token", ""))) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                if (1 == getType()) {
                    // An already-followed row asks for confirmation before sending the request. A
                    // row that is not followed sends it straight away. Both paths call
                    // updataFocusUser with the row's focus id and then invert its focus flag
                    // locally.
                    if (mFocusAdapter.getData().get(position).isFocusType()) {
                        if (default2_2Dialog == null) {
                            default2_2Dialog = new Default2_2Dialog(getActivity(), R.style.dialog, "取消关注  " + mFocusAdapter.getData().get(position).getNickName(), "取消关注");
                        } else {
                            default2_2Dialog.setTitle("取消关注  " + mFocusAdapter.getData().get(position).getNickName(), "取消关注");
                        }
                        // The listener is replaced on every tap, so confirming acts on the row
                        // captured by this position rather than on an earlier one.
                        default2_2Dialog.setOnDismissCallbackClickListener(new Default2_2Dialog.onDismissCallbackClickListener() {
                            @Override
                            public void onComfirCall() {
                                mThreeDpovilinonPresent.updataFocusUser(String.valueOf(mFocusAdapter.getData().get(position).getFocusId()));
                                // Flipping the flag here stands in for a server reply, because
                                // updataFocusUserSuccess does nothing; notifyItemChanged redraws
                                // just this row.
                                mFocusAdapter.getData().get(position).setFocusType(!mFocusAdapter.getData().get(position).isFocusType());
                                mFocusAdapter.notifyItemChanged(position);
                            }
                        });
                        default2_2Dialog.show();

                    } else {
                        mThreeDpovilinonPresent.updataFocusUser(String.valueOf(mFocusAdapter.getData().get(position).getFocusId()));
                        mFocusAdapter.getData().get(position).setFocusType(!mFocusAdapter.getData().get(position).isFocusType());
                        mFocusAdapter.notifyItemChanged(position);
                    }
                } else {
                    // Same confirm-or-toggle flow as above, applied to the fans adapter's rows.
                    if (mFansAdapter.getData().get(position).isFocusType()) {
                        if (default2_2Dialog == null) {
                            default2_2Dialog = new Default2_2Dialog(getActivity(), R.style.dialog, "取消关注  " + mFansAdapter.getData().get(position).getNickName(), "取消关注");
                        } else {
                            default2_2Dialog.setTitle("取消关注  " + mFansAdapter.getData().get(position).getNickName(), "取消关注");
                        }
                        default2_2Dialog.setOnDismissCallbackClickListener(new Default2_2Dialog.onDismissCallbackClickListener() {
                            @Override
                            public void onComfirCall() {
                                mThreeDpovilinonPresent.updataFocusUser(String.valueOf(mFansAdapter.getData().get(position).getFocusId()));
                                mFansAdapter.getData().get(position).setFocusType(!mFansAdapter.getData().get(position).isFocusType());
                                mFansAdapter.notifyItemChanged(position);
                            }
                        });
                        default2_2Dialog.show();

                    } else {
                        mThreeDpovilinonPresent.updataFocusUser(String.valueOf(mFansAdapter.getData().get(position).getFocusId()));
                        mFansAdapter.getData().get(position).setFocusType(!mFansAdapter.getData().get(position).isFocusType());
                        mFansAdapter.notifyItemChanged(position);
                    }

                }
            }
        });

        // Any row tap opens the user page, passing the row's focus id and user type as strings,
        // whichever list is shown.
        mRecyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ThreeDPaviContentActivity.class);
                intent.putExtra("fousid", 1 == getType() ? String.valueOf(mFocusAdapter.getData().get(position).getFocusId()) : String.valueOf(mFansAdapter.getData().get(position).getFocusId()));
                intent.putExtra("lableType", String.valueOf(1 == getType() ? mFocusAdapter.getData().get(position).getUserType() : mFansAdapter.getData().get(position).getUserType()));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        // After 1500 ms the spinner is hidden, and only then is the page reset to 1 and reloaded,
        // so the reply replaces the list.
        mSrFresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSrFresh.setRefreshing(false);
                intPage = 1;
                mPresent.getFocusOrFansList(getType(), getFousid(), intPage);
            }
        }, 1500);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request and rolled back when it fails.
        intPage += 1;
        mPresent.getFocusOrFansList(getType(), getFousid(), intPage);
    }

    @Override
    public void getFocusOrFansListSuccess(FocusOrFansBean bean) {
        // Page 1 replaces the adapter data and later pages append. For example, after a refresh
        // (intPage 1) the list is swapped; at intPage 3 the new rows are added to the end.
        if (1 == getType()) {
            if (1 == intPage) {
                mFocusAdapter.setNewData(bean.getFocusList());
            } else {
                mFocusAdapter.addData(bean.getFocusList());
            }
        } else {
            if (1 == intPage) {
                mFansAdapter.setNewData(bean.getFansList());
            } else {
                mFansAdapter.addData(bean.getFansList());
            }
        }

        if (1 == getType()) {
            // The empty view is set only when the first page has no rows; an empty later page just
            // ends loading.
            if (1 == intPage && bean.getFocusList().size() == 0) {
                View view = View.inflate(getActivity(), R.layout.empty_layout, null);
                ImageView imageView = view.findViewById(R.id.iv_describe);
                imageView.setImageResource(R.mipmap.no_artist);
                TextView textView = view.findViewById(R.id.tv_describe);
                textView.setText(getResources().getString(R.string.no_foucs));
                View view1 = view.findViewById(R.id.vw_height);
                view1.setVisibility(View.VISIBLE);
                mFocusAdapter.setEmptyView(view);
            }
            // A page shorter than 20 rows is treated as the last one. A page of 20 keeps load-more
            // open, so a next page of 7 then ends it; if the total is an exact multiple of 20, one
            // further empty request is made.
            if (20 > bean.getFocusList().size()) {
                mFocusAdapter.loadMoreEnd();
            } else {
                mFocusAdapter.loadMoreComplete();
            }
        } else {
            if (1 == intPage && bean.getFansList().size() == 0) {
                View view = View.inflate(getActivity(), R.layout.empty_layout, null);
                ImageView imageView = view.findViewById(R.id.iv_describe);
                imageView.setImageResource(R.mipmap.no_artist);
                TextView textView = view.findViewById(R.id.tv_describe);
                textView.setText(getResources().getString(R.string.no_fans));
                View view1 = view.findViewById(R.id.vw_height);
                view1.setVisibility(View.VISIBLE);
                mFansAdapter.setEmptyView(view);
            }
            if (20 > bean.getFansList().size()) {
                mFansAdapter.loadMoreEnd();
            } else {
                mFansAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void getFocusOrFansListFail(String message) {
        // A failure on page 1 shows the message and leaves the page and the load-more state as
        // they were.
        ToastUtil.show(getActivity(), message);
        // A failed later page is asked for again on the next load.
        if (1 < intPage) {
            intPage--;
            if (1 == getType()) {
                mFocusAdapter.loadMoreFail();
            } else {
                mFansAdapter.loadMoreFail();
            }
        }
    }

    /**
     * The ThreeDpovilionChildContract callbacks are empty; follow state is already updated in the
     * click handler before these would run.
     */
    @Override
    public void getPovilionListSuccess(ThreedPovilionBean bean) {

    }

    @Override
    public void getPovilionListFail(String message) {

    }

    @Override
    public void updataFocusUserSuccess(String message) {

    }

    @Override
    public void updataFocusUserFail(String message) {

    }
}
