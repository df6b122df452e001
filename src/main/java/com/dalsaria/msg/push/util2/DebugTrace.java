/*
 * Start and end tracing hooks that ignore their tag.
 */
package com.dalsaria.msg.push.util2;

/**
 * 分析
 */

public class DebugTrace {

    public static void reportStart(String tag) {
        // 空实现
    }

    public static void reportEnd(String tag) {
        // 空实现
    }
}
