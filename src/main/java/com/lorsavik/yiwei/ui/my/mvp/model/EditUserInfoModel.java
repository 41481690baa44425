/*
 * Sends a profile-edit RequestBody without blocking: the request runs on RxJava's io scheduler,
 * and the ResponseBean or the error is delivered to the caller's ApiCallBack on the Android main
 * thread.
 */
package com.lorsavik.yiwei.ui.my.mvp.model;

import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.network.ApiUtils;
import com.lorsavik.yiwei.network.ResponseBean;
import com.lorsavik.yiwei.ui.my.mvp.contract.EditUserInfoContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

/**
 * Posts profile edits through the setUsersModifyBody endpoint.
 */
public class EditUserInfoModel implements EditUserInfoContract.Model {

    @Override
    public void EditUserinfo(RequestBody body, final ApiCallBack callBack) {
        // The Disposable returned by subscribe is not stored, so nothing here can cancel a request
        // once it has started, and each call starts a new request.
        ApiUtils.getApi().setUsersModifyBody(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBean>() {
            @Override
            public void accept(ResponseBean bean) throws Exception {
                callBack.onResponse(bean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callBack.onFailure(throwable);
            }
        });
    }
}
