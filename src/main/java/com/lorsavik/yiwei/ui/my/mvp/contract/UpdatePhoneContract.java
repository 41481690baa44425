/*
 * Declares the phone-change triad: a prepared RequestBody passes from presenter to model, which
 * reports through a raw ApiCallBack, and the view receives strings.
 */
package com.lorsavik.yiwei.ui.my.mvp.contract;

import com.lorsavik.yiwei.network.ApiCallBack;

import okhttp3.RequestBody;

public interface UpdatePhoneContract {

    interface View {
        void updataPhoneSuccess(String s);

        void updataPhoneFail(String s);
    }

    interface Presenter {

        void updataPhone(RequestBody body);
    }

    interface Model {

        /**
         * The model method is spelled updataphone, all lower case, while the presenter method is
         * updataPhone, so implementers must match each spelling exactly.
         */
        void updataphone(RequestBody body, ApiCallBack callBack);
    }
}
