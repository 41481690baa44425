/*
 * Reuses the ResetPwdActivity screen unchanged, apart from the title and a default country code.
 */
package com.lorsavik.yiwei.ui.my.activity;

import com.lorsavik.yiwei.login.ResetPwdActivity;

/**
 * 设置里的修改密码 流程和布局同ResetPwdActivity (UpdataPwdPresenter, PUT users/password/)
 */
public class UpdataPwdActivity extends ResetPwdActivity {

    @Override
    protected void initView() {
        //从设置进入没有国家代码, 默认+86
        if (getIntent().getStringExtra("county") == null) {
            // Written into the intent before super.initView runs, so the parent already sees it.
            getIntent().putExtra("county", "+86");
        }
        super.initView();
        setTitle("修改密码", true);
    }
}
