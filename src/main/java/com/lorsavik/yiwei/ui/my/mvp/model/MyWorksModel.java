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
 * Loads works; MyWorksFragment passes the page number, its lableType, which picks the endpoint,
 * and the folder id.
 */
public class MyWorksModel implements MyWorksContract.Model {
    @Override
    public void getWorksList(String pageNumber, int lableType, String foldersId, final ApiCallBack<WorksBean> callBack) {
        // lableType 0 or 1 goes to getArtWorks, 2 or more (an organisation) to getShareWorks.
        if (1 < lableType) {// works shared with an organisation use a separate endpoint
            ApiUtils.getApi().getShareWorks(pageNumber, foldersId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBean<WorksBean>>() {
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
        } else {
            // Own works use the base endpoint.
            ApiUtils.getApi().getArtWorks(pageNumber, foldersId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBean<WorksBean>>() {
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
