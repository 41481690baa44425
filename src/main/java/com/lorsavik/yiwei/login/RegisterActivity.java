/*
 * Runs the sign-up screen: the user picks a country code, enters phone, SMS code, password and
 * user name, requests a code and then submits. A RegisterPresenter does the network calls and
 * answers through the RegisterContract.View callbacks below. The country code text view is the
 * state every step reads: it sets the phone length limit, whether the phone is format-checked, and
 * the code format sent to the server. After a successful register the token is saved and user info
 * is fetched; its type decides whether the user goes to MainActivity or to SelectIDActivity.
 */
package com.lorsavik.yiwei.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavik.yiwei.MainActivity;
import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.base.BaseActivity;
import com.lorsavik.yiwei.login.bean.LoginBean;
import com.lorsavik.yiwei.login.bean.UserInfoBean;
import com.lorsavik.yiwei.login.mvp.contract.RegisterContract;
import com.lorsavik.yiwei.login.mvp.presenter.RegisterPresenter;
import com.lorsavik.yiwei.util.Common;
import com.lorsavik.yiwei.util.MyClickText;
import com.lorsavik.yiwei.util.MyClickText2;
import com.lorsavik.yiwei.util.SPUtils;
import com.lorsavik.yiwei.util.TimeCountUtil;
import com.lorsavik.yiwei.util.ToastUtil;

/**
 * 注册
 */

public class RegisterActivity extends BaseActivity implements View.OnClickListener, RegisterContract.View {
    private TextView mTvCode;
    private TextView mTvRegister;
    private EditText mEtPhone;
    private EditText mEtCode;
    private EditText mEtUserName;
    private EditText mEtPwd;
    /**
     * Holds the dialing code as shown, such as "+86". It is replaced from CountryActivity's result
     * and is the only source of the country code used in validation and requests.
     */
    private TextView mTvCountry;

    private ImageView mIvEye;
    /**
     * Created in initView. Every code request, register request and user-info fetch goes through
     * it, and it answers through this activity's callbacks.
     */
    private RegisterPresenter mPresent;
    private TextView mTvPrivacy;

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.register), true);

        mPresent = new RegisterPresenter(this);
        mTvPrivacy = findViewById(R.id.tv_privacy);
        mTvCountry = findViewById(R.id.tv_country);
        mTvCode = findViewById(R.id.tv_code);
        mTvRegister = (TextView) findViewById(R.id.tv_register);
        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_code);
        mEtPwd = findViewById(R.id.et_pwd);
        mEtUserName = findViewById(R.id.et_username);
        mIvEye = findViewById(R.id.iv_eye);
        // The agreement line is built from four string resources joined in order. The spans below
        // use fixed offsets into this joined text, so they cover the policy and agreement words
        // only while those resource texts keep their current lengths.
        SpannableString spStr = new SpannableString(getResources().getString(R.string.registerxiyi) + getResources().getString(R.string.yiwei_Privacy_policyx) + getResources().getString(R.string.and) + getResources().getString(R.string.yiwei_user_agreement));
        // Characters 15 to 22 and 25 to 32 (the end index is exclusive) get the color from the
        // colorblue string, which Color.parseColor must be able to parse.
        spStr.setSpan(new ForegroundColorSpan(Color.parseColor(getResources().getString(R.string.colorblue))), 15, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new ForegroundColorSpan(Color.parseColor(getResources().getString(R.string.colorblue))), 25, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Needed so that tappable spans in this text respond to touch.
        mTvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        // MyClickText covers the same range as the first colored span and MyClickText2 the second,
        // so each colored word has its own handler.
        spStr.setSpan(new MyClickText(this), 15, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new MyClickText2(this), 25, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //mTvPrivacy设置文本内容
        mTvPrivacy.setText(spStr);

        mTvRegister.setOnClickListener(this);
        mTvCountry.setOnClickListener(this);
        mTvCode.setOnClickListener(this);
        mIvEye.setOnClickListener(this);
        // Styles the phone field and code button from the current country code; the same call runs
        // again whenever the code changes.
        Common.setBottomBG(mEtPhone, mTvCode, mTvCountry.getText().toString());

        // One watcher is shared by all four fields, so any edit re-evaluates the whole form.
        TextChange textChange = new TextChange();
        mEtPhone.addTextChangedListener(textChange);
        mEtCode.addTextChangedListener(textChange);
        mEtPwd.addTextChangedListener(textChange);
        mEtUserName.addTextChangedListener(textChange);

        // For +86 the phone is capped at 11 characters, otherwise at 15; onActivityResult
        // reapplies the same rule.
        if ("+86".equals(mTvCountry.getText().toString())) {
            mEtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            mEtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        }

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Code request: an empty phone is ignored without a message. Only +86 numbers are
            // checked by Common.isMobileNO; others are sent as typed.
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
                // For +86 the country argument is empty; otherwise the plus is dropped and 00
                // prefixed, so "+852" becomes "00852".
                mPresent.getCode(mEtPhone.getText().toString(), "+86".equals(mTvCountry.getText().toString()) ? "" : "00" + mTvCountry.getText().toString().substring(1));
                break;
            case R.id.tv_country:
                startActivityForResult(new Intent(RegisterActivity.this, CountryActivity.class), 100);
                break;
            // Registration checks run in order and stop at the first failure. Empty fields and
            // passwords under 6 characters return with no message, while bad phone or password
            // formats show a toast. The button colour set by TextChange does not block this path,
            // so these checks are what gate the request.
            case R.id.tv_register:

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
                if (mEtUserName.getText().toString().isEmpty()) {
                    return;
                }

                if (mEtPwd.getText().toString().length() < 6) {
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
                // The progress indicator shown here is dismissed in registerSuccess or
                // registerFail.
                showProgress();
                // Unlike getCode, the country code goes out as displayed, e.g. "+852", and empty
                // for +86.
                mPresent.Register(mEtPhone.getText().toString(), mEtCode.getText().toString(), mEtPwd.getText().toString(), mEtUserName.getText().toString(), "+86".equals(mTvCountry.getText().toString()) ? "": mTvCountry.getText().toString());
                break;
            case R.id.iv_eye:
                Common.setPasswordEye(mEtPwd, mIvEye);
                break;
        }
    }

    /**
     * Only recolors the register button; it enables or disables nothing.
     */
    class TextChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Blue requires a phone longer than 10 for +86 (so exactly 11 under its limit) or
            // longer than 6 otherwise, a code of exactly 4 characters, a password of at least 6,
            // and any user name. Example: +86 with 11 digits, a 4-digit code, an 8-character
            // password and a name turns it blue; a 3-digit code keeps it grey.
            if (mEtPhone.getText().toString().length() > ("+86".equals(mTvCountry.getText().toString()) ? 10 : 6) && mEtCode.getText().toString().length() == 4 && mEtPwd.getText().toString().length() >= 6 && mEtUserName.getText().toString().length() != 0) {
                mTvRegister.setBackgroundResource(R.drawable.box_shape_blue_20dp);
            } else {
                mTvRegister.setBackgroundResource(R.drawable.box_shape_grey_20dp);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one used to open CountryActivity; a cancelled pick with no data
        // leaves everything as it was.
        if (100 == requestCode && data != null) {
            // Switching to a different code clears phone, password and SMS code, and each setText
            // re-runs the watcher; the user name is kept.
            if (!mTvCountry.getText().toString().equals(data.getStringExtra("countrycode"))) {
                mEtPhone.setText("");
                mEtPwd.setText("");
                mEtCode.setText("");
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

    @Override
    public void registerSuccess(LoginBean loginBean) {
        disProgress();
        // Saves the token under "token" and only then requests user info, whose result picks the
        // next screen.
        SPUtils.put("token", loginBean.getToken());
        mPresent.getUserInfo();
    }

    @Override
    public void registerFail(String msg) {
        disProgress();
        ToastUtil.show(this, msg);
    }

    @Override
    public void getUserInfoSuceesess(UserInfoBean userinfo) {
        // A type other than 0 goes straight to MainActivity. Type 0 opens SelectIDActivity with
        // type "1" when there is no organization and "0" when there is, which there selects the
        // four-item or the three-item identity list.
        if (userinfo.getUserMessage().getType() != 0 ) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            Intent intent = new Intent(RegisterActivity.this, SelectIDActivity.class);
            intent.putExtra("type", userinfo.getUserMessage().getOrganization()  == null? "1" : "0");
            startActivity(intent);
        }
    }

    @Override
    public void getCodeSuccess(String msg) {
        ToastUtil.show(this,"发送验证码成功");
        // Starts a TimeCountUtil on the code button with 60000 and 1000 ms after each successful
        // send.
        new TimeCountUtil(mTvCode, 60000, 1000).start();
    }
    @Override
    public void getCodeFail(String msg) {
        ToastUtil.show(this, msg);
    }
}
