// Stand-in for RapidORM (com.wangjie.rapidorm), which no registry serves.
// Holds the current database and the table mappers registered by the connection.
package com.wangjie.rapidorm.core.connection;

import com.wangjie.rapidorm.core.delegate.openhelper.RapidORMDatabaseOpenHelperDelegate;
import com.wangjie.rapidorm.engine.database.access.Database;
import com.wangjie.rapidorm.mapping.EntityMapper;

import java.util.HashMap;
import java.util.Map;

public class DatabaseProcessor {

    private static final DatabaseProcessor INSTANCE = new DatabaseProcessor();

    private final Map<Class, EntityMapper> tableConfigMapper = new HashMap<>();
    private RapidORMDatabaseOpenHelperDelegate openHelper;
    private Database db;

    private DatabaseProcessor() {
    }

    public static DatabaseProcessor getInstance() {
        return INSTANCE;
    }

    synchronized void putTableConfigMapper(Map<Class, EntityMapper> mapper) {
        tableConfigMapper.putAll(mapper);
    }

    public synchronized EntityMapper getTableConfig(Class clazz) {
        EntityMapper mapper = tableConfigMapper.get(clazz);
        if (mapper == null) {
            throw new IllegalStateException("No table config registered for " + clazz.getName());
        }
        return mapper;
    }

    /**
     * Switches to the database the given helper opens; it is opened on the next getDb().
     */
    public synchronized void resetRapidORMDatabaseOpenHelper(RapidORMDatabaseOpenHelperDelegate openHelper) {
        this.openHelper = openHelper;
        this.db = null;
    }

    public synchronized void initializeDatabase(Database db) {
        this.db = db;
    }

    public synchronized Database getDb() {
        if (db == null) {
            db = openHelper.getWritableDatabase();
        }
        return db;
    }

    public void createAllTable(Database db, boolean ifNotExists) {
        for (EntityMapper mapper : snapshot()) {
            try {
                mapper.createTable(db, ifNotExists);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public void dropAllTable(Database db) {
        for (EntityMapper mapper : snapshot()) {
            db.execSQL("DROP TABLE IF EXISTS `" + mapper.getTableName() + "`");
        }
    }

    private synchronized EntityMapper[] snapshot() {
        return tableConfigMapper.values().toArray(new EntityMapper[0]);
    }
}
