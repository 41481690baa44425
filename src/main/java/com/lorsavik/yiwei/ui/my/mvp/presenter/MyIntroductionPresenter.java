/*
 * Fetches a user's introduction through MyIntroductionModel and reports it to the view. The userId
 * goes to the model untouched. The callback, typed to MyIntroductionBean, forwards the bean on
 * success and the message on failure, and each path first confirms that getView() is not null.
 */
package com.lorsavik.yiwei.ui.my.mvp.presenter;

import com.lorsavik.yiwei.base.BasePresenter;
import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.ui.my.bean.MyIntroductionBean;
import com.lorsavik.yiwei.ui.my.mvp.contract.MyIntroductionContract;
import com.lorsavik.yiwei.ui.my.mvp.model.MyIntroductionModel;

public class MyIntroductionPresenter extends BasePresenter<MyIntroductionContract.View> implements MyIntroductionContract.Presenter {
    private MyIntroductionModel model=new MyIntroductionModel();
    public MyIntroductionPresenter(MyIntroductionContract.View view) {
        super(view);
    }

    @Override
    public void getIntroduction(String userId) {
        model.getIntroduction(userId,new ApiCallBack<MyIntroductionBean>() {
            @Override
            protected void onSuccess(MyIntroductionBean data, String msg) {
                // With a null view, the response is discarded without notice, and this class does
                // no retry or caching.
                if (getView()!=null){
                    getView().getIntroductionSuccess(data);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView()!=null){
                    getView().getIntroductionFail(msg);
                }
            }
        });
    }
}
