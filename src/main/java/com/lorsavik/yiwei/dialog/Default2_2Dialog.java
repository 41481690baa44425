/*
 * Two-button dialog with a title and confirm text; cancel only dismisses, and confirm dismisses
 * and then calls the registered listener if there is one. Text passed in before the dialog is
 * created is stored and applied in onCreate, while setTitle after creation updates the views
 * directly.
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
 * 确认框：取消 / 确定，确定后回调 onComfirCall
 */
public class Default2_2Dialog extends Dialog {
    private String mTitle;
    private String mConfirmText;
    private TextView mTvTitle, mTvConfirm;
    private onDismissCallbackClickListener mOnDismissCallbackClickListener;

    public Default2_2Dialog(@NonNull Context context, int themeResId, String title) {
        // The confirm button text defaults to "确定".
        this(context, themeResId, title, "确定");
    }

    public Default2_2Dialog(@NonNull Context context, int themeResId, String title, String confirmText) {
        super(context, themeResId);
        mTitle = title;
        mConfirmText = confirmText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only after this runs, which is why setTitle checks mTvTitle before using
        // them.
        setContentView(R.layout.dialog_default2_2);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        mTvTitle.setText(mTitle);
        mTvConfirm.setText(mConfirmText);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before onComfirCall runs; with no listener set, confirm
                // does the same as cancel.
                dismiss();
                if (mOnDismissCallbackClickListener != null) {
                    mOnDismissCallbackClickListener.onComfirCall();
                }
            }
        });
    }

    public void setTitle(String title, String confirmText) {
        mTitle = title;
        mConfirmText = confirmText;
        // Still null before onCreate; in that case the new text is only stored and gets shown when
        // the dialog is created.
        if (mTvTitle != null) {
            mTvTitle.setText(title);
            mTvConfirm.setText(confirmText);
        }
    }

    public void setOnDismissCallbackClickListener(onDismissCallbackClickListener onDismissCallbackClickListener) {
        mOnDismissCallbackClickListener = onDismissCallbackClickListener;
    }

    public interface onDismissCallbackClickListener {
        void onComfirCall();
    }
}
