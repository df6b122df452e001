/*
 * Opens an OrmLite-managed SQLite database and keeps a single table mapped from AnthologyRecord.
 * The first constructor fixes the file name and schema version, while the second lets a caller
 * choose both. Creation and every version change go through the same mapped class, so an upgrade
 * rebuilds the table from scratch.
 */
package com.tv.wellavex.c;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.tv.wellavex.bean.AnthologyRecord;

import java.sql.SQLException;

/**
 * OrmLite helper that owns the AnthologyRecord table in "wellavex.db". Failures while creating or
 * dropping the table are only printed, never rethrown.
 */
public class AnthologyDbHelper extends OrmLiteSqliteOpenHelper {
    public AnthologyDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public AnthologyDbHelper(Context context, String dbName, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, dbName, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            //创建表
            TableUtils.createTable(connectionSource, AnthologyRecord.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            //删除表，在新建表
            TableUtils.dropTable(connectionSource, AnthologyRecord.class, true);
            onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private static final String DB_NAME = "wellavex.db";
    /**
     * Raising this number makes Android call onUpgrade on existing installs, which drops the
     * stored records.
     */
    private static final int DB_VERSION = 1;
}
