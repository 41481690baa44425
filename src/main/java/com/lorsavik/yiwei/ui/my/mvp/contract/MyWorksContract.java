package com.lorsavik.yiwei.ui.my.mvp.contract;

import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.ui.my.bean.WorksBean;

/**
 * Contract for a user's works list filtered by type.
 */
public interface MyWorksContract {

    interface View {
        void getWorksListFail(String s);

        void getWorksListSuccess(WorksBean works);
    }

    interface Presenter {
        /**
         * page picks between two endpoints in the model; type is passed as a string.
         */
        void getWorksList(String userId, int page, String type);
    }

    interface Model {
        void getWorksList(String userId, int page, String type, ApiCallBack<WorksBean> callBack);
    }
}
