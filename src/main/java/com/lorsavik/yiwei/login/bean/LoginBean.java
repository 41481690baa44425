/*
 * phone, password and mode can only be set, and token can only be read, so the token is the one
 * value read back from this bean.
 */
package com.lorsavik.yiwei.login.bean;

/**
 * 登录
 */

public class LoginBean {

    private String token;
    private String phone;
    private String password;
    private String mode;

    public String getToken() {
        return token;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
