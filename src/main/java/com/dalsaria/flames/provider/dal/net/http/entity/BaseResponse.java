/*
 * Holds a reply's code and message, which only toString exposes.
 */
package com.dalsaria.flames.provider.dal.net.http.entity;

/**
 * Reply of the statistics hosts.
 */
public class BaseResponse {
    private int code;
    private String msg;

    @Override
    public String toString() {
        return "BaseResponse{code=" + code + ", msg='" + msg + "'}";
    }
}
