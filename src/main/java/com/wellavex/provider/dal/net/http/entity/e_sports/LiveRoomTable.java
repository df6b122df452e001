package com.wellavex.provider.dal.net.http.entity.e_sports;

import android.database.Cursor;

import com.wangjie.rapidorm.mapping.a_2;
import com.wangjie.rapidorm.c.d.c.b_2;

/**
 * Maps {@link LiveRoomEntity} to the {@code videoRecord} table.
 */
public class LiveRoomTable extends com.wangjie.rapidorm.c.a.b_2 {

    public LiveRoomTable() {
        super(LiveRoomEntity.class);
    }

    @Override
    protected void a() {
        // Must match the table name in the CREATE TABLE statement below.
        a = "videoRecord";
        // "room_id" is the primary key and maps to the entity's "id" field
        a_2 roomIdColumn = a("room_id", false, false, "", false, false, false, true, "INTEGER");
        c.add(roomIdColumn);
        d.put("id", roomIdColumn);
        // Only room_id goes into e; the other seven columns go into f, in the order
        // bindUpdateValues binds them.
        e.add(roomIdColumn);
        a_2 nameColumn = a("name", false, false, "", false, false, false, false, "TEXT");
        c.add(nameColumn);
        d.put("name", nameColumn);
        f.add(nameColumn);
        a_2 coverColumn = a("cover", false, false, "", false, false, false, false, "TEXT");
        c.add(coverColumn);
        d.put("cover", coverColumn);
        f.add(coverColumn);
        a_2 onlineCountColumn = a("onlineCount", false, false, "", false, false, false, false, "INTEGER");
        c.add(onlineCountColumn);
        d.put("onlineCount", onlineCountColumn);
        f.add(onlineCountColumn);
        a_2 gameNameColumn = a("gameName", false, false, "", false, false, false, false, "TEXT");
        c.add(gameNameColumn);
        d.put("gameName", gameNameColumn);
        f.add(gameNameColumn);
        a_2 anchorAvatarColumn = a("anchorAvatar", false, false, "", false, false, false, false, "TEXT");
        c.add(anchorAvatarColumn);
        d.put("anchorAvatar", anchorAvatarColumn);
        f.add(anchorAvatarColumn);
        a_2 anchorNicknameColumn = a("anchorNickname", false, false, "", false, false, false, false, "TEXT");
        c.add(anchorNicknameColumn);
        d.put("anchorNickname", anchorNicknameColumn);
        f.add(anchorNicknameColumn);
        a_2 liveColumn = a("live", false, false, "", false, false, false, false, "INTEGER");
        c.add(liveColumn);
        d.put("live", liveColumn);
        f.add(liveColumn);
    }

    @Override
    public int a(Object entity, b_2 databaseStatement, int start) {
        // Each override casts, so an object that is not a LiveRoomEntity fails with
        // ClassCastException.
        return bindIdValue((LiveRoomEntity) entity, databaseStatement, start);
    }

    @Override
    public int b(Object entity, b_2 databaseStatement, int start) {
        return bindUpdateValues((LiveRoomEntity) entity, databaseStatement, start);
    }

    @Override
    public Object b(Cursor cursor) {
        return readEntity2(cursor);
    }

    @Override
    public int c(Object entity, b_2 databaseStatement, int start) {
        return bindInsertValues((LiveRoomEntity) entity, databaseStatement, start);
    }


    /**
     * Binds the eight mapped fields at start+1 through start+8 in column order and returns the
     * last index; start 0 binds 1..8 and returns 8. Null strings take the one-argument call
     * instead.
     */
    public int bindInsertValues(LiveRoomEntity entity, b_2 databaseStatement, int start) {
        int maxIndex = start;
        maxIndex++;
        databaseStatement.a(maxIndex, entity.id);
        if (entity.name == null) {
            maxIndex++;
            databaseStatement.a(maxIndex);
        } else {
            maxIndex++;
            databaseStatement.a(maxIndex, entity.name);
        }
        if (entity.cover == null) {
            maxIndex++;
            databaseStatement.a(maxIndex);
        } else {
            maxIndex++;
            databaseStatement.a(maxIndex, entity.cover);
        }
        maxIndex++;
        databaseStatement.a(maxIndex, entity.onlineCount);
        if (entity.gameName == null) {
            maxIndex++;
            databaseStatement.a(maxIndex);
        } else {
            maxIndex++;
            databaseStatement.a(maxIndex, entity.gameName);
        }
        if (entity.anchorAvatar == null) {
            maxIndex++;
            databaseStatement.a(maxIndex);
        } else {
            maxIndex++;
            databaseStatement.a(maxIndex, entity.anchorAvatar);
        }
        if (entity.anchorNickname == null) {
            maxIndex++;
            databaseStatement.a(maxIndex);
        } else {
            maxIndex++;
            databaseStatement.a(maxIndex, entity.anchorNickname);
        }
        maxIndex++;
        // Written as 1 or 0; readEntity2 treats only 1 as true.
        databaseStatement.a(maxIndex, entity.live ? 1L : 0L);
        return maxIndex;
    }

    /**
     * Binds the seven non-key columns, id excluded, at start+1 through start+7; start 0 binds 1..7
     * and returns 7.
     */
    public int bindUpdateValues(LiveRoomEntity entity, b_2 databaseStatement, int start) {
        int maxIndex = start + 1;
        if (entity.name == null) {
            databaseStatement.a(maxIndex);
        } else {
            databaseStatement.a(maxIndex, entity.name);
        }
        maxIndex++;
        if (entity.cover == null) {
            databaseStatement.a(maxIndex);
        } else {
            databaseStatement.a(maxIndex, entity.cover);
        }
        maxIndex++;
        databaseStatement.a(maxIndex, entity.onlineCount);
        maxIndex++;
        if (entity.gameName == null) {
            databaseStatement.a(maxIndex);
        } else {
            databaseStatement.a(maxIndex, entity.gameName);
        }
        maxIndex++;
        if (entity.anchorAvatar == null) {
            databaseStatement.a(maxIndex);
        } else {
            databaseStatement.a(maxIndex, entity.anchorAvatar);
        }
        maxIndex++;
        if (entity.anchorNickname == null) {
            databaseStatement.a(maxIndex);
        } else {
            databaseStatement.a(maxIndex, entity.anchorNickname);
        }
        maxIndex++;
        databaseStatement.a(maxIndex, entity.live ? 1L : 0L);
        return maxIndex;
    }

    /**
     * Binds only id, at start+1, and returns that index.
     */
    public int bindIdValue(LiveRoomEntity entity, b_2 databaseStatement, int start) {
        int maxIndex = start;
        maxIndex++;
        databaseStatement.a(maxIndex, entity.id);
        return maxIndex;
    }

    /**
     * Builds an entity from whichever mapped columns the cursor has. A missing column leaves the
     * field at its default, and SQL NULL gives 0, null or false. Fields without a column, such as
     * url, ts or room_urls, always come back unset.
     */
    public LiveRoomEntity readEntity2(Cursor cursor) {
        LiveRoomEntity result = new LiveRoomEntity();
        int index = cursor.getColumnIndex("room_id");
        if (-1 != index) {
            result.id = cursor.isNull(index) ? 0 : cursor.getInt(index);
        }
        index = cursor.getColumnIndex("name");
        if (-1 != index) {
            result.name = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex("cover");
        if (-1 != index) {
            result.cover = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex("onlineCount");
        if (-1 != index) {
            result.onlineCount = cursor.isNull(index) ? 0 : cursor.getInt(index);
        }
        index = cursor.getColumnIndex("gameName");
        if (-1 != index) {
            result.gameName = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex("anchorAvatar");
        if (-1 != index) {
            result.anchorAvatar = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex("anchorNickname");
        if (-1 != index) {
            result.anchorNickname = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex("live");
        if (-1 != index) {
            // Any stored value other than 1, such as 2 or -1, reads as false.
            result.live = cursor.isNull(index) ? false : (cursor.getInt(index)==1);
        }

        return result;
    }

    @Override
    public void a(com.wangjie.rapidorm.c.d.a.b_2 database, boolean isNotExists) throws Exception {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        // SQLite rejects CREATE TABLE for a table that already exists unless IF NOT EXISTS is
        // present.
        if (isNotExists) {
            sb.append("IF NOT EXISTS ");
        }
        sb.append("`videoRecord` ( \n");
        // In SQLite an INTEGER PRIMARY KEY column aliases the rowid, so room_id values must be
        // unique.
        sb.append("`room_id` INTEGER PRIMARY KEY ,\n");
        sb.append("`name` TEXT,\n");
        sb.append("`cover` TEXT,\n");
        sb.append("`onlineCount` INTEGER,\n");
        sb.append("`gameName` TEXT,\n");
        sb.append("`anchorAvatar` TEXT,\n");
        sb.append("`anchorNickname` TEXT,\n");
        sb.append("`live` INTEGER);");
        database.a(sb.toString());
    }
}
