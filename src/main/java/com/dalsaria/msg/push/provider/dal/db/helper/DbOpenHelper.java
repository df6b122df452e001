/*
 * Opens the push message database and creates its single messages table with no key or unique
 * constraint.
 */
package com.dalsaria.msg.push.provider.dal.db.helper;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the messages table whose columns MessageDao writes and CursorHelper reads.
 */
public class DbOpenHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "db_push_message.db";
    private static final int DB_VERSION = 1;

    public DbOpenHelper(DatabaseContext context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS messages ("
                + "id INTEGER, type TEXT, poptype TEXT, packname TEXT, downurl TEXT, "
                + "text TEXT, jumpurl TEXT, appinfo TEXT, appname TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so all stored messages are lost, and then recreates
        // it empty.
        db.execSQL("DROP TABLE IF EXISTS messages");
        onCreate(db);
    }
}
