/*
 * Sets out the MVP roles for saving profile details. The presenter takes the same seven strings as
 * the model, which adds a raw ApiCallBack, and the view gets either a success message or a failure
 * message.
 */
package com.lorsavik.yiwei.login.mvp.contract;

import com.lorsavik.yiwei.network.ApiCallBack;

public interface PerfectInfomationContract {

    interface Model {
        void SetUserModify(String headPortrait, String countries, String provinces,
                           String city, String webAddress, String type, String label, ApiCallBack callBack);
    }

    interface View {
        void setUserModifySuccess(String msg);
        void setUserModifyFail(String msg);
    }

    interface Presenter {
        void SetUserModify(String headPortrait, String countries, String provinces,
                            String city, String webAddress, String type, String label);
    }
}
