/*
 * Wraps one string given to the constructor; the class exposes no getter for it.
 */
package com.calnovex.jydycs.bean;

/**
 * 轮播图的一页
 */
public class CustomViewsInfo {
    private String info;

    public CustomViewsInfo(String info) {
        this.info = info;
    }
}
