/*
 * Turns either a parsed response or a thrown error into one of two outcomes: onSuccess with data
 * and message, or onFailure with a user-facing message. onResponse decides by the response code.
 * onFailure(Throwable) maps network and parsing exceptions to fixed messages. Subclasses implement
 * only the two abstract callbacks.
 */
package com.lorsavik.yiwei.network;

import android.util.Log;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 网络访问的封装，处理请求异常（断网、超时、服务器错误、APP错误）
 * 和返回结果的状态
 */

public abstract class ApiCallBack<T> {

    /**
     * Only code 200 counts as success, and missing data reaches onSuccess as null. Any other code,
     * e.g. 401, calls onFailure with the server's message, and a null response gives 系统错误.
     */
    public void onResponse(ResponseBean<T> response) {
        if (response == null) {
            onFailure("系统错误");
            return;
        }
        if (response.getCode() == 200) {
            if (response.getData() != null) {
                onSuccess(response.getData(), response.getMessage());
            } else {
                onSuccess(null, response.getMessage());
            }
        } else {
            onFailure(response.getMessage());
        }
    }

    /**
     * The throwable is logged before mapping. The checks run in order, and ConnectException and
     * UnknownHostException both yield the same disconnected message.
     */
    public void onFailure(Throwable throwable) {
        throwable.printStackTrace();
        Log.e("log", "throwable" + throwable.getMessage() + "," + throwable.toString());

        if (throwable instanceof HttpException) {
            int code = ((HttpException) throwable).code();
            // Every HTTP error code is reported as a server error.
            switch (code) {
                case 500:
                case 404:
                default:
                    onFailure("服务器出错");
                    break;
            }
        } else if (throwable instanceof ConnectException) {
            onFailure("网络断开,请打开网络!");
        } else if (throwable instanceof SocketTimeoutException) {
            onFailure("网络连接超时!");
        } else if (throwable instanceof MyAPIException) {//服务器返回了错误码

            onFailure(throwable.getMessage());
        } else if (throwable instanceof UnknownHostException) {//无法解析服务器地址

            onFailure("网络断开,请打开网络!");
        } else {
            // MyAPILoginException is not a MyAPIException, so it ends up here; for example,
            // message x becomes " x" with a leading space.
            onFailure(" " + throwable.getMessage());

        }
    }


    /**
     * 请求成功（code为200）时回调
     *
     * @param data
     * @param msg
     */
    protected abstract void onSuccess(T data, String msg);

    /**
     * 请求失败时回调
     *
     * @param msg
     */
    protected abstract void onFailure(String msg);
}
