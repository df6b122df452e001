/*
 * Small stateless helpers: a random six-character code, two builders that join fixed parameters
 * into key-sorted "k=v&k=v" strings, a regex extractor for attribute values in markup-like text,
 * and date helpers for day offsets and minute-resolution formatting and parsing. The two minute
 * methods share the "yyyy-MM-dd HH:mm" pattern, so parseMinuteTime reads back what
 * getCurrentMinuteString produces.
 */
package com.tv.wellavex.utils.dataUtil;

import android.content.Context;
import android.text.TextUtils;

import com.tv.wellavex.TV_application;
import com.tv.wellavex.utils.appUtil.DeviceIdUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MiscUtils {
    
    /**
     * 获取内容随机码
     * @return String 6位内容随机码码
     */
    public static String randomCode() {
        String code = "";
        char[]  _table = "abcdefghijklmnopqrstuvwxyz0123456789".toCharArray();       

        // Math.random() is in [0, 1), so multiplying by 36 and truncating gives an index from 0 to
        // 35, always inside the 36-character table. Each of the 6 characters is drawn
        // independently.
        for (int i = 0; i < 6; i++) {
            code += String.valueOf(_table[(int) (Math.random() * 36)]);
        }
        
        return code;
    }
    
    /**
     * 根据AuthID拼接请求参数字符串（按键排序）
     * @param authID 鉴权字符串
     * @return 拼接后的参数字符串
     */
    public static String buildSignParams(String authID) {
        String linkParams = "";
        if (!TextUtils.isEmpty(authID)) {
            // The TreeMap orders keys alphabetically, so for a non-empty authID the result is
            // "deviceid=D&nonce=N". N is authID without its last character: "abc12" gives nonce
            // "abc1", and a one-character authID gives an empty nonce. A null or empty authID
            // returns "".
            Map<String, String> requestParams = new TreeMap<>(String::compareTo);

            requestParams.put("nonce", authID.substring(0, authID.length() - 1));
            requestParams.put("deviceid", new DeviceIdUtils().getDeviceId(TV_application.getInstance()));

            Set<String> keys = requestParams.keySet();

            Iterator<String> it = keys.iterator();
            boolean flag = false;

            while (it.hasNext()) {
                String key = it.next();
                String value = requestParams.get(key);

                // flag is false only for the first entry, which is the only one written without a
                // leading "&".
                if (!flag) {
                    linkParams += key + "=" + value;
                    flag = true;
                } else {
                    linkParams += "&" + key + "=" + value;
                }
            }
        }
        
        return linkParams;
    }
    
    /**
     * 拼接鉴权参数字符串（按键排序）
     * @param context 上下文，为null时返回空字符串
     * @param authID 鉴权字符串
     * @param times 时间参数
     * @return 拼接后的参数字符串
     */
    public static String buildAuthParams(Context context, String authID, String times) {
        String linkParams = "";
        if (null != context) {
            Map<String, String> map = new TreeMap<>(String::compareTo);
            map.put("authid", authID);
            map.put("frm", "ysks");
            // Sorted output is "authid=A&frm=ysks&times=T"; values are not URL-encoded and a null
            // value is concatenated as "null".
            map.put("times", times);
            
            Set<String> keys = map.keySet();
            boolean flag = false;

            Iterator<String> it = keys.iterator();
            while (it.hasNext()) {
                String key = it.next();
                String value = map.get(key);

                if (!flag) {
                    flag = true;
                    linkParams += key + "=" + value;
                } else {
                    linkParams += "&" + key + "=" + value;
                }
            }
        }
        return linkParams;
    }
    
    // 匹配方法,string 为需要匹配的字符串
    public static List<String> extractAttributeValues(String string, String elementName, String attributeName) {
        List<String> result = new ArrayList<String>();
        // elementName and attributeName go into the pattern unescaped, so any regex metacharacters
        // in them are interpreted. The attribute must follow whitespace inside the tag.
        // Surrounding quotes are optional and are kept out of group 1, and for an unquoted value
        // any text after the next whitespace is dropped. For "<img class=x src='a.png'>" with
        // "img" and "src", group 1 is "a.png".
        String reg = "<" + elementName + "[^<>]*?\\s" + attributeName + "=['\"]?(.*?)['\"]?(\\s.*?)?>";
        Matcher m = Pattern.compile(reg).matcher(string);

        while (m.find()) {
            result.add(m.group(1));
        }
        return result;
    }
    
    /**
     * 获取当前日期加上days的日期值
     * @param days day后的数值
     * @return yyyy-MM-dd
     */
    public static String formatDateAfterDays(int days) {
        SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // A negative days value gives an earlier date.
        return simple.format(addDays(new Date(), days));
    }
    
    /**
     * 将指定的日期加上days的日期值
     * 
     * @param date 指定日期
     * @param days day后的数值
     * @return 加上days后的日期
     */
    public static Date addDays(Date date, int days) {
        Calendar cale = Calendar.getInstance();
        cale.setTime(date);
        // Calendar carries overflow into the month and year, so adding days past the end of a
        // month lands in the following month.
        cale.add(Calendar.DAY_OF_MONTH, days);
        return new Date(cale.getTimeInMillis());
    }
    
    /**
     * 获取当前分钟的格式化时间
     * @return 当前分钟的格式化时间
     */
    public static String getCurrentMinuteString() {
        SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return simple.format(new Date());
    }
    
    /**
     * 解析分钟格式化时间为long
     * @return 毫秒时间戳，解析失败时为0
     */
    public static long parseMinuteTime(String minuteString) {
        SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        long createTime = 0;
        try {
            // Stays 0 when minuteString does not match the pattern. A valid result is the start of
            // that minute, because seconds are not parsed.
            createTime = simple.parse(minuteString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return createTime;
    }
}
