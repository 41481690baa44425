/*
 * Saves profile details by packing the seven fields into a JsonBean, serialising it with Gson and
 * posting it as a JSON request body. The raw response or the error is handed to the callback on
 * the main thread.
 */
package com.lorsavik.yiwei.login.mvp.model;

import com.lorsavik.yiwei.login.mvp.contract.PerfectInfomationContract;
import com.lorsavik.yiwei.network.ApiCallBack;
import com.lorsavik.yiwei.network.ApiUtils;
import com.lorsavik.yiwei.network.JsonBean;
import com.lorsavik.yiwei.network.ResponseBean;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PerfectInfomationModel implements PerfectInfomationContract.Model {


    @Override
    public void SetUserModify(String headPortrait, String countries, String provinces, String city, String webAddress, String type, String label, final ApiCallBack callBack) {
        JsonBean bean = new JsonBean();
        bean.setHeadPortrait(headPortrait);
        bean.setCountries(countries);
        bean.setProvinces(provinces);
        bean.setCity(city);
        bean.setWebAddress(webAddress);
        bean.setType(type);
        bean.setLabel(label);
        // A default Gson instance leaves out fields whose value is null, so null arguments are
        // absent from the JSON rather than sent as null.
        Gson gson = new Gson();
        String js = gson.toJson(bean);
        // The media type declares UTF-8 JSON, and OkHttp encodes the String body using that
        // charset.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),js);

        ApiUtils.getApi().setUsersModifyBody(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseBean>() {
                        // The callback is the raw ApiCallBack type, so the response is passed on
                        // without a typed payload.
                        @Override
                        public void accept(ResponseBean bean) throws Exception {
                            callBack.onResponse(bean);
                        }
                    }, new Consumer<Throwable>() {//conuser 消费者
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            callBack.onFailure(throwable);
                        }
                    });
        }
}
