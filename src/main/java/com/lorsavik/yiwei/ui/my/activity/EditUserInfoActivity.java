/*
 * Shows the current user's profile fields and lets each row be edited in one shared bottom dialog.
 * initData asks MyFragmentPresenter for the profile, using the user id kept in SPUtils, and
 * getOpenpagerSuccesss copies the result into the text views. A row click passes a type number, a
 * title and the row's current text to the dialog. When the dialog is dismissed, onDismissCall runs
 * the same request again, so the screen shows whatever the dialog saved. The phone row opens
 * UpdatePhoneActivity instead.
 */
package com.lorsavik.yiwei.ui.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.base.BaseActivity;
import com.lorsavik.yiwei.ui.my.bean.OpenPageBean;
import com.lorsavik.yiwei.ui.my.dialog.EditUserInfoDialog;
import com.lorsavik.yiwei.ui.my.mvp.contract.MyFragmentContract;
import com.lorsavik.yiwei.ui.my.mvp.presenter.MyFragmentPresenter;
import com.lorsavik.yiwei.util.SPUtils;
import com.lorsavik.yiwei.util.ToastUtil;

/**
 * 编辑资料 每一行用EditUserInfoDialog修改 关闭后重新加载
 */
public class EditUserInfoActivity extends BaseActivity implements View.OnClickListener, MyFragmentContract.View, EditUserInfoDialog.onDismissCallbackClickListener {
    private TextView mTvNickName, mTvWebAddress, mTvCountry, mTvProvince, mTvCity, mTvPersonUrl, mTvIntroduce;
    /**
     * Built in initView; both profile requests, in initData and in onDismissCall, go through it.
     */
    private MyFragmentPresenter mPresent;
    /**
     * Created on the first row click and reused for every later row, so one dismiss listener
     * serves all edits.
     */
    private EditUserInfoDialog mDialog;

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_edituserinfo;
    }

    @Override
    protected void initView() {
        setTitle("编辑资料", true);
        mPresent = new MyFragmentPresenter(this);
        mTvNickName = findViewById(R.id.tv_nickname);
        mTvWebAddress = findViewById(R.id.tv_webaddress);
        mTvCountry = findViewById(R.id.tv_country);
        mTvProvince = findViewById(R.id.tv_province);
        mTvCity = findViewById(R.id.tv_city);
        mTvPersonUrl = findViewById(R.id.tv_personurl);
        mTvIntroduce = findViewById(R.id.tv_introduce);
    }

    @Override
    protected void initData() {
        // Prefixing with "" turns whatever SPUtils returns into a String; an absent id yields the
        // empty default.
        mPresent.getOpenPager("" + SPUtils.get("userid", ""));
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.ll_nickname).setOnClickListener(this);
        findViewById(R.id.ll_webaddress).setOnClickListener(this);
        findViewById(R.id.ll_country).setOnClickListener(this);
        findViewById(R.id.ll_province).setOnClickListener(this);
        findViewById(R.id.ll_city).setOnClickListener(this);
        findViewById(R.id.ll_personurl).setOnClickListener(this);
        findViewById(R.id.ll_introduce).setOnClickListener(this);
        findViewById(R.id.ll_phone).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Type numbers run from 1 to 7 in row order, from nickname to introduction. The phone row
        // has no type because it opens a separate screen.
        switch (v.getId()) {
            case R.id.ll_nickname:
                showDialog(1, "昵称", mTvNickName.getText().toString());
                break;
            case R.id.ll_webaddress:
                showDialog(2, "网址", mTvWebAddress.getText().toString());
                break;
            case R.id.ll_country:
                showDialog(3, "国家", mTvCountry.getText().toString());
                break;
            case R.id.ll_province:
                showDialog(4, "省份", mTvProvince.getText().toString());
                break;
            case R.id.ll_city:
                showDialog(5, "城市", mTvCity.getText().toString());
                break;
            case R.id.ll_personurl:
                //对话框会去掉前缀
                showDialog(6, "个性网址", "www.showroom.example/" + mTvPersonUrl.getText().toString());
                break;
            case R.id.ll_introduce:
                showDialog(7, "简介", mTvIntroduce.getText().toString());
                break;
            case R.id.ll_phone:
                startActivity(new Intent(this, UpdatePhoneActivity.class));
                break;
        }
    }

    private void showDialog(int type, String title, String content) {
        if (mDialog == null) {
            // The constructor arguments only matter for the first row clicked. setUserData below
            // overwrites type, title and content on every call, including this first one.
            mDialog = new EditUserInfoDialog(this, R.style.dialog_bottom_to_center, type, title, content);
            //dismiss时一定会回调, 必须先设置
            mDialog.setOnDismissCallbackClickListener(this);
        }
        mDialog.setUserData(type, title, content);
        mDialog.show();
    }

    @Override
    public void onDismissCall() {
        // Re-runs the initData request, so closing the dialog refreshes every field whether or not
        // anything changed.
        mPresent.getOpenPager("" + SPUtils.get("userid", ""));
    }

    @Override
    public void getOpenpagerSuccesss(OpenPageBean openPageBean) {
        mTvNickName.setText(openPageBean.getNickName());
        mTvCountry.setText(openPageBean.getCountries());
        mTvProvince.setText(openPageBean.getProvinces());
        mTvCity.setText(openPageBean.getCity());
        mTvPersonUrl.setText(openPageBean.getPersonalityUrl());
        mTvIntroduce.setText(openPageBean.getIntroduce());
    }

    @Override
    public void getOpenPagerFail(String s) {
        ToastUtil.show(this, s);
    }
}
