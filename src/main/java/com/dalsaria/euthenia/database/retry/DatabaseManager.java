/*
 * Hands out one shared SQLite connection per process through a synchronized singleton and opens it
 * lazily.
 */
package com.dalsaria.euthenia.database.retry;

import android.database.sqlite.SQLiteDatabase;

/**
 * <b>数据库连接管理</b>
 * 整个进程共用一个连接，第一次使用时打开（内存数据库，表由各 Dao 自行创建）
 */
public class DatabaseManager {

    private static DatabaseManager instance;

    private SQLiteDatabase database;

    private DatabaseManager() {
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    public synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            // create(null) opens an in-memory database. A closed connection is replaced by a new,
            // empty one, and earlier tables are gone.
            database = SQLiteDatabase.create(null);
        }
        return database;
    }
}
