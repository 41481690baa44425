/*
 * Fetches a MyIntroductionBean for an id: the request runs on the io scheduler, and the response
 * or the error is passed to the ApiCallBack on the Android main thread.
 */
package com.lorsavik.yiwei.ui.my.mvp.model;

import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.network.ApiUtils;
import com.lorsavik.yiwei.network.ResponseBean;
import com.lorsavik.yiwei.ui.my.bean.MyIntroductionBean;
import com.lorsavik.yiwei.ui.my.mvp.contract.MyIntroductionContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MyIntroductionModel implements MyIntroductionContract.Model {
    @Override
    public void getIntroduction(String id, final ApiCallBack<MyIntroductionBean> callBack) {
        // The consumer here takes a raw ResponseBean, so the payload is passed on to the typed
        // callback without a compile-time check of its type.
        ApiUtils.getApi().getIntroduction(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBean>() {
            @Override
            public void accept(ResponseBean responseBean) throws Exception {
                callBack.onResponse(responseBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callBack.onFailure(throwable);
            }
        });
    }
}
