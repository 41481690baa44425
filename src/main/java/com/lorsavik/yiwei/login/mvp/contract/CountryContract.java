/*
 * Sets out the MVP roles for loading the country list. The presenter starts the load, the model
 * reports through a callback, and the view only receives success.
 */
package com.lorsavik.yiwei.login.mvp.contract;

import com.lorsavik.yiwei.login.bean.CountryBean;
import com.lorsavik.yiwei.network.ApiCallBack;

import java.util.List;

public interface CountryContract {

    interface Model {
        void getCountry(ApiCallBack<List<CountryBean>> callBack);

    }

    interface View {
        void getCountrySuccess(List<CountryBean> bean);
    }

    interface Presenter {
        void getCountry();
    }
}
