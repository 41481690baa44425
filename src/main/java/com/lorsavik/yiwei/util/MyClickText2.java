/*
 * Same link span as MyClickText, but it opens the user-agreement title and address.
 */
package com.lorsavik.yiwei.util;

import android.content.Context;

import com.lorsavik.yiwei.R;

/**
 * 注册页用户协议链接
 */
public class MyClickText2 extends MyClickText {

    public MyClickText2(Context context) {
        super(context, R.string.yiwei_user_agreement2, R.string.user_agreement_url);
    }
}
