/*
 * Text view that shows COLLAPSED_LINES lines ending in an ellipsis, and switches between that and
 * unlimited lines on each tap. The expanded state is stored per list position, so a recycled view
 * that gets a new position through setText(text, position) shows that row's own state.
 */
package com.lorsavik.yiwei.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

/**
 * 可折叠文本：默认显示几行，点击展开/收起；列表里按 position 记住展开状态
 */
public class ExpandableTextView extends TextView {
    private static final int COLLAPSED_LINES = 3;
    private SparseBooleanArray mExpanded = new SparseBooleanArray();
    private int mPosition = -1;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // SparseBooleanArray.get returns false for a key it has never seen, so every row
                // starts collapsed. If setText(text, position) was never called, the state is
                // stored under -1.
                boolean expanded = !mExpanded.get(mPosition);
                mExpanded.put(mPosition, expanded);
                setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
            }
        });
    }

    /**
     * 列表中使用，position 用来记住该条的展开状态
     */
    public void setText(CharSequence text, int position) {
        mPosition = position;
        // The line limit is set from the stored state before the new text, so a reused view does
        // not keep the previous row's limit.
        setMaxLines(mExpanded.get(position) ? Integer.MAX_VALUE : COLLAPSED_LINES);
        setText(text);
    }
}
