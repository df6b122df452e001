// Stand-in for dal_request (com.wangjiegulu.dal.request), which no registry serves: HTTP requests over OkHttp, RxJava 2 and Gson.
// Runs on every request before it is sent; it may change its headers and parameters.
package com.wangjiegulu.dal.request.core.interceptor;

import com.wangjiegulu.dal.request.core.request.XRequest;

public interface IRequestInterceptor {

    void onRequestIntercept(XRequest request) throws Throwable;
}
