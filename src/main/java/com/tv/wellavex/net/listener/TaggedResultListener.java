/*
 * Response interceptor that ignores every response; its hook has an empty body and the class holds
 * only a log tag constant.
 */
package com.tv.wellavex.net.listener;

import com.wangjiegulu.dal.request.core.interceptor.IResponseInterceptor;
import com.wangjiegulu.dal.request.core.request.XRequest;

/**
 * 结果回调（空实现）
 */
public class TaggedResultListener implements IResponseInterceptor {

    private static final String TAG = "b";

    public TaggedResultListener() {
    }

    @Override
    public void onResponseIntercept(XRequest request, Object result) throws Throwable {
    }
}
