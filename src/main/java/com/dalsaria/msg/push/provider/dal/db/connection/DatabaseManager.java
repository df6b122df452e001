/*
 * Holds one writable SQLite database for the process. The first getInstance call creates it,
 * opening the database through DbOpenHelper over a DatabaseContext built from PushManager's
 * context. Every later call returns that same connection.
 */
package com.dalsaria.msg.push.provider.dal.db.connection;

import android.database.sqlite.SQLiteDatabase;

import com.dalsaria.msg.push.message.PushManager;
import com.dalsaria.msg.push.provider.dal.db.helper.DatabaseContext;
import com.dalsaria.msg.push.provider.dal.db.helper.DbOpenHelper;

/**
 * 维护一个数据库单例
 */
public final class DatabaseManager {
    private SQLiteDatabase database;

    private static DatabaseManager instance;

    public static DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    private DatabaseManager() {
        // PushManager must already hold a usable context when the first instance is built, because
        // the database is opened right here.
        DbOpenHelper helper = new DbOpenHelper(new DatabaseContext(PushManager.getInstance().getContext()));
        database = helper.getWritableDatabase();
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}
