/*
 * Computes MD5 digests of strings and of whole files; both paths share one hex encoder, so their
 * outputs have the same form.
 */
package com.tv.wellavex.utils.crypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * MD5 digests as 32 lower-case hex digits.
 */
public class Md5 {

    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Text is hashed as its UTF-8 bytes.
            return toHex(digest.digest(text.getBytes(Charset.forName("UTF-8"))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The digest of a file's bytes, or null when the file can't be read.
     */
    public static String fileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            // Hashes the file in 8 KB chunks, feeding in only the n bytes each read returned.
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            return toHex(digest.digest());
        } catch (Exception e) {
            return null;
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte gives two digits, high nibble first; masking with 0xf drops the sign bits,
            // so (byte)0xA5 gives "a" then "5".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
