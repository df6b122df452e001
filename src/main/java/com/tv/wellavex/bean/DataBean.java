package com.tv.wellavex.bean;

/**
 * A reply whose payload sits under "data".
 */
public class DataBean<T> implements BaseBean {
    private T data;

    public T getData() {
        return data;
    }
}
