/*
 * Drives the registration screen against RegisterModel: requesting a verification code, submitting
 * the registration and loading the user's info. Each method starts one asynchronous request, and
 * its callback forwards the result to the matching view method while getView() is non-null. The
 * three requests are independent here. Nothing in this class orders them or keeps state between
 * them.
 */
package com.lorsavik.yiwei.login.mvp.presenter;

import com.lorsavik.yiwei.MyApplication;
import com.lorsavik.yiwei.base.BasePresenter;
import com.lorsavik.yiwei.login.bean.LoginBean;
import com.lorsavik.yiwei.login.bean.UserInfoBean;
import com.lorsavik.yiwei.login.mvp.contract.RegisterContract;
import com.lorsavik.yiwei.login.mvp.model.RegisterModel;
import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.util.ToastUtil;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {
    private RegisterModel model = new RegisterModel();

    public RegisterPresenter(RegisterContract.View view) {
        super(view);
    }

    @Override
    public void getCode(String phone, String countryCode) {
        // The code request carries no typed data, so success reports only the server message.
        model.getCode(phone, countryCode, new ApiCallBack() {
            @Override
            protected void onSuccess(Object data, String msg) {
                if (getView() != null) {
                    getView().getCodeSuccess(msg);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView() != null) {
                    getView().getCodeFail(msg);
                }
            }
        });
    }

    @Override
    public void Register(String phone, String verifyCode, String password, String nickName, String countryCode) {
        // A successful registration yields a LoginBean, the same type the login request returns.
        model.Register(phone, verifyCode, password, nickName, countryCode, new ApiCallBack<LoginBean>() {

            @Override
            protected void onSuccess(LoginBean data, String msg) {
                if (getView() != null) {
                    getView().registerSuccess(data);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView() != null) {
                    getView().registerFail(msg);
                }
            }
        });
    }

    @Override
    public void getUserInfo() {
        model.getUserInfo(new ApiCallBack<UserInfoBean>() {
            @Override
            protected void onSuccess(UserInfoBean data, String msg) {
                if (getView() != null) {
                    getView().getUserInfoSuceesess(data);
                }
            }

            @Override
            protected void onFailure(String msg) {
                // Unlike the other failures, this one is shown as a toast on the application
                // context instead of reaching the view. The null check still gates it, so nothing
                // is shown once the view is gone.
                if (getView() != null) {
                    ToastUtil.show(MyApplication.getContext(), msg);
                }
            }
        });
    }
}
