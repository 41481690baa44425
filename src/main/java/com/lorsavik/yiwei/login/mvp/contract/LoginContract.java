package com.lorsavik.yiwei.login.mvp.contract;

import com.lorsavik.yiwei.login.bean.LoginBean;
import com.lorsavik.yiwei.network.ApiCallBack;

/**
 * MVP contract for login; the presenter omits json, which the model takes as an extra
 * argument.
 */
public interface LoginContract {
    interface Model {
        void setLogin(String mode, String phone, String wechatCode, String password,
                      String deviceToken, String userId, String timeStamp, String countryCode, String json, ApiCallBack<LoginBean> callBack);
    }

    interface View {
        void LoginSuccess(LoginBean bean);
        void LoginFail(String msg);
    }

    interface Presenter {
        void setLogin(String mode, String phone, String wechatCode, String password,
                      String deviceToken, String userId, String timeStamp, String countryCode);
    }
}
