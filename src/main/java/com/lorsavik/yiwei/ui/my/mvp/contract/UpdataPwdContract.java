/*
 * Declares the password-change triad: a prepared RequestBody passes from presenter to model, whose
 * raw ApiCallBack reports back, and the view receives strings.
 */
package com.lorsavik.yiwei.ui.my.mvp.contract;

import com.lorsavik.yiwei.network.ApiCallBack;

import okhttp3.RequestBody;

public interface UpdataPwdContract {

    interface View {
        void updataPwdSuccess(String s);

        void updataPwdFail(String s);
    }

    interface Presenter {
        void updataPwd(RequestBody body);
    }

    interface Model {
        void updataPwd(RequestBody body, ApiCallBack callBack);
    }
}
