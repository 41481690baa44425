/*
 * Sends a user-info edit request through EditUserInfoModel and reports the outcome to the view
 * held by BasePresenter. The RequestBody goes to the model unchanged. The anonymous callback then
 * passes the server message to the view on success, or the failure message on failure.
 */
package com.lorsavik.yiwei.ui.my.mvp.presenter;

import com.lorsavik.yiwei.base.BasePresenter;
import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.ui.my.mvp.contract.EditUserInfoContract;
import com.lorsavik.yiwei.ui.my.mvp.model.EditUserInfoModel;

import okhttp3.RequestBody;

public class EditUserInfoPresenter extends BasePresenter<EditUserInfoContract.View> implements EditUserInfoContract.Presenter {
    private EditUserInfoModel model=new EditUserInfoModel();
    public EditUserInfoPresenter(EditUserInfoContract.View view) {
        super(view);
    }

    @Override
    public void EditUserinfo(RequestBody body) {
        // The ApiCallBack is raw, so the response data arrives as Object and is ignored. Only msg
        // reaches the view.
        model.EditUserinfo(body, new ApiCallBack() {
            @Override
            protected void onSuccess(Object data, String msg) {

                // Both callbacks check getView() first, so a result that arrives when no view is
                // attached is dropped.
                if (getView()!=null){
                    getView().EditUserInfoSuccess(msg);
                }

            }

            @Override
            protected void onFailure(String msg) {
                if (getView()!=null){
                    getView().EditUSerInfoFail(msg);
                }
            }
        });
    }
}
