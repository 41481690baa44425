/*
 * Loads two kinds of painting list into the same MyThreeDPaintingBean shape: the user's own list
 * by page number, and the liked list by user id and page. Each method makes one API call on the io
 * scheduler and forwards the result or the error to its ApiCallBack on the Android main thread.
 * The two methods share no state, so they can be called in any order.
 */
package com.lorsavik.yiwei.ui.my.mvp.model;

import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.network.ApiUtils;
import com.lorsavik.yiwei.network.ResponseBean;
import com.lorsavik.yiwei.ui.my.bean.MyThreeDPaintingBean;
import com.lorsavik.yiwei.ui.my.mvp.contract.MyThreeDPaintingContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MyThreeDPaintingModel implements MyThreeDPaintingContract.Model {
    @Override
    public void getThreeDPaintingList(String pageNumber, final ApiCallBack<MyThreeDPaintingBean> callBack) {
        // getListNew takes only the page number, as a string.
        ApiUtils.getApi().getListNew(pageNumber).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBean<MyThreeDPaintingBean>>() {
            @Override
            public void accept(ResponseBean<MyThreeDPaintingBean> threeDPaintingBean) throws Exception {
                callBack.onResponse(threeDPaintingBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callBack.onFailure(throwable);
            }
        });
    }

    /**
     * getLikePainting takes the page as an int, so page 2 travels as the int 2 here but as the
     * string "2" to getListNew.
     */
    @Override
    public void getLikePaintingList(String id, int page, final ApiCallBack<MyThreeDPaintingBean> callBack) {
        ApiUtils.getApi().getLikePainting(id, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBean<MyThreeDPaintingBean>>() {
            @Override
            public void accept(ResponseBean<MyThreeDPaintingBean> paintingBeanResponseBean) throws Exception {
                callBack.onResponse(paintingBeanResponseBean);
            }
        }, new Consumer<Throwable>() {
            // A failure on the liked list reaches the same kind of callback as a failure on the
            // own list, so a caller that uses one callback for both cannot tell which call failed.
            @Override
            public void accept(Throwable throwable) throws Exception {
                callBack.onFailure(throwable);
            }
        });
    }
}
