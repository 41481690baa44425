/*
 * Sets out the MVP roles for registration: requesting a code for a phone and country code,
 * creating the account, and loading user info.
 */
package com.lorsavik.yiwei.login.mvp.contract;

import com.lorsavik.yiwei.login.bean.LoginBean;
import com.lorsavik.yiwei.login.bean.UserInfoBean;
import com.lorsavik.yiwei.network.ApiCallBack;

public interface RegisterContract {

    interface Model {
        void getCode(String phone, String countryCode, ApiCallBack callBack);

        void Register(String phone, String verifyCode, String password, String nickName,String countryCode,
                      ApiCallBack<LoginBean> callBack);
        void getUserInfo(ApiCallBack<UserInfoBean> callBack);

    }

    interface View {
        void getCodeSuccess(String msg);
        void getCodeFail(String msg);
        void registerSuccess(LoginBean bean);
        void registerFail(String msg);
        void getUserInfoSuceesess(UserInfoBean bean);

    }

    /**
     * Each presenter method matches a model method without the callback. Results reach the view
     * through paired success and fail methods, except getUserInfo, which has only a success
     * method.
     */
    interface Presenter {
        void getCode(String phone, String countryCode);
        void Register(String phone, String verifyCode, String password, String nickName,String countryCode);
        void getUserInfo();
    }
}
