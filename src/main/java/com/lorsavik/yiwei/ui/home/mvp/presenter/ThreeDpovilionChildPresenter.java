/*
 * Passes pavilion list and focus-user requests to ThreeDpovilionChildModel and maps each
 * ApiCallBack outcome to the matching success or fail method of the view, skipping delivery when
 * getView() is null.
 */
package com.lorsavik.yiwei.ui.home.mvp.presenter;

import com.lorsavik.yiwei.base.BasePresenter;
import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.ui.home.bean.ThreedPovilionBean;
import com.lorsavik.yiwei.ui.home.mvp.contract.ThreeDpovilionChildContract;
import com.lorsavik.yiwei.ui.home.mvp.model.ThreeDpovilionChildModel;

public class ThreeDpovilionChildPresenter extends BasePresenter<ThreeDpovilionChildContract.View> implements ThreeDpovilionChildContract.Presenter {
    private ThreeDpovilionChildModel model = new ThreeDpovilionChildModel();


    public ThreeDpovilionChildPresenter(ThreeDpovilionChildContract.View view) {
        super(view);
    }


    @Override
    public void getPovilionList(String pageNumber, String type) {
        model.getPovilionList(pageNumber, type, new ApiCallBack<ThreedPovilionBean>() {
            @Override
            protected void onSuccess(ThreedPovilionBean data, String msg) {
                // The list arrives asynchronously; a null getView() means the result is dropped
                // rather than delivered.
                if (getView() != null) {
                    getView().getPovilionListSuccess(data);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView() != null) {
                    getView().getPovilionListFail(msg);
                }
            }
        });
    }

    @Override
    public void updataFocusUser(String userId) {
        model.updataFocusUser(userId, new ApiCallBack() {
            @Override
            protected void onSuccess(Object data, String msg) {
                if (getView() != null) {
                    // Only the message is passed on; the data of the focus response is ignored.
                    getView().updataFocusUserSuccess(msg);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView() != null) {
                    // Failures reach updataFocusUserFail with their message, behind the same null
                    // check.
                    getView().updataFocusUserFail(msg);
                }
            }
        });
    }
}
