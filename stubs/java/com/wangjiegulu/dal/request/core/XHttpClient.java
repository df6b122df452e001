// Stand-in for dal_request (com.wangjiegulu.dal.request), which no registry serves: HTTP requests over OkHttp, RxJava 2 and Gson.
// The OkHttp client the requests run on.
package com.wangjiegulu.dal.request.core;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class XHttpClient {

    private static volatile OkHttpClient okHttpClient;

    private XHttpClient() {
    }

    /**
     * A builder with the default timeouts, for callers that make their own client.
     */
    public static OkHttpClient.Builder createOkHttpClientBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS);
    }

    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (XHttpClient.class) {
                if (okHttpClient == null) {
                    okHttpClient = createOkHttpClientBuilder().build();
                }
            }
        }
        return okHttpClient;
    }
}
