package com.lorsavik.yiwei.ui.my.mvp.contract;

import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.ui.my.bean.MyThreeDPaintingBean;

/**
 * Contract for a user's 3D painting list and liked painting list, both reported through the same
 * view methods.
 */
public interface MyThreeDPaintingContract {

    interface View {
        void getThreeDPainTingSuccess(MyThreeDPaintingBean threeDPaintingBean);

        void getThreeDPainTingFail(String s);
    }

    interface Presenter {
        /**
         * Loads the full list in one request; no page argument is taken.
         */
        void getThreeDPaintingList(String id);

        /**
         * The liked list is paged, unlike the painting list above.
         */
        void getLikePaintingList(String id, int page);
    }

    interface Model {
        void getThreeDPaintingList(String id, ApiCallBack<MyThreeDPaintingBean> callBack);

        void getLikePaintingList(String id, int page, ApiCallBack<MyThreeDPaintingBean> callBack);
    }
}
