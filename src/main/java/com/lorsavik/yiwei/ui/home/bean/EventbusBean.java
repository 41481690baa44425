package com.lorsavik.yiwei.ui.home.bean;

/**
 * 登录后刷新的事件
 */

public class EventbusBean {
}
