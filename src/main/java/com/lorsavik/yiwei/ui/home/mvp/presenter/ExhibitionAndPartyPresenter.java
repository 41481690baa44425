/*
 * Bridges the exhibition-and-party view and its model: a request is passed to
 * ExhibitionAndPartyModel, and the ApiCallBack answers come back as the view's success or fail
 * call.
 */
package com.lorsavik.yiwei.ui.home.mvp.presenter;

import com.lorsavik.yiwei.base.BasePresenter;
import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.ui.home.bean.ExhibitionAndPartyBean;
import com.lorsavik.yiwei.ui.home.mvp.contract.ExhibitionAndPartyContract;
import com.lorsavik.yiwei.ui.home.mvp.model.ExhibitionAndPartyModel;

/**
 * 展览列表mvppresenter
 */

public class ExhibitionAndPartyPresenter extends BasePresenter<ExhibitionAndPartyContract.View> implements ExhibitionAndPartyContract.Presenter {

    /**
     * There is one model per presenter; the model holds no state, so it is reused for every
     * request.
     */
    private ExhibitionAndPartyModel model = new ExhibitionAndPartyModel();

    public ExhibitionAndPartyPresenter(ExhibitionAndPartyContract.View view) {
        super(view);
    }

    @Override
    public void getExhibitionandParty(String userid, int type, int page) {
        model.getExhibitionandParty(userid, type, page, new ApiCallBack<ExhibitionAndPartyBean>() {
            @Override
            protected void onSuccess(ExhibitionAndPartyBean data, String msg) {
                // The answer arrives asynchronously, so the view is fetched at delivery time and
                // the result is dropped when getView() returns null.
                if (getView() != null) {
                    getView().getExhibitionandPartySuccess(data);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView() != null) {
                    getView().getExhibitionandPartyFail(msg);
                }
            }

        });
    }
}
