/*
 * Bottom-sheet dialog with share and cancel actions; share builds a plain-text send intent from
 * the stored fields and opens the system chooser through the context given at construction.
 * setData can replace the content at any time, because the fields are read only when share is
 * tapped.
 */
package com.lorsavik.yiwei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.lorsavik.yiwei.R;

/**
 * 底部分享框：标题、简介和链接交给系统分享（Intent.ACTION_SEND）
 */
public class ShareDialog extends Dialog {
    private Context mContext;
    private String mTitle, mDescription, mUrl;

    public ShareDialog(@NonNull Context context, int themeResId, String title, String description, String url, String imageUrl) {
        super(context, themeResId);
        mContext = context;
        setData(title, description, url, imageUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bottom gravity here, plus MATCH_PARENT width set on the window after the layout, makes
        // the sheet span the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_share);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, mTitle);
                // The text is the title, then the description if it is not null, then the url, one
                // per line. Example: title "A", description null, url "u" gives "A\nu"; with
                // description "d" it gives "A\nd\nu".
                intent.putExtra(Intent.EXTRA_TEXT, mTitle + (mDescription == null ? "" : "\n" + mDescription) + "\n" + mUrl);
                mContext.startActivity(Intent.createChooser(intent, "分享到"));
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setData(String title, String description, String url, String imageUrl) {
        mTitle = title;
        mDescription = description;
        // 系统分享只发文字，封面图 imageUrl 不用
        mUrl = url;
    }
}
