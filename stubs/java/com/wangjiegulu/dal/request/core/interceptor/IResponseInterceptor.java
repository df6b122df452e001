// Stand-in for dal_request (com.wangjiegulu.dal.request), which no registry serves: HTTP requests over OkHttp, RxJava 2 and Gson.
// Runs on every parsed response.
package com.wangjiegulu.dal.request.core.interceptor;

import com.wangjiegulu.dal.request.core.request.XRequest;

public interface IResponseInterceptor {

    void onResponseIntercept(XRequest request, Object response) throws Throwable;
}
