/*
 * Builds query strings by hand: appendParams adds key=value pairs without encoding, while
 * appendParam adds a single URL-encoded bare value.
 */
package com.dalsaria.www.okhttp.util;

import java.net.URLEncoder;
import java.util.Map;

public class UrlUtils {
    public static String appendParams(String url, Map<String,String> params) {
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append(url);
        // A URL already holding ? gets & instead, so "h?z=1" plus {a=1} gives "h?z=1&a=1".
        if(url.contains("?")){
         stringBuilder.append("&");
        }else {
            stringBuilder.append("?");
        }

        StringBuilder sb = new StringBuilder(stringBuilder.toString());
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                // An md5 key contributes only its value, so "h" with {md5=x} yields "h?x".
                if(key.equals("md5")){
                    sb.append(params.get(key));
                    sb.append("&");
                }else{
                    sb.append(key);
                    sb.append("=");
                    sb.append(params.get(key));
                    sb.append("&");
                }

            }
        }

        // Drops the trailing & left by the loop, or the separator itself when params are empty, so
        // "h" with no params stays "h".
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    public static String appendParam(String url, String value){
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append(url);
        if(url.contains("?")){
            stringBuilder.append("&");
        }else {
            stringBuilder.append("?");
        }

        // Uses the default form encoding, turning "a b" into "a+b".
        value = URLEncoder.encode(value);
        stringBuilder.append(value);
        return stringBuilder.toString();
    }
}
