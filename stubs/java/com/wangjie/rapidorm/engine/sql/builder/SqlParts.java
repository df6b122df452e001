// Stand-in for RapidORM (com.wangjie.rapidorm), which no registry serves.
// SQL fragments the builders share.
package com.wangjie.rapidorm.engine.sql.builder;

import com.wangjie.rapidorm.mapping.ColumnInfo;
import com.wangjie.rapidorm.mapping.EntityMapper;

final class SqlParts {

    private SqlParts() {
    }

    /**
     * "`k1`=? AND `k2`=?" over the primary key columns, in column order (the order bindDelete binds them).
     */
    static String primaryKeyWhere(EntityMapper<?> mapper) {
        StringBuilder where = new StringBuilder();
        for (ColumnInfo column : mapper.getColumns()) {
            if (column.isPrimaryKey()) {
                if (where.length() > 0) {
                    where.append(" AND ");
                }
                where.append('`').append(column.getName()).append("`=?");
            }
        }
        return where.toString();
    }
}
