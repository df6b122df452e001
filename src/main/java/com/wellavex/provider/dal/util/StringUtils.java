package com.wellavex.provider.dal.util;

import java.math.RoundingMode;
import java.text.NumberFormat;

public class StringUtils {

    /**
     * true if the arguments are equal to each other
     * and false otherwise.
     */
    public static boolean isEqual(Object o1, Object o2) {
        // Two nulls are equal, and a null never equals a non-null.
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    /**
     * Return true if and only if {@code null} or a zero-length string (i.e. {@code StringUtils.isEmpty("") || StringUtils.isEmpty(null)})
     */
    public static boolean isEmpty(CharSequence string) {
        return string == null || string.length() == 0;
    }

    /**
     * Return true if and only if {@code null} or REALLY empty string after trim.
     */
    public static boolean isBlank(CharSequence string) {
        // trim removes characters up to U+0020, so " \t" counts as blank.
        return (string == null) || (string.toString().trim().length() == 0);
    }

    /**
     * 格式化数字：
     * 小于10000 -> 原数字
     * 小于100000000 -> 按万计，整万为“N万”，否则为“N万+”
     * 其余 -> 按亿计，“N亿”
     */
    public static String formatCount(int count) {
        // Negative counts also fall here and are returned unchanged.
        if(count< 10000){
            return String.valueOf(count);
        }else {
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(0);
            nf.setRoundingMode(RoundingMode.UP);
            // Integer division truncates, so 12345 gives "1万+" and 20000 gives "2万".
            if(count < 100000000){
                if(count % 10000 == 0){
                    return nf.format(count / 10000).replace(",", "") + "万";
                }else {
                    return nf.format(count / 10000).replace(",", "") + "万+";
                }

            }else {
                // For example, 250000000 gives "2亿", and the largest int gives "21亿".
                return nf.format(count / 100000000).replace(",", "")   + "亿";
            }
        }
    }
}
