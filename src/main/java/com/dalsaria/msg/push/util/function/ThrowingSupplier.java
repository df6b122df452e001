package com.dalsaria.msg.push.util.function;

/**
 * 具有返回值，但没有任何输入参数，并且还可能会抛出异常的方法
 *
 * @param <Result>
 *         实际返回值
 */
public interface ThrowingSupplier<Result> {
    /**
     * Like Supplier, but it may throw any Throwable, which callers must handle.
     */
    Result get() throws Throwable;
}
