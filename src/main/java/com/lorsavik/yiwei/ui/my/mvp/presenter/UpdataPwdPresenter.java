/*
 * Submits a password change through UpdataPwdModel and tells the view the result. The RequestBody
 * is passed unchanged. On success only the server message reaches updataPwdSuccess, because the
 * raw ApiCallBack's data is typed as Object and discarded. On failure the message goes to
 * updataPwdFail.
 */
package com.lorsavik.yiwei.ui.my.mvp.presenter;

import com.lorsavik.yiwei.base.BasePresenter;
import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.ui.my.mvp.contract.UpdataPwdContract;
import com.lorsavik.yiwei.ui.my.mvp.model.UpdataPwdModel;

import okhttp3.RequestBody;

public class UpdataPwdPresenter extends BasePresenter<UpdataPwdContract.View> implements UpdataPwdContract.Presenter {
    private UpdataPwdModel model=new UpdataPwdModel();
    public UpdataPwdPresenter(UpdataPwdContract.View view) {
        super(view);
    }

    @Override
    public void updataPwd(RequestBody body) {
        model.updataPwd(body, new ApiCallBack() {
            @Override
            protected void onSuccess(Object data, String msg) {
                // This call is skipped when getView() is null.
                if (getView()!=null){
                    getView().updataPwdSuccess(msg);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView()!=null){
                    getView().updataPwdFail(msg);
                }
            }
        });
    }
}
