/*
 * Reads and writes rows of player_visit_record, keyed by package name, using raw SQL against the
 * shared handle from PlayerVisitDbHelper. Each row carries an app's descriptive strings plus a
 * visit count. A row is inserted once with all its fields, after which updatePlayerVisit changes
 * only the count, and callers read back either one count or every row as entities. getPlayerVisit,
 * insertRecord and updatePlayerVisit return early on an empty package name, giving 0, no insert or
 * no change.
 */
package com.tv.wellavex.c;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.wellavex.provider.dal.net.http.entity.video.detail.PlayerItemInfoDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class PlayerVisitDao {

    private Context context;
    private SQLiteDatabase database;
    private final String tableName = "player_visit_record";

    public PlayerVisitDao(Context context) {
        this.context = context;
        // The handle comes from a process-wide singleton, so every DAO instance shares one open
        // connection and none of them closes it.
        database = PlayerVisitDbHelper.getInstance(this.context);
    }

    public long getPlayerVisit(String packname) {
        if (TextUtils.isEmpty(packname)) {
            return 0l;
        }
        long playervisit = 0;
        // The package name goes in as a bound argument, so quotes inside it cannot change the
        // query.
        Cursor cursor = database.rawQuery("select * from " + tableName + " where packname=?", new String[]{packname});
        // If several rows share the package name, each pass overwrites the value, so the last row
        // the cursor returns wins; no match leaves 0.
        while (null != cursor && cursor.moveToNext()){
            int indexPlayervisit = cursor.getColumnIndex("playervisit");
            playervisit = cursor.getLong(indexPlayervisit);
        }
        cursor.close();
        return playervisit;
    }

    public List<PlayerItemInfoDetailEntity> getAllRecords() {
        List<PlayerItemInfoDetailEntity> list = new ArrayList<>();
        // Columns are looked up by name, so column order and the _id column do not matter.
        Cursor c = database.rawQuery("select * from " + tableName, null);
        PlayerItemInfoDetailEntity entity = null;
        while (null != c && c.moveToNext()) {
            // A new entity per row keeps the list entries independent of each other.
            entity = new PlayerItemInfoDetailEntity();
            int indexPackname = c.getColumnIndex("packname");
            int indexAppid = c.getColumnIndex("appid");
            int indexApptitle = c.getColumnIndex("apptitle");
            int indexAppcode = c.getColumnIndex("appcode");
            int indexApptype = c.getColumnIndex("apptype");
            int indexMd5v = c.getColumnIndex("md5v");
            int indexBanben = c.getColumnIndex("banben");
            int indexAppico = c.getColumnIndex("appico");
            int indexDownurl = c.getColumnIndex("downurl");
            int indexPlayervisit = c.getColumnIndex("playervisit");
            entity.setPackname(c.getString(indexPackname));
            entity.setAppid(c.getString(indexAppid));
            entity.setApptitle(c.getString(indexApptitle));
            entity.setAppcode(c.getString(indexAppcode));
            entity.setApptype(c.getString(indexApptype));
            entity.setMd5v(c.getString(indexMd5v));
            entity.setBanben(c.getString(indexBanben));
            entity.setAppico(c.getString(indexAppico));
            entity.setDownurl(c.getString(indexDownurl));
            entity.setPlayervisit(c.getLong(indexPlayervisit));
            list.add(entity);
        }
        c.close();
        return list;
    }

    public boolean hasRecord(String packname) {
        TextUtils.isEmpty(packname);
        try {
            boolean found = false;
            // Only the first matching row is looked at, and found becomes true only when its
            // stored name equals the argument exactly.
            Cursor c = database.rawQuery("select * from " + tableName + " where packname=?", new String[]{packname});
            if (null != c && c.moveToNext()) {
                String findPack = c.getString(c.getColumnIndex("packname"));
                if (packname.equals(findPack)) {
                    found = true;
                }
            }
            if (null != c) {
                c.close();
            }
            return found;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * No existing row is checked for, so inserting one package twice leaves two rows, which
     * getPlayerVisit and hasRecord then resolve as described above.
     */
    public void insertRecord(String packname, String apptitle, String appid, String appcode, String apptype, String md5v, String banben, String appico, String downurl, long playervisit) {
        if (TextUtils.isEmpty(packname)) {
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("packname", packname);
        cv.put("apptitle", apptitle);
        cv.put("appid", appid);
        cv.put("appcode", appcode);
        cv.put("apptype", apptype);
        cv.put("md5v", md5v);
        cv.put("banben", banben);
        cv.put("appico", appico);
        cv.put("downurl", downurl);
        // The count is stored as decimal text; the column's declared type LONG gives it numeric
        // affinity in SQLite, so "42" is kept as the integer 42 and getLong reads it back.
        cv.put("playervisit", ""+playervisit);
        try {
            // The row id returned by insert is not used and exceptions are swallowed, so callers
            // get no signal of success.
            database.insert(tableName, null, cv);
        } catch (Exception e) {

        }
    }

    public void updatePlayerVisit(String key, long playervisit) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("playervisit", ""+playervisit);
        try {
            // Every row with this package name gets the new count; with no matching row nothing
            // changes.
            database.update(tableName, cv, "packname=?", new String[]{key});
        } catch (Exception e) {

        }
    }

    public void deleteRecord(String key) {
        // Removes every row whose package name matches the key.
        database.delete(tableName, "packname=?", new String[]{key});
    }
}
