package com.tv.wellavex.net.listener;

import com.wangjiegulu.dal.request.core.interceptor.ResponseInterceptor;
import com.wangjiegulu.dal.request.core.request.DalRequest;

/**
 * 结果回调（空实现）
 */
public class TaggedResultListener implements ResponseInterceptor {

    private static final String TAG = "b";

    public TaggedResultListener() {
    }

    /**
     * Ignores every request and result, the same as EmptyResultListener.
     */
    @Override
    public void onResponseIntercept(DalRequest request, Object result) throws Throwable {
    }
}
