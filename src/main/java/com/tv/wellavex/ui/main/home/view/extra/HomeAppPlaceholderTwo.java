/*
 * Empty package-private class; declares no fields, constructors or methods.
 */
package com.tv.wellavex.ui.main.home.view.extra;

class HomeAppPlaceholderTwo {
}
