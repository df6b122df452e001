package com.tv.wellavex.ui.main.mine.event;

/**
 * Marker event posted when the child-lock setting is clicked; the main screen rebinds its tabs.
 */
public class SetChildLockClickEvent {
}
