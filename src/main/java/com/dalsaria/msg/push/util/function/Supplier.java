package com.dalsaria.msg.push.util.function;

/**
 * 具有返回值，但没有任何输入参数的方法
 *
 * @param <Result>
 *         实际返回值
 */
public interface Supplier<Result> {
    /**
     * Implementations cannot throw checked exceptions; use ThrowingSupplier for those.
     */
    Result get();
}
