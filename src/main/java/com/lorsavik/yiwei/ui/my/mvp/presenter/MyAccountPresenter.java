/*
 * Fetches the account list from MyAccountModel and passes it straight to the view. getAccount
 * takes no arguments. The callback is typed to List<MyAccountBean>, so the success path forwards
 * the whole list without inspecting or filtering it, and the failure path forwards only the
 * message.
 */
package com.lorsavik.yiwei.ui.my.mvp.presenter;

import com.lorsavik.yiwei.base.BasePresenter;
import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.ui.my.bean.MyAccountBean;
import com.lorsavik.yiwei.ui.my.mvp.contract.MyAccountContract;
import com.lorsavik.yiwei.ui.my.mvp.model.MyAccountModel;

import java.util.List;

public class MyAccountPresenter extends BasePresenter<MyAccountContract.View> implements MyAccountContract.Presenter {
    private MyAccountModel model = new MyAccountModel();

    public MyAccountPresenter(MyAccountContract.View view) {
        super(view);
    }

    @Override
    public void getAccount() {
        model.getAccount(new ApiCallBack<List<MyAccountBean>>() {
            @Override
            protected void onSuccess(List<MyAccountBean> data, String msg) {
                // When getView() is null, the list is dropped rather than delivered.
                if (getView() != null) {
                    getView().ongetAccountSuccess(data);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView() != null) {
                    getView().ongetAccountFail(msg);
                }
            }
        });
    }
}
