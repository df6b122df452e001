/*
 * Supplies TLS contexts: createSslContext builds a new one on each call, while getSslContext
 * caches the first one and returns it afterwards.
 */
package com.dalsaria.www.okhttp.util;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;

/**
 * TLS上下文：使用系统默认的密钥和信任证书
 */
public final class SslUtils {

    private static SSLContext sslContext;

    private SslUtils() {
    }

    /**
     * 新建一个TLS上下文，证书校验交给系统默认的TrustManager
     */
    public static SSLContext createSslContext() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers, trust managers and random source make init use the platform
            // defaults.
            context.init(null, null, null);
            return context;
        } catch (GeneralSecurityException e) {
            // Wrapped as unchecked so callers need no try block.
            throw new IllegalStateException("TLS is not available", e);
        }
    }

    /**
     * 共用的TLS上下文，第一次使用时创建
     */
    public static synchronized SSLContext getSslContext() {
        if (sslContext == null) {
            sslContext = createSslContext();
        }
        return sslContext;
    }
}
