/*
 * Runs the reset-password screen. It opens with a country code and phone passed in the "county"
 * and "phone" extras, sends an SMS code through a RegisterPresenter, and submits phone, code and
 * new password as a JSON body through an UpdataPwdPresenter. The activity implements both
 * presenters' view contracts, but only the code callbacks of RegisterContract do anything. On
 * success it returns the phone and country code to the caller with RESULT_OK and closes.
 */
package com.lorsavik.yiwei.login;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.base.BaseActivity;
import com.lorsavik.yiwei.login.bean.LoginBean;
import com.lorsavik.yiwei.login.bean.UserInfoBean;
import com.lorsavik.yiwei.login.mvp.contract.RegisterContract;
import com.lorsavik.yiwei.login.mvp.presenter.RegisterPresenter;
import com.lorsavik.yiwei.network.JsonBean;
import com.lorsavik.yiwei.ui.my.mvp.contract.UpdataPwdContract;
import com.lorsavik.yiwei.ui.my.mvp.presenter.UpdataPwdPresenter;
import com.lorsavik.yiwei.util.Common;
import com.lorsavik.yiwei.util.TimeCountUtil;
import com.lorsavik.yiwei.util.ToastUtil;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 修改密码
 */

public class ResetPwdActivity extends BaseActivity implements View.OnClickListener, UpdataPwdContract.View, RegisterContract.View {
    private TextView mTvCountry;
    private TextView mTvCode;
    private EditText mEtPhone;
    private EditText mEtPwd;
    private EditText mEtCode;
    private TextView mTvComfir;
    /**
     * Sends the password change; it answers in updataPwdSuccess or updataPwdFail.
     */
    private UpdataPwdPresenter mPresent;
    /**
     * Serializes the JsonBean request in the confirm branch of onClick.
     */
    Gson gson;
    private ImageView mIvEye;
    /**
     * Used only for getCode.
     */
    private RegisterPresenter mRegisterPresent;

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_resetpwd;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.resetpwd), true);
        mPresent = new UpdataPwdPresenter(this);
        mRegisterPresent = new RegisterPresenter(this);
        gson = new Gson();
        mTvComfir = findViewById(R.id.tv_comfir);
        mTvCountry = findViewById(R.id.tv_country);
        mTvCode = findViewById(R.id.tv_code);
        mEtPhone = findViewById(R.id.et_phone);
        mEtPwd = findViewById(R.id.et_pwd);
        mEtCode = findViewById(R.id.et_code);
        mIvEye = findViewById(R.id.iv_eye);
        mTvCountry.setOnClickListener(this);
        mTvCode.setOnClickListener(this);
        mTvComfir.setOnClickListener(this);
        mIvEye.setOnClickListener(this);

        TextChange textChange = new TextChange();
        mEtPhone.addTextChangedListener(textChange);
        mEtCode.addTextChangedListener(textChange);
        mEtPwd.addTextChangedListener(textChange);
        // The fields are prefilled from the caller before the length filter is set, so a prefilled
        // phone is not cut by it. Each setText also runs the watcher added just above.
        mTvCountry.setText(getIntent().getStringExtra("county"));
        mEtPhone.setText(getIntent().getStringExtra("phone"));
        if ("+86".equals(mTvCountry.getText().toString())) {
            mEtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            // A prefilled +86 number of 11 digits that passes isMobileNO turns the code button
            // blue right away; setBottomBG then runs for every country code.
            if ( mEtPhone.getText().toString().length() == 11 && Common.isMobileNO(mEtPhone.getText().toString()) ) {
                mTvCode.setBackgroundResource(R.drawable.box_shape_blue_20dp);
            }
        } else {
            mEtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        }
        Common.setBottomBG(mEtPhone, mTvCode, mTvCountry.getText().toString());
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_eye:
                Common.setPasswordEye(mEtPwd, mIvEye);
                break;
            // Same code-request rules as registration: an empty phone is ignored and only +86 is
            // format-checked. The country goes out as "" for +86, or as 00 plus the digits
            // otherwise, e.g. "+1" becomes "001".
            case R.id.tv_code:
                if (mEtPhone.getText().toString().isEmpty()) {
                    return;
                }
                if ("+86".equals(mTvCountry.getText().toString())) {
                    if (!Common.isMobileNO(mEtPhone.getText().toString())) {
                        ToastUtil.show(this, "请输入正确的手机格式");
                        return;
                    }
                }
                mRegisterPresent.getCode(mEtPhone.getText().toString(), "+86".equals(mTvCountry.getText().toString()) ? "" : "00" + mTvCountry.getText().toString().substring(1));
                break;
            case R.id.tv_country:
                startActivityForResult(new Intent(ResetPwdActivity.this, CountryActivity.class), 100);
                break;
            // Confirm: an empty phone, code or password returns silently, and bad formats show a
            // toast. There is no minimum password length here, unlike the 6 characters the watcher
            // wants for the blue background.
            case R.id.tv_comfir:
                if (mEtPhone.getText().toString().isEmpty()) {
                    return;
                }
                if ("+86".equals(mTvCountry.getText().toString())) {
                    if (!Common.isMobileNO(mEtPhone.getText().toString())) {
                        ToastUtil.show(this, "请输入正确的手机格式");
                        return;
                    }
                }
                if (mEtCode.getText().toString().isEmpty()) {
                    return;
                }
                if (mEtPwd.getText().toString().isEmpty()) {
                    return;
                }
                if (Common.isSpecialChar(mEtPwd.getText().toString())) {
                    ToastUtil.show(this, "请输入正确的密码格式");
                    return;
                }
                if (Common.isChinese(mEtPwd.getText().toString())) {
                    ToastUtil.show(this, "请输入正确的密码格式");
                    return;
                }
                // The body carries mode "1", the country code as shown (empty for +86), phone,
                // verify code and new password.
                JsonBean jsonBean = new JsonBean();
                jsonBean.setMode("1");
                jsonBean.setCountryCode("+86".equals(mTvCountry.getText().toString()) ? "" : mTvCountry.getText().toString());
                jsonBean.setPhone(mEtPhone.getText().toString());
                jsonBean.setVerifyCode(mEtCode.getText().toString());
                jsonBean.setPassword(mEtPwd.getText().toString());
                String json = gson.toJson(jsonBean);
                // Sent as JSON with UTF-8 charset through OkHttp's RequestBody.
                MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                RequestBody body = RequestBody.create(mediaType, json);
                mPresent.updataPwd(body);
                break;
        }
    }

    @Override
    public void updataPwdSuccess(String msg) {
        ToastUtil.show(this, "修改密码成功");
        Intent intent = new Intent();
        intent.putExtra("phone", mEtPhone.getText().toString());
        intent.putExtra("county", mTvCountry.getText().toString());
        // The caller gets the phone and the "county" extra back, under the same keys this screen
        // reads at start.
        ResetPwdActivity.this.setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void updataPwdFail(String msg) {
        ToastUtil.show(this, msg);
    }

    class TextChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same thresholds as registration without the user-name rule: a phone over 10
            // characters for +86 or over 6 otherwise, a code of exactly 4, and a password of 6 or
            // more. Only the background changes.
            if (mEtPhone.getText().toString().length() > ("+86".equals(mTvCountry.getText().toString()) ? 10 : 6) && mEtCode.getText().toString().length() == 4 && mEtPwd.getText().toString().length() >= 6) {
                mTvComfir.setBackgroundResource(R.drawable.box_shape_blue_20dp);
            } else {
                mTvComfir.setBackgroundResource(R.drawable.box_shape_grey_20dp);

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of CountryActivity (request 100); no data means no change.
        if (100 == requestCode && data != null) {
            // Here a new code clears only the phone; the SMS code and password stay.
            if (!mTvCountry.getText().toString().equals(data.getStringExtra("countrycode"))) {
                mEtPhone.setText("");
            }
            mTvCountry.setText(data.getStringExtra("countrycode"));
            if ("+86".equals(mTvCountry.getText().toString())) {
                mEtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            } else {
                mEtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            }
            Common.setBottomBG(mEtPhone, mTvCode, mTvCountry.getText().toString());
        }
    }

    /**
     * This screen only requests codes through RegisterPresenter, so the register and user-info
     * callbacks do nothing.
     */
    @Override
    public void registerSuccess(LoginBean loginBean) {

    }

    @Override
    public void registerFail(String msg) {

    }

    @Override
    public void getUserInfoSuceesess(UserInfoBean userinfo) {

    }

    @Override
    public void getCodeSuccess(String msg) {
        ToastUtil.show(this,"发送验证码成功");
        // Starts the same 60000/1000 ms TimeCountUtil on the code button as registration does.
        new TimeCountUtil(mTvCode, 60000, 1000).start();
    }

    @Override
    public void getCodeFail(String msg) {
        ToastUtil.show(this, msg);
    }
}
