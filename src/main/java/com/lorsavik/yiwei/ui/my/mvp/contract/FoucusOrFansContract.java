/*
 * Declares the triad for one page of a focus or fans list: the presenter and model take the same
 * type, id and page, and the view receives a FocusOrFansBean or a failure string.
 */
package com.lorsavik.yiwei.ui.my.mvp.contract;

import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.ui.my.bean.FocusOrFansBean;

public interface FoucusOrFansContract {

    interface View {
        void getFocusOrFansListSuccess(FocusOrFansBean bean);

        void getFocusOrFansListFail(String s);
    }

    interface Presenter {
        void getFocusOrFansList(int type, String id, int page);

    }

    interface Model {
        void getFocusOrFansList(int type, String id, int page, ApiCallBack<FocusOrFansBean> callBack);
    }
}
