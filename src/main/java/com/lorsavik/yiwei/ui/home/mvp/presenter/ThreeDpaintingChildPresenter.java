/*
 * Turns the view's painting requests into model calls and maps each ApiCallBack outcome back to a
 * view method. Both list requests, by type or by user, report through getPainTingListSuccess and
 * getPainTingListFail, so the view handles both through one path. A like reports only its server
 * message.
 */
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
    public void getPaintingList(String pageNumber, String type) {
        model.getPaintingList(pageNumber, type, new ApiCallBack<ThreedPaintingBean>() {
            @Override
            protected void onSuccess(ThreedPaintingBean data, String msg) {
                // Checked at delivery time because the response comes back later; with no view,
                // the list is discarded.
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
    public void updataGiveLike(String id) {
        model.updataGiveLike(id, new ApiCallBack() {
            @Override
            protected void onSuccess(Object data, String msg) {
                // Only msg is forwarded; the untyped data of the like response is ignored.
                if (getView() != null) {
                    getView().updataGiveLikeSuccess(msg);
                }
            }

            @Override
            protected void onFailure(String msg) {

            }
        });
    }

    @Override
    public void getOhterPatingList(String userId, int page) {
        // The contract calls the first parameter id; it reaches the model as userId, and page is
        // passed unchanged.
        model.getOhterPatingList(userId, page, new ApiCallBack<ThreedPaintingBean>() {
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
