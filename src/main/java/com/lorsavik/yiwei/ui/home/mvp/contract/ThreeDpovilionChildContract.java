/*
 * Contract for the pavilion list and the focus-user update: the model runs each request and
 * reports to an ApiCallBack, and the presenter maps the outcome to the matching Success or Fail
 * method of the view.
 */
package com.lorsavik.yiwei.ui.home.mvp.contract;

import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.ui.home.bean.ThreedPovilionBean;

public interface ThreeDpovilionChildContract {
    interface Model {
        void getPovilionList(String pageNumber, String type, ApiCallBack<ThreedPovilionBean> callBack);

        void updataFocusUser(String id, ApiCallBack callBack);
    }


    interface View {
        void getPovilionListSuccess(ThreedPovilionBean bean);

        void getPovilionListFail(String msg);

        void updataFocusUserSuccess(String msg);

        void updataFocusUserFail(String msg);
    }


    interface Presenter {
        void getPovilionList(String pageNumber, String type);

        void updataFocusUser(String id);
    }
}
