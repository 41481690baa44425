package com.lorsavik.yiwei.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 与 BaseActivity 相同的流程，但没有标题栏和状态栏处理（WebContentActivity 自己处理）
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
