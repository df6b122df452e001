// Stand-in for RapidORM (com.wangjie.rapidorm), which no registry serves.
// Deletes the row of an entity, found by its primary key.
package com.wangjie.rapidorm.engine.sql.builder;

import com.wangjie.rapidorm.engine.database.access.Database;
import com.wangjie.rapidorm.engine.database.statement.DatabaseStatement;
import com.wangjie.rapidorm.mapping.EntityMapper;

public class DeleteBuilder<T> {

    private final EntityMapper<T> mapper;

    public DeleteBuilder(EntityMapper<T> mapper) {
        this.mapper = mapper;
    }

    /**
     * Returns the number of rows deleted.
     */
    public int delete(Database db, T entity) {
        String sql = "DELETE FROM `" + mapper.getTableName() + "` WHERE " + SqlParts.primaryKeyWhere(mapper);
        DatabaseStatement statement = db.compileStatement(sql);
        try {
            mapper.bindDelete(entity, statement, 0);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
