/*
 * Maps LiveRoomEntity to the local videoRecord table for the rapidorm engine. defineColumns
 * registers eight columns and createTable issues the matching CREATE TABLE. The bind methods fill
 * statement parameters from an entity, and readEntity2 builds an entity from a cursor row. The
 * column order room_id, name, cover, onlineCount, gameName, anchorAvatar, anchorNickname, live is
 * the same in all of them, so adding or moving a column means changing each of them in step.
 * Fields of LiveRoomEntity without the Column annotation are neither written nor restored.
 */
package com.wellavex.provider.dal.net.http.entity.e_sports;

import android.database.Cursor;

import com.wangjie.rapidorm.mapping.ColumnInfo;
import com.wangjie.rapidorm.engine.database.statement.DatabaseStatement;

/**
 * Maps {@link LiveRoomEntity} to the {@code videoRecord} table.
 */
public class LiveRoomTable extends com.wangjie.rapidorm.mapping.EntityMapper {

    public LiveRoomTable() {
        super(LiveRoomEntity.class);
    }

    @Override
    protected void defineColumns() {
        // Sets the table name the mapper uses; it must match the name hard-coded in createTable.
        tableName = "videoRecord";
        // "room_id" is the primary key and maps to the entity's "id" field
        ColumnInfo roomIdColumn = createColumn("room_id", false, false, "", false, false, false, true, "INTEGER");
        // Each column is appended to the ordered columns list and put in columnMap under the
        // entity's field name; only this key column goes into uniqueColumns.
        columns.add(roomIdColumn);
        columnMap.put("id", roomIdColumn);
        uniqueColumns.add(roomIdColumn);
        // The remaining columns follow the same pattern with the same flags and differ only in
        // name and SQL type.
        ColumnInfo nameColumn = createColumn("name", false, false, "", false, false, false, false, "TEXT");
        columns.add(nameColumn);
        columnMap.put("name", nameColumn);
        foreignKeys.add(nameColumn);
        ColumnInfo coverColumn = createColumn("cover", false, false, "", false, false, false, false, "TEXT");
        columns.add(coverColumn);
        columnMap.put("cover", coverColumn);
        foreignKeys.add(coverColumn);
        ColumnInfo onlineCountColumn = createColumn("onlineCount", false, false, "", false, false, false, false, "INTEGER");
        columns.add(onlineCountColumn);
        columnMap.put("onlineCount", onlineCountColumn);
        foreignKeys.add(onlineCountColumn);
        ColumnInfo gameNameColumn = createColumn("gameName", false, false, "", false, false, false, false, "TEXT");
        columns.add(gameNameColumn);
        columnMap.put("gameName", gameNameColumn);
        foreignKeys.add(gameNameColumn);
        ColumnInfo anchorAvatarColumn = createColumn("anchorAvatar", false, false, "", false, false, false, false, "TEXT");
        columns.add(anchorAvatarColumn);
        columnMap.put("anchorAvatar", anchorAvatarColumn);
        foreignKeys.add(anchorAvatarColumn);
        ColumnInfo anchorNicknameColumn = createColumn("anchorNickname", false, false, "", false, false, false, false, "TEXT");
        columns.add(anchorNicknameColumn);
        columnMap.put("anchorNickname", anchorNicknameColumn);
        foreignKeys.add(anchorNicknameColumn);
        // The boolean live field is declared INTEGER because SQLite has no boolean type; the bind
        // and read methods convert it to 1 or 0.
        ColumnInfo liveColumn = createColumn("live", false, false, "", false, false, false, false, "INTEGER");
        columns.add(liveColumn);
        columnMap.put("live", liveColumn);
        foreignKeys.add(liveColumn);
    }

    @Override
    public int bindDelete(Object entity, DatabaseStatement databaseStatement, int start) {
        return bindIdValue((LiveRoomEntity) entity, databaseStatement, start);
    }

    @Override
    public int bindUpdate(Object entity, DatabaseStatement databaseStatement, int start) {
        return bindUpdateValues((LiveRoomEntity) entity, databaseStatement, start);
    }

    @Override
    public Object readEntity(Cursor cursor) {
        return readEntity2(cursor);
    }

    @Override
    public int bindInsert(Object entity, DatabaseStatement databaseStatement, int start) {
        return bindInsertValues((LiveRoomEntity) entity, databaseStatement, start);
    }


    /**
     * Binds all eight columns to consecutive parameters starting at start + 1 and returns the last
     * index used. With start 0, the id goes to 1, live goes to 8, and the method returns 8. Each
     * nullable string gets bindNull when it is null, so the parameter count never changes.
     */
    public int bindInsertValues(LiveRoomEntity entity, DatabaseStatement databaseStatement, int start) {
        int maxIndex = start;
        maxIndex++;
        databaseStatement.bindLong(maxIndex, entity.id);
        if (entity.name == null) {
            maxIndex++;
            databaseStatement.bindNull(maxIndex);
        } else {
            maxIndex++;
            databaseStatement.bindString(maxIndex, entity.name);
        }
        if (entity.cover == null) {
            maxIndex++;
            databaseStatement.bindNull(maxIndex);
        } else {
            maxIndex++;
            databaseStatement.bindString(maxIndex, entity.cover);
        }
        maxIndex++;
        // onlineCount is an int, so it is always bound as a long and never as null.
        databaseStatement.bindLong(maxIndex, entity.onlineCount);
        if (entity.gameName == null) {
            maxIndex++;
            databaseStatement.bindNull(maxIndex);
        } else {
            maxIndex++;
            databaseStatement.bindString(maxIndex, entity.gameName);
        }
        if (entity.anchorAvatar == null) {
            maxIndex++;
            databaseStatement.bindNull(maxIndex);
        } else {
            maxIndex++;
            databaseStatement.bindString(maxIndex, entity.anchorAvatar);
        }
        if (entity.anchorNickname == null) {
            maxIndex++;
            databaseStatement.bindNull(maxIndex);
        } else {
            maxIndex++;
            databaseStatement.bindString(maxIndex, entity.anchorNickname);
        }
        maxIndex++;
        // Booleans are stored as 1 or 0.
        databaseStatement.bindLong(maxIndex, entity.live ? 1L : 0L);
        return maxIndex;
    }

    /**
     * Binds name through live, skipping the id, from start + 1 onward. With start 0 that fills
     * parameters 1 to 7 and returns 7. The order must match the non-key column order so that each
     * value lands in its own column.
     */
    public int bindUpdateValues(LiveRoomEntity entity, DatabaseStatement databaseStatement, int start) {
        int maxIndex = start + 1;
        if (entity.name == null) {
            databaseStatement.bindNull(maxIndex);
        } else {
            databaseStatement.bindString(maxIndex, entity.name);
        }
        maxIndex++;
        if (entity.cover == null) {
            databaseStatement.bindNull(maxIndex);
        } else {
            databaseStatement.bindString(maxIndex, entity.cover);
        }
        maxIndex++;
        databaseStatement.bindLong(maxIndex, entity.onlineCount);
        maxIndex++;
        if (entity.gameName == null) {
            databaseStatement.bindNull(maxIndex);
        } else {
            databaseStatement.bindString(maxIndex, entity.gameName);
        }
        maxIndex++;
        if (entity.anchorAvatar == null) {
            databaseStatement.bindNull(maxIndex);
        } else {
            databaseStatement.bindString(maxIndex, entity.anchorAvatar);
        }
        maxIndex++;
        if (entity.anchorNickname == null) {
            databaseStatement.bindNull(maxIndex);
        } else {
            databaseStatement.bindString(maxIndex, entity.anchorNickname);
        }
        maxIndex++;
        databaseStatement.bindLong(maxIndex, entity.live ? 1L : 0L);
        return maxIndex;
    }

    /**
     * Binds the id alone at start + 1 and returns that index; for example, start 7 gives parameter
     * 8.
     */
    public int bindIdValue(LiveRoomEntity entity, DatabaseStatement databaseStatement, int start) {
        int maxIndex = start;
        maxIndex++;
        databaseStatement.bindLong(maxIndex, entity.id);
        return maxIndex;
    }

    /**
     * Looks up each column by name, so a query that selects only some columns still works. A
     * column whose index is -1 is skipped, and its field keeps the constructor default. A SQL NULL
     * becomes 0, null or false.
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
            // Only a stored value of exactly 1 gives true; 0 or any other number gives false.
            result.live = cursor.isNull(index) ? false : (cursor.getInt(index)==1);
        }

        return result;
    }

    @Override
    public void createTable(com.wangjie.rapidorm.engine.database.access.Database database, boolean isNotExists) throws Exception {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        if (isNotExists) {
            sb.append("IF NOT EXISTS ");
        }
        sb.append("`videoRecord` ( \n");
        // In SQLite, declaring room_id as INTEGER PRIMARY KEY makes it the row id column.
        sb.append("`room_id` INTEGER PRIMARY KEY ,\n");
        sb.append("`name` TEXT,\n");
        sb.append("`cover` TEXT,\n");
        sb.append("`onlineCount` INTEGER,\n");
        sb.append("`gameName` TEXT,\n");
        sb.append("`anchorAvatar` TEXT,\n");
        sb.append("`anchorNickname` TEXT,\n");
        sb.append("`live` INTEGER);");
        database.execSQL(sb.toString());
    }
}
