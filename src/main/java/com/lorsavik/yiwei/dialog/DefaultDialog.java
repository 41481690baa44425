/*
 * One message with a confirm button that only dismisses. The message is kept in mTitle so setTitle
 * works before or after onCreate: before, it is stored for onCreate to apply; after, the view is
 * updated at once.
 */
package com.lorsavik.yiwei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lorsavik.yiwei.R;

/**
 * 提示框：一条消息和一个确定按钮
 */
public class DefaultDialog extends Dialog {
    private String mTitle;
    private TextView mTvTitle;

    public DefaultDialog(@NonNull Context context, int themeResId, String title) {
        super(context, themeResId);
        mTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_default);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText(mTitle);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTitle(String title) {
        mTitle = title;
        // mTvTitle stays null until onCreate has run.
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }
}
