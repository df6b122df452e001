/*
 * Single access point for the download-entry and message-history tables. The instance, created
 * lazily with double-checked locking, opens the writable database on construction, which needs
 * AppEnvironment to already hold a context. Most methods are synchronized on the instance and turn
 * failures into false, null or a printed stack trace instead of throwing, so callers must handle
 * null results. Download entries are keyed by URL, which getEntry, getStatus and deleteEntryById
 * take as the id.
 */
package com.dalsaria.flames.phrike.db;

import android.database.sqlite.SQLiteDatabase;

import com.dalsaria.flames.phrike.entity.DownloadEntry;
import com.dalsaria.flames.phrike.entity.DownloadStatus;
import com.dalsaria.flames.provider.bll.application.AppEnvironment;
import com.dalsaria.flames.provider.dal.db.model.MessageHistory;

import java.util.ArrayList;

public class DatabaseManager {
    private static volatile DatabaseManager instance;

    private DatabaseHelper helper;
    private SQLiteDatabase database;

    private DatabaseManager() {
        helper = new DatabaseHelper(AppEnvironment.getInstance()
                .getContext());
        // Opening the writable database here creates or upgrades the tables through DatabaseHelper
        // before any query runs.
        database = helper.getWritableDatabase();
    }

    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }

        return instance;
    }

    public synchronized void saveEntry(DownloadEntry entry) {
        upsertEntry(entry);
    }

    /**
     * createOrUpdate inserts the entry or updates the row with the same id, and true means the
     * write succeeded.
     */
    public synchronized boolean upsertEntry(DownloadEntry entry) {
        try {
            helper.getDao(DownloadEntry.class)
                    .createOrUpdate(entry);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns null, not an empty list, when anything in the query throws.
     */
    public synchronized ArrayList<DownloadEntry> getAllEntries() {
        try {
            return (ArrayList<DownloadEntry>) helper.getDao(DownloadEntry.class)
                    .queryForAll();
        } catch (Exception e) {
        }

        return null;
    }

    public synchronized boolean saveHistory(MessageHistory messageHistory) {
        try {
            helper.getDao(MessageHistory.class)
                    .createOrUpdate(messageHistory);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public synchronized ArrayList<MessageHistory> getAllHistories() {
        try {
            return (ArrayList<MessageHistory>) helper.getDao(MessageHistory.class)
                    .queryForAll();
        } catch (Exception e) {
        }

        return null;
    }

    public DownloadEntry getEntry(String url) {
        try {
            return helper.<com.j256.ormlite.dao.Dao<DownloadEntry, String>, DownloadEntry>getDao(DownloadEntry.class)
                    .queryForId(url);
        } catch (Exception e) {
        }

        return null;
    }

    public synchronized DownloadStatus getStatus(String url) {
        DownloadEntry entry = getEntry(url);
        // A missing entry, or a lookup that failed, is reported as idle.
        return entry != null ? entry.status : DownloadStatus.idle;
    }

    public synchronized void deleteEntry(DownloadEntry entry) {
        try {
            helper.getDao(DownloadEntry.class)
                    .delete(entry);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void deleteEntryById(String id) {
        try {
            helper.<com.j256.ormlite.dao.Dao<DownloadEntry, String>, DownloadEntry>getDao(DownloadEntry.class)
                    .deleteById(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
