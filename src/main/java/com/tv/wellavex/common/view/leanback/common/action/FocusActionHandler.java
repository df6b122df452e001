package com.tv.wellavex.common.view.leanback.common.action;

/**
 * Action of a FocusableRelativeLayout: called with true for a click, false for Center/Enter.
 */
public interface FocusActionHandler {

    /**
     * @return true when the action was handled
     */
    boolean onAction(boolean fromClick);
}
