/*
 * An empty package-private class declaring no fields or methods.
 */
package com.tv.wellavex.ui.main.home.view.extra;

class HomeAppPlaceholderView {
}
