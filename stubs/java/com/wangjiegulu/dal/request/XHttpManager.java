// Stand-in for dal_request (com.wangjiegulu.dal.request), which no registry serves: HTTP requests over OkHttp, RxJava 2 and Gson.
// Global settings of the requests: debug logging and the request/response interceptors every XRequest runs.
package com.wangjiegulu.dal.request;

import com.wangjiegulu.dal.request.core.interceptor.IRequestInterceptor;
import com.wangjiegulu.dal.request.core.interceptor.IResponseInterceptor;
import com.wangjiegulu.dal.request.core.interceptor.IResponseRetryInterceptor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class XHttpManager {

    private static final XHttpManager INSTANCE = new XHttpManager();

    private final List<IRequestInterceptor> requestInterceptorList = new CopyOnWriteArrayList<>();
    private final List<IResponseInterceptor> responseInterceptorList = new CopyOnWriteArrayList<>();
    private volatile IResponseRetryInterceptor responseRetryInterceptor;
    private volatile boolean debug;

    private XHttpManager() {
    }

    public static XHttpManager getInstance() {
        return INSTANCE;
    }

    public boolean isDebug() {
        return debug;
    }

    public XHttpManager setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public XHttpManager addRequestInterceptor(IRequestInterceptor interceptor) {
        requestInterceptorList.add(interceptor);
        return this;
    }

    public XHttpManager addResponseInterceptor(IResponseInterceptor interceptor) {
        responseInterceptorList.add(interceptor);
        return this;
    }

    public XHttpManager setResponseRetryInterceptor(IResponseRetryInterceptor interceptor) {
        this.responseRetryInterceptor = interceptor;
        return this;
    }

    public List<IRequestInterceptor> getRequestInterceptorList() {
        return requestInterceptorList;
    }

    public List<IResponseInterceptor> getResponseInterceptorList() {
        return responseInterceptorList;
    }

    public IResponseRetryInterceptor getResponseRetryInterceptor() {
        return responseRetryInterceptor;
    }
}
