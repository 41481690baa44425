/*
 * Signals a login-state error code together with the server message.
 */
package com.lorsavik.yiwei.network;

class MyAPILoginException extends RuntimeException {

    MyAPILoginException(int code, String message) {
        super(message);
        this.errorCode = code;
    }

    int errorCode;
}
