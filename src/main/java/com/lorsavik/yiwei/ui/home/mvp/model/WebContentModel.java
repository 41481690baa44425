/*
 * Loads the detail for an id and a from value from the API, and delivers the raw ResponseBean or
 * the Throwable to the given ApiCallBack on the Android main thread.
 */
package com.lorsavik.yiwei.ui.home.mvp.model;

import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.network.ApiUtils;
import com.lorsavik.yiwei.network.ResponseBean;
import com.lorsavik.yiwei.ui.home.bean.WebContentBean;
import com.lorsavik.yiwei.ui.home.mvp.contract.WebContentContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class WebContentModel implements WebContentContract.Model {
    @Override
    public void getDetail(String id, String from, final ApiCallBack<WebContentBean> callBack) {
        // id and from are forwarded to getDetail in the same order and without checks; the
        // subscription is not stored, so nothing here can cancel it.
        ApiUtils.getApi().getDetail(id, from)
                .subscribeOn(Schedulers.io())//io
                .observeOn(AndroidSchedulers.mainThread())//io切换到主线程
                .subscribe(new Consumer<ResponseBean<WebContentBean>>() {
                    @Override
                    public void accept(ResponseBean<WebContentBean> bean) throws Exception {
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
