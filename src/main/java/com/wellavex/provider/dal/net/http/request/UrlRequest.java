package com.wellavex.provider.dal.net.http.request;

import io.reactivex.Observable;

public class UrlRequest extends com.wangjiegulu.dal.request.core.request.XRequest {

    private String url;

    /**
     * Each call creates a new RequestExecutor, but all executors share its static client.
     */
    @Override
    public <T> Observable<T> observable(Class<T> type) {
        return new RequestExecutor().request(this, type);
    }

    public static UrlRequest create(String url) {
        return new UrlRequest(url);
    }

    /**
     * Private, so create is the only way to build one. The URL is stored as given and returned
     * unchanged by getUrl().
     */
    private UrlRequest(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

}
