/*
 * Sends a login request built from mode, phone, wechatCode, password, deviceToken, userId,
 * timeStamp and countryCode. The request runs on an io thread, and the ResponseBean or the error
 * is forwarded to the callback on the main thread.
 */
package com.lorsavik.yiwei.login.mvp.model;

import com.lorsavik.yiwei.login.bean.LoginBean;
import com.lorsavik.yiwei.login.mvp.contract.LoginContract;
import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.network.ApiUtils;
import com.lorsavik.yiwei.network.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LoginModel implements LoginContract.Model {


    /**
     * The arguments go to the API in their declared order. All eight are Strings, so swapping two
     * of them still compiles but sends the wrong values.
     */
    @Override
    public void setLogin(String mode, String phone, String wechatCode, String password,
                         String deviceToken, String userId, String timeStamp, String countryCode,String json,final ApiCallBack<LoginBean> callBack) {
        // json is not sent with the login request.
        ApiUtils.getApi().Login(mode,phone,wechatCode,password,deviceToken,userId,timeStamp,countryCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<LoginBean>>() {
                    // Every emitted ResponseBean goes to onResponse, whatever it contains. Only
                    // errors raised by the request stream reach onFailure.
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

}
