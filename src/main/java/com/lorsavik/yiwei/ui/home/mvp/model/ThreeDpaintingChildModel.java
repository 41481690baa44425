/*
 * Issues three painting-related API calls: the paged painting list by type, a like on an item, and
 * another user's shared art shows. Each call is subscribed on an io thread and observed on the
 * main thread. Each forwards the raw ResponseBean or the Throwable unchanged to the supplied
 * ApiCallBack, so interpreting the response is left to the callback. The methods keep no state and
 * can be called in any order.
 */
package com.lorsavik.yiwei.ui.home.mvp.model;

import android.annotation.SuppressLint;

import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.network.ApiUtils;
import com.lorsavik.yiwei.network.ResponseBean;
import com.lorsavik.yiwei.ui.home.bean.ThreedPaintingBean;
import com.lorsavik.yiwei.ui.home.mvp.contract.ThreeDpaintingChildContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ThreeDpaintingChildModel implements ThreeDpaintingChildContract.Model {
    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept, so
     * nothing here can dispose the request.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getPaintingList(String pageNumber, String type, final ApiCallBack<ThreedPaintingBean> callBack) {
        // pageNumber and type are passed through as strings without parsing or checks, so a
        // malformed page value reaches the server as is.
        ApiUtils.getApi().getThreedPainTingList(pageNumber, type)
                .subscribeOn(Schedulers.io())//io
                .observeOn(AndroidSchedulers.mainThread())//io切换到主线程
                .subscribe(new Consumer<ResponseBean<ThreedPaintingBean>>() {
                    @Override
                    public void accept(ResponseBean<ThreedPaintingBean> bean) throws Exception {
                        callBack.onResponse(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFailure(throwable);
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void updataGiveLike(String id, final ApiCallBack callBack) {
        // The response type is the raw ResponseBean, so the like result carries no typed payload.
        ApiUtils.getApi().giveLike(id)
                .subscribeOn(Schedulers.io())//io
                .observeOn(AndroidSchedulers.mainThread())//io切换到主线程
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean bean) throws Exception {
                        callBack.onResponse(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFailure(throwable);
                    }
                });
    }


    /**
     * The int goes to getShareArtShows as its second argument, so the same userId with a
     * different int gives a different list.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getOhterPatingList(String userId, int page, final ApiCallBack<ThreedPaintingBean> callBack) {
        // The contract names this parameter id; here it is the userId passed first to
        // getShareArtShows.
        ApiUtils.getApi().getShareArtShows(userId, page)
                .subscribeOn(Schedulers.io())//io
                .observeOn(AndroidSchedulers.mainThread())//io切换到主线程
                .subscribe(new Consumer<ResponseBean<ThreedPaintingBean>>() {
                    @Override
                    public void accept(ResponseBean<ThreedPaintingBean> bean) throws Exception {
                        callBack.onResponse(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing errors arrive as a Throwable and are passed on
                        // without being logged or mapped to a message.
                        callBack.onFailure(throwable);
                    }
                });
    }


}
