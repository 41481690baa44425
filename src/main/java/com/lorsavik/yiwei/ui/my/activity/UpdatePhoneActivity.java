/*
 * Changes the account's phone number in two steps: first request a verification code for the new
 * number, then submit the number, code and country code. RegisterPresenter handles the code
 * request and UpdatePhonePresenter the update. Of the RegisterContract.View callbacks, only the
 * two code callbacks do anything here. The country label starts with the layout's text and can be
 * changed through CountryActivity. "+86" counts as domestic, which brings a shorter length limit
 * and a format check.
 */
package com.lorsavik.yiwei.ui.my.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.base.BaseActivity;
import com.lorsavik.yiwei.login.CountryActivity;
import com.lorsavik.yiwei.login.bean.LoginBean;
import com.lorsavik.yiwei.login.bean.UserInfoBean;
import com.lorsavik.yiwei.login.mvp.contract.RegisterContract;
import com.lorsavik.yiwei.login.mvp.presenter.RegisterPresenter;
import com.lorsavik.yiwei.network.JsonBean;
import com.lorsavik.yiwei.ui.my.mvp.contract.UpdatePhoneContract;
import com.lorsavik.yiwei.ui.my.mvp.presenter.UpdatePhonePresenter;
import com.lorsavik.yiwei.util.Common;
import com.lorsavik.yiwei.util.TimeCountUtil;
import com.lorsavik.yiwei.util.ToastUtil;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 修改手机号
 */
public class UpdatePhoneActivity extends BaseActivity implements View.OnClickListener, UpdatePhoneContract.View, RegisterContract.View {
    private TextView mTvCountry;
    private TextView mTvCode;
    private EditText mEtPhone;
    private EditText mEtCode;
    private UpdatePhonePresenter mPresent;
    private RegisterPresenter mRegisterPresent;

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_updatephone;
    }

    @Override
    protected void initView() {
        setTitle("修改手机号", true);
        mPresent = new UpdatePhonePresenter(this);
        mRegisterPresent = new RegisterPresenter(this);
        mTvCountry = findViewById(R.id.tv_country);
        mTvCode = findViewById(R.id.tv_code);
        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_code);
        // Domestic limit of 11 digits; onActivityResult switches between 11 and 15 whenever a
        // country is picked.
        mEtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        Common.setBottomBG(mEtPhone, mTvCode, mTvCountry.getText().toString());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        mTvCountry.setOnClickListener(this);
        mTvCode.setOnClickListener(this);
        findViewById(R.id.tv_comfir).setOnClickListener(this);
    }

    /**
     * Compares the displayed label text, so it relies on CountryActivity returning codes in the
     * same "+digits" form.
     */
    private boolean isCN() {
        return "+86".equals(mTvCountry.getText().toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_country:
                startActivityForResult(new Intent(this, CountryActivity.class), 100);
                break;
            case R.id.tv_code:
            case R.id.tv_comfir:
                // Both buttons share these checks. An empty phone field returns with no message,
                // and a domestic number that fails Common.isMobileNO gets a toast. Foreign numbers
                // skip the format check.
                if (mEtPhone.getText().toString().isEmpty()) {
                    return;
                }
                if (isCN() && !Common.isMobileNO(mEtPhone.getText().toString())) {
                    ToastUtil.show(this, "请输入正确的手机格式");
                    return;
                }
                if (v.getId() == R.id.tv_code) {
                    // Country code for the code request: empty for domestic numbers, otherwise the
                    // label with "+" replaced by "00", so "+44" becomes "0044".
                    mRegisterPresent.getCode(mEtPhone.getText().toString(), isCN() ? "" : "00" + mTvCountry.getText().toString().substring(1));
                    return;
                }
                // An empty code field cancels the submit with no message.
                if (mEtCode.getText().toString().isEmpty()) {
                    return;
                }
                JsonBean jsonBean = new JsonBean();
                jsonBean.setPhone(mEtPhone.getText().toString());
                jsonBean.setVerifyCode(mEtCode.getText().toString());
                // The update request sends the label as shown, keeping the "+" (for example
                // "+44"), unlike the code request above.
                jsonBean.setCountryCode(isCN() ? "" : mTvCountry.getText().toString());
                // The Gson output is sent with an explicit UTF-8 JSON media type.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(jsonBean));
                mPresent.updataPhone(body);
                break;
        }
    }

    @Override
    public void updataPhoneSuccess(String s) {
        ToastUtil.show(this, "修改手机号成功");
        // The screen closes only on success; on failure the input stays so the user can retry.
        finish();
    }

    @Override
    public void updataPhoneFail(String s) {
        ToastUtil.show(this, s);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (100 == requestCode && data != null) {
            // Picking a different country clears the typed number, because the old number may not
            // fit the new length limit or format.
            if (!mTvCountry.getText().toString().equals(data.getStringExtra("countrycode"))) {
                mEtPhone.setText("");
            }
            mTvCountry.setText(data.getStringExtra("countrycode"));
            mEtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(isCN() ? 11 : 15)});
            Common.setBottomBG(mEtPhone, mTvCode, mTvCountry.getText().toString());
        }
    }

    @Override
    public void getCodeSuccess(String msg) {
        ToastUtil.show(this, "发送验证码成功");
        // Starts a TimeCountUtil on the code button with 60000 ms and a 1000 ms step. A new one is
        // created for each successful code request.
        new TimeCountUtil(mTvCode, 60000, 1000).start();
    }

    @Override
    public void getCodeFail(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void registerSuccess(LoginBean bean) {

    }

    @Override
    public void registerFail(String msg) {

    }

    @Override
    public void getUserInfoSuceesess(UserInfoBean bean) {

    }
}
