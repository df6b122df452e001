// Stand-in for dal_request (com.wangjiegulu.dal.request), which no registry serves: HTTP requests over OkHttp, RxJava 2 and Gson.
// OkHttp's request builder, made through create().
package com.wangjiegulu.dal.request.core.request;

import okhttp3.Request;

public class XRequestBuilder extends Request.Builder {

    public static XRequestBuilder create() {
        return new XRequestBuilder();
    }
}
