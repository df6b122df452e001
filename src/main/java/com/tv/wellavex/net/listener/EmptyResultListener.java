/*
 * Response interceptor whose only method does nothing, so any response passed to it is left
 * unchanged and unobserved.
 */
package com.tv.wellavex.net.listener;

import com.wangjiegulu.dal.request.core.interceptor.IResponseInterceptor;
import com.wangjiegulu.dal.request.core.request.XRequest;

/**
 * 结果回调（空实现）
 */
public class EmptyResultListener implements IResponseInterceptor {

    public EmptyResultListener() {
    }

    @Override
    public void onResponseIntercept(XRequest request, Object result) throws Throwable {
    }
}
