package com.tv.wellavex.ui.hotshowing.view;

/**
 * 占位类
 */

class HotShowingPlaceholder {

}
