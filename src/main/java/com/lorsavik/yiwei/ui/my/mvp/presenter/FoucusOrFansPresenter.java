/*
 * Loads one page of a follow or fans list for a user and hands it to the view. The type, userId
 * and page arguments go to FoucusOrFansModel as given. Its typed ApiCallBack delivers the parsed
 * FocusOrFansBean on success, or the message on failure.
 */
package com.lorsavik.yiwei.ui.my.mvp.presenter;

import com.lorsavik.yiwei.base.BasePresenter;
import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.ui.my.bean.FocusOrFansBean;
import com.lorsavik.yiwei.ui.my.mvp.contract.FoucusOrFansContract;
import com.lorsavik.yiwei.ui.my.mvp.model.FoucusOrFansModel;

public class FoucusOrFansPresenter extends BasePresenter<FoucusOrFansContract.View> implements FoucusOrFansContract.Presenter {
    private FoucusOrFansModel model = new FoucusOrFansModel();

    public FoucusOrFansPresenter(FoucusOrFansContract.View view) {
        super(view);
    }

    @Override
    public void getFocusOrFansList(int type, String userId, int page) {
        model.getFocusOrFansList(type, userId, page, new ApiCallBack<FocusOrFansBean>() {
            @Override
            protected void onSuccess(FocusOrFansBean data, String msg) {
                // This guard runs on every callback: when getView() returns null, the result is
                // discarded and nothing is shown.
                if (getView() != null) {
                    getView().getFocusOrFansListSuccess(data);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView() != null) {
                    getView().getFocusOrFansListFail(msg);
                }
            }
        });
    }
}
