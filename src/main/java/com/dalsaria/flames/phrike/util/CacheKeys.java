/*
 * Builds a cache key from a URL. It takes the MD5 digest of the URL's default-charset bytes, reads
 * it as a signed number, makes it non-negative and writes it in base 36. It then appends
 * everything after the last slash, or the whole URL when there is no slash, because lastIndexOf
 * returns -1 and substring starts at 0.
 */
package com.dalsaria.flames.phrike.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * <b>功能描述</b>：
 * 缓存key工具
 */

public class CacheKeys {

    public static String createCacheKey(String url) {
        byte[] md5bytes = md5(url.getBytes());
        return new BigInteger(md5bytes).abs().toString(36)
                + url.substring(url.lastIndexOf("/") + 1);
    }

    private static byte[] md5(byte[] data) {
        byte[] bytes = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(data);
            bytes = md.digest();
        } catch (NoSuchAlgorithmException e) {
        }

        return bytes;
    }

}
