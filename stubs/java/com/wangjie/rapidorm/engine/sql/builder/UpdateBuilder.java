// Stand-in for RapidORM (com.wangjie.rapidorm), which no registry serves.
// Updates the row of an entity, found by its primary key.
package com.wangjie.rapidorm.engine.sql.builder;

import com.wangjie.rapidorm.engine.database.access.Database;
import com.wangjie.rapidorm.engine.database.statement.DatabaseStatement;
import com.wangjie.rapidorm.mapping.ColumnInfo;
import com.wangjie.rapidorm.mapping.EntityMapper;

public class UpdateBuilder<T> {

    private final EntityMapper<T> mapper;

    public UpdateBuilder(EntityMapper<T> mapper) {
        this.mapper = mapper;
    }

    /**
     * Sets every non-key column of the entity's row; returns the number of rows changed.
     */
    public int update(Database db, T entity) {
        StringBuilder set = new StringBuilder();
        for (ColumnInfo column : mapper.getColumns()) {
            if (!column.isPrimaryKey()) {
                if (set.length() > 0) {
                    set.append(',');
                }
                set.append('`').append(column.getName()).append("`=?");
            }
        }
        String sql = "UPDATE `" + mapper.getTableName() + "` SET " + set + " WHERE " + SqlParts.primaryKeyWhere(mapper);
        DatabaseStatement statement = db.compileStatement(sql);
        try {
            int index = mapper.bindUpdate(entity, statement, 0);
            mapper.bindDelete(entity, statement, index);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
