// Stand-in for BaseRecyclerViewAdapterHelper 2.x's OnItemClickListener: written from this app's callers.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 行点击; position 是数据下标 (不含头部), 点在登记的子 View 上时不触发
 */
public abstract class OnItemClickListener extends TapDetector {

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    void onTap(BaseQuickAdapter adapter, View view, int position, boolean child) {
        if (!child) {
            onSimpleItemClick(adapter, view, position);
        }
    }
}
