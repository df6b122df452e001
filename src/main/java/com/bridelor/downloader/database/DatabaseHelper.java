/*
 * OrmLite helper for the single DownloadEntry table. onCreate builds the table and onUpgrade drops
 * and rebuilds it, so any version bump discards every stored entry.
 */
package com.bridelor.downloader.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bridelor.downloader.entities.DownloadEntry;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {


    public DatabaseHelper(Context context) {
        // Raising this database version makes onUpgrade run on existing installs, which erases the
        // saved downloads.
        super(context, "dalsaria_downloader_push", null, 12);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource,DownloadEntry.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Passing true ignores errors, so the drop goes ahead even when the table is absent.
            // Any other failure is rethrown unchecked, while onCreate only prints its own.
            TableUtils.dropTable(connectionSource,DownloadEntry.class,true);
            onCreate(sqLiteDatabase,connectionSource);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
