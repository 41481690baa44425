/*
 * Fifteen string fields, each with a setter and no getter, so an instance is only written and then
 * serialized. Each request fills just the subset of fields it needs, and the rest stay null.
 */
package com.lorsavik.yiwei.network;

/**
 * JSON 请求体，Gson 不输出没有设置的字段
 */
public class JsonBean {
    /**
     * With Gson's default naming, the field names become the JSON keys, so renaming a field
     * changes the request body.
     */
    private String mode;
    private String countryCode;
    private String phone;
    private String verifyCode;
    private String password;
    private String headPortrait;
    private String countries;
    private String provinces;
    private String city;
    private String webAddress;
    private String type;
    private String label;
    private String nickName;
    private String personalityUrl;
    private String introduce;

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setCountries(String countries) {
        this.countries = countries;
    }

    public void setProvinces(String provinces) {
        this.provinces = provinces;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setWebAddress(String webAddress) {
        this.webAddress = webAddress;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPersonalityUrl(String personalityUrl) {
        this.personalityUrl = personalityUrl;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
}
