/*
 * Fetches the country-code list through CountryModel and hands it to the attached view. Results
 * reach the view only while getView() is non-null, so a response that arrives after the view is
 * gone is dropped.
 */
package com.lorsavik.yiwei.login.mvp.presenter;

import com.lorsavik.yiwei.base.BasePresenter;
import com.lorsavik.yiwei.login.bean.CountryBean;
import com.lorsavik.yiwei.login.mvp.contract.CountryContract;
import com.lorsavik.yiwei.login.mvp.model.CountryModel;
import com.lorsavik.yiwei.network.ApiCallBack;

import java.util.List;

public class CountryPresenter extends BasePresenter<CountryContract.View> implements CountryContract.Presenter {
    private CountryModel model = new CountryModel();

    public CountryPresenter(CountryContract.View view) {
        super(view);
    }

    @Override
    public void getCountry() {
        model.getCountry(new ApiCallBack<List<CountryBean>>() {
            @Override
            protected void onSuccess(List<CountryBean> data, String msg) {
                // The list is passed on exactly as received, so a response without data reaches
                // getCountrySuccess as null.
                if (getView() != null) {
                    getView().getCountrySuccess(data);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView() != null) {
                }
            }
        });
    }
}
