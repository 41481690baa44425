/*
 * Settings page that shows the current cache size and routes clicks to password change, the about
 * page, cache clearing and logout. Logout goes through a confirmation dialog whose confirm
 * callback, onComfirCall, wipes stored preferences and returns to MainActivity.
 */
package com.lorsavik.yiwei.ui.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorsavik.yiwei.MainActivity;
import com.lorsavik.yiwei.MyApplication;
import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.base.BaseActivity;
import com.lorsavik.yiwei.dialog.Default2_2Dialog;
import com.lorsavik.yiwei.util.CacheDataManager;
import com.lorsavik.yiwei.util.SPUtils;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, Default2_2Dialog.onDismissCallbackClickListener {
    private TextView mTvCache, mTvCacheSize;
    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.setting), true);
        mTvCache = (TextView) findViewById(R.id.tv_cache);
        mTvCacheSize = (TextView) findViewById(R.id.tv_cachesize);
        // The size lookup may throw; on failure the label keeps its layout text and the error is
        // only printed.
        try {
            mTvCacheSize.setText(CacheDataManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.tv_updata_pwd).setOnClickListener(this);
        findViewById(R.id.tv_aboutyiwe).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
        findViewById(R.id.ll_cache).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All four rows share this listener and are told apart by view id.
        switch (v.getId()) {
            case R.id.tv_updata_pwd:
                startActivity(new Intent(this, UpdataPwdActivity.class));
                break;
            case R.id.tv_aboutyiwe:
                startActivity(new Intent(this, AboutYIweiActivity.class));
                break;
            case R.id.tv_logout:
                // Nothing is cleared here; logout happens only when the dialog reports
                // confirmation through onComfirCall.
                Default2_2Dialog dialog2_2 = new Default2_2Dialog(SettingActivity.this, R.style.dialog, "确定要退出登录？");
                dialog2_2.setOnDismissCallbackClickListener(this);
                dialog2_2.show();
                break;
            case R.id.ll_cache:
                CacheDataManager.clearAllCache(MyApplication.getContext());
                try {
                    // The label is set to "0MB" directly rather than measured again after
                    // clearing.
                    mTvCacheSize.setText("0MB");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onComfirCall() {
        // Clears every preference, then writes "guide" back as "true". The order matters: putting
        // it before clear would erase it, so doing it after lets the guide flag outlive logout.
        SPUtils.clear(SettingActivity.this);
        SPUtils.put("guide", "true");
        Intent intent = new Intent(SettingActivity.this, MainActivity.class);
        // SINGLE_TOP reuses MainActivity if it is already on top of the task; this settings screen
        // is not finished here.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
