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
         * Loads one page of the user's own list; the page number is passed as a string.
         */
        void getThreeDPaintingList(String pageNumber);

        /**
         * The liked list takes the user id and the page number as an int.
         */
        void getLikePaintingList(String id, int page);
    }

    interface Model {
        void getThreeDPaintingList(String pageNumber, ApiCallBack<MyThreeDPaintingBean> callBack);

        void getLikePaintingList(String id, int page, ApiCallBack<MyThreeDPaintingBean> callBack);
    }
}
