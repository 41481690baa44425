/*
 * Declares the triad that fetches a MyIntroductionBean for an id: the model method takes the same
 * id plus an ApiCallBack, and the view receives the bean or a failure string.
 */
package com.lorsavik.yiwei.ui.my.mvp.contract;

import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.ui.my.bean.MyIntroductionBean;

public interface MyIntroductionContract {
    interface View {
        void getIntroductionSuccess(MyIntroductionBean bean);

        void getIntroductionFail(String s);
    }

    interface Presenter {
        void getIntroduction(String id);
    }

    interface Model {
        void getIntroduction(String id, ApiCallBack<MyIntroductionBean> callBack);
    }
}
