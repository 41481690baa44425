/*
 * Handles the network side of registration: requesting a verification code, creating the account
 * and loading user info. Each method starts its request on an io thread and delivers the outcome
 * on the Android main thread. It then forwards the ResponseBean or the error, unchanged, to the
 * callback it was given.
 */
package com.lorsavik.yiwei.login.mvp.model;

import com.lorsavik.yiwei.login.bean.LoginBean;
import com.lorsavik.yiwei.login.bean.UserInfoBean;
import com.lorsavik.yiwei.login.mvp.contract.RegisterContract;
import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.network.ApiUtils;
import com.lorsavik.yiwei.network.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RegisterModel implements RegisterContract.Model {


    /**
     * Sends phone and countryCode to request a verification code. The callback is raw, so the
     * ResponseBean arrives without a typed payload.
     */
    @Override
    public void getCode(String phone, String countryCode, final ApiCallBack callBack) {
        ApiUtils.getApi().getRegisterCode(phone,countryCode)
                .subscribeOn(Schedulers.io())//被观察者所在的线程，可以被多次调用（其中有网络请求，所以放到子线程）
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean bean) throws Exception {
                        callBack.onResponse(bean);
                    }
                }, new Consumer<Throwable>() {//conuser 消费者
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFailure(throwable);
                    }
                });

    }

    /**
     * Sends the five registration fields in their declared order, and the reply is typed as
     * LoginBean, the same type the login request returns. Swapping two String arguments still
     * compiles but sends the wrong values.
     */
    @Override
    public void Register(String phone, String verifyCode, String password, String nickName, String countryCode,
                         final ApiCallBack<LoginBean> callBack) {
        ApiUtils.getApi().Register(phone,verifyCode,password,nickName,countryCode)
                .subscribeOn(Schedulers.io())//被观察者所在的线程，可以被多次调用（其中有网络请求，所以放到子线程）
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<LoginBean>>() {
                    @Override
                    public void accept(ResponseBean<LoginBean> bean) throws Exception {
                        callBack.onResponse(bean);
                    }
                }, new Consumer<Throwable>() {//conuser 消费者
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFailure(throwable);
                    }
                });


    }

    /**
     * Takes no user parameters, because the whole request is built by getUserInfo on the shared
     * API. The reply is typed as UserInfoBean.
     */
    @Override
    public void getUserInfo(final ApiCallBack<UserInfoBean> callBack) {
        ApiUtils.getApi().getUserInfo()
                .subscribeOn(Schedulers.io())//被观察者所在的线程，可以被多次调用（其中有网络请求，所以放到子线程）
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<UserInfoBean>>() {
                    @Override
                    public void accept(ResponseBean<UserInfoBean> bean) throws Exception {
                        // The bean is forwarded unopened, so the check of the server's result is
                        // left to the caller.
                        callBack.onResponse(bean);
                    }
                }, new Consumer<Throwable>() {//conuser 消费者
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFailure(throwable);
                    }
                });
    }
}
