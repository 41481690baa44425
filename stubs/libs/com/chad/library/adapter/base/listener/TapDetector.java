// Part of the stand-in for BaseRecyclerViewAdapterHelper 2.x's click listeners: written from this app's callers.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 在 RecyclerView 上认出单击, 不拿走触摸事件; 点在登记的子 View 上算子点击, 否则算行点击
 */
abstract class TapDetector implements RecyclerView.OnItemTouchListener {
    private GestureDetector mDetector;
    private RecyclerView mRecyclerView;

    abstract void onTap(BaseQuickAdapter adapter, View view, int position, boolean child);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mDetector == null || mRecyclerView != rv) {
            mRecyclerView = rv;
            // Reports single taps only; the library's click listeners also report long presses and
            // set the tapped view pressed.
            mDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return tap(e);
                }
            });
        }
        mDetector.onTouchEvent(e);
        return false;
    }

    private boolean tap(MotionEvent e) {
        View row = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
        if (row == null || !(mRecyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return false;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) mRecyclerView.getAdapter();
        RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(row);
        int position = adapter.getDataPosition(holder);
        if (position < 0 || !(holder instanceof BaseViewHolder)) {
            return false;
        }
        int[] loc = new int[2];
        for (int id : ((BaseViewHolder) holder).getChildClickViewIds()) {
            View child = row.findViewById(id);
            if (child == null || !child.isShown() || !child.isEnabled()) {
                continue;
            }
            child.getLocationOnScreen(loc);
            if (e.getRawX() >= loc[0] && e.getRawX() < loc[0] + child.getWidth()
                    && e.getRawY() >= loc[1] && e.getRawY() < loc[1] + child.getHeight()) {
                onTap(adapter, child, position, true);
                return true;
            }
        }
        onTap(adapter, row, position, false);
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
