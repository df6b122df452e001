// Stand-in for RapidORM (com.wangjie.rapidorm), which no registry serves.
// Writes an entity as a row of its mapper's table.
package com.wangjie.rapidorm.engine.sql.builder;

import com.wangjie.rapidorm.engine.database.access.Database;
import com.wangjie.rapidorm.engine.database.statement.DatabaseStatement;
import com.wangjie.rapidorm.mapping.ColumnInfo;
import com.wangjie.rapidorm.mapping.EntityMapper;

public class SaveBuilder<T> {

    private final EntityMapper<T> mapper;

    public SaveBuilder(EntityMapper<T> mapper) {
        this.mapper = mapper;
    }

    /**
     * Inserts the entity with all its columns, replacing a row with the same key.
     */
    public long insertOrReplace(Database db, T entity) {
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (ColumnInfo column : mapper.getColumns()) {
            if (names.length() > 0) {
                names.append(',');
                marks.append(',');
            }
            names.append('`').append(column.getName()).append('`');
            marks.append('?');
        }
        String sql = "INSERT OR REPLACE INTO `" + mapper.getTableName() + "` (" + names + ") VALUES (" + marks + ")";
        DatabaseStatement statement = db.compileStatement(sql);
        try {
            mapper.bindInsert(entity, statement, 0);
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }
}
