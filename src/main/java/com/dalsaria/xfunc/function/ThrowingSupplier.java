package com.dalsaria.xfunc.function;

/**
 * A ThrowingSupplier is a functional interface that has only one call() method
 * with no parameter and return a Result or throw a Throwable.
 *
 * @param <Result> Result type.
 */
public interface ThrowingSupplier<Result> {

    /**
     * Process operation with no parameters.
     *
     * @return calculation result.
     * @throws Throwable if throws.
     */
    Result call() throws Throwable;
}
