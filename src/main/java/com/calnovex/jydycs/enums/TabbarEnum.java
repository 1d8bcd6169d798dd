package com.calnovex.jydycs.enums;

/**
 * Bottom tabs: home page, messages and personal centre, in that order.
 */
public enum  TabbarEnum {
    HOMEPAGE,//首页
    MESSAGE,//消息
    PERSONAL//个人中心
}
