/*
 * Fetches one page of an ArtisBean list for an id: the request runs on the io scheduler, and the
 * ResponseBean or the throwable is delivered to the ApiCallBack on the Android main thread.
 */
package com.lorsavik.yiwei.ui.my.mvp.model;

import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.network.ApiUtils;
import com.lorsavik.yiwei.network.ResponseBean;
import com.lorsavik.yiwei.ui.my.bean.ArtisBean;
import com.lorsavik.yiwei.ui.my.mvp.contract.MyartisFragmentContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MyartisFragmentModel implements MyartisFragmentContract.Model {
    @Override
    public void getArtisList(String id, int page, final ApiCallBack<ArtisBean> callBack) {

        // The page is passed through unchanged as an int, so any page numbering rule, such as
        // starting at 0 or 1, comes from the caller and the API.
        ApiUtils.getApi().getArtisList(id, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBean<ArtisBean>>() {
            @Override
            public void accept(ResponseBean<ArtisBean> artisBean) throws Exception {
                callBack.onResponse(artisBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callBack.onFailure(throwable);
            }
        });
    }
}
