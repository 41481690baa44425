/*
 * Handles phone-and-password login, WeChat authorization through the Umeng share SDK, and the hops
 * to country selection, password reset and registration. onClick validates the inputs and calls
 * LoginPresenter.setLogin. On success, LoginSuccess stores the token and asks RegisterPresenter
 * for the user profile, and getUserInfoSuceesess stores profile fields and then either closes or
 * opens SelectIDActivity. The country code shown in mTvCountryCode drives the phone length limit,
 * the validation rules, and the button and underline colours set in TextChange. Results from
 * CountryActivity and ResetPwdActivity come back through onActivityResult, which also forwards
 * every result to UMShareAPI.
 */
package com.lorsavik.yiwei.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.base.BaseActivity;
import com.lorsavik.yiwei.dialog.DefaultDialog;
import com.lorsavik.yiwei.login.bean.LoginBean;
import com.lorsavik.yiwei.login.bean.UserInfoBean;
import com.lorsavik.yiwei.login.mvp.contract.LoginContract;
import com.lorsavik.yiwei.login.mvp.contract.RegisterContract;
import com.lorsavik.yiwei.login.mvp.presenter.LoginPresenter;
import com.lorsavik.yiwei.login.mvp.presenter.RegisterPresenter;
import com.lorsavik.yiwei.ui.home.bean.EventbusBean;
import com.lorsavik.yiwei.util.ClearEditText;
import com.lorsavik.yiwei.util.Common;
import com.lorsavik.yiwei.util.SPUtils;
import com.lorsavik.yiwei.util.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginContract.View, RegisterContract.View {

    private ClearEditText mEtPhone ,mEtPwd;

    private TextView mTvCountryCode;

    private Button mBtnLogin;
    private ImageView mIvEye;
    private Boolean pwdIscheck =true;
    private LoginPresenter mPresent;
    private RegisterPresenter mRegPresent;
    /**
     * Passed unchanged as the first argument of setLogin for password login.
     */
    private String loginMode = "2";
    private String loginType = "";

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // The progress dialog must exist before the Umeng listener runs, since its onStart
        // callback and its closing callbacks show and close this instance.
        dialog = new ProgressDialog(this);
        mPresent = new LoginPresenter(this);
        mRegPresent = new RegisterPresenter(this);

        mTvCountryCode = (TextView) findViewById(R.id.tv_country);
        this.mEtPhone = ((ClearEditText) findViewById(R.id.et_phone));
        this.mEtPwd = ((ClearEditText) findViewById(R.id.et_pwd));
        this.mIvEye = ((ImageView) findViewById(R.id.iv_eye));
        this.mBtnLogin = ((Button) findViewById(R.id.btn_login));


        phoneLine =findViewById(R.id.view_line_phone);
        pwdLine =findViewById(R.id.view_line_pwd);
        this.mIvEye.setOnClickListener(this);

        findViewById(R.id.tv_country).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_forgotpwd).setOnClickListener(this);
        findViewById(R.id.iv_wechat).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);

        TextChange textChange = new TextChange();
        this.mEtPhone.addTextChangedListener(textChange);
        this.mEtPwd.addTextChangedListener(textChange);

        // Limits the phone field to 11 characters when the country text is "+86" and to 15
        // otherwise; onActivityResult applies the same rule whenever the country text changes.
        if ("+86".equals(mTvCountryCode.getText().toString())){
            mEtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});//设置只能输入11位
        }else {
            mEtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});//设置输入15位
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Checks run in this order and stop at the first failure with a toast: empty
                // phone, mainland number format (only when the code is "+86"), empty password,
                // then special or Chinese characters in the password.
                if (this.mEtPhone.getText().toString().isEmpty()) {
                    ToastUtil.show(LoginActivity.this , "请输入手机号");
                    return;
                }

                if ("+86".equals(mTvCountryCode.getText().toString())) {
                    if(!Common.isMobileNO(mEtPhone.getText().toString())){
                        ToastUtil.show(LoginActivity.this , "请输入正确的手机格式");
                        return;
                    }
                }
                if (this.mEtPwd.getText().toString().isEmpty()) {
                    ToastUtil.show(LoginActivity.this , "请输入密码");
                    return;
                }
                if(Common.isSpecialChar(mEtPwd.getText().toString())){
                    ToastUtil.show(LoginActivity.this , "请输入正确的密码格式");
                    return;
                }
                if (Common.isChinese(mEtPwd.getText().toString())){
                    ToastUtil.show(LoginActivity.this , "请输入正确的密码格式");
                    return;
                }
                showProgress();
                // The country code goes in the last argument only when it is not "+86"; for
                // example, "+852" is sent as "+852", while "+86" is sent as an empty string.
                mPresent.setLogin(loginMode,mEtPhone.getText().toString(),"",mEtPwd.getText().toString() ,"","" ,"","+86".equals(mTvCountryCode.getText().toString())?"":mTvCountryCode.getText().toString() );
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_eye:
                Common.setPasswordEye(this.mEtPwd, this.mIvEye);
                break;
            case R.id.iv_wechat:
                loginType ="0";
                // The config is applied before getPlatformInfo is called, so the request uses it.
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(this).setShareConfig(config);
                startWeixin();
                break;
            case R.id.tv_country:
                Intent intent = new Intent(this, CountryActivity.class);
                // Request code 100 is matched in onActivityResult to read the chosen country code.
                startActivityForResult(intent,100);
                break;
            case R.id.tv_forgotpwd:
                Intent resetPwdIntent= new Intent(this, ResetPwdActivity.class);
                resetPwdIntent.putExtra("phone",mEtPhone.getText().toString());
                resetPwdIntent.putExtra("county",mTvCountryCode.getText().toString());
                // Passes the current phone and country text to the reset screen; request code 101
                // reads them back in onActivityResult.
                startActivityForResult(resetPwdIntent,101);
                break;
            case R.id.tv_register:
                startActivity(new Intent(this , RegisterActivity.class));
                break;
        }
    }

    private ProgressDialog dialog;
    /**
     * Asks Umeng for the WeChat user's profile, with results arriving in umAuthListener; any
     * exception thrown by the request itself is caught and goes no further.
     */
    void startWeixin(){
        try{
            UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
        }catch (Exception e){
            e.getMessage();
        }

    }
    /**
     * Same request as startWeixin, but for QQ, reporting to the same listener.
     */
    void starQQ(){
        try{
            UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, umAuthListener);
        }catch (Exception e){
            e.getMessage();
        }

    }
    /**
     * Shows the progress dialog when authorization starts and closes it on every outcome, so none
     * of the complete, error or cancel paths leaves it open.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            // The returned map is only logged here; nothing is stored or sent to a presenter.
            SocializeUtils.safeCloseDialog(dialog);
            Log.i("colin2", "complete" + data.keySet());
            Log.e("colin2",data.get("unionid")+"------"+data.get("openid")+"----"+data.get("iconurl"));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(LoginActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            SocializeUtils.safeCloseDialog(dialog);
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is forwarded to UMShareAPI before this screen's
        // own handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Only a non-null data intent is required; resultCode is not checked, so any returned
        // intent is applied.
        if(100==requestCode&&data!=null){

            // Changing the country clears both fields, because the phone rules depend on the code;
            // for example, switching from "+86" to "+852" empties them, while picking "+86" again
            // keeps them.
            if (!mTvCountryCode.getText().toString().equals(data.getStringExtra("countrycode"))){
                mEtPhone.setText("");
                mEtPwd.setText("");
            }
            mTvCountryCode.setText(data.getStringExtra("countrycode"));
            if ("+86".equals(mTvCountryCode.getText().toString())){
                mEtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});//设置只能输入11位
            }else {
                mEtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});//设置输入15位
            }

        }else   if(101==requestCode&&data!=null){

            // Restores the phone and country that the reset screen returned, then reapplies the
            // length limit for that country.
            mEtPhone.setText(data.getStringExtra("phone"));
            mTvCountryCode.setText(data.getStringExtra("county"));
            if ("+86".equals(mTvCountryCode.getText().toString())){
                mEtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});//设置只能输入11位
            }else {
                mEtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});//设置输入15位
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the Umeng SDK release what it holds for this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the Umeng SDK save its own state in the activity's bundle.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    //监听输入框字数改变时候 判断按钮的背景颜色
    class TextChange implements TextWatcher {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only the background changes here; onClick still runs its own checks. The button
            // turns blue only when both fields are long enough: for "+86" the phone needs more
            // than 10 characters (all 11 allowed by the filter), elsewhere more than 6, and the
            // password needs at least 6 in either case. For example, a 7-digit non-"+86" number
            // with a 6-character password turns it blue.
            int  number =mEtPhone.getText().toString().length();
            if ("+86".equals(mTvCountryCode.getText().toString())){
                if ((number>10)&&mEtPwd.getText().toString().length()>=6){
                    mBtnLogin.setBackgroundResource(R.drawable.box_shape_blue_20dp);
                }else { mBtnLogin.setBackgroundResource(R.drawable.box_shape_white_20dp); }
            }else {
                if ((number>6)&&mEtPwd.getText().toString().length()>=6){
                    mBtnLogin.setBackgroundResource(R.drawable.box_shape_blue_20dp);
                }else {
                    mBtnLogin.setBackgroundResource(R.drawable.box_shape_white_20dp);}
            }
            // Each underline turns white on its own field's threshold, the same thresholds the
            // button uses.
            if ("+86".equals(mTvCountryCode.getText().toString())){
               if (mEtPhone.getText().toString().length()>10){
                   phoneLine.setBackgroundResource(R.drawable.line_white);
               }else { phoneLine.setBackgroundResource(R.drawable.line_gray); }
            }else {
                if (mEtPhone.getText().toString().length()>6){
                    phoneLine.setBackgroundResource(R.drawable.line_white);
                }else { phoneLine.setBackgroundResource(R.drawable.line_gray); }
            }

            if (mEtPwd.getText().toString().length()>=6){
                pwdLine.setBackgroundResource(R.drawable.line_white);
            }else { pwdLine.setBackgroundResource(R.drawable.line_gray); }
        }
    }
    /**
     * Looked up in initView before the text watchers are attached, so TextChange can recolour them
     * from the first edit.
     */
    private View phoneLine;
    private View pwdLine;


    @Override
    public void LoginSuccess(LoginBean loginBean) {
        disProgress();
        // The token is saved before the profile request starts.
        SPUtils.put("token",loginBean.getToken());
        mRegPresent.getUserInfo();
    }

    /**
     * Created on the first failure and reused afterwards, with only its title replaced by the new
     * message.
     */
    DefaultDialog defaultDialog;
    @Override
    public void LoginFail(String message) {
        disProgress();
        if (defaultDialog == null ){
            defaultDialog = new DefaultDialog(LoginActivity.this,R.style.dialog,message);
        }else {
            defaultDialog.setTitle(message);
        }

        defaultDialog.show();
    }

    @Override
    public void getUserInfoSuceesess(UserInfoBean userInfoBean) {
        try {
            // A missing nickname, portrait or label is stored as an empty string; if any getter
            // throws, the remaining puts in this block are skipped silently.
            SPUtils.put( "name" ,userInfoBean.getUserMessage().getNickname()!=null ? userInfoBean.getUserMessage().getNickname() :"");
            SPUtils.put( "userimage" ,userInfoBean.getUserMessage().getHeadPortrait()!=null ? userInfoBean.getUserMessage().getHeadPortrait() :"");
            SPUtils.put( "label" ,userInfoBean.getUserMessage().getLabel()!=null  ? userInfoBean.getUserMessage().getLabel() :"");
            SPUtils.put( "fans" ,String.valueOf(userInfoBean.getFansData().getFans()));
            SPUtils.put( "userid" ,String.valueOf(userInfoBean.getUserMessage().getUserId()));
        }catch (Exception e){

        }

        // Outside the try block. A non-zero type is stored under "lableType" along with the
        // refresh flag, and a sticky EventbusBean is posted so that subscribers registered later
        // still receive it. A type of 0 opens SelectIDActivity instead, passing "1" when no
        // organization is set and "0" otherwise.
        if(0!=userInfoBean.getUserMessage().getType()){
            SPUtils.put( "lableType" ,String.valueOf(userInfoBean.getUserMessage().getType()));
            SPUtils.put( "isrefreshpavi" ,"true");
            EventBus.getDefault().postSticky(new EventbusBean());
            finish();
        }else {
            Intent intent = new Intent(this, SelectIDActivity.class);
            intent.putExtra("type",    userInfoBean.getUserMessage().getOrganization()==null   ? "1":"0");
            startActivity(intent);

            finish();
        }

    }

    /**
     * Required by RegisterContract.View; only getUserInfo is requested from RegisterPresenter
     * here, so these callbacks stay empty.
     */
    @Override
    public void getCodeFail(String message) {

    }

    @Override
    public void registerFail(String message) {

    }

    @Override
    public void registerSuccess(LoginBean loginBean) {

    }

    @Override
    public void getCodeSuccess(String data) {

    }
}
