/*
 * Loads the account list with no arguments: getAccount runs on the io scheduler, and its
 * ResponseBean<List<MyAccountBean>> or its throwable is handed to the ApiCallBack on the Android
 * main thread.
 */
package com.lorsavik.yiwei.ui.my.mvp.model;

import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.network.ApiUtils;
import com.lorsavik.yiwei.network.ResponseBean;
import com.lorsavik.yiwei.ui.my.bean.MyAccountBean;
import com.lorsavik.yiwei.ui.my.mvp.contract.MyAccountContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyAccountModel implements MyAccountContract.Model {
    @Override
    public void getAccount(final ApiCallBack<List<MyAccountBean>> callBack) {
        ApiUtils.getApi().getAccount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBean<List<MyAccountBean>>>() {
            @Override
            public void accept(ResponseBean<List<MyAccountBean>> beanList) throws Exception {
                callBack.onResponse(beanList);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors from the request arrive here and are not thrown to the caller of
                // getAccount, which has already returned by the time the request completes.
                callBack.onFailure(throwable);
            }
        });
    }
}
