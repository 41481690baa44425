/*
 * Fetches an OpenPageBean for the given id: the request runs on the io scheduler, and the
 * ResponseBean or the throwable reaches the ApiCallBack on the Android main thread.
 */
package com.lorsavik.yiwei.ui.my.mvp.model;

import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.network.ApiUtils;
import com.lorsavik.yiwei.network.ResponseBean;
import com.lorsavik.yiwei.ui.my.bean.OpenPageBean;
import com.lorsavik.yiwei.ui.my.mvp.contract.MyFragmentContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MyFragmentModel implements MyFragmentContract.Model {

    @Override
    public void getOpenPager(String id, final ApiCallBack<OpenPageBean> callBack) {
        // Without observeOn, both consumers would run on an io thread, and any view update made
        // from the callback would then fail on Android.
        ApiUtils.getApi().getOpenPager(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBean<OpenPageBean>>() {
            @Override
            public void accept(ResponseBean<OpenPageBean> openPageBean) throws Exception {
                callBack.onResponse(openPageBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callBack.onFailure(throwable);
            }
        });
    }
}
