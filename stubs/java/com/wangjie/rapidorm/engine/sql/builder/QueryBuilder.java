// Stand-in for RapidORM (com.wangjie.rapidorm), which no registry serves.
// Reads entities back from the rows of their mapper's table.
package com.wangjie.rapidorm.engine.sql.builder;

import android.database.Cursor;

import com.wangjie.rapidorm.engine.database.access.Database;
import com.wangjie.rapidorm.mapping.EntityMapper;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder<T> {

    private final EntityMapper<T> mapper;

    public QueryBuilder(EntityMapper<T> mapper) {
        this.mapper = mapper;
    }

    /**
     * Every row of the table, in the table's own order.
     */
    public List<T> queryAll(Database db) {
        List<T> result = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM `" + mapper.getTableName() + "`", null);
        try {
            while (cursor.moveToNext()) {
                result.add(mapper.readEntity(cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
