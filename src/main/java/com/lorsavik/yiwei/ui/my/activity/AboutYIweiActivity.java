/*
 * Displays the about screen with two links, the user agreement and the privacy agreement. Tapping
 * either starts AgreementActivity, passing the page title as the "name" extra and the address as
 * the "url" extra, both read from string resources.
 */
package com.lorsavik.yiwei.ui.my.activity;

import android.content.Intent;
import android.view.View;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.base.BaseActivity;

public class AboutYIweiActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Reused by both branches of onClick; each click builds a fresh Intent.
     */
    private Intent intent;
    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_aboutyiwei;
    }

    @Override
    protected void initView() {
        setTitle( getResources().getString( R.string.aboutyiwei ),true );
        findViewById( R.id.tv_user_agreement ).setOnClickListener( this );
        findViewById( R.id.tv_privacy_agreement ).setOnClickListener( this );
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {
        // Any other view id falls through with no action.
        switch (v.getId()){
            case R.id.tv_user_agreement:
                intent = new Intent( this,AgreementActivity.class );
                intent.putExtra( "name",getResources().getString( R.string.yiwei_user_agreement2) );
                intent.putExtra( "url",getResources().getString( R.string.user_agreement_url) );
                startActivity( intent );
                break;
            case R.id.tv_privacy_agreement:
                intent = new Intent( this,AgreementActivity.class );
                intent.putExtra( "name", getResources().getString( R.string.yiwei_privacy_agreement)  );
                intent.putExtra( "url",getResources().getString( R.string.privacy_agreement_url)  );
                startActivity( intent );
                break;
        }
    }
}
