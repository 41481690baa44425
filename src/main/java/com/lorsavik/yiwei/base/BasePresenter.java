/*
 * getView returns null in three cases: the referenced object is gone, an Activity view is
 * finishing or destroyed, or a Fragment view has no activity. Callers must check for null before
 * updating the UI.
 */
package com.lorsavik.yiwei.base;

import android.app.Activity;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * Presenter 基类：弱引用持有 view，界面关闭后 getView 返回 null
 */
public class BasePresenter<V> {
    private WeakReference<V> mView;

    public BasePresenter(V view) {
        mView = new WeakReference<>(view);
    }

    public V getView() {
        V view = mView.get();
        if (view instanceof Activity && (((Activity) view).isFinishing() || ((Activity) view).isDestroyed())) {
            return null;
        }
        if (view instanceof Fragment && ((Fragment) view).getActivity() == null) {
            return null;
        }
        return view;
    }
}
