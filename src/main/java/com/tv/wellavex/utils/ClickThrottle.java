/*
 * Debounces clicks app-wide through one static timestamp: a call within 300 ms of the last
 * accepted click returns true and leaves the timestamp unchanged.
 */
package com.tv.wellavex.utils;

/**
 * 点击事件限制
 */
public class ClickThrottle {

    private static long lastClickTime;//上次点击时间
    /**
     * 不能重复点击
     */
    public static boolean isRepeatClick(){
        long nowTime = System.currentTimeMillis();
        long spaceTime = nowTime - lastClickTime;
        if (spaceTime < 300) {
            return true;
        }
        lastClickTime = nowTime;
        return false;
    }
}
