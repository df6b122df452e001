package com.tv.wellavex.common.view.leanback.googlebase;

import android.view.View;
import android.view.ViewGroup;

/**
 * Told when the selected (focused) child of a grid changes, with the child's view. Implementers
 * override either name; the grid calls onChildSelected.
 */
public interface ChildSelectedListener {
    default void onChildSelected(ViewGroup parent, View child, int position, long id) {
        onItemSelected(parent, child, position, id);
    }

    default void onItemSelected(ViewGroup parent, View child, int position, long id) {
    }
}
