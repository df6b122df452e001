/*
 * Pairs a where-clause string with its positional arguments, both fixed at construction.
 */
package com.dalsaria.euthenia.data.local.database.query;

/**
 * where 子句及其参数
 */
public class WhereClause {
    private final String clause;
    private final String[] args;

    public WhereClause(String clause, String[] args) {
        this.clause = clause;
        // Stores the caller's array itself, so later changes to it show through.
        this.args = args;
    }

    public String getClause() {
        return clause;
    }

    public String[] getArgs() {
        return args;
    }
}
