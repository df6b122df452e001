/*
 * Null-safe emptiness test: a null collection counts as empty, the same as one of size zero.
 */
package com.wellavex.provider.dal.util.collection;

import android.support.annotation.Nullable;

import java.util.Collection;

public final class CollectionUtils {
    public static boolean isEmpty(@Nullable Collection collection) {
        return collection == null || collection.size() == 0;
    }
}
