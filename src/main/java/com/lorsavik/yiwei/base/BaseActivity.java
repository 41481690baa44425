/*
 * Adds three things to the BaseActivity2 layout-and-init sequence: a title bar helper, an optional
 * transparent status bar and one reusable loading dialog. setTitle and the dialog methods should
 * only be called after the layout is set, because they look up views or need a live window.
 * onDestroy dismisses the dialog before the activity is torn down.
 */
package com.lorsavik.yiwei.base;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorsavik.yiwei.R;

/**
 * 界面基类：BaseActivity2 的流程，加上标题栏、状态栏和加载框
 */
public abstract class BaseActivity extends BaseActivity2 {
    /**
     * Created on the first showProgress call and reused after that.
     */
    private ProgressDialog mLoadingDialog;

    /**
     * 标题栏（layout_title_bar）：标题文字，返回键显示与否，点击返回关闭页面
     */
    public void setTitle(String title, boolean showBack) {
        // Both views are optional; if the layout lacks one, that part is skipped.
        TextView tvTitle = (TextView) findViewById(R.id.tv_Toolbar);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        View back = findViewById(R.id.title_back);
        if (back != null) {
            back.setVisibility(showBack ? View.VISIBLE : View.GONE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 透明状态栏，内容延伸到状态栏下面
     */
    protected void setStatusBar() {
        // Below Lollipop the window is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public void showProgress() {
        // A finishing activity cannot show a dialog, so the call is ignored.
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.show();
    }

    public void disProgress() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so a dialog that is still showing is not left attached
        // to a destroyed window.
        disProgress();
        super.onDestroy();
    }
}
