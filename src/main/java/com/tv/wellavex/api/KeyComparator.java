/*
 * Orders map keys by String.compareTo for buildQuery; keys that are not Strings fail the cast.
 */
package com.tv.wellavex.api;

import java.util.Comparator;

final class KeyComparator implements Comparator {
    public KeyComparator() {
    }

    public int compare(Object lhs, Object rhs) {
        return this.compareKeys((String)lhs, (String)rhs);
    }

    public int compareKeys(String key1, String key2) {
        return key1.compareTo(key2);
    }
}
