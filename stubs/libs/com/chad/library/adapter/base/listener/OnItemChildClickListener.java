// Stand-in for BaseRecyclerViewAdapterHelper 2.x's OnItemChildClickListener: written from this app's callers.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 子 View 点击 (addOnClickListener 登记的); view 是那个子 View, position 是数据下标
 */
public abstract class OnItemChildClickListener extends TapDetector {

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    void onTap(BaseQuickAdapter adapter, View view, int position, boolean child) {
        if (child) {
            onSimpleItemChildClick(adapter, view, position);
        }
    }
}
