/*
 * Country entry with a name and a dialing code, readable through getters only.
 */
package com.lorsavik.yiwei.login.bean;

/**
 * 国家区号
 */

public class CountryBean {

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
