/*
 * Base for mapping one entity class to one database table. The constructor has the subclass
 * describe the table through defineColumns, then binds annotated fields to those columns when
 * reflection is enabled. Query, delete, update and save builders are created lazily and cached per
 * mapper. Subclasses supply table creation, cursor reading and statement binding.
 */
package com.wangjie.rapidorm.mapping;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.wangjie.rapidorm.config.OrmSettings;
import com.wangjie.rapidorm.engine.database.access.Database;
import com.wangjie.rapidorm.engine.database.statement.DatabaseStatement;
import com.wangjie.rapidorm.engine.sql.builder.DeleteBuilder;
import com.wangjie.rapidorm.engine.sql.builder.QueryBuilder;
import com.wangjie.rapidorm.engine.sql.builder.SaveBuilder;
import com.wangjie.rapidorm.engine.sql.builder.UpdateBuilder;
import com.wangjie.rapidorm.util.ReflectUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class EntityMapper<T> {
    //table info
    protected String tableName;
    //class
    protected Class<T> entityClass;
    //all columns
    protected List<ColumnInfo> columns = new ArrayList<ColumnInfo>();
    //columns by field name
    protected HashMap<String, ColumnInfo> columnMap = new HashMap<String, ColumnInfo>();
    //unique columns
    protected List<ColumnInfo> uniqueColumns = new ArrayList<ColumnInfo>();
    //foreign key columns
    protected List<ColumnInfo> foreignKeys = new ArrayList<ColumnInfo>();
    //SqlBuilder for entity
    private QueryBuilder<T> queryBuilder;
    private DeleteBuilder<T> deleteBuilder;
    private UpdateBuilder<T> updateBuilder;
    private SaveBuilder<T> saveBuilder;

    /**
     * defineColumns runs inside this constructor, before any subclass field initializers, so it
     * should only fill the inherited fields such as tableName, columns and columnMap.
     */
    public EntityMapper(@NonNull Class<T> clazz) {
        this.entityClass = clazz;
        defineColumns();
        // Order matters: the scan looks columns up in columnMap, so defineColumns must fill the
        // map first.
        if (OrmSettings.reflectionEnabled) scanFields();
    }

    //bind the annotated fields to their columns, then drop the lookup map
    private void scanFields() {
        ReflectUtil.forEachField(entityClass, new ColumnScanCallback(this));
        // Once the scan is done the map is null, so columns cannot be looked up by field name
        // after construction when reflection is on.
        columnMap = null;
    }

    /**
     * Only builds the ColumnInfo; the caller must add it to columns, columnMap, uniqueColumns or
     * foreignKeys itself.
     */
    protected ColumnInfo createColumn(String name, boolean unique, boolean indexed, String defaultValue, boolean legacy, boolean nullable, boolean foreignKey, boolean primaryKey, String type) {
        ColumnInfo column = new ColumnInfo();
        column.setName(name);
        column.setUnique(unique);
        column.setIndexed(indexed);
        column.setDefaultValue(defaultValue);
        column.setLegacy(legacy);
        column.setNullable(nullable);
        column.setForeignKey(foreignKey);
        column.setPrimaryKey(primaryKey);
        column.setColumnType(type);
        return column;
    }

    protected abstract void defineColumns();

    public String getTableName() {
        return tableName;
    }
    public List<ColumnInfo> getColumns() {
        return columns;
    }

    public List<ColumnInfo> getUniqueColumns() {
        return uniqueColumns;
    }

    public List<ColumnInfo> getForeignKeys() {
        return foreignKeys;
    }

    public abstract void createTable(Database db, boolean ifNotExists) throws Exception;

    public abstract T readEntity(Cursor cursor);

    /**
     * Created on the first call and then reused; the other three builder getters follow the same
     * pattern.
     */
    public QueryBuilder<T> getQueryBuilder() {
        if (queryBuilder == null) {
            queryBuilder = new QueryBuilder<T>(this);
        }
        return queryBuilder;
    }
    public DeleteBuilder<T> getDeleteBuilder() {
        if(deleteBuilder == null){
            deleteBuilder = new DeleteBuilder<T>(this);
        }
        return deleteBuilder;
    }
    public UpdateBuilder<T> getUpdateBuilder() {
        if(updateBuilder == null){
            updateBuilder = new UpdateBuilder<T>(this);
        }
        return updateBuilder;
    }
    public SaveBuilder<T> getSaveBuilder() {
        if(saveBuilder == null){
            saveBuilder = new SaveBuilder<T>(this);
        }
        return saveBuilder;
    }

    public abstract int bindDelete(T entity, DatabaseStatement statement, int index);
    public abstract int bindUpdate(T entity, DatabaseStatement statement, int index);
    public abstract int bindInsert(T entity, DatabaseStatement statement, int index);

}
