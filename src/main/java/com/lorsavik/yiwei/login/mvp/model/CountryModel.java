/*
 * Fetches the country list through the shared API and forwards either the response or the error to
 * the caller's ApiCallBack.
 */
package com.lorsavik.yiwei.login.mvp.model;

import com.lorsavik.yiwei.login.bean.CountryBean;
import com.lorsavik.yiwei.login.mvp.contract.CountryContract;
import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.network.ApiUtils;
import com.lorsavik.yiwei.network.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CountryModel implements CountryContract.Model {

    @Override
    public void getCountry(final ApiCallBack<List<CountryBean>> callBack) {

        // The request runs on an io thread, and both callbacks are delivered on the Android main
        // thread, so callers can touch views directly. The whole ResponseBean is passed on
        // unopened, so any check of its contents is left to the callback.
        ApiUtils.getApi().getCountry()
                .subscribeOn(Schedulers.io())//被观察者所在的线程，可以被多次调用（其中有网络请求，所以放到子线程）
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<List<CountryBean>>>() {
                    @Override
                    public void accept(ResponseBean<List<CountryBean>> bean) throws Exception {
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
