/*
 * Map step that runs after a successful response. It passes the request and response to each
 * registered response interceptor in list order, then returns the response unchanged. A throwable
 * from any interceptor is wrapped in a RuntimeException, which fails the subscriber.
 */
package com.wellavex.provider.dal.net.http.request;

import io.reactivex.functions.Function;

class ResponseInterceptor implements Function {
    final RequestExecutor executor;
    final UrlRequest request;

    ResponseInterceptor(RequestExecutor executor, UrlRequest request) {
        this.executor = executor;
        this.request = request;
    }

    @Override
    public Object apply(Object response) throws Exception {
        try {
            for (com.wangjiegulu.dal.request.core.interceptor.IResponseInterceptor interceptor : com.wangjiegulu.dal.request.XHttpManager.getInstance().getResponseInterceptorList()) {
                interceptor.onResponseIntercept(request, response);
            }
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
        return response;
    }
}
