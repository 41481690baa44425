/*
 * Declares the triad that fetches an OpenPageBean for an id: the model method takes the same id
 * plus an ApiCallBack, and the view receives the bean or a failure string.
 */
package com.lorsavik.yiwei.ui.my.mvp.contract;

import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.ui.my.bean.OpenPageBean;

public interface MyFragmentContract {

    interface View {
        void getOpenpagerSuccesss(OpenPageBean openPageBean);

        void getOpenPagerFail(String s);
    }

    interface Presenter {
        void getOpenPager(String id);
    }

    interface Model {
        void getOpenPager(String id, ApiCallBack<OpenPageBean> callBack);
    }
}
