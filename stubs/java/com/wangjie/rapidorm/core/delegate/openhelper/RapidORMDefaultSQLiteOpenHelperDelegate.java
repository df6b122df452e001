// Stand-in for RapidORM (com.wangjie.rapidorm), which no registry serves.
// Android's SQLiteOpenHelper as the opener of a connection's database.
package com.wangjie.rapidorm.core.delegate.openhelper;

import android.database.sqlite.SQLiteOpenHelper;

import com.wangjie.rapidorm.core.delegate.database.RapidORMDefaultSQLiteDatabaseDelegate;
import com.wangjie.rapidorm.engine.database.access.Database;

public class RapidORMDefaultSQLiteOpenHelperDelegate implements RapidORMDatabaseOpenHelperDelegate {

    private final SQLiteOpenHelper openHelper;

    public RapidORMDefaultSQLiteOpenHelperDelegate(SQLiteOpenHelper openHelper) {
        this.openHelper = openHelper;
    }

    @Override
    public Database getWritableDatabase() {
        return new RapidORMDefaultSQLiteDatabaseDelegate(openHelper.getWritableDatabase());
    }
}
