/*
 * Shows every message through one cached Toast. The first call creates it, and later calls only
 * change its text and show it again.
 */
package com.lorsavik.yiwei.util;

import android.content.Context;
import android.widget.Toast;

import com.lorsavik.yiwei.MyApplication;

/**
 * 只用一个 Toast，连续提示时替换内容而不排队
 */
public class ToastUtil {
    private static Toast toast;

    public static void show(Context context, String msg) {
        if (toast == null) {
            // The application context is used, or MyApplication's when context is null, so the
            // cached toast never holds on to an activity.
            Context ctx = context != null ? context.getApplicationContext() : MyApplication.getContext();
            toast = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
}
