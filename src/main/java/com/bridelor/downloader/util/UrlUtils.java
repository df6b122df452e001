/*
 * Percent-encodes spaces and characters above 0x7F one char at a time, and leaves every other
 * ASCII character, reserved ones included, as it is.
 */
package com.bridelor.downloader.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlUtils {

    /**
     * 对地址中的空格和非ASCII字符（如中文文件名）做百分号编码，其余字符保持不变
     */
    public static String formatUrl(String url) {
        if (url == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            // A space becomes %20 rather than the plus sign that URLEncoder would produce.
            if (c == ' ') {
                builder.append("%20");
            } else if (c > 0x7f) {
                try {
                    builder.append(URLEncoder.encode(String.valueOf(c), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    builder.append(c);
                }
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
