/*
 * Derives a local file name from a URL: the MD5 of the URL's bytes written as a base-36 number,
 * followed by everything after the URL's last slash.
 */
package com.bridelor.downloader.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileNames {
    public static String buildFileName(String url) {
        byte[] md5 = FileNames.md5(url.getBytes());
        // BigInteger reads the digest bytes as signed, so abs() keeps a minus sign out of the
        // prefix.
        String fileName = new BigInteger(md5).abs().toString(36);
        // With no slash, lastIndexOf gives -1 and the whole URL is appended; a URL ending in a
        // slash appends nothing.
        int index = url.lastIndexOf("/");
        fileName += url.substring(index + 1);
        return fileName;
    }

    private static byte[] md5(byte[] source) {
        byte[] dest = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(source);
            dest = digest.digest();
        } catch (NoSuchAlgorithmException e) {
        }
        return dest;
    }

}
