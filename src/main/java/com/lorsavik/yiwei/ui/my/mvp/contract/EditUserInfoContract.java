/*
 * Declares the edit-profile triad: the presenter takes a prepared RequestBody, the model sends it
 * and reports through a raw ApiCallBack, and the view receives message strings.
 */
package com.lorsavik.yiwei.ui.my.mvp.contract;

import com.lorsavik.yiwei.network.ApiCallBack;

import okhttp3.RequestBody;

public interface EditUserInfoContract {

    interface View {
        void EditUserInfoSuccess(String s);

        void EditUSerInfoFail(String s);
    }

    interface Presenter {
        void EditUserinfo(RequestBody body);
    }

    interface Model {
        void EditUserinfo(RequestBody body, ApiCallBack callBack);
    }
}
