/*
 * Clickable span that opens AgreementActivity with a title and an address read from two string
 * resources. The public constructor uses the privacy-policy pair; a subclass passes its own pair
 * through the protected constructor.
 */
package com.lorsavik.yiwei.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.ui.my.activity.AgreementActivity;

/**
 * 注册页隐私政策链接
 */
public class MyClickText extends ClickableSpan {
    private Context context;
    /**
     * name and url hold string resource IDs, and they are turned into text only when the link is
     * clicked.
     */
    private int name;
    private int url;

    public MyClickText(Context context) {
        this(context, R.string.yiwei_privacy_agreement, R.string.privacy_agreement_url);
    }

    protected MyClickText(Context context, int name, int url) {
        this.context = context;
        this.name = name;
        this.url = url;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // 不调用 super：保留调用方设置的颜色，去掉下划线
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so the stored context has to be an Activity for
        // startActivity to work.
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra("name", context.getResources().getString(name));
        intent.putExtra("url", context.getResources().getString(url));
        context.startActivity(intent);
    }
}
