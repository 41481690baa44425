/*
 * Requests the detail for an id and a from value through WebContentModel and reports the bean or
 * the failure message to the view when getView() is not null.
 */
package com.lorsavik.yiwei.ui.home.mvp.presenter;

import com.lorsavik.yiwei.base.BasePresenter;
import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.ui.home.bean.WebContentBean;
import com.lorsavik.yiwei.ui.home.mvp.contract.WebContentContract;
import com.lorsavik.yiwei.ui.home.mvp.model.WebContentModel;

public class WebContentPresenter extends BasePresenter<WebContentContract.View> implements WebContentContract.Presenter {
    private WebContentModel model = new WebContentModel();

    public WebContentPresenter(WebContentContract.View view) {
        super(view);
    }

    @Override
    public void getDetail(String id, String from) {
        // A new callback is created for each call, so overlapping requests each report back on
        // their own.
        model.getDetail(id, from, new ApiCallBack<WebContentBean>() {
            @Override
            protected void onSuccess(WebContentBean data, String msg) {
                // Checked on delivery, since the view may be null by the time the response
                // arrives.
                if (getView() != null) {
                    getView().getDetailSuccess(data);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView() != null) {
                    getView().getDetailFail(msg);
                }
            }
        });
    }
}
