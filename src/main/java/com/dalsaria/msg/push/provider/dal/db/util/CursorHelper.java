/*
 * Turns rows of a messages query into MessageBean objects and closes cursors. toMessage reads only
 * the row the cursor is on, so the caller positions the cursor first and closes it afterwards with
 * closeCursor.
 */
package com.dalsaria.msg.push.provider.dal.db.util;

import android.database.Cursor;

import com.dalsaria.msg.push.provider.dal.db.model.MessageBean;

/**
 * Cursor helpers for the messages table.
 */
public class CursorHelper {

    public static void closeCursor(Cursor cursor) {
        // Skipping a null or already closed cursor lets callers run this in a finally block
        // whatever state the query left.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * Reads the current row. Columns the query did not select are left unset.
     */
    public static MessageBean toMessage(Cursor cursor) {
        MessageBean message = new MessageBean();
        int index = cursor.getColumnIndex("id");
        // getColumnIndex gives -1 for an unselected column, so id then keeps the bean's default.
        if (index >= 0) message.setId(cursor.getInt(index));
        message.setType(getString(cursor, "type"));
        message.setPoptype(getString(cursor, "poptype"));
        message.setPackageName(getString(cursor, "packname"));
        message.setDownloadUrl(getString(cursor, "downurl"));
        message.setText(getString(cursor, "text"));
        message.setJumpUrl(getString(cursor, "jumpurl"));
        message.setAppinfo(getString(cursor, "appinfo"));
        message.setAppname(getString(cursor, "appname"));
        return message;
    }

    private static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index >= 0 ? cursor.getString(index) : null;
    }
}
