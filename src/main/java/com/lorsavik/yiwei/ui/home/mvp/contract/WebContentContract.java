package com.lorsavik.yiwei.ui.home.mvp.contract;

import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.ui.home.bean.WebContentBean;

public interface WebContentContract {

    interface Model {
        /**
         * Argument order is id then from, the same order the API call receives.
         */
        void getDetail(String id, String from, ApiCallBack<WebContentBean> callBack);
    }


    interface View {
        void getDetailSuccess(WebContentBean data);

        void getDetailFail(String msg);
    }


    interface Presenter {
        void getDetail(String id, String from);
    }
}
