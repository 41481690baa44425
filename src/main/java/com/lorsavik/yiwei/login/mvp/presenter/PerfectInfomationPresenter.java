/*
 * Sends the user's profile changes (portrait, location, personality URL, type, label) to
 * PerfectInfomationModel. The server's message goes back to the view on both success and failure,
 * and nothing is reported when no view is attached.
 */
package com.lorsavik.yiwei.login.mvp.presenter;

import com.lorsavik.yiwei.base.BasePresenter;
import com.lorsavik.yiwei.login.mvp.contract.PerfectInfomationContract;
import com.lorsavik.yiwei.login.mvp.model.PerfectInfomationModel;
import com.lorsavik.yiwei.network.ApiCallBack;

public class PerfectInfomationPresenter extends BasePresenter<PerfectInfomationContract.View> implements PerfectInfomationContract.Presenter {
    private PerfectInfomationModel model = new PerfectInfomationModel();

    public PerfectInfomationPresenter(PerfectInfomationContract.View view) {
        super(view);
    }

    @Override
    public void SetUserModify(String headPortrait, String countries, String provinces, String city, String personalityUrl, String type, String label) {
        // The callback is raw, so any returned data arrives as an Object and is ignored; only msg,
        // the response message, reaches setUserModifySuccess.
        model.SetUserModify(headPortrait, countries, provinces, city, personalityUrl, type, label, new ApiCallBack() {
            @Override
            protected void onSuccess(Object data, String msg) {
                if (getView() != null) {
                    getView().setUserModifySuccess(msg);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView() != null) {
                    getView().setUserModifyFail(msg);
                }
            }
        });

    }
}
