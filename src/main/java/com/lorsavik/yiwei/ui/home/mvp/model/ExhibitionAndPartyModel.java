/*
 * Fetches the exhibition and party data for a user, type and page from the API, and hands the raw
 * ResponseBean or the Throwable to the caller's ApiCallBack on the main thread.
 */
package com.lorsavik.yiwei.ui.home.mvp.model;

import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.network.ApiUtils;
import com.lorsavik.yiwei.network.ResponseBean;
import com.lorsavik.yiwei.ui.home.bean.ExhibitionAndPartyBean;
import com.lorsavik.yiwei.ui.home.mvp.contract.ExhibitionAndPartyContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 展览列表mvpmode
 */

public class ExhibitionAndPartyModel implements ExhibitionAndPartyContract.Model {


    @Override
    public void getExhibitionandParty(String userid, int type, int page, final ApiCallBack<ExhibitionAndPartyBean> callBack) {
        // The request is issued on an RxJava io thread and observed on the Android main thread,
        // because the callbacks lead straight to view updates.
        ApiUtils.getApi().getExhibitionParty(userid, type, page)
                .subscribeOn(Schedulers.io())//io
                .observeOn(AndroidSchedulers.mainThread())//io切换到主线程
                .subscribe(new Consumer<ResponseBean<ExhibitionAndPartyBean>>() {
                    @Override
                    public void accept(ResponseBean<ExhibitionAndPartyBean> bean) throws Exception {
                        callBack.onResponse(bean);
                    }
                }, new Consumer<Throwable>() {
                    // Without this error consumer, RxJava would send a failed request to its
                    // global error handler instead of to the callback.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFailure(throwable);
                    }
                });


    }
}
