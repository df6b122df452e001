// Stand-in for RapidORM (com.wangjie.rapidorm), which no registry serves.
// Opens the database a connection works on.
package com.wangjie.rapidorm.core.delegate.openhelper;

import com.wangjie.rapidorm.engine.database.access.Database;

public interface RapidORMDatabaseOpenHelperDelegate {

    Database getWritableDatabase();
}
