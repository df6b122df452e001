/*
 * Defines an open helper whose onCreate builds a player_visit table holding a package name, a
 * count column, a type and an install flag. Its one constructor is protected, so only subclasses
 * or classes in this package can create it.
 */
package com.tv.wellavex.c;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库操作类
 */

@SuppressWarnings("ALL")
public class PlayerVisitTableHelper extends SQLiteOpenHelper {
    private static volatile SQLiteDatabase sDatabase;

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table player_visit"
                + "("
                + "_id integer primary key autoincrement, "
                + "packname VARCHAR,"
                + "palyervisit LONG,"
                + "type INTEGER,"
                + "isInstall BOOLEAN"
                + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    // 名称为空，使用内存数据库
    protected PlayerVisitTableHelper() {
        super(null, null, 0, null);
    }
}
