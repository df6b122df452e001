/*
 * A unit of work with no result, run by Dao.runInTransaction; it may throw anything.
 */
package com.dalsaria.euthenia.util.task;

/**
 * 在事务中执行的操作
 */
public interface Transaction {
    void execute() throws Throwable;
}
