package com.lorsavik.yiwei.login.mvp.contract;

import com.lorsavik.yiwei.login.bean.LoginBean;
import com.lorsavik.yiwei.network.ApiCallBack;

/**
 * MVP contract for login; the presenter omits identifier, which the model takes as an extra
 * argument.
 */
public interface LoginContract {
    interface Model {
        void setLogin(String captcha, String headPortrait, String school, String nickName,
                      String signature, String userName, String userType, String version, String identifier, ApiCallBack<LoginBean> callBack);
    }

    interface View {
        void LoginSuccess(LoginBean bean);
        void LoginFail(String msg);
    }

    interface Presenter {
        void setLogin(String captcha, String headPortrait, String school, String nickName,
                      String signature, String userName, String userType, String version);
    }
}
