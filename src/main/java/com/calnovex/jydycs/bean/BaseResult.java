package com.calnovex.jydycs.bean;

import java.io.Serializable;

/**
 * The shape of every backend reply: a code (2000 is success), a message and the data.
 */
public class BaseResult<T> implements Serializable {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
