/*
 * Submits a login request and reports the outcome to the login view. setLogin builds a JSON copy
 * of phone, password and mode, then passes that string and every raw argument to LoginModel. The
 * callback routes success to LoginSuccess and failure messages to LoginFail, but only while a view
 * is attached.
 */
package com.lorsavik.yiwei.login.mvp.presenter;

import com.lorsavik.yiwei.base.BasePresenter;
import com.lorsavik.yiwei.login.bean.LoginBean;
import com.lorsavik.yiwei.login.mvp.contract.LoginContract;
import com.lorsavik.yiwei.login.mvp.model.LoginModel;
import com.lorsavik.yiwei.network.ApiCallBack;
import com.google.gson.Gson;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    private LoginModel model = new LoginModel();

    public LoginPresenter(LoginContract.View view) {
        super(view);
    }

    @Override
    public void setLogin(String mode, String phone, String wechatCode, String password, String deviceToken, String userId, String timeStamp, String countryCode) {
        // Only phone, password and mode are set on the bean; wechatCode, deviceToken, userId,
        // timeStamp and countryCode reach the model only as separate arguments. Gson omits null
        // fields, so a null phone drops that key from the JSON.
        LoginBean loginBean = new LoginBean();
        loginBean.setPhone(phone);
        loginBean.setPassword(password);
        loginBean.setMode(mode);
        String json = new Gson().toJson(loginBean);

        model.setLogin(mode, phone, wechatCode, password, deviceToken, userId, timeStamp, countryCode, json, new ApiCallBack<LoginBean>() {
            @Override
            protected void onSuccess(LoginBean data, String msg) {
                if (getView() != null) {
                    getView().LoginSuccess(data);
                }
            }

            @Override
            protected void onFailure(String msg) {
                // msg is the text chosen by ApiCallBack, e.g. 网络连接超时! on a socket timeout.
                if (getView() != null) {
                    getView().LoginFail(msg);
                }
            }
        });
    }
}
