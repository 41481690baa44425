/*
 * Fixes the creation order for subclasses: the layout from setActivityLayoutID is set first, then
 * initView, initData and initEvent run in that order, so views exist before data fills them.
 */
package com.lorsavik.yiwei.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 界面基类：setContentView 后依次调用 initView、initData、initEvent；没有标题栏（WebContentActivity 自己处理）
 */
public abstract class BaseActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setActivityLayoutID());
        initView();
        initData();
        initEvent();
    }

    protected abstract int setActivityLayoutID();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();
}
