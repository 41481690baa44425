/*
 * Requests the page data for a given user from MyFragmentModel and hands back an OpenPageBean.
 * Success forwards the bean to getOpenpagerSuccesss, and failure forwards the message to
 * getOpenPagerFail. Neither path changes the data.
 */
package com.lorsavik.yiwei.ui.my.mvp.presenter;

import com.lorsavik.yiwei.base.BasePresenter;
import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.ui.my.bean.OpenPageBean;
import com.lorsavik.yiwei.ui.my.mvp.contract.MyFragmentContract;
import com.lorsavik.yiwei.ui.my.mvp.model.MyFragmentModel;

public class MyFragmentPresenter extends BasePresenter<MyFragmentContract.View> implements MyFragmentContract.Presenter {
    private MyFragmentModel model = new MyFragmentModel();

    public MyFragmentPresenter(MyFragmentContract.View view) {
        super(view);
    }

    @Override
    public void getOpenPager(String userId) {
        // userId is passed through with no null or empty check in this class.
        model.getOpenPager(userId, new ApiCallBack<OpenPageBean>() {
            @Override
            protected void onSuccess(OpenPageBean data, String msg) {
                if (getView()!=null){
                    getView().getOpenpagerSuccesss(data);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView()!=null){
                    getView().getOpenPagerFail(msg);
                }
            }
        });
    }
}
