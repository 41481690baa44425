/*
 * Submits a phone number change through UpdatePhoneModel and reports the outcome. The presenter
 * method updataPhone calls the model's updataphone with the body unchanged. The raw ApiCallBack
 * ignores the returned data and passes only the message to the view, on success or failure.
 */
package com.lorsavik.yiwei.ui.my.mvp.presenter;

import com.lorsavik.yiwei.base.BasePresenter;
import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.ui.my.mvp.contract.UpdatePhoneContract;
import com.lorsavik.yiwei.ui.my.mvp.model.UpdatePhoneModel;

import okhttp3.RequestBody;

public class UpdatePhonePresenter extends BasePresenter<UpdatePhoneContract.View> implements UpdatePhoneContract.Presenter {
    private UpdatePhoneModel model=new UpdatePhoneModel();
    public UpdatePhonePresenter(UpdatePhoneContract.View view) {
        super(view);
    }

    @Override
    public void updataPhone(RequestBody body) {
        model.updataphone(body, new ApiCallBack() {
            @Override
            protected void onSuccess(Object data, String msg) {
               // If getView() returns null, the success message is lost, with no fallback here.
               if (getView()!=null){
                   getView().updataPhoneSuccess(msg);
               }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView()!=null){
                    getView().updataPhoneFail(msg);
                }
            }
        });
    }
}
