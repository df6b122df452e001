package com.wellavex.provider.dal.net.http.request;

import com.wellavex.provider.dal.net.http.api.HostUrls;

public class RequestFactory {

    /**
     * 传入一个path，如 "/v4/xxx/xxx" <br/>
     * <p>
     * 返回 一个网络请求
     *
     * @param path 请求路径
     * @return 网络请求
     */
    public com.wangjiegulu.dal.request.core.request.XRequest fromPath(String path) {
        return com.wangjiegulu.dal.request.core.request.XRequest.create(HostUrls.resolveUrl(path));
    }

    public com.wangjiegulu.dal.request.core.request.XRequest fromUrl(String url) {
        return UrlRequest.create(HostUrls.resolveUrl(url));
    }

    /**
     * 支持https
     *
     * @param path     请求路径
     * @param isSecure 是否使用 https
     * @return 网络请求
     */
    public com.wangjiegulu.dal.request.core.request.XRequest fromPathScheme(String path, boolean isSecure) {
        // With isSecure, the path is joined to the chat host from toSecureUrl, not to the base
        // host.
        return com.wangjiegulu.dal.request.core.request.XRequest.create(isSecure ? HostUrls.toSecureUrl(path) : HostUrls.resolveUrl(path));
    }
}
