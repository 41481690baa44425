/*
 * Submits a phone-change RequestBody built by the caller: the call runs on the io scheduler, and
 * the raw ResponseBean or the throwable goes to the ApiCallBack on the Android main thread.
 */
package com.lorsavik.yiwei.ui.my.mvp.model;

import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.network.ApiUtils;
import com.lorsavik.yiwei.network.ResponseBean;
import com.lorsavik.yiwei.ui.my.mvp.contract.UpdatePhoneContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class UpdatePhoneModel implements UpdatePhoneContract.Model {
    @Override
    public void updataphone(RequestBody body, final ApiCallBack callBack) {
        // The contract method updataphone, in lower case, forwards to the API's updataPhone,
        // passing the caller's body through unchanged.
        ApiUtils.getApi().updataPhone(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBean>() {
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
