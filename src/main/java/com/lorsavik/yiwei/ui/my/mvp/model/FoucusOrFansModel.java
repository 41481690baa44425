/*
 * Fetches one page of a user's focus or fans list: the type argument picks one of two API
 * endpoints, both of which take the same id and page and return a ResponseBean<FocusOrFansBean>.
 * Each branch runs its request on the io scheduler and switches to the Android main thread before
 * calling back, so the callback can update views directly.
 */
package com.lorsavik.yiwei.ui.my.mvp.model;

import android.annotation.SuppressLint;

import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.network.ApiUtils;
import com.lorsavik.yiwei.network.ResponseBean;
import com.lorsavik.yiwei.ui.my.bean.FocusOrFansBean;
import com.lorsavik.yiwei.ui.my.mvp.contract.FoucusOrFansContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class FoucusOrFansModel implements FoucusOrFansContract.Model {

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is dropped, so no
     * request started here can be cancelled from this class.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getFocusOrFansList(int type, String id, int page, final ApiCallBack<FocusOrFansBean> callBack) {
        // type 1 loads the focus list, anything else the fans list
        if (1 == type) {
            ApiUtils.getApi().getFocusList(id, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBean<FocusOrFansBean>>() {
                @Override
                public void accept(ResponseBean<FocusOrFansBean> focusOrFansBeanResponseBean) throws Exception {
                    callBack.onResponse(focusOrFansBeanResponseBean);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                    callBack.onFailure(throwable);
                }
            });
        } else {
            // For example, type 0 and type 2 both land here and load the fans list; the success
            // and error paths mirror the focus branch exactly.
            ApiUtils.getApi().getFansList(id, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBean<FocusOrFansBean>>() {
                @Override
                public void accept(ResponseBean<FocusOrFansBean> focusOrFansBeanResponseBean) throws Exception {
                    callBack.onResponse(focusOrFansBeanResponseBean);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    callBack.onFailure(throwable);
                }
            });
        }
    }
}
