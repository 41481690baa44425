/*
 * Shows a two-column grid of exhibition halls taken from a list item that the caller serialized to
 * JSON under the "listbean" extra; nothing is fetched here. Tapping a cell opens
 * WebContentActivity with that hall's id sent as a string.
 */
package com.lorsavik.yiwei.ui.my.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.base.BaseActivity;
import com.lorsavik.yiwei.ui.home.activity.WebContentActivity;
import com.lorsavik.yiwei.ui.my.adapter.MyThreeDPaintingAdapter;
import com.lorsavik.yiwei.ui.my.bean.MyThreeDPaintingBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;

/**
 * 我的3D展馆或作品
 */
public class MyThreedPaintingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout mSrFresh;
    private RecyclerView mRecyclerview;
    private MyThreeDPaintingAdapter mAdapter;
    private MyThreeDPaintingBean.ListBean listBean;

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_mythreedpainting;
    }

    @Override
    protected void initView() {
        setTitle(getIntent().getStringExtra("title"), true);
        // Parses the JSON back into the bean. The adapter below reads the bean's hall list, so
        // this must run before the adapter is built.
        listBean = new Gson().fromJson(getIntent().getStringExtra("listbean"), MyThreeDPaintingBean.ListBean.class);
        mSrFresh = (SwipeRefreshLayout) findViewById(R.id.sr_fresh);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        // Two spans per row, so halls fill the grid in pairs, left to right.
        mRecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new MyThreeDPaintingAdapter(listBean.getExhibitionHallList());
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        mSrFresh.setOnRefreshListener(this);
        // Item clicks are caught by a touch listener from the quick-adapter library rather than by
        // listeners on each cell.
        mRecyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MyThreedPaintingActivity.this, WebContentActivity.class);
                // The position indexes the adapter's current data list directly.
                intent.putExtra("id",String.valueOf( mAdapter.getData().get(position).getId()));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh only hides the spinner; the grid keeps the halls parsed from the intent.
        mSrFresh.setRefreshing(false);
    }
}
