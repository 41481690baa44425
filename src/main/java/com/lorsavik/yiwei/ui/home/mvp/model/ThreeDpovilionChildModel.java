/*
 * Issues the pavilion list request and the focus-user request. Each runs on an RxJava io thread,
 * is observed on the main thread, and passes the raw ResponseBean or Throwable to the supplied
 * ApiCallBack.
 */
package com.lorsavik.yiwei.ui.home.mvp.model;

import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.network.ApiUtils;
import com.lorsavik.yiwei.network.ResponseBean;
import com.lorsavik.yiwei.ui.home.bean.ThreedPovilionBean;
import com.lorsavik.yiwei.ui.home.mvp.contract.ThreeDpovilionChildContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ThreeDpovilionChildModel implements ThreeDpovilionChildContract.Model {

    @Override
    public void getPovilionList(String pageNumber, String type, final ApiCallBack<ThreedPovilionBean> callBack) {

        // pageNumber and type go to getThreedPavilionList as unchecked strings, in that order.
        ApiUtils.getApi().getThreedPavilionList(pageNumber, type)
                .subscribeOn(Schedulers.io())//io
                .observeOn(AndroidSchedulers.mainThread())//io切换到主线程
                .subscribe(new Consumer<ResponseBean<ThreedPovilionBean>>() {
                    @Override
                    public void accept(ResponseBean<ThreedPovilionBean> bean) throws Exception {
                        callBack.onResponse(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFailure(throwable);
                    }
                });
    }

    @Override
    public void updataFocusUser(String userId, final ApiCallBack callBack) {
        // The contract calls this parameter id; it is sent to foucusUser as the user id, and the
        // raw ResponseBean means the result has no typed data.
        ApiUtils.getApi().foucusUser(userId)
                .subscribeOn(Schedulers.io())//io
                .observeOn(AndroidSchedulers.mainThread())//io切换到主线程
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean bean) throws Exception {
                        callBack.onResponse(bean);
                    }
                }, new Consumer<Throwable>() {
                    // This error consumer keeps a failed request from reaching RxJava's global
                    // error handler and hands the Throwable to the callback instead.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFailure(throwable);
                    }
                });
    }
}
