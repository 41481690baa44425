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
         * lableType picks between two endpoints in the model; foldersId is passed as a string.
         */
        void getWorksList(String pageNumber, int lableType, String foldersId);
    }

    interface Model {
        void getWorksList(String pageNumber, int lableType, String foldersId, ApiCallBack<WorksBean> callBack);
    }
}
