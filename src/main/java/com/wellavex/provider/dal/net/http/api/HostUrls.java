/*
 * Chooses the server host from AppConfig flags and turns relative paths into full URLs against it.
 * The hosts are fixed in static fields when the class is loaded, while getBaseUrl rereads
 * AppConfig on every call and always returns an http URL.
 */
package com.wellavex.provider.dal.net.http.api;

import android.net.Uri;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.bll.app.AppConfig;
import com.wellavex.provider.dal.util.StringUtils;

public final class HostUrls {

    /**
     * Evaluated once at class load, so AppConfig's flags must already be set when HostUrls is
     * first used.
     */
    private static final String ENV_HOST = selectHost();
    private static final String HTTP_HOST = "http://" + ENV_HOST;
    private static final String HTTPS_HOST = "https://" + ENV_HOST;
    private static final String HTTP_CDN_HOST = "http://" + selectCdnHost();
    private static final String HTTPS_CDN_HOST = "https://" + selectCdnHost();

    public static String getBaseUrl() {
        boolean isTestEnv = AppConfig.getInstance().getDebuggable();
        // Production, or a non-debuggable build, gives the CDN host; only a debuggable
        // non-production build gets the environment host.
        return AppConfig.isProdEnv() || !isTestEnv ? HTTP_CDN_HOST : HTTP_HOST;
    }

    public static String selectHost() {
        // With the primary flag off, selectHost and selectCdnHost return different hosts; with it
        // on, both return the same host picked by the tertiary flag.
        return !AppConfig.getInstance().isPrimaryFlag() ? "test-host.example" : AppConfig.getInstance().isTertiaryFlag() ? "server-a.example" : "server-b.example";
    }

    public static String selectCdnHost() {
        return !AppConfig.getInstance().isPrimaryFlag() ? "main-host.example" : AppConfig.getInstance().isTertiaryFlag() ? "server-a.example" : "server-b.example";
    }

    // Paths without "http://" or "https://" and without the base host get the base host prefixed.
    public static String resolveUrl(String path) {
        String host = getBaseUrl();
        return path.startsWith("http://") || path.startsWith("https://") || path.contains(host) ? path : host + path;
    }

    /**
     * True only when the parsed host contains the CDN host; null, a leading slash or an empty host
     * give false.
     */
    public static boolean isForeignHost(String url) {
        if (url == null || url.startsWith("/")) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return !StringUtils.isEmpty(host) && host.contains(selectCdnHost());
    }

    public static String toSecureUrl(String url) {
        String httpsHost = getChatHost();
        if (!url.startsWith("https://") && !url.contains(httpsHost)) {
            url = "https://" + httpsHost + url;
        }
        XLog.debug("cq", "httpWebApi:" + url);
        return url;
    }

    public static String getChatHost() {
        return "openchat.chushou.tv";
    }

}
