/*
 * Gives the whole process access to DownloadEntry rows through the helper's OrmLite DAO, keyed by
 * the entry id string. Failures do not propagate: writes print the error and report false or
 * nothing, reads return null, and getStatus maps a missing row to idle. saveEntry and delete
 * forward to the methods that do the work, and the singleton keeps only the Context from the first
 * call.
 */
package com.bridelor.downloader.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bridelor.downloader.entities.DownloadEntry;
import com.bridelor.downloader.entities.DownloadStatus;
import com.bridelor.downloader.util.Logger;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class DownloadDao {
    private static DownloadDao instance;
    private DatabaseHelper helper;
    private SQLiteDatabase database;

    private DownloadDao(Context context) {
        helper = new DatabaseHelper(context);
        // Opening a writable database here runs the helper's onCreate or onUpgrade at once, on
        // whichever thread first calls getInstance.
        database = helper.getWritableDatabase();
    }

    /**
     * Later calls return the same instance whatever context they pass.
     */
    public static DownloadDao getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadDao.class) {
                if (instance == null) {
                    instance = new DownloadDao(context);
                }
            }

        }
        return instance;
    }


    public synchronized boolean createOrUpdateEntry(
            DownloadEntry entry) {
        try {
            Dao<DownloadEntry, String> dao = helper
                    .getDao(DownloadEntry.class);

            // createOrUpdate inserts when no row has the entry's id and updates otherwise, so
            // saving the same entry twice leaves one row.
            dao.createOrUpdate(entry);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public synchronized void saveEntry(DownloadEntry entry) {
        createOrUpdateEntry(entry);
    }


    /**
     * A query failure is logged through Logger and yields null, just as a missing row does.
     */
    public DownloadEntry getEntry(String key) {
        try {
            Dao<DownloadEntry, String> dao = helper
                    .getDao(DownloadEntry.class);
            return dao.queryForId(key);
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }
        return null;
    }

    /**
     * Matches the url column exactly and returns the first row of the result list. A SQLException
     * is swallowed and yields null.
     */
    public synchronized DownloadEntry getEntryByUrl(String url) {
        Dao<DownloadEntry, String> dao;
        try {
            dao = helper.getDao(DownloadEntry.class);
            List<DownloadEntry> list = dao.queryForEq("url", url);
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        } catch (SQLException e) {
        }

        return null;


    }


    /**
     * An id that was never saved reads as idle, and so does one whose lookup failed.
     */
    public synchronized DownloadStatus getStatus(String id) {
        DownloadEntry entry = getEntry(id);
        return entry != null ? entry.status : DownloadStatus.idle;
    }

    /**
     * As getStatus: a task never queued reads as idle, which the callers take as "start the
     * download".
     */
    public synchronized DownloadStatus findState(String id) {
        return getStatus(id);
    }

    /**
     * Forwards to deleteEntry; OrmLite deletes the row by the entry's id.
     */
    public synchronized void delete(DownloadEntry entry) {
        deleteEntry(entry);
    }

    public synchronized void deleteEntry(DownloadEntry entry) {
        Dao<DownloadEntry, String> dao;
        try {
            dao = helper.getDao(DownloadEntry.class);
            dao.delete(entry);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
