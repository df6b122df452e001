/*
 * Creates a value on first use through a Supplier and caches it for later calls. With caching
 * enabled, creation is locked so concurrent callers share one value. Otherwise, callers racing on
 * first use may each call the supplier. A null result is never cached, so the supplier runs again
 * on the next call.
 */
package com.dalsaria.msg.push.util.function;

import android.support.annotation.NonNull;

/**
 * 为调用者的对象提供懒加载
 *
 */
public class Lazy<T> {

    private boolean cacheEnabled = true;
    private Supplier<T> supplier;
    /**
     * Volatile, so the unlocked first read in getCached sees a fully published value.
     */
    private volatile T cachedValue;

    /**
     * @param cacheEnabled
     *         如果{@code true}，则使用加锁的{@link #getCached()}，否则使用不加锁的{@link #getUncached()}
     * @param supplier
     *         从哪里创建实例
     */
    public Lazy(boolean cacheEnabled, @NonNull Supplier<T> supplier) {
        this.cacheEnabled = cacheEnabled;
        this.supplier = supplier;
    }

    public T get() {
        return cacheEnabled ? getCached() : getUncached();
    }

    private T getCached() {
        T result = cachedValue;
        if (result == null) {
            synchronized (this) {
                // The value is read again under the lock, because another thread may have filled
                // it while this one waited.
                result = cachedValue;
                if (result == null) {
                    result = supplier.get();
                    cachedValue = result;
                }
            }
        }
        return result;
    }

    private T getUncached() {
        T result = cachedValue;
        if (result == null) {
            result = supplier.get();
            cachedValue = result;
        }
        return result;
    }
}
