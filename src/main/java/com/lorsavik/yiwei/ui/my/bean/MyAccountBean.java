/*
 * One purchase record with pay time, product name, price, payment method and end time; read-only
 * to callers.
 */
package com.lorsavik.yiwei.ui.my.bean;

/**
 * 我的账户 购买记录 money : 分
 */

public class MyAccountBean {

    private long payTime;
    private String productName;
    /**
     * An int count of the smallest unit, so 1999 stands for 19.99.
     */
    private int money;
    private String payWay;
    private long endTime;

    public long getPayTime() {
        return payTime;
    }

    public String getProductName() {
        return productName;
    }

    public int getMoney() {
        return money;
    }

    public String getPayWay() {
        return payWay;
    }

    public long getEndTime() {
        return endTime;
    }
}
