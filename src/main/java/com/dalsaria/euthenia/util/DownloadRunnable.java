/*
 * Closes any number of streams in order, skipping nulls and swallowing each IOException so one
 * failure does not stop the rest.
 */
package com.dalsaria.euthenia.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * 下载用到的流工具
 */
public class DownloadRunnable {

    /**
     * 依次关闭，null 跳过，关闭时的异常忽略
     */
    public static void closeQuietly(Closeable... closeables) {
        // A null varargs array is allowed and does nothing.
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                    // 关闭失败不影响调用方
                }
            }
        }
    }
}
