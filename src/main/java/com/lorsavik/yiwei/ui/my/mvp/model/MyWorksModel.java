package com.lorsavik.yiwei.ui.my.mvp.model;

import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.network.ApiUtils;
import com.lorsavik.yiwei.network.ResponseBean;
import com.lorsavik.yiwei.ui.my.bean.WorksBean;
import com.lorsavik.yiwei.ui.my.mvp.contract.MyWorksContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads works for a user; page decides which endpoint is used but is never sent to it.
 */
public class MyWorksModel implements MyWorksContract.Model {
    @Override
    public void getWorksList(String userId, int page, String type, final ApiCallBack<WorksBean> callBack) {
        // Page 0 or 1 goes to getArtWorks, any page of 2 or more goes to getArtWorks1; for example
        // page 3 and page 2 send identical requests.
        if (1 < page) {// pages after the first use a separate endpoint
            ApiUtils.getApi().getArtWorks1(userId, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBean<WorksBean>>() {
                @Override
                public void accept(ResponseBean<WorksBean> worksListListBeanResponseBean) throws Exception {
                    callBack.onResponse(worksListListBeanResponseBean);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    callBack.onFailure(throwable);
                }
            });
        } else {
            // First page, or a non-positive page, uses the base endpoint.
            ApiUtils.getApi().getArtWorks(userId, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBean<WorksBean>>() {
                @Override
                public void accept(ResponseBean<WorksBean> worksBeanResponseBean) throws Exception {
                    callBack.onResponse(worksBeanResponseBean);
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
