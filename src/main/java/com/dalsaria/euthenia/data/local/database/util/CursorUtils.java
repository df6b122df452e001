/*
 * Closes a cursor only when it is non-null and still open, so repeated calls are harmless.
 */
package com.dalsaria.euthenia.data.local.database.util;

import android.database.Cursor;

/**
 * Cursor 工具类
 */
public class CursorUtils {

    /**
     * 关闭 Cursor，null 或已关闭时忽略
     */
    public static void close(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
