/*
 * Both overloads report null or zero-length input as empty.
 */
package com.dalsaria.euthenia.util;

import java.util.Collection;

/**
 * 集合工具类
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }
}
