/*
 * Declares the account-loading triad: getAccount takes no arguments, the model answers through
 * ApiCallBack with a list of MyAccountBean, and the view receives that list or a failure string.
 */
package com.lorsavik.yiwei.ui.my.mvp.contract;

import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.ui.my.bean.MyAccountBean;

import java.util.List;

public interface MyAccountContract {
    interface Presenter{
        void getAccount();
    }
    interface View{
        void ongetAccountSuccess(List<MyAccountBean> beanMyAccounts);

        void ongetAccountFail(String s);
    }
    interface Model{
        void getAccount(ApiCallBack<List<MyAccountBean>> callBack);
    }
}
