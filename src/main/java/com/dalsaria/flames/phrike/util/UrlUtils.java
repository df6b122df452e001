package com.dalsaria.flames.phrike.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Download URL helpers.
 */
public class UrlUtils {

    /**
     * Percent-encodes spaces and non-ASCII characters (e.g. Chinese file names) so the URL can be
     * opened; everything else is kept as it is.
     */
    public static String formatUrl(String url) {
        if (url == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c == ' ') {
                sb.append("%20");
            } else if (c > 0x7F) {
                try {
                    sb.append(URLEncoder.encode(String.valueOf(c), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    sb.append(c);
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
