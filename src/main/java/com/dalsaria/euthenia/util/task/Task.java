/*
 * A unit of work that returns a value and may throw anything; Dao.runInTransactionWithResult takes
 * one.
 */
package com.dalsaria.euthenia.util.task;

/**
 * 有返回值的任务
 */
public interface Task<T> {
    T call() throws Throwable;
}
