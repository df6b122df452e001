package com.tv.wellavex.net.listener;

import com.wangjiegulu.dal.request.core.interceptor.ResponseInterceptor;
import com.wangjiegulu.dal.request.core.request.DalRequest;

/**
 * 结果回调（空实现）
 */
public class EmptyResultListener implements ResponseInterceptor {

    /**
     * Does nothing with responses; usable wherever a ResponseInterceptor is required.
     */
    public EmptyResultListener() {
    }

    @Override
    public void onResponseIntercept(DalRequest request, Object result) throws Throwable {
    }
}
