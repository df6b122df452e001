/*
 * Answers whether a collection has no elements, counting a null reference as empty as well.
 */
package com.dalsaria.flames.provider.dal.util.collection;

import java.util.Collection;

/**
 * Collection checks that accept null.
 */
public class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
