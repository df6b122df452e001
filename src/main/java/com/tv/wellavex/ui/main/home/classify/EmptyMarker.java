/*
 * Declares an empty package-private class that has no members.
 */
package com.tv.wellavex.ui.main.home.classify;

class EmptyMarker {
}
