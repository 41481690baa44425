/*
 * Generic wrapper read through getters; T is the type of the data payload, and code and message
 * carry the status.
 */
package com.lorsavik.yiwei.network;

/**
 * 接口返回的外层：{"code":..,"message":"..","data":..}
 */
public class ResponseBean<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
