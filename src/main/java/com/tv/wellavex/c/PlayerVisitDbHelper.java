/*
 * Supplies one lazily opened, writable database for player_visit_record.db and creates its single
 * table when the file is first made. getInstance uses double-checked locking on a volatile field,
 * so concurrent first calls still open the file once and all later calls get the same handle. The
 * context passed on the first call is the one used to open it.
 */
package com.tv.wellavex.c;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库操作类
 */

public class PlayerVisitDbHelper extends SQLiteOpenHelper {
    private static volatile SQLiteDatabase sDatabase;
    public static SQLiteDatabase getInstance(Context context) {
        // The unlocked check keeps later calls cheap; the second check inside the lock stops two
        // threads that both saw null from opening the file twice.
        if (sDatabase == null) {
            synchronized (PlayerVisitTableHelper.class) {
                if (sDatabase == null) {
                    sDatabase = new PlayerVisitDbHelper(context).getWritableDatabase();
                }
            }
        }
        return sDatabase;
    }

    public PlayerVisitDbHelper(Context context) {
        super(context, dbName, null, dbVersion);
    }

    public PlayerVisitDbHelper(Context context, String dbName, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, dbName, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The column names here are the ones PlayerVisitDao reads and writes by name; the
        // autoincrement _id gives each row its own key even when package names repeat.
        sqLiteDatabase.execSQL("create table player_visit_record"
                + "("
                + "_id integer primary key autoincrement, "
                + "packname VARCHAR,"
                + "appid VARCHAR,"
                + "apptitle VARCHAR,"
                + "appcode VARCHAR,"
                + "apptype VARCHAR,"
                + "md5v VARCHAR,"
                + "banben VARCHAR,"
                + "appico VARCHAR,"
                + "downurl VARCHAR,"
                + "playervisit LONG"
                + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }


    private static final String dbName = "player_visit_record.db";
    /**
     * onCreate runs only when the file does not exist yet, so existing files keep their table as
     * it is.
     */
    private static final int dbVersion = 10;
}
