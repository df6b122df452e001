// Stand-in for dal_request (com.wangjiegulu.dal.request), which no registry serves: HTTP requests over OkHttp, RxJava 2 and Gson.
// Decides whether a failed request is tried again (retryCount counts from 1).
package com.wangjiegulu.dal.request.core.interceptor;

import com.wangjiegulu.dal.request.core.request.XRequest;

public interface IResponseRetryInterceptor {

    boolean onResponseRetryIntercept(XRequest request, Integer retryCount, Throwable throwable) throws Exception;
}
