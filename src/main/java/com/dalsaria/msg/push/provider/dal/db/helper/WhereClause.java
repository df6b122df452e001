/*
 * An immutable pair of a selection and its arguments; each ? binds, in order, to the argument at
 * the same position.
 */
package com.dalsaria.msg.push.provider.dal.db.helper;

/**
 * A selection with its arguments, e.g. " id = ? " with ["5"].
 */
public class WhereClause {
    private final String where;
    private final String[] whereArgs;

    public WhereClause(String where, String[] whereArgs) {
        this.where = where;
        this.whereArgs = whereArgs;
    }

    public String getWhere() {
        return where;
    }

    public String[] getWhereArgs() {
        return whereArgs;
    }
}
