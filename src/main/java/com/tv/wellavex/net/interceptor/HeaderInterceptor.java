/*
 * Sets two headers on every request it intercepts: Accept-Encoding gzip and a UTF-8 JSON
 * Content-Type.
 */
package com.tv.wellavex.net.interceptor;

import com.wangjiegulu.dal.request.core.interceptor.IRequestInterceptor;
import com.wangjiegulu.dal.request.core.request.XRequest;

/**
 * 请求头统一拦截器
 */
public class HeaderInterceptor implements IRequestInterceptor {

    @Override
    public void onRequestIntercept(XRequest httpRequest) throws Throwable {
        httpRequest.addHeader("Accept-Encoding", "gzip");
        httpRequest.addHeader("Content-Type", "application/json;charset=utf-8");
    }
}
