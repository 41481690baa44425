/*
 * Carries a failure code and the server message out of response parsing.
 */
package com.lorsavik.yiwei.network;

/**
 * 功能描述：数据接口请求返回错误部分的异常处理
 * 返回状态不对等
 */
class MyAPIException extends RuntimeException {

    MyAPIException(int code, String message) {
        super(message);
        this.errorCode = code;
    }

    public int errorCode;
}
