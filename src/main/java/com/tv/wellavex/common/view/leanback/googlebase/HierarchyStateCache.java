package com.tv.wellavex.common.view.leanback.googlebase;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.util.LruCache;
import android.util.SparseArray;
import android.view.View;

import java.util.Map;

/**
 * Keeps view hierarchy state per position, keyed by the position as a decimal string. Every method
 * does nothing while cache is null.
 */
class HierarchyStateCache {
    private LruCache<String, SparseArray<Parcelable>> cache;
    private int mode = 0;
    private int maxSize = 100;

    public HierarchyStateCache() {

    }

    public void clear() {
        if (cache != null) {
            cache.evictAll();
        }
    }

    public void removeState(int index) {
        if (cache != null && cache.size() != 0) {
            cache.remove(toKey(index));
        }
    }

    public final Bundle saveState() {
        if (cache != null && cache.size() != 0) {
            // snapshot returns a copy, least to most recently used, so filling the Bundle does not
            // touch the LRU order.
            Map<String, SparseArray<Parcelable>> result = cache.snapshot();
            final Bundle b = new Bundle();
            for (Map.Entry<String, SparseArray<Parcelable>> entry : result.entrySet()) {
                b.putSparseParcelableArray(entry.getKey(), entry.getValue());
            }
            return b;
        }
        // Returns null, not an empty Bundle, when nothing is cached.
        return null;
    }

    public final void restoreState(Bundle savedInstanceState) {
        if (cache == null || savedInstanceState == null) {
            return;
        }
        // Replaces the contents instead of merging. Every key in the bundle is read back as a
        // sparse parcelable array.
        cache.evictAll();
        for (String index : savedInstanceState.keySet()) {
            cache.put(index, savedInstanceState.getSparseParcelableArray(index));
        }
    }

    /**
     * Restores the cached hierarchy state of the view at the given index and drops it from the cache.
     */
    public final void restoreViewState(final View view, final int index) {
        if (cache == null) {
            return;
        }
        final String key = toKey(index);
        // remove instead of get, so each cached state is applied at most once.
        final SparseArray<Parcelable> state = cache.remove(key);
        if (state != null) {
            view.restoreHierarchyState(state);
        }
    }

    /**
     * Immediately caches the current hierarchy state of the view.
     */
    protected final void cacheViewState(final View view, final int index) {
        if (cache == null) {
            return;
        }
        final String key = toKey(index);
        final SparseArray<Parcelable> state = new SparseArray<>();
        view.saveHierarchyState(state);
        cache.put(key, state);
    }

    /**
     * Saves the view's hierarchy state into the given bundle, creating one if needed.
     */
    public final Bundle saveViewState(Bundle savedInstanceState, final View view, final int index) {
        // In mode 0 the bundle is returned as given, which may be null.
        if (mode != 0) {
            final String key = toKey(index);
            final SparseArray<Parcelable> state = new SparseArray<>();
            view.saveHierarchyState(state);
            if (savedInstanceState == null) {
                savedInstanceState = new Bundle();
            }
            savedInstanceState.putSparseParcelableArray(key, state);
        }
        return savedInstanceState;
    }

    /**
     * Reacts to view recycle and either caches or removes entry.
     */
    public final void onViewRecycled(final View view, final int index) {
        // modes 2 and 3 cache the state, mode 1 drops it, others do nothing
        switch (mode) {
            case 2:
            case 3: {
                cacheViewState(view, index);
                break;
            }

            case 1: {
                removeState(index);
                break;
            }

            default:
                break;
        }
    }

    /**
     * Converts a position to its cache key.
     */
    static String toKey(final int from) {
        // One string key serves both the LruCache and Bundle keys, e.g. position 7 gives "7".
        return Integer.toString(from);
    }
}
