// Stand-in for RapidORM (com.wangjie.rapidorm), which no registry serves.
// An open database the mapper works on.
package com.wangjie.rapidorm.engine.database.access;

import android.database.Cursor;

import com.wangjie.rapidorm.engine.database.statement.DatabaseStatement;

public interface Database {

    void execSQL(String sql);

    Cursor rawQuery(String sql, String[] selectionArgs);

    DatabaseStatement compileStatement(String sql);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();
}
