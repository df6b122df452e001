package com.dalsaria.xfunc.function;

/**
 * A ThrowingRunnable is a functional interface that has only one call() method
 * with no parameter and no result, which may throw a Throwable.
 */
public interface ThrowingRunnable {

    /**
     * Process operation with no parameters.
     *
     * @throws Throwable if throws.
     */
    void call() throws Throwable;
}
