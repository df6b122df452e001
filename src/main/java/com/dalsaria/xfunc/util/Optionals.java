/*
 * Runs a Consumer on a value only when a predicate accepts it; ifPresent supplies the non-null
 * test.
 */
package com.dalsaria.xfunc.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.xfunc.function.Consumer;
import com.dalsaria.xfunc.function.Function;

public class Optionals {

    public static <T> void ifPresent(@Nullable T value, @NonNull Consumer<T> consumer) {
        ifMatching(value, new NonNullPredicate(), consumer);
    }

    public static <T> void ifMatching(T value, @NonNull Function<T, Boolean> predicate, @NonNull Consumer<T> consumer) {
        // The Boolean result is unboxed here, so a predicate returning null throws
        // NullPointerException.
        if (predicate.call(value))
            consumer.call(value);
    }
}
