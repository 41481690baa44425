/*
 * Changes a view's width, height or both on its layout params, creating wrap-content params if it
 * has none, and sets them back so the view is laid out again.
 */
package com.lorsavik.yiwei.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * 设置控件宽高，0 表示该方向不变
 */
public class WidgetController {

    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Because 0 means unchanged, an exact size of 0 cannot be set this way. Negative constants
        // such as MATCH_PARENT are applied as given.
        if (width != 0) {
            lp.width = width;
        }
        if (height != 0) {
            lp.height = height;
        }
        view.setLayoutParams(lp);
    }
}
