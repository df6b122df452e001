package com.tv.wellavex.common.view.leanback.googlebase;

/**
 * Focus listener type of the grids.
 */
public class GridFocusHelper {

    public interface ChildFocusListener extends BaseGridView.ChildFocusListener {
    }
}
