/*
 * Holds one mapped column's settings: name, constraints, default value, SQL type and the Java
 * field bound to it. EntityMapper.createColumn fills it through the setters, and
 * ColumnScanCallback binds the field later. Only name, unique and primaryKey can be read back
 * through this class.
 */
package com.wangjie.rapidorm.mapping;

import java.lang.reflect.Field;

public class ColumnInfo {
    private String name;
    private boolean unique;
    private String defaultValue;
    private boolean indexed;
    private boolean nullable;
    private boolean foreignKey;
    @Deprecated
    private boolean legacy;
    private boolean primaryKey;
    /**
     * Stays null until a field scan binds it, which happens only when
     * OrmSettings.reflectionEnabled is set.
     */
    private Field field;
    private String columnType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(boolean primaryKey) {
        this.primaryKey = primaryKey;
    }

    public boolean isUnique() {
        return unique;
    }

    public void setUnique(boolean unique) {
        this.unique = unique;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setIndexed(boolean indexed) {
        this.indexed = indexed;
    }

    public void setNullable(boolean nullable) {
        this.nullable = nullable;
    }

    public void setForeignKey(boolean foreignKey) {
        this.foreignKey = foreignKey;
    }

    public void setLegacy(boolean legacy) {
        this.legacy = legacy;
    }

    public void setField(Field field) {
        this.field = field;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }
}
