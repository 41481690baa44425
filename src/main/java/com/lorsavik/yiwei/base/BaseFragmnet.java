/*
 * Inflates the layout once per fragment instance and keeps it in view. Later onCreateView calls
 * detach the cached view from its old parent and return it, so the three init hooks run only the
 * first time.
 */
package com.lorsavik.yiwei.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 基类：根布局只创建一次，initView、initData、initEvent 每个实例只跑一次
 */
public abstract class BaseFragmnet extends Fragment {
    protected View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view != null) {
            // 视图重建时复用原来的根布局，避免 initView 里重复注册 EventBus
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }
        // attachToRoot is false because the framework attaches the returned view itself.
        view = inflater.inflate(setFragmentLayoutID(), container, false);
        initView();
        initData();
        initEvent();
        return view;
    }

    protected abstract int setFragmentLayoutID();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();
}
