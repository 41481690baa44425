/*
 * Contract for the painting lists and likes: the presenter repeats the model's three requests
 * without callbacks, and the model reports each result to an ApiCallBack that the presenter
 * supplies.
 */
package com.lorsavik.yiwei.ui.home.mvp.contract;

import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.ui.home.bean.ThreedPaintingBean;

public interface ThreeDpaintingChildContract {
    interface Model {
        void getPaintingList(String pageNumber, String type, ApiCallBack<ThreedPaintingBean> callBack);

        /**
         * The callback is raw, so the like response carries no typed data.
         */
        void updataGiveLike(String id, ApiCallBack callBack);

        void getOhterPatingList(String id, int page, ApiCallBack<ThreedPaintingBean> callBack);
    }


    interface View {
        void getPainTingListSuccess(ThreedPaintingBean bean);

        void getPainTingListFail(String msg);

        void updataGiveLikeSuccess(String msg);
    }


    interface Presenter {
        void getPaintingList(String pageNumber, String type);

        void updataGiveLike(String id);

        void getOhterPatingList(String id, int page);
    }
}
