// Stand-in for RapidORM (com.wangjie.rapidorm), which no registry serves.
// An app's database connection: it names the database file, opens it and registers the table mappers.
package com.wangjie.rapidorm.core.connection;

import com.wangjie.rapidorm.core.delegate.openhelper.RapidORMDatabaseOpenHelperDelegate;
import com.wangjie.rapidorm.mapping.EntityMapper;

import java.util.HashMap;

public abstract class RapidORMConnection {

    public RapidORMConnection() {
        HashMap<Class, EntityMapper> tableConfigMapper = new HashMap<>();
        registerTableConfigMapper(tableConfigMapper);
        DatabaseProcessor.getInstance().putTableConfigMapper(tableConfigMapper);
    }

    /**
     * Switches to the named database.
     */
    public boolean resetDatabase(String databaseName) {
        DatabaseProcessor.getInstance().resetRapidORMDatabaseOpenHelper(getRapidORMDatabaseOpenHelper(databaseName));
        return true;
    }

    public abstract boolean resetDatabaseIfCrash();

    protected abstract RapidORMDatabaseOpenHelperDelegate getRapidORMDatabaseOpenHelper(String databaseName);

    protected abstract void registerTableConfigMapper(HashMap<Class, EntityMapper> tableConfigMapper);
}
