package com.lorsavik.yiwei.ui.home.mvp.presenter;

import com.lorsavik.yiwei.base.BasePresenter;
import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.ui.home.bean.ThreedPaintingBean;
import com.lorsavik.yiwei.ui.home.mvp.contract.ThreeDpaintingChildContract;
import com.lorsavik.yiwei.ui.home.mvp.model.ThreeDpaintingChildModel;

public class ThreeDpaintingChildPresenter extends BasePresenter<ThreeDpaintingChildContract.View> implements ThreeDpaintingChildContract.Presenter {
    private ThreeDpaintingChildModel model = new ThreeDpaintingChildModel();


    public ThreeDpaintingChildPresenter(ThreeDpaintingChildContract.View view) {
        super(view);
    }


    @Override
    public void getPaintingList(String shareId, String type) {
        // Both outcomes are forwarded only while a view is attached.
        model.getPaintingList(shareId, type, new ApiCallBack<ThreedPaintingBean>() {
            @Override
            protected void onSuccess(ThreedPaintingBean data, String msg) {
                if (getView() != null) {
                    getView().getPainTingListSuccess(data);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView() != null) {
                    getView().getPainTingListFail(msg);
                }
            }
        });
    }

    @Override
    public void updataGiveLike(String shareId) {
        // Only the server message reaches the view; the untyped payload is discarded.
        model.updataGiveLike(shareId, new ApiCallBack() {
            @Override
            protected void onSuccess(Object data, String msg) {
                if (getView() != null) {
                    getView().updataGiveLikeSuccess(msg);
                }
            }

            // Failure is swallowed here, so the view gets no signal when liking fails.
            @Override
            protected void onFailure(String msg) {

            }
        });
    }

    @Override
    public void getOhterPatingList(String shareId, int pageType) {
        // Shares getPainTingListSuccess and getPainTingListFail with getPaintingList, so the view
        // cannot tell which request produced a result.
        model.getOhterPatingList(shareId, pageType, new ApiCallBack<ThreedPaintingBean>() {
            @Override
            protected void onSuccess(ThreedPaintingBean data, String msg) {
                if (getView() != null) {
                    getView().getPainTingListSuccess(data);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView() != null) {
                    getView().getPainTingListFail(msg);
                }
            }
        });
    }
}
