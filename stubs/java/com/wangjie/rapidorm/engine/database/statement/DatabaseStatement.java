// Stand-in for RapidORM (com.wangjie.rapidorm), which no registry serves.
// A compiled SQL statement whose ? arguments are bound by index, from 1.
package com.wangjie.rapidorm.engine.database.statement;

public interface DatabaseStatement {

    void bindNull(int index);

    void bindLong(int index, long value);

    void bindString(int index, String value);

    long executeInsert();

    int executeUpdateDelete();

    void close();
}
